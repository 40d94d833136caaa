/*
 * Click handler that closes the shared menu dialog and then switches the shared tab host to its
 * first tab, index 0.
 */
package sg.calridor.sgbudget;

import android.view.View;

class MenuTab0Listener implements View.OnClickListener {
	final MenuActivity menuActivity;
	MenuTab0Listener(MenuActivity menuActivity) {
		this.menuActivity=menuActivity;
	}

	@Override
	public void onClick(View v) {
		MenuActivity.dialog.dismiss();
		TabSample.tabHost.setCurrentTab(0);
	}
}
