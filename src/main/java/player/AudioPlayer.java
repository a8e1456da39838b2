/*
 * Plays audio through Android's MediaPlayer behind the Player interface and reports to listeners
 * through an EventDispatcher. Callers run prepare to create the MediaPlayer, then load to set a
 * source, then start. The source can be an asset path, a base64 MP3 data URI or a URL. start
 * begins an asynchronous prepare, and onPrepared starts playback. A main-thread Handler holds a
 * 10-second preparation timeout, which onPrepared, onError or a failed prepareAsync cancels. The
 * video, track, subtitle and DRM methods do nothing or return null or false.
 */
package player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.bratator.react.video.NativePlayerView;

import app.drm.DrmInterceptor;
import app.player.MediaOptions;
import app.player.MediaSource;
import app.player.Player;
import app.player.PlayerListener;
import app.player.PlaybackPosition;
import app.player.StreamType;
import app.player.Subtitle;
import app.player.Thumbnail;
import app.player.Track;

import app.events.EventDispatcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.core.PlayerError;

public class AudioPlayer implements Player, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private static final String TAG = "b";

    private final Context context;
    /**
     * All listener registration and event notices go through this dispatcher, and release() also
     * releases it.
     */
    private final EventDispatcher eventSink = new EventDispatcher();
    private MediaPlayer player;
    /**
     * Set only for data URI sources in load; release closes the stream and deletes the file.
     */
    private File tempFile;
    private FileInputStream tempInput;
    private String source;
    /**
     * Runs on the main looper and only ever holds the prepare timeout, so
     * removeCallbacksAndMessages(null) cancels it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Becomes true once load sets a data source without an IOException; start refuses to run while
     * it is false.
     */
    private boolean sourceReady = false;
    /**
     * True from onPrepared until the next start; setVolume(1f) only resumes playback while it
     * holds.
     */
    private boolean prepared = false;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void addListener(PlayerListener playerListener) {
        eventSink.addListener(playerListener);
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public MediaSource getSource() {
        return null;
    }

    @Override
    public DrmInterceptor getDrmHandler() {
        return null;
    }

    @Override
    public String getSourceUrl() {
        return source;
    }

    @Override
    public Rect getVideoRect() {
        return null;
    }

    @Override
    public void setDrmHandler(DrmInterceptor drmInterceptor) {

    }

    @Override
    public List<Track> getTracks() {
        return null;
    }

    @Override
    public void setVideoRect(Rect rect) {

    }

    @Override
    public void setVideoViews(NativePlayerView nativePlayerView, NativePlayerView nativePlayerView1) {

    }

    @Override
    public long getPosition() {
        if (player == null) {
            Log.e(TAG, "getPosition: player is null");
            return 0;
        }

        // MediaPlayer reports milliseconds, and integer division turns them into whole seconds, so
        // 65432 ms gives 65.
        return player.getCurrentPosition() / 1000;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void prepare() {
        // Must run before load, which returns early while player is null; the listeners set here
        // send MediaPlayer callbacks back into this object.
        player = new MediaPlayer();
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setLooping(false);
        player.setOnPreparedListener(this);
    }

    @Override
    public void setMaxBitrate(Integer integer) {
    }

    @Override
    public boolean selectTrack(Track track) {
        return false;
    }

    @Override
    public List<Subtitle> getSubtitles() {
        // we don't have subtitles
        return null;
    }

    @Override
    public void setErrorCallback(PlayerError playerError) {
    }

    @Override
    public Thumbnail getThumbnail(long position) {
        return null;
    }

    @Override
    public void setSegment(long startAt, long duration) {
    }

    @Override
    public void setOptions(MediaOptions mediaOptions) {

    }

    @Override
    public void setLooping(boolean isLooping) {
    }

    @Override
    public boolean selectSubtitle(Subtitle subtitle) {
        return false;
    }

    @Override
    public void fadeVolume(float target, long timeout) {
        // Neither target nor timeout is used; the call only runs start, including its source check
        // and asynchronous prepare.
        start();
    }

    @Override
    public PlaybackPosition getQuality() {
        // Wraps the position in whole seconds, as getPosition returns it, in a PlaybackPosition.
        return new PlaybackPosition(getPosition());
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onCompletion");
        eventSink.notifyPlaybackEnded();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Cancels the pending prepare timeout so that it does not report a second error.
        handler.removeCallbacksAndMessages(null);
        Log.d(TAG, "onError: what: " + what + ", extra: " + extra);
        eventSink.notifyError(PlayerError.ERR_MAPPLAYER_UNKNOWN_ERROR);
        // Returning false makes MediaPlayer go on to call onCompletion as well.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer playerPrepared) {
        handler.removeCallbacksAndMessages(null);
        prepared = true;

        if (playerPrepared == null) {
            Log.e(TAG, "playerPrepared: player is null");
            return;
        }

        player.start();
    }

    /**
     * Posted by start; it runs only if onPrepared or onError did not clear the handler within
     * 10000 ms.
     */
    private void onPrepareTimeout() {
        handler.removeCallbacksAndMessages(null);
        Log.e(TAG, "preparationError timeout");

        eventSink.notifyError(PlayerError.ERR_MAPPLAYER_PLAY_FAILED);
    }

    @Override
    public void removeListener(PlayerListener playerListener) {
        eventSink.removeListener(playerListener);
    }

    @Override
    public synchronized void release() {
        Log.d(TAG, "release");
        if (player != null) {
            player.release();
            player = null;
            // The dispatcher is stopped and released only when a MediaPlayer existed.
            eventSink.onStop();
            eventSink.release();
        }

        if (tempInput != null) {
            try {
                tempInput.close();
            } catch (IOException e) {
                // A close failure is only logged, so the temporary file is still deleted below.
                Log.e(TAG, "release: failed to close input stream: " + e.getMessage());
            }
        }

        if (tempFile != null) {
            if (!tempFile.delete()) {
                Log.e(TAG, "release: failed to delete temporary file");
            }
        }
    }

    @Override
    public void setPosition(long to) {
        Log.d(TAG, "setPosition: " + to);
        if (player == null) {
            Log.e(TAG, "setPosition: player is null");
            return;
        }

        // Takes seconds and converts them to the milliseconds that seekTo expects, so 12 becomes
        // 12000.
        player.seekTo((int)(to * 1000));
    }

    @Override
    public void setAudioMuted(boolean mute) {
        Log.d(TAG, "setAudioMuted: " + mute);
        if (player == null) {
            Log.e(TAG, "stop: player is null");
            return;
        }

        // Mute sets both channels to 0 and unmute sets them back to full volume 1.
        player.setVolume(mute ? 0 : 1, mute ? 0 : 1);
    }

    @Override
    public void setVolume(Float speed) {
        Log.d(TAG, "setSpeed: " + speed);
        if (player == null) {
            Log.e(TAG, "setSpeed: player is null");
            return;
        }

        // The argument acts as a rate: 0 pauses, 1 resumes only after onPrepared, and any other
        // value changes nothing.
        if (speed == 0f) {
            player.pause();
        } else if (speed == 1f && prepared) {
            player.start();
        }
    }

    @Override
    public void load(String source, StreamType streamType) {
        Log.d(TAG, "setSource: " + source);
        // Stored before the null check, so getSourceUrl returns it even when no player exists.
        this.source = source;
        if (player == null) {
            Log.e(TAG, "start: player is null");
            return;
        }

        try {
            if (this.source.startsWith("file://")) {
                // file:// sources are read from the app's assets
                String path = this.source.replaceFirst("file://", "");
                Log.d(TAG, "start: playing local file: " + path);
                // openFd throws an IOException for compressed assets, which the catch below logs;
                // the offset and length pick the asset's bytes out of the package file.
                AssetFileDescriptor afd = context
                        .getAssets()
                        .openFd(path);

                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } else if (this.source.startsWith("data:audio/mpeg;base64,")) {
                // The text after the prefix is decoded and written to a new cache file, because
                // this branch hands MediaPlayer a file descriptor rather than bytes.
                byte[] arr = Base64.decode(this.source.replaceFirst("data:audio/mpeg;base64,", ""), Base64.DEFAULT);
                // createTempFile appends the suffix as given, so the name ends in "mp3" with no
                // dot before it.
                this.tempFile = File.createTempFile("audio-file", "mp3", context.getCacheDir());
                FileOutputStream out = new FileOutputStream(tempFile);
                out.write(arr);
                out.close();

                // The stream stays open in tempInput until release, which keeps the descriptor
                // given to MediaPlayer valid.
                this.tempInput = new FileInputStream(tempFile);
                player.setDataSource(tempInput.getFD());
            } else {
                Log.d(TAG, "start: playing remote file: " + this.source);
                player.setDataSource(this.source);
            }

            // Reached only when no IOException was thrown; otherwise the flag keeps its earlier
            // value.
            sourceReady = true;
        } catch (IOException ex) {
            Log.e(TAG, "start: IOException for url: " + ex.getMessage());
        }
    }

    @Override
    public void start() {
        Log.d(TAG, "start");

        // Without a data source, a play failure is reported at once and no timeout is armed.
        if (!sourceReady) {
            Log.e(TAG, "start: failed to set data source, abort starting playback");
            eventSink.notifyError(PlayerError.ERR_MAPPLAYER_PLAY_FAILED);
            return;
        }

        // Arms the 10-second preparation timeout; onPrepared, onError or the catch below cancels
        // it.
        handler.postDelayed(this::onPrepareTimeout, 10000);
        eventSink.notifyBufferingStarted();

        try {
            // Cleared before preparing so that setVolume(1f) cannot start a player that is still
            // preparing.
            prepared = false;
            player.prepareAsync();
        } catch (IllegalStateException ex) {
            // prepareAsync throws IllegalStateException when the player is in the wrong state,
            // such as already prepared; the timeout is then cancelled and a failure reported.
            handler.removeCallbacksAndMessages(null);
            eventSink.notifyError(PlayerError.ERR_MAPPLAYER_PLAY_FAILED);
        }

        // Sent to the dispatcher even when prepareAsync failed above.
        eventSink.onStart();
    }

    @Override
    public void setSource(MediaSource mediaSource) {
    }
}
