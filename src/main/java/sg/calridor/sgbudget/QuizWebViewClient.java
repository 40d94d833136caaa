/*
 * Simpler quiz web view client. It shows the activity's progress bar when a page starts, hides it
 * when the page finishes and keeps every link inside the same view. Unlike QuizPageWebViewClient,
 * it leaves the menu button alone and opens no external apps.
 */
package sg.calridor.sgbudget;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class QuizWebViewClient extends WebViewClient {
    final QuizActivity activity;

    QuizWebViewClient(QuizActivity quizActivity)
    {
        this.activity = quizActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        activity.progressBar.setVisibility(View.INVISIBLE);
        if (url.equals("http://www.fiscal-portal.example/budget_2016//feedback.html")) {

        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // The site's home address is swallowed: returning true without a load leaves the current
        // page showing.
        if (!url.equals("http://www.fiscal-portal.example/budget_2016/home.htm"))
        {
            if (url.equals("http://www.fiscal-portal.example/budget_2016/about_budget.html"))
            {

            }
            view.loadUrl(url);
        }
        return true;
    }
}
