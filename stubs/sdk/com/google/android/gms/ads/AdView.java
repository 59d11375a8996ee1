/*
 * Keeps the unit id and listener for loadAd.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' banner view: an empty FrameLayout that logs each call under
 * "AdView" and reports every load as loaded.
 */
public class AdView extends FrameLayout {

	private static final String TAG = "AdView";

	private String adUnitId;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		Log.d(TAG, "setAdSize " + adSize);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Always posts onAdLoaded; Google's AdView loads from the network and can fail.
	 */
	public void loadAd(AdRequest request) {
		Log.d(TAG, "loadAd " + adUnitId);
		final AdListener listener = adListener;
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					listener.onAdLoaded();
				}
			});
		}
	}

	public void pause() {
		Log.d(TAG, "pause");
	}

	public void resume() {
		Log.d(TAG, "resume");
	}

	public void destroy() {
		Log.d(TAG, "destroy");
	}
}
