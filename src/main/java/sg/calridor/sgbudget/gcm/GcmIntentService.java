/*
 * Background service that turns incoming cloud-messaging pushes into status-bar notifications that
 * reopen the app. onCreate builds one launch intent for the package. onHandleIntent runs on the
 * service's worker thread, takes the message extra of each RECEIVE intent and posts it under the
 * app title; tapping the notification brings the existing launcher activity to the front.
 */
package sg.calridor.sgbudget.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import sg.calridor.sgbudget.R;

public class GcmIntentService extends IntentService {
	/**
	 * Static counter that gives each notification its own ID, so a new push adds an entry instead
	 * of replacing the last one. It starts again at 0 whenever the process restarts.
	 */
	public static int notificationId = 0;
	private Intent launchIntent;

	public GcmIntentService() {
		super("sgbudget-gcm");
	}

	@Override
	public void onCreate() {
		super.onCreate();

		launchIntent = this.getPackageManager().getLaunchIntentForPackage(this.getPackageName());
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		launchIntent.setAction(Intent.ACTION_MAIN);
		launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String action = intent.getAction();

		if (!"com.google.android.c2dm.intent.REGISTRATION".equals(action)
				&& "com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			intent.getStringExtra("from");
			String message      = intent.getStringExtra("message");
			intent.getStringExtra("collapse_key");

			PendingIntent pending = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			Notification.Builder notificationBuilder = new Notification.Builder(this);
			notificationBuilder.setContentIntent(pending);
			notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
			notificationBuilder.setContentTitle("SGBudget");
			notificationBuilder.setContentText(message);

			Notification notification = notificationBuilder.build();
			NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
			manager.notify(notificationId++, notification);
		}
	}
}
