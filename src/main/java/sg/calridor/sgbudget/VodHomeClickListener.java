/*
 * Resets the video web view: it clears the cache, including disk files, reloads, and then loads
 * VODActivity.pendingUrl, which takes over from the reload.
 */
package sg.calridor.sgbudget;

import android.view.View;

class VodHomeClickListener implements View.OnClickListener {
    final VODActivity activity;

    VodHomeClickListener(VODActivity vodActivity) {
        this.activity = vodActivity;
    }

    @Override
    public void onClick(View view) {
        VODActivity.webView.clearCache(true);
        VODActivity.webView.reload();
        VODActivity.webView.loadUrl(VODActivity.pendingUrl);
    }
}
