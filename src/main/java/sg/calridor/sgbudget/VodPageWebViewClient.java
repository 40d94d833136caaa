/*
 * Routes links and back-button state for VODActivity's static WebView. After each page finish,
 * menuButton is shown only when the view has history to go back to. A link to one exact home page
 * is swallowed, links to social hosts open externally, and everything else loads in the calling
 * view. True is returned in every case.
 */
package sg.calridor.sgbudget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class VodPageWebViewClient extends WebViewClient{
	final VODActivity activity;
	
	VodPageWebViewClient (VODActivity act) {
		activity = act;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		if (url.equals("http://www.finance-portal.example/budget_2016//feedback.html")) {
			//feedback form
   		 }
		
		if(VODActivity.webView.canGoBack())
			VODActivity.menuButton.setVisibility(View.VISIBLE);
		else
			VODActivity.menuButton.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		 // A link to this exact page is consumed without loading, so the current page stays in
		 // place.
		 if (!url.equals("http://www.finance-portal.example/budget_2016/home.htm")) {
			 if(url.equals("http://www.finance-portal.example/budget_2016/about_budget.html")){
			 }

			 Uri uri = Uri.parse(url);
			 // Hosts containing "facebook" or "twitter" open in an external viewer; every other
			 // URL, one without a host included, loads in this view.
			 if(uri.getHost() != null && uri.getHost().contains("facebook")){
				  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			      activity.startActivity(intent);
			 }
			 else if(uri.getHost() != null && uri.getHost().contains("twitter")){
				 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			     activity.startActivity(intent);
			 }else
				 view.loadUrl(url);
		 }
		 return true;
	}

	
}
