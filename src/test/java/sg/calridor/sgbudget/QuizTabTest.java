/*
 * Tests the quiz tab, index 3. It loads the quiz page first and shows progress while loading. Back
 * shows only when there is history, and imageView4 reloads the page. Social links open outside, a
 * tap on the home page is swallowed, and other links load in place.
 */
package sg.calridor.sgbudget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sg.calridor.sgbudget.TestSupport.loaded;
import static sg.calridor.sgbudget.TestSupport.nextStarted;
import static sg.calridor.sgbudget.TestSupport.tap;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizTabTest {
	static final String QUIZ = "http://www.finance-portal.example/budget_2016/BudgetQuiz.aspx";
	static final String WEEK = "http://www.fiscal-portal.example/budget_2016/QuizAttempt.aspx?week=2";

	@Test
	public void loadsTheQuizWithBackWhileThereIsHistoryAndReload() {
		QuizActivity quiz = TestSupport.tab(3, QuizActivity.class);
		WebView web = QuizActivity.webView;
		View back = quiz.findViewById(R.id.imageView2);
		View progress = quiz.findViewById(R.id.progressBar1);
		assertEquals(QUIZ, loaded(web));

		TestSupport.assertProgressWhileLoading(web, progress, QUIZ);
		assertEquals(View.INVISIBLE, back.getVisibility());

		shadowOf(web).pushEntryToHistory(QUIZ);
		TestSupport.assertBackShowsWithHistory(web, back, QUIZ, WEEK);

		quiz.findViewById(R.id.imageView4).performClick();
		assertEquals(1, shadowOf(web).getReloadInvocations());
	}

	@Test
	public void socialLinksOpenOutsideHomeIsNotLoadedAndOthersLoadInPlace() {
		TestSupport.tab(3, QuizActivity.class);
		WebView web = QuizActivity.webView;
		TestSupport.assertOpensOutside(web, "https://www.facebook.com/SGBudget");
		TestSupport.assertOpensOutside(web, "https://twitter.com/SGBudget");
		// tap returns true for the home link, yet the page stays on QUIZ, so the link is swallowed
		// rather than loaded.
		assertTrue(tap(web, "http://www.fiscal-portal.example/budget_2016/home.htm"));
		assertEquals(QUIZ, loaded(web));
		// WEEK is on a different host from QUIZ, yet it loads in the tab without starting an
		// activity.
		tap(web, WEEK);
		assertNull(nextStarted());
		assertEquals(WEEK, loaded(web));
	}
}
