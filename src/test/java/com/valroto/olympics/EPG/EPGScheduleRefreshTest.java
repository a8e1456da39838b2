/*
 * Runs the app's screens under Robolectric against a TvBackend stub with a single channel whose
 * day has one show on air. The test then walks from the main activity to that channel's schedule.
 * It checks that the show is listed with a time text. It also checks that, through
 * TvBackend.runMainLooper(100), the list adapter reports no onChanged, since the next change is
 * the show's end, an hour away.
 */
package com.valroto.olympics.EPG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager;
import com.valroto.olympics.EPG.view.EPGGeneral;
import com.valroto.olympics.R;
import com.valroto.olympics.activies.MainActivity;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.tv.TvBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

/** A channel's schedule (home → programming tab → Channels → the channel) refreshes when its next show starts or ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MasterBaseApplication.class)
public class EPGScheduleRefreshTest {

    /**
     * Created inside the test, so tearDown shuts it down only if the test got that far.
     */
    private TvBackend backend;

    @After
    public void tearDown() throws Exception {
        if (backend != null) backend.shutdown();
    }

    @Test
    public void aShowOnAirWithNothingAfterItIsShownAndNotReloadedBeforeItEnds() throws Exception {
        // the day's only show: on air since an hour ago (or since the day began), ends in an hour
        long now = System.currentTimeMillis() / 1000, start = Math.max(now - 3600, ContentTools.getEPGFirstHourByDayInMillis(0) / 1000);
        String today = ContentTools.getTodayInFormat();
        backend = new TvBackend();
        // Yesterday's answer is empty, so the listed show can only come from today's answer.
        backend.answer("/epg/Gol/" + ContentTools.getYesterdayInFormat(today), "{\"programming\":[]}");
        backend.answer("/epg/Gol/" + today, "{\"programming\":[" + TvBackend.event(1, start, now + 3600, "urn:tve:gol", "basic") + "]}");
        // configure takes the remote-config fields and the service list. epg_by_channel uses the
        // same [CHANNEL_ID]/[DATE] template that the answers above are registered under.
        backend.configure(RuntimeEnvironment.getApplication(), "\"news-update-interval\":5,\"whats-new\":{\"version\":0,\"enabled\":false},\"show-promote-competition\":false,"
                + "\"menu-order\":{\"results\":1,\"news\":2,\"live\":3,\"competitions\":4,\"favorites\":5}", "epg_by_channel:/epg/[CHANNEL_ID]/[DATE]");
        // Clearing first leaves the added channel as the only one, so tab 0 of the channel tabs
        // below is that channel.
        ChannelManager.Companion.clearChannels();
        // The logo URL points at the stub server, so the logo request stays local.
        ChannelManager.Companion.addChannel("1", "Gol", "urn:tve:gol", backend.server.url("/logo.png").toString(), "", R.drawable.chtab_foxsports_selector, 0);
        // Registers PicassoProvider under the app's authority so Picasso can be used when the
        // screens load images.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.valroto.olympics.com.squareup.picasso");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The MainActivity intent started by goToMainActivity is taken from the caller's shadow
        // and used to build the home screen, so whatever goToMainActivity puts in it reaches
        // MainActivity.
        ViewControler.goToMainActivity(caller, null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(caller).getNextStartedActivity()).setup().visible().get();

        // the programming tab, its Channels page, the channel
        int tab = 0;
        while (!(home.getAdapter().getItem(tab) instanceof EPGGeneral)) tab++;
        ((TabLayout) home.findViewById(R.id.HomeTabs)).getTabAt(tab).select();
        // Selecting a tab only queues work, so the looper is run before the fragment's view is
        // read.
        TvBackend.runMainLooper(1);
        View programming = home.getAdapter().getItem(tab).getView();
        ((TabLayout) programming.findViewById(R.id.tabEPGGeneral)).getTabAt(1).select();
        // Tab 1 of the programming page is its Channels page. The looper runs so that page exists
        // before its channel tab is selected.
        TvBackend.runMainLooper(1);
        ((TabLayout) programming.findViewById(R.id.tabLayoutEPG)).getTabAt(0).select();
        RecyclerView list = programming.findViewById(R.id.recycler_schedule);
        // Runs the looper up to 500 times until the list is visible with exactly one row, because
        // fetching and storing finish off the main thread.
        for (int i = 0; i < 500 && !(list.isShown() && list.getChildCount() == 1); i++) TvBackend.runMainLooper(1);
        assertTrue("the show on air not listed", list.isShown() && list.getChildCount() == 1
                && ((TextView) list.getChildAt(0).findViewById(R.id.epg_time)).getText().length() > 0);

        // its end is the next change: nothing reloads the list before it
        AtomicInteger reloads = new AtomicInteger();
        // Registered only after the first load so that load is not counted. Any
        // notifyDataSetChanged from now on raises the count.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { reloads.incrementAndGet(); }
        });
        TvBackend.runMainLooper(100);
        // Zero reloads means no refresh was scheduled before the show's end.
        assertEquals("list reloads with the show still on air", 0, reloads.get());
    }
}
