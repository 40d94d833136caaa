/*
 * Tests MainActivity as the read tab, index 0, and as a content page built from a "url" extra. It
 * covers the home load, the progress and back images, and mailto links turned into send intents.
 * It also checks which links open outside, the reload image and back on a content page, the
 * androidflag query added to quiz and feedback addresses, and share pages shown in the second web
 * view with a loading dialog.
 */
package sg.calridor.sgbudget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sg.calridor.sgbudget.TestSupport.loaded;
import static sg.calridor.sgbudget.TestSupport.nextStarted;
import static sg.calridor.sgbudget.TestSupport.tap;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReadTabTest {
	static final String HOME = "http://www.portal.example/budget_2016/Home.aspx?printerfriendly=y";
	static final String PAGE = "http://www.portal.example/budget_2016/news.html";

	/**
	 * Builds MainActivity outside the tab host, with only the url extra, the way content pages are
	 * opened.
	 */
	static MainActivity contentPage(String url) {
		return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("url", url)).setup().get();
	}

	@Test
	public void loadsHomeWithBackOnlyWhileThereIsHistoryAndProgressWhileLoading() {
		MainActivity read = TestSupport.tab(0, MainActivity.class);
		WebView web = MainActivity.contentWebView;
		View back = read.findViewById(R.id.imageView2);
		View progress = read.findViewById(R.id.progressBar1);
		assertEquals(HOME, loaded(web));
		// setProxy is expected to return false for this host and port under Robolectric.
		assertFalse(ProxyConfigurator.setProxy(read, "proxy.intranet.example", 8080));

		TestSupport.assertProgressWhileLoading(web, progress, HOME);
		assertEquals(View.INVISIBLE, back.getVisibility());

		shadowOf(web).pushEntryToHistory(HOME);
		TestSupport.assertBackShowsWithHistory(web, back, HOME, PAGE);
	}

	/**
	 * The tap must be reported as handled and start one ACTION_SEND intent, whose EXTRA_EMAIL is
	 * an array holding just the recipient.
	 */
	private static void assertMail(String link, String to, String subject, String body) {
		assertTrue(tap(MainActivity.contentWebView, link));
		Intent mail = nextStarted();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {to}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(subject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(body, mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void mailtoLinksOpenTheComposerWithWhatTheLinkGives() {
		TestSupport.tab(0, MainActivity.class);
		assertMail("mailto:press@finance-portal.example", "press@finance-portal.example", "", "");
		assertMail("mailto:press@finance-portal.example?subject=Budget%20Feedback&body=Hello%20there",
				"press@finance-portal.example", "Budget Feedback", "Hello there");
		// With no recipient, EXTRA_EMAIL holds one empty string rather than being empty, and %20
		// is decoded, so Budget%202013 becomes Budget 2013.
		assertMail("mailto:?subject=Budget%202013&body=Read%20this", "", "Budget 2013", "Read this");
	}

	@Test
	public void documentsAndSocialPagesOpenOutsideAndOtherLinksLoadInPlace() {
		TestSupport.tab(0, MainActivity.class);
		WebView web = MainActivity.contentWebView;
		for (String outside : new String[] {"http://www.portal.example/budget_2016/speech.pdf",
				"http://www.portal.example/budget_2016/annex.doc", "https://www.facebook.com/SGBudget",
				"https://twitter.com/SGBudget"}) {
			TestSupport.assertOpensOutside(web, outside);
		}
		// An address on another host also loads in the tab, so a different host alone does not
		// send a link outside.
		for (String inPlace : new String[] {PAGE, "http://mof.sg/x"}) {
			tap(web, inPlace);
			assertNull(nextStarted());
			assertEquals(inPlace, loaded(web));
		}
	}

	@Test
	public void contentPageShowsItsReloadImageAndBackClosesAtItsStart() {
		MainActivity page = contentPage(PAGE);
		WebView web = MainActivity.contentWebView;
		assertEquals(PAGE, loaded(web));
		View reload = page.findViewById(R.id.imageView4);
		assertEquals(View.VISIBLE, reload.getVisibility());
		// Moving to HOME first shows that reload goes back to the content page's own address, not
		// the current one.
		web.loadUrl(HOME);
		reload.performClick();
		assertEquals(PAGE, loaded(web));
		assertEquals(1, shadowOf(web).getReloadInvocations());

		// With PAGE then HOME in history, the first back goes to PAGE and is consumed, and the
		// second back, at the start, finishes the activity.
		shadowOf(web).pushEntryToHistory(PAGE);
		shadowOf(web).pushEntryToHistory(HOME);

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(page.isFinishing());
		assertEquals(PAGE, web.getUrl());
		page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(page.isFinishing());
	}

	@Test
	public void quizAndFeedbackPagesGetTheFlagBeforeAnyFragment() {
		String base = "http://www.portal.example/budget_2016/";
		// Each pair gives the page and then the address expected. The flag joins with ? when there
		// is no query and with & when there is one, and it goes before a # fragment:
		// feedback.html#form becomes feedback.html?androidflag#form.
		String[][] cases = {
				{"BudgetQuiz.aspx", "BudgetQuiz.aspx?androidflag"},
				{"QuizAttempt.aspx?week=2", "QuizAttempt.aspx?week=2&androidflag"},
				{"feedback.html#form", "feedback.html?androidflag#form"},
				{"BudgetQuiz.aspx?week=1#top", "BudgetQuiz.aspx?week=1&androidflag#top"}};
		for (String[] one : cases) {
			contentPage(base + one[0]);
			assertEquals(base + one[1], loaded(MainActivity.contentWebView));
		}
	}

	@Test
	public void sharePagesOpenInTheSecondViewWhichShowsLoading() {
		String share = "https://www.facebook.com/sharer.php?u=budget";
		MainActivity page = contentPage(share);
		WebView second = page.findViewById(R.id.content_webview2);
		// For a share address, the static contentWebView is expected to be the second view,
		// content_webview2.
		assertEquals(second, MainActivity.contentWebView);
		assertEquals(View.VISIBLE, second.getVisibility());
		assertEquals(share, loaded(second));
		WebViewClient client = shadowOf(second).getWebViewClient();
		assertTrue(client instanceof QuizPageClient);
		client.onPageStarted(second, share, null);
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals("Loading...", shadowOf(loading).getMessage());
		// A second onPageStarted must not leave any dialog showing after the page finishes, so
		// both the first dialog and the latest one are checked hidden.
		client.onPageStarted(second, share, null);
		client.onPageFinished(second, share);
		assertFalse(loading.isShowing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Back with history goes back inside the second view instead of finishing the activity.
		shadowOf(second).pushEntryToHistory(share);
		shadowOf(second).pushEntryToHistory(PAGE);
		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(page.isFinishing());
		assertEquals(share, second.getUrl());
	}
}
