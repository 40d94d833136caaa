/*
 * Checks that each tab's WebChromeClient opens a window the page asks for as a new WebView. That
 * view must be full size under the tab's given root layout and hidden when closed.
 */
package sg.calridor.sgbudget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupWindowTest {

	private static void assertPopUp(Activity tab, WebView page, int root) {
		WebChromeClient chrome = shadowOf(page).getWebChromeClient();
		// The chrome client hands back the new WebView by setting it on this transport in
		// message.obj, and getWebView then reads it.
		WebView.WebViewTransport transport = page.new WebViewTransport();
		Message message = Message.obtain(new Handler(Looper.getMainLooper()));
		message.obj = transport;
		// The arguments mean not a dialog and started by a user gesture; returning true means the
		// client took the request.
		assertTrue(chrome.onCreateWindow(page, false, true, message));
		WebView popUp = transport.getWebView();
		assertSame(tab.findViewById(root), popUp.getParent());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, popUp.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, popUp.getLayoutParams().height);
		chrome.onCloseWindow(popUp);
		assertEquals(View.GONE, popUp.getVisibility());
	}

	@Test
	public void aPageWindowOpensFullSizeOverThePageInEachTabAndClosesHidden() {
		assertPopUp(TestSupport.tab(0, MainActivity.class), MainActivity.contentWebView, R.id.RelativeLayout5);
		assertPopUp(TestSupport.tab(2, VODActivity.class), VODActivity.webView, R.id.RelativeLayout5);
		assertPopUp(TestSupport.tab(3, QuizActivity.class), QuizActivity.webView, R.id.RelativeLayout5);
		// The menu tab's root is r1, while the other three tabs use RelativeLayout5.
		assertPopUp(TestSupport.tab(4, MenuActivity.class), MenuActivity.webView, R.id.r1);
	}
}
