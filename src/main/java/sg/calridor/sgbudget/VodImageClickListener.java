/*
 * Reloads the page in VODActivity's shared static WebView on click.
 */
package sg.calridor.sgbudget;

import android.view.View;

class VodImageClickListener implements View.OnClickListener {
	final VODActivity activity;
	
	VodImageClickListener(VODActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View arg0) {
		VODActivity.webView.reload();
	}
}
