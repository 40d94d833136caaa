/*
 * Runs the launch path once under Robolectric. It resolves the package's launcher intent and
 * builds that activity. It advances the main looper by 1.6 seconds and then builds the activity
 * that was started. It prints the shown activity, the tab titles, the read tab's last loaded
 * address and the fields of the first device registration that StandInBackend received.
 */
package sg.calridor.sgbudget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabWidget;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInBackend;

/**
 * Starts the app as a launcher would, under Robolectric as its host, and prints what shows.
 * Run alone with the README's start command; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

	@Test
	public void launch() throws Exception {
		StandInBackend.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = start(launch);
		// Idling lets tasks posted with a delay of up to 1600 ms run before the next started
		// activity is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		Activity shown = start(shadowOf(splash).getNextStartedActivity());

		System.out.println("Launcher started " + splash.getClass().getSimpleName() + ", which handed over to:");
		System.out.println("Activity: " + shown.getClass().getSimpleName());
		TabWidget tabs = TabSample.tabWidget;
		StringBuilder labels = new StringBuilder();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			// Tab i's indicator keeps its label in the TextView with id title. A comma goes before
			// every label except the first.
			labels.append(i == 0 ? "" : ", ").append(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.title)).getText());
		}
		System.out.println("Tabs: " + labels);
		System.out.println("Read tab loaded: " + shadowOf(MainActivity.contentWebView).getLastLoadedUrl());
		Map<String, String> device = TestSupport.awaitReceived(StandInBackend.DEVICE_PATH, 1).get(0).fields;
		System.out.println("Stand-in received device registration: type=" + device.get("type") + " token=" + device.get("token"));
	}

	/**
	 * Builds the activity named by the intent's component through the full setup lifecycle,
	 * passing the intent so its extras reach the activity.
	 */
	private static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
