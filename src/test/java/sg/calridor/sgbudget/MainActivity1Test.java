/*
 * Checks MainActivity1's web view. It loads inline HTML that frames the videos page in a 1100 by
 * 1500 px iframe and swallows taps on other links. It shows a full-screen video in place of the
 * content while hiding videoContainer. On back it starts a new MainActivity1 and finishes itself.
 */
package sg.calridor.sgbudget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {

	@Test
	public void videosPageInAnIframeWithFullScreenVideoAndBackStartingAfresh() {
		MainActivity1 activity = Robolectric.buildActivity(MainActivity1.class).setup().get();
		WebView web = activity.findViewById(R.id.webView1);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data
				.contains("<iframe width=\"1100px\" height=\"1500px\" src=\"http://media.vendor.example/mb_budget_videos.html\""));
		// tap is expected to report the link as handled, with no address load following.
		assertTrue(TestSupport.tap(web, "http://media.vendor.example/other.html"));
		assertEquals(null, TestSupport.loaded(web));

		FrameLayout frame = TestSupport.videoFrame(activity);
		shadowOf(web).getWebChromeClient().onShowCustomView(frame, () -> { });
		assertSame(frame, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(View.GONE, activity.videoContainer.getVisibility());

		// Back while the video is showing restarts the activity rather than just closing the
		// video.
		activity.onBackPressed();
		assertEquals(MainActivity1.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
