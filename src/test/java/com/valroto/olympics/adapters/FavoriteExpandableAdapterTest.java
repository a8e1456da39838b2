/*
 * Robolectric test that launches OnboardingActivity against a MockWebServer whose Dispatcher
 * answers by path: the competitions list, one seasons page and the teams of season s-nfl, with 404
 * for anything else. It waits for the teams step's FavoriteExpandableAdapter. It then reaches
 * through the adapter's injected network to sync seasons into its database. The season for fox_id
 * 1061 must be stored before the NFL group is expanded. Expanding it then fetches that season's
 * teams and shows one child row.
 */
package com.valroto.olympics.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valroto.multisports.network.RetrofitMultisportsNetwork;
import com.valroto.olympics.R;
import com.valroto.olympics.activies.OnboardingActivity;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The onboarding's competitions list (FavoriteExpandableAdapter, its database and network injected by the Dagger
 * MultisportsComponent): an NFL competition opens the teams of its stored season from the multisports service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class FavoriteExpandableAdapterTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own unstarted server.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms each round, about five
     * seconds in all. Idling runs callbacks posted to the main thread, such as delivered network
     * results. The final assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("not reached in time", condition.getAsBoolean());
    }

    @Test
    public void anNflCompetitionOpensTheTeamsOfItsStoredSeason() throws Exception {
        // A Dispatcher answers each request by its path, so the test does not depend on how many
        // requests are made or in what order.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // startsWith because getPath includes the query string, e.g.
                // /api/seasons?page=1&size=10.
                if (path.startsWith("/competitions")) {
                    return new MockResponse().setBody("[{\"sport-type\":\"americano\",\"countries\":[{\"country-name\":\"USA\",\"competitions\":"
                            + "[{\"category\":\"Ligas\",\"items\":[{\"_id\":\"nfl-id\",\"fox_id\":\"1061\",\"competition-slug\":\"NFL\",\"competition-name\":\"NFL\"}]}]}]}]");
                } else if (path.startsWith("/api/seasons")) {
                    return new MockResponse().setBody("{\"page\":1,\"total\":1,\"page_count\":1,\"_embebeed\":{\"seasons\":[{\"_id\":\"s-nfl\","
                            + "\"enable\":true,\"name\":\"NFL 2024\",\"sport_type\":\"americano\",\"year\":\"2024\",\"competition\":{\"_id\":\"c-nfl\","
                            + "\"fox_id\":\"1061\",\"name\":\"NFL\",\"slug\":\"NFL\",\"sport_type\":\"americano\",\"logo_url\":\"\",\"app\":[\"phone\"],"
                            + "\"display\":true,\"category_news_es\":\"\",\"category_news_pt\":\"\",\"category_id_es\":\"\",\"category_id_pt\":\"\","
                            + "\"ad_name\":\"\",\"name_pt\":\"NFL\",\"parameters\":\"\",\"shield\":\"\",\"shield_alternative\":\"\",\"source\":\"sds\",\"thumbnail\":\"\"}}]}}");
                } else if (path.startsWith("/api/competitions/NFL/seasons/s-nfl/teams")) {
                    return new MockResponse().setBody("{\"page\":1,\"total\":1,\"page_count\":1,\"_embebeed\":{\"teams\":[{\"_id\":\"st-1\","
                            + "\"detail\":{\"_id\":\"nyj\",\"name\":\"Jets\",\"country\":\"US\"}}]}}");
                }
                // Any request not covered above gets a 404 rather than a made-up body.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        Context context = RuntimeEnvironment.getApplication();
        // Saves the country code before the activity starts, since the onboarding reads it while
        // loading.
        SmartCountryCode.saveTempCountryCode(context, "mx");
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"services\":["
                + "{\"name\":\"get_competitions\",\"url\":\"" + server.url("/competitions") + "\"},"
                + "{\"name\":\"multisports_get_seasons\",\"url\":\"" + server.url("/api/seasons?page=1&size=10") + "\"}]}", Configuration.class));

        // setup() runs create, start and resume so the pager has built its page fragments and
        // their views.
        OnboardingActivity steps = Robolectric.buildActivity(OnboardingActivity.class, new Intent(context, OnboardingActivity.class)).setup().get();
        // the teams step's competitions
        ExpandableListView competitions = ((PrincipalPagerAdapter) ((ViewPager) steps.findViewById(R.id.viewPager)).getAdapter())
                .getItem(1).getView().findViewById(R.id.favorites_list);
        // The list's adapter appears only after the competitions answer is handled, hence the
        // wait.
        await(() -> competitions.getExpandableListAdapter() != null);
        FavoriteExpandableAdapter adapter = (FavoriteExpandableAdapter) competitions.getExpandableListAdapter();
        // the splash syncs the seasons into the multisports database
        RetrofitMultisportsNetwork network = (RetrofitMultisportsNetwork) adapter.multisportsNetwork;
        // Requests page 1 with page size 10 from the multisports_get_seasons URL.
        network.syncSeasons(1, 10);
        // Reads the DAO on the network's own executor rather than the main thread; get waits up to
        // 10 seconds. Non-null means the season for fox_id 1061, the competition's fox_id above,
        // is stored.
        assertNotNull(network.getExecutorService().submit(() -> adapter.multisportsDatabase.seasonDao().getSeasonEntity("1061")).get(10, TimeUnit.SECONDS));

        // Expanding group 0, the only competition, triggers the teams request for the stored
        // season.
        competitions.expandGroup(0);
        // One team, Jets, is expected from the teams response.
        await(() -> adapter.getChildrenCount(0) == 1);
        // A null convertView makes the adapter inflate a new row to read the name from.
        assertEquals("Jets", ((TextView) adapter.getChildView(0, 0, true, null, competitions).findViewById(R.id.competition_name)).getText().toString());
    }
}
