/*
 * Opens the TV programming screen against the mock backend, with a channel added to ChannelManager
 * and epg_by_channel configured as a path holding [CHANNEL_ID] and [DATE]. Each answer is keyed by
 * the path the screen should build for a channel name and a day. shown() reads the listed ids from
 * the adapter. Tests wait on it with TvBackend.await, or with runMainLooper where a repeating task
 * could keep the looper busy.
 */
package com.valroto.tv.epg;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.squareup.picasso.PicassoProvider;
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.tv.TvBackend;
import com.valroto.tv.epg.adapters.EPGEntriesAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The TV programming as the home's channel card opens it: the channel's page shows today's
 * programmes (epg_by_channel), and another day chosen shows that day's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class EPGActivityTVTest {

    private TvBackend backend;

    @After
    public void tearDown() throws Exception {
        // Tests create the backend themselves, so it is null if one failed before doing so.
        if (backend != null) backend.shutdown();
    }

    @Test
    public void theChannelsProgrammesForTheChosenDayAreShown() throws Exception {
        backend = new TvBackend();
        Context context = RuntimeEnvironment.getApplication();
        // tomorrow is the EPG's first hour of the next day, in seconds.
        long now = System.currentTimeMillis() / 1000, tomorrow = ContentTools.getEPGFirstHourByDayInMillis(1) / 1000;
        String today = ContentTools.getTodayInFormat();
        // The page also asks for the day before; it gets an empty programming rather than a 404.
        backend.answer("/epg/Tnt/" + ContentTools.getYesterdayInFormat(today), "{\"programming\":[]}");
        backend.answer("/epg/Tnt/" + today, "{\"programming\":[" + TvBackend.event(1, now - 60, now + 600, "urn:tve:tnt", "basic") + ","
                + TvBackend.event(2, Math.min(now + 600, tomorrow - 2), now + 1200, "urn:tve:tnt", "basic") + "]}");
        // The date path for spinner position 2 is the third value of listNameDays, matching the
        // position selected below.
        backend.answer("/epg/Tnt/" + ContentTools.listNameDays(context).values().toArray()[2],
                "{\"programming\":[" + TvBackend.event(3, tomorrow + 3600, tomorrow + 7200, "urn:tve:tnt", "basic") + "]}");
        // epg_live_events has no answer set, so it gets a 404.
        backend.configure(context, "", "epg_by_channel:/epg/[CHANNEL_ID]/[DATE]", "epg_live_events");
        ChannelManager.Companion.clearChannels();
        ChannelManager.Companion.addChannel("3", "TNT", "urn:tve:tnt", backend.server.url("/logo.png").toString(), "", 0, 0);
        Robolectric.setupContentProvider(PicassoProvider.class); // created by the system at start on a device

        // visible() attaches the activity's window so the list lays out its items.
        EPGActivityTV activity = Robolectric.buildActivity(EPGActivityTV.class, new Intent(context, EPGActivityTV.class)).setup().visible().get();
        TvBackend.await("no programmes shown", () -> shown(activity).equals("[1, 2]"));

        ((Spinner) activity.findViewById(R.id.spinner_days)).setSelection(2); // tomorrow
        TvBackend.await("tomorrow's programmes not shown", () -> shown(activity).equals("[3]"));
        assertEquals("[3]", shown(activity));
    }

    @Test
    public void aChannelNamedWithSpacesShowsItsProgrammes() throws Exception {
        backend = new TvBackend();
        long now = System.currentTimeMillis() / 1000;
        // The dispatcher sees the path as received, with the channel name's spaces
        // percent-encoded, so the key carries %20 for each space.
        backend.answer("/epg/Fox%20Sports%202/" + ContentTools.getTodayInFormat(),
                "{\"programming\":[" + TvBackend.event(4, now + 60, now + 600, "urn:tve:fs2", "basic") + "]}");
        EPGActivityTV activity = open("epg_by_channel:/epg/[CHANNEL_ID]/[DATE]");
        TvBackend.await("no programmes shown", () -> shown(activity).equals("[4]"));
    }

    @Test
    public void aProgrammingAddressThatCannotBeMadeShowsTheFallback() throws Exception {
        backend = new TvBackend();
        EPGActivityTV activity = open("epg_live_events"); // no epg_by_channel in the configuration
        TvBackend.await("no fallback", () -> activity.findViewById(R.id.lyFallback).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aProgrammeOnAirWithNothingAfterItIsShownAndNotReloadedBeforeItsEnd() throws Exception {
        backend = new TvBackend();
        // The start is never earlier than today's first EPG hour, so the programme belongs to
        // today's page.
        long now = System.currentTimeMillis() / 1000, start = Math.max(now - 3600, ContentTools.getEPGFirstHourByDayInMillis(0) / 1000);
        backend.answer("/epg/Fox%20Sports%202/" + ContentTools.getTodayInFormat(),
                "{\"programming\":[" + TvBackend.event(5, start, now + 3600, "urn:tve:fs2", "basic") + "]}");
        EPGActivityTV activity = open("epg_by_channel:/epg/[CHANNEL_ID]/[DATE]");
        // Stepped with runMainLooper so a repeating task cannot stall the wait, for up to 1000
        // steps of about 10 ms.
        for (int i = 0; i < 1000 && !shown(activity).equals("[5]"); i++) TvBackend.runMainLooper(1);
        assertEquals("[5]", shown(activity));
        RecyclerView list = activity.findViewById(R.id.listEvents);
        // An array lets the anonymous observer change the count.
        int[] reloads = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
        // Any onChanged() during one more step counts as a reload, which must not happen while
        // programme 5 is on air.
        TvBackend.runMainLooper(1);
        assertEquals("reloaded before the programme's end", 0, reloads[0]);
        assertEquals(View.GONE, activity.findViewById(R.id.lyFallback).getVisibility());
    }

    /** The programming of the channel "Fox Sports 2", with the given services configured. */
    private EPGActivityTV open(String... services) {
        backend.configure(RuntimeEnvironment.getApplication(), "", services);
        ChannelManager.Companion.clearChannels();
        ChannelManager.Companion.addChannel("2", "Fox Sports 2", "urn:tve:fs2", backend.server.url("/logo.png").toString(), "", 0, 0);
        Robolectric.setupContentProvider(PicassoProvider.class); // created by the system at start on a device
        return Robolectric.buildActivity(EPGActivityTV.class).setup().visible().get();
    }

    /** The ids of the programmes listed on the channel's page. */
    private static String shown(EPGActivityTV activity) {
        // Returns "[]" while the list or its adapter is not there yet, so the waits keep polling.
        List<String> ids = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.listEvents);
        if (list != null && list.getAdapter() != null) {
            for (Entry entry : ((EPGEntriesAdapter) list.getAdapter()).getEntries()) ids.add(entry.getId());
        }
        return ids.toString();
    }
}
