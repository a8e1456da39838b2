/*
 * Checks the TV search against two live events served by the test backend. Once the shared
 * live-events list holds both, a query that matches one event lists only that event. A query that
 * matches none empties the results and reports no results.
 */
package com.valroto.tv.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.tv.TvBackend;
import com.valroto.tv.domain.events.ApiEventsV2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The TV search: a query lists the live events whose title or label contain it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class SearchTVActivityTest {

    private TvBackend backend;

    @After
    public void tearDown() throws Exception {
        if (backend != null) backend.shutdown();
    }

    @Test
    public void aQueryListsTheMatchingLiveEvents() throws Exception {
        backend = new TvBackend();
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis() / 1000;
        // Two channels each have one event running from a minute ago to an hour ahead, so both
        // count as live.
        backend.answer("/epg_live_events", "{\"channels\":["
                + "{\"name\":\"Fox\",\"programming\":[" + TvBackend.event(1, now - 60, now + 3600, "urn:tve:fs", "basic") + "]},"
                + "{\"name\":\"Fox 2\",\"programming\":[" + TvBackend.event(2, now - 60, now + 3600, "urn:tve:fs2", "basic") + "]}]}");
        backend.configure(context, "", "epg_live_events");

        SearchTVActivity activity = Robolectric.buildActivity(SearchTVActivity.class).setup().get();
        SearchTVFragment search = (SearchTVFragment) activity.getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        ApiEventsV2 events = ApiEventsV2.init(context);
        if (events.getLiveEvents().size() != 2) events.loadLiveEvents(); // the shared list may predate this test
        // The search reads the shared list, so queries are sent only after it holds exactly the
        // two events.
        TvBackend.await("no live events", () -> events.getLiveEvents().size() == 2);

        // The true argument submits the query at once instead of waiting for more typing.
        search.setSearchQuery("EVENT 2", true);
        // Idling the main looper runs the posted search work before the results are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[2]", found(search.getResultsAdapter()));
        assertTrue(search.presenter.hasResults());

        search.setSearchQuery("tennis", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", found(search.getResultsAdapter()));
        // An unmatched query must leave the presenter reporting no results, as well as leaving the
        // adapter empty.
        assertFalse(search.presenter.hasResults());
    }

    /**
     * Flattens every result row's cards into their ids, in order. Any card that is not an Entry
     * makes the cast throw.
     */
    private static String found(ObjectAdapter rows) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            ObjectAdapter row = ((ListRow) rows.get(i)).getAdapter();
            for (int j = 0; j < row.size(); j++) ids.add(((Entry) row.get(j)).getId());
        }
        return ids.toString();
    }
}
