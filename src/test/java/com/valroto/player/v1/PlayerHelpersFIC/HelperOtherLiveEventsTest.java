/*
 * Fills the strip of other live events that HelperOtherLiveEvents places in the controllers
 * layout, using a TvBackend configured with get_live_events and a news update interval. The
 * backend returns four entries, and only those whose start is past and end is ahead count as live.
 * The test waits for the strip to fill, stops the helper, checks the request path and the two
 * children, then clicks the first child to confirm it opens PlaybackViewActivity for its entry.
 */
package com.valroto.player.v1.PlayerHelpersFIC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.playbackflowv2.view.PlaybackViewActivity;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.playerv2.data.MasterMetaData;
import com.valroto.tv.TvBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.RecordedRequest;

/** The old player's strip of other live events (get_live_events): only events live now, the one playing not clickable, another opens its playback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class HelperOtherLiveEventsTest {

    private TvBackend backend;

    @After
    public void tearDown() throws Exception {
        if (backend != null) backend.shutdown();
    }

    /**
     * Builds one live event as JSON with its id, a title, and start and end in epoch seconds.
     */
    private static String entry(String id, long start, long end) {
        return "{\"id\":\"" + id + "\",\"title\":\"Match " + id + "\",\"startDate\":" + start + ",\"endDate\":" + end + "}";
    }

    @Test
    public void theStripShowsTheEventsLiveNow() throws Exception {
        backend = new TvBackend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long now = System.currentTimeMillis() / 1000;
        // Entries 1 and 3 are live now, 2 ended an hour ago and 4 starts in ten minutes, so two
        // children are expected.
        backend.answer("/live", "{\"entries\":[" + entry("1", now - 60, now + 3600) + "," + entry("2", now - 7200, now - 3600)
                + "," + entry("3", now - 60, now + 3600) + "," + entry("4", now + 600, now + 3600) + "]}");
        // The helper fills [FROM] and [ID]; the expected path shows them as 0 and empty.
        backend.configure(activity, "\"news-update-interval\":5", "get_live_events:/live?from=[FROM]&id=[ID]");
        FrameLayout controllers = new FrameLayout(activity);
        LinearLayout strip = new LinearLayout(activity);
        // The helper finds the strip by the linear_cam id inside the controllers view, so the id
        // must be set before refreshCameras.
        strip.setId(R.id.linear_cam);
        controllers.addView(strip, new FrameLayout.LayoutParams(-1, -2));
        MasterMetaData playing = new MasterMetaData();
        // Content id 3 marks event 3 as the one playing, so its child gets no click listener.
        playing.setContentId("3");

        HelperOtherLiveEvents helper = new HelperOtherLiveEvents();
        helper.refreshCameras(activity, playing, null, controllers);
        // Stopping ends the periodic refresh before the strip is inspected.
        TvBackend.await("strip not filled", () -> strip.getChildCount() > 0);
        helper.stop();

        RecordedRequest request = backend.server.takeRequest();
        assertEquals("/live?from=0&id=", request.getPath());
        assertEquals(2, strip.getChildCount());
        // Children follow the feed order: event 1 first, then the playing event 3.
        assertTrue("another live event not clickable", strip.getChildAt(0).hasOnClickListeners());
        assertFalse("the event playing is clickable", strip.getChildAt(1).hasOnClickListeners());

        strip.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaybackViewActivity.class.getName(), next.getComponent().getClassName());
        // The clicked child's entry travels as a parcelable extra under the key
        // PlaybackViewActivity exposes.
        assertEquals("1", ((Entry) next.getParcelableExtra(PlaybackViewActivity.Companion.get_entry())).getId());
    }
}
