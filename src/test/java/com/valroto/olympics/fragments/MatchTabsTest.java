/*
 * Hosts the statistics, play-by-play and lineup tabs of a finished match in a bare activity. Each
 * tab gets the arguments PostMatchActivity gives it. setUp points each tab's post-match service,
 * with a [MATCH_ID] placeholder, at a MockWebServer. show() attaches a tab and polls until its
 * list has an adapter, so each test only enqueues one answer and reads the rows. The tests check
 * the id m9 reaches each path and which rows are kept and in what order.
 */
package com.valroto.olympics.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.masters.MasterMatchActivity;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.intellicore.statistics.MirroredStats;
import com.valroto.olympics.utils.services.intellicore.timeline.PlayToPlay;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The finished match's tabs, given the arguments PostMatchActivity gives them, show their service's data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class MatchTabsTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Reused by show() for every tab a test attaches, replacing its content view each time.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        // Started before server.url is used, so the configured URLs carry the real port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SmartCountryCode.saveTempCountryCode(activity, "ar");
        ConfigurationDB.saveConfig(activity, new Gson().fromJson("{\"services\":["
                + "{\"name\":\"get_statistics_post\",\"url\":\"" + server.url("/stats/[MATCH_ID]") + "\",\"version\":1},"
                + "{\"name\":\"get_play_to_play_post\",\"url\":\"" + server.url("/plays/[MATCH_ID]") + "\",\"version\":1},"
                + "{\"name\":\"get_formation_post\",\"url\":\"" + server.url("/lineups/[MATCH_ID]") + "\",\"version\":1}]}", Configuration.class));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The match every tab is given; its id m9 fills [MATCH_ID], so each request path ends in /m9.
     */
    private static Result finished() {
        return new Gson().fromJson("{\"_id\":\"m9\",\"status\":\"final\",\"home-score\":2,\"visiting-score\":1,"
                + "\"competition\":{\"_id\":\"c1\"},\"home-team\":{\"_id\":\"t1\",\"team-name\":\"Home\"},"
                + "\"visiting-team\":{\"_id\":\"t2\",\"team-name\":\"Away\"}}", Result.class);
    }

    /** Hosts the tab as PostMatchActivity.addFragmentsToTheViewPager sets it up; its list once filled. */
    private RecyclerAdapter show(Fragment tab) throws InterruptedException {
        return show(tab, R.id.competition_list);
    }

    /**
     * Keeps any arguments the tab already has, such as those from LineupFragment.newInstance, and
     * adds the saved match, the post play type and the title flag. It then attaches the tab
     * synchronously. It polls up to 500 times at 10 ms until the list with listId has an adapter
     * and returns that adapter.
     */
    private RecyclerAdapter show(Fragment tab, int listId) throws InterruptedException {
        SmartSaveMemory memory = new SmartSaveMemory();
        memory.setResult(finished());
        Bundle args = tab.getArguments() != null ? tab.getArguments() : new Bundle();
        args.putParcelable("_SmartSaveMemory", memory);
        args.putSerializable("master_play_to_play_type", MasterMatchActivity.PlayToPlayType.post);
        args.putBoolean("master_block_title_in_actionbar", true);
        tab.setArguments(args);
        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root);
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), tab).commitNow();
        RecyclerView list = tab.getView().findViewById(listId);
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return (RecyclerAdapter) list.getAdapter();
    }

    /**
     * The label and the type get the same text.
     */
    private static String stat(String type, int value) {
        return "{\"stats-label\":\"" + type + "\",\"stats-type\":\"" + type + "\",\"stats-value\":" + value + "}";
    }

    @Test
    public void statisticsShowTheKnownStatsSideBySideInTheirOrder() throws Exception {
        // Four stats per team, sent in the order foul, possession, own-goal, goal.
        server.enqueue(new MockResponse().setBody("{\"home-team\":[" + stat("foul", 10) + "," + stat("possession", 55) + ","
                + stat("own-goal", 0) + "," + stat("goal", 2) + "],\"visiting-team\":[" + stat("foul", 12) + "," + stat("possession", 45) + ","
                + stat("own-goal", 0) + "," + stat("goal", 1) + "]}"));

        RecyclerAdapter rows = show(new StatisticsCardFragment());

        assertEquals("/stats/m9", server.takeRequest().getPath());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getItemCount(); i++) {
            MirroredStats row = (MirroredStats) rows.getItem(i);
            shown.add(row.getType() + " " + row.getHomeTeamStat() + "-" + row.getAwayTeamStat());
        }
        // Only goal and foul are shown, goal first, though possession and own-goal were sent and
        // goal came last.
        assertEquals("[goal 2-1, foul 10-12]", shown.toString());
    }

    @Test
    public void playByPlayShowsTheKnownPlaysNewestFirst() throws Exception {
        // Plays at minutes 10, 20 and 30; the one at 20 has an unrecognised kind.
        server.enqueue(new MockResponse().setBody("{\"plays\":["
                + "{\"event-text\":\"goal\",\"team-id\":\"t1\",\"first-player-name\":\"Ana\",\"minutes\":10},"
                + "{\"event-text\":\"unknown-thing\",\"team-id\":\"t1\",\"minutes\":20},"
                + "{\"event-text\":\"yellow-card\",\"team-id\":\"t2\",\"first-player-name\":\"Bea\",\"minutes\":30}]}"));

        RecyclerAdapter rows = show(new PlayToPlayCardFragment());

        assertEquals("/plays/m9", server.takeRequest().getPath());
        // The unknown-thing play is left out, so three plays give two rows.
        assertEquals(2, rows.getItemCount());
        // Newest first: the yellow card at minute 30 comes before the goal at minute 10.
        assertEquals("yellow-card", ((PlayToPlay) rows.getItem(0)).getKind());
        assertEquals("Ana", ((PlayToPlay) rows.getItem(1)).getOffensivePlayer());
    }

    /**
     * The order argument is sent as the player's weight.
     */
    private static String player(String name, String position, int order) {
        return "{\"player-info\":{\"_id\":\"" + name + "\",\"player-name\":\"" + name + "\",\"position\":\"" + position + "\",\"weight\":" + order + "}}";
    }

    @Test
    public void theLineupListsTheHomeTeamsCoachAndPlayers() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"home-team\":{\"formation\":\"4-4-2\",\"team-manager\":{\"manager-name\":\"Coach\"},"
                + "\"players\":[" + player("Ana", "forward", 2) + "," + player("Bea", "goalkeeper", 1) + "]},"
                + "\"visiting-team\":{\"formation\":\"4-3-3\",\"team-manager\":{\"manager-name\":\"Other\"},\"players\":[" + player("Cas", "defender", 1) + "]}}"));

        // The lineup tab is built through newInstance with the POST type, and its home team list
        // is read.
        RecyclerAdapter rows = show(LineupFragment.newInstance(finished(), com.valroto.olympics.utils.services.RetrofitManager.PlayToPlayService.TYPE.POST),
                R.id.lineup_recycle_home);

        assertEquals("/lineups/m9", server.takeRequest().getPath());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getItemCount(); i++) {
            // Only Player rows are collected; the coach's row is one too, since its name appears
            // in the result.
            if (rows.getItem(i) instanceof com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation.Player) {
                names.add(((com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation.Player) rows.getItem(i)).getPlayerInfo().getPlayerName());
            }
        }
        // The coach comes first, then players by ascending weight, so Bea (1) precedes Ana (2)
        // although Ana was sent first. The visiting team's Cas is not in this list.
        assertEquals("[Coach, Bea, Ana]", names.toString());
    }
}
