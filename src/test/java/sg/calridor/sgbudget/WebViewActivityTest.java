/*
 * Checks the single-page WebViewActivity. Five section buttons load their pages and leave just one
 * button selected. A back button appears once the visited history allows going back. Refresh
 * clears the cache and reloads. A loading image animates during a load. Facebook links are
 * swallowed, while other links are left for the WebView to load.
 */
package sg.calridor.sgbudget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sg.calridor.sgbudget.TestSupport.loaded;
import static sg.calridor.sgbudget.TestSupport.tap;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
	/**
	 * Button ids in the same order as the pages in the test below.
	 */
	private static final int[] TABS = {R.id.btn_tab1, R.id.btn_tab2, R.id.btn_tab3, R.id.btn_tab4, R.id.btn_tab5};

	@Test
	public void sectionButtonsLoadTheirPagesAndMarkTheirsSelected() {
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
		WebView web = activity.findViewById(R.id.webview);
		assertEquals(PageSection.HOME.uri.toString(), loaded(web));
		assertTrue(activity.findViewById(R.id.btn_tab1).isSelected());
		// The fifth page is a literal URL rather than a PageSection entry.
		String[] pages = {PageSection.HOME.uri.toString(), PageSection.PROCESS.uri.toString(),
				PageSection.VIDEO.uri.toString(), PageSection.QUIZ.uri.toString(),
				"http://www.fiscal-portal.example/data/budget_2016/mobileapp/mb_menu.html"};
		// Starting at 4 means the first click moves the selection away from the first button,
		// which starts selected. Ending at 0 shows the first button can be selected again. The
		// inner loop checks that exactly the clicked button is selected.
		for (int i = 4; i >= 0; i--) {
			activity.findViewById(TABS[i]).performClick();
			assertEquals(pages[i], loaded(web));
			for (int j = 0; j < TABS.length; j++) {
				assertEquals(i == j, activity.findViewById(TABS[j]).isSelected());
			}
		}
	}

	@Test
	public void backShowsWithHistoryRefreshReloadsAndLoadingSpins() {
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
		WebView web = activity.findViewById(R.id.webview);
		WebViewClient client = shadowOf(web).getWebViewClient();
		View back = activity.findViewById(R.id.btn_back);
		// With no history yet, the back button starts hidden.
		assertEquals(View.INVISIBLE, back.getVisibility());
		shadowOf(web).pushEntryToHistory(PageSection.HOME.uri.toString());
		shadowOf(web).pushEntryToHistory(PageSection.VIDEO.uri.toString());
		// With two entries pushed, the history update callback alone makes the back button
		// visible, and its click returns to the home page.
		client.doUpdateVisitedHistory(web, PageSection.VIDEO.uri.toString(), false);
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		assertEquals(PageSection.HOME.uri.toString(), web.getUrl());

		activity.findViewById(R.id.btn_refresh).performClick();
		// Refresh both clears the cache and reloads exactly once.
		assertTrue(shadowOf(web).wasClearCacheCalled());
		assertEquals(1, shadowOf(web).getReloadInvocations());

		ImageView loading = activity.findViewById(R.id.img_loading);
		client.onPageStarted(web, PageSection.VIDEO.uri.toString(), null);
		// Page start puts an AnimationDrawable on the loading image and runs it. Page finish
		// removes the drawable altogether.
		assertTrue(((AnimationDrawable) loading.getDrawable()).isRunning());
		client.onPageFinished(web, PageSection.VIDEO.uri.toString());
		assertNull(loading.getDrawable());
	}

	@Test
	public void facebookLinksAreDroppedAndOthersLoadByDefault() {
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
		WebView web = activity.findViewById(R.id.webview);
		// True means the client handled the Facebook link, so it never loads. False for the quiz
		// page and the mailto link leaves them to the WebView's default loading.
		assertTrue(tap(web, "https://www.facebook.com/SGBudget"));
		assertFalse(tap(web, PageSection.QUIZ.uri.toString()));
		assertFalse(tap(web, "mailto:press@finance-portal.example"));
	}
}
