/*
 * Robolectric tests of the live match screen and of LiveMatchFragment. Both are fed a match
 * through the Intent extras that matchIntent builds from the JSON that result() returns. The first
 * test serves a newer score for the match code from a local MockWebServer. It checks that the
 * screen shows the Intent's score on create, then the served one after resume. The other tests
 * save an empty service list, so no request URL is configured: one rebuilds the fragment's view,
 * and one opens a match whose JSON lacks the shootout fields.
 */
package com.valroto.olympics.activies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.SmartSaveMemory;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The live match screen asks its match again by match code when shown and rewrites the score box. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class LiveMatchActivityTest {

    /**
     * Created with each test instance; only the polling test starts it.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Only the status, home score and live minute vary, and the match code is always 55. For
     * example, result("live", 3, 60) gives home-score 3 and live-minute 60.
     */
    static String result(String status, int home, int minute) {
        return "{\"_id\":\"r1\",\"match-code\":\"55\",\"status\":\"" + status + "\",\"type-match\":\"regular\",\"home-score\":" + home + ",\"visiting-score\":0,"
                + "\"home-team-shootout-goals\":\"0\",\"visiting-team-shootout-goals\":\"0\","
                + "\"competition\":{\"_id\":\"c1\",\"competition-name\":\"Liga\"},\"home-team\":{\"_id\":\"t1\",\"team-name\":\"Home\"},"
                + "\"visiting-team\":{\"_id\":\"t2\",\"team-name\":\"Away\"},\"year\":2024,\"month\":7,\"day\":14,\"time-hour\":16,"
                + "\"utc-hour\":19,\"minute\":0,\"live-match\":{\"live-minute\":" + minute + "}}";
    }

    /** The Intent ViewControler.goToMatch builds for a result. */
    static Intent matchIntent(Class<?> screen, String resultJson) {
        SmartSaveMemory memory = new SmartSaveMemory();
        // Gson maps the hyphenated keys onto Result. SmartSaveMemory carries it as a Parcelable
        // under the key the screen reads.
        memory.setResult(new Gson().fromJson(resultJson, Result.class));
        Bundle bundle = new Bundle();
        bundle.putParcelable("_SmartSaveMemory", memory);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(bundle);
    }

    @Test
    public void theShownMatchIsPolledAndItsScoreRewritten() throws Exception {
        // Started before the configuration is saved, so server.url gives the bound port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        SmartCountryCode.saveTempCountryCode(RuntimeEnvironment.getApplication(), "ar");
        // The single service carries the [STATS_ID] placeholder, which the request checked below
        // shows filled with the match code 55.
        ConfigurationDB.saveConfig(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"services\":[{\"name\":\"get_results_by_match_code\",\"url\":\""
                + server.url("/results/[STATS_ID]") + "\",\"version\":1}]}", Configuration.class));
        // The one queued reply, home score 3 at minute 60, answers the first request whatever its
        // path.
        server.enqueue(new MockResponse().setBody(result("live", 3, 60)));

        org.robolectric.android.controller.ActivityController<LiveMatchActivity> controller = Robolectric.buildActivity(
                LiveMatchActivity.class, matchIntent(LiveMatchActivity.class, result("live", 1, 50))).create();
        TextView homeScore = controller.get().findViewById(R.id.matchbox).findViewById(R.id.home_score_live);
        assertEquals("1", homeScore.getText().toString());

        // onResume asks the match again
        controller.start().postCreate(null).resume();
        // Runs up to 500 rounds of about 10 ms each and stops as soon as the box reads 3.
        // contentEquals compares the CharSequence without converting it.
        for (int i = 0; i < 500 && !"3".contentEquals(homeScore.getText()); i++) {
            CompetitionDetailsActivityTest.idle();
            Thread.sleep(10);
        }
        LiveMatchActivity activity = controller.get();
        // takeRequest returns the first request the server received.
        assertEquals("/results/55", server.takeRequest().getPath());
        assertEquals("3", homeScore.getText().toString());
        // match report, play by play, statistics, line-up, history, standings
        assertEquals(6, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void theMatchUnderThePlayerShowsItsScoreAgainWhenItsViewIsRebuilt() {
        ConfigurationDB.saveConfig(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"services\":[]}", Configuration.class));
        // A bare host activity whose root gets a generated id, so the fragment has a container to
        // be added to.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(View.generateViewId());
        host.setContentView(root);
        LiveMatchFragment match = new LiveMatchFragment();
        // The fragment takes as its arguments the same extras bundle the screen gets in its
        // Intent.
        match.setArguments(matchIntent(LiveMatchActivity.class, result("live", 2, 50)).getExtras());
        FragmentManager fragments = host.getSupportFragmentManager();
        // commitNow runs the transaction at once, so the view exists before the detach below.
        fragments.beginTransaction().add(root.getId(), match, "MatchToPlayer").commitNow();

        // the view goes and comes back while the fragment stays (as on a return from the back stack)
        fragments.beginTransaction().detach(match).commitNow();
        fragments.beginTransaction().attach(match).commitNow();
        // Runs whatever the reattach posted to the main looper before the score is read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView homeScore = match.getView().findViewById(R.id.matchbox).findViewById(R.id.home_score_live);
        assertEquals("2", homeScore.getText().toString());
    }

    @Test
    public void aLiveMatchWithoutAShootoutOpens() {
        ConfigurationDB.saveConfig(RuntimeEnvironment.getApplication(), new Gson().fromJson("{\"services\":[]}", Configuration.class));
        // Removing both keys together with their trailing comma keeps the JSON valid.
        String noShootout = result("live", 1, 50).replace("\"home-team-shootout-goals\":\"0\",\"visiting-team-shootout-goals\":\"0\",", "");
        LiveMatchActivity activity = Robolectric.buildActivity(LiveMatchActivity.class, matchIntent(LiveMatchActivity.class, noShootout)).create().get();
        // Without shootout goals, the penalties box stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.match_penaltiesbox).getVisibility());
    }
}
