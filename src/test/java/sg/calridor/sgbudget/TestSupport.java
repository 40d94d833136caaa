package sg.calridor.sgbudget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.security.Permission;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInBackend;

/** What the tests share: the tab host, the WebView's part, the stand-in and the restarts' exit. */
final class TestSupport {

	static List<StandInBackend.Received> awaitReceived(String path, int count) throws Exception {
		StandInBackend.start();
		// Polls every 20 ms for up to 15 s and idles the main looper each round so posted work can
		// send. Stored POSTs are never cleared, so count includes those from earlier tests.
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			List<StandInBackend.Received> received = StandInBackend.received(path);
			if (received.size() >= count) return received;
		}
		throw new AssertionError("the stand-in received no " + path + " number " + count);
	}

	/** Starts the tab host and selects a tab; answers that tab's activity. */
	static <T extends Activity> T tab(int index, Class<T> type) {
		TabSample sample = Robolectric.buildActivity(TabSample.class).setup().get();
		TabSample.tabHost.setCurrentTab(index);
		// type.cast throws ClassCastException if the tab at index runs another activity.
		return type.cast(sample.getLocalActivityManager().getActivity(TabSample.tabHost.getCurrentTabTag()));
	}

	/** A link tapped in the page, handed to the view's WebViewClient as the WebView would. */
	static boolean tap(WebView view, String url) {
		return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
	}

	/** A tapped link that goes to an outside app and leaves the page as it was. */
	static void assertOpensOutside(WebView view, String url) {
		String before = loaded(view);
		assertTrue(tap(view, url));
		Intent outside = nextStarted();
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals(url, outside.getDataString());
		// The page stays the same, so the client handled the URL instead of loading it.
		assertEquals(before, loaded(view));
	}

	/** The progress bar shows from the page's start until it has finished. */
	static void assertProgressWhileLoading(WebView view, View progress, String url) {
		WebViewClient client = shadowOf(view).getWebViewClient();
		client.onPageStarted(view, url, null);
		assertEquals(View.VISIBLE, progress.getVisibility());
		client.onPageFinished(view, url);
		assertEquals(View.INVISIBLE, progress.getVisibility());
	}

	/** A page finished with history shows the back button, whose click goes back to the previous page. */
	static void assertBackShowsWithHistory(WebView view, View back, String previous, String page) {
		// previous must already be in the view's history for the back click to land on it.
		shadowOf(view).pushEntryToHistory(page);
		shadowOf(view).getWebViewClient().onPageFinished(view, page);
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		assertEquals(previous, view.getUrl());
	}

	/** The view a WebView hands over for full-screen video: a frame with a focused child. */
	static FrameLayout videoFrame(Activity owner) {
		FrameLayout frame = new FrameLayout(owner);
		View video = new View(owner);
		// Without this, requestFocus in touch mode leaves the child unfocused.
		video.setFocusableInTouchMode(true);
		frame.addView(video);
		video.requestFocus();
		return frame;
	}

	static String loaded(WebView view) {
		return shadowOf(view).getLastLoadedUrl();
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs an action that ends the process; answers whether it called System.exit. */
	static boolean exits(Runnable action) {
		// checkPermission allows everything, so only System.exit is refused. The SecurityException
		// it throws marks the exit.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
			return false;
		} catch (SecurityException exited) {
			return true;
		} finally {
			// Cleared in finally so that a failing action does not leave exits refused for later
			// tests.
			System.setSecurityManager(null);
		}
	}
}
