/*
 * Wraps several ad SDKs and Flurry analytics behind one object tied to a single Activity. init
 * builds each ad client unless ads are removed, adds an AdMob banner to the top-left of the
 * content view, and starts a Chartboost session. The on* methods pass the host Activity's
 * lifecycle events to the SDKs, and the show* methods post each ad display to the UI thread. The
 * isAdsRemoved flag, set by init or removeAds, gates all ad work, while the Flurry session calls
 * run regardless. Many SDK calls sit in try blocks that only print the stack trace, so a failing
 * client does not throw to the caller.
 */
package com.branonor.little.carbuilder;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quatavex.AdController;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

public class WAdHelper {

	private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
	private static final String ADMOB_ID = "YOUR_ADMOB_AD_UNIT_ID";

	private static final String START_APP_APP_ID = "YOUR_STARTAPP_APP_ID";
	private static final String START_APP_DEV_ID = "YOUR_STARTAPP_DEV_ID";

	private static final String LEADBOLT_ALERT_ID = "YOUR_LEADBOLT_ALERT_ID";
	private static final String LEADBOLT_INTERSTITIAL_ID = "YOUR_LEADBOLT_INTERSTITIAL_ID";
	private static final String LEADBOLT_ENTRY_INTERSTITIAL_ID = "YOUR_LEADBOLT_ENTRY_INTERSTITIAL_ID";

	private static final String CHARTBOOST_APPID = "YOUR_CHARTBOOST_APP_ID";
	private static final String CHARTBOOST_SIGNATUREID = "YOUR_CHARTBOOST_APP_SIGNATURE";
	/**
	 * Host Activity used for every SDK call, for adding the banner view and for each runOnUiThread
	 * post; it is held for the helper's whole lifetime.
	 */
	private Activity activity;

	private Chartboost _cb;
	private static final String CB_LOC_CHARACTERSCENE = "characterscene";

	private static final String HZ_LOC_FINALSCENE = "finalscene";

	/**
	 * Null until init runs with ads enabled, and set back to null when ads are disabled in init or
	 * removed.
	 */
	private StartAppAd startAppAd = null;

	/**
	 * One listener reused for every banner load; it makes the banner visible again once a load
	 * succeeds.
	 */
	private AdMobListener adMobListener;

	/**
	 * Three separately configured controllers, each pre-cached in init and shown by its own show
	 * method.
	 */
	private AdController leadBoltAlert;
	private AdController leadBoltInterstital;
	private AdController leadBoltEntryInterstital;
	
	
	private AdView _googleAd;
	private LinearLayout adLayout;

	/**
	 * Checked by nearly every method; once true, no ad is loaded or shown.
	 */
	private boolean isAdsRemoved = false;

	public WAdHelper(Activity activity) {
		this.activity = activity;
		adMobListener = new AdMobListener();
	}

	/**
	 * The Flurry session and the timed event named after the Activity class start even when ads
	 * are removed, but Chartboost onStart is only passed on while ads are enabled.
	 */
	public void onStart() {
		try {
			FlurryAgent.onStartSession(activity, FLURRY_ID);
			FlurryAgent.setUseHttps(true);
			FlurryAgent.onPageView();
			FlurryAgent.logEvent(activity.getLocalClassName(), true);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		if (!isAdsRemoved) {
			try {
				_cb.onStart(activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Ends the Flurry session opened in onStart, then passes the stop to Chartboost only while ads
	 * are enabled.
	 */
	public void onStop() {
		try {
			FlurryAgent.onEndSession(activity);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		if (!isAdsRemoved) {
			try {
				_cb.onStop(activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Pauses the banner and StartApp and dismisses any Heyzap interstitial on screen while the
	 * Activity is in the background.
	 */
	public void onPause() {
		if (!isAdsRemoved) {
			if (_googleAd != null)
				_googleAd.pause();
			try {
				startAppAd.onPause();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			InterstitialAd.dismiss();
		}
	}

	public void onResume() {
		if (!isAdsRemoved) {
			if (_googleAd != null)
				_googleAd.resume();
			try {
				startAppAd.onResume();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns true when Chartboost reports that it consumed the back press, so the caller should
	 * skip its own back handling; otherwise, and on any exception, it returns false.
	 */
	public boolean onBackPressed() {
		if (!isAdsRemoved)
			try {
				if (_cb != null && _cb.onBackPressed())
					return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		return false;
	}

	/**
	 * Each client is null-checked because init may not have created it; if one destroy call
	 * throws, the rest are skipped, but the banner reference is still cleared afterward.
	 */
	public void onDestroy() {
		if (!isAdsRemoved) {
			try {
				if (_googleAd != null)
					_googleAd.destroy();
				if (leadBoltAlert != null)
					leadBoltAlert.destroyAd();
				if (leadBoltInterstital != null)
					leadBoltInterstital.destroyAd();
				if (leadBoltEntryInterstital != null)
					leadBoltEntryInterstital.destroyAd();
			} catch (Exception e) {
				e.printStackTrace();
			}
			_googleAd = null;
		}
	}

	/**
	 * Must run before the show and load methods, since it creates every ad client they use; with
	 * ads enabled, each interstitial source starts caching its first ad here so a later show call
	 * has one ready.
	 */
	public void init(boolean isAdsRemoved) {

		this.isAdsRemoved = isAdsRemoved;

		if (!isAdsRemoved) {
			leadBoltAlert = new AdController(activity, LEADBOLT_ALERT_ID);
			leadBoltAlert.loadAdToCache();
			
			HeyzapAds.start(activity);
			InterstitialAd.fetch(HZ_LOC_FINALSCENE);
			
			StartAppAd.init(activity, START_APP_DEV_ID, START_APP_APP_ID);
			
			startAppAd = new StartAppAd(activity);
			
			leadBoltInterstital = new AdController(activity, LEADBOLT_INTERSTITIAL_ID);
			leadBoltInterstital.loadAdToCache();
			
			leadBoltEntryInterstital = new AdController(activity, LEADBOLT_ENTRY_INTERSTITIAL_ID);
			leadBoltEntryInterstital.loadAdToCache();

			// The banner sits in its own LinearLayout laid over the existing content at the
			// top-left corner; it is sized here but not requested until loadAdMob runs.
			adLayout = new LinearLayout(activity);
			FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			adParams.gravity = Gravity.TOP | Gravity.LEFT;

			_googleAd = null;
			_googleAd = new AdView(activity);
			_googleAd.setAdUnitId(ADMOB_ID);
			_googleAd.setAdSize(getAdmobOptimalSize());
			adLayout.addView(_googleAd);
			activity.addContentView(adLayout, adParams);

			// Configure Chartboost
			_cb = Chartboost.sharedChartboost();
			_cb.onCreate(activity, CHARTBOOST_APPID, CHARTBOOST_SIGNATUREID, new ChartboostDelegate() {

				// Called when an interstitial has been received, before it is
				// presented on screen
				// Return true if the interstitial should be presented or false
				// if it shouldn't.
				@Override
				public boolean shouldDisplayInterstitial(String location) {
					return true;
				}

				// Called when the Interstitial has been closed.
				@Override
				public void didCloseInterstitial(String location) {
				}

				// Called when the More Apps page has been closed.
				@Override
				public void didCloseMoreApps() {
				}

				// Called before the interstitial is shown, allows a custom
				// loading page to be used before the interstitial is shown.
				// Return true to use the default loading view or false to
				// disable the loading view.
				public boolean shouldDisplayLoadingViewForMoreApps() {
					return true;
				}

				// Called when an interstitial has been clicked.
				@Override
				public void didClickInterstitial(String location) {
				}

				// Called when the More Apps page has been clicked.
				@Override
				public void didClickMoreApps() {
				}

				// Called before requesting an interstitial via the API. Return
				// true to allow, or false to deny
				public boolean shouldRequestInterstitial(String location) {
					return true;
				}

				// Called before requesting the More Apps page via the API.
				// Return true to allow, or false to deny
				public boolean shouldRequestMoreApps() {
					return true;
				}

				public boolean shouldDisplayMoreApps() {
					return true;
				}

				@Override
				public boolean shouldPauseClickForConfirmation(Chartboost.CBAgeGateConfirmation howToProceed) {
					// Returning false lets clicks go through without pausing for the age-gate
					// confirmation.
					return false;
				}

				@Override
				public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
				}

				@Override
				public void didFailToLoadMoreApps(CBError.CBImpressionError error) {
				}

				@Override
				public boolean shouldRequestInterstitialsInFirstSession() {
					return true;
				}

				@Override
				public void didCacheInterstitial(String location) {
				}

				@Override
				public void didDismissInterstitial(String location) {
					try {
						// Re-caches the same location right after dismissal, so the next
						// showInterstitial call for it has an ad ready.
						_cb.cacheInterstitial(location);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void didCacheMoreApps() {
				}

				@Override
				public void didDismissMoreApps() {
				}

				@Override
				public void didShowInterstitial(String location) {
				}

				@Override
				public void didShowMoreApps() {
				}

				@Override
				public void didFailToRecordClick(String url,CBError.CBClickError error) {
					
				}

			});

			// The session starts only after onCreate has registered the delegate, and the
			// characterscene interstitial is cached up front for showChartboostSecond.
			_cb.startSession();
			_cb.cacheInterstitial(CB_LOC_CHARACTERSCENE);
		} else {
			startAppAd = null;
		}
	}

	public void showStartAppOnBackPress() {
		if (!isAdsRemoved) {
			try {
				startAppAd.onBackPressed();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void showChartboostMoreApps() {
		if (!isAdsRemoved) {
			try {
				// Each show method posts its SDK call to the UI thread, so it can be called from
				// any thread; the try block covers only the posting, not the posted call itself.
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						_cb.showMoreApps();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void showChartboostSecond() {
		if (!isAdsRemoved) {
			try {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						_cb.showInterstitial(CB_LOC_CHARACTERSCENE);
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}


	public void showHeyzapAd() {
		if (!isAdsRemoved) {
			try {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Displays the fetched ad, then immediately fetches the next one for the
						// same location.
						InterstitialAd.display(activity, HZ_LOC_FINALSCENE);
						InterstitialAd.fetch(HZ_LOC_FINALSCENE);
					}

				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public void showLeadBoltAlert() {
		if (!isAdsRemoved) {
			try {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						leadBoltAlert.loadAd();
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public void showLeadBoltInterstital() {
		if (!isAdsRemoved) {
			try {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						leadBoltInterstital.loadAd();
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	
	public void showLeadBoltEntryInterstital() {
		if (!isAdsRemoved) {
			try {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						leadBoltEntryInterstital.loadAd();
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	

	public void showStartAppAd() {
		if (!isAdsRemoved) {
			try {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Shows the current ad and then loads the next one, so each call leaves an
						// ad pending for the following call.
						startAppAd.showAd();
						startAppAd.loadAd();
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Calls hideAdMob first; both runnables are queued on the UI thread in order, so the banner is
	 * hidden and its listener cleared before the new request reattaches the listener, and the
	 * banner becomes visible only when onAdLoaded fires.
	 */
	public void loadAdMob() {
		if (!isAdsRemoved) {
			hideAdMob();
			activity.runOnUiThread(new Runnable() {
				public void run() {
					_googleAd.setAdListener(adMobListener);
					AdRequest adRequest = new AdRequest.Builder().build();

					_googleAd.loadAd(adRequest);
				}
			});
		}

	}

	/**
	 * Hides and pauses the banner and detaches its listener, so a load that finishes in the
	 * meantime does not show it again; the view stays in the layout and can be reloaded.
	 */
	public void hideAdMob() {

		if (!isAdsRemoved) {
			if (_googleAd != null) {

				activity.runOnUiThread(new Runnable() {
					public void run() {
						_googleAd.setVisibility(View.GONE);
						_googleAd.setAdListener(null);
						_googleAd.pause();
					}
				});

			}
		}

	}

	/**
	 * Makes the banner visible on each successful load; any exception here, such as when removeAds
	 * has already cleared the banner, is ignored.
	 */
	public class AdMobListener extends AdListener {

		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			try {
				_googleAd.setVisibility(View.VISIBLE);
			} catch (Exception e) {

			}
		}

	}

	/**
	 * Scales a coordinate given against a 960-unit reference height to the display height in
	 * pixels: y = 480 on a 1920-pixel-tall display is 50 percent, giving 960 pixels.
	 */
	public float getY(float y) {
		float yPercent = y / 960f * 100f;
		return yPercent / 100f * activity.getWindowManager().getDefaultDisplay().getHeight();
	}

	public static Integer getOptimalSlotSize(Activity ctxt) {

		Display display = ((WindowManager) ctxt.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		double density = outMetrics.density;
		int screenWidthPx = outMetrics.widthPixels;
		int screenHeightPx = outMetrics.heightPixels;
		// Rows are tried from widest to narrowest, and the first whose size, scaled by density
		// into pixels, fits the screen wins; its first column is returned. With density 2 on a
		// 1080 by 1920 screen, 728 scales to 1456 and fails, while 468 by 60 scales to 936 by 120
		// and fits, so 12 is returned. If no row fits, the default of 15 stays.
		int[][] slotSizes = { { 11, 728, 90}, { 12, 468, 60 }, { 15, 320, 50 } };
		Integer optimalTier = 15;
		for (int c = 0; c < slotSizes.length; c++) {
			double slotWidthPx = slotSizes[c][1] * density;
			double slotHeightPx = slotSizes[c][2] * density;
			if ((slotWidthPx <= screenWidthPx) && (slotHeightPx <= screenHeightPx)) {
				optimalTier = slotSizes[c][0];
				break;
			}
		}

		return optimalTier;
	}

	public static boolean isTablet(Context context) {
		// The masked size values rise from small to xlarge, so large and xlarge screens both count
		// as tablets.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public boolean isAdsRemoved() {
		return isAdsRemoved;
	}

	/**
	 * Unlike init, this tears down a banner that is already showing by hiding its layout and
	 * destroying the AdView; the other clients are not destroyed here, and the flag alone stops
	 * later show calls.
	 */
	public void removeAds() {
		this.isAdsRemoved = true;
		startAppAd = null;
		try {
			adLayout.setVisibility(View.GONE);
			if (_googleAd != null)
				_googleAd.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		_googleAd = null;
	}
	
	private AdSize getAdmobOptimalSize(){
		
		AdSize adsize = AdSize.BANNER;
		
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		
		// Estimates the diagonal in inches from the logical density, since density times 160 gives
		// a nominal dpi. For 1080 by 1920 pixels at density 3, dpi is 480, the sides are 2.25 and
		// 4 inches, and the diagonal is about 4.6, so BANNER is picked; above 6 inches FULL_BANNER
		// is used and above 8 LEADERBOARD.
		double dpi = dm.density * DisplayMetrics.DENSITY_DEFAULT;
		double x = Math.pow(dm.widthPixels/dpi, 2);
		double y = Math.pow(dm.heightPixels/dpi, 2);
		
		//Screen size in inches:
		double screenInches = Math.sqrt(x+y);
		
		if(screenInches > 8)
			adsize = AdSize.LEADERBOARD;
		else if(screenInches > 6)
			adsize = AdSize.FULL_BANNER;
		else
			adsize = AdSize.BANNER;
		
		return adsize;
	}
	 
	
}
