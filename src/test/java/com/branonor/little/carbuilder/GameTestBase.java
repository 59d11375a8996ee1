/*
 * Each test gets a fresh activity taken through Robolectric's setup lifecycle. send wraps a name
 * and raw params text into a bridge message, and the replies and log lines are read back
 * afterwards.
 */
package com.branonor.little.carbuilder;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.googleplaybillingv3.InAppBilling;
import com.mitatix.classes.AndroidNDKHelper;

import game.NativeGame;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts MainActivity as Android does and plays the game's part through the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void startGame() {
		// Both are static and would otherwise carry replies and a paid answer over from an earlier
		// test.
		NativeGame.received.clear();
		InAppBilling.setPaid(false);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	protected void send(String name, String params) {
		// params is pasted in as JSON text and name is not escaped, so both must already be valid.
		sendMessage("{\"calling_method_name\":\"" + name + "\",\"calling_method_params\":" + params + "}");
	}

	protected void sendMessage(String json) {
		AndroidNDKHelper.RecieveCppMessage(json);
		// RecieveCppMessage only posts to the main looper; idling runs the handler before send
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected JSONObject lastToGame() throws Exception {
		return new JSONObject(NativeGame.received.get(NativeGame.received.size() - 1));
	}

	protected List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}
}
