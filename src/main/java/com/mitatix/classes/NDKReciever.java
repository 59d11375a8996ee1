/*
 * Bridges JSON commands to the MainActivity: each public method takes a JSONObject of key/value
 * parameters and forwards the request to the activity, or to the ad handler it returns from
 * getAdHandler(). Replies are sent as a named message with a JSONObject through
 * AndroidNDKHelper.SendMessageWithParameters. Static fields hold the in-app callback names and the
 * last image filename; each call overwrites them, and their values carry over between calls and
 * instances.
 */
package com.mitatix.classes;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.branonor.little.carbuilder.MainActivity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class NDKReciever {
	private MainActivity activity;
	/**
	 * These are the defaults until startInApp replaces them from its parameters.
	 */
	public static String callBackMethodForInAPPFail = "inAppFail";
	public static String callBackMethodForInAPP = "inAppSuccess";
	/**
	 * Set by shareImageToFacebook before it calls postPhotoToFB.
	 */
	public static String currentFacebookImagePath = "";

	public NDKReciever(MainActivity activity) {
		super();
		this.activity = activity;
	}
	
	public void showChartBoostInterstitial(JSONObject kvPairs) {
		activity.getAdHandler().showChartboostSecond();
	}
	
	public void showLeadBoltInterstitial(JSONObject kvPairs) {
		activity.getAdHandler().showLeadBoltInterstital();
	}
	
	public void showLeadBoltEntryInterstitial(JSONObject kvPairs) {
		Log.d("lb", "showLeadBoltEntryInterstitial");
		activity.getAdHandler().showLeadBoltEntryInterstital();
	}
	
	public void showHeyzapp(JSONObject kvPairs) {
		activity.getAdHandler().showHeyzapAd();
	}
	
	public void showLeadBoltAlert(JSONObject kvPairs) {
		activity.getAdHandler().showLeadBoltAlert();
	}
	
	public void showInMobi(JSONObject kvPairs) {
		
	}
	
	public void showFeedbackMenu(JSONObject kvPairs) {
		activity.sendEmail();
	}
	
	public void showLeadBoltAppwall(JSONObject kvPairs) {
		
	}
	
	public void showExchanger(JSONObject kvPairs) {
		
	}
	
	public void showDirectTapIcons(JSONObject kvPairs) {
		
	}
	
	public void showFeedback(JSONObject kvPairs) {
		
	}
	
	/**
	 * A missing "url" key is caught and nothing is launched; a runtime failure from startActivity
	 * is not caught here.
	 */
	public void openUrl(JSONObject kvPairs) {
		Log.d("test", "openUrl ****");
		String url = "";
		try {
			url = kvPairs.getString("url");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			activity.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void showAdMob(JSONObject kvPairs) {
		Log.d("test", "showAdMob ****");
		activity.getAdHandler().loadAdMob();
		
	}
	
	
	public void loadAds(JSONObject kvPairs){
		Log.d("test", "loading ads**************");
		Boolean adsStatus = false;
		try {
			Log.d("test", "loading ads**************");
			// Boolean.parseBoolean returns true only for "true", in any case, and false for any
			// other text. The handler receives the negation, so "true" gives init(false) and
			// "false" or "yes" gives init(true). A missing key skips init entirely.
			adsStatus = Boolean.parseBoolean(kvPairs.getString("ads_status"));
			activity.getAdHandler().init(!adsStatus);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void removeAds(JSONObject kvPairs) {
		activity.getAdHandler().removeAds();
	}
	
	
	
	
	
	public void saveImageToPhotoAlbum(JSONObject kvPairs) {
		Log.d("capture", "save image to album");
	}
	
	public void shareToFacebook(JSONObject kvPairs) {
		Log.d("facebook", "share to facebook");
		// shareImageToFacebook sets this flag to true before making the same postPhotoToFB call.
		activity.isPhotoPost = false;
		activity.postPhotoToFB();
	}
	
	public void shareImageToFacebook(JSONObject kvPairs) {
		Log.d("facebook", "image share to facebook");
		try {
			// If "filename" is missing, the previous path is kept and the post still goes ahead.
			currentFacebookImagePath = kvPairs.getString("filename");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("facebook", currentFacebookImagePath);
		activity.isPhotoPost = true;
		activity.postPhotoToFB();
	}
	
	public void requestAndroidExternalStorageLocation(JSONObject kvPairs) {
		// Get the SDCard path to save file
		File sdcard = Environment.getExternalStorageDirectory();
		// The folder is made directly under the external storage root. The result of mkdir is not
		// checked, so the path is reported whether or not the folder exists.
		File path = new File(sdcard.getAbsolutePath() + "/LittleCarBuilder");
		if (!path.exists()) {
			path.mkdir();
			
		}
		String access_path = path.getAbsolutePath();
		// The path goes out under the "bundleid" key, because sendInAppMsgToCpp always uses that
		// key.
		sendInAppMsgToCpp("receiveAndroidExternalStorageLocation", access_path);
	}
	
	public void startInApp(JSONObject kvPairs) {
		try {
			String bundleid = kvPairs.getString("bundleid");
			// The keys are read in order. If "inAppCallbackReciverForSuccess" is missing, the fail
			// name is already replaced, but the success name is not and doInApp is skipped.
			NDKReciever.callBackMethodForInAPPFail = kvPairs.getString("inAppCallbackReciverForFail");
			NDKReciever.callBackMethodForInAPP = kvPairs.getString("inAppCallbackReciverForSuccess");
			Log.d("test", " inapp id: " + bundleid);
			// The id is lowercased before purchase, so "LCB_RemoveAds" becomes "lcb_removeads".
			bundleid = bundleid.toLowerCase();
			activity.doInApp(bundleid);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
	}
	
	
	public void startInAppForAds(JSONObject kvPairs) {
		// This path uses a fixed product id and leaves the callback names unchanged.
		activity.doInApp("lcb_removeads");
		
	}
	
	public void showStartApp(JSONObject kvPairs) {
		Log.d("startApp", "called");
		activity.getAdHandler().showStartAppOnBackPress();
		
	}
	
	public void isAppInstalled(JSONObject kvPairs) {
		Log.d("isAppInstalled", "called");
	
		PackageManager pm = activity.getPackageManager();
		 boolean app_installed = false;
		    try {
		    	String packageName = kvPairs.getString("packagename");
		        // getPackageInfo throws when the package is not installed. Catching Exception also
		        // turns a missing "packagename" key into a "false" status.
		        pm.getPackageInfo(packageName,
		                PackageManager.GET_ACTIVITIES);
		        app_installed = true;
		    } catch (Exception e) {
		        app_installed = false;
		    }
		    JSONObject params = new JSONObject();
		    try {
		    	// The status is sent as the string "true" or "false", not as a JSON boolean.
		    	if(app_installed == false)
		    		params.accumulate("status", "false");
		    	else
		    		params.accumulate("status", "true");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AndroidNDKHelper.SendMessageWithParameters("appInstallStatus", params);
		  
	}
	
	/**
	 * This does the same check as isAppInstalled and differs only in the reply message name.
	 */
	public void isAppInstalledBanner(JSONObject kvPairs) {
		Log.d("isAppInstalled", "called");
	
		PackageManager pm = activity.getPackageManager();
		 boolean app_installed = false;
		    try {
		    	String packageName = kvPairs.getString("packagename");
		        pm.getPackageInfo(packageName,
		                PackageManager.GET_ACTIVITIES);
		        app_installed = true;
		    } catch (Exception e) {
		        app_installed = false;
		    }
		    JSONObject params = new JSONObject();
		    try {
		    	if(app_installed == false)
		    		params.accumulate("status", "false");
		    	else
		    		params.accumulate("status", "true");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AndroidNDKHelper.SendMessageWithParameters("getBannerAppInstallStatus", params);
		  
	}
	
	
	/**
	 * The single string is wrapped as {"bundleid": param} whatever the message, and then sent
	 * under the given message name.
	 */
	public static void sendInAppMsgToCpp(String nameOfMethodToCall, String param) {
		JSONObject params = new JSONObject();
		try {
			params.accumulate("bundleid", param);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		AndroidNDKHelper.SendMessageWithParameters(nameOfMethodToCall, params);
	}
	
	
	
}
