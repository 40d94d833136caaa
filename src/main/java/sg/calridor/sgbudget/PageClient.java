/*
 * Steers page loading for MainActivity's shared content WebView. Page starts and finishes toggle
 * the progress bar and the home button. A finish with loadingState at 2, which DownloadHandler
 * sets after a download hand-off, triggers the activity's back action. Every link goes through
 * shouldOverrideUrlLoading, which returns true in all branches and does any loading itself: mail
 * links become an email intent, doc and pdf links and listed share, login and social pages open
 * externally, and other URLs are recorded in MainActivity.currentUrl and loaded into
 * contentWebView.
 */
package sg.calridor.sgbudget;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class PageClient extends WebViewClient {
	final MainActivity activity;
	/**
	 * It is looked up once in the constructor, so the activity's layout must already contain
	 * progressBar1 when this client is built.
	 */
	ProgressBar progressBar;
	
	PageClient(MainActivity act) {
		activity = act;
		progressBar = (ProgressBar) act.findViewById(R.id.progressBar1);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
	   super.onPageFinished(view, url);
	   
	   // This check runs after each finished load, so the home button shows only while
	   // contentWebView has history to go back to.
	   if(MainActivity.contentWebView.canGoBack())
			MainActivity.homeButton.setVisibility(View.VISIBLE);
		else
			MainActivity.homeButton.setVisibility(View.INVISIBLE);
	   
	   // Any exception from hiding the bar is swallowed, so the checks below still run.
	   try {
		 progressBar.setVisibility(View.INVISIBLE);
	   } catch (Exception e) {		   
	   }
	   if (MainActivity.loadingState==2)
		   activity.onBackPressed();
	   if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
	   }
	   
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	  super.onPageStarted(view, url, favicon);
	  progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling means a page with any certificate error does not load.
		handler.cancel();
	}
	
	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The last three characters serve as the extension: ".../report.pdf" yields "pdf", while
		// ".../file.docx" yields "ocx", which matches neither doc nor pdf.
		activity.linkExtension = url.substring(url.length()-3, url.length());		
			
		if (url.equals("http://www.facebook.com/sharer.php?s=100&p[images][0].src=http://www.finance-portal.example/budget_2013/images/budgetLogo.gif&p[title]=Singapore%20Budget%202013%20-%20Are%20you%20the%20Budget%20Trivia%20Master?%20-%20Week%201%20Quiz%20XL%20Challenge!&p[summary]=I%20have%20scored%201%20out%20of%202!%20Click%20here%20if%20you%20think%20you%20can%20best%20me!&p[url]=http://app-stg.finance-portal.example/budget_2013/BudgetQuiz.aspx"))
			view.loadUrl(url);
		else if (url.startsWith("mailto:")) {
            // MailTo supplies only the cc list here; the address, subject and body come from the
            // activity's own parsing.
            MailTo mt = MailTo.parse(url);
            
            String mailTo = activity.getMailAddress(url);
            String mailSubject = activity.getMailSubject(url);
            // The body comes from activity.mailSubject by removing the subject text and the
            // "&body=" marker, then turning %20 into spaces. For "Hi&body=See%20this" with subject
            // "Hi", this gives "See this".
            String mailBody = activity.mailSubject.replace(mailSubject, "").replace("&body=", "").replace("%20", " ");
            // Only %20 and the sequence %E2%80%93 are decoded, into a space and a hyphen; any
            // other escape stays encoded.
            String subject = mailSubject.replace("%20", " ").replace("%E2%80%93", "-");
            mt.getBody();
            mt.getCc();
                        
            Intent emailIntent = MainActivity.buildEmailIntent(activity, mailTo, subject, mailBody, mt.getCc());
            activity.startActivity(emailIntent);
            view.reload();
		}	
		else if (activity.linkExtension.equals("doc") || activity.linkExtension.equals("pdf")) {
			// The flag and documentViewerUrl are left on the activity, but the document itself
			// opens in an external app from the raw URL.
			MainActivity.intentFlag = 1;
			activity.documentViewerUrl = "http://docs.google.com/gview?embedded=true&url="+url;
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			activity.startActivity(i);
		}
		else {
			// The URL is recorded before routing, so EmailButtonListener's refresh returns to it
			// even when the link opens outside the app.
			MainActivity.currentUrl = url;
			String urlPrefix = MainActivity.currentUrl.substring(0, Math.min(18, MainActivity.currentUrl.length()));
			// share dialogs, Facebook and Twitter pages open outside the app
			if (MainActivity.currentUrl.equals("https://m.facebook.com/dialog/feed?app_id=YOUR_FACEBOOK_APP_ID&link=http%3A%2F%2Fapp-stg.finance-portal.example%2Fbudget_2013%2FBudgetQuiz.aspx&picture=http%3A%2F%2Finternet-stg.finance-portal.example%2Fbudget_2013%2Fimages%2FbudgetLogo.gif&name=Singapore+Budget+2013+-+Are+you+the+Budget+Trivia+Master%3F+-+Week+1+Quiz+XL+Challenge%21&description=I+have+scored+1+out+of+2%21+Click+here+if+you+think+you+can+best+me%21&redirect_uri=http%3A%2F%2Fapp-stg.finance-portal.example%2Fbudget_2013%2FBudgetQuiz.aspx&androidflag&androidflag&androidflag") || 
					MainActivity.currentUrl.equals("https://m.facebook.com/dialog/feed?_path=feed&app_id=YOUR_FACEBOOK_APP_ID&redirect_uri=http%3A%2F%2Fapp-stg.finance-portal.example%2Fbudget_2013%2FBudgetQuiz.aspx&display=touch&link=http%3A%2F%2Fapp-stg.finance-portal.example%2Fbudget_2013%2FBudgetQuiz.aspx&picture=http%3A%2F%2Finternet-stg.finance-portal.example%2Fbudget_2013%2Fimages%2FbudgetLogo.gif&name=Singapore+Budget+2013+-+Are+you+the+Budget+Trivia+Master%3F+-+Week+1+Quiz+XL+Challenge%21&description=I+have+scored+1+out+of+2%21+Click+here+if+you+think+you+can+best+me%21&androidflag&from_login=1&client_id=YOUR_FACEBOOK_APP_ID&refid=9&_rdr&androidflag&androidflag") || 
					MainActivity.currentUrl.equals("http://m.facebook.com/login.php?app_id=YOUR_FACEBOOK_APP_ID&skip_api_login=1&cancel=http%3A%2F%2Fapp-stg.finance-portal.example%2Fbudget_2013%2FBudgetQuiz.aspx&next=https%3A%2F%2Fm.facebook.com%2Fdialog%2Ffeed%3F_path%3Dfeed%26app_id%3DYOUR_FACEBOOK_APP_ID%26redirect_uri%3Dhttp%253A%252F%252Fapp-stg.finance-portal.example%252Fbudget_2013%252FBudgetQuiz.aspx%26display%3Dtouch%26link%3Dhttp%253A%252F%252Fapp-stg.finance-portal.example%252Fbudget_2013%252FBudgetQuiz.aspx%26picture%3Dhttp%253A%252F%252Finternet-stg.finance-portal.example%252Fbudget_2013%252Fimages%252FbudgetLogo.gif%26name%3DSingapore%2BBudget%2B2013%2B-%2BAre%2Byou%2Bthe%2BBudget%2BTrivia%2BMaster%253F%2B-%2BWeek%2B1%2BQuiz%2BXL%2BChallenge%2521%26description%3DI%2Bhave%2Bscored%2B1%2Bout%2Bof%2B2%2521%2BClick%2Bhere%2Bif%2Byou%2Bthink%2Byou%2Bcan%2Bbest%2Bme%2521%26androidflag%26from_login%3D1%26client_id%3DYOUR_FACEBOOK_APP_ID&rcount=1&_rdr&androidflag&androidflag") ||
					MainActivity.currentUrl.equals("https://m.facebook.com/dialog/feed?app_id=YOUR_FACEBOOK_APP_ID&link=http%3A%2F%2Fapp-stg.finance-portal.example%2Fbudget_2013%2FBudgetQuiz.aspx&picture=http%3A%2F%2Finternet-stg.finance-portal.example%2Fbudget_2013%2Fimages%2FbudgetLogo.gif&name=Singapore+Budget+2013+-+Are+you+the+Budget+Trivia+Master%3F+-+Utlimate+Final+Challenge%21&description=I+have+scored+20+out+of+20+Click+here+if+you+think+you+can+best+me%21&redirect_uri=http%3A%2F%2Fapp-stg.finance-portal.example%2Fbudget_2013%2FBudgetQuiz.aspx&androidflag&androidflag&androidflag") ||
					urlPrefix.equals("https://www.facebo") || urlPrefix.contains("twitter")) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(intent);
			} else {
				// The URL is loaded into contentWebView explicitly, because returning true stops
				// the WebView from loading it on its own.
				MainActivity.contentWebView.loadUrl(url);
			}
		}
		return true;
	}
	
}
