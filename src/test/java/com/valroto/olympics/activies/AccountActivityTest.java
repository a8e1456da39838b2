/*
 * Drives the account screen the way the app reaches it. A country code and a configuration naming
 * one purchasable competition are stored first, and SportsAppLauncher.installPlayStore runs before
 * any screen exists. A plain Activity then calls ViewControler.goToProfileActivity, and the Intent
 * it records launches AccountActivity. The answer about the subscription arrives off the main
 * thread, so the test pumps the main looper with real sleeps until the subscribe container shows.
 * It then checks the offer views against what MyAccountFragment's billing services report.
 */
package com.valroto.olympics.activies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.helper.BillingServices;
import com.valroto.SportsAppLauncher;
import com.valroto.olympics.R;
import com.valroto.olympics.fragments.MyAccountFragment;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The account screen asks the device's store (the Play Store's in-app billing stand-in) about the subscription. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class AccountActivityTest {

    @Test
    public void theAccountScreenOffersTheSubscriptionThatTheUserHasNot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SmartCountryCode.saveTempCountryCode(context, "ar");
        // Gson fills a Configuration from a JSON holding only a purchase-competitions list with
        // "copa"; no other configuration field is present in it.
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"purchase-competitions\":[\"copa\"]}", Configuration.class));
        // Runs before the activity is built, so the store is in place by the time the screen first
        // asks about the subscription.
        SportsAppLauncher.installPlayStore();

        Activity caller = Robolectric.buildActivity(Activity.class).get();
        ViewControler.goToProfileActivity(caller);
        // getNextStartedActivity hands back the Intent that goToProfileActivity asked the caller
        // to start, so the screen gets the same component and extras as in the app.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, intent).setup().visible().get();
        View offer = activity.findViewById(R.id.inc_suscribe_container);
        // the store is asked on a thread that polls once a second, and the older subscription is looked up first
        for (int i = 0; i < 200 && offer.getVisibility() != View.VISIBLE; i++) {
            // Up to 200 rounds of idle plus a 50 ms sleep give the background answer about ten
            // seconds. idle only runs work already posted to the main looper, so the sleep is what
            // lets the other thread make progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // If the loop ran out, this fails on the container's last visibility rather than hanging.
        assertEquals(View.VISIBLE, offer.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.inc_suscribe_btn).getVisibility());
        // The offer counts only if the subscribe button shows and the already-subscribed text is
        // gone; checking both rules out the other branch of the screen.
        assertEquals(View.GONE, activity.findViewById(R.id.inc_suscribe_text_has_subs).getVisibility());
        MyAccountFragment fragment = (MyAccountFragment) activity.getSupportFragmentManager().findFragmentById(R.id.clear_content);
        // Reads the billing services held by the fragment in clear_content, so the shown offer is
        // cross-checked against the billing state itself.
        assertFalse(fragment.currentBillingServices.isSubscribed(BillingServices.SUBSCRIPTION_IDS.Copas_US_CL_LA));
    }
}
