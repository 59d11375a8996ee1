package com.mitatix.classes;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge to the game's native code. A message is {"calling_method_name": NAME,
 * "calling_method_params": {...}}; messages from the game call the receiver's public method
 * NAME(JSONObject) on the main thread.
 */
public class AndroidNDKHelper {

	private static final String CALLING_METHOD_NAME = "calling_method_name";
	private static final String CALLING_METHOD_PARAMS = "calling_method_params";

	private static Object callHandler = null;

	static {
		System.loadLibrary("game");
	}

	private static native void CPPNativeCallHandler(String json);

	public static void SetNDKReciever(Object reciever) {
		callHandler = reciever;
	}

	/**
	 * Called by the game's native code, from its own thread.
	 */
	public static void RecieveCppMessage(final String json) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				String name = null;
				try {
					JSONObject message = new JSONObject(json);
					name = message.getString(CALLING_METHOD_NAME);
					JSONObject params = message.optJSONObject(CALLING_METHOD_PARAMS);
					if (params == null)
						params = new JSONObject();
					Method method = callHandler.getClass().getMethod(name, JSONObject.class);
					method.invoke(callHandler, params);
				} catch (NoSuchMethodException e) {
					Log.d("AndroidNDKHelper", "no method " + name);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void SendMessageWithParameters(String methodName, JSONObject params) {
		JSONObject message = new JSONObject();
		try {
			message.put(CALLING_METHOD_NAME, methodName);
			message.put(CALLING_METHOD_PARAMS, params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CPPNativeCallHandler(message.toString());
	}
}
