/*
 * Checks that the favourites migration sends the stored competition and team ids to two configured
 * endpoints, stores each favourite again under the id the server returns, drops favourites mapped
 * to "none", and records what it dropped. setUp points the configuration's
 * "update_ids_competitions" and "update_ids_teams" services at a local MockWebServer and restarts
 * the favourites database. The test enqueues one answer per endpoint in request order, starts the
 * migration, and waits for its completion callback. It then restarts the database before reading
 * the favourites back.
 */
package com.valroto.olympics.utils.favorites.db.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.google.gson.Gson;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.FavoriteDBTest;
import com.valroto.olympics.utils.favorites.db.SyncFavoritesAPITest;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The first start's migration of the stored favourites to the server's new ids. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class MigrationSDSTest {

    private MockWebServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Binding to loopback on port 0 lets the system choose a free port, so the configuration
        // must be built after start, once server.url knows that port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        context = RuntimeEnvironment.getApplication();
        SmartCountryCode.saveTempCountryCode(context, "ar");
        // The migration finds its endpoints by these service names, so both URLs go into the
        // Configuration that Gson parses here, and it is saved before the migration runs.
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"services\":["
                + "{\"name\":\"update_ids_competitions\",\"url\":\"" + server.url("/ids/competitions") + "\"},"
                + "{\"name\":\"update_ids_teams\",\"url\":\"" + server.url("/ids/teams") + "\"}]}", Configuration.class));
        FavoriteDBTest.restart();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void everyFavouriteGetsItsNewIdOrIsDroppedAndRecorded() throws Exception {
        // liga is kept because it is the parent competition of both teams added below, so t1 and
        // t2 are stored under c1.
        Item liga = FavoriteDBTest.competition("c1", null, "futbol");
        FavoriteDB.addCompetition(context, liga, null);
        FavoriteDB.addCompetition(context, FavoriteDBTest.competition("c2", null, "futbol"), null);
        FavoriteDB.addTeam(context, liga, FavoriteDBTest.team("t1"), null);
        FavoriteDB.addTeam(context, liga, FavoriteDBTest.team("t2"), null);
        // MockWebServer answers in enqueue order, so the first request (competitions) gets c1→fx1
        // and c2→fx2, and the second (teams) gets t1→"none" and t2→n2; the takeRequest checks
        // confirm this order.
        server.enqueue(new MockResponse().setBody("{\"entries\":{\"c1\":\"fx1\",\"c2\":\"fx2\"}}"));
        server.enqueue(new MockResponse().setBody("{\"entries\":{\"t1\":\"none\",\"t2\":\"n2\"}}"));

        MigrationSDS migration = new MigrationSDS();
        AtomicInteger finished = new AtomicInteger();
        // The callback only increments the counter, so await polls until it turns positive, and
        // the later check of exactly 1 shows the callback fired once.
        migration.startMigrationSDS(context, finished::incrementAndGet);
        SyncFavoritesAPITest.await(() -> finished.get() > 0);

        // Each request body lists the stored ids in the order they were added.
        assertEquals("{\"ids\":[\"c1\",\"c2\"]}", server.takeRequest().getBody().readUtf8());
        assertEquals("{\"ids\":[\"t1\",\"t2\"]}", server.takeRequest().getBody().readUtf8());
        assertEquals(1, finished.get());

        FavoriteDBTest.restart();
        List<com.valroto.olympics.utils.favorites.db.Item> competitions = FavoriteDB.getCompetitionItems(context).getItems();
        assertEquals(2, competitions.size());
        assertEquals("fx1", competitions.get(0).getCompetition().fox_id);
        assertEquals("fx2", competitions.get(1).getCompetition().fox_id);
        List<com.valroto.olympics.utils.favorites.db.Item> teams = FavoriteDB.getTeamItems(context).getItems();
        // Worked case: t1 was mapped to "none" and is removed, so one team remains, now carrying
        // n2 and not disabled.
        assertEquals(1, teams.size());
        assertEquals("n2", teams.get(0).getTeam().getId());
        assertFalse(teams.get(0).getTeam().isDisabled());

        // The dropped record keeps the old id t1 under "teams", and "competitions" is present but
        // empty because both competitions received new ids.
        JSONObject dropped = migration.getDeletedFavorites(context);
        assertEquals("t1", dropped.getJSONArray("teams").getJSONObject(0).getString("id"));
        assertEquals(0, dropped.getJSONArray("competitions").length());
    }
}
