/*
 * Reloads the home page in MainActivity's static content web view; unlike HomeTabClickListener, it
 * leaves the home button as it is.
 */
package sg.calridor.sgbudget;

import android.view.View;

class TabZeroClickListener implements View.OnClickListener
{
     final TabSample sample;

     TabZeroClickListener(TabSample sample) {
          this.sample = sample;
     }

  @Override
  public void onClick(View view)
  {
    MainActivity.contentWebView.loadUrl("http://www.fiscal-portal.example/budget_2016/Home.aspx?printerfriendly=y");
  }
}
