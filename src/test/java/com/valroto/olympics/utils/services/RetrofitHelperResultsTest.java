/*
 * Checks RetrofitHelper.getResultsByStatsIDService against MockWebServer. setUp writes the
 * get_results_by_match_code entry straight into the CONFIG preferences, and the helper fills
 * [STATS_ID] with the id it is given. The JSON answer is parsed into a Result, which the
 * subscriber stores before marking completion. RetrofitHelperConfigTest.await idles the main
 * looper until completion.
 */
package com.valroto.olympics.utils.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** A match result asked by its stats id on the URL the configuration gives. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitHelperResultsTest {

    private MockWebServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        context = RuntimeEnvironment.getApplication();
        // the configuration's service entry, as ConfigurationDB stores it
        SharedPreferences config = CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.CONFIG);
        // commit writes synchronously, so the entry is in place before the helper looks up its
        // URL.
        config.edit().putString("get_results_by_match_code",
                "{\"name\":\"get_results_by_match_code\",\"url\":\"" + server.url("/results/[STATS_ID]") + "\",\"version\":1}").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void resultIsParsedWithTeamsAndMatchTime() throws Exception {
        // The body gives two hours, time-hour 16 and utc-hour 19, and the last two assertions tell
        // apart which one each getter uses.
        server.enqueue(new MockResponse().setBody("{\"_id\":\"m1\",\"home-team\":{\"team-name\":\"Home\"},"
                + "\"visiting-team\":{\"team-name\":\"Away\"},\"year\":2024,\"month\":7,\"day\":14,\"time-hour\":16,"
                + "\"utc-hour\":19,\"minute\":30,\"live-match\":{\"live-minute\":-1}}"));

        AtomicReference<Result> result = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        RetrofitHelper.getResultsByStatsIDService(context, "987", new RetrofitSubscriber<Result>() {
            @Override
            public void onNext(Result model) {
                super.onNext(model);
                result.set(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                done.set(true);
            }
        });
        RetrofitHelperConfigTest.await(done);

        assertEquals("/results/987", server.takeRequest().getPath());
        assertNotNull(result.get());
        assertEquals("Home", result.get().getHomeTeam().getTeamName());
        assertEquals("Away", result.get().getVisitingTeam().getTeamName());
        // A live-minute of -1 comes back unchanged.
        assertEquals(-1, result.get().getLiveMatch().getLiveMinute());
        // The display text is built from year, month, day, time-hour and minute. Month 7 prints as
        // 07, and the hour shown is 16, not the UTC 19.
        assertEquals("2024-07-14 16:30", result.get().getDateMatch());
        // clear() zeroes every field, seconds and millis included, so the instant compares
        // exactly. It is set to hour 19, minute 30 in UTC. Calendar.JULY is 6, which is what the
        // JSON month 7 has to map to.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(2024, Calendar.JULY, 14, 19, 30);
        assertEquals(utc.getTimeInMillis(), (long) result.get().getRealDateMatch());
    }
}
