/*
 * Refreshes the main content view on click: the cache is cleared, disk files included, and then
 * the page held in MainActivity.currentUrl is loaded again.
 */
package sg.calridor.sgbudget;

import android.view.View;

class EmailButtonListener implements View.OnClickListener {
	final MainActivity activity;
	
	EmailButtonListener(MainActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View arg0) {
		MainActivity.contentWebView.clearCache(true);
		MainActivity.contentWebView.reload();
		MainActivity.contentWebView.loadUrl(MainActivity.currentUrl);
	}
}
