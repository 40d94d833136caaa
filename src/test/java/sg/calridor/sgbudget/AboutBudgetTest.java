/*
 * Taps the first child of the tab 1 screen and expects MainActivity to be started. It then builds
 * that activity from the captured intent and checks that its web view loaded the about-budget
 * address.
 */
package sg.calridor.sgbudget;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutBudgetTest {

	@Test
	public void theContentButtonShowsTheAboutBudgetPage() {
		AboutBudget about = TestSupport.tab(1, AboutBudget.class);
		// This is the root of the inflated layout, which is the first child of the window's
		// content frame.
		ViewGroup screen = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		screen.getChildAt(0).performClick();
		Intent page = TestSupport.nextStarted();
		assertEquals(MainActivity.class.getName(), page.getComponent().getClassName());
		Robolectric.buildActivity(MainActivity.class, page).setup();
		assertEquals("http://www.finance-portal.example/budget_2016/about_budget.html", TestSupport.loaded(MainActivity.contentWebView));
	}
}
