/*
 * Robolectric tests of the news tab. showNewsTab starts a local MockWebServer and saves a
 * configuration whose news service URL has competition, team, page and category placeholders. It
 * queues a first page of two stories, adds a NewsFragment with empty arguments to a bare activity,
 * and drains the looper until rows appear. The tests then check the first request and the rows,
 * and scroll to the end for the paging loader row. One test swaps in a dispatcher for the periodic
 * checks and advances the looper clock until the update pill shows, and another checks the
 * favourites tab's factory.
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
import com.valroto.olympics.adapters.recycler.holders.LoaderHolder;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.news.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The news tab lists the first page of the news service, the first story as the header story. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class NewsFragmentTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Shows the news tab in a screen, as the home's pager does, on the served first page of two stories. */
    private RecyclerView showNewsTab() throws Exception {
        // Started first, so the URL saved below carries the bound port.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SmartCountryCode.saveTempCountryCode(activity, "ar");
        ConfigurationDB.saveConfig(activity, new Gson().fromJson("{\"news-update-interval\":5,\"services\":[{\"name\":\"news_service\",\"url\":\""
                + server.url("/news?competition=[COMPETITION_ID]&team=[TEAM_ID]&page=[PAGE]&category=[CATEGORY]") + "\",\"version\":1}]}", Configuration.class));
        // The queued first page; only the first request gets it.
        server.enqueue(new MockResponse().setBody("{\"_embedded\":{\"entries\":[{\"id\":1,\"title\":\"First\"},{\"id\":2,\"title\":\"Second\"}]}}"));

        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root);
        NewsFragment tab = new NewsFragment();
        tab.setArguments(new Bundle());
        // commitNow creates the view at once, so getView below is not null.
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), tab).commitNow();

        RecyclerView list = tab.getView().findViewById(R.id.news_list);
        // Waits up to 500 rounds of 10 ms for an adapter with rows, since the reply is handled off
        // the main thread.
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return list;
    }

    @Test
    public void theFirstPageOfNewsIsListed() throws Exception {
        RecyclerView list = showNewsTab();
        assertEquals("/news?competition=&team=&page=0&category=", server.takeRequest().getPath());
        com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter rows =
                (com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter) list.getAdapter();
        // the stories (a paging loader row may follow them)
        assertTrue(((Entry) rows.getItem(0)).isHeader());
        assertEquals("First", ((Entry) rows.getItem(0)).getTitle());
        assertEquals("Second", ((Entry) rows.getItem(1)).getTitle());
        // Either the list holds just the two stories, or it has a third row that is not an Entry,
        // such as the loader.
        assertTrue(rows.getItemCount() == 2 || !(rows.getItem(2) instanceof Entry));
    }

    @Test
    public void theLastStoryDrawnShowsTheLoaderRowWhileTheNextPageLoads() throws Exception {
        RecyclerView list = showNewsTab();
        RecyclerView.ViewHolder loader = null;
        // the user scrolls to the end: the last story drawn asks the next page and adds the loader row
        for (int i = 0; i < 500 && !(loader instanceof LoaderHolder); i++) {
            // Scrolling to the last adapter position lays out the last row. idleFor then advances
            // the looper clock 20 ms so posted and delayed work runs.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            // Null until that position is laid out, so the loop tries again.
            loader = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        }
        assertTrue(loader instanceof LoaderHolder);
        assertEquals(View.VISIBLE, loader.itemView.findViewById(R.id.progressBar1).getVisibility());
    }

    @Test
    public void newerNewsFoundOnALaterCheckBringsUpTheUpdatePill() throws Exception {
        RecyclerView list = showNewsTab();
        // the periodic checks ask page 0 again: the first finds the same head story, the next a newer one
        server.enqueue(new MockResponse().setBody("{}")); // a next page asked meanwhile
        AtomicInteger checks = new AtomicInteger();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Runs on the server's thread, hence the AtomicInteger. Only page-0 requests get a
                // head story: the first check gets story 1, the one already shown, and each later
                // check gets story 3. Other pages get an empty list.
                String head = !request.getPath().contains("page=0&") ? "" : checks.getAndIncrement() == 0 ? "{\"id\":1}" : "{\"id\":3}";
                return new MockResponse().setBody("{\"_embedded\":{\"entries\":[" + head + "]}}");
            }
        });
        View pill = ((View) list.getParent()).findViewById(R.id.newspill_updater_container);
        pill.setVisibility(View.GONE); // hidden, as after the last refresh
        // Each round advances the looper clock one minute, so the periodic check fires without
        // waiting in real time, for up to 100 minutes of looper time.
        for (int i = 0; i < 100 && pill.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES);
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, pill.getVisibility());
    }

    @Test
    public void theFavoritesNewsTabIsMadeByItsOwnFactory() {
        // newInstance yields exactly NewsFavoritesFragment, not a subclass.
        assertEquals(NewsFavoritesFragment.class, NewsFavoritesFragment.newInstance().getClass());
    }
}
