/*
 * Builds and posts the playback notification for RadioService, promoting the service to the
 * foreground with play/pause and stop buttons that send intents back to the service and a tap
 * action that opens a configurable activity. An instance keeps the service, its resources and a
 * notification manager; startNotify rebuilds the whole notification from the given state and the
 * media session's current metadata. The tap intent targets getMainClass(), so setMainClass should
 * be called before startNotify. The static notifyFallback posts a plain notification under the
 * same id and channel without needing the service.
 */
package com.valroto.olympics.radio;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.valroto.olympics.R;
import com.valroto.olympics.radio.enums.RadioStatesEnum;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.util.Locale;

public class RadioNotificationManager {

    /**
     * Put as true on the tap intent so the opened activity can tell it was launched from the
     * notification.
     */
    public static final String KEY_FROM_NOTIFICATION = "from_notification";
    /**
     * Shared by both builders; the channel is re-registered on every call on API 26 and later.
     */
    private static final String PRIMARY_CHANNEL = "PRIMARY_CHANNEL_ID";
    private static final String PRIMARY_CHANNEL_NAME = "PRIMARY";
    /**
     * Used by startForeground and notifyFallback alike, so whichever posts last replaces the
     * other's notification.
     */
    private static final int NOTIFICATION_ID = 444;

    /**
     * Activity opened when the notification is tapped; null until setMainClass is called.
     */
    private Class<?> mainClass;
    /**
     * Optional intent reused as the tap intent so its extras reach the activity; it is changed in
     * place (class, flags, extra) on each build.
     */
    private Intent intentExtras;

    private final RadioService mRadioService;

    private NotificationManagerCompat mNotificationManager;

    private Resources mResources;

    public RadioNotificationManager(RadioService radioService) {
        mRadioService = radioService;
        mResources = mRadioService.getResources();
        mNotificationManager = NotificationManagerCompat.from(mRadioService);
    }

    public RadioNotificationManager(RadioService radioService, Intent intent) {
        mRadioService = radioService;
        mResources = mRadioService.getResources();
        mNotificationManager = NotificationManagerCompat.from(mRadioService);
        intentExtras = intent;
    }

    /**
     * Shows the foreground radio notification for the given playback state.
     *
     * @param radioStatesEnum current playback state
     */
    public void startNotify(final RadioStatesEnum radioStatesEnum) {
        createNotification(radioStatesEnum);
    }

    /**
     * Picks the play/pause label, icon and action from the state, builds the stop and tap
     * PendingIntents, makes sure the channel exists, reads title and text from the media session,
     * then hands the result to startForeground.
     */
    private void createNotification(final RadioStatesEnum radioStatesEnum) {
        Bitmap icon = BitmapFactoryInstrumentation.decodeResource(mResources,
                                                                  R.mipmap.ic_launcher);

        // Default label for the playing case; the branch below swaps it for the paused label.
        String namePlay = DictionaryDB.getLocalizable(mRadioService, R.string.radio_show_played);
        int drawablePlay;
        Intent playPauseIntent = new Intent(mRadioService, RadioService.class);
        playPauseIntent.setAction("com.valroto.radio.ACTION_PAUSE");
        // Request codes 1, 2 and 3 keep the pause, play and stop PendingIntents apart from each
        // other.
        PendingIntent pendingIntentPlay = PendingIntent.getService(mRadioService, 1, playPauseIntent, 0);
        // PAUSED or IDLE shows a play button sending ACTION_PLAY; any other state keeps the pause
        // button built just above.
        if (radioStatesEnum.equals(RadioStatesEnum.PAUSED) //
                || radioStatesEnum.equals(RadioStatesEnum.IDLE)) { //
            namePlay =
                    DictionaryDB.getLocalizable(mRadioService,
                                                R.string.radio_show_paused);
            drawablePlay = R.drawable.home_news_play_btn;
            playPauseIntent.setAction("com.valroto.radio.ACTION_PLAY");
            pendingIntentPlay = PendingIntent.getService(mRadioService, 2, playPauseIntent, 0);
        } else {
            drawablePlay = R.drawable.pause_btn;
        }

        Intent intentClose = new Intent(mRadioService, RadioService.class);
        intentClose.setAction("com.valroto.radio.ACTION_STOP");
        // The stop intent serves three roles: the close button, the delete intent when the
        // notification is swiped away, and the MediaStyle cancel button.
        PendingIntent pendingIntentClose = PendingIntent.getService(mRadioService, 3, intentClose, 0);

        int icnClose = R.drawable.btn_icn_close;
        String nameClose = DictionaryDB.getLocalizable(mRadioService, R.string.debug_close_btn);

        Intent intent = null;

        // Without a seed intent a fresh one is made; otherwise the seed is retargeted to the main
        // class, keeping its extras.
        if (getIntentExtras() == null) {
            intent = new Intent(mRadioService, getMainClass());
        } else {
            intent = getIntentExtras();
            intent.setClass(mRadioService, getMainClass());
        }

        // setFlags replaces any flags already on a seed intent; NEW_TASK is needed because the
        // start comes from a service, not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_FROM_NOTIFICATION, true);

        // With flags 0, a matching existing PendingIntent is returned as is, so its extras are
        // those of the first creation.
        PendingIntent pi = PendingIntent.getActivity(mRadioService, 0, intent, 0);

        //Cancel old Notification if previous
        mNotificationManager.cancel(NOTIFICATION_ID);

        // Channels exist only from API 26; on older versions the channel id passed to the builder
        // has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            NotificationManager notificationManager =
                    (NotificationManager) mRadioService.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel =
                    new NotificationChannel(PRIMARY_CHANNEL,
                                            PRIMARY_CHANNEL_NAME,
                                            NotificationManager.IMPORTANCE_LOW);
            channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // Empty strings remain when the session has no metadata or a field is null.
        String title = "";
        String description = "";
        // Reading from the session controller makes the notification show whatever metadata the
        // service last set on the session.
        MediaMetadataCompat mediaMetadataCompat =
                mRadioService.getMediaSession().getController().getMetadata();
        if (mediaMetadataCompat != null && mediaMetadataCompat.getDescription() != null) {
            MediaDescriptionCompat mediaDescriptionCompat = mediaMetadataCompat.getDescription();
            title = mediaDescriptionCompat.getTitle() != null
                    ? mediaDescriptionCompat.getTitle().toString() : "";
            description = mediaDescriptionCompat.getDescription() != null
                    ? mediaDescriptionCompat.getDescription().toString() : "";
        }

        // Media style is skipped on Huawei devices running Android 5.x
        boolean huaweiWorkaround =
                (Build.VERSION.SDK_INT == 22 || Build.VERSION.SDK_INT == 21)
                        && Build.MANUFACTURER.toLowerCase(Locale.getDefault()).contains("huawei");

        // Auto-cancel is off so tapping keeps the notification; only-alert-once stops each state
        // refresh from sounding or vibrating again.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(mRadioService, PRIMARY_CHANNEL).setAutoCancel(false)
                        .setContentTitle(title)
                        .setContentText(description)
                        .setLargeIcon(icon)
                        .setContentIntent(pi)
                        .setDeleteIntent(pendingIntentClose)
                        .setOnlyAlertOnce(true)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setSmallIcon(R.drawable.notification_small)
                        .addAction(new NotificationCompat.Action(drawablePlay, namePlay, pendingIntentPlay))
                        .addAction(new NotificationCompat.Action(icnClose, nameClose, pendingIntentClose))
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setWhen(System.currentTimeMillis());

        // Compact-view indices 0 and 1 are the play/pause and close actions, in the order
        // addAction added them.
        if (!huaweiWorkaround) {
            builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
            .setMediaSession(mRadioService.getMediaSession().getSessionToken())
            .setShowActionsInCompactView(0, 1)
            .setShowCancelButton(true)
            .setCancelButtonIntent(pendingIntentClose));
        }

        // Calling this again with the same id replaces the shown notification while keeping the
        // service in the foreground.
        mRadioService.startForeground(NOTIFICATION_ID, builder.build());
    }

    /**
     * Passing true also removes the notification from the shade.
     */
    public void cancelNotify() {
        mRadioService.stopForeground(true);
    }

    /**
     * Needs only a Context: it clears any notification under the shared id, then posts one with
     * title, text and ticker, no actions or content intent, that auto-cancels when tapped.
     */
    public static void notifyFallback(Context context, String title, String description) {
        Bitmap icon = BitmapFactoryInstrumentation.decodeResource(context.getResources(),
                                                                  R.mipmap.ic_launcher);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        //Cancel old Notification if previous
        notificationManager.cancel(NOTIFICATION_ID);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            NotificationManager notificationManagerO =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel =
                    new NotificationChannel(PRIMARY_CHANNEL,
                                            PRIMARY_CHANNEL_NAME,
                                            NotificationManager.IMPORTANCE_LOW);
            channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE);
            if (notificationManagerO != null) {
                notificationManagerO.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, PRIMARY_CHANNEL).setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(description)
                        .setTicker(title)
                        .setLargeIcon(icon)
                        .setOnlyAlertOnce(true)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setSmallIcon(R.drawable.notification_small)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setWhen(System.currentTimeMillis());

        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    public Class<?> getMainClass() {
        return mainClass;
    }

    /**
     * Read when the tap intent is built, so a change takes effect on the next startNotify.
     */
    public void setMainClass(Class<?> mainClass) {
        this.mainClass = mainClass;
    }

    public Intent getIntentExtras() {
        return intentExtras;
    }

    /**
     * Replaces the seed intent; null makes the next build create a fresh tap intent.
     */
    public void setIntentExtras(Intent intentExtras) {
        this.intentExtras = intentExtras;
    }
}
