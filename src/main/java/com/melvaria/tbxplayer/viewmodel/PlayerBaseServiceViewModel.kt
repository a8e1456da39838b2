/*
 * Runs one playback session: it fetches entitlements for the current TbxPlayerParams, picks a
 * playable entitlement, attaches HBO DRM data when needed, rebuilds the params, and then tells the
 * UI what to do through single-live events. Player callbacks feed currentPlaybackState, and the
 * reporting methods turn player positions into seconds before passing them to the
 * concurrence/event-report base class. tbxPlayerParams, contentUrl, playableEntitlement and the
 * next-episode flags are shared state. Callers set tbxPlayerParams first and then call
 * startPlaybackFlowWithCurrentParams, which fetches only while contentUrl is null.
 */
package com.melvaria.tbxplayer.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.C
import com.melvaria.tbxcore.model.Broadcast
import com.melvaria.tbxcore.model.HboResponse
import com.melvaria.tbxcore.model.content.Content
import com.melvaria.tbxcore.model.contenturl.ContentUrl
import com.melvaria.tbxcore.model.contenturl.Entitlement
import com.melvaria.tbxcore.model.unity.player.UnityGetEntitlementsRequest
import com.melvaria.tbxcore.repository.UnityPlayerRepository
import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.melvaria.tbxcore.viewmodel.helpers.AsyncResultData
import com.melvaria.tbxcore.viewmodel.helpers.SingleLiveEvent
import com.melvaria.tbxplayer.model.TbxPlayerEventError
import com.melvaria.tbxplayer.model.TbxPlayerParams
import com.melvaria.tbxplayer.model.TbxPlayerProviderError
import com.melvaria.tbxplayer.util.AuthStatusWatchdog
import com.melvaria.tbxplayer.util.TbxPlayerUtils
import kotlinx.coroutines.launch

/**
 * Base ViewModel for all player services.
 */
open class PlayerBaseServiceViewModel(app: Application): ConcurrenceAndEventReportViewModel(app) {

    /**
     * The ordinals serve as process ids in AsyncResultData, so reordering these constants changes
     * the ids that observers of asyncProcessStatus receive.
     */
    enum class ProcessId {
        GET_ENTITLEMENT,
        GET_ENTITLEMENT_URN_ERROR
    }

    /**
     * Values posted on generalSingleLiveEvent to tell the UI which action to take next.
     */
    enum class SingleLiveEventType {
        PLAY_CONTENT_ON_PLAYER,
        PLAY_CONTENT_ON_CAST,
        PLAYER_CONNECTION_ERROR,
        CONCURRENCE_SHOW_ERROR_AND_QUIT,
        OPEN_REDIRECT,
        USER_LOGOUT,
        NEXT_EPISODE_CANCEL_STOP
    }

    /**
     * Held in currentPlaybackState; this class sets NONE, NEW_CONTENT, READY, BUFFERING and
     * FINISHED, and the other values are left to other code.
     */
    enum class PlaybackState {
        NONE,
        NEW_CONTENT,
        READY,
        BUFFERING,
        PLAYING,
        PAUSED,
        STOPPED,
        FINISHED
    }

    // setting new params resets the per-content state
    var tbxPlayerParams: TbxPlayerParams? = null
        set(value) {
            // The reset runs on every assignment, including null and the rebuilt params from
            // fetchContentUrl and changeToNextEpisode.
            field = value
            initializeOnNewContent()
        }

    var isOnlyAudioModeEnabled = false   // app specific, set this value from app inherited service

    /**
     * Chosen by findPlayableEntitlement and cleared when contentUrl is set to null.
     */
    var playableEntitlement: Entitlement? = null

    var generalSingleLiveEvent = SingleLiveEvent<SingleLiveEventType?>()
    var playerErrorSingleEvent = SingleLiveEvent<TbxPlayerEventError?>()
    val currentPlaybackState = MutableLiveData<PlaybackState?>()

    /**
     * Reset to false by initializeOnNewContent each time tbxPlayerParams is assigned.
     */
    var playbackAlreadyStarted = false
    var broadcastList: List<Broadcast>? = null
    /**
     * Created when non-free content starts playing and destroyed by onUserLogout.
     */
    private var _authStatusWatchdog: AuthStatusWatchdog? = null
    /**
     * Not cleared by initializeOnNewContent, so once set it stays true for later contents of this
     * ViewModel.
     */
    private var isNextEpisodeOverlayCancelled = false
    /**
     * Three states: null means not settled, true means go to the next episode; this class only
     * ever writes null or true.
     */
    private var nextEpisodeGoToNext: Boolean? = null
    var contentUrl: ContentUrl? = null
        set(value) {
            // Setting null also clears the chosen entitlement; any non-null value moves the
            // playback state to READY.
            field = value
            if (value == null) cleanProcessedVariables()
            else currentPlaybackState.value = PlaybackState.READY
        }

    /**
     * In live mode it returns the image of the broadcast whose id matches the current contentId;
     * it returns null if no broadcast matches or the list is missing.
     */
    fun getCurrentPlaybackNotificationLargeIconUrl(): String? {

        return if (tbxPlayerParams?.isLiveProgressBar == true) {
            broadcastList?.let {
                it.firstOrNull { broadcast ->
                    broadcast.id == tbxPlayerParams?.contentId
                }?.getFirstImage()?.url
            }
        } else {
            contentUrl?.content?.getFirstImage()?.url
        }
    }

    private fun initializeOnNewContent() {
        nextEpisodeGoToNext = null
        playbackAlreadyStarted = false
    }

    /**
     * True only after setNextEpisodeSettled and before the next params assignment.
     */
    val mustGoToNextEpisode: Boolean
        get() = nextEpisodeGoToNext == true

    fun isNextEpisodeSettled() = nextEpisodeGoToNext != null

    /**
     * Requires a settled next episode that has not been cancelled through
     * setNextEpisodeOverlayCancelled.
     */
    val mustShowNextEpisodeOverlay: Boolean
        get() = isNextEpisodeSettled() && !isNextEpisodeOverlayCancelled

    fun setNextEpisodeSettled() {
        nextEpisodeGoToNext = true
    }

    /**
     * The overlay is always marked cancelled; the stop event is posted only when stopPlayback is
     * true.
     */
    fun setNextEpisodeOverlayCancelled(stopPlayback: Boolean) {
        isNextEpisodeOverlayCancelled = true
        if (stopPlayback) generalSingleLiveEvent.value = SingleLiveEventType.NEXT_EPISODE_CANCEL_STOP
    }

    /**
     * If there is a next content, its id is written into the existing params and assigned back so
     * the setter resets the per-content flags; if not, the same contentId is fetched again.
     * Clearing contentUrl first is needed, because startPlaybackFlowWithCurrentParams fetches only
     * when contentUrl is null.
     */
    fun changeToNextEpisode() {
        contentUrl?.nextContent?.id ?.let{
            tbxPlayerParams = tbxPlayerParams?.apply {
                contentId = it
            }
        }
        contentUrl = null
        currentPlaybackState.value = PlaybackState.NEW_CONTENT
        startPlaybackFlowWithCurrentParams()
    }

    /**
     * Entitlements whose decodeType is NONE are skipped. With valid DRM, the first one is taken,
     * and a later one replaces it only if the current pick has no DRM or the newcomer is main. A
     * media entitlement without DRM replaces whatever was chosen. For example, [DRM A, plain media
     * B] gives B, while [plain media B, DRM A] gives A.
     */
    internal fun findPlayableEntitlement() {
        playableEntitlement = null
        contentUrl?.entitlementList ?.forEach {
            if (it.decodeType != Entitlement.DecodeType.NONE) { // skip entitlements that can't be decoded
                if (it.hasValidDrm) {
                    // if DRM exists then always I choice the first DRM available
                    if (playableEntitlement == null) {
                        playableEntitlement = it
                        // Works like continue, so an entitlement taken here skips the non-DRM
                        // check below.
                        return@forEach
                    } else if (playableEntitlement?.hasDRM == false || it.isKindMain) {
                        // I treat the MAIN +DRM as prioritary to any other
                        playableEntitlement = it
                        return@forEach
                    }
                }

                // a media entitlement without DRM is always taken
                if (!it.hasDRM && it.type.isMedia())
                    // A DRM entitlement that was not taken above also reaches this check, where it
                    // fails because it has DRM.
                    playableEntitlement = it
            }
        }
    }

    private fun cleanProcessedVariables() {
        playableEntitlement = null
    }

    /**
     * Does nothing when params are missing, the contentId is null or blank, or a contentUrl is
     * already loaded.
     */
    fun startPlaybackFlowWithCurrentParams() {
        val params = tbxPlayerParams
        val contentId = params?.contentId
        if (params != null && contentId != null && contentUrl == null && !contentId.isBlank()) {
            fetchContentUrl(
                params,
                UnityGetEntitlementsRequest(
                    contentId,
                    params.network,
                    params.startTime,
                    params.endTime,
                    params.isLiveProgressBar,
                    true
                )
            )
        }
    }

    /**
     * Applies when content is not marked free (a null content counts as not free) and netParams
     * exist. It replaces any previous watchdog with a new one bound to viewModelScope. Subclasses
     * may override it to return another event type.
     */
    protected open fun getSingleLiveEventTypeOnStartPlaybackForNewContent() : SingleLiveEventType {
        if (contentUrl?.content?.isFree != true) {
            tbxPlayerParams?.netParams?.let {
                _authStatusWatchdog?.let {
                    _authStatusWatchdog = null
                }
                // The watchdog's callback routes to onUserLogout.
                _authStatusWatchdog = AuthStatusWatchdog(viewModelScope, it) { onUserLogout() }
            }
        }
        return SingleLiveEventType.PLAY_CONTENT_ON_PLAYER
    }

    /**
     * Posts USER_LOGOUT, then destroys and drops the watchdog so the callback is not left
     * registered.
     */
    protected open fun onUserLogout() {
        generalSingleLiveEvent.value = SingleLiveEventType.USER_LOGOUT
        _authStatusWatchdog?.destroy()
        _authStatusWatchdog = null
    }

    /**
     * Priority: a playable entitlement starts playback, otherwise a redirect entitlement opens the
     * redirect, and otherwise a SOURCE player error is raised.
     */
    internal fun startPlaybackForNewContent() {
        if (playableEntitlement != null) {
            generalSingleLiveEvent.value = getSingleLiveEventTypeOnStartPlaybackForNewContent()
        } else {
            val redirect = findRedirectEntitlement()
            if (redirect != null) {
                generalSingleLiveEvent.value = SingleLiveEventType.OPEN_REDIRECT

            } else {
                playerError(TbxPlayerEventError.SOURCE)
            }
        }
    }

    /**
     * Returns the first redirect-type entitlement, or null when there is none or no contentUrl is
     * loaded.
     */
    fun findRedirectEntitlement(): Entitlement? {
        contentUrl?.entitlementList?.forEach {
            if (it.type.isRedirect()) {
                return it
            }
        }
        return null
    }

    /**
     * Called by the base class; the UI is told to show the error and quit.
     */
    override fun onConcurrenceError() {
        generalSingleLiveEvent.value = SingleLiveEventType.CONCURRENCE_SHOW_ERROR_AND_QUIT
    }

    /**
     * Silently skipped when the position, the params or the loaded content id is missing; the id
     * comes from contentUrl, not from the params.
     */
    fun concurrenceReportStopPlay(currentPlayerPosition: Long?) {
        val params = tbxPlayerParams
        val contentId = contentUrl?.content?.id
        if (currentPlayerPosition == null || params == null || contentId == null) return

        super.concurrenceReportStopPlay(contentId, params, getPositionToReport(currentPlayerPosition))
    }

    /**
     * Uses the same guards as the stop report and also forwards the player event type.
     */
    fun concurrenceReportNowPlay(currentPlayerPosition: Long?, event: PlayerEventType) {
        val params = tbxPlayerParams
        val contentId = contentUrl?.content?.id
        if (currentPlayerPosition == null || params == null || contentId == null) return

        super.concurrenceReportNowPlay(contentId, params, getPositionToReport(currentPlayerPosition),  event)
    }

    /**
     * Needs only a position and params; the entitlement url may be null.
     */
    fun reportPlayerEvent(currentPlayerPosition: Long?, event: PlayerEventType, error: String? = null) {
        val params = tbxPlayerParams
        if (currentPlayerPosition == null || params == null) return

        super.reportPlayerEvent(params, playableEntitlement?.url, getPositionToReport(currentPlayerPosition), event, error)
    }

    /**
     * Converts milliseconds to whole seconds, so 125999 ms is reported as 125. Broadcast and sport
     * content always report 0.
     */
    private fun getPositionToReport(currentPlayerPosition: Long): Int {
        // Exception will be when content-type is broadcast or sport that should be this value 0
        return if (listOf(Content.ContentType.BROADCAST, Content.ContentType.SPORT).contains(contentUrl?.content?.contentType)) 0
        else currentPlayerPosition.toInt() / 1000
    }

    // ----------------------------------------------------------------------------------------------------------------------------
    //       Coroutines
    // ----------------------------------------------------------------------------------------------------------------------------

    private fun fetchContentUrl(tbxPlParams: TbxPlayerParams, request: UnityGetEntitlementsRequest) {

        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared; observers see
        // loading before any result.
        viewModelScope.launch {
            asyncProcessStatus.value = AsyncProcessStatus.createLoading()

            // Three callbacks follow: success, provider error, and incorrect URN.
            TbxPlayerUtils.getEntitlementAndCanPlay(tbxPlParams, request,
                { response ->  // GET_ENTITLEMENT
                    if (response == null || !response.canPlay) {
                        // A missing response or canPlay == false is reported as the device
                        // concurrence limit being reached.
                        asyncProcessStatus.value = AsyncProcessStatus.createFailure(
                            AsyncResultData(
                                ProcessId.GET_ENTITLEMENT.ordinal,
                                Pair(TbxPlayerProviderError.DEVICE_CONCURRENCE_MAX_REACHED, tbxPlayerParams))
                        )
                        return@getEntitlementAndCanPlay
                    }

                    val content = response.contentUrl?.content
                    val entitlements = response.contentUrl?.entitlementList

                    // The previous contentUrl stays in place when content or entitlements are
                    // missing.
                    if (content == null || entitlements.isNullOrEmpty()) {
                        asyncProcessStatus.value = AsyncProcessStatus.createFailure(
                            AsyncResultData(
                                ProcessId.GET_ENTITLEMENT.ordinal,
                                Pair(TbxPlayerProviderError.CONTENT_ERROR, tbxPlayerParams))
                        )
                        return@getEntitlementAndCanPlay
                    }
                    // From here contentUrl is non-null (state READY), so a later failure in this
                    // callback blocks refetching through startPlaybackFlowWithCurrentParams until
                    // contentUrl is cleared.
                    contentUrl = response.contentUrl
                    broadcastList = response.broadCastList

                    findPlayableEntitlement()

                    playableEntitlement?.let {
                        if ( it.hasDRM ) {
                            // DRM entitlements are given the Widevine scheme UUID.
                            it.drmUuid = C.WIDEVINE_UUID.toString()
                        }
                    }

                    // HBO entitlement drm need to obtain info from HBO site
                    playableEntitlement?.hboAuthUrl?.let { hboAuthUrl ->
                        val uri: Uri = Uri.parse(hboAuthUrl)
                        // A failed manifest request ends the flow with CONTENT_ERROR before
                        // playback starts.
                        val response = UnityPlayerRepository.getHBOManifestInfo(hboAuthUrl)
                        if (!response.isSuccess) {
                            asyncProcessStatus.value = AsyncProcessStatus.createFailure(
                                AsyncResultData(
                                    ProcessId.GET_ENTITLEMENT.ordinal,
                                    Pair(TbxPlayerProviderError.CONTENT_ERROR, tbxPlayerParams))
                            )
                            return@getEntitlementAndCanPlay
                        }
                        // If the data is not an HboResponse, this block is skipped and playback
                        // proceeds without HBO DRM info.
                        val responseData = response.responseData as? HboResponse
                        responseData?.let {
                            // Both query parameters are read from the auth URL; the HBO info is
                            // attached only when both are present.
                            val operatorId = uri.getQueryParameter("operatorID")
                            val countryId = uri.getQueryParameter("countryID")
                            if (operatorId != null && countryId != null) {
                                responseData.setCustomHeaderForHBO(operatorId, countryId)
                                playableEntitlement?.hboDrmInfo = responseData
                            } else {
                                asyncProcessStatus.value = AsyncProcessStatus.createFailure(
                                    AsyncResultData(
                                        ProcessId.GET_ENTITLEMENT.ordinal,
                                        Pair(TbxPlayerProviderError.CONTENT_ERROR, tbxPlayerParams))
                                )
                                return@getEntitlementAndCanPlay
                            }
                        }
                    }

                    // The fresh params copy the request fields, and the listed flags are read from
                    // the current tbxPlayerParams before this assignment, defaulting to false.
                    // autoPlay is forced on. The assignment runs the setter, which resets the
                    // per-content flags.
                    tbxPlayerParams = TbxPlayerParams(tbxPlParams.netParams, request.contentId).apply {
                        network = request.network
                        startTime = request.startTime
                        endTime = request.endTime
                        // A broadcast requested without a start time gets the live bar; the same
                        // broadcast with a start time does not.
                        isLiveProgressBar = content.contentType?.isBroadcast() == true && request.startTime.isNullOrBlank()
                        isReStartProgressBar = tbxPlayerParams?.isReStartProgressBar ?: false
                        isEmbed = tbxPlayerParams?.isEmbed ?: false
                        ctaChannel = tbxPlayerParams?.ctaChannel
                        isCastable = content.isCastable()
                        hasCatchUp = content.hasCatchUp ?: false
                        isAudioOnly = tbxPlayerParams?.isAudioOnly ?: false
                        radioModeAvailable = tbxPlayerParams?.radioModeAvailable ?: false
                        autoPlay = true
                    }
                    // Runs after the params are replaced, so any overriding subclass sees the
                    // rebuilt params.
                    startPlaybackForNewContent()
                },
                { error ->  // Error
                    asyncProcessStatus.value = when (error) {
                        // No connection has its own status; auth, geo and access errors map to
                        // forbidden; every other error maps to a generic failure.
                        TbxPlayerProviderError.NO_CONNECTION -> AsyncProcessStatus.createNoConnection()
                        TbxPlayerProviderError.JWT_INVALID,
                        TbxPlayerProviderError.JWT_EXPIRED,
                        TbxPlayerProviderError.FORBIDDEN_CONTENT,
                        TbxPlayerProviderError.USER_GEO_BLOCK_CAN_NOT_PLAY,
                        TbxPlayerProviderError.USER_NO_HAS_ACCESS_URN -> AsyncProcessStatus.createForbidden(
                            AsyncResultData(ProcessId.GET_ENTITLEMENT.ordinal, error)
                        )
                        else -> AsyncProcessStatus.createFailure(AsyncResultData(ProcessId.GET_ENTITLEMENT.ordinal, error))
                    }
                },
                { _ ->  // Urn Incorrect
                    asyncProcessStatus.value = AsyncProcessStatus.createFailure(
                        AsyncResultData(ProcessId.GET_ENTITLEMENT_URN_ERROR.ordinal, tbxPlayerParams?.ctaUrn)
                    )
                }
            )
        }
    }

    /**
     *  Recommended to use when change broadcast in live
     */
    fun changeBroadcast(broadcast: Broadcast) {
        // Unlike startPlaybackFlowWithCurrentParams, this does not require contentUrl to be null.
        // It requests the broadcast id on its first network, in live mode with no start or end
        // time. It does nothing when the params, id or network is missing.
        val params = tbxPlayerParams
        val id = broadcast.id
        val network = broadcast.networks?.firstOrNull()?.network
        if (params != null && id != null && network != null) {
            fetchContentUrl(
                params,
                UnityGetEntitlementsRequest(
                    id,
                    network,
                    null,
                    null,
                    true,
                    null
                )
            )
        }
    }

    // ----------------------------------------------------------------------------------------------------------------------------
    //           P L A Y E R   L I S T E N E R S
    // ----------------------------------------------------------------------------------------------------------------------------

    fun playerError(error: TbxPlayerEventError) {
        // Shown once to the current observer through the single-event channel.
        playerErrorSingleEvent.value = error
    }

    fun playerPlaybackListEnded() {
        // FINISHED means the whole playlist ended, not just one item.
        currentPlaybackState.value = PlaybackState.FINISHED
    }

    fun playerBuffering() {
        currentPlaybackState.value = PlaybackState.BUFFERING
    }

    fun playerReady() {
        currentPlaybackState.value = PlaybackState.READY
    }

    fun playerIdle() {
        // The idle callback maps to NONE.
        currentPlaybackState.value = PlaybackState.NONE
    }

    fun playerErrorNoConnection() {
        // Posted as a general event, separate from playerErrorSingleEvent.
        generalSingleLiveEvent.value = SingleLiveEventType.PLAYER_CONNECTION_ERROR
    }
}
