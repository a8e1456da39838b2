/*
 * Checks which first screen ViewControler.goToFirstActivity starts from a splash activity,
 * depending on the splash intent's extras and on whether the device reports television mode. Each
 * case builds a blank activity, clears local user data so no user is logged in, makes the call,
 * and reads the started intent from the activity's shadow.
 */
package com.valroto.olympics.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.valroto.olympics.activies.MainActivity;
import com.valroto.olympics.activies.profile.ProfileLoginActivity;
import com.valroto.olympics.utils.deeplinks.Deeplink;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.tv.main.MainActivityTV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewControlerFirstActivityTest {

    private static Intent firstActivityFrom(Intent splashIntent, boolean television) {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        // Television mode is set on the UiModeManager shadow before the call, so the routing sees
        // it.
        if (television) {
            shadowOf((UiModeManager) splash.getSystemService(Context.UI_MODE_SERVICE))
                    .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        }
        // Clearing the user before routing keeps a user saved by an earlier test from changing the
        // chosen screen.
        UserData.resetLocalUserData(splash);
        ViewControler.goToFirstActivity(splash, splashIntent);
        // Returns null when nothing was started, in which case the getComponent calls in the tests
        // fail.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void aPhoneWithoutUserOrDeeplinkGoesToLogin() {
        Intent next = firstActivityFrom(new Intent(), false);
        assertEquals(ProfileLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("splashActivity", next.getStringExtra("caller"));
    }

    @Test
    public void aPhoneWithADeeplinkWithoutActionGoesToTheMainScreen() {
        // The deeplink's action argument is null, and that alone sends it to MainActivity rather
        // than to login.
        Deeplink deeplink = new Deeplink("42", null, "news", null, null, "", null, null, null);
        Intent next = firstActivityFrom(new Intent().putExtra("DEEPLINK", deeplink), false);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTelevisionWithoutUserGoesToTheTvMainScreen() {
        // The match_id extra is copied unchanged onto the TV screen's intent.
        Intent next = firstActivityFrom(new Intent().putExtra("match_id", "7"), true);
        assertEquals(MainActivityTV.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("match_id"));
    }
}
