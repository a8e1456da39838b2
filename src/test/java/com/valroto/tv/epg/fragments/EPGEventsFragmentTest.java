/*
 * Builds one channel page by hand. An EPGAdapter is filled through its public fields, its first
 * page fragment is added to an EPGActivityTV, and the test waits on that page's own list or
 * fallback. The mock backend answers epg_by_channel per channel and date, and the recorded
 * requests show which days the page asked for.
 */
package com.valroto.tv.epg.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.PicassoProvider;
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.tv.TvBackend;
import com.valroto.tv.detailFallback.DetailFallbackTVActivity;
import com.valroto.tv.domain.events.ItemViewClickedLiveEventsListener;
import com.valroto.tv.epg.EPGActivityTV;
import com.valroto.tv.epg.adapters.EPGAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/**
 * The TV programming: a channel's page (EPGAdapter -> EPGEventsFragment) asks epg_by_channel for the day
 * before and the day, lists the events not yet ended, and a click on one opens its detail; without
 * programming it shows the fallback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class EPGEventsFragmentTest {

    private TvBackend backend;

    @After
    public void tearDown() throws Exception {
        if (backend != null) backend.shutdown();
    }

    @Test
    public void theDaysEventsAreListedAndAClickOpensTheDetail() throws Exception {
        backend = new TvBackend();
        Context context = RuntimeEnvironment.getApplication();
        // Today at 00:00:01 local time. The milliseconds keep their current value, and the
        // division into seconds drops them.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 1);
        long now = System.currentTimeMillis() / 1000, dayStart = midnight.getTimeInMillis() / 1000;
        String today = ContentTools.getTodayInFormat();
        backend.answer("/epg/Fox/" + ContentTools.getYesterdayInFormat(today), "{\"programming\":[]}");
        // Event 1 runs from 00:00:01 to 00:00:02 and has ended. Event 2 is on air, starting no
        // earlier than 00:00:03. Event 3 starts in ten minutes but no later than dayStart + 86398,
        // which is 23:59:59 on a 24-hour day. Only events 2 and 3 should be listed.
        backend.answer("/epg/Fox/" + today, "{\"programming\":["
                + TvBackend.event(1, dayStart, dayStart + 1, "urn:tve:fs", "basic") + ","
                + TvBackend.event(2, Math.max(dayStart + 2, now - 600), now + 3600, "urn:tve:fs", "basic") + ","
                + TvBackend.event(3, Math.min(now + 600, dayStart + 86398), now + 7200, "urn:tve:fs", "basic") + "]}"); // still today
        // The path form "/epg/[CHANNEL_ID]/[DATE]", once filled in, gives the paths answered
        // above.
        backend.configure(context, "", "epg_by_channel:/epg/[CHANNEL_ID]/[DATE]", "epg_live_events");
        ChannelManager.Companion.clearChannels();
        ChannelManager.Companion.addChannel("1", "FOX", "urn:tve:fs", backend.server.url("/logo.png").toString(), "", 0, 0);

        Robolectric.setupContentProvider(PicassoProvider.class); // created by the system at start on a device
        EPGActivityTV activity = Robolectric.buildActivity(EPGActivityTV.class).setup().get();
        // Setting the channels and the day, with both positions at 0, selects the first channel's
        // page for today.
        EPGAdapter pages = new EPGAdapter(activity.getSupportFragmentManager());
        pages.channels = ChannelManager.Companion.getChannels();
        pages.day = today;
        pages.positionSpinner = 0;
        pages.positionChannel = 0;
        Fragment page = pages.getItem(0);
        // commitNow() adds the page synchronously, so requireView() below already has its view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        RecyclerView list = page.requireView().findViewById(R.id.listEvents);
        // A holder must exist at position 0 before it can be clicked, so the wait also needs the
        // list laid out.
        TvBackend.await("no events listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, list.getAdapter().getItemCount());

        // Position 0 is event 2, because the ended event 1 is not listed.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TvBackend.await("no detail opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailFallbackTVActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the entry under the listener's ENTRY_KEY.
        assertEquals("2", ((Entry) detail.getParcelableExtra(ItemViewClickedLiveEventsListener.ENTRY_KEY)).getId());
    }

    @Test
    public void aChannelWhoseProgrammingCantBeHadShowsTheFallback() throws Exception {
        backend = new TvBackend(); // epg_by_channel answers 404 for both days
        backend.configure(RuntimeEnvironment.getApplication(), "", "epg_by_channel:/epg/[CHANNEL_ID]/[DATE]");
        ChannelManager.Companion.clearChannels();
        // This channel has no answer, so both of its days get a 404.
        ChannelManager.Companion.addChannel("2", "ESPN", "urn:tve:espn", backend.server.url("/logo.png").toString(), "", 0, 0);
        EPGActivityTV activity = Robolectric.buildActivity(EPGActivityTV.class).setup().get();
        EPGAdapter pages = new EPGAdapter(activity.getSupportFragmentManager());
        pages.channels = ChannelManager.Companion.getChannels();
        pages.day = ContentTools.getTodayInFormat();
        pages.positionSpinner = 0;
        pages.positionChannel = 0;
        Fragment page = pages.getItem(0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        View fallback = page.requireView().findViewById(R.id.lyFallback);
        TvBackend.await("no fallback", () -> fallback.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.requireView().findViewById(R.id.listEvents).getVisibility());
        assertEquals("spinner over the fallback", View.GONE, page.requireView().findViewById(R.id.progress).getVisibility());
        int asked = 0;
        // Only /epg/ paths are counted, which leaves out other requests such as the logo.
        for (int i = backend.server.getRequestCount(); i > 0; i--) if (backend.server.takeRequest().getPath().startsWith("/epg/")) asked++;
        assertEquals(4, asked); // both days, for this page and for the screen's own page of the channel
    }
}
