/*
 * Tests the menu tab, index 4, with StandInBackend started before each test. The info link opens a
 * dialog: its first four buttons switch to tabs 0 to 3, and its fifth button and back image close
 * it. The tests also cover which links leave the app and when the back logo shows.
 */
package sg.calridor.sgbudget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sg.calridor.sgbudget.TestSupport.loaded;
import static sg.calridor.sgbudget.TestSupport.nextStarted;
import static sg.calridor.sgbudget.TestSupport.tap;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class MenuTabTest {
	static final String MENU = "http://www.finance-portal.example/data/budget_2016/mobileapp/mb_menu.html";
	static final String INFO = "http://www.finance-portal.example/info.html";
	static final String NEWS = "http://www.finance-portal.example/budget_2016/news.html";

	private MenuActivity menu;

	@Before
	public void openTheMenuTab() throws Exception {
		StandInBackend.start();
		menu = TestSupport.tab(4, MenuActivity.class);
	}

	@Test
	public void infoOpensTheDialogWhoseButtonsSwitchTabsOrCancel() {
		int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
		// The dialog is reopened each round, since every button click is expected to dismiss it.
		for (int tab = 0; tab < 4; tab++) {
			assertTrue(tap(MenuActivity.webView, INFO));
			Dialog dialog = MenuActivity.dialog;
			assertTrue(dialog.isShowing());
			dialog.findViewById(buttons[tab]).performClick();
			assertFalse(dialog.isShowing());
			assertEquals(tab, TabSample.tabHost.getCurrentTab());
		}
		tap(MenuActivity.webView, INFO);
		MenuActivity.dialog.findViewById(R.id.button5).performClick();
		assertFalse(MenuActivity.dialog.isShowing());
		// button5 only cancels, so the tab stays at 3, where the last loop round left it.
		assertEquals(3, TabSample.tabHost.getCurrentTab());

		tap(MenuActivity.webView, INFO);
		// While the dialog is open, imageView4 is expected to be hidden, and the back image must
		// show it again.
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.imageView4).getVisibility());
		MenuActivity.dialog.findViewById(R.id.imageViewBack).performClick();
		assertFalse(MenuActivity.dialog.isShowing());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.imageView4).getVisibility());
	}

	@Test
	public void socialAndPdfLinksOpenOutsideAndOthersLoadInPlace() {
		WebView web = MenuActivity.webView;
		assertEquals(MENU, loaded(web));
		for (String outside : new String[] {"https://www.facebook.com/SGBudget", "https://twitter.com/SGBudget",
				"http://www.finance-portal.example/budget_2016/statement.pdf"}) {
			TestSupport.assertOpensOutside(web, outside);
		}
		// Here a mailto link is loaded in the web view like any other page, unlike the read tab,
		// which starts a send intent for it.
		for (String inPlace : new String[] {NEWS, "mailto:press@finance-portal.example"}) {
			tap(web, inPlace);
			assertNull(nextStarted());
			assertEquals(inPlace, loaded(web));
		}
	}

	@Test
	public void theBackLogoShowsWithHistoryButNeverOnTheMenuPage() {
		WebView web = MenuActivity.webView;
		WebViewClient client = shadowOf(web).getWebViewClient();
		View logo = menu.findViewById(R.id.imageView2);
		View progress = menu.findViewById(R.id.progressBar1);
		TestSupport.assertProgressWhileLoading(web, progress, MENU);
		assertEquals(View.INVISIBLE, logo.getVisibility());

		// With NEWS then MENU in history, back is possible, yet the logo stays hidden because the
		// page is the menu page.
		shadowOf(web).pushEntryToHistory(NEWS);
		shadowOf(web).pushEntryToHistory(MENU);
		client.onPageFinished(web, MENU);
		assertEquals(View.INVISIBLE, logo.getVisibility());
		// Replacing "info" with "faq" in INFO gives a page other than the menu, and on that page
		// the logo must show.
		TestSupport.assertBackShowsWithHistory(web, logo, MENU, INFO.replace("info", "faq"));
		menu.findViewById(R.id.imageView4).performClick();
		// Clicking imageView4 triggers exactly one reload of the web view.
		assertEquals(1, shadowOf(web).getReloadInvocations());
	}
}
