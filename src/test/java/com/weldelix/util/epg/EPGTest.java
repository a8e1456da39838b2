/*
 * Builds an EPG grid of one channel holding two back-to-back one-hour programmes, lays it out at
 * 1000 by 400 px, and sends it synthetic taps to see which click callbacks fire.
 * gridWithOneChannel records every channel and event click as text in clicks, and each test
 * compares that list after its taps. Tap positions follow the geometry the tests rely on: a 96dp
 * channel column, rows beginning below a 32dp time bar, and 4dp per minute of programme time.
 */
package com.weldelix.util.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EPGTest {

    private final List<String> clicks = new ArrayList<>();

    private EPG gridWithOneChannel(long dayStart) {
        Map<EPGChannel, List<EPGEvent>> items = new LinkedHashMap<>();
        EPGEvent first = new EPGEvent(dayStart, dayStart + 3600_000L, "News", "e1", 0, false, false);
        EPGEvent second = new EPGEvent(dayStart + 3600_000L, dayStart + 7200_000L, "Film", "e2", 1, false, true);
        items.put(new EPGChannel("", "One", "c1", 0), Arrays.asList(first, second));
        EPG epg = new EPG(RuntimeEnvironment.getApplication());
        epg.setEPGClickListener(new EPGClickListener() {
            @Override
            public void onChannelClicked(int channelPos, EPGChannel channel) {
                clicks.add("channel " + channelPos + " " + channel.getChannelID());
            }

            @Override
            public void onEventClicked(int channelPos, int eventPos, EPGEvent event, boolean live, boolean catchout) {
                clicks.add("event " + channelPos + " " + eventPos + " " + event.getId());
            }
        });
        epg.setStoreScroll(0, 0);
        epg.setEPGData(new EPGDataImpl(items), 1);
        epg.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        epg.layout(0, 0, 1000, 400);
        epg.recalculateAndRedraw(false);
        return epg;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up at one point 50 ms apart, so the view sees a tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aTapOnTheGridReachesTheProgrammeAtThatTimeAndTheChannelColumnReachesTheChannel() {
        long tomorrow = new DateTime().withTimeAtStartOfDay().plusDays(1).getMillis();
        EPG epg = gridWithOneChannel(tomorrow);
        float density = epg.getResources().getDisplayMetrics().density;
        // 10 px below the 32dp time bar, inside the only channel row.
        float row = 32 * density + 10;
        float channelColumn = 96 * density;
        float perMinute = 4 * density;

        // At 4dp a minute, 30 minutes in falls inside the first hour (e1, event 0) and 90 minutes
        // in inside the second (e2, event 1); half the channel column width hits channel c1.
        tap(epg, channelColumn + 30 * perMinute, row);
        tap(epg, channelColumn + 90 * perMinute, row);
        tap(epg, channelColumn / 2, row);

        assertEquals(Arrays.asList("event 0 0 e1", "event 0 1 e2", "channel 0 c1"), clicks);
    }

    @Test
    public void aTapBelowTheLastChannelOrOnTheTimeBarReachesNothing() {
        long tomorrow = new DateTime().withTimeAtStartOfDay().plusDays(1).getMillis();
        EPG epg = gridWithOneChannel(tomorrow);
        float density = epg.getResources().getDisplayMetrics().density;

        // y = 10 px is on the time bar, and 70dp below the bar is past the only channel row, so
        // neither tap may reach a listener.
        tap(epg, 200 * density, 10);
        tap(epg, 200 * density, 32 * density + 70 * density);

        assertTrue(clicks.isEmpty());
    }
}
