/*
 * Resets the quiz web view: it clears the cache, including disk files, reloads, and then loads
 * QuizActivity.pendingUrl, which takes over from the reload.
 */
package sg.calridor.sgbudget;

import android.view.View;

class QuizHomeClickListener implements View.OnClickListener {
    final QuizActivity activity;

    QuizHomeClickListener(QuizActivity quizActivity) {
        this.activity = quizActivity;
    }

    @Override
    public void onClick(View view) {
        QuizActivity.webView.clearCache(true);
        QuizActivity.webView.reload();
        QuizActivity.webView.loadUrl(QuizActivity.pendingUrl);
    }
}
