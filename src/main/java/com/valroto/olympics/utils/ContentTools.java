package com.valroto.olympics.utils;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and device helpers shared by the models and screens.
 */
public class ContentTools {

    /** the date of a match as the results carry it, day and local time */
    public static final String MATCH_DATE_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * The match's date and local time as text (MATCH_DATE_FORMAT); month is 1-based.
     */
    public static String getStringDateMatchDetailed(int year, int month, int day, int hour, int minute) {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
    }

    /**
     * The instant of a match: its day and minute from dateMatch (MATCH_DATE_FORMAT) with the hour
     * taken as the UTC hour. Null when dateMatch can't be read.
     */
    public static Long getRealDateMatchDetail(String dateMatch, int utcHour) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(MATCH_DATE_FORMAT, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.setTime(format.parse(dateMatch));
            calendar.set(Calendar.HOUR_OF_DAY, utcHour);
            return calendar.getTimeInMillis();
        } catch (Exception e) {
            FoxLogger.e("ContentTools", "getRealDateMatchDetail " + dateMatch);
            return null;
        }
    }

    /**
     * The device's id (Settings.Secure.ANDROID_ID).
     */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Reports a screen view under screenName to the given tracker.
     */
    public static void sendScreenView(Tracker tracker, String screenName, String debugTag, Context context) {
        FoxLogger.d(debugTag, "screen view " + screenName);
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
