/*
 * Restarts the app on the tab screen: two preferences are saved, TabSample is started, then the
 * process is killed.
 */
package sg.calridor.sgbudget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class VodRestartClickListener implements View.OnClickListener {
	final VodChromeClient chromeClient;
	
	VodRestartClickListener (VodChromeClient chrome) {
		chromeClient = chrome;
	}

	@Override
	public void onClick(View arg0) {
		Intent tabIntent = new Intent(chromeClient.activity, TabSample.class);
		
		SharedPreferences sp = chromeClient.activity.getSharedPreferences("ljq", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("tabnum", 2);
		editor.putBoolean("isSubClass", true);
		// commit writes to disk before returning, so both values survive the process kill below.
		editor.commit();
		chromeClient.activity.startActivity(tabIntent);
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(10);
	}
}
