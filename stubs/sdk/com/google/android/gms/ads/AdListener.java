package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: the listener an AdView tells of its ad.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}
}
