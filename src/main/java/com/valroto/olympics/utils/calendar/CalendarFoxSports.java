/*
 * Toggles a match's entry in the device calendar. When calendar access is granted, addEvent checks
 * through EventCalendar whether the match already has an event, then removes or adds it and
 * reports back through CalendarListener. Without access it asks the user for both calendar
 * permissions instead, and calls neither listener method.
 */
package com.valroto.olympics.utils.calendar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;

public class CalendarFoxSports {

    public interface CalendarListener {
        void AddComplete();

        void RemoveComplete();
    }

    /**
     * Request code passed to requestPermissions; the activity gets it back in its permission
     * result callback, so it should match there.
     */
    public static int MY_PERMISSIONS_REQUEST_CALENDAR = 125;
    public static final String TAG = "CalendarFoxSports";

    /**
     * Requires both read and write permission on API 23 and above; on older versions permissions
     * are granted at install, so it returns true.
     */
    public static boolean hasAccess(Context context) {
        boolean NO_WRITE_CALENDAR = false, NO_READ_CALENDAR = false;
        if (Build.VERSION.SDK_INT >= 23) {
            NO_WRITE_CALENDAR = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED;
            NO_READ_CALENDAR = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED;

            FoxLogger.d(TAG, "NO_WRITE_CALENDAR " + NO_WRITE_CALENDAR);
            FoxLogger.d(TAG, "NO_READ_CALENDAR " + NO_READ_CALENDAR);

            if (NO_WRITE_CALENDAR || NO_READ_CALENDAR) return false;
        }

        return true;
    }

    /**
     * Returns false without access. Otherwise it defers to EventCalendar, which checks the stored
     * event id and that the provider row still exists.
     */
    public static boolean existEvent(Context context, Result result) {
        boolean exist = false;
        if (!hasAccess(context)) return exist;
        exist = EventCalendar.exitsEvent(context, result.getId());

        return exist;
    }

    /**
     * The listener must not be null when access is granted, because exactly one of its methods is
     * then called. When permission is requested instead, nothing is added or removed and the
     * listener is not called.
     */
    public static void addEvent(Activity activity, Result result, CalendarListener listener) {
        if (hasAccess(activity)) {
            if (existEvent(activity, result)) {
                EventCalendar.removeEvent(activity, result.getId());
                listener.RemoveComplete();
            } else {
                EventCalendar.addEvent(activity, result);
                listener.AddComplete();
            }
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, MY_PERMISSIONS_REQUEST_CALENDAR);
        }
    }

}
