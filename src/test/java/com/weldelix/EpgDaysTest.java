/*
 * Checks that tapping tomorrow in the EPG screen's day list fetches that day's programmes and puts
 * them in the grid. The home is answered with a single epg_grid component covering today and one
 * day after, and its channel carries a programme at 08:00 today. The epg request is answered with
 * the same channel and a programme at 20:00 tomorrow. programme() reads the grid's private data by
 * reflection, so the test sees what the grid would draw, not what the request returned.
 */
package com.weldelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.weldelix.adapter.EPGDayAdapter;
import com.weldelix.util.epg.EPG;
import com.weldelix.util.epg.EPGData;
import com.weldelix.util.epg.EPGEvent;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** EPG: a day tapped in the grid's day list asks that day's programmes and the grid shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class EpgDaysTest {

    @Rule
    public final TvAppSetup app = new TvAppSetup();

    /**
     * Builds one channel JSON with a single two-hour programme; its id p-<title> keeps programmes
     * distinct, and DateTime.toString writes ISO-8601 times with their offset.
     */
    private static String channel(String title, DateTime start) {
        return "{\"id\": \"ch-1\", \"title\": \"Channel One\", \"contentType\": \"channel\", \"images\": [], \"epg\": [{\"id\": \"p-" + title
                + "\", \"title\": \"" + title + "\", \"startTime\": \"" + start + "\", \"endTime\": \"" + start.plusHours(2) + "\"}]}";
    }

    @Test
    public void tomorrowTappedLoadsTomorrowsProgrammesIntoTheGrid() throws Exception {
        // Midnight in the default zone; both answers are built from it, so the test holds on any
        // day.
        DateTime today = new DateTime().withTimeAtStartOfDay();
        app.answer("GET/webapi/singlepage.json", "{\"section\": {\"id\": \"home\", \"isHome\": true, \"isPublic\": true, \"name\": \"Home\", \"url\": \"/home\"},"
                + " \"components\": [{\"id\": \"guide\", \"componentType\": \"epg_grid\", \"visible\": true, \"componentParameters\": {\"daysBefore\": 0, \"daysAfter\": 1}}],"
                + " \"itemsByComponent\": {\"guide\": [\"ch-1\"]}, \"items\": {\"ch-1\": {\"id\": \"ch-1\", \"content\": " + channel("Morning news", today.plusHours(8)) + "}}}");
        app.answer("GET/webapi/epg.json", "[" + channel("Cup final", today.plusDays(1).plusHours(20)) + "]");
        app.boot();
        EPG grid = app.screen().getView().findViewById(R.id.epgGrid);
        // Before any tap the grid shows the programme from the home's own answer, so the later
        // title can only come from the epg request.
        assertEquals("Morning news", programme(grid));

        RecyclerView days = app.screen().getView().findViewById(R.id.days);
        // With daysBefore 0, today sits at position 0, so position 1 is tomorrow, matching
        // getCurrentDay at the end.
        days.findViewHolderForAdapterPosition(1).itemView.performClick();
        app.idleUntil("tomorrow's programmes", () -> "Cup final".equals(programme(grid)));

        // the day's bounds in UTC (the code keeps the tap's milliseconds)
        String from = today.plusDays(1).toDateTime(DateTimeZone.UTC).toString().substring(0, 19);
        // Only the first 19 characters (yyyy-MM-ddTHH:mm:ss) are compared. For example, tomorrow's
        // midnight in UTC+2 is sent as 22:00 of today in UTC, and any milliseconds or zone suffix
        // after that are ignored. The request must also end with exactly &contents=[ch-1].
        assertTrue(app.requests().toString(), app.requests().stream().anyMatch(
                r -> r.startsWith("GET /v0/webapi/epg?from=" + from) && r.endsWith("&contents=[ch-1]")));
        assertEquals(1, ((EPGDayAdapter) days.getAdapter()).getCurrentDay());
    }

    /** The title of the first programme the grid draws (gaps are drawn as error events). */
    private static String programme(EPG grid) {
        try {
            // EPG has no getter for its data, so the private field is read by reflection; if that
            // field is renamed, this helper fails with an AssertionError.
            Field data = EPG.class.getDeclaredField("data");
            data.setAccessible(true);
            EPGData shown = (EPGData) data.get(grid);
            // null means nothing is drawn yet, which keeps idleUntil waiting instead of failing.
            if (shown == null || !shown.hasData()) return null;
            // Row 0 is the only channel; error events fill the time around the real programme, so
            // they are skipped.
            for (EPGEvent event : shown.getEvents(0)) {
                if (!event.isError()) return event.getTitle();
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
