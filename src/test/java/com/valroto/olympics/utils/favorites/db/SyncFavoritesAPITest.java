/*
 * Tests both directions of SyncFavoritesAPI against a MockWebServer: what is posted to
 * notification_subscription from the stored favourites, and how getDataFromServer replaces local
 * favourites with the server's, resolving team ids through their competitions. setUp writes a
 * configuration with the country list mx,ar and service URLs on the server, resets the favourites
 * store and the SyncFavoritesAPI singleton by reflection, and signs in CUSTOMER. Work runs on
 * network threads and ends on the main looper, so await() alternately drains the looper and sleeps
 * until a condition holds. CUSTOMER and await are public static for other test classes.
 */
package com.valroto.olympics.utils.favorites.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.valroto.multisports.network.RetrofitMultisportsNetwork;
import com.valroto.olympics.favorites.UtilsAddFavorites;
import com.valroto.olympics.fragments.AlertsFragment;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.competitions.CompetitionsDB;
import com.valroto.olympics.utils.favorites.db.database.Builder;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.AlertLevel;
import com.valroto.olympics.utils.favorites.db.sync.holder.SyncResponseSubscription;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The favourites' push subscription: sent to the server, and brought back from it for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class SyncFavoritesAPITest {

    /**
     * Customer JSON in the shape the login page hands over: id u1, authToken tok1, stateID 4,
     * country MX, language es. Other test classes sign in with it.
     */
    public static final String CUSTOMER = "{\"main\":{\"id\":\"u1\",\"authToken\":\"tok1\",\"stateID\":\"4\","
            + "\"country\":{\"isoCode\":\"MX\"},\"language\":{\"isoCode\":\"es\"},"
            + "\"profile\":{\"firstName\":\"Ana\"},\"identityProvider\":{\"referenceID\":\"mso1\",\"country\":{\"isoCode\":\"MX\"}}}}";

    private MockWebServer server;
    private Context context;

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 s plus looper work. Idling each round runs
     * main-thread callbacks posted by network threads. The final assert turns a timeout into a
     * failure instead of letting the test pass silently.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("not reached in time", condition.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Started before the configuration is written, since the service URLs embed its port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        context = RuntimeEnvironment.getApplication();
        SmartCountryCode.saveTempCountryCode(context, "mx");
        // personalization-country-available lists mx and ar, and the last test switches to br to
        // see sync turned off. The seasons URL already carries its page and size.
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"personalization-country-available\":\"mx,ar\",\"services\":["
                + "{\"name\":\"notification_subscription\",\"url\":\"" + server.url("/subscription/[UUID]") + "\"},"
                + "{\"name\":\"get_competitions_by_team\",\"url\":\"" + server.url("/competitions/team/[TEAM_ID]") + "\"},"
                + "{\"name\":\"get_teams\",\"url\":\"" + server.url("/teams/[COMPETITION_ID]") + "\"},"
                + "{\"name\":\"multisports_get_seasons\",\"url\":\"" + server.url("/api/seasons?page=1&size=10") + "\"}]}", Configuration.class));
        // a new process: no favourites or sync object kept in memory from another test
        FavoriteDBTest.restart();
        // INSTANCE is the private singleton. Nulling it makes getInstance build a new one instead
        // of reusing an earlier test's.
        Field instance = SyncFavoritesAPI.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        UserData.resetLocalUserData(context);
        // Every test runs as CUSTOMER, user u1, unless it logs out.
        UserData.updateLocalUserData(context, CUSTOMER);
    }

    @After
    public void tearDown() throws Exception {
        // the signed-in user is kept in memory for the whole process: leave the next test a guest
        UserData.resetLocalUserData(context);
        server.shutdown();
    }

    @Test
    public void theStoredFavouritesAreSentWithTheUserAndTheirAlertLevels() throws Exception {
        Item liga = FavoriteDBTest.competition("c1", "f1", "futbol");
        // A null callback is passed, and the add accepts it.
        FavoriteDB.addCompetition(context, liga, null);
        // a sport that can't be a favourite for alerts is left out
        FavoriteDB.addCompetition(context, FavoriteDBTest.competition("c2", "f2", "tenis"), null);
        FavoriteDB.addTeam(context, liga, FavoriteDBTest.team("t1"), null);
        // A single queued answer for the single POST. It counts as data even though
        // teamIdsNotFound lists t1.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"teamIdsNotFound\":[\"t1\"]}"));

        AtomicReference<SyncResponseSubscription> answer = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        // what SyncFavoritesAPI.sendData sends (its own gate also needs a Firebase token, which this host has not)
        RetrofitHelper.setSubscription(context, Builder.Subscription(context), new RetrofitSubscriber<SyncResponseSubscription>() {
            @Override
            public void onNext(SyncResponseSubscription response) {
                super.onNext(response);
                answer.set(response);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                done.set(true);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                done.set(true);
            }
        });
        await(done::get);

        // takeRequest blocks until a request has been recorded.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // [UUID] is expected to become empty in this path, while userId u1 goes in the body.
        assertEquals("/subscription/", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("u1", body.getString("userId"));
        assertEquals("es", body.getJSONObject("device").getString("lang"));
        JSONArray competitions = body.getJSONObject("notification").getJSONArray("competitions");
        // One entry, f1, with the level light-fan it received when it was added.
        assertEquals(1, competitions.length());
        assertEquals("f1", competitions.getJSONObject(0).getString("competitionID"));
        assertEquals("light-fan", competitions.getJSONObject(0).getJSONObject("alertLevel").getString("level"));
        assertEquals("t1", body.getJSONObject("notification").getJSONArray("teams").getJSONObject(0).getString("teamID"));
        assertTrue(answer.get().existData());
    }

    @Test
    public void theServersFavouritesReplaceTheLocalOnes() throws Exception {
        Item liga = FavoriteDBTest.competition("c1", "f1", "futbol");
        // Given an AlertLevel and saved into CompetitionsDB, where the server's competitionID f1
        // is expected to be found.
        liga.setAlertLevelObject(new AlertLevel());
        AtomicBoolean known = new AtomicBoolean();
        // saveCompetitions reports through its callback, and await blocks until that has run.
        CompetitionsDB.getInstance(context).saveCompetitions(Collections.singletonList(liga), () -> known.set(true));
        await(known::get);
        // A local favourite, c9, that the server's answer does not include; it is expected to be
        // gone afterwards.
        FavoriteDB.addCompetition(context, FavoriteDBTest.competition("c9", "f9", "futbol"), null);
        server.enqueue(new MockResponse().setBody("{\"userId\":\"u1\",\"notification\":{\"teams\":[],\"competitions\":"
                + "[{\"competitionID\":\"f1\",\"alertLevel\":{\"level\":\"fanatic\",\"customAlert\":[\"goal\"]}}]}}"));

        SyncFavoritesAPI sync = SyncFavoritesAPI.getInstance(context);
        AtomicReference<Boolean> changed = new AtomicReference<>();
        sync.getDataFromServer(changed::set);
        // Both conditions are needed: the callback can fire before synchronizing ends, so the
        // store is read only after both hold.
        await(() -> changed.get() != null && !sync.isSynchronizing());

        // The fetch puts the user id u1 in place of [UUID].
        assertEquals("/subscription/u1", server.takeRequest().getPath());
        assertTrue(changed.get());
        // Only f1 remains, and its level fanatic and custom alert goal come from the server.
        assertEquals(1, FavoriteDB.getCompetitionItems(context).getItems().size());
        Item kept = FavoriteDB.getCompetitionItems(context).getItems().get(0).getCompetition();
        assertEquals("f1", kept.fox_id);
        assertEquals("fanatic", kept.getAlertLevelObject().level);
        assertEquals(Collections.singletonList("goal"), kept.getAlertLevelObject().customAlert);
        // the device's notification profile follows the server's level
        assertEquals(AlertsFragment.PUSH_FANATICO, AlertsFragment.getTypeProfileNotificacionts(context));
    }

    @Test
    public void favouriteTeamsAreLookedUpInTheirCompetitionAndAMissingOneEndsTheSync() throws Exception {
        // Only competition c1/f1 is known locally.
        AtomicBoolean known = new AtomicBoolean();
        CompetitionsDB.getInstance(context).saveCompetitions(
                Collections.singletonList(FavoriteDBTest.competition("c1", "f1", "futbol")), () -> known.set(true));
        await(known::get);
        // A dispatcher rather than a queue, so each path gets its own answer whatever order the
        // requests arrive in.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/subscription/u1":
                        return new MockResponse().setBody("{\"userId\":\"u1\",\"notification\":{\"competitions\":[],\"teams\":["
                                + "{\"teamID\":\"river\",\"alertLevel\":{\"level\":\"light-fan\",\"customAlert\":[]}},"
                                + "{\"teamID\":\"ghost\",\"alertLevel\":{\"level\":\"light-fan\",\"customAlert\":[]}}]}}");
                    case "/competitions/team/river":
                    case "/competitions/team/ghost":
                        // Both teams resolve to c1, but /teams/c1 lists only river, so ghost is
                        // not found there.
                        return new MockResponse().setBody("[{\"id\":\"c1\"}]");
                    case "/teams/c1":
                        return new MockResponse().setBody("[{\"_id\":\"river\",\"teamName\":\"River\"}]");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        SyncFavoritesAPI sync = SyncFavoritesAPI.getInstance(context);
        AtomicReference<Boolean> changed = new AtomicReference<>();
        sync.getDataFromServer(changed::set);
        // Waits for all five requests instead of the callback, since the missing team ends this
        // sync.
        await(() -> server.getRequestCount() == 5);
        // the last answer (the missing team's competition) is handled on the main thread
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Reached after about a second more of draining, because nothing signals the end of this
        // sync.
        assertFalse(sync.isSynchronizing());

        // Only river is stored, under fox_id f1, with the name from /teams/c1.
        assertEquals(1, FavoriteDB.getTeamItems(context).getItems().size());
        com.valroto.olympics.utils.favorites.db.Item river = FavoriteDB.getTeamItems(context).getItems().get(0);
        assertEquals("River", river.getTeam().getTeamName());
        assertEquals("f1", river.getCompetition().fox_id);
    }

    @Test
    public void aFavouriteNflTeamIsFoundInTheSeasonsTeamList() throws Exception {
        // Its fox_id comes from UtilsAddFavorites, and for this competition teams are looked up in
        // the seasons' team list rather than through /competitions/team.
        Item nfl = FavoriteDBTest.competition("nfl-id", UtilsAddFavorites.Companion.getNFL_FOX_ID(), "americano");
        AtomicBoolean known = new AtomicBoolean();
        CompetitionsDB.getInstance(context).saveCompetitions(Collections.singletonList(nfl), () -> known.set(true));
        await(known::get);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/api/seasons")) {
                    // A single enabled season s-nfl whose competition has the slug NFL. Its teams
                    // are then fetched at /api/competitions/NFL/seasons/s-nfl/teams.
                    return new MockResponse().setBody("{\"page\":1,\"total\":1,\"page_count\":1,\"_embebeed\":{\"seasons\":[{\"_id\":\"s-nfl\","
                            + "\"enable\":true,\"name\":\"NFL 2024\",\"sport_type\":\"americano\",\"year\":\"2024\",\"competition\":{\"_id\":\"c-nfl\","
                            + "\"fox_id\":\"1061\",\"name\":\"NFL\",\"slug\":\"NFL\",\"sport_type\":\"americano\",\"logo_url\":\"\",\"app\":[\"phone\"],"
                            + "\"display\":true,\"category_news_es\":\"\",\"category_news_pt\":\"\",\"category_id_es\":\"\",\"category_id_pt\":\"\","
                            + "\"ad_name\":\"\",\"name_pt\":\"NFL\",\"parameters\":\"\",\"shield\":\"\",\"shield_alternative\":\"\",\"source\":\"sds\",\"thumbnail\":\"\"}}]}}");
                } else if (path.startsWith("/api/competitions/NFL/seasons/s-nfl/teams")) {
                    // Team detail _id nyj, named Jets, the same teamID the subscription answer
                    // uses.
                    return new MockResponse().setBody("{\"page\":1,\"total\":1,\"page_count\":1,\"_embebeed\":{\"teams\":[{\"_id\":\"st-1\","
                            + "\"detail\":{\"_id\":\"nyj\",\"name\":\"Jets\",\"country\":\"US\"}}]}}");
                } else if (path.equals("/subscription/u1")) {
                    return new MockResponse().setBody("{\"userId\":\"u1\",\"notification\":{\"competitions\":[],\"teams\":"
                            + "[{\"teamID\":\"nyj\",\"alertLevel\":{\"level\":\"fanatic\",\"customAlert\":[\"touchdown\"]}}]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        SyncFavoritesAPI sync = SyncFavoritesAPI.getInstance(context);
        // the splash syncs the seasons first
        RetrofitMultisportsNetwork network = (RetrofitMultisportsNetwork) sync.multisportsNetwork;
        network.syncSeasons(1, 10);
        // The read runs on the network's own executor and waits up to 10 s. A non-null result
        // shows the season is stored before the sync begins.
        assertNotNull(network.getExecutorService().submit(() -> network.getDatabase().seasonDao()
                .getSeasonEntity(UtilsAddFavorites.Companion.getNFL_FOX_ID())).get(10, TimeUnit.SECONDS));

        AtomicReference<Boolean> changed = new AtomicReference<>();
        sync.getDataFromServer(changed::set);
        await(() -> changed.get() != null && !sync.isSynchronizing());

        assertTrue(changed.get());
        assertEquals(1, FavoriteDB.getTeamItems(context).getItems().size());
        com.valroto.olympics.utils.favorites.db.Item jets = FavoriteDB.getTeamItems(context).getItems().get(0);
        // The stored team takes its name from the season's team list, is tied to the local
        // competition nfl-id, and carries the server's custom alert touchdown.
        assertEquals("Jets", jets.getTeam().getTeamName());
        assertEquals("nfl-id", jets.getCompetition().getId());
        assertEquals(Collections.singletonList("touchdown"), jets.getTeam().getAlertLevelObject().customAlert);
    }

    @Test
    public void theLocalFavouritesStayWhenTheServerHasNoneOrWithoutAUserOrCountry() throws Exception {
        FavoriteDB.addCompetition(context, FavoriteDBTest.competition("c9", "f9", "futbol"), null);
        SyncFavoritesAPI sync = SyncFavoritesAPI.getInstance(context);

        // The server has no favourites, so changed is FALSE and c9 is kept.
        server.enqueue(new MockResponse().setBody("{\"userId\":\"u1\",\"notification\":{\"teams\":[],\"competitions\":[]}}"));
        AtomicReference<Boolean> changed = new AtomicReference<>();
        sync.getDataFromServer(changed::set);
        await(() -> changed.get() != null);
        assertEquals(Boolean.FALSE, changed.get());
        assertEquals(1, server.getRequestCount());

        // personalization is off in a country the configuration does not list
        SmartCountryCode.saveTempCountryCode(context, "br");
        changed.set(null);
        // No await: with br missing from the list, the callback has already given FALSE by the
        // next line, and nothing is requested.
        sync.getDataFromServer(changed::set);
        assertEquals(Boolean.FALSE, changed.get());

        SmartCountryCode.saveTempCountryCode(context, "mx");
        // After logOut the result is also an immediate FALSE, and the request count stays at the
        // one from the first call.
        UserData.logOut(context);
        changed.set(null);
        sync.getDataFromServer(changed::set);
        assertEquals(Boolean.FALSE, changed.get());
        assertEquals(1, server.getRequestCount());
        assertEquals("f9", FavoriteDB.getCompetitionItems(context).getItems().get(0).getCompetition().fox_id);
    }
}
