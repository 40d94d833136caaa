/*
 * Lets a tap skip the splash delay. It removes the pending hideSplashTask from the splash handler,
 * so TabSample is not started twice, then runs the task at once.
 */
package sg.calridor.sgbudget;

import android.view.View;

class SplashClickListener implements View.OnClickListener {
    final Splash splash;

    SplashClickListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View view) {
        this.splash.handler.removeCallbacks(this.splash.hideSplashTask);
        this.splash.hideSplashTask.run();
    }
}
