/*
 * Re-tap handler for the video tab: loads the videos page in VODActivity's static web view and
 * hides its menu button.
 */
package sg.calridor.sgbudget;

import android.view.View;

class VideoTabClickListener implements View.OnClickListener
{
    final TabChangeListener parent;

    VideoTabClickListener(TabChangeListener tabChangeListener) { this.parent = tabChangeListener; }

  @Override
  public void onClick(View view)
  {
    VODActivity.webView.loadUrl("http://www.fiscal-portal.example/budget_2016/Videos.aspx");
    VODActivity.menuButton.setVisibility(View.INVISIBLE);
  }
}
