/*
 * Launches Splash with StandInBackend running and reads the "gcm" shared preferences to check
 * device registration. The first launch stores an id with appVersion 1 and posts it as the token.
 * A later launch posts the same stored id. An id saved under another version is replaced by a new
 * one.
 */
package sg.calridor.sgbudget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
	private SharedPreferences gcm;

	@Before
	public void startStandIn() throws Exception {
		StandInBackend.start();
		gcm = RuntimeEnvironment.getApplication().getSharedPreferences("gcm", Context.MODE_PRIVATE);
	}

	private StandInBackend.Received launch() throws Exception {
		// Posts from earlier launches are counted, so the post from this launch is the one at
		// index before.
		int before = StandInBackend.received(StandInBackend.DEVICE_PATH).size();
		Robolectric.buildActivity(Splash.class).setup();
		List<StandInBackend.Received> received = TestSupport.awaitReceived(StandInBackend.DEVICE_PATH, before + 1);
		return received.get(before);
	}

	@Test
	public void firstLaunchRegistersStoresAndPostsTheId() throws Exception {
		StandInBackend.Received posted = launch();
		String stored = gcm.getString("registration_id", "");
		assertEquals("ANDROID", posted.fields.get("type"));
		assertEquals(stored, posted.fields.get("token"));
		assertEquals(1, gcm.getInt("appVersion", 0));

		// The second launch must post the same id and leave the stored id unchanged.
		assertEquals(stored, launch().fields.get("token"));
		assertEquals(stored, gcm.getString("registration_id", ""));
	}

	@Test
	public void anIdOfAnotherVersionIsRegisteredAnew() throws Exception {
		// commit writes synchronously, so the launch below already sees version 0.
		gcm.edit().putString("registration_id", "old-id").putInt("appVersion", 0).commit();
		String token = launch().fields.get("token");
		assertNotEquals("old-id", token);
		assertEquals(token, gcm.getString("registration_id", ""));
		assertEquals(1, gcm.getInt("appVersion", 0));
	}
}
