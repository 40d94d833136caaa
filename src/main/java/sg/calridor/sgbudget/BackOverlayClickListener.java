/*
 * Click handler for the back image of the overlay dialog that MenuWebViewClient opens. It hides
 * the content layout and, only while the dialog shows, restores imageView4 and closes the dialog.
 */
package sg.calridor.sgbudget;

import android.view.View;

class BackOverlayClickListener implements View.OnClickListener {
	final MenuWebViewClient webClient;

	BackOverlayClickListener( MenuWebViewClient webClient) {
		this.webClient=webClient;
	}

	@Override
	public void onClick(View v) {
		MenuActivity.contentLayout.setVisibility(View.INVISIBLE);
		if(MenuActivity.dialog.isShowing()){
        	webClient.menuActivity.findViewById(R.id.imageView4).setVisibility(View.VISIBLE);
            MenuActivity.dialog.dismiss();
        }
	}
}
