/*
 * Checks that the results tab's favourites page opens OnboardingFirstActivity exactly once when
 * there are no favourites, and opens nothing when one exists. Before each test, setUp starts a
 * local MockWebServer with four empty result pages, saves the country and a get_results
 * configuration in the application context, and runs FavoriteDBTest.restart. showResultsTab
 * attaches the fragment and switches its menu visibility on, off and on again, showing the tab
 * twice, so the "once" assertion covers a repeated showing. Started activities are read back
 * through Robolectric's activity shadow.
 */
package com.valroto.olympics.fragments.Results.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.valroto.olympics.activies.OnboardingFirstActivity;
import com.valroto.olympics.fragments.ResultPartnerFragment;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.FavoriteDBTest;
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

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The results tab's favourites page invites a user without favourites to the onboarding (OnboardingFirstActivity), once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class FavoritesResultsFragmentTest {

    /**
     * Started in setUp and shut down after each test, so every test gets fresh queued answers.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The application context, so data saved here is also seen by the activity built later.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // Four empty JSON arrays are queued, one for each of up to four result requests the tab
        // makes in a test.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setBody("[]"));
        }
        // Country and configuration are saved before any activity exists, so the tab finds them
        // when it is attached.
        context = RuntimeEnvironment.getApplication();
        SmartCountryCode.saveTempCountryCode(context, "ar");
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"services\":[{\"name\":\"get_results\",\"url\":\""
                + server.url("/results?way=[WAY]&from=[PAGINATION_ID]&teams=[TEAMS]&competitions=[COMPETITIONS]") + "\",\"version\":1}]}", Configuration.class));
        // Runs after the configuration is saved and before any favourite is added.
        FavoriteDBTest.restart();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The results tab in a screen, shown to the user as the main screen's pager does. */
    private AppCompatActivity showResultsTab() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root);
        ResultPartnerFragment tab = new ResultPartnerFragment();
        tab.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), tab).commitNow();
        // Idling here lets the work posted while attaching run before the visibility changes.
        shadowOf(Looper.getMainLooper()).idle();
        // Showing, hiding and showing again means a second invitation, if made, would appear as a
        // second started activity.
        tab.setMenuVisibility(true);
        tab.setMenuVisibility(false);
        tab.setMenuVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void withoutFavouritesTheTabInvitesToTheOnboardingOnce() {
        AppCompatActivity activity = showResultsTab();
        // getNextStartedActivity removes the intent it returns, so the later call sees only
        // activities started after this one.
        Intent invitation = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no invitation", invitation);
        assertEquals(OnboardingFirstActivity.class.getName(), invitation.getComponent().getClassName());
        // Null here proves the second showing started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withAFavouriteTheTabInvitesToNothing() {
        // One favourite competition, added before the tab is shown, is enough to suppress the
        // invitation.
        FavoriteDB.addCompetition(context, FavoriteDBTest.competition("c1", "f1", "futbol"), null);
        AppCompatActivity activity = showResultsTab();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
