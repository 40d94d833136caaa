/*
 * Re-tap handler for the quiz tab: loads the quiz start page in QuizActivity's static web view and
 * hides its menu button.
 */
package sg.calridor.sgbudget;

import android.view.View;

class QuizTabClickListener implements View.OnClickListener
{
    final TabChangeListener parent;

    QuizTabClickListener(TabChangeListener tabChangeListener) { this.parent = tabChangeListener; }

  @Override
  public void onClick(View view)
  {
    QuizActivity.webView.loadUrl("http://www.fiscal-portal.example/budget_2016/BudgetQuiz.aspx");
    QuizActivity.menuButton.setVisibility(View.INVISIBLE);
  }
}
