package com.quatavex;

import android.util.Log;

/**
 * Stand-in for the LeadBolt ad SDK's log.
 */
final class AdLog {
	static void i(String tag, String message) {
		Log.i(tag, message);
	}
}
