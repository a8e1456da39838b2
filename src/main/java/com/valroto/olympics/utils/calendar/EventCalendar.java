/*
 * Writes match and entry events into the Android calendar provider and remembers the provider's
 * event id in private SharedPreferences named "EventCalendar", keyed by the caller's id. That
 * stored mapping is what exitsEvent and removeEvent later use to find the event. FindCalendarID
 * chooses the target calendar and may create one as a side effect. Each added event gets a
 * 15-minute alert reminder, and every failure is printed and swallowed instead of thrown.
 */
package com.valroto.olympics.utils.calendar;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;

import java.util.Calendar;

public class EventCalendar {
	
	private static final String TAG = "EventCalendar";
	
	/**
	 * Holds the mapping from the caller's id to the long event id assigned by the provider.
	 */
	private static SharedPreferences getDataBese(Context context) {
		return context.getSharedPreferences("EventCalendar", Context.MODE_PRIVATE);
	}
	
	public static void addEvent(Context context, Result result) {
		// The end is the start plus 5,400,000 ms, which is 90 minutes; for example, a start of
		// 1,000,000 ms gives an end of 6,400,000 ms.
		long timeMillis = ContentTools.getRealDateMatch(result).getTime();
		// add 90 m to duration
		long ninetyTime = (long) (timeMillis + 5400000d);
		try {
			ContentResolver cr = context.getContentResolver();
			ContentValues values = new ContentValues();
			
			values.put(CalendarContract.Events.DTSTART, timeMillis);
			values.put(CalendarContract.Events.DTEND, ninetyTime);
			values.put(CalendarContract.Events.TITLE, getMatchTitle(result));
			values.put(CalendarContract.Events.DESCRIPTION, "");
			values.put(CalendarContract.Events.EVENT_LOCATION, context.getResources().getString(R.string.app_name));
			// FindCalendarID may insert a new calendar before this event is written.
			values.put(CalendarContract.Events.CALENDAR_ID, FindCalendarID(context));
			values.put(CalendarContract.Events.EVENT_TIMEZONE, Calendar.getInstance().getTimeZone().getID());
			FoxLogger.i(TAG, Calendar.getInstance().getTimeZone().getID());
			
			Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
			
			// The provider returns a URI whose last segment is the new event row id; if insert
			// returns null, this throws, and the catch means no id is stored and no reminder is
			// set.
			long eventId = Long.parseLong(uri.getLastPathSegment());
			// commit writes synchronously, so an exitsEvent call right afterwards sees the new id.
			getDataBese(context).edit().putLong(result.getId(), eventId).commit();
			FoxLogger.i(TAG, "addEvent eventId " + eventId);
			setReminder(cr, eventId, 15);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void addEvent(Context context, Entry entry, String event_id) {
		// Entry dates are treated as seconds and converted to milliseconds; the long literal keeps
		// the product in long arithmetic, so 1,500,000,000 becomes 1,500,000,000,000.
		long timeMillis = entry.getStartDate() * 1000l;
		long timeEnd = entry.getEndDate() * 1000l;
		
		try {
			ContentResolver cr = context.getContentResolver();
			ContentValues values = new ContentValues();
			values.put(CalendarContract.Events.DTSTART, timeMillis);
			values.put(CalendarContract.Events.DTEND, timeEnd);
			values.put(CalendarContract.Events.TITLE, entry.getTitle());
			values.put(CalendarContract.Events.DESCRIPTION, "");
			values.put(CalendarContract.Events.EVENT_LOCATION, context.getResources().getString(R.string.app_name));
			values.put(CalendarContract.Events.CALENDAR_ID, FindCalendarID(context));
			values.put(CalendarContract.Events.EVENT_TIMEZONE, Calendar.getInstance().getTimeZone().getID());
			FoxLogger.i(TAG, Calendar.getInstance().getTimeZone().getID());
			
			Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
			
			long eventId = Long.parseLong(uri.getLastPathSegment());
			// Stored under the caller-supplied event_id, which is the key removeEvent and
			// exitsEvent must be given later.
			getDataBese(context).edit().putLong(event_id, eventId).commit();
			FoxLogger.i(TAG, "addEvent eventId " + eventId);
			setReminder(cr, eventId, 15);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String getMatchTitle(Result result) {
		// Produces "Home vs. Visiting, Competition" from the team and competition names.
		return result.getHomeTeam().getTeamName() + " vs. " + result.getVisitingTeam().getTeamName() + ", " + result.getCompetition().getCompetitionName();
	}
	
	/**
	 * creacion de agenda
	 */
	private static int FindCalendarID(Context context) {
		// Reads every calendar on the device and returns the one whose display name equals the app
		// name. Otherwise it creates that calendar, falling back to the first primary calendar and
		// then to the last calendar read. Without read permission, or when there are no calendars,
		// it returns 1.
		String[] calendarProjection = {CalendarContract.Calendars._ID, // 0
				CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, // 1
				CalendarContract.Calendars.IS_PRIMARY, // 2
				CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, // 3
				CalendarContract.Calendars.VISIBLE, // 4
				CalendarContract.Calendars.OWNER_ACCOUNT, // 5
				CalendarContract.Calendars.ACCOUNT_NAME, // 6
				CalendarContract.Calendars.ACCOUNT_TYPE // 7
		};
		
		Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
		ContentResolver cr = context.getContentResolver();
		
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
			FoxLogger.e(TAG, "Manifest.permission.READ_CALENDAR");
			return 1;
		}
		Cursor cursor = cr.query(calendarUri, calendarProjection, null, null, null);
		
		String kr_calPrimaryID = null;
		
		// Use the cursor to step through the returned records
		if (cursor.moveToFirst()) {
			String kr_calName = "";
			String kr_calID = "";
			String kr_info = "";
			// Column indices are looked up once, before the loop, and reused for every row.
			int kr_idCol = cursor.getColumnIndex(calendarProjection[0]);
			int kr_nameCol = cursor.getColumnIndex(calendarProjection[1]);
			int kr_primaryCol = cursor.getColumnIndex(calendarProjection[2]);
			
			do {
				// Logs every projected column of each row, and a failure on one column does not
				// stop the loop.
				for (int kr_index = 0; kr_index < calendarProjection.length; kr_index++) {
					int kr_col = cursor.getColumnIndex(calendarProjection[kr_index]);
					try {
						kr_info = cursor.getColumnName(kr_col) + " --> " + cursor.getString(kr_col);
						FoxLogger.d(TAG, "kr-CalendarInfo:" + kr_index + ": " + kr_info);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				kr_calID = cursor.getString(kr_idCol);
				kr_calName = cursor.getString(kr_nameCol);
				
				try {
					// Only the first primary calendar found is kept; a null primary value throws
					// here, and the exception is caught and printed.
					if (cursor.getString(kr_primaryCol).equals("1")) {
						// is primary
						if (kr_calPrimaryID == null)
							kr_calPrimaryID = kr_calID;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// The app's own calendar wins as soon as it is found, and the cursor is closed
				// before the early return.
				if (context.getResources().getString(R.string.app_name).equals(kr_calName)) {
					cursor.close();
					return Integer.parseInt(kr_calID);
				}
				
				FoxLogger.i(TAG, "CalendarInfo: Name:[" + kr_calName + "] ID:[" + kr_calID + "]");
				
			} while (cursor.moveToNext());
			
			// Reached only when no calendar carries the app name, so the app calendar is created
			// at most once while it exists.
			int foxsportsCalendarID = createCalendar(context);
			
			// When creation fails, the primary id is preferred, then the id of the last row read;
			// if both are blank, -1 is returned.
			if (foxsportsCalendarID < 0) {
				if (kr_calPrimaryID != null && !kr_calPrimaryID.trim().equals("")) {
					foxsportsCalendarID = Integer.parseInt(kr_calPrimaryID);
				} else if (!kr_calID.trim().equals("")) {
					foxsportsCalendarID = Integer.parseInt(kr_calID);
				}
				
			}
			
			cursor.close();
			
			FoxLogger.d(TAG, "final kr-calPrimaryID: " + kr_calPrimaryID);
			FoxLogger.d(TAG, "final kr-calID: " + kr_calID);
			
			FoxLogger.d(TAG, "final kr-foxsportsCalendarID: " + foxsportsCalendarID);
			
			return foxsportsCalendarID;
			
		} else {
			return 1;
		}
	}
	
	/**
	 * Inserts a local calendar named after the app. The CALLER_IS_SYNCADAPTER, account name and
	 * account type query parameters are required by the provider to insert into Calendars. Returns
	 * the new row id taken from the returned URI, or -1 on any exception.
	 */
	private static int createCalendar(Context context) {
		try {
			Uri calUri = CalendarContract.Calendars.CONTENT_URI;
			ContentValues cv = new ContentValues();
			cv.put(CalendarContract.Calendars.ACCOUNT_NAME, context.getResources().getString(R.string.app_name));
			cv.put(CalendarContract.Calendars.ACCOUNT_TYPE, "LOCAL");
			cv.put(CalendarContract.Calendars.NAME, context.getResources().getString(R.string.app_name));
			cv.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, context.getResources().getString(R.string.app_name));
			cv.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.parseColor("#00aeef"));
			cv.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
			cv.put(CalendarContract.Calendars.OWNER_ACCOUNT, true);
			cv.put(CalendarContract.Calendars.VISIBLE, 1);
			cv.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
			
			calUri = calUri.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true").appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, context.getResources().getString(R.string.app_name)).appendQueryParameter(
					CalendarContract.Calendars.ACCOUNT_TYPE, "LOCAL").build();
			
			Uri uri = context.getContentResolver().insert(calUri, cv);
			return Integer.parseInt(uri.getLastPathSegment());
			
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * Adds an alert reminder timeBefore minutes ahead of the event. It then reads the reminders
	 * back and prints the first minutes value to standard output.
	 */
	private static void setReminder(ContentResolver cr, long eventID, int timeBefore) {
		
		try {
			ContentValues values = new ContentValues();
			values.put(CalendarContract.Reminders.MINUTES, timeBefore);
			values.put(CalendarContract.Reminders.EVENT_ID, eventID);
			values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
			
			cr.insert(CalendarContract.Reminders.CONTENT_URI, values);
			
			Cursor c = CalendarContract.Reminders.query(cr, eventID, new String[]{CalendarContract.Reminders.MINUTES});
			
			if (c.moveToFirst()) {
				System.out.println("calendar" + c.getInt(c.getColumnIndex(CalendarContract.Reminders.MINUTES)));
			}
			
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static void removeEvent(Context context, String event_id) {
		
		// A missing key yields -1, so the delete then targets id -1.
		long _eventId = getDataBese(context).getLong(event_id, -1);
		
		FoxLogger.i(TAG, "removeEvent _eventId " + _eventId);
		
		try {
			int iNumRowsDeleted = 0;
			
			Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, _eventId);
			iNumRowsDeleted = context.getContentResolver().delete(eventUri, null, null);
			// The preference entry is removed whatever the deleted row count, including zero.
			getDataBese(context).edit().remove(event_id).commit();
			
			FoxLogger.i(TAG, "Deleted " + iNumRowsDeleted + " calendar entry.");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * True only if an id was stored and the provider still has that event row. An event deleted
	 * outside the app returns false, while its preference entry stays in place.
	 */
	public static boolean exitsEvent(Context context, String event_id) {
		long _eventId = getDataBese(context).getLong(event_id, -1);
		boolean exits = _eventId != -1;
		FoxLogger.i(TAG, "exitsEvent _eventId id " + _eventId + "--" + exits);
		FoxLogger.i(TAG, "exitsEvent _eventId event_id " + event_id + "----" + exits);
		if (exits) {
			Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, _eventId);
			
			Cursor cursor = context.getContentResolver().query(eventUri, null, null, null, null);
			
			int iNumRows = cursor.getCount();
			cursor.close();
			FoxLogger.i(TAG, "exitsEvent iNumRows" + iNumRows);
			exits = iNumRows > 0;
		}
		return exits;
	}
}
