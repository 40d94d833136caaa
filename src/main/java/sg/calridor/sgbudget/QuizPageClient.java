package sg.calridor.sgbudget;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a modal "Loading..." dialog for each page and keeps all links in this view.
 */
class QuizPageClient extends WebViewClient{
	final MainActivity activity;
	
	ProgressDialog progressDialog = null;

	QuizPageClient(MainActivity act) {
		activity = act;		
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		 // Returning true after loadUrl stops WebView from loading the same URL a second time
		 // itself.
		 view.loadUrl(url);
		 return true;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
	   super.onPageFinished(view, url);
	   // dismiss is wrapped because progressDialog stays null until the first onPageStarted.
	   try {
		   progressDialog.dismiss();
	   } catch (Exception e) {
		   
	   }
	   // DownloadHandler sets state 2 after handing a file to an outside app; the next finished
	   // page then navigates back.
	   if (MainActivity.loadingState==2)
		   activity.onBackPressed();
	   if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
	   }
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	  super.onPageStarted(view, url, favicon);
	  // A new dialog is made on every page start; one still showing from an earlier start is
	  // dismissed first, as only the latest one is referenced.
	  if (progressDialog != null) progressDialog.dismiss();
	  progressDialog = new ProgressDialog(activity);
      progressDialog.setMessage("Loading...");
      progressDialog.show();
	}
}
