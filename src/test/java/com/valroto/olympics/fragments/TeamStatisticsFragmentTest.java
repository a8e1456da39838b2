/*
 * Checks that the team statistics tab asks the configured get_team_stats URL with the competition
 * and team ids filled in, and lists the known stats in a fixed order while dropping the others.
 * stat builds one stat JSON object; it is package-visible so PlayerStatsFragmentTest builds its
 * stats the same way. The test saves the country and configuration, queues four stats, and passes
 * a SmartSaveMemory holding competition c1 and team t1 under "_SmartSaveMemory". It then attaches
 * the fragment, waits for the adapter and compares the row values in order.
 */
package com.valroto.olympics.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.SmartSaveMemory;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** A team's statistics tab: the team's stats in the competition, the known ones in their fixed order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class TeamStatisticsFragmentTest {

    /**
     * Started inside the test on a free loopback port and shut down after it.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The label is used as both label and type, and the value is written as a JSON string. For
     * example, stat("Goals", 10) gives
     * {"stats-label":"Goals","stats-type":"Goals","stats-value":"10"}.
     */
    static String stat(String label, int value) {
        return "{\"stats-label\":\"" + label + "\",\"stats-type\":\"" + label + "\",\"stats-value\":\"" + value + "\"}";
    }

    @Test
    public void theTeamsStatsAreListedInTheirOrder() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SmartCountryCode.saveTempCountryCode(activity, "ar");
        ConfigurationDB.saveConfig(activity, new Gson().fromJson("{\"services\":[{\"name\":\"get_team_stats\",\"url\":\""
                + server.url("/teamstats/[COMPETITION_ID]/[TEAM_ID]") + "\",\"version\":1}]}", Configuration.class));
        // Served order is fouls 20, possession 55, Goals 10, shots 40; the expected [10, 40, 20]
        // is goals, shots, fouls, with possession dropped and the capitalised "Goals" still kept.
        server.enqueue(new MockResponse().setBody("{\"stats\":[" + stat("fouls", 20) + "," + stat("possession", 55) + ","
                + stat("Goals", 10) + "," + stat("shots", 40) + "]}"));

        SmartSaveMemory memory = new SmartSaveMemory();
        memory.setCompetition(new Gson().fromJson("{\"_id\":\"c1\",\"competition-name\":\"Liga\"}", Item.class));
        // The team's _id fills [TEAM_ID], just as the competition's _id fills [COMPETITION_ID].
        memory.setTeam(new Gson().fromJson("{\"_id\":\"t1\"}", Team.class));
        Bundle args = new Bundle();
        args.putParcelable("_SmartSaveMemory", memory);
        TeamStatisticsFragment tab = new TeamStatisticsFragment();
        tab.setArguments(args);
        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root);
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), tab).commitNow();

        RecyclerView list = tab.getView().findViewById(R.id.recycler_stats_teams);
        // Waits only for the adapter, up to 500 rounds of idling plus 10 ms sleeps.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Both placeholders are filled from the SmartSaveMemory.
        assertEquals("/teamstats/c1/t1", server.takeRequest().getPath());
        RecyclerAdapter rows = (RecyclerAdapter) list.getAdapter();
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < rows.getItemCount(); i++) values.add(((TeamStat) rows.getItem(i)).getStatsValue());
        // The row order is the tab's own: the served order is not kept.
        assertEquals("[10, 40, 20]", values.toString());
    }
}
