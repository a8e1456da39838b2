/*
 * Keeps a global on/off flag for the notification center and the time it was last changed in a
 * shared preferences store. needReset inspects stored favorites, and TeamsNotification uses its
 * answer to switch the flag back on after a team is removed.
 */
package com.valroto.olympics.utils.notification.center;

import android.content.Context;
import android.content.SharedPreferences;

import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;

public class ActivateNotificationCenter {
	private static final String IS_ACTIVATE="IS_ACTIVATE";
	private static final String DATE="DATE";


	private static SharedPreferences getDataBese(Context context) {
 		return CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.ACTIVATE_NOTIFICATION_CENTER);
 	}
	public static boolean isActivate(Context context) {
        boolean result = false;
        try {
            // An unset flag reads as active, while any exception while reading reads as inactive.
            result = getDataBese(context).getBoolean(IS_ACTIVATE, true);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
		return result;
	}
	public static long getTime(Context context) {
		// If the flag was never updated, this returns the current time, so repeated calls give
		// different values.
		return getDataBese(context).getLong(DATE, System.currentTimeMillis());
	}
	public static void updateActivate(Context context, boolean value) {
		// The flag and its timestamp are written in two separate asynchronous apply calls.
		getDataBese(context).edit().putBoolean(IS_ACTIVATE, value).apply();
		getDataBese(context).edit().putLong(DATE, System.currentTimeMillis()).apply();
	}

    /**
     * True only when the favorites lookup succeeds and finds no team items; any exception gives
     * false.
     */
    public static boolean needReset(Context context) {
        boolean result = true;
        try {
            if (FavoriteDB.hasFavs(context) && FavoriteDB.getTeamItems(context).getItems().size() > 0) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return result;
    }
}
