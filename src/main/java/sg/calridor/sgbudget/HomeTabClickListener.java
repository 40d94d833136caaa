/*
 * Re-tap handler for the home tab: reloads the home page in MainActivity's static content web view
 * and hides MainActivity's home button.
 */
package sg.calridor.sgbudget;

import android.view.View;

class HomeTabClickListener implements View.OnClickListener
{
    final TabChangeListener parent;

    HomeTabClickListener(TabChangeListener tabChangeListener) { this.parent = tabChangeListener; }


  @Override
  public void onClick(View view)
  {
    // contentWebView and homeButton are static and used without a null check, so MainActivity must
    // have set both before a tap arrives.
    MainActivity.contentWebView.loadUrl("http://www.fiscal-portal.example/budget_2016/Home.aspx?printerfriendly=y");
    MainActivity.homeButton.setVisibility(View.INVISIBLE);
  }



}
