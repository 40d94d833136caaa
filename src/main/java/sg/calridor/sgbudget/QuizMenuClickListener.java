/*
 * Steps the static quiz web view back one page; goBack does nothing when there is no history.
 */
package sg.calridor.sgbudget;

import android.view.View;

class QuizMenuClickListener implements View.OnClickListener {
    final QuizActivity activity;

    QuizMenuClickListener(QuizActivity quizActivity)
    {
        this.activity = quizActivity;
    }

    @Override
    public void onClick(View v)
    {
        QuizActivity.webView.goBack();
    }
}
