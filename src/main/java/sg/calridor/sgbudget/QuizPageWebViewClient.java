/*
 * Web view client for the quiz page that shows a progress bar while pages load and keeps most
 * links inside the view. onPageStarted shows the bar. onPageFinished hides it and shows
 * QuizActivity.menuButton only when the static quiz web view can go back. shouldOverrideUrlLoading
 * opens hosts matching either social-site substring in an external app and loads every other
 * address in the same view, except the site's home address, which it drops.
 */
package sg.calridor.sgbudget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class QuizPageWebViewClient extends WebViewClient {
    final QuizActivity activity;

    QuizPageWebViewClient(QuizActivity quizActivity) {
        this.activity = quizActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        if (url.equals("http://www.fiscal-portal.example/budget_2016//feedback.html")) {
        }
        // The menu button shows only while there is history to go back to.
        if (!QuizActivity.webView.canGoBack()) {
            QuizActivity.menuButton.setVisibility(View.INVISIBLE);
        }
        else
        {
            QuizActivity.menuButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link is consumed by returning true, so this one address is neither loaded nor
        // handed off and the current page stays.
        if (!url.equals("http://www.fiscal-portal.example/budget_2016/home.htm")) {
            if (url.equals("http://www.fiscal-portal.example/budget_2016/about_budget.html")) {
            }
            Uri pageUri = Uri.parse(url);
            String host = pageUri.getHost();
            // getHost is null for addresses without an authority, such as mailto links, and those
            // fall through to loadUrl.
            if (host != null && host.contains("facebook"))
            {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(i);
            }
            else if (host != null && host.contains("twitter"))
            {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(i);
            }
            else
            {
                // Loading here instead of returning false still keeps the page inside this view.
                view.loadUrl(url);
            }
        }
        return true;
    }
}
