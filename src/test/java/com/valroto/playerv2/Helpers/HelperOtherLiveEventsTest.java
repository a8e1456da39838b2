/*
 * Builds the row of other live events from a single entry and checks what a tap on its one view
 * starts. rowOf stores a minimal configuration and puts a LinearLayout with the linear_cam id
 * inside a FrameLayout that serves as the controllers. It loads the helper's static entries list
 * with only the given entry, and refreshCameras fills the strip. The strip field carries that row
 * to the tests, which click its first child and read the started intents from the application.
 * Start and end dates are in seconds, taken as the current time divided by 1000.
 */
package com.valroto.playerv2.Helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.playbackflowv2.view.PlaybackViewActivity;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.playerv2.data.MasterMetaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The new player's row of other live events: a tap on another event opens its playback once, and only while it is live. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class HelperOtherLiveEventsTest {

    /**
     * Row filled by the latest rowOf call; tests read and click its children only after rowOf has
     * run.
     */
    private LinearLayout strip;

    private Activity rowOf(Entry other) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A configuration with no services is stored on the activity before the row is built, so
        // the build runs against a known, minimal configuration.
        ConfigurationDB.saveConfig(activity, new Gson().fromJson("{\"news-update-interval\":5,\"services\":[]}", Configuration.class));
        FrameLayout controllers = new FrameLayout(activity);
        strip = new LinearLayout(activity);
        // The strip gets the linear_cam id so refreshCameras can reach it inside controllers; -1
        // and -2 are MATCH_PARENT and WRAP_CONTENT.
        strip.setId(R.id.linear_cam);
        controllers.addView(strip, new FrameLayout.LayoutParams(-1, -2));
        MasterMetaData playing = new MasterMetaData();
        // The playing content id 3 differs from the id 1 the tests give their entry, so the row is
        // built for an event other than the one playing.
        playing.setContentId("3");
        // entries is static, so it is cleared first; an entry left by an earlier test would add a
        // second view and break the child-count checks.
        HelperOtherLiveEvents.entries.clear();
        HelperOtherLiveEvents.entries.add(other);
        HelperOtherLiveEvents helper = new HelperOtherLiveEvents();
        helper.refreshCameras(activity, playing, null, controllers);
        // The helper is stopped once the row exists; the tests then act only on the views already
        // in strip.
        helper.stop();
        return activity;
    }

    private static Intent nextStarted() {
        // Takes the next recorded activity start off the application's queue, or null when none is
        // left, so a second call after one tap shows whether that tap started playback twice.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aTapOnAnotherLiveEventOpensItsPlaybackOnce() {
        // Start 60 s ago and end 3600 s ahead make the event live both when the row is built and
        // when it is tapped.
        long now = System.currentTimeMillis() / 1000;
        rowOf(new Entry().withId("1").withTitle("Match 1").withStartDate(now - 60).withEndDate(now + 3600));
        assertEquals(1, strip.getChildCount());

        strip.getChildAt(0).performClick();
        Intent next = nextStarted();
        assertEquals(PlaybackViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", ((Entry) next.getParcelableExtra(PlaybackViewActivity.Companion.get_entry())).getId());
        assertNull("playback opened twice", nextStarted());
    }

    @Test
    public void aTapOnAnEventEndedSinceTheRowWasBuiltOpensNothing() {
        long now = System.currentTimeMillis() / 1000;
        Entry other = new Entry().withId("1").withTitle("Match 1").withStartDate(now - 60).withEndDate(now + 3600);
        rowOf(other);
        assertEquals(1, strip.getChildCount());

        // The entry is the same object that went into the helper's entries, so moving its end one
        // second into the past after the build checks that liveness is judged at the tap, not when
        // the row was made.
        other.setEndDate(now - 1);
        strip.getChildAt(0).performClick();
        assertNull("an ended event opened", nextStarted());
    }
}
