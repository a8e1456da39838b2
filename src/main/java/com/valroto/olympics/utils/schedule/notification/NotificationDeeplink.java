/*
 * Defines the extra keys that mark an intent as a notification deeplink and reads them back from a
 * bundle. NotificationIntent.getChannelIntent writes these keys.
 */
package com.valroto.olympics.utils.schedule.notification;

import android.content.Context;
import android.os.Bundle;

@SuppressWarnings("unused")
public class NotificationDeeplink {

    public static final java.lang.String notification_tag_deeplink = "notification_tag_deeplink";
    public static final java.lang.String notification_tag_content_type = "notification_tag_content_type";
    public static final java.lang.String notification_tag_content_id = "notification_tag_content_id";
    public static final String notification_tag_default_content_type = "Sports";

    public static boolean hasDeeplink(Bundle bundle) {
        if (bundle != null) {
            // A missing key yields false, and so does a null bundle below.
            return bundle.getBoolean(notification_tag_deeplink);
        }
        return false;
    }

    public static void initDeeplink(Context context, Bundle bundle) {

        // Unlike hasDeeplink, this dereferences the bundle, so the bundle must be non-null.
        final String type = bundle.getString(notification_tag_content_type);
        final String id = bundle.getString(notification_tag_content_id);
    }
}
