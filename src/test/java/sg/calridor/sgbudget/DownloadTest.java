/*
 * Checks the read, video, quiz and menu tabs. A download started in the web view of each one must
 * launch an ACTION_VIEW intent whose data is the file address without the query flag.
 */
package sg.calridor.sgbudget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	private static final String FILE = "http://www.finance-portal.example/budget_2016/statement.pdf";

	private static void assertOpensOutside(WebView page) {
		// The listener gets the address with "?androidflag" appended. The assertion below expects
		// the flag stripped, so FILE + "?androidflag" must map back to FILE.
		shadowOf(page).getDownloadListener().onDownloadStart(FILE + "?androidflag", "android_device", "", "application/pdf", 10);
		Intent view = TestSupport.nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(FILE, view.getDataString());
	}

	@Test
	public void downloadsInEachTabGoToAnOutsideViewerWithoutTheFlag() {
		MainActivity read = TestSupport.tab(0, MainActivity.class);
		assertOpensOutside(MainActivity.contentWebView);
		// When a page load on the file address finishes, the read-tab activity is expected to
		// close.
		shadowOf(MainActivity.contentWebView).getWebViewClient().onPageFinished(MainActivity.contentWebView, FILE);
		assertTrue(read.isFinishing());
		TestSupport.tab(2, VODActivity.class);
		assertOpensOutside(VODActivity.webView);
		TestSupport.tab(3, QuizActivity.class);
		assertOpensOutside(QuizActivity.webView);
		TestSupport.tab(4, MenuActivity.class);
		assertOpensOutside(MenuActivity.webView);
	}
}
