/*
 * Passes each download URL to an external viewer through an ACTION_VIEW intent instead of
 * downloading inside the app.
 */
package sg.calridor.sgbudget;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class DownloadHandler implements DownloadListener {
	final MainActivity activity;
	
	DownloadHandler (MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		 // Every occurrence of the marker is removed, so "file.pdf?androidflag" becomes
		 // "file.pdf".
		 url = url.replace("?androidflag", "");

		 Intent i = new Intent(Intent.ACTION_VIEW);
		 i.setData(Uri.parse(url));
		 activity.startActivity(i);
		 
		 // When PageClient.onPageFinished sees state 2, it calls the activity's onBackPressed.
		 MainActivity.loadingState = 2;
	}		  
}
