/*
 * Covers the preferences screen of a signed-in user: removing a device from the device list, and
 * signing out. setUp signs in as device-1 with one profile, boots, clicks the settings control in
 * the side menu's header and waits for FragmentUserPreferences. Each test therefore starts with
 * the preferences as the nav screen. The device test taps the devices entry, deletes the second
 * row and checks the DELETE and the list. The sign-out test taps the close-session entry and waits
 * for a fresh bootstrap with the user logged out.
 */
package com.weldelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldelix.expcore.managers.AuthManager;
import com.weldelix.expcore.managers.LocalizationManager;
import com.weldelix.fragment.SectionFragment;
import com.weldelix.view.ui.FragmentDeviceList;
import com.weldelix.view.ui.FragmentUserPreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The preferences (side menu header) of a signed-in user: a device removed from the device list; sign-out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DevicesAndSignOutTest {

    @Rule
    public final TvAppSetup app = new TvAppSetup();
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before boot so the app starts with a session for device-1 and the single profile
        // Ann.
        app.signedIn("device-1", "[" + TvAppSetup.profile("p-1", "Ann", false) + "]");
        activity = app.boot();
        activity.getTbxSideMenu().getNavigationView().getHeaderView(0).findViewById(R.id.TbxSideMenuHeaderConf).performClick();
        app.idleUntil("the preferences", () -> app.navScreen() instanceof FragmentUserPreferences);
    }

    @Test
    public void aDeviceRemovedLeavesTheList() {
        // The entry is found by its localized text, the same string the menu shows, so a change of
        // wording there does not break the lookup.
        TvAppSetup.tap(app.navScreen().getView(), LocalizationManager.INSTANCE.getLocale(activity, R.string.txt_menu_adm_devices));
        app.idleUntil("the device list", () -> app.screen() instanceof FragmentDeviceList
                && TvAppSetup.texts(app.screen().getView()).contains("Living room TV"));
        RecyclerView list = app.screen().getView().findViewById(R.id.fragmentDeviceListList);
        // Row 1 is expected to be the other device; the assertion guards that position before its
        // delete control is clicked.
        View tv = list.getChildAt(1);
        assertTrue(TvAppSetup.texts(tv).contains("Living room TV"));

        tv.findViewById(R.id.fragmentDeviceListItemDelBtn).performClick();
        // The wait covers both the adapter's count and the drawn rows, so the assertions below
        // read a list that has already refreshed.
        app.idleUntil("the device removed", () -> list.getAdapter().getItemCount() == 1
                && !TvAppSetup.texts(list).contains("Living room TV"));

        // Only device-2 is removed, while the current device-1 keeps its session, as the login
        // check below shows.
        assertTrue(app.requests().toString(), app.requests().contains("DELETE /v0/user/devices/device-2"));
        assertTrue(TvAppSetup.texts(list).contains("Ann's phone"));
        assertTrue(AuthManager.INSTANCE.isLoggedIn());
    }

    @Test
    public void signOutLeavesTheUserAnonymousOnTheHome() throws Exception {
        // Switches to guest answers before the tap, so the requests the sign-out triggers are
        // answered for a guest.
        app.anonymous();
        // Counts the bootstraps so far; the wait below ends only once a further one is sent, not
        // merely when the login flag changes.
        long boots = app.requests().stream().filter(r -> r.equals("POST /v0/appsapi/bootstrap")).count();
        TvAppSetup.tap(app.navScreen().getView(), LocalizationManager.INSTANCE.getLocale(activity, R.string.txt_menu_close_session));
        app.idleUntil("the anonymous home", () -> !AuthManager.INSTANCE.isLoggedIn() && app.screen() instanceof SectionFragment
                && app.requests().stream().filter(r -> r.equals("POST /v0/appsapi/bootstrap")).count() > boots);

        assertTrue(app.requests().toString(), app.requests().contains("POST /v0/tracking/events/logout"));
        // After sign-out, the side menu header shows its login control again.
        assertEquals(View.VISIBLE, activity.getTbxSideMenu().getNavigationView().getHeaderView(0).findViewById(R.id.TbxSideMenuHeaderLogin).getVisibility());
    }
}
