/*
 * Drives ProfileLoginActivity's account flow. A button or the open_verify extra starts
 * WebViewDataActivity for a result with request code 1000. The test answers by passing a MESSAGE
 * extra back through receiveResult. The configured account URLs carry placeholders that the screen
 * fills from the saved country, the device's ANDROID_ID and the user's session token, splitting
 * each into a URL and post parameters. The access check and the profile reload go to a local
 * MockWebServer, and UserData is reset before and after each test because the signed-in user is
 * held statically for the whole process.
 */
package com.valroto.olympics.activies.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import butterknife.internal.DebouncingOnClickListener;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.valroto.olympics.R;
import com.valroto.olympics.activies.MainActivity;
import com.valroto.olympics.activies.webviewdata.WebViewDataActivity;
import com.valroto.olympics.activies.webviewdata.utils.ConstantsWebViewData;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.favorites.db.SyncFavoritesAPITest;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The sign-in screen: the account pages it opens and what it does with their answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class ProfileLoginActivityTest {

    /**
     * Differs from CUSTOMER only in stateID. With "1" the screen opens the verify page after
     * sign-in instead of finishing.
     */
    public static final String UNLINKED = SyncFavoritesAPITest.CUSTOMER.replace("\"stateID\":\"4\"", "\"stateID\":\"1\"");

    private MockWebServer server;
    private Context context;
    private ProfileLoginActivity activity;
    /**
     * Holds the last page started for a result. pageAnswers replies to this intent, so openedPage
     * must run before it.
     */
    private ShadowActivity.IntentForResult page;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        context = RuntimeEnvironment.getApplication();
        SmartCountryCode.saveTempCountryCode(context, "ar");
        // This ANDROID_ID fills {device_serial_no}, which yields "serial=serial42" in the login
        // parameters.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "serial42");
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"services\":["
                + "{\"name\":\"evergent_login_email\",\"url\":\"https://account.example.test/login?country={country_code}&serial={device_serial_no}\"},"
                + "{\"name\":\"evergent_verify_subscription\",\"url\":\"https://account.example.test/verify?token={session_token}\"},"
                + "{\"name\":\"evergent_logout\",\"url\":\"https://account.example.test/logout?token={session_token}\"},"
                + "{\"name\":\"evergent_return_url\",\"url\":\"https://return.example.test\"},"
                + "{\"name\":\"evergent_check_access\",\"url\":\"" + server.url("/checkaccess") + "\"},"
                + "{\"name\":\"get_has_logged\",\"url\":\"" + server.url("/customer") + "\"}]}", Configuration.class));
        // Resetting here means every test starts as a guest unless it stores a user itself.
        UserData.resetLocalUserData(context);
        // ButterKnife ignores clicks until a runnable it posted after the last click has run; one posted
        // in another test never runs
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void tearDown() throws Exception {
        // the signed-in user is kept in memory for the whole process: leave the next test a guest
        UserData.resetLocalUserData(context);
        server.shutdown();
    }

    /** The screen as the app starts it; on a device Facebook's own provider has started its SDK by then. */
    public static ProfileLoginActivity open(Intent intent) {
        // The SDK is initialized once per process; later calls find it initialized and skip this
        // block.
        if (!FacebookSdk.isInitialized()) {
            // its background work (fetching the app's settings from Facebook) is not run here
            FacebookSdk.setExecutor(task -> { });
            FacebookSdk.setApplicationId("1234");
            FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        }
        return Robolectric.buildActivity(ProfileLoginActivity.class, intent).setup().get();
    }

    private Intent openedPage() {
        page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WebViewDataActivity.class.getName(), page.intent.getComponent().getClassName());
        // The page is started for result with code 1000. receiveResult routes the reply by this
        // intent back to the screen's result handling.
        assertEquals(1000, page.requestCode);
        return page.intent;
    }

    /** The signed-in user opens the e-mail page, which asks for the access check; waits until the screen closes. */
    private void checkAccessUntilClosed() throws Exception {
        activity = open(new Intent());
        activity.findViewById(R.id.btnEmail).performClick();
        openedPage();

        pageAnswers("{\"openCheck\":true}");
        // The access check answers from another thread, so this polls until the screen finishes
        // instead of checking once.
        SyncFavoritesAPITest.await(activity::isFinishing);
    }

    private void pageAnswers(String message) {
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, new Intent().putExtra(ConstantsWebViewData.MESSAGE, message));
    }

    @Test
    public void anEmailSignInFromTheSplashKeepsTheUserAndGoesOnToTheMainScreen() {
        activity = open(new Intent().putExtra("caller", "splashActivity"));
        activity.findViewById(R.id.btnEmail).performClick();
        Intent login = openedPage();
        assertEquals("https://account.example.test/login", login.getStringExtra(ConstantsWebViewData.Params.URL));
        // The login URL's query is split off, its placeholders filled: the country "ar" and the
        // serial "serial42" become the post parameters.
        assertEquals("country=ar&serial=serial42", login.getStringExtra(ConstantsWebViewData.Params.POST_PARAMS));

        pageAnswers(SyncFavoritesAPITest.CUSTOMER);

        // Clearing the in-memory user forces a reload from what was stored, proving that the
        // sign-in was persisted.
        UserData.CurrentUserData = null;
        assertEquals("u1", UserData.getCurrentUserData(context).getCurrentUser().getId());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aRefusedSignInClosesTheScreenAsAnErrorWithoutAUser() {
        activity = open(new Intent().putExtra("caller", "splashActivity"));
        activity.findViewById(R.id.btnEmail).performClick();
        openedPage();

        // A responseCode of "0" carrying a failureMessage is treated as a refusal: no user is
        // kept, and the screen closes with RESULT_CANCELED.
        pageAnswers("{\"main\":{\"responseCode\":\"0\",\"failureMessage\":{\"errorCode\":\"eV2327\",\"errorMessage\":\"Invalid password\"}}}");

        assertFalse(UserData.getCurrentUserData(context).userExist());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Drains every started activity and fails if any one of them is MainActivity.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(MainActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void aUserWithoutALinkedSubscriptionIsSentToVerifyIt() {
        activity = open(new Intent().putExtra("caller", "splashActivity"));
        activity.findViewById(R.id.btnEmail).performClick();
        openedPage();

        pageAnswers(UNLINKED);

        assertTrue(UserData.getCurrentUserData(context).userExist());
        Intent verify = openedPage();
        assertEquals("https://account.example.test/verify", verify.getStringExtra(ConstantsWebViewData.Params.URL));
        // The session token "tok1" comes from the stored customer and fills {session_token}.
        assertEquals("token=tok1", verify.getStringExtra(ConstantsWebViewData.Params.POST_PARAMS));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aCheckedAccessRefreshesTheProfileWithTheUsersToken() throws Exception {
        UserData.updateLocalUserData(context, SyncFavoritesAPITest.CUSTOMER);
        // Two answers queued in the order the screen makes its calls: first the access check, then
        // the profile reload with a different first name.
        server.enqueue(new MockResponse().setBody("{\"access\":true}"));
        server.enqueue(new MockResponse().setBody(SyncFavoritesAPITest.CUSTOMER.replace("Ana", "Eva")));
        checkAccessUntilClosed();

        // takeRequest returns requests in arrival order, so the first is the check and the second
        // the reload; both carry the user's bearer token.
        RecordedRequest check = server.takeRequest();
        assertEquals("/checkaccess", check.getPath());
        assertEquals("Bearer tok1", check.getHeader("Authorization"));
        assertEquals("Bearer tok1", server.takeRequest().getHeader("Authorization"));
        assertEquals("Eva", UserData.getCurrentUserData(context).getCurrentUser().getProfile().getFirstName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aRefusedAccessCheckClosesTheScreenAsAnError() throws Exception {
        UserData.updateLocalUserData(context, SyncFavoritesAPITest.CUSTOMER);
        // A 401 on the check stops the flow before the reload, so the server sees exactly one
        // request.
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{}"));
        checkAccessUntilClosed();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aFailedProfileReloadAfterTheAccessCheckClosesTheScreenAsAnError() throws Exception {
        UserData.updateLocalUserData(context, SyncFavoritesAPITest.CUSTOMER);
        server.enqueue(new MockResponse().setBody("{\"access\":true}"));
        // The check passes but the reload fails, and that alone is enough to close the screen with
        // RESULT_CANCELED.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        checkAccessUntilClosed();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void theLogoutPageSignsTheUserOut() {
        UserData.updateLocalUserData(context, SyncFavoritesAPITest.CUSTOMER);
        // as the More screen opens it
        activity = open(new Intent().putExtra("open_verify", 2));
        Intent logout = openedPage();
        assertEquals("https://account.example.test/logout", logout.getStringExtra(ConstantsWebViewData.Params.URL));
        assertEquals("token=tok1", logout.getStringExtra(ConstantsWebViewData.Params.POST_PARAMS));

        pageAnswers("{\"logout_status\":\"ok\"}");

        assertFalse(UserData.getCurrentUserData(context).userExist());
        // Clearing the in-memory user and reading again still finds no user, so the sign-out also
        // cleared the stored data.
        UserData.CurrentUserData = null;
        assertFalse(UserData.getCurrentUserData(context).userExist());
        assertTrue(activity.isFinishing());
    }
}
