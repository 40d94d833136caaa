/*
 * Click handler that closes the shared menu dialog and then switches the shared tab host to tab
 * index 2.
 */
package sg.calridor.sgbudget;

import android.view.View;

class MenuTab2Listener implements View.OnClickListener {
	final MenuActivity menuActivity;
	MenuTab2Listener(MenuActivity menuActivity) {
		this.menuActivity=menuActivity;
	}

	@Override
	public void onClick(View v) {
		MenuActivity.dialog.dismiss();
		TabSample.tabHost.setCurrentTab(2);
	}
}
