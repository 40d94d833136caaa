/*
 * Click handler that steps MenuActivity's shared web view back one page, hides the content layout
 * and closes the menu dialog if it is open.
 */
package sg.calridor.sgbudget;

import android.view.View;

class BackNavigationListener implements View.OnClickListener {
	final MenuActivity menuActivity;

	BackNavigationListener(MenuActivity menuActivity) {
		this.menuActivity =menuActivity;
	}

	@Override
	public void onClick(View v) {
		MenuActivity.webView.goBack();
		MenuActivity.contentLayout.setVisibility(View.INVISIBLE);
		if(MenuActivity.dialog.isShowing()){
        	
            MenuActivity.dialog.dismiss();
        }
	}
}
