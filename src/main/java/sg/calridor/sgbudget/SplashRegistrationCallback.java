package sg.calridor.sgbudget;

import sg.calridor.sgbudget.gcm.TokenCallback;

/**
 * Forwards the received token unchanged to the stored callback.
 */
class SplashRegistrationCallback implements TokenCallback {
    final Splash splash;
    final b.p callback;

    SplashRegistrationCallback(Splash splash, b.p callback) {
        this.splash = splash;
        this.callback = callback;
    }

    @Override
    public void onResult(String token) {
        callback.a(token);
    }
}
