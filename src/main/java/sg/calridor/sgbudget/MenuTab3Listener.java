/*
 * Click handler that closes the shared menu dialog and then switches the shared tab host to tab
 * index 3.
 */
package sg.calridor.sgbudget;

import android.view.View;

class MenuTab3Listener implements View.OnClickListener {
	final MenuActivity menuActivity;
	MenuTab3Listener(MenuActivity menuActivity) {
		this.menuActivity=menuActivity;
	}

	@Override
	public void onClick(View v) {
		MenuActivity.dialog.dismiss();
		TabSample.tabHost.setCurrentTab(3);
	}
}
