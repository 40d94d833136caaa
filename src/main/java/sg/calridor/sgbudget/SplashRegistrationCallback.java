/*
 * Bridges the registration callback to a Bolts task: onResult completes tokenSource, and that lets
 * continuations on its task run with the token.
 */
package sg.calridor.sgbudget;

import bolts.TaskCompletionSource;

import sg.calridor.sgbudget.gcm.RegistrationCallback;

/**
 * Forwards the received token unchanged to the stored task source.
 */
class SplashRegistrationCallback implements RegistrationCallback {
    final Splash splash;
    final TaskCompletionSource tokenSource;

    SplashRegistrationCallback(Splash splash, TaskCompletionSource tokenSource) {
        this.splash = splash;
        this.tokenSource = tokenSource;
    }

    @Override
    public void onResult(String token) {
        // setResult throws IllegalStateException when the source is already completed, so a second
        // onResult call fails.
        tokenSource.setResult(token);
    }
}
