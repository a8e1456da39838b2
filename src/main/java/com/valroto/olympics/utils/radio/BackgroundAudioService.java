/*
 * Plays a streamed audio url in a foreground service and shows notification controls for it. A
 * start command releases any earlier player and builds a new HLS player from the "url" extra, with
 * the static playerControl pointing at it. The static pause and resume methods act on that
 * control. The static feed title and duration, and PlayerConstants.SONG_PAUSED, are read when the
 * notification is built, so callers set them before starting the service. Both notifications share
 * one id, so the second one posted replaces the first.
 */
package com.valroto.olympics.utils.radio;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.view.View;
import android.widget.RemoteViews;

import com.ixtarex.ima.exoplayer.adplayer.VideoFIC;
import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.ExoplayerWrapper;
import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.ObservablePlayerControl;
import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.RendererBuilderFactory;
import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.Video;
import com.valroto.olympics.R;
import com.valroto.olympics.activies.FoxSportsRadioActivity;
import com.valroto.olympics.activies.MainActivity;
import com.valroto.olympics.utils.radio.receiver.NotificationBroadcast;
import com.google.android.exoplayer.ExoPlayer;

public class BackgroundAudioService extends Service
{



    public static String FEED_ID = "";

    public static String PLAY_URL = "";

    /**
     * Shown as text_title in the custom notification; read only when a start command builds it.
     */
    public static String FEED_TITLE = "";

    public static String FEED_DURATION = "";

    public static String FEED_DATE_TIME = "";

    /**
     * Owned by this service and released both on destroy and before each replacement.
     */
    ExoPlayer exoPlayer;
    /**
     * Static so other classes can pause or resume without a service reference; it stays null until
     * the first start command.
     */
    public static ObservablePlayerControl playerControl;



    /**
     * Both the custom foreground notification and SmartNotification post under this id, so each
     * post replaces the last.
     */
    private static final int NOTIFICATION_ID = 123456;
    /**
     * setListeners sends this action as an implicit broadcast, while SmartNotification sends it
     * explicitly to NotificationBroadcast.
     */
    public static final String NOTIFY_PAUSE = "com.ixtarex.foxsports.FoxSportsRadio.pause";
    public static final String NOTIFY_PLAY = "com.ixtarex.foxsports.FoxSportsRadio.play";
    public static final String NOTIFY_CANCEL = "com.ixtarex.foxsports.FoxSportsRadio.cancel";
	public static final String NOTIFY_OPEN = "com.ixtarex.foxsports.FoxSportsRadio.FoxRadioPlayActivity";
	public static final String NOTIFY_PLAYER_STOP = "com.ixtarex.foxsports.FoxSportsRadio.PLAYER_STOP";

    private RemoteViews simpleContentView;
    private Notification notification;


    /**
     * Binding posts the standard notification, but returning null gives clients no interface to
     * call.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        SmartNotification();

        return null;
    }


    @Override
    public void onCreate()
    {
    }


    @Override
    public void onDestroy()
    {
        if (exoPlayer != null) exoPlayer.release();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // With START_STICKY the system may restart the service and pass a null intent, which
        // carries no url to play.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // A new start, such as another station, replaces the player: the previous one is released.
        if (exoPlayer != null) exoPlayer.release();
        // The value is always played as HLS, whatever kind of stream the url names.
        String url = intent.getStringExtra("url");
        VideoFIC videoFIC = new VideoFIC(url, Video.VideoType.HLS, "Nombre de la radio", null);
        ExoplayerWrapper.RendererBuilder rendererBuilder = RendererBuilderFactory.createRendererBuilder(getApplicationContext(), videoFIC);

        ExoplayerWrapper exoplayerWrapper = new ExoplayerWrapper(rendererBuilder);
        exoplayerWrapper.setBackgrounded(true);
        // prepare runs before getExoPlayer, so the player handed to the control has already been
        // through the wrapper's setup.
        exoplayerWrapper.prepare();
        exoPlayer = exoplayerWrapper.getExoPlayer();
        // Each start command builds a new player and replaces this control.
        playerControl = new ObservablePlayerControl(exoPlayer);
        playerControl.start();

        // The order matters: newNotification makes the service foreground, then SmartNotification
        // posts its own notification under the same id.
        newNotification();
        SmartNotification();

        // Asks the system to recreate the service after it is killed; a restart with a null
        // intent stops it, see above.
        return START_STICKY;
    }



	/**
	 * Valid only after a start command has set playerControl; before that this call has no control
	 * to act on.
	 */
	public static void ExoplayerPause()
	{
		playerControl.pause();
	}

	public static void ExoplayerResume()
	{
		playerControl.start();
	}

    @SuppressLint("NewApi")
    private void newNotification()
    {

        simpleContentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.custom_radio_notification);

        // build notification
        notification = new NotificationCompat.Builder(getApplicationContext()).setSmallIcon(R.drawable.notification_small)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC).build();

        setListeners(simpleContentView);

        notification.contentView = simpleContentView;


        notification.contentView.setTextViewText(R.id.text_title, FEED_TITLE);
        notification.contentView.setTextViewText(R.id.text_duration, FEED_DURATION);

        // The button shown is the one that reverses the current state: paused shows play, playing
        // shows pause. Cancel is visible either way.
        if (PlayerConstants.SONG_PAUSED)
        {
            notification.contentView.setViewVisibility(R.id.btnPause, View.GONE);
            notification.contentView.setViewVisibility(R.id.btnPlay, View.VISIBLE);
            notification.contentView.setViewVisibility(R.id.btnCancel, View.VISIBLE);
        }
        else
        {
            notification.contentView.setViewVisibility(R.id.btnPause, View.VISIBLE);
            notification.contentView.setViewVisibility(R.id.btnPlay, View.GONE);
            notification.contentView.setViewVisibility(R.id.btnCancel, View.VISIBLE);
        }

        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        startForeground(NOTIFICATION_ID, notification);

    }

    /**
     * Each button gets its own broadcast. The four PendingIntents share request code 0 but stay
     * distinct because their actions differ.
     */
    public void setListeners(RemoteViews view)
    {

        Intent pause = new Intent(NOTIFY_PAUSE);
        Intent play = new Intent(NOTIFY_PLAY);
        Intent cancel = new Intent(NOTIFY_CANCEL);
		Intent open = new Intent(NOTIFY_OPEN);

        PendingIntent pendingIntent_pause = PendingIntent.getBroadcast(getApplicationContext(), 0, pause,
                PendingIntent.FLAG_UPDATE_CURRENT);

        view.setOnClickPendingIntent(R.id.btnPause, pendingIntent_pause);

        PendingIntent pendingIntent_play = PendingIntent.getBroadcast(getApplicationContext(), 0, play,
                PendingIntent.FLAG_UPDATE_CURRENT);

        view.setOnClickPendingIntent(R.id.btnPlay, pendingIntent_play);

        // FLAG_ONE_SHOT lets the cancel PendingIntent be sent only once, unlike the others, which
        // are updated in place.
        PendingIntent pendingIntent_cancel = PendingIntent.getBroadcast(getApplicationContext(), 0, cancel,
                PendingIntent.FLAG_ONE_SHOT);

        view.setOnClickPendingIntent(R.id.btnCancel, pendingIntent_cancel);

		PendingIntent pendingIntent_open = PendingIntent.getBroadcast(getApplicationContext(), 0, open,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// Tapping the notification body sends a broadcast instead of opening an activity directly.
		view.setOnClickPendingIntent(R.id.custom_notification, pendingIntent_open);

    }

    /**
     * Builds a standard notification with one pause action. Tapping its body opens the radio
     * activity.
     */
    private void SmartNotification()
    {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.notification_small)
                .setContentTitle("Fox sports Radio")
                .setContentText("Radio");
		// The pause action is the pause broadcast, sent to the receiver that handles it.
		mBuilder.addAction(new NotificationCompat.Action(R.drawable.ic_vc_pause_icon, "pausa", PendingIntent.getBroadcast(this, 0,
				new Intent(NOTIFY_PAUSE, null, this, NotificationBroadcast.class), PendingIntent.FLAG_UPDATE_CURRENT)));
        Intent resultIntent = new Intent(this, FoxSportsRadioActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Adds the parents declared for MainActivity, not MainActivity itself. The radio activity
        // is then pushed on top, so back navigation follows that chain.
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT );
        mBuilder.setContentIntent(resultPendingIntent);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }
}
