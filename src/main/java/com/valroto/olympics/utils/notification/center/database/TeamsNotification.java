/*
 * Stores per-team notification switches in a private preferences file for each team, holding one
 * boolean per notification key plus ALL and SILENT flags. Every write also sets
 * ISINTELLICORE_NOTIFICATIONS_CHANGED in the global notification store that NotificationsDB uses.
 * addTeam switches on the keys of the default profile from NotificationsDB. deleteTeam wipes the
 * team's file and, when ActivateNotificationCenter reports no team favorites left, switches the
 * notification center back on.
 */
package com.valroto.olympics.utils.notification.center.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.notification.center.ActivateNotificationCenter;
import com.valroto.olympics.utils.notification.center.Notification;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;

import java.util.List;

/**
 * Clase usada para salvar los elementos y guardar las activaciones
 */
public class TeamsNotification {
	private static String base_tag_db = "team_";
    private static String ALL = "ALL";
    private static String SILENT = "SILENT";
    /**
     * One file per team id; for example, an id of 42 gives the file name "team_42".
     */
    protected static SharedPreferences getDataBese(Context context, Team team) {
		return context.getSharedPreferences(base_tag_db+team.getId(), Context.MODE_PRIVATE);
	}

 	public static void addTeam(Context context, Team team) {
 		// A null context or team makes this do nothing.
 		if(context != null & team != null) {
            //process defaults
            List<String> list = NotificationsDB.getNotifications(context).getProfiles().getDefault();
            if(list != null) {
                for (int i = 0; i < list.size(); i++) {
                    update(context, team, list.get(i), true);
                }
            }

 		}
	}
 	
	public static void deleteTeam(Context context, Team team) {
 		// Clears every key for the team, including ALL and SILENT.
 		getDataBese(context, team).edit().clear().commit();
        getDataBase(context).edit().putBoolean("ISINTELLICORE_NOTIFICATIONS_CHANGED", true).commit();
        // When no team favorites remain, the center flag is set back on with a fresh timestamp.
        if(ActivateNotificationCenter.needReset(context))ActivateNotificationCenter.updateActivate(context, true);
	}

	public static void update(Context context, Team team, Notification notification, boolean value) {
        update(context, team, notification.getKey(), value);

 	}

	public static boolean isActivate(Context context, Team team, Notification notification) {
		// A key never written reads as disabled.
		return getDataBese(context, team).getBoolean(notification.getKey(), false);
 	}
	private static void update(Context context, Team team, String tag, boolean value) {
        // The team value and the changed flag are committed separately, team value first.
        getDataBese(context, team).edit().putBoolean(tag, value).commit();
        getDataBase(context).edit().putBoolean("ISINTELLICORE_NOTIFICATIONS_CHANGED", true).commit();
    }
	public static void updateSelectAll(Context context, Team team, boolean value) {
        // ALL shares the file with notification keys, so a notification whose key is "ALL" would
        // share this entry.
        getDataBese(context, team).edit().putBoolean(ALL, value).commit();
        getDataBase(context).edit().putBoolean("ISINTELLICORE_NOTIFICATIONS_CHANGED", true).commit();
    }

    public static boolean isSelectAll(Context context, Team team) {
        // Unset reads as false.
        return getDataBese(context, team).getBoolean(ALL, false);
    }
    public static void updateSilent(Context context, Team team, boolean value) {
        getDataBese(context, team).edit().putBoolean(SILENT, value).commit();
        getDataBase(context).edit().putBoolean("ISINTELLICORE_NOTIFICATIONS_CHANGED", true).commit();
    }

    public static boolean isSilent(Context context, Team team) {
        // Unset reads as false, meaning not silent.
        return getDataBese(context, team).getBoolean(SILENT, false);
    }
    /**
     * This is the same store that NotificationsDB.saveNotifications clears entirely, so saving
     * notifications also drops the changed flag.
     */
    private static SharedPreferences getDataBase(Context context) {
        return CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.NOTIFICATION_SERVICE);
    }
}
