package com.branonor.little.carbuilder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.android.googleplaybillingv3.InAppBilling;
import com.android.googleplaybillingv3.R;
import com.mitatix.classes.AndroidNDKHelper;
import com.mitatix.classes.NDKReciever;

import java.io.File;

/**
 * The game's activity. The game's own view belongs to the native engine, so no layout is set here;
 * the game reaches this side through AndroidNDKHelper and NDKReciever.
 */
public class MainActivity extends Activity {

	private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

	public boolean isPhotoPost = false;

	private WAdHelper adHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adHelper = new WAdHelper(this);
		AndroidNDKHelper.SetNDKReciever(new NDKReciever(this));
	}

	public WAdHelper getAdHandler() {
		return adHelper;
	}

	@Override
	protected void onStart() {
		super.onStart();
		adHelper.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adHelper.onResume();
	}

	@Override
	protected void onPause() {
		adHelper.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		adHelper.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		adHelper.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (!getAdHandler().onBackPressed())
			super.onBackPressed();
	}

	public void sendEmail() {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		startActivity(intent);
	}

	/**
	 * Shares through the Facebook app: the image at NDKReciever.currentFacebookImagePath when
	 * isPhotoPost, else the app's store link.
	 */
	public void postPhotoToFB() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(FACEBOOK_PACKAGE);
		if (isPhotoPost) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(NDKReciever.currentFacebookImagePath)));
		} else {
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
		}
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.d("facebook", "Facebook app not installed");
		}
	}

	/**
	 * Buys sku and tells the game under the callback name that the last startInApp gave.
	 */
	public void doInApp(String sku) {
		InAppBilling.purchase(this, sku, new InAppBilling.PurchaseListener() {

			@Override
			public void onPurchaseFinished(String sku, boolean paid) {
				if (paid)
					NDKReciever.sendInAppMsgToCpp(NDKReciever.callBackMethodForInAPP, sku);
				else
					NDKReciever.sendInAppMsgToCpp(NDKReciever.callBackMethodForInAPPFail, sku);
			}
		});
	}
}
