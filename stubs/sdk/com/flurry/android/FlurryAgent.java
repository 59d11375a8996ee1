/*
 * Logs each Flurry call by name; logEvent ignores timed, unlike Flurry's timed events.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics SDK: logs each call under "FlurryAgent", sends nothing.
 */
public class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		Log.d(TAG, "onStartSession " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.d(TAG, "onEndSession");
	}

	public static void setUseHttps(boolean useHttps) {
		Log.d(TAG, "setUseHttps " + useHttps);
	}

	public static void onPageView() {
		Log.d(TAG, "onPageView");
	}

	public static void logEvent(String event, boolean timed) {
		Log.d(TAG, "logEvent " + event);
	}
}
