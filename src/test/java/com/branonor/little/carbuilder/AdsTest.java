/*
 * Checks WAdHelper through the ad SDK stubs, each of which logs its calls under its own tag. Tests
 * compare those logs as exact lists or fixed slices, so an extra or reordered SDK call breaks
 * them. Ads start only after a loadAds message with ads_status "true". Screen-size tests switch
 * Robolectric qualifiers per test.
 */
package com.branonor.little.carbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends GameTestBase {

	/**
	 * Every ad-show message; used to prove they do nothing before loading and after ads are
	 * switched off.
	 */
	private static final String[] SHOW_MESSAGES = { "showAdMob", "showChartBoostInterstitial", "showLeadBoltInterstitial",
			"showLeadBoltEntryInterstitial", "showLeadBoltAlert", "showHeyzapp", "showStartApp" };

	/**
	 * Assumes the ad layout is added after any other content view, as the last child of the
	 * content frame.
	 */
	private ViewGroup adLayout() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
	}

	private void loadAds() {
		send("loadAds", "{\"ads_status\":\"true\"}");
	}

	@Test
	public void loadAdsTrueCreatesEveryAd() {
		loadAds();
		assertFalse(activity.getAdHandler().isAdsRemoved());
		// Exact lists: each SDK gets only these calls at load, and LeadBolt caches the alert, then
		// the interstitial, then the entry interstitial.
		assertEquals(Arrays.asList("loadAdToCache YOUR_LEADBOLT_ALERT_ID", "loadAdToCache YOUR_LEADBOLT_INTERSTITIAL_ID",
				"loadAdToCache YOUR_LEADBOLT_ENTRY_INTERSTITIAL_ID"), log("LBAdController"));
		assertEquals(Arrays.asList("start"), log("HeyzapAds"));
		assertEquals(Arrays.asList("fetch finalscene"), log("InterstitialAd"));
		assertEquals(Arrays.asList("init YOUR_STARTAPP_DEV_ID YOUR_STARTAPP_APP_ID"), log("StartAppAd"));
		assertTrue(adLayout().getChildAt(0) instanceof AdView);
		assertEquals(Arrays.asList("onCreate YOUR_CHARTBOOST_APP_ID", "startSession", "cacheInterstitial characterscene"),
				log("Chartboost"));
	}

	@Test
	public void loadAdsFalseRemovesAdsAndAMissingKeyDoesNothing() {
		// A missing ads_status leaves ads on; only "false" removes them, and neither case starts
		// an SDK.
		send("loadAds", "{}");
		assertFalse(activity.getAdHandler().isAdsRemoved());
		send("loadAds", "{\"ads_status\":\"false\"}");
		assertTrue(activity.getAdHandler().isAdsRemoved());
		assertEquals(Collections.emptyList(), log("Chartboost"));
		assertEquals(Collections.emptyList(), log("LBAdController"));
	}

	@Test
	public void showAdMobHidesLoadsThenShowsTheBanner() {
		loadAds();
		send("showAdMob", "{}");
		// setAdSize comes from loading. Showing pauses, then loads, and the banner becomes visible
		// once the stub's posted onAdLoaded runs during send's idle.
		assertEquals(Arrays.asList("setAdSize 320x50", "pause", "loadAd YOUR_ADMOB_AD_UNIT_ID"), log("AdView"));
		assertEquals(View.VISIBLE, adLayout().getChildAt(0).getVisibility());
	}

	@Test
	public void chartboostInterstitialIsDismissedByBackAndCachedAgain() {
		loadAds();
		send("showChartBoostInterstitial", "{}");
		assertTrue(log("Chartboost").contains("showInterstitial characterscene"));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		// Log indices 0 to 2 come from loading and 3 from showing, so 4 and 5 are the dismissal
		// and the fresh cache.
		assertEquals(Arrays.asList("dismissInterstitial characterscene", "cacheInterstitial characterscene"),
				log("Chartboost").subList(4, 6));
		// No interstitial is shown now, so Chartboost returns false and the back press finishes
		// the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leadBoltAdsShowWithTheirIdsAndShakeDetectionExpires() {
		loadAds();
		send("showLeadBoltInterstitial", "{}");
		send("showLeadBoltEntryInterstitial", "{}");
		send("showLeadBoltAlert", "{}");
		// Indices 0 to 2 are the three loadAdToCache calls from loading.
		assertEquals(Arrays.asList("loadAd YOUR_LEADBOLT_INTERSTITIAL_ID", "loadAd YOUR_LEADBOLT_ENTRY_INTERSTITIAL_ID",
				"loadAd YOUR_LEADBOLT_ALERT_ID"), log("LBAdController").subList(3, 6));
		// Ten seconds equals the stub's expiry delay, so each loaded ad's posted expiry runs once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(3, Collections.frequency(log("LBAdController"), "shake detection expired, detecting false"));
	}

	@Test
	public void heyzapDisplaysAndFetchesAgain() {
		loadAds();
		send("showHeyzapp", "{}");
		// Each display uses up the fetch and is followed by a new fetch, so the second display
		// still finds an ad.
		send("showHeyzapp", "{}");
		assertEquals(Arrays.asList("fetch finalscene", "display finalscene", "fetch finalscene", "display finalscene",
				"fetch finalscene"), log("InterstitialAd"));
	}

	@Test
	public void startAppShowsItsBackPressAd() {
		loadAds();
		send("showStartApp", "{}");
		assertTrue(log("StartAppAd").contains("onBackPressed"));
	}

	@Test
	public void removeAdsHidesTheBannerAndStopsLaterAds() {
		loadAds();
		send("removeAds", "{}");
		assertEquals(View.GONE, adLayout().getVisibility());
		send("showChartBoostInterstitial", "{}");
		assertFalse(log("Chartboost").contains("showInterstitial characterscene"));
	}

	@Test
	public void showMessagesDoNothingBeforeAdsAreLoadedOrWhenOff() {
		for (String message : SHOW_MESSAGES)
			send(message, "{}");
		assertEquals(Collections.emptyList(), log("Chartboost"));
		assertEquals(Collections.emptyList(), log("LBAdController"));
		assertEquals(Collections.emptyList(), log("StartAppAd"));
		send("loadAds", "{\"ads_status\":\"false\"}");
		// Clears the first round's logs so the next checks see only messages sent with ads off.
		ShadowLog.clear();
		for (String message : SHOW_MESSAGES)
			send(message, "{}");
		assertEquals(Collections.emptyList(), log("InterstitialAd"));
		assertEquals(Collections.emptyList(), log("AdView"));
	}

	@Test
	public void lifecycleReachesTheAdSdks() {
		loadAds();
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("setAdSize 320x50", "pause", "destroy"), log("AdView"));
		// Index 0 is StartApp's init from loading.
		assertEquals(Arrays.asList("onPause"), log("StartAppAd").subList(1, 2));
		assertTrue(log("FlurryAgent").contains("onEndSession"));
		assertTrue(log("LBAdController").contains("destroyAd YOUR_LEADBOLT_ALERT_ID"));
	}

	@Test
	public void otherAdHelperCallsReachTheSdks() {
		loadAds();
		activity.getAdHandler().showStartAppAd();
		activity.getAdHandler().showChartboostMoreApps();
		activity.getAdHandler().hideAdMob();
		// showStartAppAd shows, then loads the next ad; index 0 is init.
		assertEquals(Arrays.asList("showAd", "loadAd"), log("StartAppAd").subList(1, 3));
		assertTrue(log("Chartboost").contains("showMoreApps"));
		assertEquals(View.GONE, adLayout().getChildAt(0).getVisibility());
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp-normal-mdpi")
	public void smallScreenGetsTheSmallestSlotAndIsNoTablet() {
		// The slot codes are compared as returned; getY(480) is expected to give half the display
		// height on this screen.
		assertEquals(Integer.valueOf(15), WAdHelper.getOptimalSlotSize(activity));
		assertFalse(WAdHelper.isTablet(activity));
		assertEquals(activity.getWindowManager().getDefaultDisplay().getHeight() / 2f, activity.getAdHandler().getY(480), 0.01f);
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp-large-mdpi")
	public void wideScreenGetsTheLeaderboardSlotAndIsATablet() {
		// A large 800dp-wide screen gets a different slot code and counts as a tablet.
		assertEquals(Integer.valueOf(11), WAdHelper.getOptimalSlotSize(activity));
		assertTrue(WAdHelper.isTablet(activity));
	}
}
