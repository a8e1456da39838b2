/*
 * Exercises LogInDialog's web view sign-in. setUp seeds country mx, device id serial42 and a login
 * service URL with [country] and [device_serialno] placeholders, then builds the dialog on a
 * LogInActivity with a callback that sets completed. Tests replay what the page would do:
 * pageFinished drives the WebViewClient through one navigation, and scriptHandsOver calls the
 * JavaScript interface registered as INTERFACE with a customer JSON. Only a hand-over made after a
 * getCustomerDetails page on the login host signs the user in.
 */
package com.valroto.olympics.utils.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.Gson;
import com.valroto.olympics.activies.LogInActivity;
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
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

/** Sign-in in the login web page: the customer JSON the page's script hands over becomes the app's user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class LogInDialogTest {

    private Context context;
    /**
     * Set by the dialog's completion callback; tests read it to see whether sign-in finished.
     */
    private final AtomicBoolean completed = new AtomicBoolean();
    private LogInDialog dialog;
    /**
     * Shadow of the dialog's web view, used to reach its client, its JavaScript interface and the
     * last loaded URL.
     */
    private ShadowWebView page;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        SmartCountryCode.saveTempCountryCode(context, "mx");
        // serial42 is what [device_serialno] is expected to become in the login URL.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "serial42");
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"services\":[{\"name\":\"evergent_login\","
                + "\"url\":\"https://login.example.test/signin?country=[country]&serial=[device_serialno]\"}]}", Configuration.class));
        UserData.resetLocalUserData(context);
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // By the time a test runs, the dialog has already loaded the login URL, which the first
        // test reads before any navigation.
        dialog = new LogInDialog(activity, () -> completed.set(true));
        page = shadowOf(dialog.webview);
    }

    @After
    public void tearDown() {
        // the signed-in user is kept in memory for the whole process: leave the next test a guest
        UserData.resetLocalUserData(context);
    }

    /** The login page navigates to url and it finishes loading. */
    private void pageFinished(String url) {
        // The client gets the chance to intercept first and is then told the page finished, the
        // order in which a real navigation calls them.
        page.getWebViewClient().shouldOverrideUrlLoading(dialog.webview, url);
        page.getWebViewClient().onPageFinished(dialog.webview, url);
        // a javascript: load leaves a web view on its page; Robolectric's would report the script as its URL
        ReflectionHelpers.setField(page, "originalUrl", url);
    }

    /**
     * The interface is called directly, and idle() then runs whatever it posted to the main thread
     * before the test checks the outcome.
     */
    private void scriptHandsOver(String body) throws Exception {
        ((LogInDialog.GetContentJavascriptInterface) page.getJavascriptInterface("INTERFACE")).processContentUserData(body);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCustomerDetailsOfTheLoginHostSignTheUserIn() throws Exception {
        // [country] becomes mx and [device_serialno] becomes the ANDROID_ID serial42.
        assertEquals("https://login.example.test/signin?country=mx&serial=serial42", page.getLastLoadedUrl());

        pageFinished("https://login.example.test/api/getCustomerDetails?session=1");
        scriptHandsOver(SyncFavoritesAPITest.CUSTOMER);

        assertTrue(completed.get());
        // read back as the app does after a restart
        UserData.CurrentUserData = null;
        // id u1, authToken tok1 and status 4 are the values CUSTOMER carries as id, authToken and
        // stateID.
        UserData.User user = UserData.getCurrentUserData(context).getCurrentUser();
        assertEquals("u1", user.getId());
        assertEquals("tok1", user.getAuthtoken());
        assertEquals(4, user.getUserStatus().getId());
    }

    @Test
    public void customerDetailsFromAnotherHostOrBeforeThePageAreRefused() throws Exception {
        // The first hand-over comes before any page has finished, the second after a
        // getCustomerDetails page on another host. Neither completes sign-in nor stores a user.
        scriptHandsOver(SyncFavoritesAPITest.CUSTOMER);
        pageFinished("https://other.example.test/getCustomerDetails?session=1");
        scriptHandsOver(SyncFavoritesAPITest.CUSTOMER);
        assertFalse(completed.get());
        assertFalse(UserData.getCurrentUserData(context).userExist());
        // a rejected session (no token) stores nothing either
        pageFinished("https://login.example.test/api/getCustomerDetails?session=2");
        // The host and path match this time, but the body has no authToken, and the user is still
        // absent.
        scriptHandsOver("{\"main\":{\"responseCode\":\"0\",\"failureMessage\":{\"errorCode\":\"eV2124\"}}}");

        assertFalse(UserData.getCurrentUserData(context).userExist());
    }
}
