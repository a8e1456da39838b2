/*
 * Runs the results tab against a local MockWebServer configured as get_results and inspects the
 * list on its "all results" page. match builds one finished match dated today, at a chosen hour
 * and in a chosen competition. openAllResults saves the configuration, queues the first page,
 * attaches ResultPartnerFragment, takes page 1 of its adapter as the AllResultsFragment and waits
 * for that page's list to get an adapter, checking the first request's path on the way. The tests
 * then check the header layout, ask for the next page through the pagination listener, or lay out
 * a live match that has no live-match block. The field all is set by openAllResults and read by
 * the paging test.
 */
package com.valroto.olympics.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter;
import com.valroto.olympics.fragments.Results.Fragments.AllResultsFragment;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.parcelable.models.Header;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The results tab: its "all results" page asks the results service and lists the matches under date and competition headers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class ResultPartnerFragmentTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The id is reused as _id, pagination-id and match-code, and the team names are H or V plus
     * the id. For example, match("2", "c1", 13) is H2 1–0 V2 at 13:00 in "Liga c1". Calendar
     * months are zero-based, hence the +1. Dating every match today puts them all under one date
     * header.
     */
    private static String match(String id, String competition, int hour) {
        Calendar today = Calendar.getInstance();
        return "{\"_id\":\"" + id + "\",\"pagination-id\":\"" + id + "\",\"status\":\"final\",\"type-match\":\"regular\",\"match-code\":\"" + id + "\","
                + "\"home-team\":{\"team-name\":\"H" + id + "\"},\"visiting-team\":{\"team-name\":\"V" + id + "\"},"
                + "\"home-score\":\"1\",\"visiting-score\":\"0\",\"home-team-shootout-goals\":\"0\",\"visiting-team-shootout-goals\":\"0\","
                + "\"competition\":{\"_id\":\"" + competition + "\",\"competition-name\":\"Liga " + competition + "\"},"
                + "\"year\":" + today.get(Calendar.YEAR) + ",\"month\":" + (today.get(Calendar.MONTH) + 1) + ",\"day\":" + today.get(Calendar.DAY_OF_MONTH)
                + ",\"time-hour\":" + hour + ",\"utc-hour\":" + hour + ",\"minute\":0,\"live-match\":{\"live-minute\":-1}}";
    }

    /** The results tab in a screen, its "all results" page's list once the first page is shown. */
    private RecyclerView openAllResults(String firstPage) throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SmartCountryCode.saveTempCountryCode(activity, "ar");
        ConfigurationDB.saveConfig(activity, new Gson().fromJson("{\"services\":[{\"name\":\"get_results\",\"url\":\""
                + server.url("/results?way=[WAY]&from=[PAGINATION_ID]&teams=[TEAMS]&competitions=[COMPETITIONS]") + "\",\"version\":1}]}", Configuration.class));
        // Only the first page is queued; the paging test queues the next one itself.
        server.enqueue(new MockResponse().setBody(firstPage));

        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root);
        ResultPartnerFragment tab = new ResultPartnerFragment();
        tab.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), tab).commitNow();

        // Page 1 of the tab's adapter must be the AllResultsFragment, or this cast fails.
        all = (AllResultsFragment) tab.adapter.getItem(1);
        RecyclerView list = null;
        // The page's view may only exist after the looper runs, so the list is looked up again
        // each round until it exists and has an adapter.
        for (int i = 0; i < 500 && (list == null || list.getAdapter() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            if (all.getView() != null) list = all.getView().findViewById(R.id.competition_list);
        }
        // The first request leaves way, from, teams and competitions empty.
        assertEquals("/results?way=&from=&teams=&competitions=", server.takeRequest().getPath());
        return list;
    }

    /**
     * Written by openAllResults; only valid after it has run.
     */
    private AllResultsFragment all;

    @Test
    public void allResultsAreListedWithTheirHeaders() throws Exception {
        RecyclerView list = openAllResults("[" + match("1", "c1", 12) + "," + match("2", "c2", 12) + "]");

        RecyclerAdapter rows = (RecyclerAdapter) list.getAdapter();
        // date header, competition header, match, competition header, match
        assertEquals(5, rows.getItemCount());
        // With both matches dated today, one date header opens the list; each competition then
        // gets its own header.
        assertTrue(rows.getItem(0) instanceof Header);
        // Row 2 is match 1, after the date header and the c1 header; row 3 is a new header because
        // match 2 is in c2.
        assertEquals("1", ((Result) rows.getItem(2)).getId());
        assertEquals("Liga c2", ((Header) rows.getItem(3)).get_title());
        assertEquals("2", ((Result) rows.getItem(4)).getId());
        // A non-empty first page leaves the list visible.
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void reachingTheEndAsksThePageAfterTheNewestAndAddsOnlyNewMatches() throws Exception {
        // Both matches are in c1: date header, c1 header and two matches make four rows.
        RecyclerView list = openAllResults("[" + match("1", "c1", 12) + "," + match("2", "c1", 13) + "]");
        RecyclerAdapter rows = (RecyclerAdapter) list.getAdapter();
        assertEquals(4, rows.getItemCount());
        // The next page repeats match 2 and adds match 3, so only one row should be gained.
        server.enqueue(new MockResponse().setBody("[" + match("2", "c1", 13) + "," + match("3", "c1", 14) + "]"));

        // Calls the listener with the last position directly, as scrolling to the end would.
        all.getPaginationListener().onLastItem(rows.getItemCount() - 1);
        // Waits until a fifth row appears, up to 500 rounds.
        for (int i = 0; i < 500 && rows.getItemCount() < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // way=up and from=2: the next page is asked after pagination id 2, the newest match shown,
        // at 13:00.
        assertEquals("/results?way=up&from=2&teams=&competitions=", server.takeRequest().getPath());
        // one more match, under the same headers; the repeated one is not added again
        assertEquals(5, rows.getItemCount());
        // Match 3 lands at row 4, right after match 2, under the same headers, and match 2 appears
        // only once.
        assertEquals("3", ((Result) rows.getItem(4)).getId());
    }

    @Test
    public void aLiveMatchWithoutLiveDataIsListed() throws Exception {
        // The status becomes live and the whole live-match block is removed, so the row has no
        // live data to show.
        String live = match("1", "c1", 12).replace("\"final\"", "\"live\"").replace(",\"live-match\":{\"live-minute\":-1}", "");
        RecyclerView list = openAllResults("[" + live + "]");
        // the rows are drawn
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Row 2 is the match, after the date and competition headers.
        assertEquals("1", ((Result) ((RecyclerAdapter) list.getAdapter()).getItem(2)).getId());
        // A non-null holder shows the live row was bound and drawn without live data.
        assertTrue(list.findViewHolderForAdapterPosition(2) != null);
    }
}
