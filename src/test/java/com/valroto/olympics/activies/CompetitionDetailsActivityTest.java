/*
 * Runs CompetitionDetailsActivity against a local MockWebServer whose answers are queued in the
 * order the screen asks for them. callerWithServices starts the server and stores a country code
 * plus a Configuration whose services point at it. openLiga then opens one fixed competition
 * through ViewControler. Each test pumps the main looper with short sleeps until the background
 * answers reach the pager adapter. The static idle helper is also used by LiveMatchActivityTest.
 */
package com.valroto.olympics.activies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.valroto.olympics.R;
import com.valroto.olympics.fragments.ClasificationTeamsFragment;
import com.valroto.olympics.fragments.CompetitionsTeamCardFragment;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A competition's screen: the tabs its tab configuration enables, in the order the order service gives
 * for its type; the teams tab then lists the competition's teams.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class CompetitionDetailsActivityTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own server;
     * callerWithServices starts it and tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the server and stores, for Argentina, a configuration whose services (name, path pairs) it serves. */
    private Activity callerWithServices(String... namesAndPaths) throws Exception {
        // Port 0 binds any free port. server.url below reads that port, so service URLs are built
        // only after this call.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SmartCountryCode.saveTempCountryCode(caller, "ar");
        List<String> services = new ArrayList<>();
        // namesAndPaths is read in pairs, a name at each even index and its path right after it,
        // so it must have an even length.
        for (int i = 0; i < namesAndPaths.length; i += 2) {
            // Placeholders such as [COMPETITION_ID] stay in the stored URL for the app to fill;
            // the recorded paths later show /tabs/c1 and /teams/c1.
            services.add("{\"name\":\"" + namesAndPaths[i] + "\",\"url\":\"" + server.url(namesAndPaths[i + 1]) + "\",\"version\":1}");
        }
        // The services JSON is joined by hand, so names and URLs must contain no quotes.
        ConfigurationDB.saveConfig(caller, new Gson().fromJson("{\"services\":[" + String.join(",", services) + "]}", Configuration.class));
        return caller;
    }

    /** Opens the football competition Liga (id c1) from the caller, as the app does. */
    private static CompetitionDetailsActivity openLiga(Activity caller) {
        // The Item is parsed from JSON so its serialized names apply; its id c1 is what replaces
        // [COMPETITION_ID] in the requested paths.
        Item competition = new Gson().fromJson("{\"_id\":\"c1\",\"competition-name\":\"Liga\",\"competition-slug\":\"liga\"}", Item.class);
        // The type futbol selects the "futbol" list in the tab-order answer queued first.
        competition.setType("futbol");
        ViewControler.goToCompetitonDetailsActivity(caller, competition);
        return Robolectric.buildActivity(CompetitionDetailsActivity.class, shadowOf(caller).getNextStartedActivity())
                .create().start().postCreate(null).resume().visible().get();
    }

    @Test
    public void theEnabledTabsComeInTheConfiguredOrderAndTheTeamsTabListsTheTeams() throws Exception {
        // Three services means three requests: the tab order, the tab statuses for c1 and the
        // teams of c1.
        Activity caller = callerWithServices("get_tabs_order", "/tabs/order", "get_status_competition_tabs_intellicore", "/tabs/[COMPETITION_ID]",
                "get_teams", "/teams/[COMPETITION_ID]");
        // MockWebServer hands out queued bodies in arrival order, so this order must match the
        // order the screen sends its requests; the path check below confirms it.
        server.enqueue(new MockResponse().setBody("{\"futbol\":[{\"tab\":\"teams\",\"order\":1},{\"tab\":\"positions\",\"order\":2}]}"));
        // news has status false, so only positions and teams are enabled. The order answer ranks
        // teams 1 and positions 2, which gives the page order asserted below.
        server.enqueue(new MockResponse().setBody("[{\"_id\":\"x\",\"tabs\":{\"positions\":{\"status\":true,\"url\":\"\"},"
                + "\"teams\":{\"status\":true,\"url\":\"\"},\"news\":{\"status\":false,\"url\":\"\"}}}]"));
        // Two teams, which is the item count later asserted on the teams list.
        server.enqueue(new MockResponse().setBody("[{\"_id\":\"t1\",\"teamName\":\"Uno\"},{\"_id\":\"t2\",\"teamName\":\"Dos\"}]"));

        CompetitionDetailsActivity activity = openLiga(caller);

        // Waits up to 500 rounds of 10 ms for the adapter to exist, to hold pages and for all
        // three requests to have reached the server; the teams request can come after the pages
        // appear.
        for (int i = 0; i < 500 && (activity.adapter == null || activity.adapter.getCount() == 0 || server.getRequestCount() < 3); i++) {
            idle();
            Thread.sleep(10);
        }
        List<Class<?>> pages = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getCount(); i++) pages.add(activity.adapter.getItem(i).getClass());
        // The teams page comes first and positions second, and there is no news page, so a
        // disabled tab is dropped.
        assertEquals(Arrays.asList(CompetitionsTeamCardFragment.class, ClasificationTeamsFragment.class), pages);
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // takeRequest with a timeout returns null instead of blocking, so a missing request
            // shows up as a null in the compared list.
            RecordedRequest request = server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS);
            paths.add(request == null ? null : request.getPath());
        }
        assertEquals(Arrays.asList("/tabs/order", "/tabs/c1", "/teams/c1"), paths);

        // The teams page fills its RecyclerView only after the teams answer is handled, hence a
        // second wait; its view must already exist for findViewById to be reached.
        RecyclerView teams = activity.adapter.getItem(0).getView().findViewById(R.id.competition_list);
        for (int i = 0; i < 500 && teams.getAdapter() == null; i++) {
            idle();
            Thread.sleep(10);
        }
        assertNotNull(teams.getAdapter());
        assertEquals(2, teams.getAdapter().getItemCount());
    }

    @Test
    public void aNullTabOrderShowsEachTabOnce() throws Exception {
        // Only the two tab services are configured, so no teams request is made here.
        Activity caller = callerWithServices("get_tabs_order", "/tabs/order", "get_status_competition_tabs_intellicore", "/tabs/[COMPETITION_ID]");
        // The order service answers a literal JSON null.
        server.enqueue(new MockResponse().setBody("null"));
        // The status body is queued twice, so a second status request still gets an answer. With
        // only positions enabled, exactly one page must come out.
        for (int i = 0; i < 2; i++) server.enqueue(new MockResponse().setBody("[{\"_id\":\"x\",\"tabs\":{\"positions\":{\"status\":true,\"url\":\"\"}}}]"));

        CompetitionDetailsActivity activity = openLiga(caller);
        // There is no condition to wait on for a count that must stay at one, so this pumps a
        // fixed 100 rounds, about a second, letting any duplicate page appear before the check.
        for (int i = 0; i < 100; i++) {
            idle();
            Thread.sleep(10);
        }
        assertEquals(1, activity.adapter.getCount());
    }
}
