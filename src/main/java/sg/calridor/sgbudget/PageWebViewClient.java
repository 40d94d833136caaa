package sg.calridor.sgbudget;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the activity's back button and loading state in step with navigation.
 */
class PageWebViewClient extends WebViewClient{
	final WebViewActivity activity;
	
	PageWebViewClient (WebViewActivity act) {
		super();
		activity = act;
	}

	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		   super.doUpdateVisitedHistory(view, url, isReload);
		   // This runs on every history change, reloads included, so the activity can refresh its
		   // back button.
		   activity.updateBackButton();
	}

	// when entire page is displayed.
	public void onPageFinished(WebView view, String url) {
		   super.onPageFinished(view, url);
		   activity.setLoading(false);
	}

	// when page starts to be displayed
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		  super.onPageStarted(view, url, favicon);
		  activity.setLoading(true);
	}
	
	// when link clicked
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		// Links to hosts containing "facebook.com" are dropped. Other links, those without a host
		// included, get the default handling, which lets this view load them.
		if (uri.getHost() != null && uri.getHost().contains("facebook.com")==true)
			return true;
		else return super.shouldOverrideUrlLoading(view, url);
	}
	

	
}
