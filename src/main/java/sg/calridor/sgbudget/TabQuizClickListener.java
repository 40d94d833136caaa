/*
 * Selects tab 3 on the static TabSample tab host, which fires any tab-change listener set on it.
 */
package sg.calridor.sgbudget;

import android.view.View;

class TabQuizClickListener implements View.OnClickListener {
     final TabSample sample;

     TabQuizClickListener(TabSample sample) {
          this.sample = sample;
     }

  @Override
  public void onClick(View view)
  {
    TabSample.tabHost.setCurrentTab(3);
  }
}
