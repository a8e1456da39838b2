/*
 * Registers DeviceCalendar as the provider for CalendarContract.AUTHORITY, then runs
 * CalendarFoxSports.addEvent twice on one match. The first call inserts a calendar, the event and
 * its reminder; the second finds the event and deletes it. The provider logs each insert and
 * delete path and keeps the inserted values. Its query answers depend on that log, so existEvent
 * sees the event only between the insert and the delete. Without calendar permissions, addEvent
 * only requests them and touches nothing.
 */
package com.valroto.olympics.utils.calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.google.gson.Gson;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** A match's calendar reminder (ResultHolder's button): added to the app's own calendar with a 15-minute alert, removed on the second tap. */
@RunWith(RobolectricTestRunner.class)
public class CalendarFoxSportsTest {

    /** The device calendar as CalendarContract sees it: one primary calendar of the user's, and what the app writes. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * Holds "insert <path>" and "delete <path>" entries in call order; query reads it to
         * decide whether an event exists.
         */
        final List<String> log = new ArrayList<>();
        final List<ContentValues> events = new ArrayList<>();
        final List<ContentValues> reminders = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A null projection gets a single _id column, so the cursor always has at least one
            // column.
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{"_id"});
            String table = uri.getPathSegments().get(0);
            if (table.equals("calendars")) {
                // A calendars query answers one row: _ID "3", IS_PRIMARY "1", and "Personal" for
                // any other requested column.
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = projection[i].equals(CalendarContract.Calendars._ID) ? "3"
                            : projection[i].equals(CalendarContract.Calendars.IS_PRIMARY) ? "1" : "Personal";
                }
                cursor.addRow(row);
            } else if (table.equals("events") && uri.getPathSegments().size() > 1
                    && !log.contains("delete " + uri.getPath()) && log.contains("insert /events")) {
                // A query on events/<id> returns one empty row only after an events insert and
                // until that exact path is deleted; everything else gets an empty cursor.
                cursor.addRow(new Object[cursor.getColumnCount()]);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            log.add("insert " + uri.getPath());
            switch (uri.getPathSegments().get(0)) {
                // The returned ids are fixed: 9 for a calendar, 41 for an event, 1 for anything
                // else, which here means reminders.
                case "calendars": return Uri.withAppendedPath(uri, "9");
                case "events": events.add(values); return Uri.withAppendedPath(uri, "41");
                default: reminders.add(values); return Uri.withAppendedPath(uri, "1");
            }
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            log.add("delete " + uri.getPath());
            // Always reports one deleted row, whatever the selection.
            return 1;
        }
    }

    private DeviceCalendar calendar;
    private Activity activity;
    private final List<String> outcome = new ArrayList<>();
    /**
     * Each completion appends one token, so outcome shows which callbacks ran and in what order.
     */
    private final CalendarFoxSports.CalendarListener listener = new CalendarFoxSports.CalendarListener() {
        @Override public void AddComplete() { outcome.add("added"); }
        @Override public void RemoveComplete() { outcome.add("removed"); }
    };
    /**
     * The kickoff is 2 May 2030, with local hour 16 and utc-hour 19 at minute 30; the start
     * assertion below shows the event is built from the UTC hour.
     */
    private final Result match = new Gson().fromJson("{\"_id\":\"m1\",\"home-team\":{\"team-name\":\"Home\"},"
            + "\"visiting-team\":{\"team-name\":\"Away\"},\"competition\":{\"competition-name\":\"Liga\"},"
            + "\"year\":2030,\"month\":5,\"day\":2,\"time-hour\":16,\"utc-hour\":19,\"minute\":30}", Result.class);

    @Before
    public void setUp() {
        // Creating the provider under CalendarContract.AUTHORITY routes the app's calendar URIs to
        // this instance.
        calendar = Robolectric.buildContentProvider(DeviceCalendar.class).create(CalendarContract.AUTHORITY).get();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void firstTapAddsTheMatchWithAReminderSecondTapRemovesIt() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);

        CalendarFoxSports.addEvent(activity, match, listener);
        // A calendar is inserted even though a primary one was offered by the query.
        assertEquals("[insert /calendars, insert /events, insert /reminders]", calendar.log.toString());
        ContentValues event = calendar.events.get(0);
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes every field, seconds and milliseconds included, before the date is set.
        // The match's month 5 corresponds to Calendar.MAY, since Calendar months count from 0.
        start.clear();
        start.set(2030, Calendar.MAY, 2, 19, 30);
        assertEquals(start.getTimeInMillis(), (long) event.getAsLong(CalendarContract.Events.DTSTART));
        // The event lasts 90 minutes: 90 × 60000 ms after 19:30 UTC, so it ends at 21:00 UTC.
        assertEquals(start.getTimeInMillis() + 90 * 60000L, (long) event.getAsLong(CalendarContract.Events.DTEND));
        assertEquals("Home vs. Away, Liga", event.getAsString(CalendarContract.Events.TITLE));
        // CALENDAR_ID is 9, the id returned by the calendars insert, not the primary calendar's
        // "3".
        assertEquals(9, (int) event.getAsInteger(CalendarContract.Events.CALENDAR_ID));
        ContentValues reminder = calendar.reminders.get(0);
        // The reminder points at 41, the id parsed from the events insert URI.
        assertEquals(41L, (long) reminder.getAsLong(CalendarContract.Reminders.EVENT_ID));
        assertEquals(15, (int) reminder.getAsInteger(CalendarContract.Reminders.MINUTES));
        assertEquals(CalendarContract.Reminders.METHOD_ALERT, (int) reminder.getAsInteger(CalendarContract.Reminders.METHOD));
        assertTrue(CalendarFoxSports.existEvent(activity, match));

        // With the event present, the same call removes it instead of adding a second one,
        // deleting /events/41.
        CalendarFoxSports.addEvent(activity, match, listener);
        assertTrue(calendar.log.contains("delete /events/41"));
        assertFalse(CalendarFoxSports.existEvent(activity, match));
        // One add and then one remove callback, in that order.
        assertEquals("[added, removed]", outcome.toString());
    }

    @Test
    public void withoutCalendarPermissionOnlyAsksForIt() {
        CalendarFoxSports.addEvent(activity, match, listener);
        // Both permissions are requested together, write first and then read.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // No provider call and no callback happen until permission is granted.
        assertEquals(0, calendar.log.size());
        assertEquals(0, outcome.size());
    }
}
