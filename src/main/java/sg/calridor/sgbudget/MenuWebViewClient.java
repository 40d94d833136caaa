/*
 * Handles page loads in MenuActivity's shared web view. The page start and finish callbacks drive
 * the progress bar and logo view. shouldOverrideUrlLoading logs every followed link on its own
 * PageClickTask thread, then routes it: one info page opens as a full-screen overlay dialog,
 * social-network and PDF links leave the app through ACTION_VIEW intents, and all other links load
 * in place.
 */
package sg.calridor.sgbudget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

class MenuWebViewClient extends WebViewClient {
	final MenuActivity menuActivity;

	MenuWebViewClient(MenuActivity menuActivity) {
		this.menuActivity =menuActivity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		
		 menuActivity.progressBar.setVisibility(View.INVISIBLE);
	        if(url.equals("http://www.finance-portal.example/budget_2016//feedback.html"))
	        {
	        }
	        // The logo shows only when the web view has history to go back to.
	        if(MenuActivity.webView.canGoBack())
	        {
	        	MenuActivity.logoView.setVisibility(View.VISIBLE);
	        }
	        else
	        {
	        	MenuActivity.logoView.setVisibility(View.INVISIBLE);
	        }
	        
	        // Addresses containing /mb_menu.html hide the logo even when there is back history, so
	        // this check must stay after the one above.
	        if (url.contains("/mb_menu.html"))
			{   Log.d("info","----->>> onPageFinished");
				MenuActivity.logoView.setVisibility(View.INVISIBLE);
			}
	}
	
	@Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        
        menuActivity.progressBar.setVisibility(View.VISIBLE);
    }

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
				MenuActivity.contentLayout.setVisibility(View.INVISIBLE);
				// The click is logged on a separate thread before routing, so the network call
				// never blocks the UI thread.
				Thread th = new PageClickTask(this, url);
				th.start();
				  if (url.contains("http://www.finance-portal.example/info.html")) {
					  menuActivity.findViewById(R.id.imageView4).setVisibility(View.INVISIBLE);
			            // Colour 0 is fully transparent; together with the full-window layout, the
			            // dialog covers the whole screen as an overlay.
			            MenuActivity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			            MenuActivity.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			            
			            MenuActivity.dialog.show();
			            ImageView imageViewBack=(ImageView)MenuActivity.dialog.findViewById(R.id.imageViewBack);
			            imageViewBack.setOnClickListener(new BackOverlayClickListener(this));
			        }
				  
				else {
					Uri uri = Uri.parse(url);
					// getHost() is null for addresses without a host; those fall through to the
					// last branches.
					if (uri.getHost() != null && uri.getHost().contains("facebook")) {
						Intent fbIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
						menuActivity.startActivity(fbIntent);
					} else if (uri.getHost() != null && uri.getHost().contains("twitter")) {
						Intent twitterIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
						menuActivity.startActivity(twitterIntent);
					}  else if (url.endsWith("pdf")) {
						menuActivity.documentViewerUrl = "http://docs.google.com/gview?embedded=true&url=" + url;
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						menuActivity.startActivity(intent);
					} else {
						// Only this branch keeps the link inside the app, recording it in
						// currentUrl before loading it.
						menuActivity.findViewById(R.id.imageView4).setVisibility(View.VISIBLE);
						menuActivity.currentUrl = url;
						view.loadUrl(url);
					}
				}
			
			// Returning true means the web view itself never loads the link; only the branches
			// above decide.
			return true;
	}

}
