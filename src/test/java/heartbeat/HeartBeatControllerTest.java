/*
 * Checks HeartBeatController with no providers: the first check of fire-core gives COMBINED, a
 * second one the same day gives NONE, and a first check of fire-auth afterwards gives SDK.
 */
package heartbeat;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatControllerTest {

	@Test
	public void eachHeartBeatIsDueOnceADay() {
		final HeartBeatController controller = new HeartBeatController(
				RuntimeEnvironment.getApplication(), Collections.<HeartBeatProvider>emptySet());
		assertEquals(HeartBeatInfo.HeartBeatResult.COMBINED, controller.checkHeartBeat("fire-core"));
		assertEquals(HeartBeatInfo.HeartBeatResult.NONE, controller.checkHeartBeat("fire-core"));
		assertEquals(HeartBeatInfo.HeartBeatResult.SDK, controller.checkHeartBeat("fire-auth"));
	}
}
