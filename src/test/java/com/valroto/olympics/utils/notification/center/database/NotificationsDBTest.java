/*
 * Saves the notification center settings with a version through NotificationsDB and reads them
 * back, then checks that a cleared store reads as an empty list.
 */
package com.valroto.olympics.utils.notification.center.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.valroto.olympics.utils.notification.center.Notifications;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notification center's settings are kept and read back with their version. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsDBTest {

    @Test
    public void savedNotificationsAreReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        // The two profiles are keyed "light-fan" and "fanatic", and fanatic lists both keys, which
        // gives the size of 2 checked below.
        Notifications served = new Gson().fromJson("{\"notifications\":[{\"key\":\"goal\",\"enable\":true,\"dictionary\":3},"
                + "{\"key\":\"start\",\"enable\":false,\"dictionary\":4}],\"profiles\":{\"light-fan\":[\"goal\"],\"fanatic\":[\"goal\",\"start\"]}}",
                Notifications.class);
        NotificationsDB.saveNotifications(context, served, 5);

        Notifications stored = NotificationsDB.getNotifications(context);
        assertEquals(2, stored.getNotifications().size());
        // Entry order survives the round trip, so "start" is still second.
        assertEquals("start", stored.getNotifications().get(1).getKey());
        assertEquals(2, stored.getProfiles().getFanatic().size());
        assertEquals(5, NotificationsDB.getNotificationsVersion(context));
    }

    @Test
    public void nothingSavedReadsAsNoNotifications() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationsDB.clearNotifications(context);
        // size() is called directly on the result, so a cleared store must still return a non-null
        // Notifications object with a non-null, empty list.
        assertEquals(0, NotificationsDB.getNotifications(context).getNotifications().size());
    }
}
