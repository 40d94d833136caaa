/*
 * Holds its WebViewActivity and overrides nothing, so the WebChromeClient defaults apply.
 */
package sg.calridor.sgbudget;

import android.webkit.WebChromeClient;

class PageChromeClient extends WebChromeClient{
	final WebViewActivity activity;
	
	PageChromeClient(WebViewActivity act) {
		super();
		activity = act;
	}	
}
