package com.quatavex;

/**
 * Stand-in for the LeadBolt ad SDK's shake detection: reads no sensor, only logs its end.
 */
final class ShakeDetector {

	private boolean detecting = true;

	void stopDetection() {
		detecting = false;
	}

	void onDetectionExpired() {
		AdLog.i("LBAdController", "shake detection expired, detecting " + detecting);
	}
}
