/*
 * Drives each tab's WebChromeClient through showing and hiding a full-screen video view. Showing
 * must put the view in place of the activity's content. Hiding must restore the page and call the
 * custom-view callback only once. The Done button, the back key and onPause must each exit and
 * restart the right activity: MainActivity with the launch address, or TabSample on the tab that
 * was showing. The xhdpi qualifier fixes the density behind the button's text size.
 */
package sg.calridor.sgbudget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sg.calridor.sgbudget.TestSupport.exits;
import static sg.calridor.sgbudget.TestSupport.loaded;
import static sg.calridor.sgbudget.TestSupport.nextStarted;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInBackend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class FullscreenVideoTest {

	/** The WebView hands over its video view; answers the Done button shown with it. */
	static Button showVideo(Activity owner, WebView page) {
		FrameLayout frame = TestSupport.videoFrame(owner);
		shadowOf(page).getWebChromeClient().onShowCustomView(frame, () -> { });
		assertSame(frame, ((ViewGroup) owner.findViewById(android.R.id.content)).getChildAt(0));
		// After onShowCustomView, the Done button is expected to be the frame's second child.
		Button done = (Button) frame.getChildAt(1);
		assertEquals("Done", done.getText().toString());
		// Text size is compared in pixels against size30dp, so the expected number depends on the
		// xhdpi density set on the class.
		assertEquals(owner.getResources().getDimensionPixelSize(R.dimen.size30dp), done.getTextSize(), 0f);
		return done;
	}

	@Test
	public void videoWithoutAFocusedChildEndsBackOnThePageAndTellsTheWebViewOnce() {
		MainActivity read = TestSupport.tab(0, MainActivity.class);
		MainActivity1 videos = Robolectric.buildActivity(MainActivity1.class).setup().get();
		Object[][] pages = {{read, MainActivity.contentWebView}, {videos, videos.webView1},
				{TestSupport.tab(2, VODActivity.class), VODActivity.webView},
				{TestSupport.tab(3, QuizActivity.class), QuizActivity.webView},
				{TestSupport.tab(4, MenuActivity.class), MenuActivity.webView}};
		for (Object[] one : pages) {
			Activity owner = (Activity) one[0];
			WebView page = (WebView) one[1];
			FrameLayout frame = new FrameLayout(owner);
			// This plain child holds no focus, which is the case the test name covers.
			frame.addView(new View(owner));
			// An array lets the lambda count calls; the second onHideCustomView must not add to
			// the count.
			int[] told = {0};
			shadowOf(page).getWebChromeClient().onShowCustomView(frame, () -> told[0]++);
			ViewGroup content = owner.findViewById(android.R.id.content);
			assertSame(frame, content.getChildAt(0));
			shadowOf(page).getWebChromeClient().onHideCustomView();
			shadowOf(page).getWebChromeClient().onHideCustomView();
			assertEquals(1, told[0]);
			assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());
			// The page's own web view must be back inside the restored content.
			assertSame(page, content.getChildAt(0).findViewById(page.getId()));
		}
	}

	/**
	 * Takes the next started intent, checks that it targets MainActivity and builds that activity
	 * from it, the way the system would after the old one exits.
	 */
	private static MainActivity restarted() {
		Intent restart = nextStarted();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, restart).setup().get();
	}

	@Test
	public void readTabDoneBackAndLeavingRestartIntoTheLaunchAddress() {
		// The field is static and set before the tab opens, and each restart below must carry this
		// value as its "url" extra.
		MainActivity.launchUrl = "2013";
		MainActivity read = TestSupport.tab(0, MainActivity.class);
		Button done = showVideo(read, MainActivity.contentWebView);
		// Done, back and onPause are each expected to make exits report true and to start
		// MainActivity again.
		assertTrue(exits(done::performClick));
		MainActivity again = restarted();
		assertEquals("2013", again.getIntent().getStringExtra("url"));

		showVideo(again, MainActivity.contentWebView);
		assertTrue(exits(() -> again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
		assertEquals("2013", restarted().getIntent().getStringExtra("url"));
		// A fresh MainActivity with no intent extras still restarts with the launch address.
		MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
		showVideo(third, MainActivity.contentWebView);
		assertTrue(exits(third::onPause));
		assertEquals("2013", restarted().getIntent().getStringExtra("url"));
	}

	@Test
	public void quizTabDoneRestartsTheReadActivity() {
		QuizActivity quiz = TestSupport.tab(3, QuizActivity.class);
		assertTrue(exits(showVideo(quiz, QuizActivity.webView)::performClick));
		// The quiz tab restarts the read activity, with QuizActivity.budgetYear as its address.
		assertEquals(QuizActivity.budgetYear, restarted().getIntent().getStringExtra("url"));
	}

	@Test
	public void vodTabDoneRestartsTheTabHostOnTheVodTab() {
		VODActivity vod = TestSupport.tab(2, VODActivity.class);
		assertTrue(exits(showVideo(vod, VODActivity.webView)::performClick));
		assertEquals(TabSample.class.getName(), nextStarted().getComponent().getClassName());
		Robolectric.buildActivity(TabSample.class).setup();
		// Index 2 is the video tab, which is the tab that showed the video.
		assertEquals(2, TabSample.tabHost.getCurrentTab());
	}

	@Test
	public void menuTabDoneRestartsTheTabHostOnTheMenuTabAtTheSamePage() throws Exception {
		StandInBackend.start();
		MenuActivity menu = TestSupport.tab(4, MenuActivity.class);
		String page = "http://www.finance-portal.example/budget_2016/news.html";
		// Moves off the menu page first, so the test can check that the restart returns to this
		// page and not to the menu.
		TestSupport.tap(MenuActivity.webView, page);
		assertTrue(exits(showVideo(menu, MenuActivity.webView)::performClick));
		assertEquals(TabSample.class.getName(), nextStarted().getComponent().getClassName());
		Robolectric.buildActivity(TabSample.class).setup();
		assertEquals(4, TabSample.tabHost.getCurrentTab());
		assertEquals(page, loaded(MenuActivity.webView));
	}
}
