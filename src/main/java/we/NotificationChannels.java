/*
 * Holds one string resource id for a channel name; the private constructor blocks instances.
 */
package we;

import app.video.R;

/**
 * Names of the notification channels the app creates, as string resources.
 */
public final class NotificationChannels {
    public static final int downloadChannelName = R.string.download_channel_name;

    private NotificationChannels() {
    }
}
