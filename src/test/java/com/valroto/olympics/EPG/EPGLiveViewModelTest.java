/*
 * Serves a live-events answer with three channels from a local MockWebServer configured as
 * epg_live_events. It collects the ids that EPGLiveViewModel hands to its callback. Channel A has
 * one finished and one running event. B has two running events, of which only event 4 is
 * overridden. C has only a future event. The expected [2, 4] shows one event per channel with
 * something on air, the overridden one winning over another running event, and C skipped.
 */
package com.valroto.olympics.EPG;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.services.RetrofitHelperConfigTest;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The "live now" row: from every channel's programming, the event on air (the overridden one when two are). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class EPGLiveViewModelTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds one programming entry with times in epoch seconds, a Spanish name, a single media URL
     * and the overridden flag. The scheduleId becomes the entry id.
     */
    private static String event(long id, long start, long end, boolean overridden) {
        return "{\"scheduleId\":" + id + ",\"startTime\":" + start + ",\"finishTime\":" + end + ",\"contentType\":\"show\","
                + "\"content\":{\"name\":{\"ES\":\"E" + id + "\"},\"overridden\":" + overridden + ",\"medias\":[{\"url\":\"http://127.0.0.1/" + id + "\"}]},"
                + "\"channel\":{\"name\":\"Ch\",\"urn\":\"urn:ch\"}}";
    }

    @Test
    public void eachChannelGivesItsEventOnAir() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        Context context = RuntimeEnvironment.getApplication();
        SmartCountryCode.saveTempCountryCode(context, "ar");
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"services\":[{\"name\":\"epg_live_events\",\"url\":\""
                + server.url("/epg/live") + "\",\"version\":1}]}", Configuration.class));
        // Times are in seconds and h is one hour. Event 1 ran from three hours ago to one hour ago
        // and has ended, while events 2, 3 and 4 span now. Event 5 starts in an hour.
        long now = System.currentTimeMillis() / 1000, h = 3600;
        server.enqueue(new MockResponse().setBody("{\"channels\":["
                + "{\"name\":\"A\",\"programming\":[" + event(1, now - 3 * h, now - h, false) + "," + event(2, now - h, now + h, false) + "]},"
                + "{\"name\":\"B\",\"programming\":[" + event(3, now - h, now + h, false) + "," + event(4, now - h, now + 2 * h, true) + "]},"
                + "{\"name\":\"C\",\"programming\":[" + event(5, now + h, now + 2 * h, false) + "]}]}"));

        EPGLiveViewModel viewModel = new EPGLiveViewModel();
        viewModel.init();
        List<String> ids = new ArrayList<>();
        AtomicBoolean done = new AtomicBoolean();
        // The callback receives the live entries, and done marks that it ran so the wait below can
        // stop.
        viewModel.getLiveEvents(entries -> {
            for (Entry entry : entries) ids.add(entry.getId());
            done.set(true);
        });
        // Waits on done, because the answer is fetched and parsed off the test thread.
        RetrofitHelperConfigTest.await(done);

        // The path check shows the view model asked the configured live-events URL.
        assertEquals("/epg/live", server.takeRequest().getPath());
        // The order follows the channels, A before B.
        assertEquals("[2, 4]", ids.toString());
    }
}
