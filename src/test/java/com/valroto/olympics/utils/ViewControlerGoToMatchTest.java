/*
 * Calls ViewControler.goToMatch with Result objects parsed from JSON and checks which screen
 * starts. The configuration saved in ConfigurationDB points get_live_event_by_match_code at the
 * local server, and [MATCH_CODE] is filled from the result's match-code "55". The statuses "Final"
 * and "pre-game" route with no request at all. "live" and "half-over" first ask the EPG, and its
 * reply chooses between PlaybackViewActivity and LiveMatchActivity. next() idles the looper
 * because the EPG answer arrives asynchronously.
 */
package com.valroto.olympics.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.valroto.olympics.activies.LiveMatchActivity;
import com.valroto.olympics.activies.PostMatchActivity;
import com.valroto.olympics.activies.PreMatchActivity;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.playbackflowv2.view.PlaybackViewActivity;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** A result opens its match screen by status; a live one first asks the EPG for the match's stream. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class ViewControlerGoToMatchTest {

    private MockWebServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A country code is stored before routing; the assertions do not depend on which code it
        // is.
        SmartCountryCode.saveTempCountryCode(activity, "ar");
        ConfigurationDB.saveConfig(activity, new Gson().fromJson("{\"services\":[{\"name\":\"get_live_event_by_match_code\",\"url\":\""
                + server.url("/epg/match/[MATCH_CODE]") + "\",\"version\":1}]}", Configuration.class));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static Result result(String status) {
        // Only the status differs between results; _id "r1" and match-code "55" are what the
        // assertions and the request path check.
        return new Gson().fromJson("{\"_id\":\"r1\",\"match-code\":\"55\",\"status\":\"" + status + "\","
                + "\"competition\":{\"_id\":\"c1\"},\"home-team\":{\"team-name\":\"Home\"},\"visiting-team\":{\"team-name\":\"Away\"}}", Result.class);
    }

    private Intent next() throws InterruptedException {
        Intent next = null;
        // At most 500 rounds. The shadow hands each started intent out once, so two next() calls
        // in one test return two different screens.
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) Thread.sleep(10);
        }
        assertNotNull("no screen started", next);
        return next;
    }

    private static String resultIdOf(Intent intent) {
        // The extras' class loader must be able to load SmartSaveMemory before the parcelable can
        // be read back.
        intent.setExtrasClassLoader(SmartSaveMemory.class.getClassLoader());
        SmartSaveMemory memory = intent.getParcelableExtra("_SmartSaveMemory");
        // The result travels inside the "_SmartSaveMemory" extra, so its id should match the "r1"
        // given to goToMatch.
        return memory.getResult().getId();
    }

    @Test
    public void finishedAndComingMatchesOpenPostAndPreMatch() throws Exception {
        ViewControler.goToMatch(activity, result("Final"));
        Intent post = next();
        assertEquals(PostMatchActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("r1", resultIdOf(post));

        ViewControler.goToMatch(activity, result("pre-game"));
        assertEquals(PreMatchActivity.class.getName(), next().getComponent().getClassName());
        // Zero requests shows that finished and upcoming statuses open their screens without
        // asking the EPG.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aLiveMatchWithAStreamOpensPlayback() throws Exception {
        // One programming entry: the assertions show its content name under "ES" becomes the
        // entry's title, and the first media's url becomes its media URL.
        server.enqueue(new MockResponse().setBody("{\"programming\":[{\"scheduleId\":9,\"startTime\":1,\"finishTime\":2,"
                + "\"contentType\":\"sportsEvent\",\"content\":{\"name\":{\"ES\":\"Final\"},\"medias\":[{\"url\":\"http://127.0.0.1/live.m3u8\"}]},"
                + "\"channel\":{\"name\":\"Ch\",\"urn\":\"urn:ch\"}}]}"));

        ViewControler.goToMatch(activity, result("live"));

        Intent playback = next();
        // The request is taken only after the screen started, so it has already arrived; the path
        // shows "55" filled into the template.
        assertEquals("/epg/match/55", server.takeRequest().getPath());
        assertEquals(PlaybackViewActivity.class.getName(), playback.getComponent().getClassName());
        playback.setExtrasClassLoader(Entry.class.getClassLoader());
        // The entry is read under the key the playback screen's companion exposes.
        Entry entry = playback.getParcelableExtra(PlaybackViewActivity.Companion.get_entry());
        assertEquals("http://127.0.0.1/live.m3u8", entry.getMediaUrl());
        assertEquals("Final", entry.getTitle());
    }

    @Test
    public void aLiveMatchTheEpgDoesNotKnowOpensTheLiveMatchScreen() throws Exception {
        // A 404 means the EPG has no stream for the match.
        server.enqueue(new MockResponse().setResponseCode(404));

        // "half-over" is handled as a live status, so it also asks the EPG and, on the 404, falls
        // back to the live match screen with the same SmartSaveMemory extra.
        ViewControler.goToMatch(activity, result("half-over"));

        Intent live = next();
        assertEquals(LiveMatchActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("r1", resultIdOf(live));
    }
}
