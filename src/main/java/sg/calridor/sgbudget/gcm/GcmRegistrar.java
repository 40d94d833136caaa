/*
 * Keeps this device's cloud-messaging registration ID for the app. checkPlayServices confirms that
 * Play services is present and creates the messaging instance; register starts a GcmRegisterTask,
 * which saves its result back here. The ID is stored in the private gcm preferences together with
 * the app's versionCode. getRegistrationId returns an empty string when nothing is saved or the
 * version has changed, so an empty result means a new registration is needed.
 */
package sg.calridor.sgbudget.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmRegistrar {
	// Instance variables
	final Activity activity;
	GoogleCloudMessaging gcmInstance;
	String registrationId;

	public GcmRegistrar(Activity activity) {
		this.activity =  activity;
	}

	public String getRegistrationId(Context context) {
		SharedPreferences store = getGcmPreferences(context);
		String regId = store.getString("registration_id", "");

		if (!regId.isEmpty()) {
			// A stored registration ID is discarded when the app version changed.
			int registeredVersion = store.getInt("appVersion", Integer.MIN_VALUE);
			int currentVersion    = getAppVersion(context);

			if (registeredVersion != currentVersion) {
				regId = "";
			}
		}

		return regId;
	}

	public void register(RegistrationCallback callback) {
		GcmRegisterTask registerTask = new GcmRegisterTask(this);
		registerTask.execute(callback);
	}

	public boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);

		// Any status other than 0, which means success, counts as unavailable, and gcmInstance is
		// left unchanged.
		if (resultCode != 0) {
			return false;
		} else {
			gcmInstance = GoogleCloudMessaging.getInstance(activity);
		}

		return true;
	}

	final void storeRegistrationId(Context context, String regId) {
		SharedPreferences store = getGcmPreferences(context);
		int appVersion = getAppVersion(context);
		SharedPreferences.Editor editor = store.edit();

		editor.putString("registration_id", regId);
		editor.putInt("appVersion", appVersion);
		editor.commit();
	}

	final void onRegistrationStored() {
	}

	private SharedPreferences getGcmPreferences(Context context) {
		return activity.getSharedPreferences("gcm", Context.MODE_PRIVATE);
	}

	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
}
