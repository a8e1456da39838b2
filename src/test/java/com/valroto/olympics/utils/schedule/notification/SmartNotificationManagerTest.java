/*
 * Checks reminder scheduling end to end under Robolectric. build stores the reminder under its tag
 * and schedules an RTC_WAKEUP alarm. The alarm's PendingIntent is then sent by hand, and the main
 * looper is idled so the broadcast is delivered. The stored tag decides whether a broadcast posts
 * anything. It is cleared once the notification shows, so a second delivery posts nothing. A
 * reminder deleted beforehand likewise posts nothing.
 */
package com.valroto.olympics.utils.schedule.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.valroto.olympics.activies.SplashActivity;
import com.valroto.olympics.utils.deeplinks.Deeplink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** An event reminder: build schedules an exact alarm at the event's time, whose broadcast NotificationPublisher turns into the notification. */
@RunWith(RobolectricTestRunner.class)
public class SmartNotificationManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Formats now plus 3600000 ms (one hour) in the yyyyMMddHHmmss form that build takes. Using a
     * future time keeps the alarm from being scheduled in the past.
     */
    private static String inOneHour() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date(System.currentTimeMillis() + 3600000L));
    }

    @Test
    public void reminderAlarmPostsTheNotificationOnce() throws Exception {
        String date = inOneHour();
        // The tag combines channel, date and event id, and is the key the reminder is stored and
        // looked up under.
        String tag = NotificationIntent.builderTAGChannel("ch1", date, "e1");
        SmartNotificationManager.build(context, date, tag, "Final", "Live", NotificationIntent.getChannelIntent(context, "e1"));
        assertTrue(SmartNotificationManager.exist_in_database(context, tag));

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // getNextScheduledAlarm takes the alarm off the shadow's queue, unlike
        // peekNextScheduledAlarm in the second test.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertNotNull("no alarm scheduled", alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The trigger time must equal the millis that valid_date computes from the same string, so
        // scheduling and parsing agree on the moment.
        assertEquals(NotificationIntent.valid_date(date), alarm.getTriggerAtMs());

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the alarm's PendingIntent fires it now instead of an hour later. Idling the main
        // looper then delivers its broadcast.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the alarm's broadcast posted no notification", 1, shadowOf(notificationManager).size());
        Notification shown = shadowOf(notificationManager).getAllNotifications().get(0);
        assertEquals("Final", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // a tap opens the splash with the event's deeplink
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        Deeplink deeplink = opens.getParcelableExtra("DEEPLINK");
        assertEquals("event", deeplink.getContentType());
        assertEquals("e1", deeplink.getContentId());
        // The reminder's record is gone once its notification has shown.
        assertFalse(SmartNotificationManager.exist_in_database(context, tag));

        // the same alarm firing again (e.g. a retried broadcast) shows nothing more
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notificationManager).size());
    }

    @Test
    public void unparsableOrDeletedReminderShowsNothing() throws Exception {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A date that does not parse schedules no alarm and stores no record, even though the
        // intent is null.
        SmartNotificationManager.build(context, "tomorrow", "bad", "t", "c", null);
        assertNull(shadowOf(alarmManager).peekNextScheduledAlarm());
        assertFalse(SmartNotificationManager.exist_in_database(context, "bad"));

        String date = inOneHour();
        // The record and the alert are both deleted before the alarm runs. Sending the
        // still-queued alarm afterwards checks that the broadcast itself finds no record and posts
        // nothing.
        SmartNotificationManager.build(context, date, "gone", "t", "c", null);
        SmartNotificationManager.delete_in_database(context, "gone");
        SmartNotificationManager.delete_alert(context, "gone");
        shadowOf(alarmManager).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notificationManager).size());
    }
}
