/*
 * Checks the activity's startup wiring and how the bridge copes with a message that lacks params
 * or names no handler.
 */
package com.branonor.little.carbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.mitatix.classes.NDKReciever;

import game.NativeGame;

import java.io.File;

import org.junit.Test;

public class StartTest extends GameTestBase {

	@Test
	public void startJoinsTheActivityToTheGame() throws Exception {
		assertNotNull(activity.getAdHandler());
		// Flurry's session start comes from setup's lifecycle.
		assertTrue(log("FlurryAgent").contains("onStartSession YOUR_FLURRY_API_KEY"));
		send("isAppInstalled", "{\"packagename\":\"" + activity.getPackageName() + "\"}");
		assertEquals("appInstallStatus", lastToGame().getString("calling_method_name"));
		assertEquals("true", lastToGame().getJSONObject("calling_method_params").getString("status"));
	}

	@Test
	public void messageWithoutParamsGetsAnEmptyObject() {
		// Sets a known earlier path; with no filename the share must reuse it, which proves the
		// handler ran on the substituted empty params.
		NDKReciever.currentFacebookImagePath = "/sdcard/previous.png";
		sendMessage("{\"calling_method_name\":\"shareImageToFacebook\"}");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.fromFile(new File("/sdcard/previous.png")), intent.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void unknownMethodIsLoggedAndTheBridgeGoesOn() {
		send("noSuchMethod", "{}");
		assertTrue(log("AndroidNDKHelper").contains("no method noSuchMethod"));
		// The bridge still dispatches after the miss, and the unknown name sent the game nothing,
		// so there is exactly one reply.
		send("requestAndroidExternalStorageLocation", "{}");
		assertEquals(1, NativeGame.received.size());
	}
}
