/*
 * Drives ViewControler.goToFirstActivity with a parsed app link, as the splash does, and checks
 * which screen it starts and with which extras. The outcome depends on whether the stored user is
 * a guest, UNLINKED or CUSTOMER. setUp seeds the country code, the device id and a configuration
 * whose two account services carry a {session_token} placeholder, then clears the user. Each test
 * signs a user in through UserData.updateLocalUserData before following the link. Where
 * ProfileLoginActivity is reached, ProfileLoginActivityTest.open runs it on that same intent, so
 * the web page it opens next can be checked too.
 */
package com.valroto.olympics.utils.deeplinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.google.gson.Gson;
import com.valroto.olympics.activies.MainActivity;
import com.valroto.olympics.activies.profile.ProfileLoginActivity;
import com.valroto.olympics.activies.profile.ProfileLoginActivityTest;
import com.valroto.olympics.activies.webviewdata.utils.ConstantsWebViewData;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.ViewControler;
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

/** Where the splash sends a link of the direct-subscription campaigns (HandleDeepLinkD2C), by the user's subscription state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class HandleDeepLinkD2CTest {

    /**
     * Application context from Robolectric, through which setUp and tearDown write the country,
     * device id, configuration and user.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A fixed country and ANDROID_ID keep every run independent of the emulated device's
        // defaults.
        SmartCountryCode.saveTempCountryCode(context, "ar");
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "serial42");
        // Only these two services are configured. The packages test expects the web page to get
        // this URL with its query removed, and the session token moved into the POST parameters as
        // token=tok1 followed by campaign=<campaignName>.
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"services\":["
                + "{\"name\":\"evergent_dtc_packages\",\"url\":\"https://account.example.test/packages?token={session_token}\"},"
                + "{\"name\":\"evergent_verify_subscription\",\"url\":\"https://account.example.test/verify?token={session_token}\"}]}",
                Configuration.class));
        // Every test starts as a guest, so a user stored by an earlier test is not picked up.
        UserData.resetLocalUserData(context);
    }

    @After
    public void tearDown() {
        // the signed-in user is kept in memory for the whole process: leave the next test a guest
        UserData.resetLocalUserData(context);
    }

    /** The screen the splash starts for the app link it was opened with. */
    private static Intent firstScreenFor(String link) {
        // A bare Activity, brought to resumed by setup(), is the caller whose started intents are
        // inspected afterwards.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        Deeplink deeplink = Deeplink.parseFromUri(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // The parsed link travels under the DEEPLINK extra. getNextStartedActivity returns what
        // the call launched, or null if nothing was started, and in that case screen() would
        // throw.
        ViewControler.goToFirstActivity(splash, new Intent().putExtra("DEEPLINK", deeplink));
        return shadowOf(splash).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // Screens are compared by the class name of the intent's component, so an intent without a
        // component would throw NullPointerException here.
        return intent.getComponent().getClassName();
    }

    @Test
    public void aPackagesLinkTakesAnUnlinkedUserToThePackagesOfItsCampaign() {
        UserData.updateLocalUserData(context, ProfileLoginActivityTest.UNLINKED);
        Intent next = firstScreenFor("foxsports://weblinking?actionName=packages_screen&campaignName=promo7");
        assertEquals(ProfileLoginActivity.class.getName(), screen(next));
        assertEquals(5, next.getIntExtra("open_verify", 0));
        assertEquals("promo7", next.getStringExtra("contentId"));

        // Opening sign-in with the same intent exposes the page it launches next. Its URL is the
        // configured packages URL without ?token={session_token}, and its POST body is
        // token=tok1&campaign=promo7, tok1 being the signed-in user's token.
        ProfileLoginActivity signIn = ProfileLoginActivityTest.open(next);
        Intent page = shadowOf(signIn).getNextStartedActivity();
        assertEquals("https://account.example.test/packages", page.getStringExtra(ConstantsWebViewData.Params.URL));
        assertEquals("token=tok1&campaign=promo7", page.getStringExtra(ConstantsWebViewData.Params.POST_PARAMS));
    }

    @Test
    public void onlyAnUnlinkedUserIsAskedToVerifyTheSubscription() {
        // CUSTOMER skips both login_screen and verifysubscription and lands on MainActivity. Only
        // after switching to UNLINKED does login_screen reach ProfileLoginActivity, with
        // open_verify 1 and caller splashActivity.
        UserData.updateLocalUserData(context, SyncFavoritesAPITest.CUSTOMER);
        assertEquals(MainActivity.class.getName(), screen(firstScreenFor("foxsports://weblinking?actionName=login_screen")));
        assertEquals(MainActivity.class.getName(), screen(firstScreenFor("foxsports://weblinking?actionName=verifysubscription")));

        UserData.updateLocalUserData(context, ProfileLoginActivityTest.UNLINKED);
        Intent next = firstScreenFor("foxsports://weblinking?actionName=login_screen");
        assertEquals(ProfileLoginActivity.class.getName(), screen(next));
        assertEquals(1, next.getIntExtra("open_verify", 0));
        assertEquals("splashActivity", next.getStringExtra("caller"));
    }

    @Test
    public void aCampaignLinkOpensTheSubscriptionOfferAndWithoutAUserSignInFirst() {
        // With the guest left by setUp, the campaign link opens sign-in without any open_verify
        // extra.
        Intent next = firstScreenFor("foxsports://weblinking?actionName=campaign&campaignName=winter");
        assertEquals(ProfileLoginActivity.class.getName(), screen(next));
        assertFalse(next.hasExtra("open_verify"));

        // Once CUSTOMER is stored, the same link sets open_verify 1 and passes winter as
        // contentId. The page opened from sign-in then posts token=tok1&campaign=winter, the same
        // shape as the packages link.
        UserData.updateLocalUserData(context, SyncFavoritesAPITest.CUSTOMER);
        next = firstScreenFor("foxsports://weblinking?actionName=campaign&campaignName=winter");
        assertEquals(1, next.getIntExtra("open_verify", 0));
        assertEquals("winter", next.getStringExtra("contentId"));
        ProfileLoginActivity signIn = ProfileLoginActivityTest.open(next);
        assertEquals("token=tok1&campaign=winter",
                shadowOf(signIn).getNextStartedActivity().getStringExtra(ConstantsWebViewData.Params.POST_PARAMS));
    }
}
