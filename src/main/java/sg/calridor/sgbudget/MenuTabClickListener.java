/*
 * Re-tap handler for the menu tab: it hides MenuActivity's content layout when one is set, loads
 * the menu page into MenuActivity's static web view and hides the logo view.
 */
package sg.calridor.sgbudget;

import android.view.View;

class MenuTabClickListener implements View.OnClickListener
{
    final TabChangeListener parent;

    MenuTabClickListener(TabChangeListener tabChangeListener) { this.parent = tabChangeListener; }


  @Override
  public void onClick(View view)
  {
    // Only contentLayout is null-checked; webView and logoView must already be set when this runs.
    if (MenuActivity.contentLayout != null) {
      MenuActivity.contentLayout.setVisibility(View.INVISIBLE);
    }
    MenuActivity.webView.loadUrl("http://www.fiscal-portal.example/data/budget_2016/mobileapp/mb_menu.html");
    MenuActivity.logoView.setVisibility(View.INVISIBLE);
  }
}
