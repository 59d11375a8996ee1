package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp ad SDK: logs each call under "StartAppAd", shows no real ad.
 */
public class StartAppAd {

	private static final String TAG = "StartAppAd";

	public static void init(Context context, String devId, String appId) {
		Log.d(TAG, "init " + devId + " " + appId);
	}

	public StartAppAd(Context context) {
	}

	public void onPause() {
		Log.d(TAG, "onPause");
	}

	public void onResume() {
		Log.d(TAG, "onResume");
	}

	public void onBackPressed() {
		Log.d(TAG, "onBackPressed");
	}

	public void showAd() {
		Log.d(TAG, "showAd");
	}

	public void loadAd() {
		Log.d(TAG, "loadAd");
	}
}
