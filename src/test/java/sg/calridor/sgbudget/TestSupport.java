package sg.calridor.sgbudget;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import standin.StandInBackend;

/** Waiting for the stand-in backend while the main looper runs what is posted to it. */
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
}
