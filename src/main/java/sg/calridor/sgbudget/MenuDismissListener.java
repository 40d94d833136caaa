/*
 * Click listener that dismisses whichever dialog MenuActivity last stored in its shared static
 * field.
 */
package sg.calridor.sgbudget;

import android.view.View;

class MenuDismissListener implements  View.OnClickListener{
	final MenuActivity activity;
	
	MenuDismissListener(MenuActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MenuActivity.dialog.dismiss();
	}
}
