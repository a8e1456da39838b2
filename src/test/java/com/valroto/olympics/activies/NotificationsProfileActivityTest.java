/*
 * Robolectric tests of the alerts profile screen and the custom alerts screen. setUp seeds the
 * favourites store with one competition c1 and one team t1, whose custom alerts are goal and
 * kickoff, under the PUSH_AFICIONADO profile. Each test opens the profile screen and clicks a
 * profile's row built from the list adapter. It then checks the stored profile and uses await to
 * wait for the favourites to be rewritten, since a worker replaces them off the main thread. The
 * custom profile test goes on to build the custom alerts screen from the Intent it started, then
 * opens the team's alerts dialog.
 */
package com.valroto.olympics.activies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valroto.olympics.R;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.fragments.AlertsFragment;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.FavoriteDBTest;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.AlertLevel;
import com.valroto.olympics.utils.notification.center.ActivateNotificationCenter;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The alerts of the favourites: the profile screen (NotificationsProfileActivity, AlertsFragment) sets a notification level
 * on every favourite; its custom choice opens the custom alerts screen (NotificationsCustomAlertsActivity, CustomAlertsFragment),
 * which lists each favourite and shows its alerts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class NotificationsProfileActivityTest {

    /**
     * The application context, shared by setUp, the helpers and the tests.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // the favourites' sync the screen runs on resume/pause stays home (no country of personalization)
        SmartCountryCode.saveTempCountryCode(context, "mx");
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"personalization-country-available\":\"ar\"}", Configuration.class));
        FavoriteDBTest.restart();
        // The starting profile, so every profile chosen in the tests is a change from it.
        AlertsFragment.setProfileTypeNotification(context, AlertsFragment.PUSH_AFICIONADO);
        Item liga = FavoriteDBTest.competition("c1", "f1", "futbol");
        FavoriteDB.addCompetition(context, liga, null);
        Team team = FavoriteDBTest.team("t1");
        AlertLevel level = new AlertLevel();
        // These two custom alerts, in this order, are what the dialog in the last test lists, goal
        // first. The no-alerts test expects them cleared.
        level.customAlert = Arrays.asList("goal", "kickoff");
        team.setAlertLevelObject(level);
        // The team is stored under the competition added just above.
        FavoriteDB.addTeam(context, liga, team, null);
    }

    /**
     * Runs up to 500 rounds of draining the main looper and sleeping 10 ms. Unlike a plain wait,
     * it asserts at the end, so a condition never met fails here.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("not reached in time", condition.getAsBoolean());
    }

    /** The one team's level, read once: the profile's worker empties the teams and adds them again meanwhile. */
    private String teamLevel() {
        // Reads the list once. While the worker has emptied the teams the list holds no item, and
        // the size check turns that into null so await keeps polling.
        var teams = FavoriteDB.getTeamItems(context).getItems();
        return teams.size() == 1 ? teams.get(0).getTeam().getAlertLevelObject().level : null;
    }

    /** The profile screen as the profile menu (MoreFragment) opens it, and the row of a profile. */
    private static View profileRow(NotificationsProfileActivity screen, String profile) {
        // Looks up the row whose adapter item equals the profile name and builds a fresh view for
        // it, with no view to reuse. The tests click that view directly rather than going through
        // the ListView.
        ListView profiles = screen.findViewById(R.id.favorites_simple_list2);
        ListAdapter adapter = profiles.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (profile.equals(adapter.getItem(i))) {
                return adapter.getView(i, null, profiles);
            }
        }
        // An unknown profile fails the test instead of returning null.
        throw new AssertionError("no row " + profile);
    }

    private NotificationsProfileActivity openProfiles() {
        // setup() takes the screen to resumed, and the idle then runs whatever creation and resume
        // posted.
        NotificationsProfileActivity screen = Robolectric.buildActivity(NotificationsProfileActivity.class,
                new Intent(context, NotificationsProfileActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void aProfileChosenOnTheProfileScreenIsKeptAndGivesEveryFavouriteItsLevel() throws Exception {
        NotificationsProfileActivity screen = openProfiles();
        // Four profiles are offered.
        assertEquals(4, ((ListView) screen.findViewById(R.id.favorites_simple_list2)).getAdapter().getCount());
        // the onboarding's instructions are not shown inside the profile screen
        assertEquals(View.GONE, screen.findViewById(R.id.notifications_instructions).getVisibility());

        profileRow(screen, AlertsFragment.PUSH_FANATICO).performClick();
        // The choice is stored as soon as the row is clicked, before the favourites are rewritten.
        assertEquals(AlertsFragment.PUSH_FANATICO, AlertsFragment.getTypeProfileNotificacionts(context));
        // the favourites are written again, each with the chosen level
        await(() -> "fanatic".equals(teamLevel()));
        // The rewrite keeps a single competition rather than adding a second.
        assertEquals(1, FavoriteDB.getCompetitionItems(context).getItems().size());
        assertEquals("fanatic", FavoriteDB.getCompetitionItems(context).getItems().get(0).getCompetition().getAlertLevelObject().level);
    }

    @Test
    public void theProfilesAreListedAgainWhenTheListsViewIsRebuilt() throws Exception {
        NotificationsProfileActivity screen = openProfiles();
        FragmentManager fragments = ((FragmentActivity) screen).getSupportFragmentManager();
        // The AlertsFragment that the screen placed in clear_content.
        Fragment alerts = fragments.findFragmentById(R.id.clear_content);
        // the view goes and comes back while the fragment stays (as on a return from the back stack)
        fragments.beginTransaction().detach(alerts).commitNow();
        fragments.beginTransaction().attach(alerts).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ListView profiles = alerts.getView().findViewById(R.id.favorites_simple_list2);
        // After the reattach, the rebuilt list must get an adapter again, not only a view.
        assertNotNull("the rebuilt list has no profiles", profiles.getAdapter());
        assertEquals(4, profiles.getAdapter().getCount());
    }

    @Test
    public void theNoAlertsProfileSilencesEveryFavouriteAndTurnsTheNotificationCenterOff() throws Exception {
        NotificationsProfileActivity screen = openProfiles();
        profileRow(screen, AlertsFragment.PUSH_NINGUNA).performClick();
        assertEquals(AlertsFragment.PUSH_NINGUNA, AlertsFragment.getTypeProfileNotificacionts(context));
        // Choosing no alerts also leaves the notification center inactive.
        assertFalse(ActivateNotificationCenter.isActivate(context));
        await(() -> "off".equals(teamLevel()));
        // The team's custom alerts, goal and kickoff in setUp, are emptied along with the level.
        assertTrue(FavoriteDB.getTeamItems(context).getItems().get(0).getTeam().getAlertLevelObject().customAlert.isEmpty());
    }

    @Test
    public void theCustomProfileOpensTheCustomAlertsWhichShowAFavouritesAlerts() throws Exception {
        NotificationsProfileActivity screen = openProfiles();
        // The custom choice is clicked through the row's custom_alerts view rather than the row
        // itself.
        profileRow(screen, AlertsFragment.PUSH_PERSONALIZADO).findViewById(R.id.custom_alerts).performClick();
        assertEquals(AlertsFragment.PUSH_PERSONALIZADO, AlertsFragment.getTypeProfileNotificacionts(context));
        // getNextStartedActivity hands over the Intent the click started, which is then used to
        // build the custom alerts screen.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the custom alerts were not opened", next);
        assertEquals(NotificationsCustomAlertsActivity.class.getName(), next.getComponent().getClassName());

        NotificationsCustomAlertsActivity custom = Robolectric.buildActivity(NotificationsCustomAlertsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView favourites = custom.findViewById(R.id.favorites_simple_list);
        ListAdapter adapter = favourites.getAdapter();
        // the team first, then the competition
        assertEquals(2, adapter.getCount());
        View teamRow = adapter.getView(0, null, favourites);
        // Row 0 is the team favourite.
        assertEquals("Team t1", ((TextView) teamRow.findViewById(R.id.competition_name)).getText().toString());

        // Clicking the team row shows its alerts in a dialog fragment tagged dialog, which is
        // found after the looper runs.
        teamRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) custom).getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("no alerts dialog", dialog);
        android.support.v7.app.AlertDialog shown = (android.support.v7.app.AlertDialog) dialog.getDialog();
        // The dialog lists the team's two custom alerts in the order set in setUp.
        assertEquals(2, shown.getListView().getAdapter().getCount());
        assertEquals("goal", shown.getListView().getAdapter().getItem(0));
    }
}
