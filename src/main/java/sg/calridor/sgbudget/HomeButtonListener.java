/*
 * Steps the shared content WebView back one history entry; PageClient shows this button only when
 * going back is possible.
 */
package sg.calridor.sgbudget;

import android.view.View;

class HomeButtonListener implements View.OnClickListener {
	final MainActivity activity;
	
	HomeButtonListener(MainActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View arg0) {
		MainActivity.contentWebView.goBack();
	}
}
