/*
 * Selects tab 2 on the static TabSample tab host, which fires any tab-change listener set on it.
 */
package sg.calridor.sgbudget;

import android.view.View;

class TabVodClickListener implements View.OnClickListener
{
     final TabSample sample;

     TabVodClickListener(TabSample sample) {
          this.sample = sample;
     }

  @Override
  public void onClick(View view)
  {
    TabSample.tabHost.setCurrentTab(2);
  }
}
