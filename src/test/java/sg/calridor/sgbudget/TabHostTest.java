/*
 * Drives the tab host activity through its five tabs with Robolectric. It checks each tab's label,
 * selected index, the index kept in the "ljq" shared preferences, and the activity run under the
 * tab. It also checks that tapping the current tab reloads its start page and hides its back or
 * logo view, and that a stored tab is reopened only on the first restart. The tests reach the host
 * and its widget through TabSample's static fields.
 */
package sg.calridor.sgbudget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sg.calridor.sgbudget.TestSupport.loaded;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabHostTest {
	private static final String PORTAL = "http://www.fiscal-portal.example/";

	/**
	 * Opens the same preferences file the tab host uses, so tests can seed and read "tabnum" and
	 * "isSubClass".
	 */
	private static SharedPreferences ljq() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ljq", Context.MODE_PRIVATE);
	}

	@Test
	public void showsTheFiveTabsEachRunningItsActivity() {
		TabSample sample = Robolectric.buildActivity(TabSample.class).setup().get();
		String[] labels = {"Read", "Process", "VOD", "Quiz", "Menu"};
		Class<?>[] activities = {MainActivity.class, AboutBudget.class, VODActivity.class, QuizActivity.class, MenuActivity.class};
		assertEquals(5, TabSample.tabWidget.getTabCount());
		for (int n = 1; n <= 5; n++) {
			// n runs from 1 to 5, so i visits tabs 1, 2, 3, 4 and then 0. The first click
			// therefore moves away from the tab shown at start, and tab 0 is checked after being
			// chosen by a click.
			int i = n % 5;
			View indicator = TabSample.tabWidget.getChildTabViewAt(i);
			assertEquals(labels[i], ((TextView) indicator.findViewById(R.id.title)).getText().toString());
			indicator.performClick();
			assertEquals(i, TabSample.tabHost.getCurrentTab());
			assertEquals(i, ljq().getInt("tabnum", -1));
			assertTrue(activities[i].isInstance(sample.getLocalActivityManager().getActivity(TabSample.tabHost.getCurrentTabTag())));
		}
	}

	private static View select(int tab) {
		View indicator = TabSample.tabWidget.getChildTabViewAt(tab);
		indicator.performClick();
		return indicator;
	}

	/**
	 * Makes the back view visible first, so the later check that a repeat tap hides it means
	 * something. The tab is already selected by select, so this click is a second tap on the
	 * current tab.
	 */
	private static void assertTapAgainReloads(View indicator, WebView page, View backButton, String startPage) {
		backButton.setVisibility(View.VISIBLE);
		indicator.performClick();
		assertEquals(startPage, loaded(page));
		assertEquals(View.INVISIBLE, backButton.getVisibility());
	}

	@Test
	public void tappingTheCurrentTabAgainReloadsItsStartPage() {
		// Builds a fresh tab host showing tab 0 before the other tabs are chosen by clicks.
		TestSupport.tab(0, MainActivity.class);
		View vod = select(2);
		assertTapAgainReloads(vod, VODActivity.webView, VODActivity.menuButton, PORTAL + "budget_2016/Videos.aspx");
		View quiz = select(3);
		assertTapAgainReloads(quiz, QuizActivity.webView, QuizActivity.menuButton, PORTAL + "budget_2016/BudgetQuiz.aspx");
		View menu = select(4);
		assertTapAgainReloads(menu, MenuActivity.webView, MenuActivity.logoView, PORTAL + "data/budget_2016/mobileapp/mb_menu.html");
		View read = select(0);
		assertTapAgainReloads(read, MainActivity.contentWebView, MainActivity.homeButton, PORTAL + "budget_2016/Home.aspx?printerfriendly=y");
	}

	@Test
	public void aRestartOpensOnTheStoredTabOnce() {
		// commit writes synchronously, so the stored tab and flag are in place before the activity
		// is built.
		ljq().edit().putBoolean("isSubClass", true).putInt("tabnum", 3).commit();
		Robolectric.buildActivity(TabSample.class).setup();
		assertEquals(3, TabSample.tabHost.getCurrentTab());
		// The default here is true, so this passes only if the first restart wrote false into
		// "isSubClass". The second restart then ignores the stored tab 3 and opens on tab 0.
		assertFalse(ljq().getBoolean("isSubClass", true));
		Robolectric.buildActivity(TabSample.class).setup();
		assertEquals(0, TabSample.tabHost.getCurrentTab());
	}
}
