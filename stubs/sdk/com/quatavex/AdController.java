package com.quatavex;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the LeadBolt ad SDK's controller: logs each call under "LBAdController" with its
 * section id; a shown ad's shake detection expires after a fixed delay through ShakeExpiryTask.
 */
public class AdController {

	static final long SHAKE_EXPIRY_MILLIS = 10000;

	private final String sectionId;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ShakeExpiryTask expiry;

	public AdController(Activity activity, String sectionId) {
		this.sectionId = sectionId;
	}

	public void loadAdToCache() {
		AdLog.i("LBAdController", "loadAdToCache " + sectionId);
	}

	public void loadAd() {
		AdLog.i("LBAdController", "loadAd " + sectionId);
		expiry = new ShakeExpiryTask(new ShakeDetector(), this);
		handler.postDelayed(expiry, SHAKE_EXPIRY_MILLIS);
	}

	public void destroyAd() {
		AdLog.i("LBAdController", "destroyAd " + sectionId);
		handler.removeCallbacks(expiry);
	}
}
