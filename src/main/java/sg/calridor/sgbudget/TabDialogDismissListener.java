/*
 * Click handler that only dismisses the shared MenuActivity dialog, leaving the current tab and
 * web page as they are.
 */
package sg.calridor.sgbudget;

import android.view.View;

class TabDialogDismissListener implements View.OnClickListener {
	final MenuActivity menuActivity;

	TabDialogDismissListener(MenuActivity menuActivity) {
		this.menuActivity =menuActivity;
	}

	@Override
	public void onClick(View v) {
		MenuActivity.dialog.dismiss();
	}
}
