/*
 * Persists a Notifications object as Gson JSON in a global preferences store, next to an integer
 * service version, and keeps a static in-memory copy. saveNotifications first clears both the
 * store and the cache, then writes the JSON and version in two synchronous commits.
 * getNotifications reloads from storage only when the cached list is empty, and falls back to an
 * empty object when nothing is stored or reading fails.
 */
package com.valroto.olympics.utils.notification.center.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.notification.center.Notifications;
import com.google.gson.Gson;

/**
 * Clase usada para salvar y recibir notificaciones
 * @see Notifications
 */
public class NotificationsDB {
	private static String TAG = NotificationsDB.class.getSimpleName();

	/**
	 * An empty notifications list here is treated as not yet loaded.
	 */
	private static Notifications _notifications = new Notifications();
	private static enum DBTAG{_notifications,service_version}
	
 	private static SharedPreferences getDataBese(Context context) {
 		return CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.NOTIFICATION_SERVICE);
 	}
	public static void saveNotifications(Context context, Notifications items, int version) {
		// Wipes every key in this store, including flags other classes keep there, and resets the
		// cache so the next read parses the new JSON.
		clearNotifications(context);
 		SharedPreferences.Editor editor = getDataBese(context).edit();
 		editor.putString(DBTAG._notifications.name(), new Gson().toJson(items));
 		editor.commit();
 		getDataBese(context).edit().putInt(DBTAG.service_version.name(), version).commit();
 	}
 	public static void clearNotifications(Context context) {
 		FoxLogger.d(TAG, "clearNotifications");
 		getDataBese(context).edit().clear().commit();
		_notifications = new Notifications();
 	}
	public static Notifications getNotifications(Context context) {
		if(_notifications == null)_notifications = new Notifications();
		synchronized (_notifications) {
			try {
				// A saved object with zero notifications looks unloaded, so every call re-reads
				// and re-parses it.
				if(_notifications.getNotifications().size() <= 0) {
					// Gson returns null when nothing is stored, so an empty object is cached instead.
					_notifications = new Gson().fromJson(getDataBese(context).getString(DBTAG._notifications.name(), null), Notifications.class);
					if(_notifications == null)_notifications = new Notifications();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, such as malformed JSON, returns a fresh empty object and leaves the
				// cache unchanged.
				return new Notifications();
			}
			return _notifications;
		}
	}
	public static int  getNotificationsVersion(Context context) {
 		// -1 means no version was ever saved, distinct from a saved version 0.
 		return getDataBese(context).getInt(DBTAG.service_version.name(), -1);
 	}

}
