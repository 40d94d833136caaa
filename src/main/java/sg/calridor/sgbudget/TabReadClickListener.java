/*
 * Selects tab 0 on the static TabSample tab host, which fires any tab-change listener set on it.
 */
package sg.calridor.sgbudget;

import android.view.View;

class TabReadClickListener implements View.OnClickListener {
     final TabSample sample;

     TabReadClickListener(TabSample sample) {
          this.sample = sample;
     }

  @Override
  public void onClick(View view) {
    TabSample.tabHost.setCurrentTab(0);
  }
}
