/*
 * Keeps every link inside VODActivity's WebView and shows the activity's progress bar while a page
 * loads. Pages with certificate errors are cancelled, and scale changes are ignored.
 */
package sg.calridor.sgbudget;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class VodWebViewClient extends WebViewClient{
	final VODActivity activity;
	
	ProgressDialog progressDialog = null;
	
	VodWebViewClient(VODActivity act) {
		activity = act;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		 // Loading here and returning true keeps each navigation in the calling view.
		 view.loadUrl(url);
		 return true;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
	   super.onPageFinished(view, url);
	   // An exception while hiding the bar is swallowed; onPageStarted has no such guard.
	   try {
		   activity.progressBar.setVisibility(View.INVISIBLE);
	   }catch(Exception e){}
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	  super.onPageStarted(view, url, favicon);
	  activity.progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}
	
	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
	}
}
