/*
 * Robolectric tests of TeamStatisticsFragment shown in a plain activity, with each needed service
 * URL saved in a configuration that points at a local MockWebServer. Each test starts the server,
 * saves a country code and the configuration, then shows the tab through showTab. showTab passes
 * competition c1 and team t1 in a SmartSaveMemory argument. The test then idles the main looper
 * until the lists fill, and checks the requests sent and the rows built. The first test checks
 * which team stats are listed and in what order. The second test checks that the standings' last
 * row opens the competition picked in the spinner.
 */
package com.valroto.olympics.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.adapters.recycler.holders.SmartRecycleHolders;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.competitions.CompetitionsDB;
import com.valroto.olympics.utils.services.foxsportsla.ws.Clasification.TeamStat;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A team's statistics tab: the team's stats in the competition, the known ones in their fixed order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class TeamStatisticsFragmentTest {

    /**
     * A new server for each test. Each test starts it itself, so the second test can set a
     * dispatcher first.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Uses the label as both stats-label and stats-type and writes the value as a string; for
     * example, stat("fouls", 20) gives
     * {"stats-label":"fouls","stats-type":"fouls","stats-value":"20"}.
     */
    static String stat(String label, int value) {
        return "{\"stats-label\":\"" + label + "\",\"stats-type\":\"" + label + "\",\"stats-value\":\"" + value + "\"}";
    }

    /** The tab of team t1 in its saved competition c1, "Liga", shown in the activity. */
    private static TeamStatisticsFragment showTab(AppCompatActivity activity) {
        // The fragment receives its competition and team in a SmartSaveMemory parcelable under the
        // key "_SmartSaveMemory". Their ids fill the service URL placeholders, as the expected
        // path /teamstats/c1/t1 shows.
        SmartSaveMemory memory = new SmartSaveMemory();
        memory.setCompetition(new Gson().fromJson("{\"_id\":\"c1\",\"competition-name\":\"Liga\"}", Item.class));
        memory.setTeam(new Gson().fromJson("{\"_id\":\"t1\"}", Team.class));
        Bundle args = new Bundle();
        args.putParcelable("_SmartSaveMemory", memory);
        TeamStatisticsFragment tab = new TeamStatisticsFragment();
        tab.setArguments(args);
        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root);
        // commitNow attaches the fragment at once, so tab.getView() is usable as soon as showTab
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), tab).commitNow();
        return tab;
    }

    @Test
    public void theTeamsStatsAreListedInTheirOrder() throws Exception {
        // Started before the configuration is saved, because server.url needs the bound port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SmartCountryCode.saveTempCountryCode(activity, "ar");
        ConfigurationDB.saveConfig(activity, new Gson().fromJson("{\"services\":[{\"name\":\"get_team_stats\",\"url\":\""
                + server.url("/teamstats/[COMPETITION_ID]/[TEAM_ID]") + "\",\"version\":1}]}", Configuration.class));
        // The stats are sent in the order fouls 20, possession 55, Goals 10, shots 40. The
        // expected list [10, 40, 20] means Goals, shots and fouls are shown in that order, and
        // possession is left out.
        server.enqueue(new MockResponse().setBody("{\"stats\":[" + stat("fouls", 20) + "," + stat("possession", 55) + ","
                + stat("Goals", 10) + "," + stat("shots", 40) + "]}"));

        TeamStatisticsFragment tab = showTab(activity);

        RecyclerView list = tab.getView().findViewById(R.id.recycler_stats_teams);
        // Waits up to about 5 seconds for the stats answer to set the list's adapter. Idling the
        // main looper lets the posted result run.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("/teamstats/c1/t1", server.takeRequest().getPath());
        RecyclerAdapter rows = (RecyclerAdapter) list.getAdapter();
        List<Integer> values = new ArrayList<>();
        // Each row item is a TeamStat, and its stats value reads back as an integer.
        for (int i = 0; i < rows.getItemCount(); i++) values.add(((TeamStat) rows.getItem(i)).getStatsValue());
        assertEquals("[10, 40, 20]", values.toString());
    }

    @Test
    public void theStandingsMoreRowOpensTheCompetitionPickedInTheSpinner() throws Exception {
        // Eight stats for team t1's standings row. These are the values the standings answer
        // carries for the team.
        String stats = stat("points", 3) + "," + stat("games", 1) + "," + stat("wins", 1) + "," + stat("losses", 0) + "," + stat("ties", 0)
                + "," + stat("for", 2) + "," + stat("against", 1) + "," + stat("difference", 1);
        // Answers by path prefix. Requests for the team's competitions get one competition, c2
        // "Copa". Standings requests get a single group holding team t1. Any other request, such
        // as the stats request, gets an empty stats list.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/teamcompetitions/")) return new MockResponse().setBody("[{\"id\":\"c2\",\"competition-name\":\"Copa\"}]");
                if (path.startsWith("/standings/")) return new MockResponse().setBody("{\"groups\":[{\"teams\":[{\"team-info\":{\"_id\":\"t1\"},\"team-stats\":[" + stats + "]}]}]}");
                return new MockResponse().setBody("{\"stats\":[]}");
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SmartCountryCode.saveTempCountryCode(activity, "ar");
        ConfigurationDB.saveConfig(activity, new Gson().fromJson("{\"services\":["
                + "{\"name\":\"get_team_stats\",\"url\":\"" + server.url("/teamstats/[COMPETITION_ID]/[TEAM_ID]") + "\",\"version\":1},"
                + "{\"name\":\"get_competitions_by_team\",\"url\":\"" + server.url("/teamcompetitions/[TEAM_ID]") + "\",\"version\":1},"
                + "{\"name\":\"get_competitions_positions\",\"url\":\"" + server.url("/standings/[COMPETITION_ID]") + "\",\"version\":1}]}", Configuration.class));
        AtomicBoolean saved = new AtomicBoolean();
        // Saves c2 into the competitions database. Its callback sets saved, and the loop below
        // waits on that flag.
        CompetitionsDB.getInstance(activity).saveCompetitions(Collections.singletonList(
                new Gson().fromJson("{\"_id\":\"c2\",\"competition-name\":\"Copa\"}", Item.class)), () -> saved.set(true));

        TeamStatisticsFragment tab = showTab(activity);

        Spinner spinner = tab.getView().findViewById(R.id.spinner_competition);
        RecyclerView standings = tab.getView().findViewById(R.id.recycler_standings_team);
        // Waits until c2 is saved, the spinner holds at least two entries, and the standings list
        // has an adapter. idleFor moves the looper clock forward 10 ms, so delayed posts run as
        // well.
        for (int i = 0; i < 500 && (!saved.get() || spinner.getCount() < 2 || standings.getAdapter() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // Position 1 is the second spinner entry, which the final assertion expects to be
        // competition c2.
        spinner.setSelection(1);
        // Keeps the current adapter, so the next loop can detect the new adapter set when the
        // standings reload for the picked competition.
        RecyclerAdapter before = (RecyclerAdapter) standings.getAdapter();
        for (int i = 0; i < 500 && standings.getAdapter() == before; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        RecyclerAdapter rows = (RecyclerAdapter) standings.getAdapter();
        // The last row of the standings list is the one that opens the competition's details.
        int more = rows.getItemCount() - 1;
        // The holder is made and bound for that position through the adapter itself, so the click
        // reaches a row bound with the last item without the list laying out its children.
        SmartRecycleHolders holder = rows.createViewHolder(standings, rows.getItemViewType(more));
        rows.onBindViewHolder(holder, more);
        holder.itemView.performClick();

        Intent details = null;
        // Polls for up to about 5 seconds until the click has started an activity.
        for (int i = 0; i < 500 && details == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
            details = shadowOf(activity).getNextStartedActivity();
        }
        // The started activity receives a SmartSaveMemory under the same key, and its competition
        // must be the one picked in the spinner, c2, rather than the tab's own c1.
        SmartSaveMemory opened = details.getExtras().getParcelable("_SmartSaveMemory");
        assertEquals("c2", opened.getCompetition().getId());
    }
}
