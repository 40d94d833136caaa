package sg.calridor.sgbudget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.security.Permission;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInBackend;

/** What the tests share: the tab host, the WebView's part, the stand-in and the restarts' exit. */
final class TestSupport {

	static List<StandInBackend.Received> awaitReceived(String path, int count) throws Exception {
		StandInBackend.start();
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
		return type.cast(sample.getLocalActivityManager().getActivity(TabSample.tabHost.getCurrentTabTag()));
	}

	/** A link tapped in the page, handed to the view's WebViewClient as the WebView would. */
	static boolean tap(WebView view, String url) {
		return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
	}

	static String loaded(WebView view) {
		return shadowOf(view).getLastLoadedUrl();
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs an action that ends the process; answers whether it called System.exit. */
	static boolean exits(Runnable action) {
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
			System.setSecurityManager(null);
		}
	}
}
