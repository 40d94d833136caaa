/*
 * Passes any download the quiz web view starts to another app. It removes every "?androidflag"
 * from the address, so "a.pdf?androidflag" becomes "a.pdf", opens the result with an ACTION_VIEW
 * intent and sets QuizActivity.defaultTab to 2.
 */
package sg.calridor.sgbudget;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class QuizDownloadListener implements DownloadListener {
    final QuizActivity activity;

    QuizDownloadListener(QuizActivity quizActivity)
    {
        this.activity = quizActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        String finalURL = url.replace("?androidflag", "");
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(finalURL));
        activity.startActivity(i);
        QuizActivity.defaultTab = 2;
    }
}
