/*
 * Blocks every link navigation in its WebView by returning true without loading anything, and does
 * nothing when a page finishes.
 */
package sg.calridor.sgbudget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class VideoPageClient extends WebViewClient{
	final MainActivity1 activity;
	
	VideoPageClient (MainActivity1 act) {
		super();
		activity = act;
	}
	
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return true;
	}
	
	public void onPageFinished(WebView view, String url) {
			
	}		
}
