/*
 * Feeds intents straight into GcmIntentService and inspects the notification manager. A
 * registration intent must post nothing. Each receive intent must post its own notification, with
 * the expected title, the message as its text, and a content intent that starts Splash with
 * ACTION_MAIN.
 */
package sg.calridor.sgbudget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import sg.calridor.sgbudget.gcm.GcmIntentService;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

	private static void deliver(String action, String message) {
		Intent intent = new Intent(action).putExtra("message", message);
		// create followed by handleIntent runs the service's handling on the test thread, so the
		// notifications exist by the time deliver returns.
		Robolectric.buildIntentService(GcmIntentService.class, intent).create().handleIntent();
	}

	@Test
	public void eachMessageGetsItsOwnNotificationThatOpensTheLauncher() {
		ShadowNotificationManager manager = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE));
		deliver("com.google.android.c2dm.intent.REGISTRATION", "ignored");
		assertEquals(0, manager.size());

		deliver("com.google.android.c2dm.intent.RECEIVE", "Budget day is here");
		deliver("com.google.android.c2dm.intent.RECEIVE", "Quiz week 2");
		// Two messages must give two notifications, not one that replaces the other.
		assertEquals(2, manager.size());
		Notification first = manager.getAllNotifications().get(0);
		assertEquals("SGBudget", first.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Budget day is here", first.extras.getString(Notification.EXTRA_TEXT));
		// The PendingIntent's saved intent shows what tapping the notification would start.
		Intent opens = shadowOf(first.contentIntent).getSavedIntent();
		assertEquals(Splash.class.getName(), opens.getComponent().getClassName());
		assertEquals(Intent.ACTION_MAIN, opens.getAction());
	}
}
