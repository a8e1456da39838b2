/*
 * Builds the launch intent for a channel notification and turns channel, date and time strings
 * into notification tags and epoch milliseconds. The date helpers strip separators to get a
 * yyyyMMddHHmmss string, which valid_date parses, returning -1 when it can't.
 */
package com.valroto.olympics.utils.schedule.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.valroto.olympics.activies.SplashActivity;
import com.valroto.olympics.utils.deeplinks.Deeplink;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("unused")
public class NotificationIntent {

    public static PendingIntent getChannelIntent(Context context, String channel) {
        // The channel goes into the URI query here and is also stored under the content-id extra
        // below.
        String deeplink_url = "foxsports"+"://"+"weblinking"+"?"+"contentType"+"="+"event"+"&"+"content_id"+"="+channel;

        Intent intent = new Intent(context, SplashActivity.class);
        // Because the action embeds the channel, intents for different channels compare as
        // different. Their PendingIntents therefore stay distinct even though they share request
        // code 0.
        intent.setAction(deeplink_url);
        intent.putExtra("DEEPLINK", Deeplink.parseFromUri(deeplink_url));
        intent.putExtra(NotificationDeeplink.notification_tag_deeplink, true);
        intent.putExtra(NotificationDeeplink.notification_tag_content_type, NotificationDeeplink.notification_tag_default_content_type);
        intent.putExtra(NotificationDeeplink.notification_tag_content_id, channel);

        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent for the same channel and replaces it
        // with one carrying these extras.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public static String builderTAGChannel(String tag_type, String CHNL, String Time, String Id) {
        return tag_type + ":" + NotificationIntent.builderFullDateChannel(CHNL, Time) + ":" + Id;
    }

    public static String builderTAGChannel(String tag_type, String CHNL, String Time) {
        // Unlike the four-argument form, this one treats CHNL as a full date-hour string and
        // appends Time unchanged.
        return tag_type + ":" + NotificationIntent.builderFullDateChannel(CHNL) + ":" + Time;
    }

    public static String builderFullDateChannel(String CHNL, String Time) {
        String channel_string = CHNL;
        String time_string = Time;
        // Example: CHNL "20151228" and Time "13:30:00" give "20151228133000".
        time_string = time_string.replace(":", "");
        channel_string += time_string;
        return channel_string;
    }

    public static String builderFullDateChannel(String DATHOUR) {
        String DATHOUR_string = DATHOUR;
        // Example: "2015-12-28 13:30:00" becomes "20151228133000", the form valid_date expects.
        DATHOUR_string = DATHOUR_string.replace(":", "").replace(" ", "").replace("-", "");
        return DATHOUR_string;
    }


    public static long valid_date(String DATHOUR) {
        // The result stays -1 when parsing fails, and SmartNotificationManager.build only
        // schedules when the result is positive.
        long time = -1;
        try {
            // DATHOUR example "20151228133000"
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            Date date = dateFormat.parse(DATHOUR);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static long longDate(String CHNL, String Time) {
        String DATHOUR = NotificationIntent.builderFullDateChannel(CHNL, Time);
        return valid_date(DATHOUR);
    }

    public static long longDate(String DATHOUR) {
        DATHOUR = NotificationIntent.builderFullDateChannel(DATHOUR);
        return valid_date(DATHOUR);
    }
}
