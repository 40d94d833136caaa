/*
 * Runs on every tab switch. It re-binds the tab clicks through TabSample, saves the new index in
 * preferences under "tabnum" and copies it into TabSample.defaultTab. It then gives the selected
 * tab a re-tap listener: tabs 0, 2, 3 and 4 get the home, video, quiz and menu listeners, and tab
 * 1 gets none here.
 */
package sg.calridor.sgbudget;

import android.content.SharedPreferences;
import android.widget.TabHost;
import android.widget.TabWidget;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final TabSample sample;

    TabChangeListener(TabSample sample) {
        this.sample = sample;
    }

    @Override
    public void onTabChanged(String tabId) {
        this.sample.bindTabClicks();
        SharedPreferences.Editor editor = sample.prefs.edit();
        editor.putInt("tabnum", TabSample.tabHost.getCurrentTab());
        // commit writes synchronously, so the saved index is on disk before this method goes on.
        editor.commit();
        TabSample.defaultTab = TabSample.tabHost.getCurrentTab();
        if (TabSample.tabHost.getCurrentTab() == 0) {
            TabWidget tabWidget = this.sample.getTabWidget();
            // Replaces the tab view's click listener, so a tap on the already selected tab runs
            // the reset in that listener.
            tabWidget.getChildAt(0).setOnClickListener(new HomeTabClickListener(this));
        }
        if (TabSample.tabHost.getCurrentTab() == 2) {
            TabWidget tabWidget = this.sample.getTabWidget();
            tabWidget.getChildAt(2).setOnClickListener(new VideoTabClickListener(this));
        }
        if (TabSample.tabHost.getCurrentTab() == 3) {
            TabWidget tabWidget = this.sample.getTabWidget();
            tabWidget.getChildAt(3).setOnClickListener(new QuizTabClickListener(this));
        }
        if (TabSample.tabHost.getCurrentTab() == 4) {
            TabWidget tabWidget = this.sample.getTabWidget();
            tabWidget.getChildAt(4).setOnClickListener(new MenuTabClickListener(this));
        }
    }
}
