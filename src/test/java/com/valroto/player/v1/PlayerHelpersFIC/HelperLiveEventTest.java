/*
 * Checks how HelperLiveEvent.refreshCameras decides to stop a live event's playback through the
 * callback it is given. With a stats id it fetches the match from get_results_by_match_code and
 * runs the callback when the status is final; without one it compares the entry's end date with
 * now and makes no request. Each helper is stopped after its check so its polling cannot reach the
 * next case.
 */
package com.valroto.player.v1.PlayerHelpersFIC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.tv.TvBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** The old player polls the match of a live event: a FINAL result stops playback, a match still on does not; without a match the event's end does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class HelperLiveEventTest {

    private TvBackend backend;

    @After
    public void tearDown() throws Exception {
        if (backend != null) backend.shutdown();
    }

    /**
     * Runs one helper for an entry that began ten minutes ago and ends in an hour, so only the
     * match status can cause a stop, and returns whether the callback ran.
     */
    private boolean stopped(Activity activity, String statsId) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // The entry id is built from the stats id so each call uses a distinct event.
        Entry entry = new Entry().withId("e" + statsId).withStatsid(statsId).withStartDate(now - 600).withEndDate(now + 3600);
        AtomicBoolean stopped = new AtomicBoolean();
        HelperLiveEvent helper = new HelperLiveEvent();
        helper.refreshCameras(activity, entry, () -> stopped.set(true));
        // The first request must be the match lookup with [STATS_ID] filled, for example
        // /results/78.
        assertEquals("/results/" + statsId, backend.server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // Ends as soon as the callback runs; otherwise about a second of draining gives a live
        // status its chance to not trigger it.
        for (int i = 0; i < 100 && !stopped.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Stopping ends polling so no later request or callback affects the next call.
        helper.stop();
        return stopped.get();
    }

    @Test
    public void aFinalResultStopsPlaybackAndALiveOneDoesNot() throws Exception {
        backend = new TvBackend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The mixed-case Final must count as a finished match, and Live as one still on.
        backend.answer("/results/77", "{\"_id\":\"m77\",\"status\":\"Final\"}")
                .answer("/results/78", "{\"_id\":\"m78\",\"status\":\"Live\"}");
        backend.configure(activity, "", "get_results_by_match_code:/results/[STATS_ID]");
        // Each call has its own flag, so the two results are judged independently.
        assertFalse("stopped while the match is live", stopped(activity, "78"));
        assertTrue("not stopped at the final result", stopped(activity, "77"));
    }

    @Test
    public void anEventWithoutMatchStopsOnceItsTimeIsOver() throws Exception {
        backend = new TvBackend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        backend.configure(activity, "", "get_results_by_match_code:/results/[STATS_ID]");
        long now = System.currentTimeMillis() / 1000;
        AtomicBoolean stopped = new AtomicBoolean();
        HelperLiveEvent helper = new HelperLiveEvent();
        // No stats id and an hour still to go, so no stop is expected.
        helper.refreshCameras(activity, new Entry().withId("e1").withStartDate(now - 600).withEndDate(now + 3600), () -> stopped.set(true));
        // No looper drain is needed: the time check has already run by the time stop returns.
        helper.stop();
        assertFalse("stopped while on air", stopped.get());
        helper = new HelperLiveEvent();
        // Ended one second ago, so the shared flag must now be set.
        helper.refreshCameras(activity, new Entry().withId("e2").withStartDate(now - 7200).withEndDate(now - 1), () -> stopped.set(true));
        helper.stop();
        assertTrue("not stopped after its end", stopped.get());
        // Neither entry has a stats id, so the results service is never called.
        assertEquals(0, backend.server.getRequestCount());
    }
}
