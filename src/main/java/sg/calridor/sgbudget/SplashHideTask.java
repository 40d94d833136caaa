/*
 * Leaves the splash screen by starting TabSample and finishing the splash activity, so Back does
 * not return to it.
 */
package sg.calridor.sgbudget;

import android.content.Intent;

class SplashHideTask implements Runnable {

    final Splash splash;

    SplashHideTask(Splash splash) {this.splash = splash;}

    @Override
    public void run() {
        splash.startActivity(new Intent(splash, TabSample.class));
        splash.finish();
    }

}
