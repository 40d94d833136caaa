/*
 * Checks the video tab's page: its start URL, the progress bar during a load, two back images that
 * step back through history, and a reload image. It also checks that tapped links load inside the
 * WebView. Finally, a certificate error is cancelled in both the video and read tabs, with no
 * other activity started.
 */
package sg.calridor.sgbudget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sg.calridor.sgbudget.TestSupport.loaded;

import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VodTabTest {
	static final String VIDEOS = "http://www.finance-portal.example/budget_2016/Videos.aspx";
	static final String CLIP = "http://www.finance-portal.example/budget_2016/Video.aspx?id=3";

	@Test
	public void loadsTheVideosWithBackImagesReloadAndProgress() {
		VODActivity vod = TestSupport.tab(2, VODActivity.class);
		WebView web = VODActivity.webView;
		View progress = vod.findViewById(R.id.progressBar1);
		assertEquals(VIDEOS, loaded(web));
		TestSupport.assertProgressWhileLoading(web, progress, VIDEOS);

		// Each pass pushes a fresh pair of entries, so both back images start from the same
		// history, with the clip after the video list.
		for (int back : new int[] {R.id.imageView3, R.id.imageView2}) {
			shadowOf(web).pushEntryToHistory(VIDEOS);
			shadowOf(web).pushEntryToHistory(CLIP);
			vod.findViewById(back).performClick();
			assertEquals(VIDEOS, web.getUrl());
		}
		vod.findViewById(R.id.imageView4).performClick();
		assertEquals(1, shadowOf(web).getReloadInvocations());
		// The client answers true yet loads the clip itself, so the link stays inside this
		// WebView.
		assertTrue(TestSupport.tap(web, CLIP));
		assertEquals(CLIP, loaded(web));
		String mail = "mailto:press@finance-portal.example";
		// A client built directly on the activity loads even a mailto link in the page instead of
		// handing it to another app.
		assertTrue(new VodPageWebViewClient(vod).shouldOverrideUrlLoading(web, mail));
		assertEquals(mail, loaded(web));
	}

	private static boolean cancelsCertificateError(WebView page) {
		boolean[] cancelled = {false};
		// Only cancel is overridden, and it sets a flag so the test can tell whether the client
		// refused the error. A null SslError is passed to the client.
		SslErrorHandler handler = new SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		};
		shadowOf(page).getWebViewClient().onReceivedSslError(page, handler, null);
		return cancelled[0];
	}

	@Test
	public void pagesWithCertificateErrorsAreNotLoaded() {
		TestSupport.tab(2, VODActivity.class);
		assertTrue(cancelsCertificateError(VODActivity.webView));
		TestSupport.tab(0, MainActivity.class);
		assertTrue(cancelsCertificateError(MainActivity.contentWebView));
		// Neither error led to another activity being started.
		assertNull(TestSupport.nextStarted());
	}
}
