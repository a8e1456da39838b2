/*
 * Exercises the TV home against the test backend. It covers the splash's routing on a TV, the live
 * row built from the live-events answer, the retry card after a server error, the channel row
 * opening the EPG at the right tab, the return from the legal step and where the highlights row
 * sits. Rows load asynchronously, so each test waits through TvBackend.await instead of asserting
 * at once. The helpers at the end find rows by their first card's class or by the localized live
 * header, and turn the live row into comparable strings.
 */
package com.valroto.tv.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager;
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelNode;
import com.valroto.olympics.R;
import com.valroto.olympics.activies.MainActivity;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.tv.TvBackend;
import com.valroto.tv.domain.model.ItemGrid;
import com.valroto.tv.epg.EPGActivityTV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The TV home, as the splash opens it on a TV: the events live now on the EPG (epg_live_events) fill its live row, one per channel, drawn on screen; a failure leaves a retry card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class MainActivityTVTest {

    private TvBackend backend;

    @After
    public void tearDown() throws Exception {
        if (backend != null) backend.shutdown();
    }

    @Test
    public void eventsLiveNowFillTheLiveRow() throws Exception {
        backend = new TvBackend();
        Context context = RuntimeEnvironment.getApplication();
        // Event times are seconds since the epoch, so the current time and all the offsets below
        // are in seconds.
        long now = System.currentTimeMillis() / 1000;
        // The first channel has event 1, which ended an hour ago, and event 2, which started ten
        // minutes ago. The second channel has only event 3, which starts in ten minutes. The third
        // channel has event 4, running from a minute ago to a minute ahead. Only the running
        // events, 2 and 4, are expected: one per channel, in channel order.
        backend.answer("/epg_live_events", "{\"channels\":["
                + "{\"name\":\"Fox\",\"programming\":[" + TvBackend.event(1, now - 7200, now - 3600, "urn:tve:fs", "basic")
                + "," + TvBackend.event(2, now - 600, now + 3000, "urn:tve:fs", "basic") + "]},"
                + "{\"name\":\"Fox 2\",\"programming\":[" + TvBackend.event(3, now + 600, now + 4000, "urn:tve:fs2", "basic") + "]},"
                + "{\"name\":\"Fox 3\",\"programming\":[" + TvBackend.event(4, now - 60, now + 60, "urn:tve:fs3", "basic") + "]}]}");
        backend.configure(context, "", "epg_live_events", "epg_highlights");

        // launched from the TV's launcher: the splash hands on an intent without extras, nobody signed in
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        // Setting the UI mode to television makes the splash route to the TV home instead of the
        // phone one, as the assertion below checks.
        shadowOf((UiModeManager) splash.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        TvBackend.signIn(context, null, null);
        ViewControler.goToFirstActivity(splash, new Intent(splash, MainActivity.class));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityTV.class.getName(), next.getComponent().getClassName());

        // The home is built from the very intent the splash started, so whatever the routing put
        // in it reaches the activity.
        MainActivityTV activity = Robolectric.buildActivity(MainActivityTV.class, next).setup().get();
        MainFragmentTV home = (MainFragmentTV) activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        TvBackend.await("no live row", () -> !liveRow(home).isEmpty());
        // Comparing the string form of the id list makes the order part of the check: [2, 4] fails
        // if the ended event, the upcoming event or a duplicate appears.
        assertEquals("[2, 4]", liveRow(home).toString());
    }

    @Test
    public void theHomesRowsAreDrawnOnScreen() throws Exception {
        backend = new TvBackend();
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis() / 1000;
        backend.answer("/epg_live_events", "{\"channels\":[{\"name\":\"Fox\",\"programming\":["
                + TvBackend.event(6, now - 60, now + 3600, "urn:tve:fs", "basic") + "]}]}");
        backend.configure(context, "", "epg_live_events");
        // visible() attaches the activity's window; without it the grid lays out no children and
        // the wait below times out.
        MainActivityTV activity = Robolectric.buildActivity(MainActivityTV.class).setup().visible().get();
        MainFragmentTV home = (MainFragmentTV) activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        TvBackend.await("no live row", () -> !liveRow(home).isEmpty());

        RowsSupportFragment rows = home.getRowsSupportFragment();
        assertNotNull("no rows fragment", rows);
        TvBackend.await("no row drawn", () -> rows.getVerticalGridView().getChildCount() > 0);
    }

    @Test
    public void aFailedLiveRequestShowsARetryCardThatReloadsTheRow() throws Exception {
        backend = new TvBackend();
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis() / 1000;
        // A 500 answer with an empty body makes the live request fail.
        backend.answer("/epg_live_events", 500, "");
        backend.configure(context, "", "epg_live_events");
        MainActivityTV activity = Robolectric.buildActivity(MainActivityTV.class).setup().get();
        MainFragmentTV home = (MainFragmentTV) activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        TvBackend.await("no live row", () -> !liveRow(home).isEmpty());
        // liveRow reports non-event cards by their class name, so a lone FallbackObject card is
        // the retry card.
        assertEquals("[FallbackObject]", liveRow(home).toString());

        // The good answer is set before the retry click so the reload it triggers gets a live
        // event.
        backend.answer("/epg_live_events", "{\"channels\":[{\"name\":\"Fox\",\"programming\":["
                + TvBackend.event(5, now - 60, now + 3600, "urn:tve:fs", "basic") + "]}]}");
        ListRow row = row(home, context);
        // Clicking the retry card, which is the row's first and only card, reloads the row.
        home.getOnItemViewClickedListener().onItemClicked(null, row.getAdapter().get(0), null, row);
        // Waits for event 5 rather than for a non-empty row, because the row already holds the
        // retry card.
        TvBackend.await("row not reloaded", () -> liveRow(home).contains("5"));
        assertEquals("[5]", liveRow(home).toString());
    }

    @Test
    public void theSecondChannelsCardOpensItsProgramming() throws Exception {
        backend = new TvBackend();
        backend.configure(RuntimeEnvironment.getApplication(), "", "epg_live_events");
        // ChannelManager keeps its channels in a companion object that outlives a single test, so
        // the list is cleared before the two channels are added in order.
        ChannelManager.Companion.clearChannels();
        ChannelManager.Companion.addChannel("1", "Fox Sports", "urn:tve:fs", backend.server.url("/1.png").toString(), "", 0, 0);
        ChannelManager.Companion.addChannel("2", "Fox Sports 2", "urn:tve:fs2", backend.server.url("/2.png").toString(), "", 0, 0);
        Robolectric.setupContentProvider(PicassoProvider.class); // created by the system at start on a device
        MainActivityTV activity = Robolectric.buildActivity(MainActivityTV.class).setup().visible().get();
        MainFragmentTV home = (MainFragmentTV) activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        ListRow channels = rowOf(home, ChannelNode.class);
        // Index 1 is the second channel, and the tab and page asserted below must match that
        // index.
        home.getOnItemViewClickedListener().onItemClicked(null, channels.getAdapter().get(1), null, channels);

        // The EPG is built from the intent that the channel click started.
        EPGActivityTV epg = Robolectric.buildActivity(EPGActivityTV.class, shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        // Idling the main looper runs the work posted during setup before the selected tab and
        // page are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((TabLayout) epg.findViewById(R.id.tabLayoutEPG)).getSelectedTabPosition());
        assertEquals(1, ((ViewPager) epg.findViewById(R.id.viewPagerEPG)).getCurrentItem());
    }

    @Test
    public void backFromTheLegalStepShowsTheHomesRows() throws Exception {
        backend = new TvBackend();
        backend.configure(RuntimeEnvironment.getApplication(), "", "epg_live_events");
        MainActivityTV activity = Robolectric.buildActivity(MainActivityTV.class).setup().visible().get();
        MainFragmentTV home = (MainFragmentTV) activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        ListRow menu = rowOf(home, ItemGrid.class);
        home.getOnItemViewClickedListener().onItemClicked(null, menu.getAdapter().get(2), null, menu); // Legales
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no legal step", GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(activity.getSupportFragmentManager()));

        // Back should pop the legal step. The wait needs the home view to be shown and its row
        // grid drawn again, not merely present.
        activity.onBackPressed();
        TvBackend.await("the home's rows not shown", () -> home.getView() != null && home.getView().isShown()
                && home.getRowsSupportFragment().getVerticalGridView().getChildCount() > 0);
    }

    @Test
    public void pastHighlightsWithoutComingOnesStayAboveTheMenu() throws Exception {
        backend = new TvBackend();
        long now = System.currentTimeMillis() / 1000;
        // The only highlight ended an hour ago, so there is a past row but no coming one.
        backend.answer("/epg_highlights/", "{\"name\":\"h\",\"_embedded\":{\"highlights\":["
                + TvBackend.event(7, now - 7200, now - 3600, "urn:tve:fs", "basic") + "]}}");
        backend.configure(RuntimeEnvironment.getApplication(), "", "epg_live_events", "epg_highlights");
        MainActivityTV activity = Robolectric.buildActivity(MainActivityTV.class).setup().get();
        MainFragmentTV home = (MainFragmentTV) activity.getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        // Waits for both a row whose first card is an Entry and the live row, so the order is
        // checked only after both loads have landed.
        TvBackend.await("no past row", () -> rowOf(home, Entry.class) != null && !liveRow(home).isEmpty());
        ObjectAdapter rows = home.getAdapter();
        // The menu row, found by its ItemGrid first card, must be the adapter's last row, below
        // the past highlights.
        assertEquals("the menu is not the last row", rowOf(home, ItemGrid.class), rows.get(rows.size() - 1));
    }

    /** The home's row whose first card is of the given class. */
    private static ListRow rowOf(MainFragmentTV home, Class<?> card) {
        // Empty rows are skipped. A caller that clicks on the result throws when nothing matches
        // and null comes back.
        for (int i = 0; i < home.getAdapter().size(); i++) {
            ListRow row = (ListRow) home.getAdapter().get(i);
            if (row.getAdapter().size() > 0 && card.isInstance(row.getAdapter().get(0))) return row;
        }
        return null;
    }

    private static ListRow row(MainFragmentTV home, Context context) {
        // Matches rows by header name against the localized live badge text, so the lookup follows
        // whichever dictionary is in use. Returns null when no header equals that text.
        String live = DictionaryDB.getLocalizable(context, R.string.live_events_badge);
        ObjectAdapter rows = home.getAdapter();
        for (int i = 0; i < rows.size(); i++) {
            ListRow row = (ListRow) rows.get(i);
            if (live.equals(row.getHeaderItem().getName())) return row;
        }
        return null;
    }

    /** The ids of the live row's events (the class name of any other card); empty without the row. */
    private static List<String> liveRow(MainFragmentTV home) {
        List<String> shown = new ArrayList<>();
        ListRow row = row(home, RuntimeEnvironment.getApplication());
        // The row != null check in the loop condition turns a missing row into an empty list,
        // which the waits treat as not loaded yet.
        for (int j = 0; row != null && j < row.getAdapter().size(); j++) {
            Object item = row.getAdapter().get(j);
            shown.add(item instanceof Entry ? ((Entry) item).getId() : item.getClass().getSimpleName());
        }
        return shown;
    }
}
