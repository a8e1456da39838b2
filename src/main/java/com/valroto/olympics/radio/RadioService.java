/*
 * Runs a background radio player for HLS live streams. Clients either bind through LocalBinder or
 * start the service with the play, pause or stop actions, and they drive ExoPlayer through play,
 * pause, stop and playOrPause. Player events arrive in onPlayerStateChanged, which maps them to
 * RadioStatesEnum in mStatus and then updates the notification, the bound callback, the media
 * session playback state and a lazily created tracking helper. Audio focus changes, headphone
 * unplugging and phone calls feed back into pause, stop or resume. The current RadioItem is read
 * by the notification, session metadata, tracking metadata and error reports, so setRadioItem must
 * run before playback is requested.
 */
package com.valroto.olympics.radio;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.media.MediaBrowserCompat;
import androidx.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import androidx.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.radio.callbacks.RadioServiceCallback;
import com.valroto.olympics.radio.contracts.ContractRadioService;
import com.valroto.olympics.radio.enums.RadioStatesEnum;
import com.valroto.olympics.radio.models.RadioItem;
import com.valroto.olympics.radio.models.RadioStates;
import com.valroto.playerv2.Helpers.ErrorPlaybackNewRelic;
import com.valroto.playerv2.Helpers.HelperComscoreTracking;
import com.valroto.playerv2.Helpers.NewRelicHelper;
import com.valroto.playerv2.data.MasterMetaData;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.net.HttpURLConnection;
import java.util.List;

public class RadioService extends MediaBrowserServiceCompat implements ContractRadioService, Player.EventListener, AudioManager.OnAudioFocusChangeListener {
    /**
     * Created lazily by getCurrentHelperComscoreTracking and reset to null in play when the URL
     * changes, so the next state change builds it again with the new stream's metadata.
     */
    HelperComscoreTracking helperComscoreTracking;

    public static final String TAG = "RADIOSERVICE";
    /**
     * Returned from every onBind, so clients in the same process can reach this instance directly
     * through getService.
     */
    private final IBinder iBinder = new RadioService.LocalBinder();
    private RadioServiceCallback mCallback;

    /**
     * Matched case-insensitively in onStartCommand. Any other non-empty action still requests
     * audio focus but then does nothing else.
     */
    public static final String ACTION_PLAY = "com.valroto.radio.ACTION_PLAY";
    public static final String ACTION_PAUSE = "com.valroto.radio.ACTION_PAUSE";
    public static final String ACTION_STOP = "com.valroto.radio.ACTION_STOP";


    private SimpleExoPlayer mPlayer;
    private TelephonyManager mTelephonyManager;
    private MediaSessionCompat mMediaSession;
    private MediaControllerCompat.TransportControls mTransportControls;
    private AudioManager mAudioManager;
    /**
     * Set to IDLE in onCreate and afterwards only in onPlayerStateChanged. isPlaying reads it, so
     * it reflects what the player last reported, not the last command issued.
     */
    private RadioStatesEnum mStatus;
    private RadioNotificationManager mRadioNotificationManager;
    /**
     * Holds the last URL passed to play, even an empty one. playOrPause compares against it to
     * choose between toggling and switching streams, and getMetaData records it as the video path.
     */
    private String mUrlStream;
    private Handler mHandler;
    /**
     * Acquired in play for a non-empty URL and released through wifiLockRelease in pause and stop,
     * so Wi-Fi stays awake only while a stream is wanted.
     */
    private WifiManager.WifiLock wifiLock;
    private RadioItem radioItem;
    /**
     * Has not been set when onCreate runs, so the notification manager first receives null.
     * updateMediaSession passes the current value later, and onPlayerError uses its data URI as
     * the media link.
     */
    private Intent intentExtras;

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle bundle) {
        // Only the app's own package gets a browse root. Any other caller gets null, which refuses
        // the connection.
        if (TextUtils.equals(clientPackageName, getPackageName())){
            return new BrowserRoot(getString(R.string.app_name),null);
        }
        return null;
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // The service offers nothing to browse, so every request receives a null result.
        result.sendResult(null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        serviceInUse = true;
        return this.iBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        onGoingCall = false;
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Created once and named after this class. play and wifiLockRelease acquire and release it
        // as playback starts and stops.
        wifiLock = wifiManager.createWifiLock(this.getClass().getName());

        // The media session must exist before any onStartCommand runs, because mTransportControls
        // is taken from it there.
        initMediaSession();
        initTelephonyManager();
        initPlayer();
        // getIntentExtras() is still null at this point; updateMediaSession later hands the real
        // extras to the manager.
        mRadioNotificationManager = new RadioNotificationManager(this,getIntentExtras());

        // Receivers
        registerReceiver(becomingNoisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

        // Gives isPlaying a non-null status before the player has reported any state.
        mStatus = RadioStatesEnum.IDLE;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String action = intent.getAction();

        // An intent with no action returns at once, without requesting audio focus.
        if (TextUtils.isEmpty(action)) return START_NOT_STICKY;

        // Focus is requested for every non-empty action, including pause and stop. If the request
        // is refused, playback is stopped and the command is dropped.
        int requestAudioFocusResult = mAudioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        if (requestAudioFocusResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            stop();
            return START_NOT_STICKY;
        }

        // Commands go through the session's transport controls, so they arrive in
        // mediasSessionCallback. There, play maps to resume, which reloads the current item's URL.
        if (action.equalsIgnoreCase(ACTION_PLAY)) {
            mTransportControls.play();
        } else if (action.equalsIgnoreCase(ACTION_PAUSE)) {
            mTransportControls.pause();
        } else if (action.equalsIgnoreCase(ACTION_STOP)) {
            mTransportControls.stop();
            // After stopping, the service sends a local broadcast with this action to receivers
            // registered in the same process.
            Intent intentClose = new Intent ("action.close.radio");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentClose);
        }

        return START_NOT_STICKY;
    }

    private boolean serviceInUse = false;
    @Override
    public boolean onUnbind(Intent intent) {
        serviceInUse = false;
        // When the last client unbinds, the service also asks to stop itself, so a service that
        // was started as well as bound ends too.
        stopSelf();
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        serviceInUse = true;
    }

    @Override
    public void onDestroy() {

        // Teardown undoes onCreate. Pause gives up audio focus and the Wi-Fi lock, the player is
        // released, and the call listener is removed. The notification is cancelled, the session
        // is released and the noisy receiver is unregistered.
        pause();
        mPlayer.release();
        mPlayer.removeListener(this);

        if (mTelephonyManager != null)
            mTelephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        mRadioNotificationManager.cancelNotify();
        mMediaSession.release();
        unregisterReceiver(becomingNoisyReceiver);

        super.onDestroy();
    }

    @Override
    public void play(String url) {

        // Requests music audio focus before loading the stream.
        successfullyRetrievedAudioFocus();
        // Switching streams ends the current tracking session and drops the helper. For example,
        // with stream A playing, play(B) stops A's tracking and sets the helper to null. The next
        // state change then creates a helper whose video path is B.
        if (helperComscoreTracking != null && !TextUtils.equals(url, mUrlStream)) {
            helperComscoreTracking.stopContentMetadata();
            helperComscoreTracking = null;
        }
        // The URL is stored before the empty check, so an empty URL still replaces both mUrlStream
        // and the item's URL but loads nothing. getRadioItem() must be non-null here.
        mUrlStream = url;
        getRadioItem().setUrl(url);
        if (TextUtils.isEmpty(url)) return;

        // The isHeld check keeps at most one acquisition, so the single release in wifiLockRelease
        // frees the lock.
        if (wifiLock != null && !wifiLock.isHeld())
            wifiLock.acquire();

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), Util.getUserAgent(getApplicationContext(), this.getClass().getSimpleName()), bandwidthMeter);

        // Each call builds a fresh HLS source. DefaultLoadErrorHandlingPolicy(3) makes ExoPlayer
        // retry a failed load at least three times before raising onPlayerError.
        HlsMediaSource mediaSource = new HlsMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(3)).createMediaSource(Uri.parse(url));
        // prepare replaces whatever was loaded before. playWhenReady makes playback start once
        // buffered, and the resulting states arrive in onPlayerStateChanged.
        mPlayer.prepare(mediaSource);
        mPlayer.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        // Keeps the prepared stream but gives up focus and the Wi-Fi lock. The player then reports
        // READY with playWhenReady false, which maps to PAUSED.
        mPlayer.setPlayWhenReady(false);
        mAudioManager.abandonAudioFocus(this);
        wifiLockRelease();
    }

    @Override
    public void stop() {
        mPlayer.setPlayWhenReady(false);
        // After stop the player reports IDLE, which maps to IDLE and does not re-show the
        // notification. STOPPED is therefore sent to the callback directly here.
        mPlayer.stop();
        mAudioManager.abandonAudioFocus(this);
        wifiLockRelease();
        mRadioNotificationManager.cancelNotify();
        if(getmCallback() != null)
            getmCallback().state(RadioStatesEnum.STOPPED);
    }

    @Override
    public void resume() {

        // Resuming replays the item's URL through play, reloading the live stream rather than
        // continuing the old buffer.
        if (getRadioItem() != null) {
            play(getRadioItem().getUrl());
        }
    }

    @Override
    public void playOrPause(RadioItem radioItem) {
        // The item is stored first, which refreshes session metadata and the notification. If its
        // URL equals the current stream, playback toggles; otherwise any playback is paused and
        // the new URL played. For example, with X playing, passing X pauses it, and passing Y
        // pauses X and then loads Y. radioItem must be non-null.
        setRadioItem(radioItem);
        if (radioItem != null && mUrlStream != null && radioItem.getUrl().equals(mUrlStream)) {
            if (!isPlaying()) {
                play(radioItem.getUrl());
            } else {
                pause();
            }
        } else {
            if (isPlaying()) {
                pause();
            }
            play(radioItem.getUrl());
        }
    }

    @Override
    public RadioStatesEnum getStatus() {
        return mStatus;
    }

    @Override
    public boolean isPlaying() {
        // True only after the player has reported READY with playWhenReady set.
        return mStatus.equals(RadioStatesEnum.PLAYING);
    }

    @Override
    public MediaSessionCompat getMediaSession() {
        return mMediaSession;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Permanent loss always pauses, and transient loss pauses only while playing. Ducking
        // drops the volume to 0.3 while playing. Regaining focus restores full volume but does not
        // restart playback.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
                pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (isPlaying()) pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (isPlaying()) mPlayer.setVolume(0.3f);
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                mPlayer.setVolume(1.0f);
                break;
        }
    }


    //Exoplayer Listeners
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    // Forwards timeline changes to the bound callback, if one is set.
    if(getmCallback() != null){
        getmCallback().changeTimeLine();
    }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        // For example, play() produces BUFFERING, mapped to LOADING, and then READY with
        // playWhenReady true, mapped to PLAYING. pause() produces READY with false, mapped to
        // PAUSED, and stop() produces IDLE.
        switch (playbackState) {
            case Player.STATE_IDLE:
                mStatus = RadioStatesEnum.IDLE;
                break;
            case Player.STATE_READY:
                mStatus = (playWhenReady) ? RadioStatesEnum.PLAYING : RadioStatesEnum.PAUSED;
                break;
            case Player.STATE_BUFFERING:
                mStatus = RadioStatesEnum.LOADING;
                break;
            case Player.STATE_ENDED:
                mStatus = RadioStatesEnum.STOPPED;
                break;
            default:
                mStatus = RadioStatesEnum.IDLE;
                break;
        }

        // Show Notification
        if (!mStatus.equals(RadioStatesEnum.IDLE))
            mRadioNotificationManager.startNotify(mStatus);

        // The callback receives every mapped state, IDLE included.
        if(getmCallback() != null)
            getmCallback().state(mStatus);

        // The Comscore helper is created lazily on the first state change after each change of
        // stream, and its metadata is taken then. getMetaData reads getRadioItem(), so a radio
        // item must be set before the player first reports a state.
        if (mStatus.equals(RadioStatesEnum.PLAYING)) {
            getCurrentHelperComscoreTracking().startAudioContentMetadata();

            // Only PLAYING publishes a playing session state and starts tracking.
            setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);
        } else if (mStatus.equals(RadioStatesEnum.PAUSED)){
            setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED);
            getCurrentHelperComscoreTracking().stopContentMetadata();

        } else {
            // LOADING, IDLE and STOPPED all publish STATE_STOPPED and stop tracking, so buffering
            // appears as stopped to media controllers.
            setMediaPlaybackState(PlaybackStateCompat.STATE_STOPPED);
            getCurrentHelperComscoreTracking().stopContentMetadata();
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

        // The callback always gets an ERROR state with an empty message. The detailed report below
        // is built only when a connection is present.
        if(getmCallback() != null){
            getmCallback().error(new RadioStates(RadioStatesEnum.ERROR, ""));
        }
        if (MasterBaseActivity.isConnected()) {
            String errorString = null;
            StringBuilder errorResponseCode = new StringBuilder();
            String linkMedia = "-";
            String codeNewRelic;

            // Decoder initialization failures get a localized message. Without codec info it names
            // a decoder query failure, a missing secure decoder or a missing decoder for the MIME
            // type. With codec info it names the codec that failed to instantiate. Otherwise
            // errorString stays null.
            if (error.type == ExoPlaybackException.TYPE_RENDERER) {
                Exception cause = error.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    // Special case for decoder initialization failures.
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException = (MediaCodecRenderer.DecoderInitializationException) cause;
                    if (decoderInitializationException.codecInfo == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            errorString = getString(R.string.error_querying_decoders);
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString = getString(R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                        } else {
                            errorString = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        }
                    } else {
                        errorString = getString(R.string.error_instantiating_decoder, decoderInitializationException.codecInfo.name);
                    }
                }
            }

            // The HTTP status is recorded when the cause is an invalid response code; otherwise
            // the code is "-".
            if (error.getCause() instanceof HttpDataSource.InvalidResponseCodeException) {
                errorResponseCode.append(((HttpDataSource.InvalidResponseCodeException) error.getCause()).responseCode);
            } else {
                errorResponseCode.append("-");
            }
            if (getIntentExtras() != null && getIntentExtras().getData() != null) {
                linkMedia = getIntentExtras().getData().toString();
            }
            // The comparison uses the status as text. For example, response code 404 gives "404",
            // which matches HTTP_NOT_FOUND+"". Any other value, "-" included, selects the generic
            // playback code.
            switch (errorResponseCode.toString()){
                case HttpURLConnection.HTTP_FORBIDDEN+"":
                    codeNewRelic = NewRelicHelper.CodeErrorNewRelic.error_playback_403.getValue();
                    break;
                case HttpURLConnection.HTTP_NOT_FOUND+"":
                    codeNewRelic = NewRelicHelper.CodeErrorNewRelic.error_playback_404.getValue();
                    break;
                default:
                    codeNewRelic = NewRelicHelper.CodeErrorNewRelic.error_playback.getValue();
            }
            // Needs a non-null radio item; entry title and id are null when the item has no entry.
            // Without a decoder message, the cause's message is used, so the error is expected to
            // carry a cause.
            ErrorPlaybackNewRelic errorNewRelic = new ErrorPlaybackNewRelic(
                    ErrorPlaybackNewRelic.TypeError.Playback_radio.getValue(),
                    (getRadioItem().getEntry() != null) ? getRadioItem().getEntry().getTitle() : null,
                    (getRadioItem().getEntry() != null) ? getRadioItem().getEntry().getId() : null,
                    (errorString != null)?errorString:error.getCause().getMessage(),
                    errorResponseCode.toString(),
                    linkMedia,
                    "",
                    "",
                    codeNewRelic);
            NewRelicHelper.saveError(errorNewRelic, this);
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }


    @Override
    public void onSeekProcessed() {

    }




    public class LocalBinder extends Binder {
        public RadioService getService()
        {
            // Return this instance of RadioService so clients can call public methods
            return RadioService.this;
        }
    }


    /**
     * Builds the player with an adaptive track selector and a bandwidth meter. It registers this
     * service as its listener, so state and error events reach the methods above.
     */
    private void initPlayer() {
        mHandler = new Handler();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

        AdaptiveTrackSelection.Factory trackSelectionfactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionfactory);
        mPlayer = new SimpleExoPlayer.Builder(getApplicationContext()).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
        mPlayer.addListener(this);
    }

    private void initTelephonyManager() {
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Listens only for call-state changes; onDestroy removes the listener again.
        if (mTelephonyManager != null)
            mTelephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void initMediaSession() {

        // The session routes media buttons to MediaButtonReceiver and sends transport commands to
        // mediasSessionCallback. It is activated at once and its token is published to browser
        // clients through setSessionToken.
        ComponentName mediaButtonReceiver = new ComponentName(getApplicationContext(), MediaButtonReceiver.class);
        mMediaSession = new MediaSessionCompat(this, this.getClass().getName(), mediaButtonReceiver, null);
        mTransportControls = mMediaSession.getController().getTransportControls();
        mMediaSession.setActive(true);
        mMediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mMediaSession.setCallback(mediasSessionCallback);

        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setClass(this, MediaButtonReceiver.class);
        PendingIntent pendingMediaButtonReceiver = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);

        mMediaSession.setMediaButtonReceiver(pendingMediaButtonReceiver);

        setSessionToken(mMediaSession.getSessionToken());
    }

    /**
     * While playing, controllers may pause or toggle; in every other state they may play or
     * toggle. Position is reported as unknown with speed 0.
     */
    private void setMediaPlaybackState(int state) {
        PlaybackStateCompat.Builder playbackStateBuilder = new PlaybackStateCompat.Builder();
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            playbackStateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PAUSE);
        } else {
            playbackStateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY);
        }
        playbackStateBuilder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0);
        mMediaSession.setPlaybackState(playbackStateBuilder.build());
    }

    /**
     * Does nothing when no item is set. Otherwise it passes the current intent extras to the
     * notification manager, sets album and artist both to the subtitle with the title as title,
     * and redraws the notification for the current status.
     */
    private void updateMediaSession() {
        if (getRadioItem() != null) {
            mRadioNotificationManager.setIntentExtras(getIntentExtras());
            mMediaSession.setMetadata(new MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, getRadioItem().getSubtitle())
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, getRadioItem().getSubtitle())
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, getRadioItem().getTitle())
                    .build());
            mRadioNotificationManager.startNotify(getStatus());
        }
    }


    /**
     * Releases only a held lock, so repeated pause or stop calls never release a lock that is not
     * held.
     */
    private void wifiLockRelease() {
        if (wifiLock != null && wifiLock.isHeld())
            wifiLock.release();
    }


    private BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fired when audio output is about to become noisy, as when headphones are unplugged;
            // playback pauses.
            pause();
        }
    };

    /**
     * Set only when a call interrupts active playback, so the end of a call resumes only in that
     * case.
     */
    private boolean onGoingCall;

    private PhoneStateListener phoneStateListener = new PhoneStateListener()
    {
        @Override
        public void onCallStateChanged(int state, String incomingNumber)
        {
            switch (state)
            {
                // A ringing or answered call while playing fully stops the stream and marks the
                // interruption. For example, a call rings while playing, giving stop and
                // onGoingCall true; the call ends, giving IDLE and resume, which replays the
                // item's URL.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    if (isPlaying())
                    {
                        onGoingCall = true;
                        stop();
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // Phone idle. Start playing.
                    if (onGoingCall)
                    {
                        onGoingCall = false;
                        resume();
                    }
                    break;
            }
        }
    };

    /**
     * Maps session commands onto the service: pause to pause, stop to stop, and play to resume,
     * which reloads the current item.
     */
    private MediaSessionCompat.Callback mediasSessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPause() {
            super.onPause();
            pause();
        }

        @Override
        public void onStop() {
            super.onStop();
            stop();
        }

        @Override
        public void onPlay() {
            super.onPlay();
            resume();
        }
    };

    public RadioItem getRadioItem() {
        return radioItem;
    }

    /**
     * Setting an item refreshes the session metadata and the notification immediately.
     */
    public void setRadioItem(RadioItem radioItem) {
        this.radioItem = radioItem;
        updateMediaSession();
    }

    public RadioServiceCallback getmCallback() {
        return mCallback;
    }

    public void setmCallback(RadioServiceCallback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Forwards the class to the notification manager; mRadioNotificationManager exists only after
     * onCreate.
     */
    public void setMainClass(Class<?> cls){
        mRadioNotificationManager.setMainClass(cls);
    }

    /**
     * Returns true only when an audio manager is available and grants focus.
     */
    private boolean successfullyRetrievedAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        return audioManager != null &&
                audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public Intent getIntentExtras() {
        return intentExtras;
    }

    public void setIntentExtras(Intent intentExtras) {
        this.intentExtras = intentExtras;
    }

    /**
     * The metadata is captured once, when the helper is created, from the current item and
     * mUrlStream.
     */
    private HelperComscoreTracking getCurrentHelperComscoreTracking(){
        if(helperComscoreTracking == null) {
            helperComscoreTracking = new HelperComscoreTracking(this, getMetaData());

        }

        return helperComscoreTracking;
    }
    /**
     * Builds live HLS tracking metadata for the current item. The content id, titles, channel info
     * and auth level are read from the entry only when the entry is present.
     */
    private MasterMetaData getMetaData(){
        MasterMetaData metaData = new MasterMetaData();
        metaData.setVideoType(MasterMetaData.VIDEO_TYPE.LIVE);
        metaData.setVideoLevel(MasterMetaData.VIDEO_LEVEL.BASIC);
        metaData.setContentType(MasterMetaData.CONTENT_TYPE.live);
        metaData.setDrmType(MasterMetaData.DRM_TYPE.HLS);
        metaData.setVideoPath(mUrlStream);
        metaData.setDeck("");
        metaData.setSlug("event");
        // The stream URL is recorded when the helper is created, which happens again after the
        // stream changes.
        if(getRadioItem().getEntry() != null){
            metaData.setContentId(getRadioItem().getEntry().getId());
            metaData.setTitle(getRadioItem().getEntry().getTitle());
            metaData.setSubTitle(getRadioItem().getEntry().getTitle());
            // An entry that is present must also have channel info, since its display name is read
            // without a check.
            metaData.setChannelName(getRadioItem().getEntry().getChannelInfo().getDisplayName());
            metaData.setAuthLevel(getRadioItem().getEntry().getAuthLevel());
        }

        metaData.setDuration("0");
        return metaData;
    }
}
