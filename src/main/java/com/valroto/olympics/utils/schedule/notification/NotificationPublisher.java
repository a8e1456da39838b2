/*
 * Receives the alarm broadcast that SmartNotificationManager schedules and posts the Notification
 * carried in the intent. It posts only while the tag's alert flag is still stored.
 */
package com.valroto.olympics.utils.schedule.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valroto.olympics.utils.FoxLogger;

@SuppressWarnings("unused")
public class NotificationPublisher  extends BroadcastReceiver {

    private static final String TAG = "NotificationPublisher";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        FoxLogger.d(TAG, "mConnReceiver.onReceive");
        String tag_notify = intent.getStringExtra(NOTIFICATION_TAG);
        int id = intent.getIntExtra(NOTIFICATION_ID, 0);

        FoxLogger.d(TAG, "tag:" + tag_notify);
        FoxLogger.d(TAG, "id:" + id);

        // A cleared alert flag, from delete_alert or clearAll, suppresses the post, so callers can
        // drop a pending notification by clearing its flag.
        if (SmartNotificationManager.exist_alert(context, tag_notify)) {


            SmartNotificationManager.delete_in_database(context, tag_notify);
            // Removing the flag before posting means a repeated broadcast for the same tag posts
            // nothing.
            SmartNotificationManager.delete_alert(context, tag_notify);


            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification notification = intent.getParcelableExtra(NOTIFICATION);

            notificationManager.notify(id, notification);
        }
    }

    public static final String NOTIFICATION_LISTENER = "com.ixtarex.foxsports.utils.schedule.notification.NOTIFICATION_LISTENER";

    /**
     * These extra keys are shared with SmartNotificationManager.scheduleNotification, which fills
     * them.
     */
    public static String NOTIFICATION_ID = "notification-id";

    public static String NOTIFICATION_TAG = "notification-tag";

    public static String NOTIFICATION = "notification";
}
