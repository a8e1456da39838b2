/*
 * Points the seasons URL in the config preferences at a local MockWebServer, builds the network
 * through RepositoryMatches, runs syncSeasons and then reads the seasons table. The config is
 * written before getRetrofit is called. The request path shows that page and size reach the query
 * as given. The stored row shows that the one season of the answer is kept with its id, name and
 * year.
 */
package com.valroto.multisports.network;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.valroto.multisports.database.entity.SeasonEntity;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.CustomSharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** A page of seasons synced into the "database-multisports" Room database by the injected network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class SyncSeasonsTest {

    /**
     * Each test instance gets its own server. tearDown shuts it down even after a failed
     * assertion, so its port is released.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void syncedSeasonsLandInTheDatabase() throws Exception {
        // Port 0 lets the system choose a free port on the loopback address, and server.url then
        // builds the configured URL from it.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        Context context = RuntimeEnvironment.getApplication();
        // the configured seasons URL, whose text before "seasons?" is the API's base URL
        CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.CONFIG).edit()
                .putString("multisports_get_seasons", "{\"name\":\"multisports_get_seasons\",\"url\":\""
                        + server.url("/api/seasons?page=1&size=10") + "\",\"version\":1}").commit();
        // A single page holding one season. Its nested competition is filled in full, but only the
        // season's own fields are checked below.
        server.enqueue(new MockResponse().setBody("{\"name\":\"seasons\",\"page\":1,\"total\":1,\"page_count\":1,"
                + "\"_embebeed\":{\"seasons\":[{\"_id\":\"s-2024\",\"enable\":true,\"name\":\"Apertura 2024\","
                + "\"sport_type\":\"soccer\",\"year\":\"2024\",\"competition\":{\"_id\":\"c-1\",\"fox_id\":\"121\","
                + "\"name\":\"Liga\",\"slug\":\"liga\",\"logo_url\":\"https://img/liga.png\",\"sport_type\":\"soccer\","
                + "\"app\":[\"phone\"],\"display\":true,\"category_news_es\":\"futbol\",\"category_news_pt\":\"futebol\","
                + "\"category_id_es\":\"7\",\"category_id_pt\":\"8\",\"ad_name\":\"liga\",\"name_pt\":\"Liga\","
                + "\"parameters\":\"\",\"shield\":\"https://img/s.png\",\"shield_alternative\":\"https://img/a.png\","
                + "\"source\":\"sds\",\"thumbnail\":\"https://img/t.png\"}}]}}"));

        // The cast exposes getExecutorService and getDatabase, which are used below to read what
        // the sync stored.
        RetrofitMultisportsNetwork network = (RetrofitMultisportsNetwork) new RepositoryMatches().getRetrofit();
        network.syncSeasons(1, 10);

        // takeRequest gives null if no request arrived within ten seconds, and the test then fails
        // on getPath.
        assertEquals("/api/seasons?page=1&size=10", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        // the single-thread executor reads the table after the sync task has stored it
        List<SeasonEntity> seasons = network.getExecutorService()
                .submit(() -> network.getDatabase().seasonDao().getSeasonsList()).get(10, TimeUnit.SECONDS);
        // Exactly one row: the season s-2024 with its name and year taken from the answer.
        assertEquals(1, seasons.size());
        assertEquals("s-2024", seasons.get(0).getId());
        assertEquals("Apertura 2024", seasons.get(0).getName());
        assertEquals("2024", seasons.get(0).getYear());
    }
}
