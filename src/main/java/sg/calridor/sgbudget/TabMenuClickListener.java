/*
 * Switches to the menu tab, index 4, after hiding MenuActivity's content layout when it is set.
 */
package sg.calridor.sgbudget;

import android.view.View;

class TabMenuClickListener implements View.OnClickListener
{
     final TabSample sample;

     TabMenuClickListener(TabSample sample) {
          this.sample = sample;
     }

  @Override
  public void onClick(View view)
  {
    if (MenuActivity.contentLayout != null) {
      MenuActivity.contentLayout.setVisibility(View.INVISIBLE);
    }
    TabSample.tabHost.setCurrentTab(4);
  }
}
