/*
 * Wraps an ExoPlayer instance for one content entitlement: it builds the player when needed, turns
 * the entitlement into a DASH, HLS or progressive media source with optional DRM, restores a
 * resume position, and passes player state, errors and progress on to the service view model and
 * the player controls. attachPlayerViews must run before any playback call, because the lateinit
 * views and controls are read from the start path and from the listeners.
 * startPlaybackForNewContent is the usual entry: it releases the old player, takes the bookmark as
 * the resume position, prepares a new player and starts a one-second timer for progress and
 * next-episode checks. The track selector, bandwidth meter and cookie handler outlive each player
 * built here.
 */
package com.melvaria.tbxplayer.view.ui

import android.app.Application
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import com.melvaria.tbxcore.managers.RuntimeDataManager
import com.melvaria.tbxcore.model.contenturl.Entitlement
import com.melvaria.tbxcore.util.ExceptionAndLogReporter
import com.melvaria.tbxplayer.model.TbxPlayerEventError
import com.melvaria.tbxplayer.util.CustomDashManifestParser
import com.melvaria.tbxplayer.util.TbxAdsManager
import com.melvaria.tbxplayer.util.TbxMediaSessionHelper
import com.melvaria.tbxplayer.util.TbxPlayerAudioFocusManager
import com.melvaria.tbxplayer.util.TbxPlayerMediaSessionManager
import com.melvaria.tbxplayer.util.TbxPlayerNetTime
import com.melvaria.tbxplayer.util.TbxPlayerUtils
import com.melvaria.tbxplayer.viewmodel.ConcurrenceAndEventReportViewModel
import com.melvaria.tbxplayer.viewmodel.PlayerBaseServiceViewModel
import com.melvaria.tbxplayer.viewmodel.PlayerServiceViewModel
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlin.math.max

/**
 * Registers itself as the Player.Listener of every player it builds, so the
 * onPlaybackStateChanged, onPlayerError and onPositionDiscontinuity overrides below receive the
 * events of whichever player instance is current.
 */
open class TbxBasePlayer(
    var app: Application,
    var viewModel: PlayerServiceViewModel
) : Player.Listener {

    /**
     * Installed as the JVM-wide default CookieHandler in init, so HTTP connections opened through
     * java.net, such as those of DefaultHttpDataSource, share its cookies.
     */
    private val _defaultCookieManager = CookieManager()

    /**
     * Timer tasks run on a background Timer thread and post through this handler, so player reads
     * and view updates happen on the main thread; the same handler is passed to TbxPlayerNetTime.
     */
    private val _mainHandler = Handler(Looper.getMainLooper())

    /**
     * Player vars.
     */
    private val _bandwidthMeter = DefaultBandwidthMeter.Builder(app).build()

    /**
     * Used for media segments, progressive files and extra tracks; the manifest factory below has
     * the same configuration but is passed separately to the DASH factory.
     */
    private val _mediaDataSourceFactory = DefaultDataSourceFactory(app, RuntimeDataManager.userAgent, _bandwidthMeter)
    private val _manifestDataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(app, RuntimeDataManager.userAgent, _bandwidthMeter)
    /**
     * For a media item that carries a DRM configuration, the provider builds a multi-session
     * manager from that item's scheme UUID, license URI and request headers; items without one get
     * a plain default manager.
     */
    private var mediaSourceFactory = DefaultMediaSourceFactory(_mediaDataSourceFactory)
        .setDrmSessionManagerProvider { mediaItem ->
            mediaItem.playbackProperties?.drmConfiguration?.let { mediaItemDrmConfiguration ->
                buildDrmSessionManager(
                    mediaItemDrmConfiguration.uuid,
                    "${mediaItemDrmConfiguration.licenseUri}",
                    mediaItemDrmConfiguration.requestHeaders
                )
            } ?: kotlin.run {
                DefaultDrmSessionManager.Builder()
                    .build(HttpMediaDrmCallback("", DefaultHttpDataSource.Factory()))
            }
        }

    /**
     * Builds a DRM session manager backed by the platform MediaDrm for the given scheme. The
     * header map is sent as key request parameters, and license requests go through an HTTP
     * callback whose user agent comes from the application package name.
     */
    private fun buildDrmSessionManager(
        uuid: UUID,
        licenseUrl: String,
        keyRequestPropertiesArray: Map<String, String>
    ): DrmSessionManager {
        return DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(
            uuid
        ) { FrameworkMediaDrm.newInstance(uuid) }
            .setMultiSession(true)
            .setKeyRequestParameters(keyRequestPropertiesArray)
            .build(
                HttpMediaDrmCallback(
                    licenseUrl,
                    DefaultHttpDataSource.Factory().apply {
                        setUserAgent(
                            Util.getUserAgent(app.applicationContext, app.packageName)
                        )
                    }
                )
            )
    }

    /**
     * Outlives each player: releaseAndDestroyPlayer re-applies the language preferences, and
     * renderer disables from audio-only mode stay set until setUpAudioOnly runs again.
     */
    private val _trackSelector = DefaultTrackSelector(app, AdaptiveTrackSelection.Factory())
    /**
     * Recomputed for each piece of content in preparePlayerAndInitPlayback; it decides between
     * restoring a resume position and seeking to the live default position, and whether the
     * near-end clamp runs in STATE_READY.
     */
    private var _isVideoOnDemand = true

    /**
     * Video/track information
     */
    private val _eventLogger = EventLogger(_trackSelector)

    /**
     * Private properties.
     */
    private lateinit var _playerView: PlayerView
    private var tbxPlayerRootContainer: ViewGroup? = null
    private lateinit var _adContainer: ViewGroup
    /**
     * Protected so subclasses can reach the controls, for example from onInitPlayback.
     */
    protected lateinit var mTbxPlayerControls: TbxPlayerControls

    /**
     * Read when the player goes idle and on position discontinuities; releaseAndDestroyPlayer and
     * the retry path reset it to false.
     */
    private var _errorInvalidResponseCodeException: Boolean = false
    /**
     * C.INDEX_UNSET means no window was saved; together with a resume position of 0 it makes
     * prepareMediaSourcesFromEntitlement skip the resume seek.
     */
    private var _playerResumeWindowIndex: Int = 0
    /**
     * Resume point in milliseconds, or C.TIME_UNSET when there is none; only this class writes it,
     * while other code may read it.
     */
    var resumePosition: Long = C.TIME_UNSET
        private set
    private var _tbxAdsManager: TbxAdsManager? = null
    private var isPlayerNeedRetrySource: Boolean = false

    private var _timeTrackTimer: Timer? = null
    /**
     * A value of zero or less means unknown; the timer tasks then compute it lazily, and
     * stopTimeTracking resets it to zero.
     */
    private var _currentMediaDuration: Long = 0L
    private var _hastCatchUp = false

    private var _isTimelineUpdateLiveEvaluated = false

    /**
     * Null before the first initPlayback and after releaseAndDestroyPlayer, which is why every use
     * goes through a safe call.
     */
    var player: SimpleExoPlayer? = null

    /**
     * Applies the default track languages, resets the resume state and installs the cookie manager.
     */
    init {
        // The preferred audio and subtitle languages are set before any player exists, so the
        // first track selection already uses them.
        updateTrackSelectorParameters()
        clearResumePosition()
        // Accepts cookies only from the server that sent them; the handler is replaced only when a
        // different one is installed, so building several instances does not reinstall it.
        _defaultCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        if (CookieHandler.getDefault() !== _defaultCookieManager) {
            CookieHandler.setDefault(_defaultCookieManager)
        }
    }

    /**
     * Methods which can be overridden to customize player
     */
    protected open fun onInitPlayback() {

    }

    /**
     * Must be called before any playback method, because the lateinit views and controls are used
     * in init, ad setup and the state callbacks. Attaching also wires the control listeners, and
     * the subtitle view gets 60 pixels of padding on each side.
     */
    fun attachPlayerViews(
        rootContainer: ViewGroup,
        playerView: PlayerView,
        adContainer: ViewGroup,
        tbxPlayerControls: TbxPlayerControls

    ) {
        _playerView = playerView
        mTbxPlayerControls = tbxPlayerControls
        this.tbxPlayerRootContainer = rootContainer
        setupTbxPlayerControlsListener()

        _adContainer = adContainer

        _playerView.apply {
            subtitleView?.setPadding(60, 60, 60, 60)
        }
    }

    /**
     * Flips the stored audio-only flag and applies it; the button's active value is not used, so
     * the state always toggles.
     */
    private fun toggleAudioOnly() {
        viewModel.isOnlyAudioModeEnabled = !viewModel.isOnlyAudioModeEnabled
        setUpAudioOnly()
    }

    /**
     * Walks the renderers from last to first and sets every video renderer disabled or enabled to
     * match the audio-only flag, so video decoding stops while audio keeps playing. The controls
     * and the media notification are updated even when no player exists.
     */
    private fun setUpAudioOnly() {
        player?.run {
            for (i in rendererCount - 1 downTo 0) {
                if (getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                    _trackSelector.setParameters(
                        _trackSelector.parameters
                            .buildUpon()
                            .setRendererDisabled(i, viewModel.isOnlyAudioModeEnabled)
                    )
                }
            }
        }
        mTbxPlayerControls.setOnlyAudioMode(viewModel.isOnlyAudioModeEnabled)
        TbxPlayerMediaSessionManager.showPlayerNotification(viewModel.isOnlyAudioModeEnabled)
    }

    /**
     * The controls get the shared track selector for their own language handling, and their button
     * and overlay callbacks are routed to the view model or to the audio-only toggle.
     */
    private fun setupTbxPlayerControlsListener() {
        mTbxPlayerControls.tbxPlayerListener = object : TbxPlayerControls.ITbxPlayerOnlyListener {
            override fun getTrackSelector(): DefaultTrackSelector =
                this@TbxBasePlayer._trackSelector
        }

        mTbxPlayerControls.addListener(object : TbxPlayerControls.ITbxPlayerControlsInterface {
            override fun onOnlyAudioModeBtnStateChanged(active: Boolean) {
                toggleAudioOnly()
            }

            override fun onNextEpisodeOverlayCanceled(stopPlayback: Boolean) {
                viewModel.setNextEpisodeOverlayCancelled(stopPlayback)
            }

            override fun onGoToNextEpisodeNow() {
                viewModel.changeToNextEpisode()
            }
        })
    }

    /**
     * Only the ad manager is resumed here; the player's own playWhenReady is not touched.
     */
    fun resume() {
        _tbxAdsManager?.resume()
    }

    fun pause() {
        _tbxAdsManager?.pause()
    }

    /**
     * The order matters: the stop report and the close event read the current position before the
     * player is released. Then the resume position is saved from the player, the player is
     * released and detached from the controls, and the error flag is cleared so the next content
     * starts clean.
     */
    fun releaseAndDestroyPlayer() {
        stopPlayback()
        TbxPlayerMediaSessionManager.detachExoplayerInstance()
        TbxPlayerAudioFocusManager.informPlayerStopped()

        // The close event is reported only when a net time tracker exists, so a second call after
        // release sends nothing.
        viewModel.netTime?.apply {
            this.onDispose()
            (viewModel as PlayerBaseServiceViewModel).reportPlayerEvent(
                player?.currentPosition,
                ConcurrenceAndEventReportViewModel.PlayerEventType.EVENT_CLOSE
            )
            viewModel.netTime = null
        }

        _tbxAdsManager?.finish()

        // The track selector keeps its preferred languages across players, because the language
        // defaults are re-applied here before release.
        player?.run {
            updateTrackSelectorParameters()
            updateResumePosition()
            release()
            player = null
            mTbxPlayerControls.setPlayer(player = null)
        }

        _errorInvalidResponseCodeException = false
    }

    /**
     * The sequence number is bumped before the stop report, so the report goes out with a new
     * number.
     */
    private fun stopPlayback() {
        viewModel.incrementSequenceNumber()
        viewModel.concurrenceReportStopPlay(player?.currentPosition)
    }

    /**
     * Sets the media session metadata and the live or on-demand mode of the controls from the
     * current content URL, then initialises playback. When the content URL is null those steps are
     * skipped, and initPlayback reports a source error if the entitlement or params are also
     * missing.
     */
    fun preparePlayerAndInitPlayback() {
        viewModel.contentUrl?.let { contentUrl ->
            TbxPlayerMediaSessionManager.setMetaData(
                TbxMediaSessionHelper.generateMediaMetaData(
                    contentUrl,
                    viewModel.getCurrentPlaybackNotificationLargeIconUrl()
                )
            )

            // Reset for each new content before playback starts.
            _isTimelineUpdateLiveEvaluated = false

            _hastCatchUp = contentUrl.content.hasCatchUp ?: false
            // A null isLive counts as not live, so content is on demand unless it is flagged live
            // or its content type is a broadcast.
            _isVideoOnDemand = (contentUrl.content.isLive != true &&
                    !contentUrl.content.contentType.isBroadcast())


            mTbxPlayerControls.setLiveMode(
                if (_isVideoOnDemand) {
                    false
                } else {
                    true
                },
                _hastCatchUp
            )

            mTbxPlayerControls.setupZapping(viewModel.broadcastList, contentUrl.content.network.orEmpty())
        }

        initPlayback()
    }

    /**
     * The resume point saved by releaseAndDestroyPlayer is thrown away, and the bookmark of the
     * new content is used instead; with no bookmark the position stays C.TIME_UNSET.
     */
    fun startPlaybackForNewContent() {
        releaseAndDestroyPlayer()
        clearResumePosition()

        resumePosition = viewModel.contentUrl?.bookmark?.positionMillis ?: C.TIME_UNSET

        preparePlayerAndInitPlayback()

        mTbxPlayerControls.setupNewContentToPlaybackValues(
            content = viewModel.contentUrl?.content,
            onlyAudioBtnVisible = viewModel.tbxPlayerParams?.radioModeAvailable ?: false
        )

        // The controller is hidden for the new content, and a fresh progress timer replaces any
        // running one.
        _playerView.hideController()
        setupTimeTrackTimer()
    }

    /**
     * The timer is stopped first, so no tick acts on the player while it is released; afterwards
     * the resume state is cleared.
     */
    fun stopPlaybackByStartCasting() {
        stopTimeTracking()
        releaseAndDestroyPlayer()
        clearResumePosition()
    }

    /**
     * Saves the current window and position. A window that cannot be seeked, such as a live stream
     * without a seekable range, saves C.TIME_UNSET so no resume seek is attempted; negative
     * positions are clamped to 0.
     */
    private fun updateResumePosition() {
        player?.run {
            _playerResumeWindowIndex = currentWindowIndex
            resumePosition = if (isCurrentWindowSeekable) {
                max(0L, currentPosition)
            } else C.TIME_UNSET
        }
    }

    private fun updateTrackSelectorParameters() {
        _trackSelector.let {
            it.parameters = it.buildUponParameters()
                .setPreferredAudioLanguage(
                    TbxPlayerUtils.getDefaultAudioLang(
                        app.baseContext
                    )
                )
                .setPreferredTextLanguage(
                    TbxPlayerUtils.getDefaultSubtitleLang(
                        app.baseContext
                    )
                )
                .build()
        }
    }

    /**
     * Restores the "nothing to resume" state: no window index and no position.
     */
    private fun clearResumePosition() {
        _playerResumeWindowIndex = C.INDEX_UNSET
        resumePosition = C.TIME_UNSET
    }

    companion object {
        /**
         * Fast-forward step of the player view, 15 seconds, passed to PlayerView as an Int.
         */
        private const val FAST_FORWARD_MS = 15_000L
    }

    /**
     * Builds a player only when none exists, so a second initPlayback reuses the current instance.
     * A new player gets the shared bandwidth meter, track selector and DRM-aware media source
     * factory, and is attached to the view, the media session and the controls.
     */
    private fun checkAndInitPlayer() {
        if (player == null) {
            mTbxPlayerControls.setOnlyAudioMode(viewModel.isOnlyAudioModeEnabled)
            val renderersFactory = DefaultRenderersFactory(app)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)

            player = SimpleExoPlayer.Builder(
                app,
                renderersFactory
            )
                .setBandwidthMeter(_bandwidthMeter)
                .setTrackSelector(_trackSelector)
                .setMediaSourceFactory(mediaSourceFactory)
                .build()
                .apply {
                    addListener(this@TbxBasePlayer)
                    addAnalyticsListener(_eventLogger)

                    // The net time tracker is created with the resume position as it stands when
                    // the player is built.
                    viewModel.netTime = TbxPlayerNetTime(this, resumePosition, _mainHandler)

                    _playerView.setPlayer(this)
                    _playerView.setFastForwardIncrementMs(FAST_FORWARD_MS.toInt())
                    // A network wake mode keeps the CPU and Wi-Fi awake during playback, so
                    // streaming continues with the screen off.
                    this.setWakeMode(C.WAKE_MODE_NETWORK)

                    TbxPlayerMediaSessionManager.attachExoPlayerInstance(this)

                    mTbxPlayerControls.setPlayer(this)
                }
        }
    }

    /**
     * The player, the entitlement and the player params must all be present, otherwise a source
     * error is reported and nothing is prepared. The media source and the seek are set before
     * prepare, and playback starts on its own only when the params ask for autoplay.
     */
    private fun initPlayback() {
        checkAndInitPlayer()

        val entitlement = viewModel.playableEntitlement

        if ((player == null) || (entitlement == null) || (viewModel.tbxPlayerParams == null))
            viewModel.playerError(TbxPlayerEventError.SOURCE)
        else player?.run {
            prepareMediaSourcesFromEntitlement(entitlement, this)
            onInitPlayback()
            setUpAudioOnly()
            prepare()
            TbxPlayerAudioFocusManager.prepareToPlay()
            playWhenReady = viewModel.tbxPlayerParams?.autoPlay ?: false

        }
    }


    /**
     * Builds the media item with the entitlement URL as media ID and its subtitles. DRM is added
     * only when drmUuid is not blank: when the extra DRM info is present, its UUID, license URL
     * and base64 header map are used; otherwise the Widevine UUID and the entitlement's license
     * URL are used. Both paths enable multi-session.
     */
    private fun getMediaItem(
        uri: Uri,
        entitlement: Entitlement
    ): MediaItem {

        val builder = MediaItem.Builder().run {
            setUri(uri)
            setSubtitles(TbxPlayerUtils.getMediaItemSubtitleList(entitlement))
            setMediaId(entitlement.url)
            entitlement.drmUuid?.apply {
                if (entitlement.drmUuid!!.isNotBlank()) {

                    if (entitlement.hboDrmInfo != null) {
                        setDrmUuid(UUID.fromString(entitlement.drmUuid))
                        setDrmLicenseUri(entitlement.hboDrmInfo?.params?.playbackCtx?.licenseURL)
                        setDrmMultiSession(true)
                        setDrmLicenseRequestHeaders(entitlement.hboDrmInfo?.customHeaderBase64)
                    } else {
                        setDrmUuid(C.WIDEVINE_UUID)
                        setDrmLicenseUri(entitlement.drmLicense)
                        setDrmMultiSession(true)
                    }
                }
            }

            build()
        }

        return builder
    }

    /**
     * Picks the source factory by decode type; DASH uses the custom manifest parser and its own
     * manifest data source. Any other decode type infers a content type, from the URI or from the
     * override extension, only to put it in the message of an IllegalStateException, which the
     * caller turns into a source error.
     */
    private fun getMediaSource(
        uri: Uri,
        entitlement: Entitlement,
        overrideExtensionType: String?
    ): MediaSource {
        val mediaItem = getMediaItem(uri, entitlement)

        return when (entitlement.decodeType) {
            Entitlement.DecodeType.DASH -> DashMediaSource.Factory(
                DefaultDashChunkSource.Factory(_mediaDataSourceFactory),
                _manifestDataSourceFactory
            )
                .setManifestParser(CustomDashManifestParser())
                .createMediaSource(mediaItem)

            Entitlement.DecodeType.HLS -> {
                HlsMediaSource.Factory(_mediaDataSourceFactory)
                    .createMediaSource(mediaItem)
            }

            Entitlement.DecodeType.MP4 -> {
                ProgressiveMediaSource.Factory(_mediaDataSourceFactory)
                    .createMediaSource(mediaItem)
            }
            else -> {
                val type: Int =
                    if ((overrideExtensionType == null) || (overrideExtensionType.isBlank())) {
                        Util.inferContentType(uri)
                    } else {
                        @Suppress("DEPRECATION")
                        Util.inferContentType(".$overrideExtensionType")
                    }
                throw IllegalStateException("Unsupported type: $type")
            }
        }
    }

    /**
     * Wraps the main source with the entitlement's extra tracks and sets it on the player. For
     * on-demand content, a restart-progress request seeks to 0. Otherwise the saved position is
     * restored, unless the window index is unset and the position is exactly 0. Live content
     * always seeks to the default position, which is the live edge. An IllegalStateException from
     * source creation reports a source error and logs the message.
     */
    private fun prepareMediaSourcesFromEntitlement(entitlement: Entitlement, player: SimpleExoPlayer) {
        try {
            val uri = Uri.parse(entitlement.url)
            val mediaSource = getMediaSource(
                uri,
                entitlement,
                entitlement.extension
            )

            player.setMediaSource(
                TbxPlayerUtils.getMediaSourceWithExtraTracks(entitlement, mediaSource, _mediaDataSourceFactory))

            if (_isVideoOnDemand) {
                // Example: after clearResumePosition the index is C.INDEX_UNSET, but the position
                // is C.TIME_UNSET and not 0, so this is false and the seek below still runs with
                // the stored position.
                val prepareForReStartProgressAfterAd = (_playerResumeWindowIndex == C.INDEX_UNSET) && (resumePosition == 0L)

                if (viewModel.tbxPlayerParams?.isReStartProgressBar == true) {
                    _playerResumeWindowIndex = player.currentWindowIndex
                    player.seekTo(_playerResumeWindowIndex, 0)
                } else if (!prepareForReStartProgressAfterAd) {
                    _playerResumeWindowIndex = player.currentWindowIndex
                    player.seekTo(_playerResumeWindowIndex,  resumePosition)
                }

            } else {
                _playerResumeWindowIndex = C.INDEX_UNSET
                player.seekToDefaultPosition()
            }
            // The ad manager is set up only after the media source and the seek are in place.
            setupAdManager(entitlement, player)

        } catch (e: IllegalStateException) {
            viewModel.playerError(TbxPlayerEventError.SOURCE)
            e.message?.let {
                ExceptionAndLogReporter.logE(it)
            }
        }
    }

    /**
     * The ad manager is created only when the views are attached and the controls expose a seek
     * bar; otherwise the previous value is kept. The ad tag comes from the entitlement's available
     * ad, if there is one.
     */
    private fun setupAdManager(entitlement: Entitlement, player: Player) {
        if (this::_playerView.isInitialized && this::mTbxPlayerControls.isInitialized) {
            mTbxPlayerControls.seekBar?.let {
                _tbxAdsManager = TbxAdsManager(player, _adContainer, it).apply {
                    adTagURL = entitlement.getAvailableAd()?.url
                }
            }
        }
    }

    /**
     * Player listeners.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        // Acts only while the retry flag is set: it saves the position, and if an invalid response
        // code was flagged, it clears that flag and prepares the source again.
        if (isPlayerNeedRetrySource) {
            updateResumePosition()
            if (_errorInvalidResponseCodeException) {
                _errorInvalidResponseCodeException = false
                preparePlayerAndInitPlayback()
            }
        }
    }

    /**
     * Maps each ExoPlayer state to a view model call; STATE_READY also fixes the duration, the
     * language controls and the start or resume reports.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                viewModel.playerIdle()
                if (_errorInvalidResponseCodeException) {
                    _tbxAdsManager?.informVideoComplete()
                    viewModel.playerPlaybackListEnded()
                }
            }
            Player.STATE_BUFFERING -> {
                viewModel.playerBuffering()
            }

            Player.STATE_READY -> {
                player?.let { player ->
                    _currentMediaDuration = calculateCorrectDuration(player)
                    if (_isVideoOnDemand) {
                        // Near-end clamp for on-demand content. Example: with a duration of
                        // 600,000 ms and a resume point of 590,000 ms, the position is inside the
                        // last 20 seconds, so it moves to 570,000 ms. A resume point of
                        // C.TIME_UNSET is far below the range, so it is never clamped.
                        if ((_currentMediaDuration - 20_000) <= resumePosition && resumePosition <= _currentMediaDuration) {
                            resumePosition = _currentMediaDuration - 30_000
                            player.seekTo(resumePosition)
                        }

                    }
                }
                // The language button is shown only when mapped track info exists and the utility
                // allows it; in that case the current track selections are written back as
                // selector overrides.
                _trackSelector.currentMappedTrackInfo.let { mappedTrackInfo ->
                    mTbxPlayerControls.setLangVisibility(
                        if (mappedTrackInfo == null)
                            false
                        else
                            TbxPlayerUtils.canShowLangSelectDialog(mappedTrackInfo)
                    )
                    if (mTbxPlayerControls.isLangVisible()) {
                        mappedTrackInfo?.let { _ ->
                            player?.currentTrackSelections?.let { trackSelections ->
                                _trackSelector.setParameters(
                                    TbxPlayerUtils.getTrackSelectorOverrideParams(_trackSelector, trackSelections)
                                )
                            }
                        }
                    }
                }
                viewModel.playerReady()
                // The first READY after playback starts reports EVENT_START. Later READY states,
                // for example after a seek or after buffering, report resume or pause according to
                // playWhenReady, send a concurrence report with a new sequence number, update the
                // playback state and show the controller.
                if (!viewModel.playbackAlreadyStarted) {
                    (viewModel as PlayerBaseServiceViewModel).reportPlayerEvent(
                        player?.currentPosition,
                        ConcurrenceAndEventReportViewModel.PlayerEventType.EVENT_START
                    )
                    viewModel.playbackAlreadyStarted = true
                } else {
                    (viewModel as PlayerBaseServiceViewModel).reportPlayerEvent(
                        player?.currentPosition,
                        if (player?.playWhenReady == true) ConcurrenceAndEventReportViewModel.PlayerEventType.EVENT_RESUME else ConcurrenceAndEventReportViewModel.PlayerEventType.EVENT_PAUSE
                    )
                    viewModel.incrementSequenceNumber()
                    viewModel.concurrenceReportNowPlay(
                        player?.currentPosition,
                        if (player?.playWhenReady == true) ConcurrenceAndEventReportViewModel.PlayerEventType.EVENT_RESUME else ConcurrenceAndEventReportViewModel.PlayerEventType.EVENT_PAUSE
                    )
                    viewModel.currentPlaybackState.value =
                        if (player?.playWhenReady == true) PlayerBaseServiceViewModel.PlaybackState.PLAYING
                        else PlayerBaseServiceViewModel.PlaybackState.PAUSED
                    _playerView.showController()
                }
            }

            // At the end the ads manager is told the video finished and a complete event is sent;
            // then the view model either moves to the next episode or ends the list.
            Player.STATE_ENDED -> {
                _tbxAdsManager?.informVideoComplete()
                (viewModel as PlayerBaseServiceViewModel).reportPlayerEvent(
                    player?.currentPosition,
                    ConcurrenceAndEventReportViewModel.PlayerEventType.EVENT_COMPLETE
                )
                if (viewModel.mustGoToNextEpisode)
                    viewModel.changeToNextEpisode()
                else
                    viewModel.playerPlaybackListEnded()
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        // The live-window case is handled without reporting an error, so the viewer stays on the
        // stream.
        if (error.type == ExoPlaybackException.TYPE_SOURCE && error.sourceException is BehindLiveWindowException) {
            // Fell behind the live window: jump back to the live edge and prepare again.
            player?.seekToDefaultPosition()
            player?.prepare()
        } else {
            (viewModel as PlayerBaseServiceViewModel).reportPlayerEvent(
                player?.currentPosition,
                ConcurrenceAndEventReportViewModel.PlayerEventType.EVENT_ERROR
            )
            // The error is mapped to a player error by its own type.
            error.let { exoError ->
                when (exoError.type) {
                    ExoPlaybackException.TYPE_SOURCE -> {
                        viewModel.playerError(TbxPlayerEventError.SOURCE)
                    }
                    ExoPlaybackException.TYPE_RENDERER -> {
                        viewModel.playerError(TbxPlayerEventError.RENDERER)
                        if (exoError.type == ExoPlaybackException.TYPE_RENDERER) {
                            val exception = exoError.rendererException
                            if (exception is MediaCodecRenderer.DecoderInitializationException) {
                                // Special case for decoder initialization failures.
                                val decoderInitializationException = exception
                                // The log message depends on what failed: querying the decoders,
                                // finding a secure decoder, finding any decoder for the MIME type,
                                // or instantiating a named codec. The content ID is added to the
                                // log line.
                                val errorMsg = if (decoderInitializationException.codecInfo?.name.isNullOrBlank()) {
                                    if (decoderInitializationException.cause is MediaCodecUtil.DecoderQueryException) {
                                        "Unable to query device decoders"
                                    } else if (decoderInitializationException.secureDecoderRequired) {
                                        "This device does not provide a secure decoder for " + decoderInitializationException.mimeType
                                    } else {
                                        "This device does not provide a decoder for " + decoderInitializationException.mimeType
                                    }
                                } else {
                                    "Unable to instantiate decoder " + decoderInitializationException.codecInfo?.name
                                }
                                ExceptionAndLogReporter.logE("[TbxPlayerError] contentId: ${viewModel.tbxPlayerParams?.contentId} msg: $errorMsg")
                            }
                        }
                    }
                    ExoPlaybackException.TYPE_UNEXPECTED -> viewModel.playerError(TbxPlayerEventError.UNEXPECTED)
                    ExoPlaybackException.TYPE_REMOTE -> viewModel.playerError(TbxPlayerEventError.SOURCE)
                    else -> {}
                }
            }
        }
    }



    /**
     * Methods timetrack progression
     */
    private fun setupTimeTrackTimer() {
        stopTimeTracking()

        _timeTrackTimer = Timer()
        val timeTrackTask = object : TimerTask() {
            override fun run() {
                checkTimeTrackProgression()
            }
        }
        _timeTrackTimer?.schedule(timeTrackTask, 0, 1000)

        if (viewModel.contentUrl?.content?.isLive == false && viewModel.contentUrl?.nextContent != null) {
            val nextEpisodeTask = object : TimerTask() {
                override fun run() {
                    checkNextEpisodeStatus()
                }
            }
            _timeTrackTimer?.schedule(nextEpisodeTask, 0, 1000)
        }
    }

    /**
     * Resets the cached duration, so the next timer or READY state computes it again for the new
     * content.
     */
    private fun stopTimeTracking() {
        _currentMediaDuration = 0L
        _timeTrackTimer?.cancel()
        _timeTrackTimer = null
    }


    /**
     * For DASH the manifest duration is used when it is larger than the player's, which also
     * covers a player duration of C.TIME_UNSET. Example: a manifest of 3,600,000 ms against a
     * player duration of 3,540,000 ms returns 3,600,000.
     */
    private fun calculateCorrectDuration(player: SimpleExoPlayer): Long {
        val dashDuration: Long? = if (player.currentManifest is DashManifest) (player.currentManifest as DashManifest).durationMs else null
        return if ((dashDuration != null) && (dashDuration > player.duration))
            dashDuration
        else
            player.duration
    }

    /*
    * Called each second from the timer thread; posts to the main thread and
    * reports the 10%, 25%, 50% and 75% progress events.
    * */
    private fun checkTimeTrackProgression() {
        _mainHandler.post {
            player?.run {
                if (_currentMediaDuration <= 0L)
                    _currentMediaDuration = calculateCorrectDuration(this)

                // Integer percentage of the duration. Example: at 65,000 ms of 600,000 ms the
                // value is 10, so every tick between 60,000 and 65,999 ms sends the ten-percent
                // event again.
                val currentTime =
                    100 * currentPosition / _currentMediaDuration
                var event: ConcurrenceAndEventReportViewModel.PlayerEventType? = null
                when (currentTime) {
                    10L -> {
                        event = ConcurrenceAndEventReportViewModel.PlayerEventType.EVENT_TEN_PERCENT
                    }
                    25L -> {
                        event = ConcurrenceAndEventReportViewModel.PlayerEventType.EVENT_FIRST_QUARTILE
                    }
                    50L -> {
                        event = ConcurrenceAndEventReportViewModel.PlayerEventType.EVENT_MIDPOINT
                    }
                    75L -> {
                        event = ConcurrenceAndEventReportViewModel.PlayerEventType.EVENT_THIRD_QUARTILE
                    }
                }
                if (event != null) {
                    (viewModel as PlayerBaseServiceViewModel).reportPlayerEvent(
                        currentPosition,
                        event
                    )
                }
            }
        }
    }

    /**
     * Checks the time left on the main thread each second. Inside the last 16 seconds it shows the
     * next-episode overlay the first time and then updates the countdown; with more time left it
     * hides the overlay. Example: duration 600,000 ms and position 588,500 ms give 11 seconds.
     */
    private fun checkNextEpisodeStatus() {
        _mainHandler.post {
            player?.run {
                if (_currentMediaDuration <= 0L)
                    _currentMediaDuration = calculateCorrectDuration(this)

                // Integer division truncates, so 15,999 ms left counts as 15 seconds.
                val remainingSecs = (_currentMediaDuration - currentPosition)/1000

                if (remainingSecs > 0) {
                    if (remainingSecs < 16) { //16 secs countdown
                        viewModel.contentUrl?.nextContent?.let { nextContent ->
                            if (!viewModel.isNextEpisodeSettled()) {
                                mTbxPlayerControls.apply {
                                    populateAndShowNextEpisode(
                                        nextContent = nextContent,
                                        secsRemain = remainingSecs.toInt()
                                    )
                                }
                                viewModel.setNextEpisodeSettled()
                                _playerView.showController()
                            } else {
                                mTbxPlayerControls.apply {
                                    updateNextEpisodeRemainingSecs(remainingSecs.toInt())
                                    if (viewModel.mustShowNextEpisodeOverlay)
                                        updateNextEpisodeVisibility(visible = true)
                                }
                            }

                            // The controller is shown again on each tick while the overlay must be
                            // visible, so it does not auto-hide during the countdown.
                            if (viewModel.mustShowNextEpisodeOverlay)
                                _playerView.showController()
                        }
                    } else {
                        if (remainingSecs == 0L) {
                            viewModel.changeToNextEpisode()
                        } else {
                            mTbxPlayerControls.updateNextEpisodeVisibility(false)
                        }
                    }
                }



            }
        }
    }



}
