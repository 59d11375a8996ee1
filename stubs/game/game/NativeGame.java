package game;

import com.mitatix.classes.AndroidNDKHelper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native code under Robolectric: loads no library, and prints and keeps
 * each message that the Java side sends to the game.
 */
@Implements(value = AndroidNDKHelper.class, isInAndroidSdk = false)
public class NativeGame {

	public static final List<String> received = new ArrayList<String>();

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected static void CPPNativeCallHandler(String json) {
		System.out.println("game <- " + json);
		received.add(json);
	}
}
