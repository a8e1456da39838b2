/*
 * Drives a broadcast tuner stream through an Android MediaPlayer behind the Player interface. load
 * rewrites the source URL's query into a modulation code, a symbol rate and a mute_when_open flag,
 * then sets the result as the data source. start prepares asynchronously under a 10-second
 * timeout, and onPrepared starts playback unless muted. The integer playerState gates each step,
 * so load needs state 1 and start needs state 2. When video rendering begins, the track lists are
 * rebuilt from MediaPlayer track info, published to listeners, and remembered selections are
 * reapplied. Some errors, and a newly set mute, trigger a retune that resets the player and loads
 * the same URL again, either at once or after a delay.
 */
package melvorix;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bratator.react.video.NativePlayerView;

import playback.util.OemSystemModule;
import playback.util.PlayerUtils;

import app.player.Player;
import app.player.PlayerListener;
import app.player.MediaSource;
import app.player.MediaOptions;
import app.player.PlaybackPosition;
import app.player.StreamType;
import app.player.Subtitle;
import app.player.Thumbnail;
import app.player.Track;
import app.player.VideoSize;

import app.drm.DrmInterceptor;

import app.player2.PlaybackCommandHandler;

import app.events.EventDispatcher;

import app.core.PlayerError;

import app.drm2.DrmError;

import res.Layouts;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The constructor registers this object as the MediaPlayer's completion, error, info and prepared
 * listener, so those four callbacks drive the state changes below.
 */
public class DvbMediaPlayer implements Player, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener {
    private static final String TAG = "e";
    private final SurfaceView surfaceView;
    private View overlayView;
    private final MediaPlayer mediaPlayer;
    private final MediaSource source;
    /**
     * load moves 1 to 2, fadeVolume moves 2 to 3, and onPrepared moves to 4. stop drops 4 back to
     * 2, retune and most errors go back to 1, and release sets 0.
     */
    private int playerState; // 0 = RELEASED, 1 = IDLE, 2 = DATA_SOURCE_SET, 3 = PREPARING, 4 = PREPARED
    /**
     * When true, startPlayer skips MediaPlayer.start and onPrepared sets the volume to zero, so a
     * muted stream is prepared but not played.
     */
    private boolean audioMuted;
    private final PlayerUtils drmHelper;
    /**
     * Set while a signal-loss reload is scheduled and cleared in onPrepared. It lets another
     * timed-out error during that retune schedule a new reload, even though the state is then no
     * longer 4.
     */
    private boolean retunePending = false;
    /**
     * Stays false until the first audio selection, or until a rendering start finds at most one
     * audio track. While false, selectTrack also calls startPlayer. Nothing sets it back to false.
     */
    private boolean playbackStarted = false;
    private final EventDispatcher listener = new EventDispatcher();

    /**
     * Last published lists. updateTracks replaces a list only when a freshly built one differs by
     * element equality.
     */
    private List<AudioTrack> audioTracks = new ArrayList<>();
    /**
     * Remembered selections, reapplied in onInfo on each rendering start and cleared when
     * reapplying fails.
     */
    private Track selectedAudioTrack = null;
    private List<VideoTrack> videoTracks = new ArrayList<>();
    private VideoSize selectedVideoTrack = null;
    private List<SubtitleTrack> subtitleTracks = new ArrayList<>();
    private Subtitle selectedSubtitleTrack = null;

    /**
     * Both handlers post to the main looper and are kept apart so that
     * removeCallbacksAndMessages(null) on one cancels only its own work. prepareHandler carries
     * the preparation timeout; retuneHandler carries the delayed reload after signal loss.
     */
    private final Handler prepareHandler = new Handler(Looper.getMainLooper());
    private final Handler retuneHandler = new Handler(Looper.getMainLooper());

    /**
     * Leaves the MediaPlayer in state 1 with no data source, so load must run before start can do
     * anything. The surface is added to playerView filling it, and the four MediaPlayer callbacks
     * are wired here.
     */
    public DvbMediaPlayer(Context context, MediaSource source, final NativePlayerView playerView, PlaybackCommandHandler.PlaybackParameters playbackParameters) {
        Log.d(TAG, "NitroxMediaPlayer");
        this.source = source;

        this.mediaPlayer = new MediaPlayer();
        this.playerState = 1;

        // A null dvbMute counts as not muted.
        this.audioMuted = playbackParameters.dvbMute != null && playbackParameters.dvbMute;

        LayoutInflater inflater = LayoutInflater.from(context);
        this.surfaceView = (SurfaceView) inflater.inflate(Layouts.playerSurface, null);
        playerView.addView(this.surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        OemSystemModule oemSystemModule = new OemSystemModule();
        this.drmHelper = oemSystemModule.getPlayerUtils();
        oemSystemModule.init(context);

        playerView.scheduleLayout();

        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.setOnErrorListener(this);
        this.mediaPlayer.setOnInfoListener(this);
        this.mediaPlayer.setOnPreparedListener(this);

        // The surface can be created and destroyed independently of playback, so the display is
        // attached and detached each time. This is skipped once the state is 0, because a released
        // MediaPlayer must not be used.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Log.d(TAG, "surfaceCreated");
                if (DvbMediaPlayer.this.playerState == 0) {
                    Log.w(TAG, "surfaceCreated player released");
                    return;
                }
                // An IllegalStateException from setDisplay is logged and not rethrown, so surface
                // creation never fails because of the player.
                try {
                    DvbMediaPlayer.this.mediaPlayer.setDisplay(holder);
                } catch (IllegalStateException ex) {
                    Log.e(TAG, "surfaceCreated: IllegalStateException: " + DvbMediaPlayer.this.playerState, ex);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d(TAG, "surfaceDestroyed");
                if (DvbMediaPlayer.this.playerState == 0) {
                    Log.w(TAG, "surfaceDestroyed player released");
                    return;
                }
                try {
                    DvbMediaPlayer.this.mediaPlayer.setDisplay(null);
                } catch (IllegalStateException ex) {
                    Log.e(TAG, "surfaceDestroyed: IllegalStateException: " + DvbMediaPlayer.this.playerState, ex);
                }
            }
        });
    }

    /**
     * Fills the three given lists in place. Each entry keeps its position in the getTrackInfo
     * array as its index, which is the number selectTrack and getSelectedTrack expect. Tracks of
     * any other type are skipped. Example: info [video, audio, audio, subtitle] gives video [0],
     * audio [1, 2] and subtitles [off(-1), 3].
     */
    private void buildTrackLists(List<AudioTrack> audioTracks, List<VideoTrack> videoTracks, List<SubtitleTrack> subtitleTracks) {
        try {
            MediaPlayer.TrackInfo[] mediaTracks = mediaPlayer.getTrackInfo();
            List<MediaPlayer.TrackInfo> newTrackList = new ArrayList<>(Arrays.asList(mediaTracks));
            audioTracks.clear();
            videoTracks.clear();
            subtitleTracks.clear();
            for (int i = 0; i < newTrackList.size(); i++) {
                MediaPlayer.TrackInfo track = newTrackList.get(i);
                Log.d(TAG, "buildAllTracks: " + track + " index: " + i);
                if (track.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                    audioTracks.add(new AudioTrack(i, track.getFormat(), track.getLanguage()));
                } else if (track.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO) {
                    videoTracks.add(new VideoTrack(i, track.getFormat(), track.getLanguage()));
                } else if (track.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE) {
                    subtitleTracks.add(new SubtitleTrack(i, track.getFormat(), track.getLanguage()));
                }
            }
            // The synthetic off entry with index -1 always sits first, so a built subtitle list is
            // never empty. If getTrackInfo throws, this line is not reached.
            subtitleTracks.add(0, new SubtitleTrack(-1, null, "off"));
        } catch (IllegalStateException ex) {
            Log.e(TAG, "setSurface: IllegalStateException: " + playerState, ex);
        }
    }

    /**
     * Returns the list position, not the MediaPlayer index, of the entry whose index equals
     * getSelectedTrack. It gives -1 when nothing matches or the call throws. Example: audio [1, 2]
     * with track 2 selected gives 1. For subtitles with none selected, getSelectedTrack returns
     * -1, which matches the off entry at position 0.
     */
    private int getCurrentIndex(int trackType, List tracks) {
        int index = -1;
        try {
            int selectedTrackId = mediaPlayer.getSelectedTrack(trackType);
            for (int i = 0; i < tracks.size(); i++) {
                if (((MediaTrack) tracks.get(i)).getIndex() == selectedTrackId) {
                    index = i;
                    break;
                }
            }
        } catch (IllegalStateException ex) {
            Log.e(TAG, "getCurrentIndex: IllegalStateException: " + playerState, ex);
        }
        Log.d(TAG, "getCurrentIndex for " + trackType + " is " + index);
        return index;
    }

    /**
     * Relies on equals, so for SubtitleTrack and VideoTrack an equal but distinct object is found;
     * -1 when absent.
     */
    private int getCurrentIndexForTrack(MediaTrack track, List tracks) {
        int index = tracks.indexOf(track);
        Log.d(TAG, "getCurrentIndexForTrack " + track + " is " + index);
        return index;
    }

    /**
     * Matching is exact and case-sensitive. A null value and an unknown name both give 9, the same
     * as QAM256. Example: QAM64 gives 7, while qam64 gives 9.
     */
    private int getModulationCode(String modulation) {
        if (modulation == null)
            return 9;

        switch (modulation) {
            case "Auto":
                return 0;
            case "BPSK":
                return 1;
            case "QPSK":
                return 2;
            case "QAM4":
                return 3;
            case "PSK8":
                return 4;
            case "QAM16":
                return 5;
            case "QAM32":
                return 6;
            case "QAM64":
                return 7;
            case "QAM128":
                return 8;
            case "QAM256":
                return 9;
            case "QAM512":
                return 10;
            case "QAM1024":
                return 11;
            case "8VSB":
                return 12;
            default:
                return 9;
        }
    }

    /**
     * A present value is passed through unchanged, without any numeric check.
     */
    private String getSymbolRateOrDefault(String symbolRate) {
        if (symbolRate == null)
            return "6875000";
        else
            return symbolRate;
    }

    /**
     * Fires only if fadeVolume's 10-second timer was not cancelled by onPrepared, onError, an
     * onInfo DRM error or a failed prepareAsync. It only notifies and leaves the state at 3.
     */
    private void onPreparationTimeout() {
        Log.e(TAG, "preparationError timeout");
        listener.notifyError(PlayerError.ERR_MAPPLAYER_NO_DVB_SIGNAL);
    }

    /**
     * reset returns the MediaPlayer to its idle state so setDataSource is allowed again. Callers
     * set playerState to 1 to match.
     */
    private void resetPlayer() { mediaPlayer.reset(); }

    /**
     * The state must be 1 before reloadSource, because load refuses any other state. The stored
     * source url is parsed again, so modulation and symbol rate are recomputed.
     */
    private void retune() {
        Log.i(TAG, "retune: " + source.url);
        this.playerState = 1;
        resetPlayer();
        reloadSource();
    }

    /**
     * The player is reset at once, but the reload waits 7000 ms. onPrepared and release cancel the
     * pending reload through retuneHandler.
     */
    private void retuneOnDvbSignalLost() {
        Log.d(TAG, "retuneOnDVBSignalLost");
        retunePending = true;
        playerState = 1;
        resetPlayer();
        retuneHandler.postDelayed(() -> reloadSource(), 7000);
    }

    /**
     * Returns 0 when the track is already selected and nothing is called, 1 after a select or
     * deselect, and -1 on IllegalStateException. Index -1 means off and deselects the current
     * track of that type. Example: off while subtitle 3 is selected calls deselectTrack(3). Off
     * with nothing selected compares -1 with -1 and returns 0.
     */
    private int setTrack(MediaTrack mediaTrack, int type) {
        Log.i(TAG, "setTrack started: " + mediaTrack);
        try {
            if (mediaTrack.getIndex() == mediaPlayer.getSelectedTrack(type)) {
                Log.i(TAG, "setTrack ended: selected track = " + mediaTrack + " is the current track -> track unchanged");
                return 0;
            }

            Log.d(TAG, "setTrack: Setting track: " + mediaTrack);
            if (mediaTrack.getIndex() == -1)
                mediaPlayer.deselectTrack(mediaPlayer.getSelectedTrack(type));
            else
                mediaPlayer.selectTrack(mediaTrack.getIndex());
        } catch (IllegalStateException ex) {
            Log.e(TAG, "setTrack ended " + "IllegalStateException: " + playerState, ex);
            return -1;
        }
        Log.i(TAG, "setTrack ended: " + mediaTrack);
        return 1;
    }

    /**
     * Does nothing unless the state is 4. While muted it calls nothing, so the player stays
     * prepared until setAudioMuted(false) calls it again.
     */
    private void startPlayer() {
        Log.d(TAG, "startPlayer");
        if (playerState != 4) {
            Log.w(TAG, "startPlayer: player is in wrong state " + playerState);
            return;
        }
        try {
            if (!audioMuted) {
                Log.d(TAG, "startPlayer: starting player");
                mediaPlayer.start();
            }
        } catch (IllegalStateException ex) {
            Log.e(TAG, "startPlayer: IllegalStateException: " + playerState, ex);
            listener.notifyError(PlayerError.ERR_MAPPLAYER_PLAY_FAILED);
        }
    }

    /**
     * Both steps depend on state: load acts only in state 1 and moves to 2, and start only
     * prepares from state 2. Callers must therefore reset to 1 first.
     */
    private void reloadSource() {
        load(source.url, source.streamType);
        start();
    }

    private void updateTracks() {
        // Before preparation has begun, the track info is not yet requested.
        if (playerState < 3)
            return;

        List<AudioTrack> newAudioTracks = new ArrayList<>();
        List<VideoTrack> newVideoTracks = new ArrayList<>();
        List<SubtitleTrack> newSubTracks = new ArrayList<>();
        buildTrackLists(newAudioTracks, newVideoTracks, newSubTracks);
        // Each list is compared and published separately, with the position of its currently
        // selected track. Audio changes go out through notifyAudioTrackRemoved and subtitle
        // changes through notifySubtitleTrackRemoved.
        if (!newAudioTracks.equals(audioTracks)) {
            Log.d(TAG, "updating audio tracks");
            audioTracks = newAudioTracks;
            int currentAudioTrackIndex = getCurrentIndex(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO, audioTracks);
            listener.notifyAudioTrackRemoved(audioTracks, currentAudioTrackIndex);
        }
        if (!newVideoTracks.equals(videoTracks)) {
            Log.d(TAG, "updating video tracks");
            videoTracks = newVideoTracks;
            int currentVideoTrackIndex = getCurrentIndex(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO, videoTracks);
            listener.notifyVideoTracksChanged(videoTracks, currentVideoTrackIndex);
        }
        if (!newSubTracks.equals(subtitleTracks)) {
            Log.d(TAG, "updating text tracks");
            subtitleTracks = newSubTracks;
            int currentTextTrackIndex = getCurrentIndex(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE, subtitleTracks);
            listener.notifySubtitleTrackRemoved(subtitleTracks, currentTextTrackIndex);
        }
        Log.d(TAG, "updateTracks has video tracks: " + videoTracks.size() + " audio tracks: " + audioTracks.size() + " text tracks: " + subtitleTracks.size());
    }

    @Override public List<Track> getTracks() {
        Log.d(TAG, "getAudioTracks: " + audioTracks.size());
        // Returns the current audio list object through a raw-List cast. After updateTracks
        // assigns a new list, earlier returned lists no longer change.
        return (List<Track>) (List) audioTracks;
    }
    /**
     * Accepts only AudioTrack in state 3 or later. It returns true for results 0 and 1 and false
     * for -1. Listeners are notified only when the selection actually changed.
     */
    @Override public boolean selectTrack(Track track) {
        Log.d(TAG, "setAudioTrack: track = " + track);
        if (this.playerState < 3) {
            Log.e(TAG, "setAudioTrack: player is not prepared");
            return false;
        }

        if (track instanceof AudioTrack) {
            int result = setTrack(((AudioTrack) track), MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO);

            if (result == 1) {
                this.selectedAudioTrack = track;
                int audioTrackIndex = getCurrentIndexForTrack(((AudioTrack) track), audioTracks);
                listener.notifyAudioTrackRemoved(audioTracks, audioTrackIndex);
            }

            // The first call starts playback whatever the result, which is how a stream with
            // several audio tracks begins playing after an audio choice.
            if (!playbackStarted) {
                playbackStarted = true;
                startPlayer();
            }

            return result != -1;
        } else {
            Log.e(TAG, "setAudioTrack: Incorrect type of track");
            return false;
        }
    }

    @Override public List<Subtitle> getSubtitles() {
        Log.d(TAG, "getSubtitleTracks: " + subtitleTracks.size());
        return (List<Subtitle>) (List) subtitleTracks;
    }
    @Override public boolean selectSubtitle(Subtitle subtitle) {
        Log.d(TAG, "setSubtitleTrack: track = " + subtitle);
        if (this.playerState < 3) {
            Log.e(TAG, "setSubtitleTrack: player is not prepared");
            return false;
        }

        // A null argument becomes a fresh off entry. Because SubtitleTrack.equals compares index,
        // format, label and type, it equals the off entry built in buildTrackLists (-1, null, off,
        // empty type), so the position lookup finds 0.
        Subtitle track = subtitle == null ? new SubtitleTrack(-1, null, "off") : subtitle;

        if (track instanceof SubtitleTrack) {
            int result = setTrack(((SubtitleTrack) track), MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE);

            if (result == 1) {
                // Stores the original argument, so choosing off by null leaves nothing for onInfo
                // to reapply.
                this.selectedSubtitleTrack = subtitle;
                int subtitleTrackIndex = getCurrentIndexForTrack(((SubtitleTrack) track), subtitleTracks);
                listener.notifySubtitleTrackRemoved(subtitleTracks, subtitleTrackIndex);
            }

            return result != -1;
        } else {
            Log.e(TAG, "setSubtitleTrack: Incorrect type of track");
            return false;
        }
    }

    /**
     * Follows the same pattern as the audio selection but never starts playback, and it is not
     * part of the Player interface.
     */
    public boolean setVideoTrack(VideoSize track) {
        if (this.playerState < 3) {
            Log.e(TAG, "setVideoTrack: player is not prepared");
            return false;
        }

        if (track instanceof VideoTrack) {
            int result = setTrack((VideoTrack) track, MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO);

            if (result == 1) {
                this.selectedVideoTrack = track;
                int videoTrackIndex = getCurrentIndexForTrack(((VideoTrack) track), videoTracks);
                listener.notifyVideoTracksChanged(videoTracks, videoTrackIndex);
            }

            return result != -1;
        } else {
            Log.e(TAG, "setVideoTrack: Incorrect type of track");
            return false;
        }
    }

    @Override public Rect getVideoRect() { return null; }

    @Override public void setVideoRect(Rect rect) {
        // rect must not be null, since its fields are read before any check.
        Log.d(TAG, "CALL rect (" + rect.left + ", " + rect.top + ", " + rect.right + ", " + rect.bottom + ")");

        if (this.surfaceView != null && this.surfaceView.getParent() instanceof NativePlayerView) {
            NativePlayerView playerView = (NativePlayerView) this.surfaceView.getParent();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // A rect whose right edge is 1280 and bottom is 720 fills the parent regardless of its
            // left and top. Example: (0, 0, 1280, 720) gives MATCH_PARENT. (100, 50, 740, 410)
            // gives margins 100 and 50 and a size of 640 by 360.
            if (rect.right == 1280 && rect.bottom == 720) {
                params.leftMargin = 0;
                params.topMargin = 0;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.leftMargin = rect.left;
                params.topMargin = rect.top;
                // right and bottom are edges, so the size is taken between them and left and top.
                params.height = rect.height();
                params.width = rect.width();
            }

            Log.d(TAG, "Scheduling task to UI thread from setRect()");

            Log.d(TAG, "Executing task on UI thread from setRect()");
            // A params object of the surface's own is applied to the surface.
            this.surfaceView.setLayoutParams(params);
            // The params are applied directly without posting to a handler, so the caller must be
            // on the thread that owns the view hierarchy.
            this.surfaceView.requestLayout();
        } else {
            Log.e(TAG, "Layer NOT found");
        }
    }

    @Override
    public void setVideoViews(NativePlayerView oldView, NativePlayerView newView) {
        if (newView == null) {
            Log.e(TAG, "swapPlayerViews: cannot swap views");
            return;
        }
        // The surface is detached from its current parent before being added to newView, because a
        // view can have only one parent.
        ViewGroup parent = (NativePlayerView) this.surfaceView.getParent();
        if (parent != null) {
            parent.removeView(this.surfaceView);
        }
        newView.addView(this.surfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The overlay is added after the surface, so in the FrameLayout it draws above the video.
        if (this.overlayView != null) {
            if (parent != null) {
                parent.removeView(this.overlayView);
            }
            newView.addView(this.overlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        newView.scheduleLayout();
    }

    /**
     * Only logs; preparation happens in start.
     */
    @Override
    public void prepare() { Log.d(TAG, "init"); }

    /**
     * fadeVolume uses its arguments only for logging, so this call is the prepare-and-play step.
     */
    @Override
    public void start() { fadeVolume(1.0f, 0); }

    /**
     * Acts only in state 4.
     */
    public void stop() {
        Log.d(TAG, "stop");
        if (this.playerState < 4) {
            Log.e(TAG, "stop: player in bad state " + playerState);
            return;
        }

        try {
            this.mediaPlayer.stop();
        } catch (IllegalStateException ex) {
            Log.e(TAG, "stop: IllegalStateException: " + playerState, ex);
        }

        // Set to 2 even if stop threw. A stopped MediaPlayer needs prepareAsync again before
        // playing, and state 2 lets fadeVolume do that.
        this.playerState = 2;
    }

    /**
     * Only the stream type is copied into the existing source object; the url changes only through
     * load.
     */
    @Override
    public void setSource(MediaSource source) { this.source.streamType = source.streamType; }

    @Override
    public void load(String url, StreamType streamType) {
        Log.d(TAG, "setSource: " + url);
        Uri uri = Uri.parse(url);
        // Everything after the first question mark is dropped, so query parameters other than the
        // two read here are lost.
        String tunedUrl = url.split("\\?")[0];
        int modulationCode = getModulationCode(uri.getQueryParameter("modulation"));
        String symbolRate = getSymbolRateOrDefault(uri.getQueryParameter("symbolrate"));
        tunedUrl = tunedUrl + "?modulation=" + modulationCode + "&symbolrate=" + symbolRate + "&mute_when_open=1";
        Log.d(TAG, "setSource: " + tunedUrl);

        if (playerState != 1) {
            Log.e(TAG, "setSource: player in bad state " + playerState);
            return;
        }

        try {
            this.mediaPlayer.setDataSource(tunedUrl);
            // The original url is stored, not the rewritten one, so a retune parses it again.
            this.source.url = url;
            this.source.streamType = streamType;
            this.playerState = 2;
        } catch (IOException | IllegalStateException | IllegalArgumentException | SecurityException ex) {
            // The state stays 1 on failure, so load can be retried.
            Log.e(TAG, "setSource error: " + ex.getMessage());
            listener.notifyError(PlayerError.ERR_BAD_PARAM);
        }
    }

    @Override
    public MediaSource getSource() { return source; }

    @Override
    public String getSourceUrl() { return source.url; }

    @Override
    public boolean isPlaying() { return true; }

    @Override
    public void addListener(PlayerListener listener) { this.listener.addListener(listener); }
    @Override
    public void removeListener(PlayerListener listener) { this.listener.removeListener(listener); }

    /**
     * Can be called only once; later calls return at the state check.
     */
    @Override
    public void release() {
        Log.d(TAG, "release");
        if (this.playerState == 0) {
            Log.e(TAG, "release: player already released");
            return;
        }
        // Set before teardown so that surface callbacks fired while views are removed skip
        // setDisplay.
        this.playerState = 0;

        resetPlayer();
        this.mediaPlayer.release();

        listener.onStop();
        listener.release();

        ((NativePlayerView) this.surfaceView.getParent()).removeAllViews();
        // Cancels any delayed reload so that reloadSource never runs on the released player.
        this.retuneHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The flag is stored even when the player is not prepared, so onPrepared and startPlayer
     * honour it later.
     */
    @Override
    public void setAudioMuted(boolean mute) {
        Log.d(TAG, "setAudioMuted: " + mute);
        boolean oldMuteState = this.audioMuted;
        this.audioMuted = mute;
        if (playerState != 4) {
            Log.e(TAG, "setAudioMuted: player is not prepared");
            return;
        }

        if (mute && mute != oldMuteState) { // Newly muted: retune instead of only lowering the volume
            retune();
        } else {
            // Example: unmuting sets volume 1 and starts playback. Muting while already muted sets
            // volume 0, and startPlayer then calls nothing because audioMuted is true.
            int muteMultiplier = mute ? 0 : 1;
            this.mediaPlayer.setVolume(muteMultiplier, muteMultiplier);
            startPlayer();
        }
    }

    @Override
    public void setLooping(boolean loop) {}

    @Override
    public Thumbnail getThumbnail(long position) { return null; }

    @Override
    public void setOptions(MediaOptions options) { Log.d(TAG, "setProperties not supported"); }

    @Override
    public void setVolume(Float ratio) { Log.d(TAG, "setSpeed(" + ratio + ") not supported"); }

    @Override
    public long getDuration() { return 0; }

    /**
     * Needs state 2, so it runs only after a successful load or a stop.
     */
    @Override
    public void fadeVolume(float volume, long duration) {
        Log.d(TAG, "start: " + volume);
        if (playerState != 2) {
            Log.w(TAG, "start: player is in wrong state " + playerState);
            return;
        }

        this.playerState = 3;
        // The 10000 ms timeout is armed before prepareAsync, so a tuner that never reports
        // prepared produces a no-signal error.
        prepareHandler.postDelayed(this::onPreparationTimeout, 10000);
        listener.onStart();
        try {
            this.mediaPlayer.prepareAsync();
            listener.notifyBuffering();
        } catch (IllegalStateException ex) {
            // prepareAsync did not start, so the pending timeout is dropped to avoid a later false
            // no-signal error.
            prepareHandler.removeCallbacksAndMessages(null);
            Log.e(TAG, "start: prepareAsync called in wrong state: " + playerState);
        }
    }

    /**
     * Returns the current wall-clock time in whole seconds since the epoch, not an offset into the
     * media; getQuality wraps the same value.
     */
    @Override
    public long getPosition() { return System.currentTimeMillis() / 1000; }

    @Override
    public void setPosition(long value) { Log.d(TAG, "setPosition(" + value + ") not supported"); }

    @Override
    public void setSegment(long start, long end) { Log.d(TAG, "setPlaybackBoundaries not supported"); }

    @Override
    public PlaybackPosition getQuality() { return new PlaybackPosition(getPosition()); }

    @Override
    public void setMaxBitrate(Integer bitrate) {}

    @Override
    public DrmInterceptor getDrmHandler() { return null; }

    @Override
    public void setDrmHandler(DrmInterceptor drmInterceptor) { Log.d(TAG, "setDrmInterceptor not supported"); }

    /**
     * Forwards the given error to listeners at once; nothing is stored.
     */
    @Override
    public void setErrorCallback(PlayerError errorCallback) {
        Log.e(TAG, "handlePlaybackError: " + errorCallback);
        listener.notifyError(errorCallback);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d(TAG, "onCompletion");
        listener.notifyPlaybackEnded();
    }

    /**
     * Returning false makes MediaPlayer call onCompletion afterwards, so listeners see the error
     * followed by notifyPlaybackEnded. Returning true in the retune case suppresses both.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Any error ends the current preparation attempt, so the pending timeout is cancelled
        // first.
        prepareHandler.removeCallbacksAndMessages(null);
        PlayerError err = null;
        Log.e(TAG, "onError: " + what + " extra: " + extra);
        // Unknown error with extra -1: the same URL is reloaded immediately and no error is
        // reported.
        if (((what == MediaPlayer.MEDIA_ERROR_UNKNOWN) && (extra == -1))) {
            Log.w(TAG, "onError: trigger re-tune");
            retune();
            return true;
        } else
        if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
            // A timeout during first preparation only reports no signal. The delayed reload is
            // scheduled only while playing (state 4) or while a previous signal-loss retune is
            // still pending.
            err = PlayerError.ERR_MAPPLAYER_NO_DVB_SIGNAL;

            if (playerState == 4 || retunePending) {
                retuneOnDvbSignalLost();
            }
        } else {
            // Any other error resets to state 1 without reloading, so playback resumes only if the
            // caller loads and starts again.
            playerState = 1;
            resetPlayer();

            err = PlayerError.ERR_MAPPLAYER_UNKNOWN_ERROR;
        }

        listener.notifyError(err);
        return false;
    }

    /**
     * Rendering start and the DRM codes are the only cases acted on. The DRM codes are read from
     * drmHelper at run time, not from MediaPlayer constants.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Log.d(TAG, "onInfo: " + what + " extra: " + extra);
        PlayerError err = null;
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            updateTracks();
            // Selections made before this rendering start are reapplied through the public
            // setters. setTrack returns 0 for a track that is already selected, so that case sends
            // no duplicate notification.
            if (audioTracks.size() <= 1) { // With at most one audio track, playback does not wait for an audio track selection
                playbackStarted = true;
            }
            if (selectedAudioTrack != null) {
                Log.d(TAG, "onInfo: setting audio track: " + selectedAudioTrack.getLabel());
                if (!selectTrack(selectedAudioTrack))
                    selectedAudioTrack = null;
            }
            if (selectedSubtitleTrack != null) {
                Log.d(TAG, "onInfo: setting subtitle track: " + selectedSubtitleTrack.getLabel());
                if (!selectSubtitle(selectedSubtitleTrack))
                    selectedSubtitleTrack = null;
            }
            if (selectedVideoTrack != null) {
                Log.d(TAG, "onInfo: setting video track: " + selectedVideoTrack.getWidth());
                if (!setVideoTrack(selectedVideoTrack))
                    selectedVideoTrack = null;
            }
            // Ready is announced only after the track lists are published and the selections
            // reapplied.
            listener.notifyPlaybackReady();
        } else if (what == drmHelper.getStatusCode(DrmError.DRM_CAS_INTERNAL_ERROR)) {
            err = PlayerError.ERR_MAPPLAYER_DRM_DVB_CAS_INTERNAL_ERROR;
            String errDescriptionStr = drmHelper.formatKey(what, extra);
            // The details hold the numeric code, followed by a newline and the helper's
            // description when that is not null.
            err.setDetails(what + ((errDescriptionStr == null) ? "" : ("\n" + errDescriptionStr)));
        } else if (what == drmHelper.getStatusCode(DrmError.UNSUPPORTED_DRM)) {
            err = PlayerError.ERR_MAPPLAYER_DRM_DVB_UNSUPPORTED;
            String errDescriptionStr = drmHelper.formatKey(what, extra);
            err.setDetails(what + ((errDescriptionStr == null) ? "" : ("\n" + errDescriptionStr)));
        } else if (what == drmHelper.getStatusCode(DrmError.DRM_KEY_ERROR)) {
            err = PlayerError.ERR_MAPPLAYER_DRM_DVB_KEY_ERROR;
            String errDescriptionStr = drmHelper.formatKey(what, extra);
            // The key error also includes extra. Example: what 1234 and extra 5 give 1234(5).
            String errInfo = String.format(Locale.getDefault(), "%d(%d)", what, extra);
            err.setDetails(errInfo + ((errDescriptionStr == null) ? "" : ("\n" + errDescriptionStr)));
        } else if (what == drmHelper.getStatusCode(DrmError.DRM_KEY_SET)) {
            listener.notifyDrmKeySet();
        }
        if (err != null)
        {
            prepareHandler.removeCallbacksAndMessages(null);
            // A key error is reported without stopping playback. The other DRM errors stop the
            // player, moving state 4 to 2, before listeners are told.
            if (err != PlayerError.ERR_MAPPLAYER_DRM_DVB_KEY_ERROR) {
                stop();
            }
            listener.notifyError(err);
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.d(TAG, "onPrepared");
        // Cancels the timeout and any delayed signal-loss reload, since the player is now
        // prepared.
        prepareHandler.removeCallbacksAndMessages(null);
        retuneHandler.removeCallbacksAndMessages(null);
        retunePending = false;
        playerState = 4;
        listener.notifyBufferingEnded();
        // Zeroing the volume here keeps a muted stream silent should it later be started through
        // setAudioMuted.
        if (audioMuted) {
            mediaPlayer.setVolume(0.0f, 0.0f);
        }

        int trackType = MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE;
        try {
            mediaPlayer.getSelectedTrack(trackType);
        } catch (IllegalStateException ex) {
            Log.e(TAG, "onPrepared: getSelectedTrack IllegalStateException: " + playerState, ex);
        }
        // Playback starts here unless audioMuted is set.
        startPlayer();
    }
}
