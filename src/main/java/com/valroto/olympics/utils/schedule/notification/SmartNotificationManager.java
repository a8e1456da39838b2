/*
 * Schedules notifications for a future wall-clock time through AlarmManager and tracks each one in
 * a shared-preferences store keyed by its tag. build parses the date, builds the Notification and
 * calls scheduleNotification. That method takes a new id from a stored counter, sets the alarm,
 * and records the tag's exist flag, alert flag and id. When the alarm fires, NotificationPublisher
 * checks the alert flag, clears the tag's entries and posts. clearAll and the delete methods
 * remove these entries.
 */
package com.valroto.olympics.utils.schedule.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

@SuppressWarnings("SpellCheckingInspection")
public class SmartNotificationManager {

    private static final String TAG = "SmartNotificationManager";

    /**
     * Each tag stores three keys, each made of the tag followed by one of these suffixes. For
     * example, tag "a" uses "a:notification_exist".
     */
    private static final String _key_notification_alert = ":notification_aler";
    private static final String _key_notification_exist = ":notification_exist";
    private static final String _key_notification_id    = ":notification_id";
    private static final int notification_demo_time     = 10000;
    /**
     * Limit for the counter: once the stored count exceeds it, updateTotal restarts the count.
     */
    private static final int notification_r             = 10000;

    /**
     * Preference key for that running counter.
     */
    private static final String notification_t          = "notification_t";

    private static SharedPreferences getDataBese(Context context){
        return  CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.NOTIFICATION_SCHEDULE);
    }

    private static void scheduleNotification(Context context, long delay, String tag_notify, Notification notification) {
        // The id serves both as the broadcast request code and as the posted notification id. As a
        // result, alarms with different ids don't overwrite each other under FLAG_UPDATE_CURRENT
        // until the counter wraps.
        int pid = notificationPosition(context);
        Intent notificationIntent = new Intent(NotificationPublisher.NOTIFICATION_LISTENER);
        notificationIntent.setClass(context, NotificationPublisher.class);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, pid);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_TAG, tag_notify);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, pid, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // From API 19, set() may be delivered late, so setExact is used to keep the requested
        // time.
        if(Build.VERSION.SDK_INT >= 19) {
            // delay comes from valid_date and is an absolute epoch time in milliseconds, as
            // RTC_WAKEUP expects.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, delay, pendingIntent);
        }else{
            alarmManager.set(AlarmManager.RTC_WAKEUP, delay, pendingIntent);
        }
        saveNotification(context, tag_notify, pid);
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    private static Notification getNotification(Context context, String title,String content,PendingIntent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(DictionaryDB.getLocalizable(context,R.string.app_name));
        // The title is used both as the collapsed text and as the expanded big text, while content
        // shows as the subtext.
        builder.setContentText(title);
        builder.setSubText(content);
        builder.setSmallIcon(R.drawable.dummy_tab_channel_logo);
        builder.setLargeIcon(BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setContentIntent(intent);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(title));
        builder.setAutoCancel(true);

        Notification notification = builder.build();
        return notification;
    }

    public static void build(Context context, String DATHOUR, String tag_notify,String title,String content,PendingIntent intent){

        long periodToNotify = NotificationIntent.valid_date(DATHOUR);
        // valid_date returns -1 for an unparsable date, which this check rejects, so nothing is
        // scheduled.
        if(context != null && tag_notify != null && periodToNotify > 0) {


            Notification notification = getNotification(context,title,content,intent);
            scheduleNotification(context, periodToNotify, tag_notify, notification);
        }
    }

    public static void clearAll(Context context){
        NotificationManager notificationManager =
                ( NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        // Wiping the store also clears every alert flag, so alarms still pending will fire but
        // NotificationPublisher posts nothing. The counter is wiped as well, so ids begin again at
        // 1.
        getDataBese(context).edit().clear().commit();
    }

    public static void delete_in_database(Context context, String tag_notify){

        if (exist_in_database(context, tag_notify)) {
            int dbid = getDataBese(context).getInt(tag_notify + _key_notification_id, 0);

            FoxLogger.i(TAG,"delete tag:"+tag_notify);
            FoxLogger.i(TAG,"delete id:"+dbid);
            NotificationManager notificationManager =
                    ( NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.cancel(tag_notify, dbid);

            // Removes the exist and id keys but leaves the alert flag, which delete_alert clears.
            getDataBese(context)
                    .edit()
                    .remove(tag_notify + _key_notification_exist)
                    .remove(tag_notify + _key_notification_id)
                    .commit();
        }
    }

    public static boolean exist_in_database(Context context, String tag_notify) {
        if(context != null && tag_notify != null) {
            // Missing keys read as false, as do null arguments.
            return getDataBese(context).getBoolean(tag_notify + _key_notification_exist, false);
        }
        return false;
    }

    public static boolean exist_alert(Context context, String tag_notify) {
        if(context != null && tag_notify != null) {
            return getDataBese(context).getBoolean(tag_notify + _key_notification_alert, false);
        }
        return false;
    }

    public static void delete_alert(Context context, String tag_notify) {
        if(context != null && tag_notify != null) {
            getDataBese(context).edit().remove(tag_notify + _key_notification_alert).commit();
        }
    }

    private static void updateTotal(Context context){
        int total = getDataBese(context).getInt(notification_t, 0);
        // Example with the 10000 limit: a stored 10000 becomes 10001, while a stored 10001 resets
        // to 0 and 1 is written. Ids therefore run from 1 to 10002, then restart at 2.
        total = total > notification_r ? 0 : total;
        getDataBese(context).edit().putInt(notification_t, total + 1).commit();
    }

    private static int total(Context context){
        return context == null ? 0 : getDataBese(context).getInt(notification_t,0);
    }

    private static int notificationPosition(Context context){
        // Reads the counter without incrementing it. saveNotification bumps it only after the
        // alarm is set.
        int pid = total(context) + 1;
        FoxLogger.i(TAG,"pid " + pid);
        return pid;
    }

    private static void saveNotification(Context context, String tag_notify, int pid){


        getDataBese(context)
                .edit()
                .putBoolean(tag_notify + _key_notification_exist, true)
                .putBoolean(tag_notify + _key_notification_alert, true)
                .putInt(tag_notify + _key_notification_id, pid)
                .commit();

        // Incrementing here makes the next notificationPosition call return a fresh id.
        updateTotal(context);
    }
}
