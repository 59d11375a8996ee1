/*
 * Runnable that ends shake-ad detection: it logs the expiry, stops the detector, then tells it
 * detection expired.
 */
package com.quatavex;

final class ShakeExpiryTask implements Runnable
{
	private ShakeDetector detector;
	
	ShakeExpiryTask(ShakeDetector detector, AdController controller)
	{
		this.detector = detector;
	}
	
	public final	void	run()
	{
		AdLog.i("LBAdController", "shake ad detection expires");
		detector.stopDetection();
		detector.onDetectionExpired();
	}
}
