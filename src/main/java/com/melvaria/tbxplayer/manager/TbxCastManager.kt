/*
 * Gates Google Cast use on a configured app id, follows the session lifecycle and loads entitled
 * content onto a receiver. initialize stores the id provider and registers one
 * SessionManagerListener. refreshCastConfiguration has to be called after the id changes, so that
 * the listener is registered again and hooked route buttons are set up again or dropped. Session
 * callbacks and load results fan out to every registered ITbxCastManagerListener, and a session
 * start pulls TbxCastParams from those listeners to begin a load. buildMediaInfo turns the params
 * into a MediaInfo whose video and subtitle tracks are numbered from one shared counter.
 */
package com.melvaria.tbxplayer.manager

import android.content.Context
import android.content.Intent
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.melvaria.tbxcore.model.AudioSubtitleTrack
import com.melvaria.tbxcore.model.contenturl.Entitlement
import com.melvaria.tbxcore.model.tbxCast.CastCustomData
import com.melvaria.tbxcore.util.ExceptionAndLogReporter
import com.melvaria.tbxplayer.extension.customCastDataForEntitlement
import com.melvaria.tbxplayer.extension.toWebImage
import com.melvaria.tbxplayer.model.TbxCastParams
import com.melvaria.tbxplayer.model.TbxPlayerCastEventError
import com.melvaria.tbxplayer.service.TbxPlayerService
import org.json.JSONException

object TbxCastManager {

    /**
     * A lambda rather than a fixed string, so the id is read again on every check.
     * isInitializedAndEnabled checks isInitialized before it invokes the lambda.
     */
    private lateinit var castAppIdProvider: ()-> String

    /**
     * Stays null until initialize runs with a non-null id. While it is null, enabling and
     * disabling the listener do nothing.
     */
    private var sessionManagerListener: SessionManagerListener<CastSession>? = null

    /**
     * Listeners are notified in insertion order. A listener added twice is notified twice, and
     * removeListener takes out only its first occurrence.
     */
    private val listenerList: ArrayList<ITbxCastManagerListener> = ArrayList()

    /**
     * Buttons are kept so refreshCastConfiguration can set them up again. The list is cleared when
     * casting becomes disabled.
     */
    private val mediaButtonsHookedList = ArrayList<MediaRouteButton>()

    /**
     * True only when a provider was set and it currently returns a non-blank id. An empty or
     * whitespace-only id turns off every Cast entry point that checks this.
     */
    fun isInitializedAndEnabled() = ::castAppIdProvider.isInitialized && !castAppIdProvider.invoke().isNullOrBlank()

    /**
     * Throws UninitializedPropertyAccessException if it is called before either initialize
     * overload has set the provider.
     */
    fun getChromeCastId(): String {
        return castAppIdProvider.invoke()
    }

    /**
     * Returns null when casting is disabled, or when getting the shared instance throws; the
     * exception is reported. Callers treat null as no Cast support.
     */
    fun castContext(cxt: Context): CastContext? {
        return if (isInitializedAndEnabled()) {
            try {
                CastContext.getSharedInstance(cxt)
            } catch (exception: Exception) {
                ExceptionAndLogReporter.onException(exception)
                null
            }
        } else {
            null
        }
    }

    fun castSession(cxt: Context): CastSession? {
        return castContext(cxt)?.sessionManager?.currentCastSession
    }

    /**
     * True when the current session is connected or connecting. False when casting is disabled or
     * there is no session.
     */
    fun isCurrentlyCasting(cxt: Context): Boolean {
        if (!isInitializedAndEnabled()) return false
        castSession(cxt)?.let {
            return if (it.isConnected) {
                true
            } else {
                castSession(cxt)?.isConnecting ?: false
            }
        }
        return castSession(cxt)?.isConnecting ?: false
    }

    /**
     * Replaces the provider and builds a new session listener, which is registered at once. Call
     * this before any method that reads the id.
     */
    fun initialize(context: Context, castAppId: ()-> String) {
        castAppIdProvider = castAppId
        setupCastListener(context)
    }

    /**
     * A null id leaves the provider unset and registers no listener, so isInitializedAndEnabled
     * stays false. A non-null id is captured as a constant provider.
     */
    fun initialize(context: Context, castAppId: String?) {
        castAppId?.let {castAppIdString ->
            castAppIdProvider = {castAppIdString}
            setupCastListener(context)
        }
    }

    fun addListener(listener: ITbxCastManagerListener) {
        listenerList.add(listener)
    }

    fun removeListener(listener: ITbxCastManagerListener) {
        listenerList.remove(listener)
    }

    fun hookMediaRouterButton(context: Context, mediaRouteButton: MediaRouteButton) {
        // Each button is stored once. It is set up right away only if casting is enabled;
        // otherwise it waits for refreshCastConfiguration.
        if (mediaButtonsHookedList.isEmpty() || !mediaButtonsHookedList.contains(mediaRouteButton)) {
            mediaButtonsHookedList.add(mediaRouteButton)
            if (isInitializedAndEnabled()) {
                CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton)
            }
        }
    }

    fun removeMediaRouterButton(mediaRouteButton: MediaRouteButton) {
        mediaButtonsHookedList.remove(mediaRouteButton)
    }

    /**
     * The current listener is removed first, so enabling it again does not register it twice. If
     * casting is now disabled, the stored buttons are forgotten and must be hooked again.
     */
    fun refreshCastConfiguration(context: Context) {
        disableSessionManagerListener(context)
        if (isInitializedAndEnabled()) {
            enableSessionManagerListener(context)
            mediaButtonsHookedList.forEach {
                CastButtonFactory.setUpMediaRouteButton(context, it)
            }
        } else {
            mediaButtonsHookedList.clear()
        }
    }

    /**
     * Registration needs a CastContext, so nothing is registered while casting is disabled or the
     * shared instance cannot be obtained.
     */
    private fun enableSessionManagerListener(ctx: Context) {
        sessionManagerListener?.let {
            castContext(ctx)?.sessionManager?.addSessionManagerListener(it, CastSession::class.java)
        }
    }

    private fun disableSessionManagerListener(ctx: Context) {
        sessionManagerListener?.let {
            castContext(ctx)?.sessionManager?.removeSessionManagerListener(it, CastSession::class.java)
        }
    }

    /**
     * Every method has a default body, so implementers override only the events they need.
     * getCastEntitlementParams returning null means that listener has nothing to cast on session
     * start.
     */
    interface ITbxCastManagerListener {
        fun onCastContentSuccessfullyLaunched(id: String) {}
        fun onCastContentLaunchAttempt() {}
        fun onCastContentLaunchAttemptFailed(errorType: TbxPlayerCastEventError) {}
        fun getCastEntitlementParams() : TbxCastParams? {return null}

        fun onCastSessionConnectionBroken(errorType: TbxPlayerCastEventError) {}
        fun onCastSessionSuccessfullyConnected() {}
        fun onCastSessionDisconnected() {}
        fun onCastSessionStarting(castDeviceName: String?) { }

    }

    /**
     * The listener captures this context. It uses it later for CastContext lookups and to stop
     * TbxPlayerService on disconnect.
     */
    private fun setupCastListener(context: Context) {
        sessionManagerListener = object : SessionManagerListener<CastSession> {
            override fun onSessionEnded(session: CastSession, error: Int) {
                onApplicationDisconnected(error)
            }

            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                onApplicationConnected()
            }

            override fun onSessionResumeFailed(session: CastSession, error: Int) {
                onApplicationDisconnected(error)
            }

            // Each listener that supplies params starts its own load on the new session before the
            // connection is announced. With two such listeners, two loads are started.
            override fun onSessionStarted(session: CastSession, sessionId: String) {
                listenerList.forEach {
                    it.getCastEntitlementParams()?.let { castParams ->
                        startCastForEntitlement(context, castParams, session)
                    }
                }
                onApplicationConnected()
            }

            override fun onSessionStartFailed(session: CastSession, error: Int) {
                onApplicationDisconnected(error)
            }

            // The device name is null when the session has no cast device.
            override fun onSessionStarting(session: CastSession) {
                listenerList.forEach {
                    it.onCastSessionStarting(session.castDevice?.friendlyName)
                }
            }

            override fun onSessionSuspended(session: CastSession, reason: Int) {
                // Only reason 2016 gets a specific error. Reason 13 and every other reason map to
                // UNKNOWN.
                val errorType = when (reason) {
                    13 -> TbxPlayerCastEventError.UNKNOWN
                    2016 -> TbxPlayerCastEventError.DEVICE_DISAPPEAR_NOT_RESPONDING
                    else -> TbxPlayerCastEventError.UNKNOWN
                }

                listenerList.forEach { it.onCastSessionConnectionBroken(errorType) }
            }

            private fun onApplicationConnected() {
                listenerList.forEach { it.onCastSessionSuccessfullyConnected() }
            }

            // Handles session end, start failure and resume failure alike. The status code is
            // first mapped through the CastContext reason code. When no reason code is obtained,
            // or it falls outside the handled set, the raw status code decides which event is
            // sent.
            private fun onApplicationDisconnected(error: Int) {
                var attemptedToCast = false

                // Cast reason codes mapped from the status code
                castContext(context)?.getCastReasonCodeForCastStatusCode(error)?.let { reasonCode ->
                    when (reasonCode) {
                        // Reason code 2 is reported as an ordinary disconnection.
                        2 -> {
                            listenerList.forEach { it.onCastSessionDisconnected() }
                            attemptedToCast = true
                        }
                        // Reason codes 1 and 3 to 10 are all reported as a broken connection with
                        // the device error.
                        1, 3, 4, 5, 6, 7, 8, 9, 10 -> {
                            listenerList.forEach { it.onCastSessionConnectionBroken(TbxPlayerCastEventError.DEVICE_DISAPPEAR_NOT_RESPONDING) }
                            attemptedToCast = true
                        }
                    }
                }

                // Example: with no CastContext and error 2005, listeners get
                // onCastSessionDisconnected. With ERROR_SERVICE_DISCONNECTED, they get
                // onCastSessionConnectionBroken with DEVICE_DISAPPEAR_NOT_RESPONDING. Any unlisted
                // code gives UNKNOWN.
                if (!attemptedToCast) {
                    // Status codes treated as a regular disconnection
                    if (listOf(0, 2005, 2154).contains(error)) {
                        listenerList.forEach { it.onCastSessionDisconnected() }
                    } else {
                        val errorType = when (error) {
                            CastStatusCodes.DEVICE_CONNECTION_SUSPENDED,
                            CastStatusCodes.ERROR_CAST_PLATFORM_INCOMPATIBLE,
                            CastStatusCodes.ERROR_CAST_PLATFORM_NOT_CONNECTED,
                            CastStatusCodes.ERROR_SERVICE_CREATION_FAILED,
                            CastStatusCodes.ERROR_SERVICE_DISCONNECTED,
                            CastStatusCodes.ERROR_STOPPING_SERVICE_FAILED -> TbxPlayerCastEventError.DEVICE_DISAPPEAR_NOT_RESPONDING

                            else -> TbxPlayerCastEventError.UNKNOWN
                        }

                        listenerList.forEach {
                            it.onCastSessionConnectionBroken(errorType)
                        }
                    }
                }

                // The player service is stopped on every disconnect path, after listeners are
                // notified. A failure to stop it is only reported.
                try {
                    val intent = Intent(context, TbxPlayerService::class.java)
                    context.stopService(intent)
                } catch (exception: Exception) {
                    ExceptionAndLogReporter.onException(exception)
                }
            }

            // Ending and resuming need no action. The outcome arrives later through
            // onSessionEnded, onSessionResumed or onSessionResumeFailed.
            override fun onSessionEnding(session: CastSession) {
                return
            }

            override fun onSessionResuming(session: CastSession, sessionId: String) {
                return
            }
        }

        enableSessionManagerListener(context)
    }

    /**
     * This and finishCastSession both end the current session with stopCasting set, so the
     * receiver app stops too. Without a CastContext both do nothing.
     */
    fun abortCurrentDeviceCastConnectionAttempt(ctx: Context) {
        castContext(ctx)?.sessionManager?.endCurrentSession(true)
    }

    fun finishCastSession(ctx: Context) {
        castContext(ctx)?.sessionManager?.endCurrentSession(true)
    }

    /**
     * Parses the customData of the receiver's current media. Returns null when there is no client,
     * no media info or no custom data, or when parsing throws; the exception is reported.
     */
    private fun getCustomDataFromRemoteMediaClient(mediaClient: RemoteMediaClient?) : CastCustomData? {
        mediaClient?.mediaInfo?.customData?.let {
            return try {
                CastCustomData.parseJson(it.toString())
            } catch(exception: JSONException) {
                ExceptionAndLogReporter.onException(exception)
                null
            } catch(exception: Exception) {
                ExceptionAndLogReporter.onException(exception)
                null
            }
        }
        return null
    }

    fun getCustomDataFromRemoteMediaClient(ctx: Context) : CastCustomData? {
        return getCustomDataFromRemoteMediaClient(castSession(ctx)?.remoteMediaClient)
    }

    /**
     * There are three outcomes. Params that are not castable end the session and report
     * NOT_CASTABLE_CONTENT. A session that is neither connected nor connecting is ended and
     * reported as CAST_SESSION_NOT_READY. Otherwise the content is loaded, unless it is already
     * playing.
     */
    internal fun startCastForEntitlement(ctx: Context, tbxParams: TbxCastParams, castSession: CastSession) {
        if (tbxParams.isCastable) {
            if (!castSession.isConnected && !castSession.isConnecting) {
                //Got a launch attempt from the player while the player
                //Cast session is not connected to an existing chrome cast
                castContext(ctx)?.sessionManager?.endCurrentSession(true)
                listenerList.forEach { it.onCastContentLaunchAttemptFailed(TbxPlayerCastEventError.CAST_SESSION_NOT_READY) }
            } else {
                //Launch casting for the new content
                val currentIsPlaying = castSession.remoteMediaClient?.isPlaying ?: false
                // When the receiver is already playing media whose custom contentId equals the
                // requested content id, success is reported without reloading, so playback is not
                // restarted.
                if (currentIsPlaying && getCustomDataFromRemoteMediaClient(castSession.remoteMediaClient)?.contentId == tbxParams.contentUrl.content.id) {
                    listenerList.forEach { it.onCastContentSuccessfullyLaunched(tbxParams.contentUrl.content.id) }
                } else {
                    listenerList.forEach { it.onCastContentLaunchAttempt() }
                    loadCastSessionRemoteMedia(tbxParams, castSession) {id ->
                        listenerList.forEach { it.onCastContentSuccessfullyLaunched(id) }
                    }
                }
            }
        } else {
            //Not Castable
            castContext(ctx)?.sessionManager?.endCurrentSession(true)
            listenerList.forEach { it.onCastContentLaunchAttemptFailed(TbxPlayerCastEventError.NOT_CASTABLE_CONTENT) }
        }
    }

    /**
     * Public entry point that uses the current session. With no session, or with casting disabled,
     * only the failure is reported and no session is ended.
     */
    fun startCastForEntitlement(ctx: Context, tbxParams: TbxCastParams) {
        castSession(ctx)?.let {
            startCastForEntitlement(ctx, tbxParams, it)
        } ?: run {
            listenerList.forEach { it.onCastContentLaunchAttemptFailed(TbxPlayerCastEventError.CAST_SESSION_NOT_READY) }
        }
    }

    private fun loadCastSessionRemoteMedia(tbxCastParams: TbxCastParams, castSession: CastSession, successMediaClientAction:(String) -> Unit) {
        castSession.remoteMediaClient?.let {
            val contentId = tbxCastParams.contentUrl.content.id
            // Example: a videoPosition of 45000 ms loads at 35000, and 8000 loads at 0. A live
            // progress bar asks for Long.MAX_VALUE as the play position.
            val mediaPosition = if (tbxCastParams.isLiveProgressBar) {
                Long.MAX_VALUE
            } else {
                //Synchronize content position to the current one on the phone minus 10 seconds
                if (tbxCastParams.videoPosition > 10_000L) tbxCastParams.videoPosition.minus(10_000L) else 0L
            }

            val mediaLoadOptions = MediaLoadOptions.Builder()
                    .setAutoplay(true)
                    .setPlayPosition(mediaPosition)
                    .build()
            // On success, the content id captured before the load is passed to the callback.
            // Failures are reported to listeners here instead.
            it.load(buildMediaInfo(tbxCastParams), mediaLoadOptions).setResultCallback {result ->
                when {
                    result.status.isSuccess -> {
                        successMediaClientAction(contentId)
                    }
                    // A media error on the result takes precedence and turns a cancel or interrupt
                    // into MEDIA_DATA_ERROR. Without one, the device is reported as not
                    // responding.
                    result.status.isCanceled || result.status.isInterrupted -> {
                        val errorType = if (result.mediaError != null) TbxPlayerCastEventError.MEDIA_DATA_ERROR else TbxPlayerCastEventError.DEVICE_DISAPPEAR_NOT_RESPONDING
                        listenerList.forEach { it.onCastContentLaunchAttemptFailed(errorType) }
                    }
                    else -> {
                        val errorType = if (result.mediaError != null) TbxPlayerCastEventError.MEDIA_DATA_ERROR else TbxPlayerCastEventError.UNKNOWN
                        listenerList.forEach { it.onCastContentLaunchAttemptFailed(errorType) }
                    }
                }
            }
        } ?: run {
            // Without a remote media client no load is attempted, and the session is left as it
            // is.
            listenerList.forEach { it.onCastContentLaunchAttemptFailed(TbxPlayerCastEventError.CAST_SESSION_NOT_READY) }
        }
    }

    /**
     * These two report to listeners directly and do not touch the session or the player service.
     */
    fun reportUserLogoutDuringCastReproduction() {
        listenerList.forEach { it.onCastSessionConnectionBroken(TbxPlayerCastEventError.USER_LOGOUT) }
    }

    fun reportMediaDataCastError() {
        listenerList.forEach { it.onCastSessionConnectionBroken(TbxPlayerCastEventError.MEDIA_DATA_ERROR) }
    }

    @JvmStatic
    private fun buildMediaInfo(tbxCastParams: TbxCastParams): MediaInfo {
        // Metadata is always typed as a movie. It carries the title and, when an image set exists,
        // the thumb and then the poster image.
        val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, tbxCastParams.contentUrl.content.title)

        tbxCastParams.imageSet?.let {
            mediaMetadata.addImage(it.thumb.toWebImage())
            mediaMetadata.addImage(it.poster.toWebImage())
        }

        val mediaTrackList = ArrayList<MediaTrack>()
        // Shared track id counter. It starts at 1 and every new track pre-increments it, so the
        // first track added gets id 2.
        var mediaTrackId: Long = 1

        // With no filtered entitlement list, only the main entitlement's subtitles are added, with
        // no separate video tracks. Otherwise each entitlement adds one video track, followed by
        // that entitlement's own subtitles with new ids.
        if (tbxCastParams.contentUrl.entitlementLanguageFilteredList.isNullOrEmpty()) {
            val mediaTrackSubtitleInfo = getMediaDataSubtitle(
                mediaTrackId,
                tbxCastParams.entitlement
            )
            // The last id used is carried forward, so later ids never repeat.
            mediaTrackId = mediaTrackSubtitleInfo.first
            mediaTrackList.addAll(mediaTrackSubtitleInfo.second)
        } else {
            // Example: two entitlements, the first with two subtitles and the second with one,
            // give video 2, subtitles 3 and 4, video 5, subtitle 6.
            tbxCastParams.contentUrl.entitlementLanguageFilteredList?.forEach { entitlement ->
                val customCastData =
                    tbxCastParams.customCastDataForEntitlement(entitlement, tbxCastParams.contentUrl)
                mediaTrackList.add(
                    MediaTrack.Builder(++mediaTrackId, MediaTrack.TYPE_VIDEO)
                        .setName(entitlement.language)
                        .setContentType(entitlement.contentType?.mimeType)
                        .setCustomData(customCastData.getJsonObject())
                        .setContentId(entitlement.url).build()
                )

                val mediaTrackSubtitleInfo =
                    getMediaDataSubtitle(mediaTrackId, entitlement)
                mediaTrackId = mediaTrackSubtitleInfo.first
                mediaTrackList.addAll(mediaTrackSubtitleInfo.second)
            }
        }

        // The main entitlement URL is the media content id. Its customData is what
        // getCustomDataFromRemoteMediaClient later compares against. A missing mime type becomes
        // an empty content type.
        return MediaInfo.Builder(tbxCastParams.entitlement.url)
                .setStreamType(if (tbxCastParams.contentUrl.content.isLive == true) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(tbxCastParams.entitlement.contentType?.mimeType ?: "")
                .setMetadata(mediaMetadata)
                .setCustomData(tbxCastParams.customCastData.getJsonObject())
                .setMediaTracks(mediaTrackList)
                .build()
    }

    @JvmStatic
    private fun getMediaDataSubtitle(initPosition: Long, entitlement: Entitlement): Pair<Long, List<MediaTrack>> {
        var mediaTrackId = initPosition
        val mediaTrackList = ArrayList<MediaTrack>()
        // Subtitles from subtitleList come first. All of them are WebVTT text tracks, each with
        // its label, uri and short language code.
        entitlement.subtitleList?.forEach {
            mediaTrackId++
            mediaTrackList.add(
                MediaTrack.Builder(mediaTrackId, MediaTrack.TYPE_TEXT)
                    .setContentType("text/vtt")
                    .setName(it.label)
                    .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                    .setContentId(it.uri)
                    .setLanguage(it.langShortCode)
                    .build()
            )
        }

        // Tracks from tracksList are added only when hasTextTracks is true, and only those of VTT
        // type. The two sources can both add a track for the same language.
        if (entitlement.hasTextTracks == true) {
            entitlement.tracksList?.forEach {
                if (it.contentType == AudioSubtitleTrack.Type.VTT) {
                    mediaTrackId++
                    mediaTrackList.add(
                        MediaTrack.Builder(mediaTrackId, MediaTrack.TYPE_TEXT)
                            .setContentType("text/vtt")
                            .setName(it.label)
                            .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                            .setContentId(it.uri)
                            .setLanguage(it.langShortCode)
                            .build()
                    )
                }
            }
        }

        return Pair(mediaTrackId, mediaTrackList)
    }
}
