/*
 * Hands each web view download to an outside app through an ACTION_VIEW intent, so no file is
 * saved inside the app, and then sets the shared default tab to 2.
 */
package sg.calridor.sgbudget;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class ExternalDownloadListener implements DownloadListener {
	final MenuActivity menuActivity;

	ExternalDownloadListener(MenuActivity menuActivity) {
		this.menuActivity =menuActivity;
	}
	
	

	 @Override
     public void onDownloadStart(String url, String userAgent,
                                 String contentDisposition, String mimetype,
                                 long contentLength) {
		 // Every occurrence of the marker text is removed, so the outside app gets the plain
		 // address.
		 url = url.replace("?androidflag", "");
         Intent intent = new Intent(Intent.ACTION_VIEW);
         intent.setData(Uri.parse(url));
         menuActivity.startActivity(intent);
         // This runs after startActivity, so it is skipped if that call throws.
         MenuActivity.defaultTab=2;
 }
}
