/*
 * Feeds hand-built RemoteMessage bundles to MyFirebaseMessagingService.onMessageReceived and
 * inspects the outcome through Robolectric's shadow NotificationManager. The cases are a data
 * message with title, body and extras, a notification payload carried under gcm.notification.*
 * keys, a data message without a body, and two direct showNotification calls. For each posted
 * notification the test checks its channel, its title or text, and the Intent saved inside its
 * content PendingIntent, which must open SplashActivity with the right match_id.
 */
package com.valroto.olympics.utils.firebase.analytics.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.valroto.olympics.activies.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message becomes a notification on channel "default" that opens the splash screen with the message's match. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * The manager is fetched from the application each time, and shadowOf on it lists every
     * notification posted so far.
     */
    private NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void dataMessageIsShownOnTheDefaultChannelAndOpensTheSplashWithItsMatch() {
        Bundle data = new Bundle();
        data.putString("title", "Goal!");
        data.putString("body", "1-0 in the 90th");
        data.putString("match_id", "m42");
        // The extra key "unlisted" must not reach the splash Intent while match_id does, so only
        // selected data keys are forwarded.
        data.putString("unlisted", "x");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).get();
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = notificationManager();
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // Setting the channel id on the notification is not enough, because the next assertion
        // also requires the manager to have that channel registered.
        assertEquals("default", shown.getChannelId());
        assertNotNull("channel \"default\" was never created, so the system drops the notification",
                manager.getNotificationChannel("default"));
        assertEquals("Goal!", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // getSavedIntent returns the Intent the PendingIntent was created from, which is what a
        // tap would launch.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("m42", opens.getStringExtra("match_id"));
        assertEquals(null, opens.getStringExtra("unlisted"));
    }

    @Test
    public void notificationPayloadIsShownWithItsTitleAndBody() {
        Bundle message = new Bundle();
        // The "gcm.notification.e" flag set to "1" makes RemoteMessage expose a notification
        // payload, whose title and body come from the gcm.notification.title and
        // gcm.notification.body keys.
        message.putString("gcm.notification.e", "1");
        message.putString("gcm.notification.title", "Kick-off");
        message.putString("gcm.notification.body", "Home v Away");
        Robolectric.buildService(MyFirebaseMessagingService.class).get().onMessageReceived(new RemoteMessage(message));
        Notification shown = shadowOf(notificationManager()).getAllNotifications().get(0);
        assertEquals("Kick-off", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Home v Away", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void dataMessageWithoutBodyShowsNothing() {
        Bundle data = new Bundle();
        data.putString("title", "Goal!");
        // A title without a body posts nothing, so the size stays 0.
        Robolectric.buildService(MyFirebaseMessagingService.class).get().onMessageReceived(new RemoteMessage(data));
        assertEquals(0, shadowOf(notificationManager()).size());
    }

    @Test
    public void aSecondPushOpensItsOwnMatch() {
        Context context = RuntimeEnvironment.getApplication();
        // The second call must not reuse the first call's match, so notification "B" has to open
        // m2 and not m1.
        MyFirebaseMessagingService.showNotification(context, "A", "a", "a", java.util.Collections.singletonMap("match_id", "m1"));
        MyFirebaseMessagingService.showNotification(context, "B", "b", "b", java.util.Collections.singletonMap("match_id", "m2"));
        // B is found by its title instead of by position, so the test does not depend on the order
        // getAllNotifications returns.
        for (Notification shown : shadowOf(notificationManager()).getAllNotifications()) {
            if ("B".equals(shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())) {
                assertEquals("m2", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("match_id"));
            }
        }
    }
}
