/*
 * Stores per-device markers in SharedPreferences, one pair for mobile and one for TV. One marker
 * is the time of the last track send as a formatted local timestamp, and the other is a flag for
 * whether the first send is still to come. Each value lives in its own preferences file, and the
 * file name is the same as the key inside it. Setters write with apply(), so the disk write
 * happens later, but getters called afterwards in the same process see the new value right away.
 */
package com.valroto.trackers.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateSendTrack {

    /**
     * Each constant names a preferences file and is also the key used inside that file.
     */
    final  static String preferences_key_mobile = "send_track_mobile";
    final  static String preferences_key_tv = "send_track_tv";

    final  static String preferences_key_firts_tv = "send_first_tv";
    final  static String preferences_key_firts_mobile = "send_first_mobile";

    public static void setDateSendTrackMobile(Context context) {
        // SimpleDateFormat with no locale or time zone uses the device defaults, and H, m and s
        // are not zero-padded, so 9:05:03 is written as "9:5:3" and the string length varies.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd H:m:s");
        Date date = new Date();
        final String todayDate = dateFormat.format(date);
        final SharedPreferences prefs = context.getSharedPreferences(preferences_key_mobile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(preferences_key_mobile, todayDate);
        editor.apply();
    }

    public static String getDateSendTrackMobile(Context context) {
        // Returns "" until setDateSendTrackMobile has run at least once.
        return context.getSharedPreferences(preferences_key_mobile, Context.MODE_PRIVATE).getString(preferences_key_mobile, "");
    }

    /**
     * Same as the mobile setter but writes to the TV file and key, so the two dates never
     * overwrite each other.
     */
    public static void setDateSendTrackTV(Context context) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd H:m:s");
        Date date = new Date();
        final String todayDate = dateFormat.format(date);

        final SharedPreferences prefs = context.getSharedPreferences(preferences_key_tv, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(preferences_key_tv, todayDate);
        editor.apply();
    }

    public static String getDateSendTrackTV(Context context) {
        return context.getSharedPreferences(preferences_key_tv, Context.MODE_PRIVATE).getString(preferences_key_tv, "");
    }

    /**
     * Writes false; the getter below defaults to true, so getFirstSendMobile returns true only
     * until this runs, and no method here sets it back.
     */
    public static void setFirstSendTrackMobile(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(preferences_key_firts_mobile, Context.MODE_PRIVATE).edit();
        editor.putBoolean(preferences_key_firts_mobile, false);
        editor.apply();
    }

    public static boolean getFirstSendMobile(Context context) {
        // Returns true on a fresh install or when the file is absent.
        return context.getSharedPreferences(preferences_key_firts_mobile, Context.MODE_PRIVATE).getBoolean(preferences_key_firts_mobile, true);
    }


    /**
     * TV counterpart of setFirstSendTrackMobile, stored in its own file.
     */
    public static void setFirstSendTrackTv(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(preferences_key_firts_tv, Context.MODE_PRIVATE).edit();
        editor.putBoolean(preferences_key_firts_tv, false);
        editor.apply();
    }

    public static boolean getFirstSendTv(Context context) {
        return context.getSharedPreferences(preferences_key_firts_tv, Context.MODE_PRIVATE).getBoolean(preferences_key_firts_tv, true);
    }
}
