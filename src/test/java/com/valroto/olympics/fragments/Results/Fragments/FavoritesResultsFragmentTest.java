/*
 * Robolectric tests for the results tab's favourites page and for FavoriteResultsPresenter, run
 * against a local MockWebServer. setUp starts the server and queues empty pages, then saves a
 * country code and a configuration whose get_results URL points at that server, then resets the
 * favourites store; tearDown shuts the server down. Two tests show the tab through showResultsTab
 * and count how many times it starts OnboardingFirstActivity, with and without a stored favourite.
 * The third test drives the presenter directly and checks the query of each paging request the
 * server receives.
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
import com.valroto.olympics.fragments.Results.Presenters.FavoriteResultsPresenter;
import com.valroto.olympics.fragments.Results.ResultsContract;
import com.valroto.olympics.parcelable.MasterListItem;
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

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The results tab's favourites page invites a user without favourites to the onboarding (OnboardingFirstActivity), once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class FavoritesResultsFragmentTest {

    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and server.url later returns the real address,
        // so the configuration can only be built after start.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // Each queued "[]" answers one request with an empty page. Once a test sets its own
        // dispatcher, answers come from that dispatcher instead of this queue.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setBody("[]"));
        }
        context = RuntimeEnvironment.getApplication();
        SmartCountryCode.saveTempCountryCode(context, "ar");
        // The placeholders [WAY], [PAGINATION_ID], [TEAMS] and [COMPETITIONS] become the query
        // values, as the third test's paths show: a first request with all of them empty arrives
        // as /results?way=&from=&teams=&competitions=.
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"services\":[{\"name\":\"get_results\",\"url\":\""
                + server.url("/results?way=[WAY]&from=[PAGINATION_ID]&teams=[TEAMS]&competitions=[COMPETITIONS]") + "\",\"version\":1}]}", Configuration.class));
        // Drops the favourites store held in memory, so the tab reads whatever the preferences
        // hold in this test.
        FavoriteDBTest.restart();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The results tab in a screen, shown to the user as the main screen's pager does. */
    private AppCompatActivity showResultsTab() {
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // a live screen.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        // The container needs an id before a fragment can be added to it.
        root.setId(View.generateViewId());
        activity.setContentView(root);
        ResultPartnerFragment tab = new ResultPartnerFragment();
        tab.setArguments(new Bundle());
        // commitNow attaches the fragment synchronously, so its view exists before the looper is
        // idled.
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Turning menu visibility on, off and on again mimics the page being selected twice. The
        // test that expects a single invitation relies on this repeat to show that the onboarding
        // is not started a second time.
        tab.setMenuVisibility(true);
        tab.setMenuVisibility(false);
        tab.setMenuVisibility(true);
        // Runs the work posted by the visibility changes before the caller checks which activities
        // were started.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void withoutFavouritesTheTabInvitesToTheOnboardingOnce() {
        AppCompatActivity activity = showResultsTab();
        // getNextStartedActivity removes the intent it returns, so the null expected from the
        // second call proves that no second activity was started.
        Intent invitation = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no invitation", invitation);
        assertEquals(OnboardingFirstActivity.class.getName(), invitation.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withAFavouriteTheTabInvitesToNothing() {
        // A stored competition counts as a favourite. The null callback means the save outcome is
        // not observed.
        FavoriteDB.addCompetition(context, FavoriteDBTest.competition("c1", "f1", "futbol"), null);
        AppCompatActivity activity = showResultsTab();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pagingStartsFromTheEdgesOfAPageWhoseIdsGrowADigit() throws Exception {
        // Only the first request, whose way is empty, gets two items; up and down requests get
        // empty pages. The ids 9 and 10 have different digit counts, so comparing them as strings
        // would rank "9" above "10".
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().startsWith("/results?way=&")
                        ? "[{\"_id\":\"9\",\"pagination-id\":\"9\"},{\"_id\":\"10\",\"pagination-id\":\"10\"}]" : "[]");
            }
        });
        // Counts updateResults calls, so the loop below can tell when the first page has been
        // delivered.
        AtomicInteger pages = new AtomicInteger();
        FavoriteResultsPresenter presenter = new FavoriteResultsPresenter(new ResultsContract() {
            @Override public void showEmptyMessage() { }
            @Override public void showErrorMessage() { }
            @Override public void resetPagination() { }
            @Override public void updateResults(ArrayList<MasterListItem> matchList) { pages.incrementAndGet(); }
        }, context, "");
        presenter.initRequest();
        // Idles the main looper and sleeps for up to 500 rounds of 10 ms (about 5 seconds).
        // upRequest and downRequest must wait for this first page, because they page from its
        // edges.
        for (int i = 0; i < 500 && pages.get() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        presenter.upRequest();
        presenter.downRequest();

        // takeRequest returns the requests in the order they arrived. Paging up must start from id
        // 10 and paging down from id 9.
        assertEquals("/results?way=&from=&teams=&competitions=", server.takeRequest().getPath());
        assertEquals("/results?way=up&from=10&teams=&competitions=", server.takeRequest().getPath());
        assertEquals("/results?way=down&from=9&teams=&competitions=", server.takeRequest().getPath());
    }
}
