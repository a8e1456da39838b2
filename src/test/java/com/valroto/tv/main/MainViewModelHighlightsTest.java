/*
 * Checks that the view model's highlights call splits one highlights answer into a coming list and
 * a past list. The test stores a configuration whose epg_highlights service points at a local
 * server, queues one answer, and waits for onComplete. It then checks the request path and both id
 * lists.
 */
package com.valroto.tv.main;

import static org.junit.Assert.assertEquals;
import android.content.Context;
import com.google.gson.Gson;
import com.valroto.olympics.EPG.network.EPGNetworkRetrofit;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.services.RetrofitHelperConfigTest;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.tv.domain.callbacks.CallbackEntries;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The TV home's highlights: coming events by start, past 72 h newest first, DVR only, no AFA without premiumArDvr. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class MainViewModelHighlightsTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception { server.shutdown(); }

    /**
     * Builds one highlight lasting an hour from its start, with a single media item. The media's
     * dvr flag and the content's repetition flag are set per call.
     */
    private static String event(long id, long start, String urn, boolean dvr, boolean repetition) {
        return "{\"scheduleId\":" + id + ",\"startTime\":" + start + ",\"finishTime\":" + (start + 3600)
                + ",\"contentType\":\"show\",\"channel\":{\"name\":\"Ch\",\"urn\":\"" + urn + "\"},"
                + "\"content\":{\"name\":{\"es\":\"E\",\"pt\":\"E\",\"en\":\"E\"},\"repetition\":" + repetition
                + ",\"medias\":[{\"name\":\"m\",\"url\":\"http://x/" + id + "\",\"dvr\":" + dvr + "}]}}";
    }

    @Test
    public void highlightsAreSplitIntoComingAndRecentPast() throws Exception {
        // Port 0 binds to any free port on loopback; the service URL below is read from the server
        // afterwards.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        Context context = RuntimeEnvironment.getApplication();
        String service = "{\"name\":\"epg_highlights\",\"url\":\"" + server.url("/highlights") + "\",\"version\":1}";
        // saveConfig, as the app stores it: it also drops a configuration an earlier test left in memory
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"premium-ar-dvr\":false,\"services\":[" + service + "]}", Configuration.class));
        SmartCountryCode.saveTempCountryCode(context, "ar");
        // Times are in seconds, and h is one hour in seconds.
        long now = System.currentTimeMillis() / 1000, h = 3600;
        // Events 1 and 2 start in five and two hours and come back ordered by start as [2, 1]. Of
        // the past events, 3 and 4 have dvr and lie within 72 hours, so they come back newest
        // first as [4, 3]. Event 5 is 100 hours old and event 6 has no dvr. Event 7 differs from
        // event 4 only by being a repetition. Event 8 is on another channel urn while
        // premium-ar-dvr is false. All four are left out.
        server.enqueue(new MockResponse().setBody("{\"name\":\"h\",\"_embedded\":{\"highlights\":["
                + event(1, now + 5 * h, "urn:tve:fs", false, false) + "," + event(2, now + 2 * h, "urn:tve:fs", false, false) + ","
                + event(3, now - 10 * h, "urn:tve:fs", true, false) + "," + event(4, now - 2 * h, "urn:tve:fs", true, false) + ","
                + event(5, now - 100 * h, "urn:tve:fs", true, false) + "," + event(6, now - 3 * h, "urn:tve:fs", false, false) + ","
                + event(7, now - 4 * h, "urn:tve:fs", true, true) + "," + event(8, now - 5 * h, "urn:tve:foxsportspremium", true, false)
                + "]}}"));

        MainViewModel viewModel = new MainViewModel();
        // init() also opens EPGDatabase, whose Room EPGDatabase_Impl the build lacks; highlights need only the network
        viewModel.setEpgNetwork(new EPGNetworkRetrofit(context));
        List<Entry> past = new ArrayList<>(), future = new ArrayList<>();
        // onComplete sets this flag, and the wait below holds until it is set.
        AtomicBoolean done = new AtomicBoolean();
        viewModel.getHighlights(context, new CallbackEntries.Highlights() {
            @Override public void onPastHighlightsResponse(ArrayList<Entry> list) { past.addAll(list); }
            @Override public void onFutureHighlightsResponse(ArrayList<Entry> list) { future.addAll(list); }
            // Failures are ignored here; the lists then stay empty and the assertions below fail.
            @Override public void onFailurePastEvents(Exception e) { }
            @Override public void onFailureFutureEvents(Exception e) { }
            @Override public void onComplete() { done.set(true); }
        });
        RetrofitHelperConfigTest.await(done);
        // The request asks for the first 100 highlights and carries the saved country in upper
        // case.
        assertEquals("/highlights/?from=0&size=100&country=AR", server.takeRequest().getPath());
        assertEquals("[2, 1]", ids(future));
        assertEquals("[4, 3]", ids(past));
    }

    private static String ids(List<Entry> entries) {
        return entries.stream().map(Entry::getId).collect(java.util.stream.Collectors.toList()).toString();
    }
}
