/*
 * Hosts HistorialFragment for a t1 home against t2 match, with the history URL's team placeholders
 * on a MockWebServer. The mock answer holds two meetings of t1 and t2, one won by each, and a t1
 * against t3 match. After the list's adapter appears, the test checks the requested path and the
 * win and draw counters. Those counters count wins by team, not by who played at home.
 */
package com.valroto.olympics.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The match's history tab: past meetings of the two teams, counted from the home team's side. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class HistorialFragmentTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds a finished match's JSON. The day is 1 plus the id's length, so a gives 2, bb gives 3
     * and ccc gives 4, and the matches get different dates.
     */
    private static String match(String id, String home, int homeScore, String away, int awayScore) {
        return "{\"_id\":\"" + id + "\",\"status\":\"final\",\"home-team\":{\"_id\":\"" + home + "\",\"team-name\":\"" + home + "\"},"
                + "\"visiting-team\":{\"_id\":\"" + away + "\",\"team-name\":\"" + away + "\"},\"home-score\":" + homeScore
                + ",\"visiting-score\":" + awayScore + ",\"competition\":{\"_id\":\"c1\",\"competition-name\":\"Liga\"},"
                + "\"year\":2023,\"month\":5,\"day\":" + (1 + id.length()) + ",\"time-hour\":16,\"utc-hour\":19,\"minute\":0,\"live-match\":{\"live-minute\":-1}}";
    }

    @Test
    public void meetingsAreCountedFromTheHomeTeamsSideAndOthersLeftOut() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SmartCountryCode.saveTempCountryCode(activity, "ar");
        // The placeholders are filled from the shown match's home and visiting team ids, giving
        // /history/t1/t2.
        ConfigurationDB.saveConfig(activity, new Gson().fromJson("{\"services\":[{\"name\":\"get_matches_history\",\"url\":\""
                + server.url("/history/[HOME_TEAM_ID]/[VISITING_TEAM_ID]") + "\",\"version\":1}]}", Configuration.class));
        // t1 beat t2 at home; t2 beat t1 at home; t1 against t3 is not a meeting of these teams
        server.enqueue(new MockResponse().setBody("[" + match("a", "t1", 2, "t2", 1) + "," + match("bb", "t2", 3, "t1", 0)
                + "," + match("ccc", "t1", 1, "t3", 1) + "]"));

        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root);
        // The match whose history is shown; its scores do not count toward the totals.
        Result shown = new Gson().fromJson(match("m", "t1", 0, "t2", 0), Result.class);
        HistorialFragment tab = HistorialFragment.newInstance(shown);
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), tab).commitNow();

        RecyclerView list = tab.getView().findViewById(R.id.hisotrial_recycler);
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("/history/t1/t2", server.takeRequest().getPath());
        // t1 wins 2-1 in a, so the home team's wins show 1.
        assertEquals("1", ((TextView) tab.getView().findViewById(R.id.wins_home_team)).getText().toString());
        // t2 wins 3-0 in bb while hosting, yet it counts as a win for the shown match's away team.
        assertEquals("1", ((TextView) tab.getView().findViewById(R.id.wins_away_team)).getText().toString());
        // The 1-1 in ccc involves t3, so it is not counted and the draws stay 0.
        assertEquals("0", ((TextView) tab.getView().findViewById(R.id.draws_home_team)).getText().toString());
    }
}
