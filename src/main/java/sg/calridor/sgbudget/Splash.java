/*
 * Shows the splash layout and posts a hide task to run after 1600 milliseconds. At the same time
 * it resolves a GCM registration id through a Bolts task, whose result goes to SplashPushCallback.
 * The id comes from local storage when present, from a fresh registration when storage is empty,
 * or is an empty string when Play Services are unavailable.
 */
package sg.calridor.sgbudget;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import bolts.Task;
import bolts.TaskCompletionSource;

import sg.calridor.sgbudget.gcm.GcmRegistrar;

public class Splash extends Activity {

	Handler handler;
	Runnable hideSplashTask; 

		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		this.findViewById(R.id.clickable1).setOnClickListener(new SplashClickListener(this));
 
		hideSplashTask = new SplashHideTask(this);
		handler = new Handler();
		// The Handler is created on the UI thread in onCreate, so the hide task runs on that
		// thread after the delay.
		handler.postDelayed(hideSplashTask, 1600);
		
		registerPush().continueWith(new SplashPushCallback(this));
	}

	/**
	 * Resolves the GCM registration id when Play Services are available,
	 * registering first if none is stored; resolves to an empty string otherwise.
	 */
	private Task registerPush() {
		TaskCompletionSource tokenSource = Task.create();
		final GcmRegistrar gcmRegistrar = new GcmRegistrar(this);
		if(gcmRegistrar.checkPlayServices()){
			final String regId = gcmRegistrar.getRegistrationId(this);

			if(TextUtils.isEmpty(regId)){
				// The returned task stays pending until SplashRegistrationCallback sets a result
				// on tokenSource.
				gcmRegistrar.register(new SplashRegistrationCallback(this, tokenSource));
			}
			else{
				tokenSource.setResult(regId);
			}
		} else {
			tokenSource.setResult("");
		}
		return tokenSource.getTask();
	}
}
