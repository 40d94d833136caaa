package sg.calridor.sgbudget;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part of a tab host: Robolectric's own TabHost shadows neither put the indicators in
 * the TabWidget nor start a tab's activity. These let the framework's TabHost run, and start each
 * tab's activity the way the platform's LocalActivityManager does, one per id.
 */
public class HostShims {

	@Implements(TabHost.class)
	public static class TabHostShim extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShim {
	}

	@Implements(TabActivity.class)
	public static class TabActivityShim extends ShadowActivity {
	}

	@Implements(LocalActivityManager.class)
	public static class LocalActivityManagerShim {
		/**
		 * Keyed by tab id, so returning to a tab reuses its activity instead of building another.
		 */
		private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			ActivityController<? extends Activity> controller = started.get(id);
			if (controller == null) {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				// Brought up to resumed before its window is handed to the host.
				controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
				started.put(id, controller);
			}
			return controller.get().getWindow();
		}

		@Implementation
		protected Activity getActivity(String id) {
			ActivityController<? extends Activity> controller = started.get(id);
			// An id that was never started gives null.
			return controller == null ? null : controller.get();
		}
	}
}
