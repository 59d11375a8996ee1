package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Heyzap ad SDK's interstitials: logs each call under "InterstitialAd"; a
 * location is displayed only when it was fetched since it was last displayed.
 */
public class InterstitialAd {

	private static final String TAG = "InterstitialAd";
	private static Set<String> fetched = new HashSet<String>();

	public static void fetch(String location) {
		Log.d(TAG, "fetch " + location);
		fetched.add(location);
	}

	public static void display(Activity activity, String location) {
		if (fetched.remove(location))
			Log.d(TAG, "display " + location);
		else
			Log.d(TAG, "nothing fetched at " + location);
	}

	public static void dismiss() {
		Log.d(TAG, "dismiss");
	}
}
