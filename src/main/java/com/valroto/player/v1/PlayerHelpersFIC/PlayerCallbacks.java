/*
 * Connects an ExoPlayer-based ad and content player to the screen's UI and to several tracking
 * helpers. The player, the ad SDK and the activity call the listener methods here. These methods
 * update shared flags (isPlaying, isPlayingAds, ErrorAds, ResumeAds, globalPlaybackState,
 * canResume) and pass events to helpers that are created on first use: API tracking, analytics,
 * error handling, Valnora session and bitrate, Comscore metadata, and live-camera refresh. The
 * constructor runs onCreateActivity, which wires the close logo, camera controls and cast button,
 * and starts a one-second polling loop that starts content once the player reports READY.
 * Lifecycle calls pause, resume or release the player, and onFinishActivity stops the loop, the
 * sessions and the cast consumer.
 */
package com.valroto.player.v1.PlayerHelpersFIC;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.media.MediaCodec;
import android.os.Handler;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.ixtarex.ima.exoplayer.PlayerDemoCallbacks;
import com.ixtarex.ima.exoplayer.adplayer.PlayerFIC;
import com.ixtarex.ima.exoplayer.mediaframework.exoplayerextensions.ExoplayerWrapper;
import com.valroto.playerv2.data.MasterMetaData;
import com.valroto.olympics.R;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Competition;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.player.v1.PlayerHelpersFIC.SamsungGalaxy.SamsungGalaxyFeatures;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.TimeRange;
import com.google.android.exoplayer.audio.AudioTrack;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.gms.analytics.Tracker;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;

import java.io.IOException;

/**
 * Implements SamsungGalaxyListeners so that SamsungGalaxyFeatures can call back into it, and
 * AdEventListener so IMA ad events can drive Comscore ad metadata.
 */
public class PlayerCallbacks extends PlayerDemoCallbacks implements SamsungGalaxyFeatures.SamsungGalaxyListeners, AdEvent.AdEventListener {

    /**
     * Log tag for FoxLogger calls, except in the cast consumer, which logs under "chromecast".
     */
    private static String TAG = PlayerCallbacks.class.getSimpleName();
    /**
     * The three progress fields change only in onProgress when duration is positive. Until then
     * global_percentage stays 0, and that 0 goes with every HelperFoxAPI track.
     */
    private int global_duration = 0;
    private int global_currentpostion = 0;
    private int global_percentage = 0;
    /**
     * Set by onPauseActivity and onStopActivity and cleared by onResumeActivity. A resume
     * therefore restarts playback only if a pause or stop came first, and never on the first
     * resume.
     */
    private boolean canResume = false;
    /**
     * Separates the first onPlayPlayer, which sends START and installs listeners, from later ones,
     * which count as RESUME.
     */
    private boolean isFirstTime = true;
    /**
     * True while the seek bar is being dragged. During that time onCompletePlayer does nothing, so
     * reaching the end mid-drag does not close the activity.
     */
    private boolean isTrackingTouch = false;
    /**
     * Holds the last playWhenReady value. It gates PROGRESS tracking and unforced API tracks, and
     * it decides whether the camera panel toggle pauses or plays.
     */
    private boolean isPlaying = false;
    /**
     * The three ad flags are read by the auto-start loop. ErrorAds blocks step b, and ErrorAds or
     * ResumeAds enables the single force-play of step c.
     */
    private boolean isPlayingAds = false;
    private boolean ErrorAds = false;
    private boolean ResumeAds = false;
    /**
     * Public flag. The loader view is looked up on the first onStateChanged, and setting this back
     * to true forces a new lookup on the next state change.
     */
    public boolean initOurViewItems = true;
    /**
     * -1 means no state has been reported yet, so the auto-start loop keeps polling at step a.
     */
    private int globalPlaybackState = -1;
    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * this object, so polls run on that thread.
     */
    private Handler handlerAutoStart = new Handler();
    /**
     * Rebuilt on each poll to record the step taken, then logged.
     */
    private String debug;
    /**
     * Set only in onFinishActivity. The next poll that runs sees it and does not schedule another.
     */
    private boolean stopThread = false;
    /**
     * Decides whether prepareCameraControllers shows the camera grid and pause button or hides
     * them.
     */
    private boolean has_live_events_controll = false;
    /**
     * prepareCameraControllers runs every time the controls are shown. This flag limits
     * click-listener wiring and camera refresh to the first run.
     */
    private boolean need_cam_controll_listeners = true;
    /**
     * Limits registration of the media route button to the first prepareChromeCast call.
     */
    private boolean need_chromecast_controll = true;
    private MasterMetaData masterMetaData;
    private PlayerFIC player;
    private View root;
    private Tracker tracker;
    private Competition competition;
    private Entry entry;
    private ProgressBar loader;
    //Helpers
    public HelperFoxAPI helperFoxAPI;
    public HelperAnalytics helperAnalytics;
    public HelperError helperError;
    public HelperValnora helperValnora;
    public HelperComscoreTracking helperComscoreTracking;
    public HelperOtherLiveEvents helperOtherLiveEvents;
    public HelperLiveEvent helperLiveEvent;
    //Features
    private SamsungGalaxyFeatures samsung_galaxy_features;
    /**
     * Counts play attempts from steps b and c. Step b runs only while this is below 2.
     */
    private int playAttempts = 0;
    /**
     * Cleared the first time step c runs, so the ad-error or ad-resume force-play happens once.
     */
    private boolean forcePlay = true;


    /**
     * The player must not be null, because onCreateActivity, called at the end, reads it at once.
     * All fields are assigned before that call so the prepare methods see them; activity comes
     * from the superclass constructor.
     */
    public PlayerCallbacks(Activity activity, PlayerFIC player, MasterMetaData masterMetaData, View root, boolean has_live_events_controll, Tracker tracker, Competition competition, Entry entry) {
        super(activity);
        this.player = player;
        this.masterMetaData = masterMetaData;
        this.has_live_events_controll = has_live_events_controll;
        this.root = root;
        this.tracker = tracker;
        this.competition = competition;
        this.entry = entry;
        onCreateActivity();
    }

    //CDN VALIDATOR THINGIES

    private long mBytesLoaded = 0;
    /**
     * Running total of seconds credited to loads. A value of 0 makes getObservedBitrate return 0.
     */
    private double mBytesLoadedSeconds = 0;
    /**
     * Wall-clock milliseconds of the last load completion. It stays 0 until the first load starts.
     */
    private long mLastBytesLoadedTime = 0;
    /**
     * The cast consumer currently registered. prepareChromeCast replaces it and onFinishActivity
     * removes it.
     */
    private VideoCastConsumerImpl mCastConsumer;


    /**
     * Installed on the player by the first onPlayPlayer, so no statistics are gathered before
     * playback first starts. Most callbacks only log. Bandwidth samples go straight to
     * HelperValnora, and load completions feed the observed-bitrate totals.
     */
    private ExoplayerWrapper.InfoListener infoListener = new ExoplayerWrapper.InfoListener() {
        @Override
        public void onVideoFormatEnabled(Format format, int trigger, long mediaTimeMs) {
            FoxLogger.d(TAG, "onVideoFormatEnabled [format:" + format + "][trigger:" + trigger + "][mediaTimeMs:" + mediaTimeMs + "]");
        }

        @Override
        public void onAudioFormatEnabled(Format format, int trigger, long mediaTimeMs) {
            FoxLogger.d(TAG, "onAudioFormatEnabled [format:" + format + "][trigger:" + trigger + "][mediaTimeMs:" + mediaTimeMs + "]");
        }

        @Override
        public void onDroppedFrames(int count, long elapsed) {
            FoxLogger.d(TAG, "onDroppedFrames [count:" + count + "][elapsed:" + elapsed + "]");
        }

        @Override
        public void onBandwidthSample(int elapsedMs, long bytes, long bandwidthEstimate) {
            FoxLogger.d(TAG, "onBandwidthSample [elapsedMs:" + elapsedMs + "][bytes:" + bytes + "][bandwidthEstimate:" + bandwidthEstimate + "]");
            // Sends the player's raw sample. onProgress separately sends the running average, with
            // zeros for the elapsed time and the byte count.
            getCurrentHelperValnora().updateBitrate(elapsedMs, bytes, bandwidthEstimate);
        }

        @Override
        public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs) {
            FoxLogger.d(TAG, "onLoadStarted [sourceId:" + sourceId + "][length:" + length + "][type:" + type + "][trigger:" + trigger + "][format:" + format + "][mediaStartTimeMs:" + mediaStartTimeMs + "][mediaEndTimeMs:" + mediaEndTimeMs + "]");
            // Only the first load seeds the clock. Each later interval runs from the previous
            // completion, so idle gaps between loads count as load time, and overlapping loads
            // share a single interval.
            if (mLastBytesLoadedTime == 0) {
                mLastBytesLoadedTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs) {
            FoxLogger.d(TAG, "onLoadCompleted [sourceId:" + sourceId + "][bytesLoaded:" + bytesLoaded + "][type:" + type + "][trigger:" + trigger + "][format:" + format + "][mediaStartTimeMs:" + mediaStartTimeMs + "][mediaEndTimeMs:" + mediaEndTimeMs + "][elapsedRealtimeMs:" + elapsedRealtimeMs + "][loadDurationMs:" + loadDurationMs + "]");
            long now = System.currentTimeMillis();
            // The subtraction is divided as a float, so fractional seconds are kept. For example,
            // 2500 ms becomes 2.5 and 800 ms becomes 0.8.
            float diffInSeconds = ((now - mLastBytesLoadedTime) / 1000f);
            logBytesLoadedInSeconds(bytesLoaded, diffInSeconds);
            // This completion becomes the start of the next load's interval.
            mLastBytesLoadedTime = now;
        }

        @Override
        public void onDecoderInitialized(String decoderName, long elapsedRealtimeMs, long initializationDurationMs) {
            FoxLogger.d(TAG, "onDecoderInitialized [decoderName:" + decoderName + "][elapsedRealtimeMs:" + elapsedRealtimeMs + "][initializationDurationMs:" + initializationDurationMs + "]");
        }

        @Override
        public void onAvailableRangeChanged(TimeRange availableRange) {
            FoxLogger.d(TAG, "onAvailableRangeChanged [availableRange:" + availableRange + "]");
        }
    };

    /**
     * This accumulates totals for getObservedBitrate, keeping fractional seconds.
     */
    private void logBytesLoadedInSeconds(long bytes, float seconds) {
        mBytesLoaded += bytes;
        mBytesLoadedSeconds += seconds;
    }

    /**
     * Returns the average throughput in bits per second since the first load, or 0 before any
     * time has been counted. For example, 1,000,000 bytes over 4 s gives 1,000,000 / 4 =
     * 250,000 bytes/s, times 8, which is 2,000,000.
     */
    public int getObservedBitrate() {
        int result = 0;
        if (mBytesLoadedSeconds != 0) {
            // The long byte total divided by the double seconds gives a double, and the int cast
            // truncates it. For example, 1,000,003 bytes over 3 s gives 333,334.33 × 8 =
            // 2,666,674.67, which becomes 2,666,674.
            double bps = ((mBytesLoaded / mBytesLoadedSeconds) * 8);
            result = (int) bps;
        }
        return result;
    }

    /**
     * Every internal player failure is only reported to Valnora with its callback name as the
     * code. Unlike onError, it never shows the loader or starts error handling.
     */
    ExoplayerWrapper.InternalErrorListener internalErrorListener = new ExoplayerWrapper.InternalErrorListener() {
        @Override
        public void onRendererInitializationError(Exception e) {
            reportError("onRendererInitializationError", e);
        }

        @Override
        public void onAudioTrackInitializationError(AudioTrack.InitializationException e) {
            reportError("onAudioTrackInitializationError", e);
        }

        @Override
        public void onAudioTrackWriteError(AudioTrack.WriteException e) {
            reportError("onAudioTrackWriteError", e);
        }

        @Override
        public void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e) {
            reportError("onDecoderInitializationError", e);
        }

        @Override
        public void onCryptoError(MediaCodec.CryptoException e) {
            reportError("onCryptoError", e);
        }

        // sourceId is dropped, so failures from different sources are reported under the same
        // code.
        @Override
        public void onUpstreamError(int sourceId, IOException e) {
            reportError("onUpstreamError", e);
        }

        @Override
        public void onConsumptionError(int sourceId, IOException e) {
            reportError("onConsumptionError", e);
        }

        @Override
        public void onDrmSessionManagerError(Exception e) {
            reportError("onDrmSessionManagerError", e);
        }

        @Override
        public void onLoadError(int sourceId, IOException e) {
            reportError("onLoadError", e);
        }
    };

    //ADS LISTENERNER

    @Override
    public void onPlayAds() {
        FoxLogger.d(TAG, "onPlayAds");
        isPlayingAds = true;
        hideLoader();
        getCurrentHelperValnora().startAd();
    }

    @Override
    public void onPauseAds() {
        FoxLogger.d(TAG, "onPauseAds");
        // Clearing the flag lets the auto-start loop treat content as startable again on its next
        // READY poll.
        isPlayingAds = false;
    }

    @Override
    public void onResumeAds() {
        FoxLogger.d(TAG, "onResumeAds");
        isPlayingAds = false;
        // ResumeAds lets step c of the auto-start loop force-play content once.
        ResumeAds = true;
    }

    @Override
    public void onEndedAds() {
        FoxLogger.d(TAG, "onEndedAds");
        // Ends the ad in HelperValnora. ErrorAds and ResumeAds are left as they are.
        isPlayingAds = false;
        getCurrentHelperValnora().endAd();
    }

    @Override
    public void onErrorAds() {
        FoxLogger.d(TAG, "onErrorAds");
        isPlayingAds = false;
        // ErrorAds makes step b unreachable and enables the single force-play of step c.
        ErrorAds = true;
    }

    @Override
    public void onVolumeChangedAds() {
        FoxLogger.d(TAG, "onVolumeChangedAds");
    }
    //ERROR LISTENER

    @Override
    public void onError(Exception e) {
        // Unlike reportError, this shows the loader and hands recovery to HelperError along with
        // the activity, the player and the metadata.
        FoxLogger.e(TAG, "onError " + e.getMessage());
        showLoader();
        getCurrentHelperError().handlePlayerError(activity, player, masterMetaData);
        e.printStackTrace();
    }

    /**
     * Logs the failure and records it in the Valnora session. It does not change the UI or
     * playback.
     */
    public void reportError(String code, Exception e) {
        FoxLogger.e(TAG, "reportError[" + code + "] " + e.getMessage());
        getCurrentHelperValnora().setError(code,e);
        e.printStackTrace();
    }
    //VIDEO PLAYER LISTENER

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        FoxLogger.d(TAG, "onStateChanged playWhenReady " + playWhenReady);
        // Before the first state change, loader is null, so showLoader and hideLoader do nothing.
        if (initOurViewItems) {
            initOurViewItems = false;
            loader = (ProgressBar) root.findViewById(R.id.videoLoading);
        }
        // Every state change records playWhenReady and the state. The auto-start loop and progress
        // tracking read both.
        this.isPlaying = playWhenReady;
        this.globalPlaybackState = playbackState;
        switch (playbackState) {
            case ExoPlayer.STATE_IDLE:
                FoxLogger.d(TAG, "STATE_IDLE");
                break;
            case ExoPlayer.STATE_PREPARING:
                FoxLogger.d(TAG, "STATE_PREPARING");
                break;
            case ExoPlayer.STATE_BUFFERING:
                FoxLogger.d(TAG, "STATE_BUFFERING");
                // Only BUFFERING shows the spinner and only READY hides it. Other states leave it
                // as it is.
                showLoader();
                break;
            case ExoPlayer.STATE_READY:
                FoxLogger.d(TAG, "STATE_READY");
                hideLoader();
                break;
            case ExoPlayer.STATE_ENDED:
                FoxLogger.d(TAG, "STATE_ENDED");
                // Reaching the end runs completion handling, which can finish the activity.
                onCompletePlayer();
                break;
            case ExoPlayer.TRACK_DEFAULT:
                FoxLogger.d(TAG, "TRACK_DEFAULT");
                break;
            case ExoPlayer.TRACK_DISABLED:
                FoxLogger.d(TAG, "TRACK_DISABLED");
                break;
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        FoxLogger.d(TAG, "onVideoSizeChanged");
    }

    @Override
    public void onPlayPlayer() {
        FoxLogger.d(TAG, "onPlayPlayer");
        if (isFirstTime) {
            isFirstTime = false;
            // Without the force flag, START reaches HelperFoxAPI only if onStateChanged has
            // already set isPlaying.
            sendTrackFOXApi(HelperFoxAPI.FoxApiType.START);
            sendTrackAnalytics(HelperAnalytics.FoxApiType.START);
            ComscoreTracker.UxActive();
            player.setInfoListener(infoListener);
            player.setInternalErrorListener(internalErrorListener);
        } else {
            sendTrackAnalytics(HelperAnalytics.FoxApiType.RESUME);
        }
        // Content metadata starts on every play and stops in onPausePlayer and onCompletePlayer.
        getCurrentHelperComscoreTracking().startContentMetadata();
    }

    @Override
    public void onPausePlayer() {
        FoxLogger.d(TAG, "onPausePlayer");
        sendTrackAnalytics(HelperAnalytics.FoxApiType.PAUSE);
        getCurrentHelperComscoreTracking().stopContentMetadata();
    }

    public void onCompletePlayer() {
        FoxLogger.d(TAG, "onCompletePlayer");
        // While a drag is in progress, completion is skipped completely. Clearing the flag in
        // onSeekBarStopTrackingTouch does not run it again.
        if (!isTrackingTouch) {
            sendTrackFOXApi(HelperFoxAPI.FoxApiType.COMPLETE);
            getCurrentHelperComscoreTracking().stopContentMetadata();
            ComscoreTracker.UxInactive();
            // The activity closes only after COMPLETE and the Comscore stop have been sent.
            activity.finish();
        }
    }

    @Override
    public void onSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
        FoxLogger.d(TAG, "onSeekBarProgressChanged");

    }

    @Override
    public void onSeekBarStartTrackingTouch(SeekBar seekBar) {
        FoxLogger.d(TAG, "onSeekBarStartTrackingTouch");
        this.isTrackingTouch = true;

    }

    @Override
    public void onSeekBarStopTrackingTouch(SeekBar seekBar) {
        FoxLogger.d(TAG, "onSeekBarStopTrackingTouch");
        this.isTrackingTouch = false;
    }

    @Override
    public void onProgress(int currentPosition, int duration) {
        // A duration of zero or less leaves the last values in place and keeps getPercentage from
        // dividing by zero. For example, 30,000 of 120,000 stores 25.
        if (duration > 0) {
            global_currentpostion = currentPosition;
            global_duration = duration;
            global_percentage = getPercentage(currentPosition, duration);
        }
        if (isPlaying) {
            sendTrackFOXApi(HelperFoxAPI.FoxApiType.PROGRESS);
        }
        if (isPlaying) {
            sendTrackAnalytics(HelperAnalytics.FoxApiType.PROGRESS);
        }
        // Called on every progress tick, so HelperValnora receives the player each time.
        // updateBitrate is given only the observed average, with the elapsed time and bytes set to
        // 0.
        getCurrentHelperValnora().createSesion(this.player.getExoplayer());
        getCurrentHelperValnora().updateBitrate(0, 0, getObservedBitrate());
    }

    //CONTROLLER LISTENERS

    @Override
    public void onCreateActivity() {
        // LOADER is sent with the force flag because nothing is playing yet. Features are created
        // first, then controls are wired, then polling starts.
        sendTrackFOXApi(HelperFoxAPI.FoxApiType.LOADER, true);
        getSamsungGalaxyFeatures();
        onPrepareActions();
        prepareAutoStart();
    }

    /**
     * Also runs from showControlls(View), so visibility is refreshed every time the controls
     * appear. Parts that must run once are guarded by the need_ flags.
     */
    public void onPrepareActions() {
        prepareClose();
        prepareCameraControllers();
        prepareBrand();
        prepareChromeCast();
    }

    @Override
    public void onResumeActivity() {
        FoxLogger.d(TAG, "onResumeActivity isPlayingAds " + isPlayingAds);
        try {
            // If an ad was playing, the ad is resumed. Otherwise content is force-played, unless
            // blockFadingOut is set, as the live-camera stop callback does, in which case the
            // player is kept paused.
            if (activity != null && player != null && player.getPlayer() != null && canResume) {
                if (isPlayingAds) {
                    player.getPlayer().getVideoAdPlayer().resumeAd();
                } else {
                    if (!player.getContentPlayer().getPlaybackControlLayer().blockFadingOut) {
                        player.getPlayer().forcePlay();
                    } else {
                        player.getPlayer().pause();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared whether or not the resume above worked, so a second resume with no pause in
        // between does nothing.
        canResume = false;
        getSamsungGalaxyFeatures().resume();
        // Content metadata restarts on every resume, even when an ad is the thing that resumed.
        getCurrentHelperComscoreTracking().startContentMetadata();
    }

    @Override
    public void onPauseActivity() {
        FoxLogger.d(TAG, "onPauseActivity");
        try {
            if (activity != null && player != null && player.getPlayer() != null) {
                player.getPlayer().pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Arms the next onResumeActivity to restart playback.
        canResume = true;
        getSamsungGalaxyFeatures().pause();
    }

    @Override
    public void onStopActivity() {
        FoxLogger.d(TAG, "onStopActivity");
        try {
            if (activity != null && player != null && player.getPlayer() != null) {
                player.getPlayer().pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same as in onPauseActivity: the next resume may restart playback.
        canResume = true;
        getSamsungGalaxyFeatures().stop();
    }

    @Override
    public void onFinishActivity() {
        // Set first so that any poll already scheduled stops instead of touching a released
        // player.
        stopThread = true;
        try {
            if (activity != null && player != null && player.getPlayer() != null) {
                // Exceptions are caught so the session, live-event and feature cleanup below still
                // runs.
                player.getPlayer().release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The helper getters create a helper if none exists, so stop is called even on helpers
        // that were never used.
        getCurrentHelperValnora().stopSession();
        getCurrentHelperOtherLiveEvents().stop();
        getCurrentHelperLiveEvent().stop();
        getSamsungGalaxyFeatures().release();
        // Removes the consumer that the last prepareChromeCast registered, so the cast manager no
        // longer calls into this object.
        if (mCastConsumer != null) {
            VideoCastManager.getInstance().removeVideoCastConsumer(mCastConsumer);
            mCastConsumer = null;
        }
        FoxLogger.d(TAG, "onFinishActivity");
    }

    @Override
    public void showControlls(View v) {
        FoxLogger.d(TAG, "showControlls " + v);
        // Every time the controls are shown, the logo, camera and cast wiring is refreshed.
        onPrepareActions();
    }

    @Override
    public void hideControlls(View v) {
        FoxLogger.d(TAG, "hideControlls");
    }
    //UTILS

    private int getPercentage(int currentPosition, int duration) {
        // Multiplies before dividing, so integer division truncates only the final result. For
        // example, 1,234 of 5,000 gives 123,400 / 5,000 = 24. Any exception returns 0.
        int percentage = 0;
        try {
            percentage = currentPosition * 100 / duration;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return percentage;
    }

    /**
     * Unforced API tracks go out only while isPlaying is true.
     */
    private void sendTrackFOXApi(HelperFoxAPI.FoxApiType type) {
        sendTrackFOXApi(type, false);
    }

    private void sendTrackFOXApi(HelperFoxAPI.FoxApiType type, boolean forceTracking) {
        // && binds tighter than ||, so this reads forceTracking || (type != null && isPlaying).
        if (forceTracking || type != null && isPlaying) {
            getCurrentHelperFoxAPI().sendTrack(activity, type, getMasterMetaData(), global_percentage);
        }
    }

    public void sendTrackAnalytics(HelperAnalytics.FoxApiType type) {
        // Analytics tracks skip the isPlaying check, so PAUSE is still sent after playback stops.
        if (type != null) {
            getCurrentHelperAnalytics().sendTrack(activity, tracker, type, getMasterMetaData());
        }
    }

    //FEATURES

    private SamsungGalaxyFeatures getSamsungGalaxyFeatures() {
        // Created once, with this object as its listener. Lifecycle methods go through this
        // getter, so the features exist before any pause, resume, stop or release.
        if (samsung_galaxy_features == null) {
            samsung_galaxy_features = new SamsungGalaxyFeatures(activity, this);
        }
        return samsung_galaxy_features;
    }

    //Features :: Samsung Galaxy

    @Override
    public void SamsungGalaxyPlayVideo() {

    }

    @Override
    public void SamsungGalaxyPrepareVideo() {

    }

    /**
     * Uses the same null guard and swallowed exception as the lifecycle pause.
     */
    @Override
    public void SamsungGalaxyPauseVideo() {
        FoxLogger.d(TAG, "SamsungGalaxyPauseVideo");
        try {
            if (activity != null && player != null && player.getPlayer() != null) {
                player.getPlayer().pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void SamsungGalaxyStopVideo() {

    }

    public MasterMetaData getMasterMetaData() {
        return masterMetaData;
    }

    ////////////////////////////// HELPERS ////////////////////////////////////

    private HelperFoxAPI getCurrentHelperFoxAPI() {
        if (helperFoxAPI == null) {
            helperFoxAPI = new HelperFoxAPI();
        }
        return helperFoxAPI;
    }

    private HelperAnalytics getCurrentHelperAnalytics() {
        if (helperAnalytics == null) {
            helperAnalytics = new HelperAnalytics();
        }
        return helperAnalytics;
    }

    private HelperError getCurrentHelperError() {
        if (helperError == null) {
            helperError = new HelperError();
        }
        return helperError;
    }

    private HelperValnora getCurrentHelperValnora() {
        if (helperValnora == null) {
            // The activity and metadata in place when HelperValnora is first requested are the
            // ones it is built with.
            helperValnora = new HelperValnora(activity, masterMetaData);
        }
        return helperValnora;
    }

    private HelperComscoreTracking getCurrentHelperComscoreTracking() {
        if (helperComscoreTracking == null) {
            helperComscoreTracking = new HelperComscoreTracking(activity, masterMetaData);
        }
        return helperComscoreTracking;
    }

    private HelperOtherLiveEvents getCurrentHelperOtherLiveEvents() {
        if (helperOtherLiveEvents == null) {
            helperOtherLiveEvents = new HelperOtherLiveEvents();
        }
        return helperOtherLiveEvents;
    }

    private HelperLiveEvent getCurrentHelperLiveEvent() {
        if (helperLiveEvent == null) {
            helperLiveEvent = new HelperLiveEvent();
        }
        return helperLiveEvent;
    }

    //AUTO START

    private void prepareAutoStart() {
        // The first poll runs one second after construction.
        recursivelycallHandler();
    }

    /**
     * Polls once per second until stopThread is set. It keeps polling while the state is not READY
     * (step a). Once READY and no ad is running or has failed, it starts content, with playAttempts
     * capping that at two tries (step b). After an ad error or resume it force-plays exactly once,
     * because forcePlay is cleared (step c). Otherwise it hides the loader and stops polling (step
     * d).
     */
    private void recursivelycallHandler() {
        handlerAutoStart.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (stopThread) {
                    FoxLogger.d(TAG, "stopThread");
                } else {
                    debug = "handlerAutoStart (-)" + " [STATE:" + globalPlaybackState + "][isPlayingAds:" + isPlayingAds + "][ErrorAds:" + ErrorAds + "][ResumeAds:" + ResumeAds + "][isPlaying:" + isPlaying + "]";
                    if (globalPlaybackState != ExoPlayer.STATE_READY) {
                        debug += "[step:a]";
                        // Keeps polling until onStateChanged reports READY.
                        recursivelycallHandler();
                    } else {
                        // Worked example with no ads, where state becomes READY: the first poll
                        // plays and playAttempts becomes 1, the second plays again and it becomes
                        // 2, and the third falls through. With ErrorAds and ResumeAds both false,
                        // that third poll takes step d, hides the loader and stops polling.
                        if (!isPlayingAds && playAttempts < 2 && !ErrorAds) {
                            showLoader();
                            debug += "[step:b]";
                            playAttempts++;
                            // The next poll is scheduled before play is called, so if play throws,
                            // polling still continues.
                            recursivelycallHandler();
                            // blockFadingOut, set by the live-camera stop callback, keeps the
                            // player paused instead of starting it.
                            if (!player.getContentPlayer().getPlaybackControlLayer().blockFadingOut) {
                                player.getPlayer().play();
                            } else {
                                player.getPlayer().pause();
                            }
                        } else {
                            // After forcePlay is cleared, later READY polls reach step d and
                            // polling stops.
                            if ((ErrorAds || ResumeAds) && forcePlay) {
                                forcePlay = false;
                                debug += "[step:c]";
                                playAttempts++;
                                recursivelycallHandler();
                                if (!player.getContentPlayer().getPlaybackControlLayer().blockFadingOut) {
                                    player.getPlayer().forcePlay();
                                } else {
                                    player.getPlayer().pause();
                                }
                            } else {
                                hideLoader();
                                debug += "[step:d]";
                            }
                        }
                    }
                    FoxLogger.d(TAG, debug);
                }
            }
        }, 1000);
    }

    //UI WIDGET

    private void prepareClose() {
        // Runs on every onPrepareActions and replaces the previous click listener on the logo each
        // time. A tap finishes the activity.
        if (player.getVideoControllers() != null) {
            player.getVideoControllers().findViewById(R.id.logo_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    public void showLoader() {
        // Does nothing until onStateChanged has looked up the loader.
        if (loader != null) {
            loader.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoader() {
        if (loader != null) {
            loader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdEvent(AdEvent event) {
        FoxLogger.i(TAG, "[getAdId:" + (event.getAd() != null ? event.getAd().getAdId() : "null") +
            "][getPodIndex:" + (event.getAd() != null ? event.getAd().getAdPodInfo().getPodIndex() : "null") +
            "][getAdPosition:" + (event.getAd() != null ? event.getAd().getAdPodInfo().getAdPosition() : "null") +
            "][getMaxDuration:" + (event.getAd() != null ? event.getAd().getAdPodInfo().getMaxDuration() : "null") +
            "][getTimeOffset:" + (event.getAd() != null ? event.getAd().getAdPodInfo().getTimeOffset() : "null") +
            "][getTotalAds:" + (event.getAd() != null ? event.getAd().getAdPodInfo().getTotalAds() : "null") +
            "][Event:" + event.getType().name() + "]");

        if (event != null) {
            // Only STARTED and COMPLETED are acted on. Comscore ad metadata starts with the
            // event's details and stops at completion.
            switch (event.getType()) {
                case STARTED:
                    getCurrentHelperComscoreTracking().startAdvertisementMetadata(event);
                    break;
                case COMPLETED:
                    getCurrentHelperComscoreTracking().stopAdvertisementMetadata();
                    break;
            }
        }
    }

    private void prepareBrand() {
        if (player.getContentPlayer() != null) {
        }
    }

    private void prepareChromeCast() {
        if (player.getVideoControllers() != null) {
            // The cast route button is registered only once, but the consumer below replaces the
            // previous one on every call.
            if (need_chromecast_controll) {
                need_chromecast_controll = false;
                // The cast manager takes the view as a MediaRouteButton, so the
                // media_route_menu_item view must be of that type.
                VideoCastManager.getInstance().addMediaRouterButton((MediaRouteButton) player.getVideoControllers().findViewById(R.id.media_route_menu_item));
                player.getVideoControllers().findViewById(R.id.media_route_menu_item).setVisibility(View.VISIBLE);
            }
            if (mCastConsumer != null) {
                VideoCastManager.getInstance().removeVideoCastConsumer(mCastConsumer);
            }
            // The consumer shows the route button when a device is detected, hides it when a route
            // is removed, and on UI visibility changes hides it unless some route is available.
            mCastConsumer = new VideoCastConsumerImpl() {
                @Override
                public void onCastDeviceDetected(MediaRouter.RouteInfo info) {
                    FoxLogger.d("chromecast", "onCastDeviceDetected");
                    FoxLogger.d("chromecast", info.toString());
                    if (info != null) {
                        player.getVideoControllers().findViewById(R.id.media_route_menu_item).setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onRouteRemoved(MediaRouter.RouteInfo route) {
                    FoxLogger.d("chromecast", "onRouteRemoved");
                    player.getVideoControllers().findViewById(R.id.media_route_menu_item).setVisibility(View.GONE);
                }

                @Override
                public void onUiVisibilityChanged(boolean visible) {
                    FoxLogger.d("chromecast", "onUiVisibilityChanged");
                    // The button is hidden first, then shown again only if any route is available,
                    // so it ends up visible only when casting is possible.
                    player.getVideoControllers().findViewById(R.id.media_route_menu_item).setVisibility(View.GONE);
                    if (VideoCastManager.getInstance().isAnyRouteAvailable()) {
                        FoxLogger.d("chromecast", "isAnyRouteAvailable");
                        player.getVideoControllers().findViewById(R.id.media_route_menu_item).setVisibility(View.VISIBLE);
                    }
                }

            };
            VideoCastManager.getInstance().addVideoCastConsumer(mCastConsumer);
        }
    }

    private void prepareCameraControllers() {
        if (player.getVideoControllers() != null) {
            if (has_live_events_controll) {
                // blockFadingOut hides the pause button, so a stopped live camera cannot be
                // resumed from here.
                if (player.getContentPlayer().getPlaybackControlLayer().blockFadingOut) {
                    player.getVideoControllers().findViewById(R.id.pause).setVisibility(View.GONE);
                } else {
                    player.getVideoControllers().findViewById(R.id.pause).setVisibility(View.VISIBLE);
                }

                player.getVideoControllers().findViewById(R.id.livecamera_grid).setVisibility(View.VISIBLE);

                // Every time the controls are prepared, the camera list starts collapsed.
                player.getVideoControllers().findViewById(R.id.cam_scroll).setVisibility(View.GONE);
                if (need_cam_controll_listeners) {
                    need_cam_controll_listeners = false;
                    // Tapping keeps the controls on screen for the period from
                    // Countdown.getMinuteToMilliseconds(1).
                    final View.OnClickListener keep_alive = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showControlls(Countdown.getMinuteToMilliseconds(1));
                        }
                    };
                    // Expanding the camera list pauses content if it is playing. Collapsing
                    // resumes it unless blockFadingOut is set. The bullet rotates to 270 when
                    // opening and 90 when closing.
                    View.OnClickListener toggle = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final View summary = player.getVideoControllers().findViewById(R.id.cam_scroll);
                            // Visibility is read before animating. collapse sets GONE only when
                            // its animation ends, so a tap during a collapse still counts as
                            // expanded.
                            final boolean isExpanded = summary.getVisibility() == View.VISIBLE;
                            if (!isExpanded) {
                                expand(summary);
                                player.getVideoControllers().findViewById(R.id.livecamera_title_bullet).setRotation(270);
                            } else {
                                collapse(summary);
                                player.getVideoControllers().findViewById(R.id.livecamera_title_bullet).setRotation(90);
                            }

                            if (!isExpanded && player.getPlayer() != null && isPlaying) {
                                player.getPlayer().pause();
                            } else if (isExpanded && player.getPlayer() != null && !isPlaying) {
                                if (!player.getContentPlayer().getPlaybackControlLayer().blockFadingOut) {
                                    player.getPlayer().play();
                                }
                            }

                            keep_alive.onClick(v);
                        }
                    };
                    player.getVideoControllers().findViewById(R.id.livecamera_grid).setOnClickListener(toggle);
                    player.getVideoControllers().findViewById(R.id.cam_scroll).setOnClickListener(keep_alive);
                    player.getVideoControllers().findViewById(R.id.linear_cam).setOnClickListener(keep_alive);

                    // refresh cam cameras
                    getCurrentHelperOtherLiveEvents().refreshCameras(activity, getMasterMetaData(), competition, player.getVideoControllers());
                    // When the camera signal stops, this callback locks playback through
                    // blockFadingOut, pauses, swaps the pause button for the end-of-signal notice,
                    // and keeps the controls visible.
                    getCurrentHelperLiveEvent().refreshCameras(activity, entry, new HelperLiveEvent.StopPlayer() {
                            @Override
                            public void stop() {
                                player.getContentPlayer().getPlaybackControlLayer().blockFadingOut = true;
                                player.getPlayer().pause();
                                player.getVideoControllers().findViewById(R.id.pause).setVisibility(View.GONE);
                                player.getVideoControllers().findViewById(R.id.fallback_camera_signal_end).setVisibility(View.VISIBLE);
                                showControlls(Countdown.getMinuteToMilliseconds(1)); // show controls for 1min
                            }
                        }
                    );
                }
            } else {
                player.getVideoControllers().findViewById(R.id.livecamera_grid).setVisibility(View.GONE);
                player.getVideoControllers().findViewById(R.id.pause).setVisibility(View.GONE);
            }
        }
    }

    private void addAction(View layout, final View summary) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the layout opens the summary when it is GONE and closes it otherwise.
                final boolean isCollapsed = summary.getVisibility() == View.GONE;
                if (isCollapsed) {
                    expand(summary);
                } else {
                    collapse(summary);
                }
            }
        });
    }

    private void expand(final View summary) {
        //set Visible
        summary.setVisibility(View.VISIBLE);

        // The height animates from 0 up to the measured height. Since collapse leaves the layout
        // height at 0, the view has to be measured again each time it expands.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        summary.measure(widthSpec, summary.getMeasuredHeight());
        ValueAnimator mAnimator = slideAnimator(0, summary.getMeasuredHeight(), summary);
        mAnimator.start();
    }

    private void collapse(final View summary) {
        // The height animates from its current value down to 0, and visibility becomes GONE only
        // when the animation ends.
        int finalHeight = summary.getHeight();
        ValueAnimator mAnimator = slideAnimator(finalHeight, 0, summary);

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                //Height=0, but it set visibility to GONE
                summary.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        mAnimator.start();
    }

    private ValueAnimator slideAnimator(int start, int end, final View summary) {
        // Each animation frame writes the animated integer into the view's layout height and sets
        // the params again, which triggers a relayout.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = summary.getLayoutParams();
                layoutParams.height = value;
                summary.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    public void showControlls() {
        // Uses 5000 as the default display duration passed to the content player's show.
        showControlls(5000);
    }

    public void showControlls(int mss) {
        // Does nothing when there is no player or content player to show controls on.
        if (player != null && player.getContentPlayer() != null) {
            player.getContentPlayer().show(mss);
        }
    }

}
