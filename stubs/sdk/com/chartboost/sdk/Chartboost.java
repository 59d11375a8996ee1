/*
 * Keeps one shared instance whose delegate and shown location are reset by onCreate.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Chartboost ad SDK: logs each call under "Chartboost" and tells the delegate,
 * showing no real ad.
 */
public class Chartboost {

	public interface CBAgeGateConfirmation {
	}

	private static final String TAG = "Chartboost";
	private static Chartboost shared = new Chartboost();

	private ChartboostDelegate delegate;
	private String shownLocation = null;

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		Log.d(TAG, "onCreate " + appId);
		this.delegate = delegate;
		shownLocation = null;
	}

	public void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	public void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

	public void startSession() {
		Log.d(TAG, "startSession");
	}

	public void cacheInterstitial(String location) {
		Log.d(TAG, "cacheInterstitial " + location);
		// The delegate hears of the cache at once here, unlike Chartboost, which reports it after
		// the ad downloads.
		delegate.didCacheInterstitial(location);
	}

	public void showInterstitial(String location) {
		if (delegate.shouldDisplayInterstitial(location)) {
			Log.d(TAG, "showInterstitial " + location);
			shownLocation = location;
			delegate.didShowInterstitial(location);
		}
	}

	public void showMoreApps() {
		Log.d(TAG, "showMoreApps");
		delegate.didShowMoreApps();
	}

	/**
	 * Closes a shown interstitial and returns true, else returns false.
	 */
	public boolean onBackPressed() {
		if (shownLocation == null)
			return false;
		String location = shownLocation;
		shownLocation = null;
		Log.d(TAG, "dismissInterstitial " + location);
		delegate.didDismissInterstitial(location);
		return true;
	}
}
