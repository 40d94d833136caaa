/*
 * Uses Robolectric screen qualifiers to check that tablet sizes pick tablet layouts. It covers the
 * back image heights in the tabs, the range of the reported screen diagonal, the Process tab's
 * first button text size, and the menu dialog. That dialog has five buttons carrying listeners for
 * the first four tabs and for dismissal. A 960 by 600 dp screen gets 72-pixel images, and a 1280
 * by 800 dp screen gets a 96-pixel menu image.
 */
package sg.calridor.sgbudget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class TabletLayoutTest {

	/**
	 * Reads the height from the layout params, which is in pixels. At mdpi one dp is one pixel, so
	 * the expected values read the same in either unit.
	 */
	private static int backImageHeight(Activity activity) {
		return activity.findViewById(R.id.imageView2).getLayoutParams().height;
	}

	@Test
	@Config(qualifiers = "w960dp-h600dp-mdpi")
	public void aSevenInchTabletTakesTheTabletLayoutsAndDialog() {
		assertEquals(72, backImageHeight(TestSupport.tab(0, MainActivity.class)));
		// At mdpi (160 dpi), 960 by 600 dp is about 1132 px across, roughly 7.1 inches, which
		// falls inside the asserted range.
		assertTrue(MainActivity.screenDiagonal > 6 && MainActivity.screenDiagonal <= 8);
		assertEquals(72, backImageHeight(TestSupport.tab(2, VODActivity.class)));
		assertEquals(72, backImageHeight(TestSupport.tab(3, QuizActivity.class)));
		AboutBudget about = TestSupport.tab(1, AboutBudget.class);
		// The first child of the content frame is the inflated layout root, and its first child
		// must be a Button.
		ViewGroup screen = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(24f, ((Button) screen.getChildAt(0)).getTextSize(), 0.01f);

		MenuActivity menu = TestSupport.tab(4, MenuActivity.class);
		assertEquals(72, backImageHeight(menu));
		Class<?>[] listeners = {MenuTab0Listener.class, MenuTab1Listener.class, MenuTab2Listener.class,
				MenuTab3Listener.class, TabDialogDismissListener.class};
		int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5};
		for (int i = 0; i < buttons.length; i++) {
			View button = MenuActivity.dialog.findViewById(buttons[i]);
			assertTrue(listeners[i].isInstance(shadowOf(button).getOnClickListener()));
		}
		assertEquals(24f, ((Button) MenuActivity.dialog.findViewById(R.id.button1)).getTextSize(), 0.01f);
		MenuActivity.dialog.show();
		// Clicking the second menu button while the dialog is shown must switch the host to tab 1.
		MenuActivity.dialog.findViewById(R.id.button2).performClick();
		assertEquals(1, TabSample.tabHost.getCurrentTab());
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-mdpi")
	public void aLargerTabletTakesTheLargeMenu() {
		assertEquals(96, backImageHeight(TestSupport.tab(4, MenuActivity.class)));
		// 1280 by 800 dp at 160 dpi is about 1509 px across, roughly 9.4 inches.
		assertTrue(MainActivity.screenDiagonal > 8);
	}
}
