/*
 * Switches the tab host to the menu tab and passes a link to its WebViewClient. It then waits
 * until StandInBackend has one more page-click post, whose page_id is the link and whose type is
 * ANDROID.
 */
package sg.calridor.sgbudget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebViewClient;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class PageClickLogTest {

	@Test
	public void aLinkTappedInTheMenuTabIsPosted() throws Exception {
		StandInBackend.start();
		Robolectric.buildActivity(TabSample.class).setup();
		TabSample.tabHost.setCurrentTab(4);
		// The count is taken first because earlier posts may already be recorded; the new post is
		// the one at index before.
		int before = StandInBackend.received(StandInBackend.PAGE_CLICK_PATH).size();
		String link = "http://www.finance-portal.example/budget_2016/news.html";
		WebViewClient client = shadowOf(MenuActivity.webView).getWebViewClient();
		client.shouldOverrideUrlLoading(MenuActivity.webView, link);

		List<StandInBackend.Received> received = TestSupport.awaitReceived(StandInBackend.PAGE_CLICK_PATH, before + 1);
		assertEquals(link, received.get(before).fields.get("page_id"));
		assertEquals("ANDROID", received.get(before).fields.get("type"));
	}
}
