/*
 * Handles Firebase Cloud Messaging callbacks: it saves refreshed registration tokens to private
 * SharedPreferences and turns incoming messages into system notifications. A message with a
 * notification payload, or with a data payload holding both title and body, goes to
 * showNotification. That method builds an intent to SplashActivity carrying selected data entries
 * and wraps it in a PendingIntent. It then makes sure the channel exists and posts the
 * notification under a random ID. The static helpers take any Context, so they can also be called
 * from outside the service.
 */
package com.valroto.olympics.utils.firebase.analytics.messaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Key of the token inside the token_firebase_push preferences file; getTokenSaved and
     * setTokenFirebase must use the same file and key.
     */
    private static final String KEY_TOKEN_PREF = "pref_token_firebase";
    private static final String GROUP_KEY_EVENT_PERSONALIZATION = "com.ixtarex.foxsports.EVENT_PERSONALIZATION";
    private static final String CHANNEL_ID = "default";
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Returns the last token stored by setTokenFirebase, or an empty string if none has been
     * stored.
     */
    public static String getTokenSaved(Context c) {
        SharedPreferences pref = c.getSharedPreferences("token_firebase_push", Context.MODE_PRIVATE);
        return pref.getString(KEY_TOKEN_PREF, "");
    }

    /**
     * Stores the token and replaces any earlier one; apply queues an asynchronous write, then
     * commit writes synchronously on the calling thread.
     */
    public static void setTokenFirebase(Context c, String token) {
        SharedPreferences.Editor editor = c.getSharedPreferences("token_firebase_push", Context.MODE_PRIVATE).edit();
        editor.putString(KEY_TOKEN_PREF, token);
        editor.apply();
        editor.commit();
    }

    /**
     * A notification payload takes priority when present. Otherwise a data-only message is shown
     * only if it has both a title and a body key, and any other message is only logged. In both
     * cases the body also serves as the expanded text.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Log.d(TAG, "new message " + message.getData());


        if (message.getNotification() != null) {
            showNotification(this, message.getNotification().getTitle(),
                    message.getNotification().getBody(), message.getNotification().getBody(), message.getData());
        } else if (message.getData() != null && message.getData().containsKey("title")
                && message.getData().containsKey("body")) {
            String title = message.getData().get("title");
            String body = message.getData().get("body");
            showNotification(this, title, body, body, message.getData());
        }


    }

    /**
     * Saves each new token, so getTokenSaved returns the latest one.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        setTokenFirebase(getApplicationContext(), token);
        Log.d(this.getClass().getName(), "Refreshed token");
    }


    /**
     * Only the eight listed data keys are copied as intent extras; other data entries are dropped,
     * while title and body are always added. NEW_TASK lets a non-activity context start the
     * activity, and CLEAR_TASK replaces any existing task, so the app opens fresh at
     * SplashActivity.
     */
    public static void showNotification(Context context, String title, String body, String bodyExpanded, @Nullable Map<String, String> bundleExtras) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (bundleExtras != null) {
            if (bundleExtras.containsKey("match_id")) {
                intent.putExtra("match_id", bundleExtras.get("match_id"));
            }
            if (bundleExtras.containsKey("source")) {
                intent.putExtra("source", bundleExtras.get("source"));
            }
            if (bundleExtras.containsKey("offset")) {
                intent.putExtra("offset", bundleExtras.get("offset"));
            }
            if (bundleExtras.containsKey("main_player")) {
                intent.putExtra("main_player", bundleExtras.get("main_player"));
            }
            if (bundleExtras.containsKey("event_type")) {
                intent.putExtra("event_type", bundleExtras.get("event_type"));
            }
            if (bundleExtras.containsKey("defensive_player")) {
                intent.putExtra("defensive_player", bundleExtras.get("defensive_player"));
            }
            if (bundleExtras.containsKey("sport_type")) {
                intent.putExtra("sport_type", bundleExtras.get("sport_type"));
            }
            if (bundleExtras.containsKey("competition_id")) {
                intent.putExtra("competition_id", bundleExtras.get("competition_id"));
            }
        }
        intent.putExtra("title", title);
        intent.putExtra("body", body);
        // A time-based request code gives each notification its own PendingIntent, so each
        // keeps its own extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // PRIORITY_MAX applies below API 26; from API 26 on, the channel's IMPORTANCE_HIGH takes
        // its place.
        NotificationCompat.Builder builderNotificatioon = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_small)
                .setContentTitle(title)
                .setContentText(body)
                .setTicker(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(bodyExpanded))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setGroup(GROUP_KEY_EVENT_PERSONALIZATION)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        // On API 26 and later the channel must exist before notify, or the notification is not
        // shown. Creating a channel that already exists has no effect, so this runs on every call.
        createNotificationChannel(context);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // IDs come from getNumberRandom, so a new notification that draws the same ID as one still
        // on screen replaces it.
        notificationManagerCompat.notify(getNumberRandom(), builderNotificatioon.build());
    }

    /**
     * Creates the high-importance channel, named after the app; any exception is printed and
     * swallowed, so showNotification still tries to post.
     */
    public static void createNotificationChannel(Context con) {
        try {
            // Notification channels only exist on API 26+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                CharSequence name = con.getString(R.string.app_name);
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
                con.getSystemService(NotificationManager.class).createNotificationChannel(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a value from 5 to 79: nextInt(75) gives 0 to 74, plus 5.
     */
    public static int getNumberRandom() {
        Random r = new Random();
        int low = 5;
        int high = 80;
        return r.nextInt(high - low) + low;
    }
}
