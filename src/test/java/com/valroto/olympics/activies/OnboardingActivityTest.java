/*
 * Exercises the favourites onboarding against a local MockWebServer. setUp installs a dispatcher
 * that records every request path and serves the top teams, the competitions, and the teams of
 * competition c1. It then points the configuration's get_favorite_teams, get_competitions and
 * get_teams services at that server. Each test opens the invitation, follows its started intent
 * into OnboardingActivity, and reaches the steps through the ViewPager's PrincipalPagerAdapter.
 * Answers arrive from the server's thread, so await polls the recorded paths and the adapters
 * while idling the main looper. teamFailures lets one test make the teams request fail a set
 * number of times before it succeeds.
 */
package com.valroto.olympics.activies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valroto.olympics.R;
import com.valroto.olympics.adapters.PrincipalPagerAdapter;
import com.valroto.olympics.fragments.AlertsFragment;
import com.valroto.olympics.fragments.CompetitionsCardFragment;
import com.valroto.olympics.fragments.TeamsCardFragment;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.FavoriteDBTest;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The favourites onboarding: the invitation's start opens the steps (competitions, teams, alerts); the teams step lists the
 * top teams and the competitions, a competition opens its teams, and a ticked team is kept in FavoriteDB.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class OnboardingActivityTest {

    /**
     * One sport, one country named "Mexico", one category and one competition with _id c1. The
     * card the competitions step matches by "Mexico" and group 0 of the teams step are both this
     * competition, and its id gives the /teams/c1 request.
     */
    private static final String COMPETITIONS = "[{\"sport-type\":\"futbol\",\"countries\":[{\"country-name\":\"Mexico\",\"competitions\":"
            + "[{\"category\":\"Ligas\",\"items\":[{\"_id\":\"c1\",\"fox_id\":\"f1\",\"competition-name\":\"Liga MX\"}]}]}]}]";

    private MockWebServer server;
    /**
     * The dispatcher appends on the server's thread and requested reads on the test thread, so
     * both sides synchronize on this list.
     */
    private final List<String> paths = new ArrayList<>();
    /** Team loads of /teams/c1 that fail before one is served. */
    private volatile int teamFailures;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The path may carry a query string, so the branches below match with startsWith.
                String path = request.getPath();
                synchronized (paths) {
                    paths.add(path);
                }
                if (path.startsWith("/topteams")) {
                    return new MockResponse().setBody("[{\"id\":\"t9\",\"label\":\"America\",\"competition\":\"c1\"}]");
                } else if (path.startsWith("/competitions")) {
                    return new MockResponse().setBody(COMPETITIONS);
                } else if (path.startsWith("/teams/c1")) {
                    // With teamFailures at 1, the first /teams/c1 request gets 500 and drops the
                    // count to 0; the next request gets the team t1 list.
                    if (teamFailures > 0) {
                        teamFailures--;
                        return new MockResponse().setResponseCode(500);
                    }
                    return new MockResponse().setBody("[{\"_id\":\"t1\",\"teamName\":\"Chivas\"}]");
                }
                // Any other path answers 404, which keeps an unexpected request from returning
                // data.
                return new MockResponse().setResponseCode(404);
            }
        });
        // Port 0 picks a free port on the loopback address. server.url then builds URLs with that
        // port, so the configuration is saved only after start.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        context = RuntimeEnvironment.getApplication();
        SmartCountryCode.saveTempCountryCode(context, "mx");
        ConfigurationDB.saveConfig(context, new Gson().fromJson("{\"services\":["
                + "{\"name\":\"get_favorite_teams\",\"url\":\"" + server.url("/topteams") + "\"},"
                + "{\"name\":\"get_competitions\",\"url\":\"" + server.url("/competitions") + "\"},"
                + "{\"name\":\"get_teams\",\"url\":\"" + server.url("/teams/[COMPETITION_ID]") + "\"}]}", Configuration.class));
        FavoriteDBTest.restart();
    }

    @After
    public void tearDown() throws Exception {
        // Shutting the server down after each test releases its port and thread.
        server.shutdown();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("not reached in time", condition.getAsBoolean());
    }

    /**
     * Matches the whole recorded path, query included, so only an exact request counts.
     */
    private boolean requested(String path) {
        synchronized (paths) {
            return paths.contains(path);
        }
    }

    /** The steps screen as the invitation's start opens it. */
    private OnboardingActivity openSteps() {
        // The "from" extra set to "favorites" must reach the steps screen, as the assertions below
        // check.
        OnboardingFirstActivity invitation = Robolectric.buildActivity(OnboardingFirstActivity.class,
                new Intent(context, OnboardingFirstActivity.class).putExtra("from", "favorites")).setup().get();
        invitation.findViewById(R.id.onboarding_next_step).performClick();
        Intent next = shadowOf(invitation).getNextStartedActivity();
        assertNotNull("the start opened nothing", next);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("favorites", next.getStringExtra("from"));
        // The invitation finishes itself once it has started the steps screen.
        assertTrue(invitation.isFinishing());
        return Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
    }

    private static android.support.v4.app.Fragment page(OnboardingActivity steps, int index) {
        // Index 0 is the competitions step, 1 the teams step and 2 the alerts step, as the first
        // test asserts.
        return ((PrincipalPagerAdapter) ((ViewPager) steps.findViewById(R.id.viewPager)).getAdapter()).getItem(index);
    }

    /**
     * Under Robolectric a RecyclerView has no child views until it is measured and laid out. A
     * fixed 480 by 1600 area gives room for every row, so getChildCount matches the item count.
     */
    private static void draw(RecyclerView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
    }

    @Test
    public void theInvitationsStartOpensTheStepsWhichLoadTheirListsAndTheLastNextEndsTheOnboarding() throws Exception {
        OnboardingActivity steps = openSteps();
        PrincipalPagerAdapter pages = (PrincipalPagerAdapter) ((ViewPager) steps.findViewById(R.id.viewPager)).getAdapter();
        assertEquals(3, pages.getCount());
        assertTrue(pages.getItem(0) instanceof CompetitionsCardFragment);
        assertTrue(pages.getItem(1) instanceof TeamsCardFragment);
        assertTrue(pages.getItem(2) instanceof AlertsFragment);
        // Both lists are requested as soon as the steps open, before any page is changed.
        await(() -> requested("/topteams") && requested("/competitions"));
        // On the first page the back button is INVISIBLE, so it still keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, steps.findViewById(R.id.onboarding_prev).getVisibility());
        // the alerts step offers the four profiles, with the onboarding's instructions
        View alerts = pages.getItem(2).getView();
        assertEquals(4, ((android.widget.ListView) alerts.findViewById(R.id.favorites_simple_list2)).getAdapter().getCount());
        assertEquals(View.VISIBLE, alerts.findViewById(R.id.notifications_instructions).getVisibility());

        View next = steps.findViewById(R.id.onboarding_next);
        // Two clicks move the pager from page 0 to page 2. The idle lets the page change settle
        // before the current item and the super_title are read.
        next.performClick();
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) steps.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(View.VISIBLE, steps.findViewById(R.id.onboarding_prev).getVisibility());
        assertEquals(DictionaryDB.getLocalizable(steps, R.string.myAlerts_section_title),
                ((TextView) steps.findViewById(R.id.super_title)).getText().toString());
        // Clicking next on the last page ends the onboarding by finishing the steps screen,
        // without any further page.
        next.performClick();
        assertTrue(steps.isFinishing());
    }

    @Test
    public void theInvitationsSkipClosesItWithoutOpeningTheSteps() {
        // Built without the "from" extra. Skip finishes the invitation and starts no activity, so
        // getNextStartedActivity returns null.
        OnboardingFirstActivity invitation = Robolectric.buildActivity(OnboardingFirstActivity.class).setup().get();
        invitation.findViewById(R.id.onboarding_finish).performClick();
        assertTrue(invitation.isFinishing());
        assertEquals(null, shadowOf(invitation).getNextStartedActivity());
    }

    @Test
    public void theInvitationWithoutOnboardingImagesOutlivesItsImageTimer() {
        OnboardingFirstActivity invitation = Robolectric.buildActivity(OnboardingFirstActivity.class).setup().get();
        // Advancing the main looper six seconds runs any timer due in that span; the skip button
        // must still be shown afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        assertTrue(invitation.findViewById(R.id.onboarding_finish).isShown());
    }

    @Test
    public void aTeamTickedInACompetitionOfTheTeamsStepIsKeptAsFavourite() throws Exception {
        OnboardingActivity steps = openSteps();
        TeamsCardFragment teams = (TeamsCardFragment) page(steps, 1);
        ExpandableListView competitions = teams.getView().findViewById(R.id.favorites_list);
        // The competitions list gets its adapter only after the /competitions answer has been
        // parsed on the main thread.
        await(() -> competitions.getExpandableListAdapter() != null);
        // the top teams' grid: header, the served team, and the button that shows all competitions
        RecyclerView grid = teams.getView().findViewById(R.id.competition_list);
        // Three grid items: a header, the served team t9, and the button that shows all
        // competitions.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        draw(grid);
        assertEquals(3, grid.getChildCount());
        // Child 2 is that button. Clicking it hides the grid and shows the competitions list
        // synchronously.
        grid.getChildAt(2).findViewById(R.id.competition_button).performClick();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, competitions.getVisibility());
        // Expanding group 0 starts the /teams/c1 request; its single child appears once the answer
        // is handled.
        competitions.expandGroup(0);
        await(() -> requested("/teams/c1") && competitions.getExpandableListAdapter().getChildrenCount(0) == 1);

        // getChildView builds a fresh row. Ticking its checkbox runs the row's listener, and the
        // idle lets any posted work write the team to FavoriteDB.
        View row = competitions.getExpandableListAdapter().getChildView(0, 0, true, null, competitions);
        ((CheckBox) row.findViewById(R.id.base_check)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, FavoriteDB.getTeamItems(context).getItems().size());
        assertTrue(FavoriteDB.exist(context, FavoriteDBTest.team("t1")));
    }

    @Test
    public void aCompetitionWhoseTeamsFailToLoadClosesTheLoaderAndLoadsThemWhenOpenedAgain() throws Exception {
        // Set before the steps open, so the very first teams request is the one that fails.
        teamFailures = 1;
        OnboardingActivity steps = openSteps();
        TeamsCardFragment teams = (TeamsCardFragment) page(steps, 1);
        ExpandableListView competitions = teams.getView().findViewById(R.id.favorites_list);
        await(() -> competitions.getExpandableListAdapter() != null);
        competitions.expandGroup(0);
        // the loader is a dialog that can't be cancelled: the failure must close it
        await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing() && teamFailures == 0);
        // The failed load leaves the group with no children.
        assertEquals(0, competitions.getExpandableListAdapter().getChildrenCount(0));

        // Collapsing and then expanding the group requests the teams again. With teamFailures now
        // 0, that request is served.
        competitions.collapseGroup(0);
        competitions.expandGroup(0);
        await(() -> competitions.getExpandableListAdapter().getChildrenCount(0) == 1);
    }

    @Test
    public void aCompetitionTappedInTheCompetitionsStepIsKeptAsFavourite() throws Exception {
        OnboardingActivity steps = openSteps();
        CompetitionsCardFragment step = (CompetitionsCardFragment) page(steps, 0);
        RecyclerView grid = step.getView().findViewById(R.id.competition_list);
        // At least three items are awaited before the grid is laid out, so the card for the served
        // competition exists.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 3);
        draw(grid);
        View card = null;
        // Cards are found by their country title text; if several matched, the last one would be
        // kept.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.country);
            if (title != null && "Mexico".contentEquals(title.getText())) {
                card = grid.getChildAt(i);
            }
        }
        assertNotNull("no card for Liga MX", card);
        card.performClick();
        // Checked with no waiting, so the card's click stores competition c1 synchronously.
        assertEquals(1, FavoriteDB.getCompetitionItems(context).getItems().size());
        assertEquals("c1", FavoriteDB.getCompetitionItems(context).getItems().get(0).getCompetition().getId());
    }
}
