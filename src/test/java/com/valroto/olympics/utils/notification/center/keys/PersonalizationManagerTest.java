/*
 * Checks that the alert profiles fetched from the "personalization_profiles" service decide the
 * level and alert keys stored on each new favourite. PersonalizationManager.INSTANCE is a shared
 * singleton, so setUp and tearDown both reset its personalization to null to keep one test's data
 * out of another. setUp also points the service at a local MockWebServer and restarts the
 * favourites database. The test fetches the profiles, waits for them, chooses a profile through
 * AlertsFragment, adds favourites, and reads their AlertLevel back.
 */
package com.valroto.olympics.utils.notification.center.keys;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.valroto.olympics.fragments.AlertsFragment;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.FavoriteDBTest;
import com.valroto.olympics.utils.favorites.db.SyncFavoritesAPITest;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.AlertLevel;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The alert profiles served at start-up decide which alerts a new favourite gets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class PersonalizationManagerTest {

    private MockWebServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        context = RuntimeEnvironment.getApplication();
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"services\":[{\"name\":\"personalization_profiles\",\"url\":\""
                + server.url("/personalization") + "\"}]}", Configuration.class));
        FavoriteDBTest.restart();
        // Starting from null also lets the test tell when the fetch has finished, because it waits
        // for the value to become non-null.
        PersonalizationManager.INSTANCE.setPersonalization(null);
    }

    @After
    public void tearDown() throws Exception {
        PersonalizationManager.INSTANCE.setPersonalization(null);
        server.shutdown();
    }

    @Test
    public void aNewFavouriteGetsTheServedAlertsOfTheChosenProfile() throws Exception {
        // The served data is nested as sport, then team or competition, then profile, then alert
        // keys; "americano" serves only a light-fans list for competitions.
        server.enqueue(new MockResponse().setBody("{\"personalization\":{"
                + "\"futbol\":{\"team\":{\"light-fans\":[\"goal\"],\"fanatic\":[\"goal\",\"card\"]},"
                + "\"competition\":{\"light-fans\":[\"start\"],\"fanatic\":[\"start\",\"end\"]}},"
                + "\"americano\":{\"competition\":{\"light-fans\":[\"touchdown\"]}}}}"));
        // The fetch runs asynchronously, so the test polls the singleton and then checks that the
        // request went to the configured path.
        PersonalizationManager.INSTANCE.getPersonalizationFromServer();
        SyncFavoritesAPITest.await(() -> PersonalizationManager.INSTANCE.getPersonalization() != null);
        assertEquals("/personalization", server.takeRequest().getPath());

        // With PUSH_FANATICO selected, a futbol competition is expected to get ["start","end"] and
        // a team under it ["goal","card"].
        AlertsFragment.setProfileTypeNotification(context, AlertsFragment.PUSH_FANATICO);
        Item liga = FavoriteDBTest.competition("c1", "f1", "futbol");
        FavoriteDB.addCompetition(context, liga, null);
        // The team is added under the futbol competition liga, so it takes the futbol team lists.
        FavoriteDB.addTeam(context, liga, FavoriteDBTest.team("t1"), null);

        AlertLevel competitionAlerts = FavoriteDB.getCompetitionItems(context).getItems().get(0).getCompetition().getAlertLevelObject();
        assertEquals("fanatic", competitionAlerts.level);
        assertEquals(Arrays.asList("start", "end"), competitionAlerts.customAlert);
        AlertLevel teamAlerts = FavoriteDB.getTeamItems(context).getItems().get(0).getTeam().getAlertLevelObject();
        assertEquals(Arrays.asList("goal", "card"), teamAlerts.customAlert);

        // another sport takes its own lists
        AlertsFragment.setProfileTypeNotification(context, AlertsFragment.PUSH_AFICIONADO);
        // c2 is an americano competition, and the only list served for that sport is light-fans
        // ["touchdown"], which is what c2 must store; it is item 1 because c1 was added first.
        FavoriteDB.addCompetition(context, FavoriteDBTest.competition("c2", "f2", "americano"), null);
        assertEquals(Arrays.asList("touchdown"),
                FavoriteDB.getCompetitionItems(context).getItems().get(1).getCompetition().getAlertLevelObject().customAlert);
    }
}
