/*
 * Runs a bound and started media browser service that owns one TBXPlayer and one
 * PlayerServiceViewModel, both built in onCreate. It relays the view model's LiveData events to
 * the ITbxPlayerEventListener clients registered through VideoServiceBinder. Bind and start
 * intents can carry TbxPlayerParams, which are stored on the view model. Start intents also carry
 * media-button, pause, play/pause, new-content and continue extras that drive the ExoPlayer's
 * playWhenReady. Observers are tied to the service's own lifecycle, so they are registered in
 * onCreate and removed in onDestroy. Browsing clients see a fixed root with no children.
 */
package com.melvaria.tbxplayer.service

import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.melvaria.tbxcore.model.Broadcast
import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.melvaria.tbxcore.viewmodel.helpers.AsyncResultData
import com.melvaria.tbxplayer.model.TbxPlayerEvent
import com.melvaria.tbxplayer.model.TbxPlayerEventError
import com.melvaria.tbxplayer.model.TbxPlayerParams
import com.melvaria.tbxplayer.model.TbxPlayerProviderError
import com.melvaria.tbxplayer.util.ITbxPlayerEventListener
import com.melvaria.tbxplayer.util.TbxPlayerAudioFocusManager
import com.melvaria.tbxplayer.util.TbxPlayerMediaSessionManager
import com.melvaria.tbxplayer.view.ui.TBXPlayer
import com.melvaria.tbxplayer.view.ui.TbxPlayerControls
import com.melvaria.tbxplayer.viewmodel.PlayerBaseServiceViewModel
import com.melvaria.tbxplayer.viewmodel.PlayerServiceViewModel

/**
 * Open so subclasses can extend it and override onGeneralSingleLiveEvent for event types not
 * handled here.
 */
open class TbxBasePlayerService : TbxLifecycleMediaBrowserServiceCompat() {

    companion object {
        /**
         * The ARG_ keys name intent extras read in both onBind and onStartCommand.
         */
        const val ARG_PLAYER_PARAMS = "player_params"
        const val ARG_MAIN_ACTIVITY_NAME = "app_main_activity_classname"

        /**
         * Only MEDIA_ROOT_ID is ever returned by onGetRoot; EMPTY_MEDIA_ROOT_ID is only compared
         * against in onLoadChildren.
         */
        private const val MEDIA_ROOT_ID = "TbxPlayerMediaRootId"
        private const val EMPTY_MEDIA_ROOT_ID = "TbxPlayerEmptyMediaRootId"
        /**
         * Boolean extras; onStartCommand treats a missing extra as false.
         */
        const val SERVICE_ACTION_NEW_CONTENT = "tbxPlayerServiceActionNewContent"
        const val SERVICE_ACTION_CONTINUE_PLAYBACK = "tbxPlayerServiceActionContinuePlayback"

        /**
         * PAUSE_ACTION is tested only for presence, while PLAY_PAUSE_ACTION carries an int code
         * read in onStartCommand.
         */
        const val PAUSE_ACTION = "pauseAction"
        const val PLAY_ACTION = "playAction"
        const val PLAY_PAUSE_ACTION = "playPauseAction"
        const val STOP_ACTION = "stopAction"

    }

    /**
     * Each listener is held once and the list is cleared when all clients have unbound.
     */
    private val _listener = arrayListOf<ITbxPlayerEventListener>()
    /**
     * Null only before onCreate; it is built together with the view model and released in
     * onDestroy.
     */
    protected var mTbxPlayer: TBXPlayer? = null
    @Suppress("MemberVisibilityCanBePrivate")
    protected lateinit var mViewModel: PlayerServiceViewModel

    override fun onBind(intent: Intent): IBinder {
        // Called for its lifecycle dispatch; media browser clients get the base's binder, other
        // clients the one returned here.
        super.onBind(intent)?.let { return it }
        // Set bundle params
        if (intent.hasExtra(ARG_PLAYER_PARAMS)) {
            // A present extra of another type makes this cast throw ClassCastException.
            val params = intent.getSerializableExtra(ARG_PLAYER_PARAMS) as TbxPlayerParams
            mViewModel.tbxPlayerParams = params
        }
        if (intent.hasExtra(ARG_MAIN_ACTIVITY_NAME)) // String with full class name
            // Stored in a shared object field, so it outlives this bind and is overwritten by each
            // later bind that carries the extra.
            TbxPlayerMediaSessionManager.appMainActivityClassName = intent.getStringExtra(ARG_MAIN_ACTIVITY_NAME)

        // return your binder to your interface
        return VideoServiceBinder()
    }

    /**
     * Returns the base result, which decides whether onRebind is called for the next client.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        _listener.clear()
        return super.onUnbind(intent)
    }

    override fun onCreate() {
        // super runs first so the lifecycle reaches CREATED before observeViewModel registers
        // observers against this owner.
        super.onCreate()
        TbxPlayerMediaSessionManager.initialize(this)
        TbxPlayerAudioFocusManager.initialize(this)

        val application = application
        // The same view model instance goes to the player and to mViewModel, so both share params
        // and events.
        val viewModel = PlayerServiceViewModel(application)
        mTbxPlayer = TBXPlayer(application, viewModel)
        mViewModel = viewModel

        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        mTbxPlayer?.releaseAndDestroyPlayer()
        removeObserveViewModel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Media-button intents go to the shared media session first; handleIntent ignores null
        // intents and intents whose action is not a media button.
        MediaButtonReceiver.handleIntent(TbxPlayerMediaSessionManager.mediaSession, intent)
        // Each extra below is checked independently, so one intent can set params, pause, toggle
        // and start new content in that order.
        if (intent != null) {
            if (intent.hasExtra(ARG_PLAYER_PARAMS)) {
                val params = intent.getSerializableExtra(ARG_PLAYER_PARAMS) as TbxPlayerParams
                mViewModel.tbxPlayerParams = params
                // stopSelf ends only the started state; while clients are still bound the service
                // keeps running.
                stopSelf()
            }

            // Media routines
            // Pause
            if (intent.hasExtra(PAUSE_ACTION)) {
                // Pause player
                mTbxPlayer?.player?.playWhenReady = false
            }

            // Play / pause toggle
            val action = intent.getIntExtra(PLAY_PAUSE_ACTION, -1)
            // The default of -1 matches neither branch, so an intent without the extra changes
            // nothing here.
            when (action) {
                // Code 0 flips playWhenReady, for example from playing to paused; it does nothing
                // while no player exists.
                0 -> mTbxPlayer?.player?.run {
                    playWhenReady = !playWhenReady
                }
                // Code 1 builds the player first when none exists, then sets it to play.
                1 -> {
                    // Check if need to prepare player
                    if (mTbxPlayer?.player == null)
                        mTbxPlayer?.preparePlayerAndInitPlayback()

                    // Play player
                    mTbxPlayer?.player?.playWhenReady = true
                }
            }

            // Extra
            val hasNewContent = intent.getBooleanExtra(SERVICE_ACTION_NEW_CONTENT, false)
            if (hasNewContent) {
                // The stored entitlement is cleared before the playback flow restarts with the
                // current params.
                mViewModel.playableEntitlement = null
                mViewModel.startPlaybackFlowWithCurrentParams()
            }

            val isContinuePlayback = intent.getBooleanExtra(SERVICE_ACTION_CONTINUE_PLAYBACK, false)
            if (isContinuePlayback) {
                // Unlike code 1, this always calls preparePlayerAndInitPlayback, even when a
                // player already exists.
                mTbxPlayer?.preparePlayerAndInitPlayback()
                mTbxPlayer?.player?.playWhenReady = true
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    // MediaBrowserService methods
    // ---------------------------
    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        // The empty root is answered with null rather than with an empty list.
        if (EMPTY_MEDIA_ROOT_ID == parentId) {
            result.sendResult(null)
            return
        }

        // Every other parent, MEDIA_ROOT_ID included, gets an empty list, so browsers see no
        // items.
        val mediaItems = ArrayList<MediaBrowserCompat.MediaItem>()
        result.sendResult(mediaItems)
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot {
        // Every client gets the same root with no extras, whatever its package, uid or hints.
        return MediaBrowserServiceCompat.BrowserRoot(MEDIA_ROOT_ID, null)
    }
    // ---------------------------

    // Observe viewmodel methods
    // -------------------------
    protected open fun onGeneralSingleLiveEvent(singleLiveEventType: PlayerBaseServiceViewModel.SingleLiveEventType) {
        // Override to handle this single live event type in non abstract
    }

    /**
     * LiveData delivers to lifecycle-bound observers only once this service is at least STARTED,
     * which the dispatcher reaches on the first bind or start command, so earlier values wait
     * until then.
     */
    protected fun observeViewModel() {
        // General single live event
        mViewModel.generalSingleLiveEvent.observe(this) { singleLiveEventType ->
            when (singleLiveEventType) {
                PlayerBaseServiceViewModel.SingleLiveEventType.OPEN_REDIRECT -> {
                    // Open the redirect URL, driven by mViewModel.findRedirectEntitlement()
                    val redirectEntitlement = mViewModel.findRedirectEntitlement()
                    // When findRedirectEntitlement returns null, no listener is called.
                    redirectEntitlement?.let { safeEntitlement ->
                        for (listener in _listener) {
                            listener.onRedirectOpen(safeEntitlement.url)
                        }
                    }
                }
                PlayerBaseServiceViewModel.SingleLiveEventType.NEXT_EPISODE_CANCEL_STOP -> {
                    // Send playback ended event and finish service
                    for (listener in _listener) {
                        listener.onPlayerEvent(TbxPlayerEvent.PLAYBACK_ENDED)
                    }
                    // Listeners get PLAYBACK_ENDED before the stop request.
                    stopSelf()
                }
                PlayerBaseServiceViewModel.SingleLiveEventType.PLAY_CONTENT_ON_PLAYER -> {
                    // Start playback of the new content
                    mTbxPlayer?.startPlaybackForNewContent()
                }
                // Logout, connection and concurrence events each map to one provider error sent to
                // every listener.
                PlayerBaseServiceViewModel.SingleLiveEventType.USER_LOGOUT -> {
                    for (listener in _listener) {
                        listener.onProviderError(TbxPlayerProviderError.DEVICE_LOGOUT)
                    }
                }

                PlayerBaseServiceViewModel.SingleLiveEventType.PLAYER_CONNECTION_ERROR -> {
                    for (listener in _listener) {
                        listener.onProviderError(TbxPlayerProviderError.NO_CONNECTION)
                    }
                }
                PlayerBaseServiceViewModel.SingleLiveEventType.CONCURRENCE_SHOW_ERROR_AND_QUIT -> {
                    for (listener in _listener) {
                        listener.onProviderError(TbxPlayerProviderError.DEVICE_CONCURRENCE_MAX_REACHED)
                    }
                }

                else -> {
                    // Null events are dropped; any other unhandled type goes to the overridable
                    // hook.
                    singleLiveEventType?.let { onGeneralSingleLiveEvent(it) }
                }
            }
        }
        // For loading mViewModel status and particular error for general provider and network errors
        mViewModel.asyncProcessStatus.observe(this) { asyncProcessStatus ->
            processAsyncProcessStatus(asyncProcessStatus)
        }

        // Player Errors incoming here even when the view is not created
        mViewModel.playerErrorSingleEvent.observe(
            this,
            Observer { incomingError ->
                for (listener in _listener) {
                    // A null error is skipped for each listener.
                    incomingError?.let { listener.onPlayerError(it) }
                }
            }
        )

        // Player states listener
        mViewModel.currentPlaybackState.observe(
            this,
            Observer { state ->
                when (state){
                    // Only READY, BUFFERING and FINISHED produce a state event; other states send
                    // none.
                    PlayerBaseServiceViewModel.PlaybackState.READY -> {
                        for (listener in _listener) {
                            listener.onPlayerEvent(TbxPlayerEvent.PLAYER_READY)
                        }
                    }
                    PlayerBaseServiceViewModel.PlaybackState.BUFFERING -> {
                        for (listener in _listener) {
                            listener.onPlayerEvent(TbxPlayerEvent.PLAYER_BUFFERING)
                        }
                    }
                    PlayerBaseServiceViewModel.PlaybackState.FINISHED -> {
                        for (listener in _listener) {
                            listener.onPlayerEvent(TbxPlayerEvent.PLAYBACK_ENDED)
                        }
                    }
                    else -> {}

                }

                // After the state event, each listener also gets a loading flag: LOADING_SHOW only
                // for BUFFERING, LOADING_HIDE for every other state, including null. BUFFERING
                // therefore yields PLAYER_BUFFERING and then LOADING_SHOW.
                for (listener in _listener) {
                    if (state == PlayerBaseServiceViewModel.PlaybackState.BUFFERING) {
                        listener.onPlayerEvent(TbxPlayerEvent.LOADING_SHOW)
                    } else {
                        listener.onPlayerEvent(TbxPlayerEvent.LOADING_HIDE)
                    }
                }

            }
        )
    }

    /**
     * Removes the same four observers that observeViewModel registers.
     */
    private fun removeObserveViewModel() {
        mViewModel.generalSingleLiveEvent.removeObservers(this)
        mViewModel.asyncProcessStatus.removeObservers(this)
        mViewModel.playerErrorSingleEvent.removeObservers(this)
        mViewModel.currentPlaybackState.removeObservers(this)
    }

    private fun callTbxPlayerProviderError(error: TbxPlayerProviderError) {
        for (listener in _listener) {
            listener.onProviderError(error)
        }
    }

    private fun processAsyncProcessStatus(asyncProcessStatus: AsyncProcessStatus<AsyncResultData>?) {

        // Statuses already marked wasUsed are skipped; nothing in this method sets that flag.
        if (asyncProcessStatus == null || asyncProcessStatus.wasUsed) return
        // The loading flag goes to listeners before any result handling.
        for (listener in _listener) {
            if (asyncProcessStatus.isLoading) {
                listener.onPlayerEvent(TbxPlayerEvent.LOADING_SHOW)
            } else {
                listener.onPlayerEvent(TbxPlayerEvent.LOADING_HIDE)
            }
        }
        // Only statuses whose isNotLoading flag is set are examined further.
        if (asyncProcessStatus.isNotLoading) {
            val result = asyncProcessStatus.data
            val processId = result?.processId
            // Process ids are compared with ProcessId ordinals, so reordering that enum changes
            // which branch matches.
            if (processId != null &&
                processId == PlayerBaseServiceViewModel.ProcessId.GET_ENTITLEMENT_URN_ERROR.ordinal) {
                // Entitlement process, need URN
                val urn = result?.extraData as? String
                // When extraData is missing or is not a String, no listener is told.
                if (urn != null) {
                    for (listener in _listener) {
                        listener.onUrnPackageMissing(urn)
                    }
                }
            } else {
                // Other process
                if (processId != null && processId == PlayerBaseServiceViewModel.ProcessId.GET_ENTITLEMENT.ordinal) {
                    // Checking an entitlement error, specific behaviour
                    val errorByEntitlement =
                        result?.let { it.extraData as? TbxPlayerProviderError }
                    // A typed error in extraData wins. Otherwise isForbidden selects
                    // FORBIDDEN_CONTENT and anything else selects UNKNOWN. For example, a
                    // GET_ENTITLEMENT status with null extraData and isForbidden true sends
                    // FORBIDDEN_CONTENT.
                    if (errorByEntitlement != null) {
                        callTbxPlayerProviderError(errorByEntitlement)
                    } else {
                        if (asyncProcessStatus.isForbidden) {
                            callTbxPlayerProviderError(TbxPlayerProviderError.FORBIDDEN_CONTENT)
                        } else {
                            callTbxPlayerProviderError(TbxPlayerProviderError.UNKNOWN)
                        }
                    }
                }
            }
        }
    }
    // -------------------------

    // Lets make our service binder
    inner class VideoServiceBinder : Binder() {

        /**
         * Returns null while the player has not been prepared.
         */
        fun getExoPlayerInstance(): SimpleExoPlayer? {
            return mTbxPlayer?.player
        }

        /**
         * Returns the player's view model rather than reading mViewModel directly.
         */
        fun getServiceViewModel(): PlayerServiceViewModel? {
            return mTbxPlayer?.viewModel
        }

        fun attachPlayerViews(
            rootContainer: ViewGroup,
            playerView: PlayerView,
            adContainer: ViewGroup,
            playerControls: TbxPlayerControls
        ) {
            // Add our listener to the controls
            playerControls.addListener(_tbxPlayerControlsListener)

            mTbxPlayer?.attachPlayerViews(
                rootContainer,
                playerView,
                adContainer,
                playerControls
            )
        }

        fun addListener(listener: ITbxPlayerEventListener) {
            // Duplicates are detected with equals, so a listener added twice is still notified
            // once.
            if (!_listener.contains(listener)) _listener.add(listener)
        }
    }

    // Custom methods
    // --------------
    private val _tbxPlayerControlsListener = object: TbxPlayerControls.ITbxPlayerControlsInterface {
        override fun onSelectedBroadCast(broadcast: Broadcast?) {
            // A null broadcast is ignored.
            if (broadcast != null) mViewModel.changeBroadcast(broadcast)
        }

        // These four overrides only call the interface's default bodies and add no service
        // behaviour.
        override fun onLanguageButtonTap(selector: DefaultTrackSelector) {
            super.onLanguageButtonTap(selector)
        }

        override fun onOnlyAudioModeBtnStateChanged(isActive: Boolean) {
            super.onOnlyAudioModeBtnStateChanged(isActive)
        }

        override fun onNextEpisodeOverlayCanceled(playNow: Boolean) {
            super.onNextEpisodeOverlayCanceled(playNow)
        }

        override fun onGoToNextEpisodeNow() {
            super.onGoToNextEpisodeNow()
        }
    }
}
