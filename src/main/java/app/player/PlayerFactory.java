/*
 * Builds Player instances for a MediaSource, picking an audio, broadcast or ExoPlayer-based
 * implementation from the URL, and returns each one wrapped in an AsyncPlayer. One shared instance
 * from getInstance holds the React context, the current audio focus request and the video layout.
 * When getPlayer is called off the main thread, it copies its arguments into fields, submits the
 * factory itself as a Runnable to TaskExecutor, and blocks on playerQueue until run() puts the
 * created player there. setReactContext must be called before any player is created, because
 * createPlayer and the audio focus code both read reactContext.
 */
package app.player;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import app.drm.DrmInterceptor;
import app.drm.HboDrmInterceptor;
import app.drm.ToolboxDrmInterceptor;
import app.drm.HttpErrorDrmInterceptor;
import app.media.ExoVideoPlayer;
import app.media.PlaybackUtils;
import app.player2.PlaybackCommandHandler;
import app.player2.PlayerHost;

import com.facebook.react.bridge.ReactApplicationContext;
import com.bratator.react.video.NativePlayerView;

import app.core.TaskExecutor;

import melvorix.DvbMediaPlayer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import player.AudioPlayer;

public class PlayerFactory implements Runnable {
    private final static String TAG = PlayerFactory.class.toString();
    /**
     * volatile makes the fully built instance visible to threads that pass the unsynchronized
     * first null check in getInstance.
     */
    private static volatile PlayerFactory instance;

    /**
     * Hand-off between run() and the thread waiting in getPlayer; take() blocks until run() has
     * put the player in.
     */
    private final BlockingQueue<Player> playerQueue = new LinkedBlockingQueue<>();

    private ReactApplicationContext reactContext;
    /**
     * source, view and config are written by getPlayer while it holds the factory's lock, and read
     * by run().
     */
    private PlaybackCommandHandler.PlaybackParameters config;
    private MediaSource source;
    /**
     * Never assigned in this class; createPlayer gives the player the source's own options.
     */
    private MediaOptions options;
    private NativePlayerView view;
    /**
     * Holds the latest focus request so abandonAudioFocus can give it up; each requestAudioFocus
     * call replaces it, so only the most recent request is tracked.
     */
    private AudioFocusRequest focusRequest = null;

    private PlayerHost videoLayout = null;

    private PlayerFactory() {
        // required by Singleton class
    }

    private Player createPlayer(MediaSource source, NativePlayerView videoView, PlaybackCommandHandler.PlaybackParameters config) {
        Player player = null;
        DrmInterceptor drmHandler = null;
        // drmInfo is consulted only when the source's DRM type has no interceptor class of its
        // own.
        String drmInfo = config.drmProxyType;
        // Following runs on UI thread
        if (source != null && source.url != null) {
            // Failing to gain focus is only logged; the player is still created.
            if (!requestAudioFocus())
                Log.w(TAG, "createPlayer: can't gain audio focus");

            // Branches are checked in order, and only the ExoPlayer branch gets a DRM handler; for
            // example, "Track.MP3" lower-cases to "track.mp3" and picks AudioPlayer.
            if (PlayerFactory.isMp3Source(source.url)) {
                player = new AudioPlayer(reactContext.getApplicationContext());
            } else if (isBroadcastSource(source.url)) {
                Log.d(TAG, "Using MediaPlayer-based implementation");
                player = new DvbMediaPlayer(reactContext.getApplicationContext(), source, videoView, config);
            } else {
                Log.d(TAG, "Using ExoPlayer-based implementation");
                player = new ExoVideoPlayer(reactContext, source, videoView, config);

                // Download URIs get no DRM handler, so drmHandler stays null and no callback is
                // set below.
                if (!PlaybackUtils.isDownloadUri(source.url)) {
                    drmHandler = createDrmHandler(drmInfo, source);
                    player.setDrmHandler(drmHandler);
                }
            }

            // Options and prepare go to the unwrapped player before wrapping, because
            // AsyncPlayer.prepare does nothing.
            player.setOptions(source.getOptions());
            player.prepare();

            player = new AsyncPlayer(player);

            // The handler gets the AsyncPlayer wrapper rather than the inner player, so whatever
            // it calls on its callback goes through the executor.
            if (drmHandler != null)
                drmHandler.setCallback(player);

            return player;
        } else
            Log.e(TAG, "createPlayer: can't create player without content with valid URI");

        // Reached when the source or its URL is null.
        return null;
    }

    private boolean requestAudioFocus() {
        Context context = reactContext.getApplicationContext();
        boolean granted = true;

        // Below API 26 no request is made and focus counts as granted; AudioFocusRequest requires
        // API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return true;

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build();

        final Object focusLock = new Object();
        focusRequest =
                new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(playbackAttributes)
                        .build();

        int result = audioManager.requestAudioFocus(focusRequest);

        synchronized (focusLock) {
            // Only AUDIOFOCUS_REQUEST_GRANTED counts as success; a delayed or failed result makes
            // this return false.
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
                granted = false;
        }
        return granted;
    }

    private DrmInterceptor createDrmHandler(String drmInfo, MediaSource source) {
        // Types with their own interceptor class map straight to it; NONE and every other type
        // fall through to the proxy-type check.
        switch (source.drm) {
            case TOOLBOX:
                return new ToolboxDrmInterceptor();
            case HBO:
                return new HboDrmInterceptor();
            case NONE:
            default:
                if (drmInfo == null)
                    return null;
                // Exact, case-sensitive comparison against two proxy type names; any other value
                // yields no handler.
                if (drmInfo.equals("SeaChange") || drmInfo.equals("Mega"))
                    return new HttpErrorDrmInterceptor();
                return null;
        }
    }

    public static PlayerFactory getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (PlayerFactory.class) {
                if (instance == null) {
                    instance = new PlayerFactory();
                }
            }
        }
        return instance;
    }

    public static boolean isMp3Source(String url) {
        // Lower-cases the URL before matching, so an uppercase extension still counts, as does a
        // base64 data URI with an MPEG audio type; url must be non-null.
        return url.toLowerCase().endsWith(".mp3") || url.toLowerCase().startsWith("data:audio/mpeg;base64,");
    }

    private boolean isBroadcastSource(String uri) {
        // Case-insensitive match on either of two broadcast schemes; a match selects
        // DvbMediaPlayer.
        return uri.toLowerCase().startsWith("dvbc://") || uri.toLowerCase().startsWith("dvbt://");
    }

    private void abandonAudioFocus() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return;

        // Nothing to give up when no request is held, for example when focus was never requested
        // or was already abandoned.
        if (focusRequest == null)
            return;

        Context context = reactContext.getApplicationContext();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocusRequest(focusRequest);
        focusRequest = null;
    }

    public void releasePlayer(Player p) {
        // The player is released before audio focus is given up.
        p.release();
        abandonAudioFocus();
    }

    public Rect getVideoRect() {
        // Null until setVideoLayout has been called with a layout.
        return videoLayout != null ? videoLayout.getDisplayRect() : null;
    }

    public Player getPlayer(MediaSource source, NativePlayerView videoView,
                            PlaybackCommandHandler.PlaybackParameters config) {
        // Calls coming from any thread other than the UI thread
        // are queued to be executed on the UI thread.
        Player player = null;
        // Off the UI thread, creation for a source with a URL runs via the executor and this
        // thread blocks. The synchronized block keeps concurrent callers from overwriting the
        // shared fields before run() reads them.
        if (Looper.getMainLooper().getThread() != Thread.currentThread() && source != null && source.url != null) {
            // Because the lock is held through take(), a second off-main-thread caller waits here
            // until the first has received its player.
            synchronized (this) {
                Log.d(TAG, "PlayerFactory: scheduling player creation");

                // Fill in instance members to be accessible in run()
                Log.d(TAG, "Scheduling task to UI thread from getPlayer()");
                this.source = source;
                this.view = videoView;
                this.config = config;

                TaskExecutor.getInstance().execute(this);
                try {
                    // If the wait is interrupted, the catch only logs and player stays null.
                    player = playerQueue.take();
                    Log.d(TAG, "Number of elements in the queue (shall always be zero at this point!): "
                            + playerQueue.size());
                } catch (InterruptedException e) {
                    Log.e(TAG, "Interrupted while waiting for create player instance: " + e.getMessage());
                }
            }
        } else {
            // On the main thread, or when the source or its URL is null, creation happens right
            // here; a null source or URL makes createPlayer log and return null.
            player = createPlayer(source, videoView, config);
        }
        return player;
    }

    public boolean isFullscreen() {
        // True only when a layout is set and that layout reports isPlaying.
        return videoLayout != null && videoLayout.isPlaying();
    }

    public void setReactContext(ReactApplicationContext context) {
        reactContext = context;
    }

    public void setVideoLayout(PlayerHost videoLayout) {
        this.videoLayout = videoLayout;
    }

    @Override
    public void run() {
        Log.d(TAG, "Executing task on UI thread from getPlayer()");
        try {
            // getPlayer only schedules sources with a URL, so createPlayer does not return null
            // here.
            playerQueue.put(createPlayer(this.source, this.view, this.config));
            // Only source is cleared after the hand-off; view and config keep their last values.
            source = null;
        } catch (InterruptedException e) {
            Log.e(TAG, "Interrupted while putting the player instance into the queue: " + e.getMessage());
        }
    }
}
