/*
 * Restarts the app from its launch URL: a new MainActivity is started with the "url" extra, then
 * the current process is killed.
 */
package sg.calridor.sgbudget;

import android.content.Intent;
import android.view.View;

class MainRestartClickListener implements View.OnClickListener {
	final WebChromeHandler chromeClient;
	
	MainRestartClickListener(WebChromeHandler chrome) {
		chromeClient = chrome;
	}

	@Override
	public void onClick(View arg0) {
		Intent i = new Intent(chromeClient.activity, MainActivity.class);
		i.putExtra("url", MainActivity.launchUrl);
		chromeClient.activity.startActivity(i);
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(10);
	}
}
