/*
 * Checks the team players request. setUp stores a get_all_actors entry in the CONFIG preferences
 * whose URL holds [COMPETITION_ID], [SEASON] and [TEAM_ID] placeholders. getIntellicoreActors
 * fills them with the ids it is given, and the answer's JSON array becomes a List of Player.
 * Completion is awaited with RetrofitHelperConfigTest.await, which idles the main looper where the
 * callbacks arrive.
 */
package com.valroto.olympics.utils.services.intellicore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.services.RetrofitHelperConfigTest;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.intellicore.players.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A team's players asked from the actors service, its placeholders filled in. */
@RunWith(RobolectricTestRunner.class)
public class IntellicoreHelperTest {

    private MockWebServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the helper reads the entry when it builds the request.
        CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.CONFIG).edit()
                .putString("get_all_actors", "{\"name\":\"get_all_actors\",\"url\":\""
                        + server.url("/actors?competition=[COMPETITION_ID]&season=[SEASON]&team=[TEAM_ID]") + "\",\"version\":1}").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void actorsOfATeamAreRequestedWithTheirIds() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"displayName\":\"Player One\"},{\"displayName\":\"Player Two\"}]"));

        AtomicReference<List<Player>> players = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        IntellicoreHelper.getIntellicoreActors(context, "c7", "2024", "t9", new RetrofitSubscriber<List<Player>>() {
            @Override
            public void onNext(List<Player> model) {
                super.onNext(model);
                players.set(model);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                done.set(true);
            }
        });
        RetrofitHelperConfigTest.await(done);

        RecordedRequest request = server.takeRequest();
        // The placeholders are filled from the arguments in order: c7 for the competition, 2024
        // for the season, t9 for the team.
        assertEquals("/actors?competition=c7&season=2024&team=t9", request.getPath());
        // Only the presence of the x-api-key header is checked, not its value.
        assertNotNull(request.getHeader("x-api-key"));
        assertEquals(2, players.get().size());
        // Reading index 1 checks that the list keeps the answer's order.
        assertEquals("Player Two", players.get().get(1).getDisplayName());
    }
}
