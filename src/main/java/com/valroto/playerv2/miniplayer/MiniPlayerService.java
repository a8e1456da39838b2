/*
 * Shows a floating overlay window that plays a stream and can be dragged, thrown or closed. It
 * stays abstract so that subclasses can fill the onInit and onFinish hooks. onCreate registers the
 * screen and audio listeners. Each non-null start then stores the intent and entry, adds the
 * window once, calls onInit and builds a new player. The play position carries over between
 * players in resumePosition, so a release followed by initializePlayer resumes where the last
 * player stopped. onDestroy runs onFinish, releases the player, removes the window and unregisters
 * the listeners, in that order.
 */
package com.valroto.playerv2.miniplayer;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.playerv2.miniplayer.screen.ScreenListener;
import com.valroto.playerv2.miniplayer.screen.ScreenReceiver;
import com.valroto.playerv2.miniplayer.touch.TouchHandler;
import com.valroto.playerv2.miniplayer.touch.interfaces.TouchHandlerEvents;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Floating window over other apps that plays the stream of the intent it is started with (its
 * data; the ENTRY extra is the event, currentPositionMiniPlayer where to start). The window is
 * dragged and thrown with TouchHandler: a slow throw settles in a corner, a fast one fades it out
 * and closes it. It pauses while the screen is off or a call holds the audio focus.
 */
public abstract class MiniPlayerService extends Service implements Player.EventListener, ScreenListener, TouchHandlerEvents {

    // Static, as callers read the intent of the running mini player by the class.
    private static Intent intent;

    // True while a mini player service is alive (MoreFragment stops it on log out).
    public static boolean instance;

    /**
     * Read from the ENTRY extra on every start, before onInit runs, so subclasses can use it
     * there.
     */
    protected Entry entry;

    private WindowManager windowManager;
    /**
     * The one LayoutParams object that is also handed to TouchHandler. onFling and onFinishFling
     * write x and y into it, so the window's position lives only here.
     */
    private WindowManager.LayoutParams params;
    /**
     * Null until the first start adds the window, and null again once onDestroy removes it; a
     * non-null value means the window is attached.
     */
    private FrameLayout container;
    private PlayerView playerView;
    private SimpleExoPlayer player;
    /**
     * Start position in milliseconds for the next player. A start sets it from its extra,
     * releasePlayer overwrites it, and getCurrentPosition returns it while no player exists.
     */
    private long resumePosition;
    private ScreenReceiver screenReceiver;

    /**
     * The last non-null start intent; onDestroy does not clear it.
     */
    public static Intent getIntent() {
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started use is supported; binding gets no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = true;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        screenReceiver = new ScreenReceiver();
        screenReceiver.setListener(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, filter);
        screenReceiver.intiAudioListener(this);
    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        // A null start intent leaves the window and the player as they are.
        if (startIntent != null) {
            // A new start replaces the stream of a mini player already showing.
            releasePlayer();
            intent = startIntent;
            entry = startIntent.getParcelableExtra("ENTRY");
            // Overwrites the position that releasePlayer just saved, so a new start always begins
            // at the extra's position, or 0 without one.
            resumePosition = startIntent.getLongExtra("currentPositionMiniPlayer", 0);
            // The window is added once per service life; later starts reuse it and only swap the
            // player.
            if (container == null) {
                addWindow();
            }
            onInit();
            initializePlayer();
        }
        return START_NOT_STICKY;
    }

    private void addWindow() {
        // From API 26 overlays must use TYPE_APPLICATION_OVERLAY; older versions take TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE lets keys and input go to the app behind the window.
        params = new WindowManager.LayoutParams(
                (int) getResources().getDimension(R.dimen.width_mini_player),
                (int) getResources().getDimension(R.dimen.height_mini_player),
                type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With TOP|START gravity, x and y are offsets from the top-left corner, the frame
        // TouchHandler and onFling work in; the window starts at (0, 0).
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = 0;
        params.y = 0;

        container = new FrameLayout(this);
        playerView = (PlayerView) LayoutInflater.from(this).inflate(R.layout.mini_player_vplayer, container, false);
        container.addView(playerView);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // TouchHandler receives the same params and the full display size in pixels.
        container.setOnTouchListener(new TouchHandler(params, this, this, metrics.widthPixels, metrics.heightPixels));
        windowManager.addView(container, params);
    }

    /**
     * Plays the intent's stream in the window, from the position the full player left.
     */
    public void initializePlayer() {
        // One player at a time; without a data URI there is nothing to play, and the window keeps
        // whatever it shows.
        if (player != null || intent == null || intent.getData() == null) {
            return;
        }
        // showError may have put a fallback view in place of playerView, so it is shown again
        // before playback.
        if (playerView.getParent() == null) {
            putView(playerView);
        }
        player = new SimpleExoPlayer.Builder(this).build();
        player.addListener(this);
        playerView.setPlayer(player);
        // The second argument is the start position in milliseconds: a resumePosition of 90000
        // starts 1:30 into the stream.
        player.setMediaItem(MediaItem.fromUri(intent.getData()), resumePosition);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void releasePlayer() {
        if (player != null) {
            // Saved, never negative, for the next initializePlayer: a player at 45000 ms resumes
            // at 45000.
            resumePosition = Math.max(0, player.getContentPosition());
            // The listener comes off before release, so the released player sends the service no
            // more events.
            player.removeListener(this);
            player.release();
            player = null;
        }
        if (playerView != null) {
            // Detaches the view from the released player so it does not keep it.
            playerView.setPlayer(null);
        }
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : resumePosition;
    }

    /**
     * Shows the view in the window in place of what it showed.
     */
    public void putView(View view) {
        // Before the first start there is no window to show a view in.
        if (container == null) {
            return;
        }
        container.removeAllViews();
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Stops playback and shows the fallback view, when there is one.
     */
    public void showError(View fallback) {
        // The release saves the position, so a later initializePlayer resumes from there and puts
        // playerView back.
        releasePlayer();
        if (fallback != null) {
            putView(fallback);
        }
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onPause() {
        if (player != null) {
            // The player stays prepared, so onResume continues from the same point.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onInitCall() {
        // A call pauses playback and its end resumes it, through the same methods the screen
        // listener uses.
        onPause();
    }

    @Override
    public void onFinishCall() {
        onResume();
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onMove(WindowManager.LayoutParams params) {
        // The params come from TouchHandler and are the same object as the field; this only
        // applies them.
        windowManager.updateViewLayout(container, params);
    }

    @Override
    public void onFling(int x, int y) {
        params.x = x;
        params.y = y;
        windowManager.updateViewLayout(container, params);
    }

    @Override
    public void onFinishFling(int x, int y, float alpha) {
        params.x = x;
        params.y = y;
        // A fade that goes past zero is clamped to fully transparent.
        container.setAlpha(Math.max(0f, alpha));
        windowManager.updateViewLayout(container, params);
    }

    /**
     * The window was thrown off the screen: the mini player closes.
     */
    @Override
    public void finishFling() {
        // stopSelf leads to onDestroy, which removes the window.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // The hook runs while the player still exists, so a subclass can still read the live
        // getCurrentPosition.
        onFinish();
        releasePlayer();
        // A service destroyed before any start never added a window.
        if (container != null) {
            windowManager.removeView(container);
            container = null;
        }
        screenReceiver.deleteAudioListener();
        // Pairs with the registration in onCreate.
        unregisterReceiver(screenReceiver);
        instance = false;
        super.onDestroy();
    }
}
