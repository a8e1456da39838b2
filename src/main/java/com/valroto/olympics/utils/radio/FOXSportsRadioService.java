/*
 * Plays one radio stream in the background as a started service, with an ongoing notification
 * whose buttons control it. startService stops any running instance, passes the stream URL and the
 * item JSON as extras, and saves both in a dedicated preferences store; onStartCommand then builds
 * the player, starts it and posts the notification. Notification buttons, audio focus changes and
 * the static pause, resume and close helpers all send broadcasts with RADIO_EVENTS actions, which
 * the receiver registered in onCreate turns into player calls. The preferences store is the shared
 * state, holding the URL, item and last Status; clearing it marks the radio as gone.
 */
package com.valroto.olympics.utils.radio;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.ixtarex.ima.exoplayer.adplayer.VideoFIC;
import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.ExoplayerWrapper;
import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.ObservablePlayerControl;
import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.RendererBuilderFactory;
import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.Video;
import com.valroto.olympics.R;
import com.valroto.olympics.activies.MainActivity;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.detail.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.detail.ItemDetail;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.google.android.exoplayer.ExoPlayer;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

public class FOXSportsRadioService extends Service {

    /**
     * Also added as a category to the start and stop intents built by startService and
     * stopService.
     */
    private static final String TAG = FOXSportsRadioService.class.getSimpleName();
    /**
     * These keys name both intent extras and preference entries; radio_status is only ever a
     * preference.
     */
    private static final String radio_status = "radio_status";
    public static final String radio_item = "radio_item";
    public static final String radio_url = "radio_url";

    /**
     * Broadcast actions the service receives; each full action string is the shared prefix
     * followed by the constant's key.
     */
    public enum RADIO_EVENTS {
        PLAY_LISTENER("PLAY_LISTENER"),
        PAUSE_LISTENER("PAUSE_LISTENER"),
        CLOSE_LISTENER("CLOSE_LISTENER"),
        DELETE_LISTENER("DELETE_LISTENER");

        private static final String BASE_PATH_LISTENER = "com.ixtarex.foxsports.com.fox.olympics.utils.radio.";

        RADIO_EVENTS(String key) {
            this.key = key;
        }

        private String key;

        public String getFullKey() {
            return BASE_PATH_LISTENER + key;
        }

        /**
         * Linear scan comparing full action strings; any action not produced by getFullKey yields
         * null.
         */
        public static RADIO_EVENTS getRadioEventByFullKey(String fullKey) {
            for (int i = 0; i < RADIO_EVENTS.values().length; i++) {
                if (RADIO_EVENTS.values()[i].getFullKey().equals(fullKey)) {
                    return RADIO_EVENTS.values()[i];
                }
            }

            return null;
        }
    }

    /**
     * Stored as name() in preferences; STOP is what getCurrentServiceStatus returns when nothing
     * is stored.
     */
    public enum Status {PLAYING, PAUSE, STOP}

    private AudioManager am = null;
    private AudioManager.OnAudioFocusChangeListener afChangeListener;

    private Item itemRadio;
    /**
     * Used as the notification id and as the request code of every broadcast PendingIntent, so a
     * later PendingIntent with the same action reuses the earlier one and FLAG_UPDATE_CURRENT
     * swaps in the new extras.
     */
    public static final int NOTIFICATION_ID = 123456;

    private ExoPlayer exoPlayer;
    private ObservablePlayerControl playerControl;
    /**
     * Set on focus loss only if audio was playing, so a later AUDIOFOCUS_GAIN resumes just
     * playback that the loss interrupted; every gain clears it.
     */
    private boolean resumeOnFocusGain;

    @Override
    public IBinder onBind(Intent intent) {
        log("onBind " + intent);
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FoxLogger.d(TAG, "onStartCommand " + intent);

        if (intent != null) {
            prepareExoPlayer(intent);

            if (playerControl != null) {
                playerControl.start();
            }

            // Built after start() because the notification picks its pause or play button from
            // playerControl.isPlaying().
            SmartNotification(intent);
        } else {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(NOTIFICATION_ID);

            try {
                cleanRadioItem(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            stopSelf();
        }

        // START_STICKY asks the system to recreate the service after its process is killed, which
        // is what leads to the null-intent branch above.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        // Registered once per instance and unregistered in onDestroy, so the broadcasts only reach
        // a live service.
        registerReceiver(receiver, getIntentFilter());

        setAudioFocus();
    }

    @Override
    public void onDestroy() {
        // Any failure while pausing or releasing is caught so the receiver is still unregistered
        // and audio focus still abandoned below.
        try {
            playerControl.pause();
            exoPlayer.release();
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        unregisterReceiver(receiver);

        releaseAudioFoucus();

        log(getApplicationContext(), "onDestroy");
        super.onDestroy();
    }

    /**
     * Lazily obtains the AudioManager and listener, then requests lasting focus on the music
     * stream.
     */
    private void setAudioFocus() {
        if (am == null)
            am = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        if (afChangeListener == null)
            registerAudioFoucusListener();

        am.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Focus must be abandoned with the same listener instance that requested it; both references
     * are then dropped so the next setAudioFocus starts fresh.
     */
    private void releaseAudioFoucus() {
        if (am != null && afChangeListener != null)
            am.abandonAudioFocus(afChangeListener);

        am = null;
        afChangeListener = null;
    }

    private void registerAudioFoucusListener() {
        // Does not touch the player directly: it calls the static pauseService and resumeService
        // helpers, which broadcast back to this service's receiver and do nothing when no radio
        // item is stored.
        afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        log("AUDIOFOCUS_GAIN");
                        if (resumeOnFocusGain)
                            resumeService(getApplicationContext());
                        resumeOnFocusGain = false;
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        log("AUDIOFOCUS_LOSS");
                        // Permanent and transient loss behave alike: remember whether audio was
                        // playing, then pause.
                        resumeOnFocusGain = playerControl != null && playerControl.isPlaying();
                        pauseService(getApplicationContext());
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        log("AUDIOFOCUS_LOSS_TRANSIENT");
                        resumeOnFocusGain = playerControl != null && playerControl.isPlaying();
                        pauseService(getApplicationContext());
                        break;
                    // Ducking is only logged; playback is left running.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        log("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                        break;
                    // Transient gains resume without consulting resumeOnFocusGain.
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                        log("AUDIOFOCUS_GAIN_TRANSIENT");
                        resumeService(getApplicationContext());
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                        log("AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
                        resumeService(getApplicationContext());
                        break;
                }
            }
        };
    }

    /**
     * Requires radio_item JSON with at least one item; the first item becomes the current station,
     * and its title labels the stream and later the notification. The URL is played as HLS through
     * a wrapper marked backgrounded and prepared, and playerControl wraps the wrapper's underlying
     * player for start, pause and isPlaying.
     */
    private void prepareExoPlayer(Intent intent) {
        Gson gson = new Gson();
        itemRadio = gson.fromJson(intent.getStringExtra(radio_item), ItemDetail.class).getItems().get(0);

        VideoFIC video = new VideoFIC(intent.getStringExtra(radio_url),
                Video.VideoType.HLS, itemRadio.getTitle(), null);

        ExoplayerWrapper.RendererBuilder rendererBuilder = RendererBuilderFactory.createRendererBuilder(getApplicationContext(), video);

        ExoplayerWrapper exoplayerWrapper = new ExoplayerWrapper(rendererBuilder);
        exoplayerWrapper.setBackgrounded(true);
        exoplayerWrapper.prepare();
        exoPlayer = exoplayerWrapper.getExoPlayer();

        playerControl = new ObservablePlayerControl(exoPlayer);
    }

    /**
     * Creation of the fox sports notification
     */
    private void SmartNotification(Intent intent) {

        // The notification is ongoing, so the user cannot swipe it away, and tapping it opens
        // MainActivity through a built task stack.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setSmallIcon(R.drawable.notification_small);
        mBuilder.setContentTitle(DictionaryDB.getLocalizable(getApplicationContext(), R.string.radio_section_title));
        mBuilder.setContentText(itemRadio.getTitle());
        mBuilder.setOngoing(true);

        Intent resultIntent = new Intent(this, MainActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(resultIntent);

        PendingIntent resultPendingIntent = stackBuilder
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(resultPendingIntent);

        // The button and saved status follow current playback: pause and PLAYING while playing,
        // play and PAUSE otherwise.
        if (playerControl.isPlaying()) {
            addPauseAction(mBuilder, intent);
            saveCurrentServiceStatus(FOXSportsRadioService.this, Status.PLAYING);
        } else {
            addPlayAction(mBuilder, intent);
            saveCurrentServiceStatus(FOXSportsRadioService.this, Status.PAUSE);
        }

        // Close is always shown, and the delete intent fires if the notification is dismissed
        // anyway.
        addCloseAction(mBuilder, intent);
        addDeleteListener(mBuilder, intent);

        getApplicationContext();

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

    }

    private void addPauseAction(NotificationCompat.Builder mBuilder, Intent intent) {
        // Every action copies all extras of the incoming intent, so the receiver gets the URL and
        // item back and can rebuild the notification from them.
        Intent pauseNotificationIntent = new Intent(RADIO_EVENTS.PAUSE_LISTENER.getFullKey());
        pauseNotificationIntent.putExtras(intent);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                NOTIFICATION_ID, pauseNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_vc_pause_icon_notification, DictionaryDB.getLocalizable(getApplicationContext(), R.string.radio_show_played), pendingIntent));
    }

    private void addPlayAction(NotificationCompat.Builder mBuilder, Intent intent) {
        // Same as the pause action but with the play action string and the localized paused label.
        Intent pauseNotificationIntent = new Intent(RADIO_EVENTS.PLAY_LISTENER.getFullKey());
        pauseNotificationIntent.putExtras(intent);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                NOTIFICATION_ID, pauseNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_vc_play_icon_notification, DictionaryDB.getLocalizable(getApplicationContext(), R.string.radio_show_paused), pendingIntent));
    }

    private void addCloseAction(NotificationCompat.Builder mBuilder, Intent intent) {
        // Close uses the same pattern; the receiver treats it as a full shutdown.
        Intent pauseNotificationIntent = new Intent(RADIO_EVENTS.CLOSE_LISTENER.getFullKey());
        pauseNotificationIntent.putExtras(intent);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                NOTIFICATION_ID, pauseNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_vc_close_icon_notification, DictionaryDB.getLocalizable(getApplicationContext(), R.string.debug_close_btn), pendingIntent));
    }

    private void addDeleteListener(NotificationCompat.Builder mBuilder, Intent intent) {
        Intent deleteNotificationIntent = new Intent(RADIO_EVENTS.DELETE_LISTENER.getFullKey());
        deleteNotificationIntent.putExtras(intent);

        // FLAG_CANCEL_CURRENT drops any earlier delete PendingIntent and creates a new one,
        // whereas the buttons update theirs in place.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                NOTIFICATION_ID, deleteNotificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        mBuilder.setDeleteIntent(pendingIntent);
    }

    /**
     * Play and pause act on the player and rebuild the notification from the broadcast's extras;
     * close pauses, clears stored state, removes the notification and stops; delete only clears
     * stored state and leaves the player as it is.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            FoxLogger.d(TAG, "onReceive " + intent);

            RADIO_EVENTS radioEvent = RADIO_EVENTS.getRadioEventByFullKey(intent.getAction());
            switch (radioEvent) {
                case PLAY_LISTENER:
                    playerControl.start();
                    SmartNotification(intent);
                    break;
                case PAUSE_LISTENER:
                    playerControl.pause();
                    SmartNotification(intent);
                    break;
                case CLOSE_LISTENER:
                    playerControl.pause();

                    try {
                        cleanRadioItem(getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    mNotificationManager.cancel(NOTIFICATION_ID);

                    // Leads to onDestroy, which releases the player and unregisters this receiver.
                    stopSelf();
                    break;
                case DELETE_LISTENER:
                    try {
                        cleanRadioItem(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

            log(context, radioEvent.getFullKey());
        }
    };

    /**
     * Integer.MAX_VALUE requests the full list so no cap hides this service; the match is on the
     * class name.
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (FOXSportsRadioService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A running instance is stopped first, which also clears stored state; the new URL and item
     * JSON then go into the intent and into preferences, so the static helpers can rebuild
     * broadcasts later.
     */
    public static void startService(Context context, String radioURL, ItemDetail itemDetail) {

        if (isServiceRunning(context)) {
            FOXSportsRadioService.stopService(context);
        }

        FOXSportsRadioService.log(context, "start");

        Intent playbackServiceIntent = new Intent(context, FOXSportsRadioService.class);
        playbackServiceIntent.putExtra(radio_url, radioURL);

        Gson gson = new Gson();
        playbackServiceIntent.putExtra(radio_item, gson.toJson(itemDetail));

        playbackServiceIntent.addCategory(FOXSportsRadioService.TAG);
        context.startService(playbackServiceIntent);

        saveRadioItem(context, radioURL, itemDetail);
    }

    /**
     * Acts only when a stored item exists. Rebuilds a pause broadcast from the stored URL and
     * item, sends it through a PendingIntent, and saves PAUSE at once without waiting for the
     * receiver, even if sending failed.
     */
    public static void pauseService(Context context) {
        FOXSportsRadioService.log(context, "pause");

        if (getRadioServiceExist(context)) {

            Intent pauseNotificationIntent = new Intent(RADIO_EVENTS.PAUSE_LISTENER.getFullKey());
            pauseNotificationIntent.putExtra(radio_url, getRadioURL(context));
            pauseNotificationIntent.putExtra(radio_item, new Gson().toJson(getRadioItemDetail(context)));

            try {
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                        NOTIFICATION_ID, pauseNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                pendingIntent.send();
            } catch (Exception e) {
                e.printStackTrace();
            }

            saveCurrentServiceStatus(context, Status.PAUSE);
        }
    }

    /**
     * Mirrors pauseService with the play action and saves PLAYING.
     */
    public static void resumeService(Context context) {
        FOXSportsRadioService.log(context, "resume");

        if (getRadioServiceExist(context)) {
            Intent pauseNotificationIntent = new Intent(RADIO_EVENTS.PLAY_LISTENER.getFullKey());
            pauseNotificationIntent.putExtra(radio_url, getRadioURL(context));
            pauseNotificationIntent.putExtra(radio_item, new Gson().toJson(getRadioItemDetail(context)));

            try {
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                        NOTIFICATION_ID, pauseNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                pendingIntent.send();
            } catch (Exception e) {
                e.printStackTrace();
            }

            saveCurrentServiceStatus(context, Status.PLAYING);
        }
    }

    /**
     * Mirrors pauseService with the close action, whose receiver branch clears the store, so the
     * STOP saved here lands in an emptied store.
     */
    public static void forceCloseService(Context context) {
        FOXSportsRadioService.log(context, "close");

        if (getRadioServiceExist(context)) {
            Intent pauseNotificationIntent = new Intent(RADIO_EVENTS.CLOSE_LISTENER.getFullKey());
            pauseNotificationIntent.putExtra(radio_url, getRadioURL(context));
            pauseNotificationIntent.putExtra(radio_item, new Gson().toJson(getRadioItemDetail(context)));

            try {
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                        NOTIFICATION_ID, pauseNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                pendingIntent.send();
            } catch (Exception e) {
                e.printStackTrace();
            }

            saveCurrentServiceStatus(context, Status.STOP);
        }
    }

    /**
     * Clears stored state before stopping, so getRadioServiceExist reports false from here on.
     */
    private static void stopService(Context context) {
        FOXSportsRadioService.log(context, "stop");

        FOXSportsRadioService.cleanRadioItem(context);

        Intent playbackServiceIntent = new Intent(context, FOXSportsRadioService.class);
        playbackServiceIntent.addCategory(FOXSportsRadioService.TAG);
        context.stopService(playbackServiceIntent);
    }

    /**
     * All persisted radio state lives in this RADIO preference set, which cleanRadioItem wipes as
     * a whole.
     */
    private static SharedPreferences getDataBase(Context context) {
        return CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.RADIO);
    }

    private static void saveRadioItem(Context context, String radioURL, ItemDetail itemDetail) {
        FoxLogger.d(TAG, "saveRadioItem radio_url " + radioURL);
        FoxLogger.d(TAG, "saveRadioItem radio " + itemDetail);
        // commit() writes synchronously, so the values are readable as soon as this method
        // returns.
        getDataBase(context).edit().putString(radio_url, radioURL).commit();
        getDataBase(context).edit().putString(radio_item, new Gson().toJson(itemDetail)).commit();
    }

    private static void saveCurrentServiceStatus(Context context, Status status) {
        getDataBase(context).edit().putString(radio_status, status.name()).commit();
    }

    /**
     * With no stored status this returns STOP.
     */
    public static Status getCurrentServiceStatus(Context context) {
        return Status.valueOf(getDataBase(context).getString(radio_status, Status.STOP.name()));
    }

    /**
     * Clears URL, item and status together; afterwards status reads STOP and getRadioServiceExist
     * returns false.
     */
    private static void cleanRadioItem(Context context) {
        FoxLogger.d(TAG, "cleanRadioItem " + context);
        getDataBase(context).edit().clear().commit();
    }

    /**
     * Existence is judged from stored data, not the running process: true when the saved item JSON
     * yields a first item.
     */
    public static boolean getRadioServiceExist(Context context) {
        return getRadioItem(context) != null;
    }

    /**
     * Compares the code of the stored first item with the code of the given detail's first item;
     * any missing piece throws inside the try and the result stays false.
     */
    public static boolean getRadioItemIsPlaying(Context context, ItemDetail foxSportsLaRadioItem) {
        boolean res = false;

        try {
            res = getRadioItem(context).getCode().equals(foxSportsLaRadioItem.getItems().get(0).getCode());
        } catch (Exception e) {
            e.printStackTrace();
        }

        log("getRadioItemIsPlaying " + res);
        return res;
    }

    /**
     * Same comparison against a list item's code.
     */
    public static boolean getRadioItemIsPlaying(Context context, com.valroto.olympics.utils.services.foxsportsla.ws.radio.Item item) {
        boolean res = false;

        try {
            res = getRadioItem(context).getCode().equals(item.getCode());
        } catch (Exception e) {
            e.printStackTrace();
        }

        log("getRadioItemIsPlaying " + res);
        return res;
    }

    public static String getRadioURL(Context context) {
        return getDataBase(context).getString(radio_url, null);
    }

    /**
     * Null when nothing is stored, the item list is empty, or parsing fails.
     */
    public static Item getRadioItem(Context context) {
        Item lastRadio = null;

        try {
            lastRadio = getRadioItemDetail(context).getItems().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lastRadio;
    }

    public static ItemDetail getRadioItemDetail(Context context) {
        ItemDetail lastRadio = null;

        try {
            // Gson returns null for a null string, so an empty store yields null rather than an
            // exception.
            lastRadio = new Gson().fromJson(getDataBase(context).getString(radio_item, null), ItemDetail.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lastRadio;
    }

    private static void log(String log) {
        log(null, log);
    }

    private static void log(Context context, String log) {
        FoxLogger.d(FOXSportsRadioService.TAG, "log " + log);
    }

    /**
     * Matches every RADIO_EVENTS action; onCreate registers the receiver with it.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        for (int i = 0; i < RADIO_EVENTS.values().length; i++) {
            filter.addAction(RADIO_EVENTS.values()[i].getFullKey());
        }

        return filter;
    }
}
