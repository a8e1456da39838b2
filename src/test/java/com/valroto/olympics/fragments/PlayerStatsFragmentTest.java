/*
 * Checks that the player statistics tab asks the configured get_player_stats URL with the
 * competition and player ids filled in, and lists only some of the returned stats, in the order it
 * imposes. The test saves the country and a configuration pointing at a local MockWebServer,
 * queues three stats, and passes a SmartSaveMemory holding the competition and a Player through
 * the fragment arguments. It then attaches the fragment, waits for the list's adapter and reads
 * each row's value. The stat JSON comes from TeamStatisticsFragmentTest.stat, so both tests share
 * the same stat shape.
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
import com.valroto.olympics.utils.services.foxsportsla.ws.team.detail.Player;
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

/** A player's statistics tab: the player's stats in the competition, the known ones in the player order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class PlayerStatsFragmentTest {

    /**
     * Started inside the test on a free loopback port and shut down after it.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void thePlayersStatsAreListedInThePlayerOrder() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // Country and configuration are saved before the fragment exists, because the requested
        // path is built from this URL.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SmartCountryCode.saveTempCountryCode(activity, "ar");
        // [COMPETITION_ID] and [PLAYER_ID] become c1 and p7, the _id values given to the
        // competition and player below.
        ConfigurationDB.saveConfig(activity, new Gson().fromJson("{\"services\":[{\"name\":\"get_player_stats\",\"url\":\""
                + server.url("/playerstats/[COMPETITION_ID]/[PLAYER_ID]") + "\",\"version\":1}]}", Configuration.class));
        // Served order is goals 7, fouls 3, games 20; the expected [20, 7] shows fouls dropped and
        // games moved ahead of goals.
        server.enqueue(new MockResponse().setBody("{\"stats\":[" + TeamStatisticsFragmentTest.stat("goals", 7) + ","
                + TeamStatisticsFragmentTest.stat("fouls", 3) + "," + TeamStatisticsFragmentTest.stat("games", 20) + "]}"));

        SmartSaveMemory memory = new SmartSaveMemory();
        memory.setCompetition(new Gson().fromJson("{\"_id\":\"c1\",\"competition-name\":\"Liga\"}", Item.class));
        Bundle args = new Bundle();
        // These two argument keys carry the competition and the player; the ids in the asserted
        // path come from them.
        args.putParcelable("_SmartSaveMemory", memory);
        args.putParcelable(Player.class.getName(), new Gson().fromJson("{\"_id\":\"p7\"}", Player.class));
        PlayerStatsFragment tab = new PlayerStatsFragment();
        tab.setArguments(args);
        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root);
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), tab).commitNow();

        RecyclerView list = tab.getView().findViewById(R.id.recycler_stats_play);
        // Waits only until an adapter is set, up to 500 rounds of idling plus 10 ms sleeps, since
        // the adapter is assigned once the answer is in.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The path shows both placeholders filled from the arguments.
        assertEquals("/playerstats/c1/p7", server.takeRequest().getPath());
        RecyclerAdapter rows = (RecyclerAdapter) list.getAdapter();
        List<Integer> values = new ArrayList<>();
        // Every row is read as a TeamStat; the values were served as JSON strings such as "20",
        // yet come back as integers.
        for (int i = 0; i < rows.getItemCount(); i++) values.add(((TeamStat) rows.getItem(i)).getStatsValue());
        // games, then goals; fouls are not a player's stat
        assertEquals("[20, 7]", values.toString());
    }
}
