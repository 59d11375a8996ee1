package game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.branonor.little.carbuilder.MainActivity;
import com.mitatix.classes.AndroidNDKHelper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Stand-in for the game: starts MainActivity as Android would, then sends the messages of the
 * calls file (-Dcalls=FILE, one JSON message a line) and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class Game {

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "stubs/game/calls.txt")))) {
			if (line.trim().isEmpty())
				continue;
			System.out.println("game -> " + line);
			AndroidNDKHelper.RecieveCppMessage(line);
			shadowOf(Looper.getMainLooper()).idle();
			shadowOf(Looper.getMainLooper()).runToEndOfTasks();
			Intent intent;
			while ((intent = shadowOf(activity).getNextStartedActivity()) != null)
				System.out.println("started " + intent.getAction() + " data=" + intent.getData() + " type=" + intent.getType()
						+ " package=" + intent.getPackage() + " extras=" + intent.getExtras());
		}
	}
}
