package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads: an ad request.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
