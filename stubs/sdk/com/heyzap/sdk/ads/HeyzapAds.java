package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Heyzap ad SDK's start.
 */
public class HeyzapAds {
	public static void start(Activity activity) {
		Log.d("HeyzapAds", "start");
	}
}
