package sg.calridor.sgbudget;

import bolts.TaskCompletionSource;

import sg.calridor.sgbudget.gcm.RegistrationCallback;

/**
 * Forwards the received token unchanged to the stored callback.
 */
class SplashRegistrationCallback implements RegistrationCallback {
    final Splash splash;
    final TaskCompletionSource callback;

    SplashRegistrationCallback(Splash splash, TaskCompletionSource callback) {
        this.splash = splash;
        this.callback = callback;
    }

    @Override
    public void onResult(String token) {
        callback.setResult(token);
    }
}
