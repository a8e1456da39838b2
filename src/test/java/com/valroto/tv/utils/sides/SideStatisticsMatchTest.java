/*
 * Serves the multisports API from a local server and checks how the statistics side panel loads a
 * match by its code. A complete match reaches the callback's response, and one missing the
 * visiting team reaches error. A late statistics answer is ignored, and the lineups page shows
 * both team names. Each load is asynchronous, so a latch or TvBackend.await holds the test until a
 * callback fires.
 */
package com.valroto.tv.utils.sides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valroto.multisports.network.json.Match;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.tv.TvBackend;
import com.valroto.tv.statistics.StatisticsTabsTV;
import com.valroto.tv.statistics.fragments.StatisticsFragmentTV;
import com.valroto.tv.statistics.fragments.StatisticsFragmentTVShowStatistics1;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The TV statistics side panel loads its match by stats code through RepositoryMatches (multisports API). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class SideStatisticsMatchTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds a team reference whose outer and inner _id are the same, with a name and a logo file
     * named after the id.
     */
    private static String team(String id, String name) {
        return "{\"_id\":\"" + id + "\",\"team\":{\"_id\":\"" + id + "\",\"name\":\"" + name + "\",\"logo\":\"" + id + ".png\"}}";
    }

    /** starts the server and points the multisports API at it */
    private Context serveMultisports() throws Exception {
        // Binds loopback on any free port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        Context context = RuntimeEnvironment.getApplication();
        // Stores the seasons service entry in the config preferences, pointing at the server. The
        // match request asserted below arrives there under /api/matchbycode, so the match call
        // reaches this entry's host. commit() writes synchronously, so the entry is in place
        // before the panel reads it.
        CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.CONFIG).edit()
                .putString("multisports_get_seasons", "{\"name\":\"multisports_get_seasons\",\"url\":\""
                        + server.url("/api/seasons?page=1&size=10") + "\",\"version\":1}").commit();
        return context;
    }

    /** a live match whose lineups have no manager yet */
    private static final String MATCH = "{\"_id\":\"m1\",\"match_id\":\"777\",\"status\":\"live\","
            + "\"home_score\":2,\"visiting_score\":1,\"home_team\":" + team("t1", "Home") + ",\"visiting_team\":" + team("t2", "Away")
            + ",\"home_team_info\":{\"formation\":\"4-4-2\",\"players\":[]},\"visiting_team_info\":{\"formation\":\"4-3-3\",\"players\":[]},"
            + "\"home_team_stats\":[],\"visiting_team_stats\":[]}";

    @Test
    public void aMatchWithBothTeamsAndLineupsIsHandedToThePanelAndOneWithoutIsAnError() throws Exception {
        Context context = serveMultisports();
        server.enqueue(new MockResponse().setBody(MATCH));
        // Answers are served in queue order: the first call gets the complete match, and the
        // second gets one that has only a home team.
        server.enqueue(new MockResponse().setBody("{\"_id\":\"m2\",\"match_id\":\"778\",\"home_team\":" + team("t1", "Home") + "}"));

        SideStatistics side = new SideStatistics(context, null);
        AtomicReference<Match> match = new AtomicReference<>();
        // Both callbacks count down, so the wait ends on either one. An error leaves the reference
        // null, and the assertNotNull below fails.
        CountDownLatch first = new CountDownLatch(1);
        side.getMatchByCode("777", new SideStatistics.CallbackMatch() {
            @Override public void reponse(Match m) { match.set(m); first.countDown(); }
            @Override public void error() { first.countDown(); }
        });
        assertTrue(first.await(10, TimeUnit.SECONDS));
        assertEquals("/api/matchbycode/777", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertNotNull("a complete match is handed to the panel", match.get());
        assertEquals("Home", match.get().getHomeTeam().getTeam().getName());
        // homeScore is read as a field; its value of 2 comes from home_score in MATCH.
        assertEquals(2, match.get().homeScore);
        assertEquals("4-3-3", match.get().getVisitingTeamInfo().getFormation());

        CountDownLatch second = new CountDownLatch(1);
        // Starts as false, so only a call to error() makes the assertion pass.
        AtomicReference<Boolean> failed = new AtomicReference<>(false);
        side.getMatchByCode("778", new SideStatistics.CallbackMatch() {
            @Override public void reponse(Match m) { second.countDown(); }
            @Override public void error() { failed.set(true); second.countDown(); }
        });
        assertTrue(second.await(10, TimeUnit.SECONDS));
        assertTrue("a match without the visiting team is refused", failed.get());
    }

    @Test
    public void statisticsArrivingAfterThePageIsLeftAreIgnored() {
        // the page's fragment is no longer attached to an activity when the answer comes
        new StatisticsFragmentTVShowStatistics1(StatisticsFragmentTV.Companion.newInstance("777")).onResponse(null);
    }

    @Test
    public void theLineupsPageShowsBothTeamNamesWhenTheLineupsHaveNoManager() throws Exception {
        Context context = serveMultisports();
        server.enqueue(new MockResponse().setBody(MATCH)); // the side's load
        server.enqueue(new MockResponse().setBody(MATCH)); // the lineups page's load
        AtomicReference<Match> match = new AtomicReference<>();
        CountDownLatch loaded = new CountDownLatch(1);
        new SideStatistics(context, null).getMatchByCode("777", new SideStatistics.CallbackMatch() {
            @Override public void reponse(Match m) { match.set(m); loaded.countDown(); }
            @Override public void error() { loaded.countDown(); }
        });
        assertTrue(loaded.await(10, TimeUnit.SECONDS));

        // the user moves the side's pager to its first page, the lineups
        FragmentActivity player = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the first tab's fragment synchronously, so its views exist before the
        // wait starts.
        player.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new StatisticsTabsTV("777", match.get()).getFragments().get(0)).commitNow();
        // The away name is awaited because the page fills its views after its own load; the home
        // name is then read directly.
        TvBackend.await("the away team's name is shown", () -> "Away".equals(text(player, R.id.txt_away_teamName)));
        assertEquals("Home", text(player, R.id.txt_home_teamName));
    }

    /**
     * A missing id makes findViewById return null, and this throws.
     */
    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
