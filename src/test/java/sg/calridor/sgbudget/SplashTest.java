/*
 * Checks with Robolectric that the splash activity starts the tab host activity exactly once and
 * finishes itself, either after a timed delay or at once on a tap. Both tests move the paused main
 * looper's clock forward and read started intents from the activity's shadow, which hands out each
 * started intent only once.
 */
package sg.calridor.sgbudget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void leavesForTheTabHostAfterTheDelayOnce() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		ShadowActivity shadow = shadowOf(splash);
		// The tab host has not started at 1500 ms but has by 1600 ms, so this pins the delay to
		// more than 1500 ms and at most 1600 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertNull(shadow.getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadow.getNextStartedActivity();
		assertEquals(TabSample.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Another 5000 ms with no new intent shows the timer does not fire a second time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void aTapLeavesAtOnceAndTheTimerDoesNotFireAgain() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.findViewById(R.id.clickable1).performClick();
		ShadowActivity shadow = shadowOf(splash);
		assertEquals(TabSample.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Idling past the delay after the tap shows the pending timer does not start the tab host
		// again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertNull(shadow.getNextStartedActivity());
	}
}
