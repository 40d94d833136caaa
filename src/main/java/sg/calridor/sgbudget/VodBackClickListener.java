/*
 * Moves VODActivity's shared static WebView back one page in its history on click.
 */
package sg.calridor.sgbudget;

import android.view.View;

class VodBackClickListener implements View.OnClickListener {
	final VODActivity activity;
	
	VodBackClickListener(VODActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View arg0) {
		VODActivity.webView.goBack();
	}
}
