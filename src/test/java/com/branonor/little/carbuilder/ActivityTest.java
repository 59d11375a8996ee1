/*
 * Sends game messages through GameTestBase.send and checks the two visible results: the replies
 * NativeGame keeps and the intents Robolectric records as started. Every test begins with no
 * replies and unpaid billing, so a check for "nothing sent" or "nothing started" sees only that
 * test's own messages.
 */
package com.branonor.little.carbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.android.googleplaybillingv3.InAppBilling;

import game.NativeGame;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;

public class ActivityTest extends GameTestBase {

	/**
	 * Checks only the newest reply; with no reply at all it throws IndexOutOfBoundsException
	 * rather than failing an assertion.
	 */
	private void assertToGame(String name, String key, String value) throws Exception {
		JSONObject message = lastToGame();
		assertEquals(name, message.getString("calling_method_name"));
		assertEquals(value, message.getJSONObject("calling_method_params").getString(key));
	}

	@Test
	public void purchaseAnswersUnpaidUnlessPaidAndNeedsABundleId() throws Exception {
		// Without a bundleid no purchase answer reaches the game.
		send("startInApp", "{\"inAppCallbackReciverForFail\":\"f0\",\"inAppCallbackReciverForSuccess\":\"s0\"}");
		assertTrue(NativeGame.received.isEmpty());
		// Billing answers unpaid, so the fail name replies, and the sku goes out lower-cased:
		// LCB_X becomes lcb_x.
		send("startInApp", "{\"bundleid\":\"LCB_X\",\"inAppCallbackReciverForFail\":\"fail\",\"inAppCallbackReciverForSuccess\":\"ok\"}");
		assertToGame("fail", "bundleid", "lcb_x");
		// startInAppForAds brings no callback names, so the paid answer uses "ok", kept from the
		// last startInApp.
		InAppBilling.setPaid(true);
		send("startInAppForAds", "{}");
		assertToGame("ok", "bundleid", "lcb_removeads");
	}

	@Test
	public void facebookSharesTheImageOrTheStoreLinkAndLogsAMissingApp() {
		send("shareImageToFacebook", "{\"filename\":\"/sdcard/car.png\"}");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("com.facebook.katana", intent.getPackage());
		assertEquals(Uri.fromFile(new File("/sdcard/car.png")), intent.getParcelableExtra(Intent.EXTRA_STREAM));
		send("shareToFacebook", "{}");
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("https://play.google.com/store/apps/details?id=com.branonor.little.carbuilder",
				intent.getStringExtra(Intent.EXTRA_TEXT));
		// From here an intent nothing resolves throws ActivityNotFoundException, and no Facebook
		// app is installed, so postPhotoToFB's catch must log it.
		shadowOf(activity.getApplication()).checkActivities(true);
		send("shareToFacebook", "{}");
		assertTrue(log("facebook").contains("Facebook app not installed"));
	}

	@Test
	public void feedbackMailsWithTheAppName() {
		send("showFeedbackMenu", "{}");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals(Uri.parse("mailto:"), intent.getData());
		assertEquals("Little Car Builder", intent.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void openUrlViewsTheUrlOnlyWhenGiven() {
		// Without a url no intent starts.
		send("openUrl", "{}");
		assertNull(shadowOf(activity).getNextStartedActivity());
		send("openUrl", "{\"url\":\"https://example.com\"}");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://example.com"), intent.getData());
	}

	@Test
	public void storageLocationIsMadeAndSentToTheGame() throws Exception {
		// The reply carries the folder's absolute path under the key bundleid.
		File folder = new File(Environment.getExternalStorageDirectory(), "LittleCarBuilder");
		send("requestAndroidExternalStorageLocation", "{}");
		assertTrue(folder.isDirectory());
		assertToGame("receiveAndroidExternalStorageLocation", "bundleid", folder.getAbsolutePath());
	}

	@Test
	public void appInstalledChecksAnswerUnderTheirOwnNames() throws Exception {
		send("isAppInstalled", "{\"packagename\":\"com.example.absent\"}");
		assertToGame("appInstallStatus", "status", "false");
		// The app's own package counts as installed here; the banner check replies under its own
		// method name.
		send("isAppInstalledBanner", "{\"packagename\":\"com.branonor.little.carbuilder\"}");
		assertToGame("getBannerAppInstallStatus", "status", "true");
	}

	@Test
	public void emptyHandlersAreAccepted() {
		// An unknown name would log "no method" under AndroidNDKHelper, so an empty log proves
		// each of these names has a handler.
		for (String name : new String[] { "showInMobi", "showLeadBoltAppwall", "showExchanger", "showDirectTapIcons",
				"showFeedback", "saveImageToPhotoAlbum" })
			send(name, "{}");
		assertTrue(log("AndroidNDKHelper").isEmpty());
		assertTrue(NativeGame.received.isEmpty());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
