/*
 * Click handler that reloads the page currently shown in MenuActivity's shared web view.
 */
package sg.calridor.sgbudget;

import android.view.View;

class ReloadListener implements View.OnClickListener {
	final MenuActivity menuActivity;

	ReloadListener(MenuActivity menuActivity) {
		this.menuActivity =menuActivity;
	}

	@Override
	public void onClick(View v) {
		MenuActivity.webView.reload();
	}
}
