/*
 * Tests the start-up check of the stored account against a local server. setUp saves a
 * configuration whose get_has_logged service points at MockWebServer, then signs in the customer
 * from SyncFavoritesAPITest.CUSTOMER. checkHasLogged finishes off the calling thread, so each test
 * polls with SyncFavoritesAPITest.await until the stored user changes. Setting
 * UserData.CurrentUserData to null before an assertion makes the next getCurrentUserData read
 * storage again. That proves the change was saved, not just held in memory.
 */
package com.valroto.olympics.utils.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.favorites.db.SyncFavoritesAPITest;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The start's check of the signed-in user (Tools.checkHasLogged): the account is read again, and a refused token signs the user out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class CheckHasLoggedTest {

    private MockWebServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        context = RuntimeEnvironment.getApplication();
        // The service list is parsed with Gson into the same Configuration type the app saves, so
        // checkHasLogged finds its URL under the name get_has_logged.
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"services\":[{\"name\":\"get_has_logged\",\"url\":\""
                + server.url("/customer") + "\"}]}", Configuration.class));
        // Reset first so no user left over in memory mixes with the one saved next.
        UserData.resetLocalUserData(context);
        UserData.updateLocalUserData(context, SyncFavoritesAPITest.CUSTOMER);
    }

    @After
    public void tearDown() throws Exception {
        // the signed-in user is kept in memory for the whole process: leave the next test a guest
        UserData.resetLocalUserData(context);
        server.shutdown();
    }

    private String firstName() {
        return UserData.getCurrentUserData(context).getCurrentUser().getProfile().getFirstName();
    }

    @Test
    public void theAccountIsReadAgainWithTheUsersToken() throws Exception {
        // The answer is the same customer with only the first name changed, so seeing the new name
        // proves the answer was stored.
        server.enqueue(new MockResponse().setBody(SyncFavoritesAPITest.CUSTOMER.replace("Ana", "Eva")));
        Tools.checkHasLogged(context);
        SyncFavoritesAPITest.await(() -> "Eva".equals(firstName()));

        RecordedRequest request = server.takeRequest();
        assertEquals("/customer", request.getPath());
        // The request must carry the signed-in user's token as a Bearer Authorization header.
        assertEquals("Bearer tok1", request.getHeader("Authorization"));
        UserData.CurrentUserData = null;
        assertEquals("Eva", firstName());
    }

    @Test
    public void aRefusedTokenSignsTheUserOutButAServerErrorDoesNot() throws Exception {
        // A 500 is a server failure, not a verdict on the token, so the user must stay signed in.
        server.enqueue(new MockResponse().setResponseCode(500));
        Tools.checkHasLogged(context);
        // Waiting for the request alone is not enough, because the user is unchanged in this case
        // and there is no state to poll.
        SyncFavoritesAPITest.await(() -> server.getRequestCount() == 1);
        // the error answer is handled on the main thread
        for (int i = 0; i < 100; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(UserData.getCurrentUserData(context).userExist());

        // A well-formed answer with responseCode "0" and a failure message is the refusal that
        // signs the user out.
        server.enqueue(new MockResponse().setBody("{\"main\":{\"responseCode\":\"0\",\"failureMessage\":{\"errorMessage\":\"expired\",\"errorCode\":\"eV2124\"}}}"));
        Tools.checkHasLogged(context);
        SyncFavoritesAPITest.await(() -> !UserData.getCurrentUserData(context).userExist());
        UserData.CurrentUserData = null;
        assertFalse(UserData.getCurrentUserData(context).userExist());
    }

    @Test
    public void anAccountWithAnEmptyStateIsReadAgainWithoutACrash() {
        // Stored data with an empty stateID must read back without throwing, and counts as no
        // signed-in user.
        UserData.updateLocalUserData(context, SyncFavoritesAPITest.CUSTOMER.replace("\"stateID\":\"4\"", "\"stateID\":\"\""));
        UserData.CurrentUserData = null;
        assertFalse(UserData.getCurrentUserData(context).userExist());
    }
}
