/*
 * Wraps a Media3 ExoPlayer behind the app.player.Player interface. It places a PlayerView inside a
 * NativePlayerView and builds a DASH, SmoothStreaming, HLS or progressive media source, fed by
 * HTTP with the configured request headers or, for downloads, by the download cache.
 * Package-private handlers (state, error, load, timeline and track events) turn player events into
 * EventDispatcher notifications and restarts. For live and NPLTV streams they also keep
 * firstPeriodUtcMs and timeToLiveSec, which convert between wall-clock-based seconds and player
 * positions. The expected call order is the constructor, load, setDrmHandler for online items,
 * prepare to create the ExoPlayer, then start or fadeVolume to build the source and play, and
 * finally release.
 */
package app.media;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.ParserException;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.hls.HlsManifest;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.BehindLiveWindowException;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.ui.PlayerView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.google.common.collect.ImmutableList;
import com.bratator.nxpal.downloadmanager.DownloadManagerHelper;
import com.bratator.nxpal.downloadmanager.DownloadRepository;
import com.bratator.react.video.NativePlayerView;

import valnora.analytics.ValnoraManager;
import app.drm.DrmInterceptor;
import app.core.PlayerError;
import app.events.EventDispatcher;
import app.player.DrmType;
import app.player.MediaOptions;
import app.player.PlaybackPosition;
import app.player.PlayerListener;
import app.player.StreamType;
import app.player.Subtitle;
import app.player.Thumbnail;
import app.player.Track;
import app.player2.PlaybackCommandHandler;
import app.player2.ContentOptions;
import app.video.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to layout changes of its own playerView so that displayRect follows the measured video
 * surface.
 */
public class ExoVideoPlayer implements app.player.Player, View.OnLayoutChangeListener {
    private static final String TAG = ExoVideoPlayer.class.toString();

    /**
     * Selection used when no subtitle is selected, so findSubtitleTrackIndex matches the list
     * entry that TrackSupport.matches pairs with group -1, track -1.
     */
    private static final TrackSupport DEFAULT_SELECTION = new TrackSupport(-1, -1, true);

    /**
     * Stays null until prepare() and is set back to null by release(); most public methods check
     * it and log or return a default instead of throwing.
     */
    private ExoPlayer player;
    /**
     * Set by load() from the URI scheme check; when true, start() plays from the download cache
     * and buildMediaSource rebuilds the MediaItem from the stored DownloadRequest.
     */
    private boolean isDownload = false;
    /**
     * Created in prepare() and registered as both a Player and an analytics listener; fadeVolume
     * also adds it to listenerMultiplexer for media source events.
     */
    private ForwardingPlayerListener eventListener;
    /**
     * Attached to every built MediaSource as its event listener; fadeVolume clears and refills it
     * before each start, so a restarted source never reports to stale listeners.
     */
    private final ListenerMultiplexer listenerMultiplexer;
    private final BitrateListener bitrateListener;

    /**
     * Shared description of the content; its streamType decides every live, NPLTV or VOD branch
     * below, and load() and setSource() overwrite fields of it.
     */
    private final app.player.MediaSource contentInfo;
    /**
     * load() sets sourceUri and displayUri to the same parsed URI; for downloads start() plays the
     * request's own URI through a local variable, and these fields keep the download URI.
     */
    private Uri sourceUri;
    private Uri displayUri;
    /**
     * Last rate passed to fadeVolume or setVolume; restartPlayback passes it back into fadeVolume
     * so that a restart keeps the paused or playing state.
     */
    private float playbackRate;

    /**
     * Taken from options.drmHeaders; it supplies the User-Agent and the default request properties
     * of every HTTP data source built here.
     */
    private final Map<String, String> requestHeaders;
    private final DataSource.Factory dataSourceFactory;

    private final DefaultTrackSelector trackSelector;
    private final PlayerView playerView;
    private final Context appContext;
    private final ReactApplicationContext reactContext;

    private final EventDispatcher eventDispatcher = new EventDispatcher();

    /**
     * Null until the first DASH timeline arrives; afterwards it records whether the manifest was
     * dynamic, so a later dynamic-to-static switch can be detected once.
     */
    private Boolean isDynamicManifest;
    private final TrackList trackHolder = new TrackList();
    /**
     * Track groups seen at the last rebuild; onTracksChanged compares them with equals and
     * rebuilds the track lists only when they differ.
     */
    private ImmutableList<Tracks.Group> lastTrackGroups;

    private TrackInfo trackLists = new TrackInfo();
    /**
     * selectedAudioTrack and selectedSubtitleTrack hold a selection requested through selectTrack
     * or selectSubtitle until onTracksChanged sees it applied; lastAudioTrack and
     * lastSubtitleTrack hold what was last reported to listeners.
     */
    private TrackFormatInfo selectedAudioTrack = null;
    private TrackFormatInfo lastAudioTrack = null;
    private TrackFormat selectedSubtitleTrack = null;
    private TrackFormat lastSubtitleTrack = null;

    private final TrackInfoBuilder trackListBuilder;
    
    private final RendererIndexes rendererHelper;
    private final DefaultBandwidthMeter bandwidthMeter;
    /**
     * Static, so it is shared by all instances: stopPlayback saves the bandwidth estimate here and
     * the next constructed player seeds its meter with it.
     */
    private static long lastBitrate = 0;
    
    /**
     * Wall-clock ms at which the last media segment finished loading; 0 means none since the last
     * start, which keeps the stall detector in onLoadCompleted idle.
     */
    private long segmentLoadTime = 0;
    /**
     * Wall-clock ms of the first HTTP 404 in a row; onLoadCompleted resets it to 0 on any
     * completed load.
     */
    private long loadErrorStart = 0;
    private long loadDurationMs = 0;
    /**
     * Seconds the playback point sits behind the wall clock; getLivePosition, getDurationSeconds,
     * getQuality and seekToPosition subtract it.
     */
    private long timeToLiveSec = 0;

    /**
     * Epoch ms at which window 0 starts, taken from the HLS or DASH timeline; 0 means unknown and
     * switches several live calculations to their fallbacks.
     */
    private long firstPeriodUtcMs = 0;

    /**
     * getLivePosition returns C.TIME_UNSET until the first onTimelineChanged call sets this.
     */
    private boolean timelineReady = false;
    /**
     * Written only by setSegment; getLiveWindowSeconds uses it as a lower bound on the value it
     * returns.
     */
    private long playbackStartMs;

    /**
     * Created in prepare(); buildMediaSource delivers source events on it, so prepare() must run
     * before start().
     */
    private Handler mainHandler;

    private final ValnoraManager analytics = ValnoraManager.getInstance();

    private LinearLayout overlayView = null;
    private TextView overlayText = null;
    private DebugTextView overlayController = null;
    /**
     * Stamped by every seek; onLoadCompleted will not restart a stalled stream within 1000 ms of
     * it.
     */
    private long lastSeekTime = 0;

    /**
     * Given restart requests for certain errors and reset whenever playback becomes ready.
     */
    private final PlaybackRetryer recoveryHandler = new PlaybackRetryer();

    private DrmInterceptor drmInterceptor;

    private boolean isMuted = false;

    /**
     * Filled once, at the first ready state, with firstPeriodUtcMs plus the player position.
     */
    private long liveEdgeMs = 0;
    /**
     * Last firstPeriodUtcMs seen on a DASH timeline that was not the first emission nor the
     * dynamic-to-static switch; that switch subtracts it from the player position.
     */
    private long playlistStart = 0;
    /**
     * Last source built by fadeVolume; onTimelineChanged checks its class to choose the HLS or the
     * DASH timing logic.
     */
    private MediaSource mediaSource;
    private Rect displayRect = null;

    public ExoVideoPlayer(
            ReactApplicationContext rcontext, 
            app.player.MediaSource content, 
            NativePlayerView container,
            PlaybackCommandHandler.PlaybackParameters options
            ) {
        // Builds the view, the bandwidth meter, the HTTP data source factory and the track
        // selector, but no ExoPlayer; prepare() creates that from these shared objects.
        reactContext = rcontext;
        appContext = rcontext.getApplicationContext();
        contentInfo = content;

        LayoutInflater inflater = LayoutInflater.from(rcontext);
        // Inflated without a parent and then added with MATCH_PARENT on both axes, so the video
        // fills the container.
        playerView = (PlayerView) inflater.inflate(R.layout.video_view, null);

        container.addView(playerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        
        // The debug text view is looked up through the current activity rather than through the
        // inflated overlay, so it is found only once the container is in that activity's window.
        if (options.debugView != null && options.debugView) {
            overlayView = (LinearLayout) inflater.inflate(R.layout.exo_player_overlay, null);
            container.addView(overlayView);
            overlayText = (TextView) rcontext.getCurrentActivity().findViewById(R.id.debug_text);
        }

        // Keep the display rect up to date on layout changes
        playerView.addOnLayoutChangeListener(this);

        // Refresh the container layout
        container.scheduleLayout();

        listenerMultiplexer = new ListenerMultiplexer();
        bitrateListener = new BitrateListener();
        
        // A saved estimate from an earlier instance wins; with lastBitrate at 0 the meter starts
        // at 8,000,000 bit/s.
        long initialBitrate = lastBitrate > 0 ? lastBitrate : 8000000L;
        Log.d(TAG, "NitroxExoPlayer: initialBitrate: " + initialBitrate);
        // The meter must exist before createHttpDataSourceFactory runs, because that factory uses
        // it as the transfer listener and as the bandwidth meter of the wrapping factory.
        this.bandwidthMeter = new DefaultBandwidthMeter.Builder(appContext)
            .setInitialBitrateEstimate(initialBitrate)
            .build();

        requestHeaders = options.drmHeaders;
        dataSourceFactory = createHttpDataSourceFactory(requestHeaders);

        // Quality rises only with at least 10 s buffered, falls when less than 15 s is buffered,
        // keeps 10 s of media after discarding, and uses the full bandwidth estimate.
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(
        /* minDurationForQualityIncreaseMs= */ 10000,
        /* maxDurationForQualityDecreaseMs= */ 15000,
        /* minDurationToRetainAfterDiscardMs= */ 10000,
        /* bandwidthFraction= */ 1f);

        trackSelector = new DefaultTrackSelector(appContext, trackSelectionFactory);
        // rendererHelper reads renderer indexes through the same trackSelector that prepare()
        // hands to the player, and trackListBuilder builds its lists on those indexes.
        rendererHelper = new RendererIndexes(trackSelector);
        this.trackListBuilder = new TrackInfoBuilder(rendererHelper);

        // The height cap goes into trackSelector parameters now and takes effect once prepare()
        // passes this selector to the player.
        if (options.maxVideoHeight != null) {
            setMaxBitrate(options.maxVideoHeight);
        }
    }

    private void clearView() {
        Log.d(TAG, "clearView");
        // Only hides the view; release() removes it from its parent beforehand.
        playerView.setVisibility(View.GONE);
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void addListener(PlayerListener handler) {
        eventDispatcher.addListener(handler);
    }

    @Override
    public String getSourceUrl() {
        // Returns the URI as given to load(), even for downloads whose playback uses the request
        // URI.
        return displayUri.toString();
    }

    @Override
    public Rect getVideoRect() {
        return displayRect;
    }

    @Override
    public DrmInterceptor getDrmHandler() {
        return drmInterceptor;
    }

    /**
     * Reads downloaded media from the download cache and falls back to the helper's upstream
     * factory; the null sink factory keeps playback from writing into the cache.
     */
    private CacheDataSource.Factory createCacheDataSourceFactory() {
        return new CacheDataSource.Factory()
                .setCache(DownloadManagerHelper.getDownloadCache(appContext))
                .setUpstreamDataSourceFactory(DownloadManagerHelper.getDataSourceFactory())
                .setCacheWriteDataSinkFactory(null);
    }

    private DataSource.Factory createHttpDataSourceFactory(Map<String, String> options) {
        // One header map serves twice: its User-Agent entry sets the agent, and all entries,
        // User-Agent included, go out as default request properties. A null map gives the library
        // default agent and no extra headers.
        String userAgent = options != null ? options.get("User-Agent") : null;
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory()
                .setTransferListener(bandwidthMeter);
        if (userAgent != null) {
            factory.setUserAgent(userAgent);
        }
        if (options != null) {
            factory.setDefaultRequestProperties(options);
        }
        // DefaultDataSourceFactory uses the HTTP factory for network URIs and handles local
        // schemes itself, reporting transfers to the bandwidth meter.
        return new DefaultDataSourceFactory(appContext, bandwidthMeter, factory);
    }

    private MediaSource.Factory buildMediaSourceFactory(int playbackType, DataSource.Factory dataSourceFactory) {
        // Online DASH and SmoothStreaming sources load segments through the given factory and
        // manifests through a fresh HTTP factory with the same headers; downloads read both
        // through the single cache-backed factory. HLS and progressive use the given factory in
        // both cases, and any other type throws.
        switch (playbackType) {
            case C.CONTENT_TYPE_DASH: { // TYPE_DASH
                Log.d(TAG, "buildMediaSourceFactory(): TYPE_DASH");
                return isDownload
                        ? new DashMediaSource.Factory(dataSourceFactory)
                        : new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory),
                                createHttpDataSourceFactory(requestHeaders));
            }
            case C.CONTENT_TYPE_SS: { // TYPE_SS
                Log.d(TAG, "buildMediaSourceFactory(): TYPE_SS");
                return isDownload
                        ? new SsMediaSource.Factory(dataSourceFactory)
                        : new SsMediaSource.Factory(
                                new DefaultSsChunkSource.Factory(dataSourceFactory),
                                createHttpDataSourceFactory(requestHeaders));
            }
            case C.CONTENT_TYPE_HLS: { // TYPE_HLS
                Log.d(TAG, "buildMediaSourceFactory(): TYPE_HLS");
                return new HlsMediaSource.Factory(dataSourceFactory);
            }
            case C.CONTENT_TYPE_OTHER: { // TYPE_OTHER -> Progressive
                Log.d(TAG, "buildMediaSourceFactory(): TYPE_OTHER");
                return new ProgressiveMediaSource.Factory(dataSourceFactory);
            }
            default: {
                throw new IllegalStateException("Unsupported content type: " + playbackType);
            }
        }
    }

    /**
     * Online items get a DRM session manager from drmInterceptor, so setDrmHandler must run before
     * start(). Downloaded items carry their own DRM configuration.
     */
    private MediaSource buildMediaSource(MediaSource.Factory mediaSourceFactory) {
        MediaItem mediaItem;
        if (isDownload) {
            mediaItem = buildDownloadMediaItem();
        } else {
            // Replaces the factory with one carrying a DRM session manager built from
            // drmInterceptor, which may be null if setDrmHandler has not been called.
            mediaSourceFactory = mediaSourceFactory.setDrmSessionManagerProvider(
                    PlaybackUtils.createDrmSessionManagerFactory(drmInterceptor));
            mediaItem = MediaItem.fromUri(sourceUri);
        }
        MediaSource mediaSource = mediaSourceFactory.createMediaSource(mediaItem);
        // Source events arrive on mainHandler, which is null before prepare(), and go to every
        // listener that fadeVolume put into the multiplexer.
        mediaSource.addEventListener(mainHandler, listenerMultiplexer);
        return mediaSource;
    }

    /**
     * Rebuilds the MediaItem from the stored DownloadRequest so that the id, URI, cache key, MIME
     * type and stream keys match what the download wrote, and only downloaded streams are
     * requested from the cache.
     */
    private MediaItem buildDownloadMediaItem() {
        DownloadRequest downloadRequest = findDownloadRequest();
        if (downloadRequest == null) {
            throw new IllegalStateException(
                    "buildDownloadMediaItem(): Could not find download request for download: " + sourceUri.toString());
        }
        MediaItem.Builder builder = new MediaItem.Builder()
                .setMediaId(downloadRequest.id)
                .setUri(downloadRequest.uri)
                .setCustomCacheKey(downloadRequest.customCacheKey)
                .setMimeType(downloadRequest.mimeType)
                .setStreamKeys(downloadRequest.streamKeys);
        // DRM configuration is added only for requests with an offline key set; the request's data
        // bytes are read as JSON holding licenseUrl and drmType.
        if (downloadRequest.keySetId != null) {
            UUID drmUuid = null;
            String drmLicenseUrl = null;
            try {
                JSONObject metadataObject = new JSONObject(new String(downloadRequest.data));
                drmLicenseUrl = metadataObject.optString("licenseUrl");
                drmUuid = Util.getDrmUuid(metadataObject.optString("drmType"));
            } catch (JSONException e) {
                Log.e(TAG, "buildDownloadMediaItem: drm exception", e);
            }
            // An unrecognised drmType also leaves drmUuid null, so the key set is then not
            // attached.
            if (drmUuid != null) {
                builder.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(drmUuid)
                        .setKeySetId(downloadRequest.keySetId)
                        .setLicenseUri(drmLicenseUrl)
                        .build());
            }
        }
        return builder.build();
    }

    private DownloadRequest findDownloadRequest() {
        return new DownloadRepository(DownloadManagerHelper.getDownloadManager(appContext))
                .getRequest(sourceUri.toString().replaceFirst("download://", ""));
    }

    public boolean isLiveStream() {
        // Needs a player as well as a LIVE or NPLTV type, so before prepare() every stream counts
        // as not live.
        return player != null
                && (contentInfo.streamType == StreamType.LIVE || contentInfo.streamType == StreamType.NPLTV);
    }

    /**
     * Returns the player duration in whole seconds, 0 when unknown; NPLTV subtracts timeToLiveSec
     * and the result is clamped at 0. For example 3,600,000 ms with timeToLiveSec 120 gives 3600 -
     * 120 = 3480.
     */
    public long getDurationSeconds() {
        Log.d(TAG, "TvPlayer.getDuration");
        if (player == null) {
            Log.e(TAG, "getPosition(): player == null");
            return 0;
        }

        long durationMs = player.getDuration();
        if (durationMs == C.TIME_UNSET) {
            return 0;
        }
        long duration = (durationMs) / 1000L;
        if (contentInfo.streamType == StreamType.NPLTV) {
            duration -= timeToLiveSec;
        }
        duration = duration > 0 ? duration : 0;
        return duration;
    }

    /**
     * Earliest allowed position in wall-clock seconds: window start plus a 5 s margin for live
     * types, raised to playbackStartMs when that is larger. With firstPeriodUtcMs 1,000,000 on a
     * live stream it yields 1000 + 5 = 1005.
     */
    private long getLiveWindowSeconds() {
        long currentWindowTime = firstPeriodUtcMs / 1000L;
        if (isLiveStream()) {
            currentWindowTime += 5;
        }
        if (playbackStartMs != 0 && playbackStartMs > currentWindowTime) {
            currentWindowTime = playbackStartMs;
        }
        return currentWindowTime;
    }

    private void notifyAudioTrackRemoved(List<? extends Track> audioTracks, int unselectedIndex) {
        // The raw List cast lets the narrower element types fit the dispatcher's parameter type.
        eventDispatcher.notifyAudioTrackRemoved((List) audioTracks, unselectedIndex);
    }

    private void notifySubtitleTrackRemoved(List<? extends Subtitle> subtitleTracks, int unselectedIndex) {
        eventDispatcher.notifySubtitleTrackRemoved((List) subtitleTracks, unselectedIndex);
    }


    private int findSubtitleTrackIndex(List<TrackFormat> subtitleTracks, TrackSupport selectedSubtitleTrack) {
        return findTrackIndex(subtitleTracks, selectedSubtitleTrack == null ? DEFAULT_SELECTION : selectedSubtitleTrack);
    }

    /**
     * Linear scan returning the first entry that TrackSupport.isSameTrack matches; a null track or
     * no match gives -1, which listeners receive as "nothing selected".
     */
    private int findTrackIndex (List<? extends TrackSupport> tracks, TrackSupport track) {
        if (track != null)
            for (int i = 0; i < tracks.size(); i++) {
                if (TrackSupport.isSameTrack(tracks.get(i), track)) {
                    return i;
                }
            }
        return -1;
    }

    /**
     * Scans the selected groups of the requested type in getGroups() order and returns the first
     * selected track with its group and track index plus its support flag; null when none is
     * selected. rendererIndex only serves the -1 check.
     */
    private TrackSupport getSelectedTrack(Tracks tracks, int rendererIndex, int trackType) {
        if (rendererIndex == -1) {
            Log.e(TAG, "getSelectedTrack(): unknown rendererIndex = " + rendererIndex + " provided, track not selected, returning false");
            return null;
        }

        ImmutableList<Tracks.Group> groups = tracks.getGroups();
        for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
            Tracks.Group group = groups.get(groupIndex);
            if (group.getType() == trackType && group.isSelected()) {
                for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                    boolean isCandidate = group.isTrackSelected(trackIndex);
                    boolean trackFlag = group.isTrackSupported(trackIndex);
                    if (isCandidate) {
                        return new TrackSupport(groupIndex, trackIndex, trackFlag);
                    }
                }
            }
        }
        return null;
    }

    private boolean selectAudioTrack(TrackFormatInfo audioTrack) {
        Log.d(TAG, "selectAudioTrack(): " + audioTrack);
        return selectTrack(C.TRACK_TYPE_AUDIO, audioTrack);
    }

    private boolean selectTextTrack(TrackSupport textTrack) {
        Log.d(TAG, "selectTextTrack(): " + textTrack);
        return selectTrack(C.TRACK_TYPE_TEXT, textTrack);
    }

    /**
     * The stored group index must index player.getCurrentTracks().getGroups() as it is now, as the
     * indexes from getSelectedTrack and the track builder do. setOverrideForType replaces any
     * earlier override of the same track type, so one selection per type is kept.
     */
    private boolean selectTrack(int rendererType, TrackSupport trackToSelect) {
        Log.d(TAG, "selectTrack(): rendererType = " + rendererType + ", " + trackToSelect);

        if (player == null) {
            Log.e(TAG, "selectTrack(): player is null, returning false");
            return false;
        }

        // Renderer indexes are looked up again on every call, so a changed renderer mapping is
        // picked up before the type is resolved.
        rendererHelper.findRendererIndexes(player);

        int rendererIndex = rendererHelper.getRendererIndex(rendererType);
        if (rendererIndex == -1) {
            Log.e(TAG, "selectTrack(): unknown rendererType = " + rendererType + " provided, track not selected, returning false");
            return false;
        }

        Tracks tracks = player.getCurrentTracks();
        if (tracks == null) {
            Log.e(TAG, "selectTrack(): tracks is null, returning false");
            return false;
        }

        List<Tracks.Group> tracksList = tracks.getGroups();
        TrackSelectionOverride trackSelectionOverride;
        if (trackToSelect == null) {
            // Without a track only the text renderer can be cleared
            int textRenderer = rendererHelper.getTextRendererIndex();
            Log.d(TAG, "selectTrack(): provided track is null, " +
                    (rendererIndex == textRenderer ? "disabling text renderer" : "returning false"));
            if (rendererIndex == textRenderer) {
                trackSelectionOverride = null;
            } else {
                return false;
            }
        } else {
            int selectedGroupIndex = trackToSelect.getGroupIndex();
            Tracks.Group group = tracksList.get(selectedGroupIndex);
            TrackGroup trackGroup = group.getMediaTrackGroup();

            int trackIndex = trackToSelect.getTrackIndex();

            trackSelectionOverride = new TrackSelectionOverride(trackGroup, trackIndex);
        }
        TrackSelectionParameters.Builder trackSelectionParametersBuilder = player.getTrackSelectionParameters().buildUpon();
        trackSelectionParametersBuilder.setOverrideForType(trackSelectionOverride);
        // The method returns true once the parameters are handed to the player; whether the track
        // really switched shows later in onTracksChanged.
        player.setTrackSelectionParameters(trackSelectionParametersBuilder.build());
        return true;
    }

    /**
     * Toggles the whole track type in the player's parameters; setAudioMuted and the subtitle-off
     * path of selectSubtitle both rely on it.
     */
    private void setRendererDisabled(int rendererType, boolean isDisabled) {
        if (player == null) {
            Log.e(TAG, "setRendererDisabled(): player is null");
            return;
        }

        TrackSelectionParameters.Builder trackSelectionParametersBuilder =
                player.getTrackSelectionParameters().buildUpon();

        trackSelectionParametersBuilder.setTrackTypeDisabled(rendererType, isDisabled);
        player.setTrackSelectionParameters(trackSelectionParametersBuilder.build());
    }

    /**
     * Runs on each ready transition: listeners see buffering end, the retry state resets,
     * liveEdgeMs is set once, and the stored mute state is applied again.
     */
    private void onPlaybackReady() {
        eventDispatcher.notifyBufferingEnded();
        recoveryHandler.reset();

        if (liveEdgeMs == 0) {
            // With firstPeriodUtcMs still 0, liveEdgeMs becomes just the player position in ms.
            liveEdgeMs = firstPeriodUtcMs + player.getCurrentPosition();
        }

        eventDispatcher.notifyPlaybackReady();
        setAudioMuted(isMuted);
    }

    void onPlaybackStateChanged(int state) {
        // STATE_IDLE has no case and sends no notification.
        switch (state) {
            case Player.STATE_BUFFERING: {
                eventDispatcher.notifyBuffering();
                break;
            }
            case Player.STATE_READY: {
                onPlaybackReady();
                break;
            }
            case Player.STATE_ENDED: {
                eventDispatcher.notifyPlaybackEnded();
                break;
            }
        }
    }

    private void pausePlayback() {
        if (player == null) {
            return;
        }
        Log.d(TAG, "pause()");
        player.setPlayWhenReady(false);
    }

    /**
     * For NPLTV, a position earlier than the begin of the getQuality window is first moved to that
     * begin, so resuming never starts before it.
     */
    private void resumePlayback() {
        if (player == null) {
            return;
        }
        Log.d(TAG, "resume()");
        if (contentInfo.streamType == StreamType.NPLTV) {
            PlaybackPosition playbackPosition = getQuality();
            long position = playbackPosition.position;
            if (position != C.TIME_UNSET) {
                long start = playbackPosition.begin;
                if (position < start) {
                    setPosition(start);
                }
            }
        }
        player.setPlayWhenReady(true);
    }

    private boolean handleBehindLiveWindowException() {
        // The position is read before the restart and decides the result: true only when playback
        // had advanced past 0, in which case callers report no error.
        long position = player.getCurrentPosition() / 1000;
        Log.d(TAG, "handleBehindLiveWindowException: position: " + position);
        long offset = 5;
        // Restarts through fadeVolume with position 5, which seekToPosition then treats as a
        // forced seek.
        this.restartPlayback(offset);
        return position > 0;
    }

    /**
     * ExoPlaybackException has its own handler; other PlaybackExceptions are sorted by error code,
     * and each listed category sends one specific error and returns.
     */
    void onPlayerError(PlaybackException error) {
        Log.e(TAG, "onPlayerError: error - " + error.getErrorCodeName() + ": " + error.getMessage());
        if (error instanceof ExoPlaybackException) {
            Log.d(TAG, "onPlayerError: handling ExoPlaybackException");
            handleExoPlaybackException((ExoPlaybackException) error);
        } else {
            int errorCode = error.errorCode;
            // When the behind-live-window restart returns false, execution falls through to the
            // unknown-error notification below after the restart has already started.
            if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                if (handleBehindLiveWindowException()) {
                    return;
                }
            } else if (errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS) {
                Throwable throwable = error.getCause();
                if (throwable instanceof InvalidResponseCodeException) {
                    int httpStatusCode = ((InvalidResponseCodeException) throwable).responseCode;
                    eventDispatcher.notifyError(httpStatusCode == 404
                            ? PlayerError.ERR_MAPPLAYER_SOURCE_NOT_FOUND
                            : PlayerError.ERR_MAPPLAYER_SOURCE_ERROR);
                } else {
                    eventDispatcher.notifyError(PlayerError.ERR_MAPPLAYER_SOURCE_ERROR);
                }
                return;
            } else if (PlaybackUtils.isMalformedSourceErrorCode(errorCode)) {
                eventDispatcher.notifyError(PlayerError.ERR_MAPPLAYER_SOURCE_CORRUPTED);
                return;
            } else if (PlaybackUtils.isDecodingErrorCode(errorCode)) {
                eventDispatcher.notifyError(PlayerError.ERR_MAPPLAYER_DECODING_ERROR);
                return;
            } else if (PlaybackUtils.isUnsupportedFormatErrorCode(errorCode)) {
                eventDispatcher.notifyError(PlayerError.ERR_MAPPLAYER_FORMAT_NOT_SUPPORTED_ERROR);
                return;
            } else if (PlaybackUtils.isDrmErrorCode(errorCode)) {
                // DRM codes send nothing here, leaving the report to the DRM callback path.
                return; // drm err should be handled via drm callback
            }
            eventDispatcher.notifyError(PlayerError.ERR_MAPPLAYER_UNKNOWN_ERROR);
        }
    }

    /**
     * Captures the restart position first: non-LIVE types use getPosition, which for NPLTV is
     * wall-clock-based and is converted back by seekToPosition; LIVE uses 0, which makes
     * fadeVolume skip the seek and play at the live point.
     */
    private void handleExoPlaybackException(ExoPlaybackException exoPlaybackException) {
        long positionOnError;
        if (contentInfo.streamType != StreamType.LIVE) {
            Log.d(TAG, "handleExoPlaybackException: VOD stream - seeking after restart necessary");
            positionOnError = getPosition();
        } else {
            Log.d(TAG, "handleExoPlaybackException: live stream - seeking after restart is not required");
            positionOnError = 0;
        }
        switch (exoPlaybackException.type) {
            case ExoPlaybackException.TYPE_RENDERER:
                PlayerError rendererError = PlayerError.ERR_MAPPLAYER_UNKNOWN_ERROR;
                Throwable rendererThrowable = exoPlaybackException.getRendererException();
                Log.d(TAG, "handleExoPlaybackException: renderer error - " +
                        rendererThrowable.getClass() + ", " + rendererThrowable.getMessage());
                // Insufficient output protection schedules a retry, but the unknown error below is
                // still sent unless the throwable is also classed as DRM.
                if (rendererThrowable instanceof MediaCodec.CryptoException) {
                    int errorCode = ((MediaCodec.CryptoException) rendererThrowable).getErrorCode();
                    Log.d(TAG, "handleExoPlaybackException: CryptoException.errorCode: " + errorCode);
                    if (errorCode == MediaCodec.CryptoException.ERROR_INSUFFICIENT_OUTPUT_PROTECTION) {
                        recoveryHandler.scheduleRetry(this, positionOnError);
                    }
                }
                // DRM failures are recognised by DrmSessionException or by an
                // IllegalStateException whose message contains "drm" in any case; these return
                // without a notification.
                if (rendererThrowable instanceof DrmSession.DrmSessionException ||
                        (rendererThrowable instanceof IllegalStateException && rendererThrowable.getMessage() != null &&
                                rendererThrowable.getMessage().toLowerCase().contains("drm"))) {
                    return; // drm err should be handled via drm callback
                }
                eventDispatcher.notifyError(rendererError);
                break;
            case ExoPlaybackException.TYPE_SOURCE:
                Log.d(TAG, "handleExoPlaybackException: source error - " +
                        exoPlaybackException.getSourceException().getClass() + ", " + exoPlaybackException.getSourceException().getMessage());
                // The source branch sorts by getCause(): behind-live-window restarts, HTTP status
                // and parser errors send a mapped error and return, and any other cause both
                // schedules a retry and sends the unknown error.
                Throwable throwable = exoPlaybackException.getCause();
                PlayerError sourceError = PlayerError.ERR_MAPPLAYER_UNKNOWN_ERROR;
                if (throwable instanceof BehindLiveWindowException) {
                    if (handleBehindLiveWindowException()) {
                        return;
                    }
                    eventDispatcher.notifyError(sourceError);
                    return;
                } else if (throwable instanceof InvalidResponseCodeException) {
                    int httpStatusCode = ((InvalidResponseCodeException)throwable).responseCode;
                    sourceError = (httpStatusCode == 404)
                            ? PlayerError.ERR_MAPPLAYER_SOURCE_NOT_FOUND
                            : PlayerError.ERR_MAPPLAYER_SOURCE_ERROR;
                    eventDispatcher.notifyError(sourceError);
                    return;
                } else if (throwable instanceof ParserException) {
                    sourceError = PlayerError.ERR_MAPPLAYER_SOURCE_CORRUPTED;
                    eventDispatcher.notifyError(sourceError);
                    return;
                }
                Log.d(TAG, "handleExoPlaybackException: restarting playback on source error");
                recoveryHandler.scheduleRetry(this, positionOnError);
                eventDispatcher.notifyError(sourceError);
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                Log.d(TAG, "handleExoPlaybackException: unexpected error - " +
                        exoPlaybackException.getUnexpectedException().getClass() + ", " + exoPlaybackException.getUnexpectedException().getMessage());
                eventDispatcher.notifyError(PlayerError.ERR_MAPPLAYER_UNKNOWN_ERROR);
                break;
            default:
                Log.e(TAG, "handleExoPlaybackException: unsupported error type = " + exoPlaybackException.type);
                eventDispatcher.notifyError(PlayerError.ERR_MAPPLAYER_UNKNOWN_ERROR);
                break;
        }
    }

    /**
     * Restarts through the full start sequence at the given position with the current
     * playbackRate, so a paused player stays paused after the restart.
     */
    void restartPlayback(long positionOnError) {
        fadeVolume(playbackRate, positionOnError);
    }

    void onRenderedFirstFrame() {
        Log.d(TAG, "onRenderedFirstFrame()");
    }

    void onVideoEnabled() {
        Log.d(TAG, "onVideoEnabled()");
    }

    void onVideoSizeChanged(int width, int height) {
        Log.d(TAG, "onVideoSizeChanged(): w/h = " + width + "/" + height);
        // A size change re-lays out the NativePlayerView parent so that the surface and
        // displayRect follow the new video size.
        if (playerView != null && playerView.getParent() instanceof NativePlayerView) {
            // Refresh view after setting size
            ((NativePlayerView) playerView.getParent()).scheduleLayout();
        }
    }

    // MediaSourceEventListener

    public void onLoadStarted(AnalyticsListener.EventTime eventTime, long elapsedMS) {
        // Every load start, manifest or segment, sends a buffering-started notification.
        eventDispatcher.notifyBufferingStarted();
    }

    /**
     * Stall detector: media loads stamp segmentLoadTime, and a manifest load that finds the player
     * buffering with playWhenReady set while no segment has completed for at least 15,000 ms
     * restarts playback. For example a segment at 100,000 ms and a manifest at 116,000 ms gives
     * 16,000 and a restart.
     */
    void onLoadCompleted(MediaLoadData mediaLoad) {
        long positionOnError = 0;

        // Any completed load ends a run of 404 errors, so onLoadError starts counting again from
        // its next 404.
        loadErrorStart = 0;
        if (mediaLoad.dataType == C.DATA_TYPE_MEDIA) {
            segmentLoadTime = System.currentTimeMillis();

            // Media time covered by the segment, clamped at 0 when end precedes start.
            loadDurationMs = mediaLoad.mediaEndTimeMs - mediaLoad.mediaStartTimeMs;
            if (loadDurationMs < 0) {
                loadDurationMs = 0;
            }
        }

        if (mediaLoad.dataType == C.DATA_TYPE_MANIFEST) {
            long positionTime = System.currentTimeMillis();
            if (segmentLoadTime == 0) {
                Log.d(TAG, "onLoadCompleted(): no media segment has been loaded yet since channel zap - ignoring");
            } else if (player == null || player.getPlaybackState() != Player.STATE_BUFFERING) {
                Log.d(TAG, "onLoadCompleted(): no new media segment is being downloaded, but player is not in buffering state - ignoring");
            } else if (!player.getPlayWhenReady()) {
                Log.d(TAG, "onLoadCompleted(): player paused: " + !player.getPlayWhenReady());    
            } else if (positionTime < segmentLoadTime) {
                Log.d(TAG, "onLoadCompleted(): unexpected - current time earlier than timestamp of completed loading last media segment - ignoring");
            } else if (positionTime - segmentLoadTime < 15000) {
                Log.d(TAG, "onLoadCompleted(): too early (" + (positionTime - segmentLoadTime) + " ms) since the last media segment was loaded - ignoring");
            } else {
                if (contentInfo.streamType != StreamType.LIVE) {
                    Log.d(TAG, "onLoadCompleted(): VOD stream - seeking after restart necessary");
                    positionOnError = getPosition();
                } else {
                    Log.d(TAG, "onLoadCompleted(): live stream - seeking after restart is not required");
                }
                // No restart within 1000 ms after a seek; for NPLTV, getPosition returns
                // C.TIME_UNSET before the first timeline, and that also skips the restart.
                if (positionOnError != C.TIME_UNSET && (System.currentTimeMillis() - lastSeekTime) > 1000) {
                    Log.e(TAG, "onLoadCompleted(): restarting playback as player isn't downloading media segments anymore and we are not skipping");
                    restartPlayback(positionOnError);
                    return;
                } else {
                    Log.d(TAG, "onLoadCompleted(): positionOnError == C.TIME_UNSET");
                    return;
                }
            }
        }
    }

    /**
     * Counts only HTTP 404 failures whose cause is InvalidResponseCodeException. The first one
     * stamps loadErrorStart, and a later 404 more than 45,000 ms after it stops playback and
     * reports source-not-found. For example 404s at 0 s and 30 s do nothing, and one at 46 s ends
     * playback.
     */
    public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriod, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        if (player == null) {
            return;
        }
        if (loadEventInfo.dataSpec == null) {
            Log.e(TAG, "onLoadError(): dataSpec is null");
            return;
        }
        Throwable throwable = error.getCause();
        if (!(throwable instanceof InvalidResponseCodeException)) {
            Log.w(TAG, "onLoadError(): not http error, ignore " + error.toString());
            return;
        }
        int httpStatusCode = ((InvalidResponseCodeException) throwable).responseCode;
        if (httpStatusCode != 404) {
            Log.w(TAG, "onLoadError(): not HTTP_NOT_FOUND error, ignore " + error.toString());
            return;
        }
        if (loadErrorStart == 0) {
            loadErrorStart = System.currentTimeMillis();
        } else if ((System.currentTimeMillis() - loadErrorStart) > 45000){
            this.stopPlayback();
            eventDispatcher.notifyError(PlayerError.ERR_MAPPLAYER_SOURCE_NOT_FOUND);
        }
    }

    void onBitrateChanged(int bitrate) {
        Log.d(TAG, "onBitrateChanged: " + bitrate);
        eventDispatcher.notifyBitrateChanged(bitrate);
    }

    // Player.Listener

    void onTimelineChanged(Timeline timeline) {
        if (player == null) {
            return;
        }
        Object manifest = player.getCurrentManifest();

        // Only the first window is used for the whole timeline
        Timeline.Window window = new Timeline.Window();
        if (timeline.getWindowCount() > 0) {
            window = timeline.getWindow(0, window);
        }

        // For one specific DrmType, the default key id of the current DASH period is stored in
        // contentInfo under "keyId".
        if (contentInfo.drm == DrmType.HBO && mediaSource instanceof DashMediaSource && manifest != null) {
            String keyId = DashManifestUtils.extractFirstDefaultKeyId((DashManifest) manifest, player.getCurrentPeriodIndex());
            contentInfo.putString("keyId", keyId);
        }

        if (mediaSource instanceof HlsMediaSource && manifest != null) {
            HlsManifest hlsManifest = (HlsManifest) manifest;
            // HLS sets the window start only when the playlist has program date-times and the
            // window start is positive; otherwise the previous value stays.
            if (hlsManifest.mediaPlaylist.hasProgramDateTime && window.windowStartTimeMs > 0) {
                firstPeriodUtcMs = window.windowStartTimeMs;
                Log.d(TAG, "onTimelineChanged: HLS positionInFirstPeriodInUTCTime: " + firstPeriodUtcMs);
            }
        } else if (mediaSource instanceof DashMediaSource && manifest != null) {
            // A window start of 0 leaves all DASH state untouched; C.TIME_UNSET is stored as 0,
            // meaning unknown.
            if (window.windowStartTimeMs != 0) {
                firstPeriodUtcMs = (window.windowStartTimeMs == C.TIME_UNSET)
                        ? 0 : window.windowStartTimeMs;

                DashManifest dashManifest = (DashManifest)manifest;

                if (isDynamicManifest == null) { // This is first emission
                    isDynamicManifest = dashManifest.dynamic;
                } else if (dashManifest.dynamic == false && isDynamicManifest == true) {
                    isDynamicManifest = false;
                    // recalculate position based on DVR playlist start
                    long relative = player.getCurrentPosition() - playlistStart;
                    if (relative < 0) {
                        Log.d(TAG, "onTimelineChanged: DASH dynamic->static transition, current position is not relative");
                        relative = player.getCurrentPosition();
                    }
                    Log.d(TAG, "onTimelineChanged: DASH dynamic->static transition, recalculating current position: " + player.getCurrentPosition() + " -> " + relative + " playlistStart: " + playlistStart);
                    player.seekTo(relative);
                } else {
                    // remember the playlist start
                    playlistStart = firstPeriodUtcMs;
                }

                Log.d(TAG, "onTimelineChanged: DASH positionInFirstPeriodInUTCTime: " + firstPeriodUtcMs);
            }
        }

        // Without a known window start, a LIVE stream measures its lag as duration minus position,
        // for example (60,000 - 50,000) / 1000 = 10 s.
        if (firstPeriodUtcMs == 0 && contentInfo.streamType == StreamType.LIVE) {
            timeToLiveSec = (player.getDuration() - player.getCurrentPosition()) / 1000L;
            Log.d(TAG, "onTimelineChanged: timeToLive: " + timeToLiveSec);
        }

        timelineReady = true;

        // This block only writes the window boundaries and positions to the log.
        if (firstPeriodUtcMs > 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String startTime = dateFormat.format(new Date(firstPeriodUtcMs));
            String endTime = dateFormat.format(new Date(firstPeriodUtcMs + player.getDuration()));
            String newPositionTime = dateFormat.format(new Date(window.getPositionInFirstPeriodMs()));
            long position = player.getCurrentPosition() / 1000L;
            long duration = player.getDuration() / 1000L;
            int buffered = player.getBufferedPercentage();
            long bufferedPosition = player.getBufferedPosition() / 1000L;

            Log.d(TAG, "onTimelineChanged: playlist boundaries: " + startTime + " - " + endTime + ", position: " + position + "/" + bufferedPosition + "/" + duration + " " + buffered + "% buffered. Test: getPositionInFirstPeriodMs(): " + newPositionTime);
        }
    }

    /**
     * Runs after each track change: rebuilds the lists when the groups changed, then reports the
     * selected audio and subtitle indexes, the video tracks and any change of
     * hasEmbeddedOnlySubtitles. The locals selectedAudioTrack and selectedSubtitleTrack are the
     * selections the player actually made; the fields of the same name are the pending requests.
     */
    void onTracksChanged(Tracks tracks) {
        if (player == null) {
            return;
        }
        MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (trackInfo == null) {
            return;
        }

        ImmutableList<Tracks.Group> trackGroups = tracks.getGroups();
        boolean previousHasUnknownTracks = trackLists.hasEmbeddedOnlySubtitles;
        // A rebuild drops pending selections, because their group and track indexes refer to the
        // old lists.
        if (!trackGroups.equals(lastTrackGroups)) {
            // track list has changed.. rebuild it
            lastTrackGroups = trackGroups;
            selectedAudioTrack = null;
            selectedSubtitleTrack = null;
            buildTrackList(tracks);
        }

        List<TrackFormatInfo> audioTracks = trackLists.audioTracks;
        List<TrackFormat> subtitleTracks = trackLists.subtitleTracks;
        List videoTracks = trackLists.videoTracks;

        int txtRenderer = rendererHelper.getTextRendererIndex();
        int audioRenderer = rendererHelper.getAudioRendererIndex();

        TrackSupport selectedAudioTrack = getSelectedTrack(tracks, audioRenderer, C.TRACK_TYPE_AUDIO);
        TrackSupport selectedSubtitleTrack = getSelectedTrack(tracks, txtRenderer, C.TRACK_TYPE_TEXT);

        // A pending request counts as applied only when it is new compared with the last reported
        // track and the player's actual selection is the same track.
        boolean isAudioLanguageSelected = this.selectedAudioTrack != null && this.selectedAudioTrack != lastAudioTrack && TrackSupport.isSameTrack(selectedAudioTrack, this.selectedAudioTrack);
        boolean isSubtitleLanguageSelected = this.selectedSubtitleTrack != null && this.selectedSubtitleTrack != lastSubtitleTrack && TrackSupport.isSameTrack(selectedSubtitleTrack, this.selectedSubtitleTrack);

        Log.d(TAG, "selectedAudioTrack: " + selectedAudioTrack);
        Log.d(TAG, "selectedSubtitleTrack: " + selectedSubtitleTrack);

        if (isAudioLanguageSelected || isSubtitleLanguageSelected) {
            // select language which has just been selected
            if (isAudioLanguageSelected) {
                // An applied request is reported by its own index, then becomes the last reported
                // track and is cleared.
                int index = audioTracks.indexOf(this.selectedAudioTrack);

                notifyAudioTrackRemoved(audioTracks, index);
                lastAudioTrack = this.selectedAudioTrack;
                this.selectedAudioTrack = null;
            }
            if (isSubtitleLanguageSelected) {
                int index = this.selectedSubtitleTrack == null ?
                        findSubtitleTrackIndex(subtitleTracks, selectedSubtitleTrack) :
                        subtitleTracks.indexOf(this.selectedSubtitleTrack);

                notifySubtitleTrackRemoved(subtitleTracks, index);
                lastSubtitleTrack = this.selectedSubtitleTrack;
                this.selectedSubtitleTrack = null;
            }
        } else {

            // Without an applied request, the player's own choice is reported, with -1 when it is
            // not in the list, and remembered as the last reported track.
            int index = findTrackIndex(audioTracks, selectedAudioTrack);
            lastAudioTrack = index >= 0 ? audioTracks.get(index) : null;
            notifyAudioTrackRemoved(audioTracks, index);

            index = findSubtitleTrackIndex(subtitleTracks, selectedSubtitleTrack);
            lastSubtitleTrack = index >= 0 ? subtitleTracks.get(index) : null;
            notifySubtitleTrackRemoved(subtitleTracks, index);
        }

        // Video tracks are reported on every call, whether or not anything changed.
        eventDispatcher.notifyVideoTracksChanged(videoTracks, trackHolder.getSelectedIndex());

        boolean hasUnknownTracks = trackLists.hasEmbeddedOnlySubtitles;
        // The renderer notification goes out only when hasEmbeddedOnlySubtitles changed across
        // this call.
        if (previousHasUnknownTracks != hasUnknownTracks) {
            eventDispatcher.notifyUnknownRendererChanged(hasUnknownTracks);
        }
    }

    @Override
    public boolean selectTrack(Track track) {
        Log.d(TAG, "setAudioTrack(): track = " + track);
        if (!rendererHelper.isInitialized()) {
            Log.e(TAG, "setAudioTrack: renderers not found");
            return false;
        }

        if (!(track instanceof TrackFormatInfo)) {
            Log.e(TAG, "setAudioTrack(): Incorrect type of track");
            return false;
        }

        if (track.equals(selectedAudioTrack)) {
            Log.d(TAG, "setAudioTrack(): selected track = " + track + " is the current track -> audio track unchanged");
            return false;
        }

        Log.d(TAG, "setAudioTrack(): Setting track: " + track);
        selectedAudioTrack = (TrackFormatInfo) track;
        return selectAudioTrack(selectedAudioTrack);
    }

    @Override
    public void load(String uri, StreamType streamType) {
        sourceUri = Uri.parse(uri);
        isDownload = PlaybackUtils.isDownloadUri(uri);

        displayUri = sourceUri;
        contentInfo.url = uri;
        contentInfo.streamType = streamType;
        Log.d(TAG, "setSource(): URL = " + uri);
    }

    @Override
    public List<Track> getTracks() {
        // The raw List cast exposes the audio list as List<Track>, the same list object rather
        // than a copy.
        return (List)trackLists.audioTracks;
    }

    @Override
    public List<Subtitle> getSubtitles() {
        return (List<Subtitle>)(List<?>) trackLists.subtitleTracks;
    }

    @Override
    public void setMaxBitrate(Integer height) {
        if (height > 0) {
            trackSelector.setParameters(trackSelector
                    .buildUponParameters()
                    .setMaxVideoSize(Integer.MAX_VALUE, height)
                    .build()
            );
        } else {
            trackSelector.setParameters(trackSelector.buildUponParameters().clearVideoSizeConstraints().build());
        }
    }
    
    /**
     * Renderer indexes are reset and found again before the lists are built, since the builder
     * maps tracks through them.
     */
    private void buildTrackList(Tracks tracks) {
        Log.d(TAG, "buildTrackList()");

        rendererHelper.reset();
        rendererHelper.findRendererIndexes(player);

        trackLists = trackListBuilder.buildTracks(tracks);
        trackHolder.setItems(trackLists.videoTracks);
        Log.d(TAG, "buildTrackLists(): " + trackLists);
    }

    @Override
    public PlaybackPosition getQuality() {
        if (player == null) {
            Log.e(TAG, "getPosition: this.player == null");
            return new PlaybackPosition(0);
        }

        long currentSeconds = getPosition();
        long duration = getDurationSeconds();
        long firstWindow = 0;
        long lastWindow = duration;

        switch (contentInfo.streamType) {
            case NPLTV:
                firstWindow = getLiveWindowSeconds();
                lastWindow = System.currentTimeMillis()/1000 - timeToLiveSec;
                break;
            case LIVE:
                firstWindow = firstPeriodUtcMs == 0 ? currentSeconds : getLiveWindowSeconds();
                lastWindow = currentSeconds;
                break;
            default:
                break;
        }

        return new PlaybackPosition(firstWindow, currentSeconds, lastWindow);
    }

    @Override
    public void setErrorCallback(PlayerError error) {
        Log.e(TAG, "handlePlaybackError: " + error);
        eventDispatcher.notifyError(error);

        // Stop the playback on fatal errors
        if (error.isFatal()) {
            this.stopPlayback();
        }
    }

    @Override
    public void setVideoViews(NativePlayerView oldPlayer, NativePlayerView newPlayer) {
        if (newPlayer == null) {
            Log.e(TAG, "swapPlayerViews: cannot swap views");
            return;
        }

        ViewGroup currentPlayer = (NativePlayerView) playerView.getParent();

        if (currentPlayer != null) {
            Log.d(TAG, "swapPlayerViews: removing playerView from oldPlayerView");
            currentPlayer.removeView(playerView);
        }
        Log.d(TAG, "swapPlayerViews: adding playerView to newPlayerView");
        newPlayer.addView(playerView);

        if (overlayView != null) {
            if (currentPlayer != null) {
                currentPlayer.removeView(overlayView);
            }
            newPlayer.addView(overlayView);
        }
        // Refresh the new container layout
        newPlayer.scheduleLayout();
    }

    @Override
    public void setDrmHandler(DrmInterceptor drmInterceptor) {
        this.drmInterceptor = drmInterceptor;
    }

    @Override
    public long getPosition() {
        if (player == null) {
            Log.e(TAG, "getPosition: this.player == null");
            return 0;
        }
        return !isLiveStream() ? player.getCurrentPosition() / 1000L : getLivePosition();
    }

    /**
     * With a known window start the result is (firstPeriodUtcMs + player position) / 1000, for
     * example (2,000,000 + 30,000) / 1000 = 2030; otherwise it is the current wall-clock second
     * minus timeToLiveSec.
     */
    private long getLivePosition() {
        if (!timelineReady) {
            return C.TIME_UNSET;
        }
        if (firstPeriodUtcMs > 0 && player != null) {
            return (firstPeriodUtcMs + player.getCurrentPosition()) / 1000;
        }

        return System.currentTimeMillis() / 1000 - timeToLiveSec;
    }

    @Override
    public long getDuration() {
        if (player == null) {
            Log.e(TAG, "getBufferedPosition: this.player == null");
            return 0;
        }
        return player.getBufferedPosition() / 1000L;
    }

    @Override
    public Thumbnail getThumbnail(long position) {
        if (this.player != null && trackLists.hasEmbeddedOnlySubtitles) {
            Object manifest = this.player.getCurrentManifest();
            if (manifest instanceof DashManifest) {
                DashManifest dashManifest = (DashManifest) manifest;
                long bitrateEstimate = bandwidthMeter.getBitrateEstimate();
                Log.d(TAG, "getThumbnail: bitrateEstimate: " + bitrateEstimate);
                // The seconds position becomes ms, and a dynamic manifest played as non-live is
                // shifted by the window start, so it is looked up on the manifest's time axis.
                long positionInManifest = position * 1000;
                if (dashManifest.dynamic && !this.isLiveStream()) {
                    positionInManifest += this.firstPeriodUtcMs;
                }
                // The bitrate estimate is passed so that the helper can choose among thumbnail
                // representations.
                return DashManifestUtils.extractThumbnail(dashManifest, positionInManifest, bitrateEstimate);
            }
        }
        return null;
    }

    @Override
    public void setPosition(long position) {
        seekToPosition(position, false);
    }

    /**
     * Takes seconds: wall-clock-based for live types, player-relative otherwise. Live positions
     * are clamped to the window start, converted to relative seconds and checked against the
     * seconds from window start to now minus timeToLiveSec. With force set, the unknown-duration
     * and unknown-window-start checks are skipped.
     */
    private void seekToPosition(long position, boolean force) {
        Log.d(TAG, "NitroxExoPlayer.setPosition() position=" + position + "/" + (player == null ? 0 : player.getDuration() / 1000L));
        if (player != null) {
            long duration = player.getDuration();
            if (!force && (player.getPlaybackState() != Player.STATE_IDLE && duration == C.TIME_UNSET)) {
                Log.d(TAG, "NitroxExoPlayer.setPosition() duration is not set, ignore");
                return;
            }

            duration /= 1000;
            boolean beginningOfStream = false;
            long currentWindowTime = getLiveWindowSeconds();
            if (position > 0 && isLiveStream()) {
                if (!force && firstPeriodUtcMs == 0) {
                    Log.e(TAG, "setPosition: positionInFirstPeriodInUTCTime is 0, abort skip");
                    return;
                }

                // Example with the window start at 1000 s on a live stream: currentWindowTime is
                // 1005, so a request for 1002 becomes 1005, is marked as beginning of stream and
                // converts to relative 5.
                if (position < currentWindowTime) {
                    beginningOfStream = true;
                    position = currentWindowTime;
                }
                // A position of 0 skips this conversion and seeks to the start of the window.
                position -= firstPeriodUtcMs / 1000;                                  // Create relative position
                duration = (System.currentTimeMillis() - firstPeriodUtcMs) / 1000L - timeToLiveSec; // as duration relative to maximum currently loaded time
            }

            // A position at or past a positive duration sends playback-ended and seeks to the end;
            // a negative one, or a clamped one, sends beginning-of-stream and seeks to 0, or for
            // NPLTV to the window start's relative offset.
            if (duration > 0 && position >= duration) {
                Log.d(TAG, "NitroxExoPlayer.setPosition() position greater than duration (" + duration + "), go to the end of stream");
                eventDispatcher.notifyPlaybackEnded();
                position = duration;
            } else if (position < 0 || beginningOfStream) {
                Log.d(TAG, "NitroxExoPlayer.setPosition() position less than 0, notify about BOS");
                position = contentInfo.streamType == StreamType.NPLTV ? Math.max(currentWindowTime - firstPeriodUtcMs / 1000, 0) : 0;
                eventDispatcher.notifyBeginningOfStream();
            }

            // Stamping the seek time keeps onLoadCompleted from treating the rebuffering after
            // this seek as a stall.
            lastSeekTime = System.currentTimeMillis();
            player.seekTo(position * 1000);
        } else {
            Log.e(TAG, "setPosition(): player == null");
        }
    }

    @Override
    public boolean selectSubtitle(Subtitle subtitle) {
        Log.d(TAG, "setSubtitleTrack(): track = " + subtitle);
        if (!rendererHelper.isInitialized()) {
            Log.e(TAG, "setSubtitleTrack: renderers not found");
            return false;
        }

        if (subtitle == null) {
            // null -> disable subtitles
            Log.d(TAG, "setSubtitleTrack(): disabling subtitles");
            MappedTrackInfo trackInfo = this.trackSelector.getCurrentMappedTrackInfo();
            if (trackInfo == null) {
                Log.e(TAG, "setSubtitleTrack(): mappedTrackInfo is null -> subtitle track unchanged");
                return false;
            }
            setRendererDisabled(C.TRACK_TYPE_TEXT, true);
            selectedSubtitleTrack = null;
            return true;
        }

        if (!(subtitle instanceof TrackFormat)) {
            Log.e(TAG, "setSubtitleTrack(): Incorrect type of track");
            return false;
        }

        if (subtitle.equals(this.selectedSubtitleTrack)) {
            Log.d(TAG, "setSubtitleTrack(): selected track = " + subtitle + " is the current track -> subtitle track unchanged");
            return false;
        }

        if (player == null) {
            Log.e(TAG, "setSubtitleTrack(): player is null, returning false");
            return false;
        }

        // special case - application wants to select a new track, and text renderer is
        // disabled => reenable it
        TrackSelectionParameters trackSelectionParameters = player.getTrackSelectionParameters()
                .buildUpon()
                .build();
        // Selecting while the text type is disabled would have no effect, so the type is enabled
        // again first.
        if (trackSelectionParameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT)) {
            setRendererDisabled(C.TRACK_TYPE_TEXT, false);
        }

        selectedSubtitleTrack = (TrackFormat) subtitle;
        Log.d(TAG, "Setting track: " + subtitle);
        return selectTextTrack(selectedSubtitleTrack);
    }

    @Override
    public void setVolume(Float speed) {
        Log.d(TAG, "NitroxExoPlayer.setSpeed(): speed=" + speed);

        if (player == null) {
            Log.e(TAG, "setSpeed(): player == null");
            return;
        }

        playbackRate = speed;

        if (speed == 0f) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    // UI events

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        updateDisplayRect();
    }

    /**
     * Centres the surface's drawing rect inside playerView's measured size; for example a 1920x800
     * surface in a 1920x1080 view gets a top offset of 140 and becomes (0, 140, 1920, 940).
     */
    private void updateDisplayRect() {
        Rect videoRect = new Rect();
        this.playerView.getVideoSurfaceView().getDrawingRect(videoRect);
        
        int topOffset = (this.playerView.getMeasuredHeight() - videoRect.height()) / 2;
        int leftOffset = (this.playerView.getMeasuredWidth() - videoRect.width()) / 2;

        videoRect.top += topOffset;
        videoRect.left += leftOffset;
        videoRect.bottom += topOffset;
        videoRect.right += leftOffset;

        Log.d(TAG, "updateDisplayRect: " + videoRect);

        this.displayRect = videoRect;
    }

    @Override
    public void setVideoRect(Rect rect) {
        Log.d(TAG, "CALL rect (" + rect.left + ", " + rect.top + ", " + rect.right + ", " + rect.bottom + ")");

        if (playerView != null && playerView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();

            // clear margins, set to full screen/size (will change after view refresh)
            if (rect.right == 1280 && rect.bottom == 720) {
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.topMargin = rect.top;
                layoutParams.leftMargin = rect.left;
                layoutParams.height = rect.bottom;
                layoutParams.width = rect.right;
            }

            Log.d(TAG, "Scheduling task to UI thread from setRect()");
            Log.d(TAG, "Executing task on UI thread from setRect()");
            playerView.setLayoutParams(layoutParams);
            playerView.requestLayout();
            // The given rect is stored directly; the next layout change replaces it with the
            // measured one through updateDisplayRect.
            displayRect = rect;
        } else {
            Log.e(TAG, "Layer NOT found");
        }
    }

    @Override
    public void setAudioMuted(boolean muted) {
        Log.d(TAG, "setAudioMuted: " + muted);
        this.isMuted = muted;
        setRendererDisabled(C.TRACK_TYPE_AUDIO, muted);
    }

    // ExoPlayer config

    @Override
    public void prepare() {
        // The allocator hands out 64 KiB blocks and trims on reset; a target of -1 lets the
        // control derive the byte target from the selected tracks, and with time prioritised the
        // duration thresholds win over the byte limit.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
            .setAllocator(new DefaultAllocator(true, 64 * 1024))
            .setBufferDurationsMs(
                20 * 1000, // minBufferMs - The default minimum duration of media that the player will attempt to ensure is buffered at all times, in milliseconds.
                30 * 1000, // maxBufferMs - The default maximum duration of media that the player will attempt to buffer, in milliseconds.
                2500, // bufferForPlaybackMs - The default duration of media that must be buffered for playback to start or resume following a user action such as a seek, in milliseconds.
                5000 // bufferForPlaybackAfterRebufferMs - The default duration of media that must be buffered for playback to resume after a rebuffer, in milliseconds. A rebuffer is defined to be caused by buffer depletion rather than a user action.
            )
            .setTargetBufferBytes(-1)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build();
        this.mainHandler = new Handler(Looper.getMainLooper());

        // The player shares the constructor's trackSelector and bandwidthMeter, so the height cap
        // and the seeded bitrate estimate apply to it.
        this.player = new ExoPlayer
                .Builder(appContext, new DefaultRenderersFactory(appContext), new DefaultMediaSourceFactory(appContext), 
                    trackSelector, 
                    loadControl, 
                    bandwidthMeter, 
                    new DefaultAnalyticsCollector(Clock.DEFAULT))
                .build();

        // The same two listener objects are registered as Player and analytics listeners here, and
        // fadeVolume adds them to the source multiplexer.
        eventListener = new ForwardingPlayerListener(this);

        this.player.addListener(eventListener);
        this.player.addListener(bitrateListener);
      
        this.player.addAnalyticsListener(eventListener);
        this.player.addAnalyticsListener(bitrateListener);

        if (playerView != null) {
            this.playerView.setPlayer(this.player);
        }

        // The debug overlay controller is created once, only when the constructor found the debug
        // text view.
        if (overlayText != null && overlayController == null) {
            overlayController = new DebugTextView(this.player, overlayText);
            overlayController.start();
        }

        // Add analytics provider (if exists)
        Object valnora = contentInfo.getOptions().getObject("valnora");
        if (valnora != null) {
            analytics.initializePlayer(reactContext, player, bandwidthMeter, (ContentOptions)valnora, contentInfo);
        }
    }

    @Override
    public void removeListener(PlayerListener handler) {
        eventDispatcher.removeListener(handler);
    }

    /**
     * Saves the bandwidth estimate into the static lastBitrate before stopping, so the next
     * instance starts from the measured rate.
     */
    public void stopPlayback() {
        Log.d(TAG, "NitroxExoPlayer.stop()");
        if (player != null) {
            lastBitrate = bandwidthMeter.getBitrateEstimate();
            Log.d(TAG, "stop: lastBitrate: " + lastBitrate);
            player.stop();
        } else {
            Log.e(TAG, "stop(): player == null");
        }
    }

    @Override
    public void release() {
        Log.d(TAG, "NitroxExoPlayer.release()");
        if (player != null) {
            this.stopPlayback();

            analytics.release();

            if (overlayController != null) {
                overlayController.release();
                overlayController = null;
            }

            player.stop();

            // Release player listeners
            player.removeListener(eventListener);
            player.removeListener(bitrateListener);
            player.removeAnalyticsListener(eventListener);
            player.removeAnalyticsListener(bitrateListener);
            
            player.release();
            player = null;

            playerView.removeOnLayoutChangeListener(this);
            ViewGroup view = (NativePlayerView)playerView.getParent();
            view.removeView(playerView);
            if (overlayView != null) {
                view.removeView(overlayView);
            }
            // Clearing the multiplexer stops any source event still queued on the main handler
            // from reaching the released listeners.
            listenerMultiplexer.clear();

            clearView();
            eventDispatcher.onStop();
            eventDispatcher.release();
        } else {
            Log.e(TAG, "release(): player == null");
        }
    }

    @Override
    public void start() {
        fadeVolume(1f, 0L);
    }

    @Override
    public void fadeVolume(float rate, long position) {
        Log.d(TAG, "NitroxExoPlayer.start() rate: " + rate + ", position: " + position);

        listenerMultiplexer.clear();
        listenerMultiplexer.addListener(eventListener);
        listenerMultiplexer.addListener(bitrateListener);
        
        if (player == null) {
            Log.e(TAG, "start(): player == null");
            eventDispatcher.notifyError(PlayerError.ERR_MAPPLAYER_PLAYER_NOT_FOUND);
            return;
        }
        // A missing URI is a caller error that throws, while a missing player only sends an error
        // notification.
        if (sourceUri == null) {
            throw new IllegalStateException("start(): Source URI has not been set or is invalid");
        }
        playbackRate = rate;
        // Clearing the load timers keeps the stall and 404 detectors from acting on timings of the
        // previous source.
        loadDurationMs = 0;
        segmentLoadTime = 0;
        loadErrorStart = 0;
        stopPlayback();

        if (player == null) {
            Log.e(TAG, "start: player released meantime, abort starting playback");
            eventDispatcher.notifyError(PlayerError.ERR_MAPPLAYER_PLAY_FAILED);
            return;
        }

        DataSource.Factory dataSourceFactory = this.dataSourceFactory;
        // This local shadows the field; for downloads it becomes the request URI, while the field
        // still holds the download URI for the type check and messages.
        Uri sourceUri = this.displayUri;
        if (isDownload) {
            DownloadRequest request = findDownloadRequest();
            if (request == null) {
                throw new IllegalStateException("start(): Could not find download request for download: " + this.sourceUri.toString());
            }
            // An expired offline license ends the start with an error before any source is built.
            if (isOfflineLicenseExpired(request)) {
                Log.e(TAG, "start: offline license expired");
                eventDispatcher.notifyError(PlayerError.ERR_MAPPLAYER_OFFLINE_LICENSE_EXPIRED);
                return;
            }
            sourceUri = request.uri;
            dataSourceFactory = createCacheDataSourceFactory();
        }
        
        // The playback type is chosen from both the original and the effective URI, since a
        // download URI alone does not show the format.
        mediaSource = buildMediaSource(buildMediaSourceFactory(
                PlaybackUtils.determinePlaybackType(this.sourceUri, sourceUri), dataSourceFactory));

        player.setPlayWhenReady(true);
        player.setMediaSource(mediaSource);
        player.prepare();

        // LIVE at position 0 skips the seek so that playback stays at the live point; every other
        // case is a forced seek, even to 0.
        if (position != 0 || this.contentInfo.streamType != StreamType.LIVE) {
            seekToPosition(position, true);
        }

        // Applies the stored rate, so 0 pauses right after preparing and any other value resumes.
        this.setVolume(this.playbackRate);
        eventDispatcher.onStart();
    }

    /**
     * Reads licenseExpiryTimestamp and licenseUnlimited from the request's JSON data; a missing
     * key or bad JSON counts as not expired. For example, limited with expiry 1000 and a current
     * time of 2000 counts as expired.
     */
    private boolean isOfflineLicenseExpired(DownloadRequest downloadRequest) {
        try {
            JSONObject metadata = new JSONObject(new String(downloadRequest.data));
            long expirationDate = metadata.getLong("licenseExpiryTimestamp");
            boolean isUnlimited = metadata.getBoolean("licenseUnlimited");
            return !isUnlimited && System.currentTimeMillis() >= expirationDate;
        } catch (JSONException e) {
            Log.e(TAG, "isOfflineLicenseExpired: exception", e);
            return false;
        }
    }

    @Override
    public void setSource(app.player.MediaSource content) {
        if (contentInfo.streamType == StreamType.LIVE && content.streamType == StreamType.NPLTV) {
            timeToLiveSec = System.currentTimeMillis()/1000 - getPosition();
        }
        Log.d(TAG, "NitroxExoPlayer.setContent: " + content.streamType + " timeToLive: " + timeToLiveSec);
        contentInfo.streamType = content.streamType;

        Object valnora = content.getOptions().getObject("valnora");
        if (valnora != null) {
            analytics.updateOptions((ContentOptions)valnora);
        }
    }

    @Override
    public void setSegment(long start, long end) {
        Log.d(TAG, "setPlaybackBoundaries: " + start + " - " + end);
        playbackStartMs = start;
    }

    @Override
    public app.player.MediaSource getSource() {
        return contentInfo;
    }

    @Override
    public void setOptions(MediaOptions options) { }

    @Override
    public void setLooping(boolean enabled) {
        NativePlayerView playerView = (NativePlayerView)this.playerView.getParent();
        if (playerView == null) { // Not attached (yet or anymore)
            return;
        }
        if (enabled) {
            if (overlayView != null) {
                return; // Already enabled
            }
            // Enable the overlay display
            LayoutInflater inflater = LayoutInflater.from(reactContext);
            overlayView = (LinearLayout) inflater.inflate(R.layout.exo_player_overlay, null);
            playerView.addView(overlayView);
            overlayText = (TextView) reactContext.getCurrentActivity().findViewById(R.id.debug_text);
            if (overlayController == null) {
                overlayController = new DebugTextView(player, overlayText);
                overlayController.start();
            }
        } else {
            if (overlayView == null) {
                return; // Already disabled
            }
            // Remove the overlay from the view
            playerView.removeView(overlayView);
            overlayView = null;
            overlayText = null;
            if (overlayController != null) {
                overlayController.release();
                overlayController = null;
            }
        }
        playerView.scheduleLayout();
    }

    public void addListenerToPlayer() {
    }
}
