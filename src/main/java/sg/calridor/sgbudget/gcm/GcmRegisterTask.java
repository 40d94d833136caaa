/*
 * Registers the device with Google Cloud Messaging off the UI thread and saves the returned ID
 * through its GcmRegistrar. It then hands the ID, or null after an I/O failure, to each callback
 * passed to execute, on the UI thread.
 */
package sg.calridor.sgbudget.gcm;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import sg.calridor.sgbudget.GcmConfig;

class GcmRegisterTask extends AsyncTask<RegistrationCallback, Void, String> {
	final GcmRegistrar owner;
	public RegistrationCallback[] callbacks;

	GcmRegisterTask(GcmRegistrar owner) {
		this.owner=owner;
	}

	@Override
	protected String doInBackground(RegistrationCallback... callbacks) {
		// Kept in a field because onPostExecute receives only the result, not the arguments given
		// to execute.
		this.callbacks =callbacks;

		try {
			// If instance is null recreate
			if (owner.gcmInstance == null) {
				owner.gcmInstance = GoogleCloudMessaging.getInstance(owner.activity);
			}

			owner.registrationId = owner.gcmInstance.register(GcmConfig.senderId);
			owner.onRegistrationStored();
			owner.storeRegistrationId(owner.activity, owner.registrationId);

			return owner.registrationId;
		} catch (IOException e) { }

		return null;
	}

	@Override
	protected void onPostExecute(String msg) {
		notifyCallbacks(msg);
	}

	protected void notifyCallbacks(String regId) {
		for (RegistrationCallback callback : callbacks) {
			callback.onResult(regId);
		}
	}
}
