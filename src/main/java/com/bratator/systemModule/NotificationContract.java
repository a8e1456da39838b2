/*
 * Holds the TV notifications provider URI and queried columns; NativeSystemModule requires the
 * first four columns and treats the rest as optional.
 */
package com.bratator.systemModule;

import android.net.Uri;

public final class NotificationContract {

    public static final Uri NOTIFICATIONS_URI = Uri.parse("content://com.android.tv.notifications.NotificationContentProvider/notifications");

    public static final String[] PROJECTION_COLUMNS = {
            "sbn_key",
            "title",
            "text",
            "small_icon",
            "dismissible",
            "has_content_intent",
            "ongoing",
    };
}
