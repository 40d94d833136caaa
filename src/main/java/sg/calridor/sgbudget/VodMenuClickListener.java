/*
 * Steps the static video web view back one page; goBack does nothing when there is no history.
 */
package sg.calridor.sgbudget;

import android.view.View;

class VodMenuClickListener implements View.OnClickListener {
    final VODActivity activity;

    VodMenuClickListener(VODActivity vodActivity)
    {
        this.activity = vodActivity;
    }

    @Override
    public void onClick(View v)
    {
        VODActivity.webView.goBack();
    }
}
