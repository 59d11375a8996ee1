/*
 * The callbacks the Chartboost class invokes on the delegate passed to onCreate.
 */
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Stand-in for the Chartboost ad SDK's delegate: the calls the SDK makes back to the app.
 */
public interface ChartboostDelegate {
	boolean shouldDisplayInterstitial(String location);
	void didCloseInterstitial(String location);
	void didCloseMoreApps();
	void didClickInterstitial(String location);
	void didClickMoreApps();
	boolean shouldPauseClickForConfirmation(Chartboost.CBAgeGateConfirmation howToProceed);
	void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);
	void didFailToLoadMoreApps(CBError.CBImpressionError error);
	boolean shouldRequestInterstitialsInFirstSession();
	void didCacheInterstitial(String location);
	void didDismissInterstitial(String location);
	void didCacheMoreApps();
	void didDismissMoreApps();
	void didShowInterstitial(String location);
	void didShowMoreApps();
	void didFailToRecordClick(String url, CBError.CBClickError error);
}
