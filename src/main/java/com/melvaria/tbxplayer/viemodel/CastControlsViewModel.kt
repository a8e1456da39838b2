/*
 * Drives the cast controls screen by turning the current cast session's state into LiveData for a
 * view to observe, and by sending the view's mute, seek and track choices back to the receiver.
 * Construction reads mute state, sets defaults and runs the media-info step once so the screen
 * starts from whatever is already playing. Later updates come from a volume listener on the
 * session present at construction, a media-client callback and a cast-manager listener. Each of
 * these writes LiveData with `.value`, so they are expected on the main thread. Cleanup in
 * onCleared removes the listeners that init added.
 */
package com.melvaria.tbxplayer.viemodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.melvaria.tbxcore.model.tbxCast.CastCustomData
import com.melvaria.tbxcore.util.ExceptionAndLogReporter
import com.melvaria.tbxcore.viewmodel.helpers.SingleLiveEvent
import com.melvaria.tbxplayer.manager.TbxCastManager
import com.melvaria.tbxplayer.model.TbxPlayerCastEventError
import com.melvaria.tbxplayer.util.AuthStatusWatchdog
import com.melvaria.tbxplayer.viewmodel.TbxPlayerViewModelWithAsyncProcess

class CastControlsViewModel(app: Application, private val initContentId: String?) :
    TbxPlayerViewModelWithAsyncProcess(app) {

    val context: Context
        get() = app.applicationContext

    /**
     * Computed on every access rather than cached, so it follows the manager's current session and
     * turns null when there is none; the two properties below inherit this.
     */
    private val castSession: CastSession?
        get() {
            return TbxCastManager.castSession(context)
        }

    private val csRemoteMediaClient: RemoteMediaClient?
        get() {
            return TbxCastManager.castSession(context)?.remoteMediaClient
        }

    private val csMediaInfo: MediaInfo?
        get() {
            return csRemoteMediaClient?.mediaInfo
        }

    /**
     * Public so it can be handed to a RemoteMediaClient; its preload callback re-runs
     * processMediaInfo.
     */
    var remoteMediaClientListener: RemoteMediaClient.Callback? = null

    /**
     * Holds the exact session the volume listener was added to, so onCleared removes it from that
     * session even if the manager's session has since changed.
     */
    private var castListenerSession: CastSession? = null
    private var castManagerListener: TbxCastManager.ITbxCastManagerListener? = null

    private val castVolumeListener: Cast.Listener = object : Cast.Listener() {
        override fun onVolumeChanged() {
            super.onVolumeChanged()
            processMute()
        }
    }

    //#region OBSERVABLES
    var isMuted: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Set by subtitleButtonTouch: true only when the media lists at least one track.
     */
    var isSubActive: MutableLiveData<Boolean> = MutableLiveData()
    var mediaSeekBarMediaEnable: MutableLiveData<Boolean> = MutableLiveData()
    var mediaSeekBarType: MutableLiveData<MediaSeekBarType> = MutableLiveData()
    /**
     * Replaced each time processCustomData sees paid content with network auth parameters; it
     * clears itself after reporting a logout.
     */
    private var _authStatusWatchdog: AuthStatusWatchdog? = null
    var mediaSeekBarMediaProcess: MutableLiveData<Int> = MutableLiveData()
    var mediaSeekBarMediaMaxProgress: MutableLiveData<Int> = MutableLiveData()
    var brandPresenceImageUrl: MutableLiveData<String> = MutableLiveData()
    var isLive: MutableLiveData<Boolean> = MutableLiveData()
    var hasCatchup: MutableLiveData<Boolean> = MutableLiveData()
    var showAudioSubtitlesButton: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Keeps the last custom data read from the receiver; processMediaInfo still uses it when the
     * current media has no custom data.
     */
    var castCustomContent: MutableLiveData<CastCustomData> = MutableLiveData()

    /**
     * One-shot events for the view, such as errors, logout and opening the subtitle dialog.
     */
    var singleEventAction: SingleLiveEvent<SingleEventType> = SingleLiveEvent()

    //#endregion

    init {
        // Runs before the listeners exist, so isMuted starts from the session's state at
        // construction.
        processMute()
        mediaSeekBarType.value = MediaSeekBarType.NONE
        showAudioSubtitlesButton.value = false
        isLive.value = false
        hasCatchup.value = false
        mediaSeekBarMediaEnable.value = false
        initializeRemoteMediaClientListener()

        //manage only exists session from the begining
        castListenerSession = castSession
        castListenerSession?.addCastListener(castVolumeListener)

        castManagerListener = object : TbxCastManager.ITbxCastManagerListener {
            override fun onCastContentLaunchAttemptFailed(errorType: TbxPlayerCastEventError) {
                singleEventAction.value = SingleEventType.CAST_ERROR
            }

            override fun onCastSessionConnectionBroken(errorType: TbxPlayerCastEventError) {
                singleEventAction.value = SingleEventType.CAST_ERROR
            }
        }.also { TbxCastManager.addListener(it) }
    }

    override fun onCleared() {
        castListenerSession?.removeCastListener(castVolumeListener)
        castListenerSession = null
        castManagerListener?.let { TbxCastManager.removeListener(it) }
        super.onCleared()
    }

    /**
     * Treats the receiver as muted when it reports mute or a volume of exactly 0.0, so volume 0.0
     * with mute off still gives true. With no session, isMute and volume are null, which gives
     * false.
     */
    private fun processMute()
    {
        val cSession = TbxCastManager.castSession(context)
        val deviceVolume = cSession?.volume
        isMuted.value = TbxCastManager.castSession(context)?.isMute ?: false || deviceVolume == 0.0
    }

    private fun initializeRemoteMediaClientListener() {

        remoteMediaClientListener = object : RemoteMediaClient.Callback() {
            override fun onMediaError(mediaError: MediaError) {
                super.onMediaError(mediaError)
                TbxCastManager.reportMediaDataCastError()
                ExceptionAndLogReporter.logD("MediaClient_Callback :: onMediaError = ${mediaError.type}")
                singleEventAction.value = SingleEventType.CAST_ERROR
            }

            override fun onStatusUpdated() {
                ExceptionAndLogReporter.logD("MediaClient_Callback :: onStatusUpdated")
            }

            override fun onMetadataUpdated() {
                ExceptionAndLogReporter.logD("MediaClient_Callback :: onMetadataUpdated")
            }

            override fun onQueueStatusUpdated() {
                ExceptionAndLogReporter.logD("MediaClient_Callback :: onQueueStatusUpdated")
            }

            override fun onPreloadStatusUpdated() {
                ExceptionAndLogReporter.logD("MediaClient_Callback :: onPreloadStatusUpdated")
                processMediaInfo()
            }

            override fun onSendingRemoteMediaRequest() {
                ExceptionAndLogReporter.logD("MediaClient_Callback :: onSendingRemoteMediaRequest")
            }

            override fun onAdBreakStatusUpdated() {
                ExceptionAndLogReporter.logD("MediaClient_Callback :: onAdBreakStatusUpdated")
            }
        }

        // Calling the preload hook directly fills the seek bar and live flags from the media that
        // is already loaded, without waiting for a receiver event.
        remoteMediaClientListener?.onPreloadStatusUpdated()
    }

    /**
     * Resets the bar type to NONE on every call, so processSeekBarType can choose it again for the
     * current media.
     */
    private fun processMediaInfo() {
        mediaSeekBarType.value = MediaSeekBarType.NONE
        csMediaInfo?.let {
            if (it.customData != null) {
                processCustomData()
            }
        }

        castCustomContent.value?.let { dataContent ->
            handleSeekBar(dataContent)

            // Solo se muestra si hay más de una pista disponible
            showAudioSubtitlesButton.value = (csMediaInfo?.mediaTracks?.isNotEmpty() == true) && (csMediaInfo?.mediaTracks?.size ?: 0) > 1
        }
    }

    private fun processCustomData()
    {
        castCustomContent.value = TbxCastManager.getCustomDataFromRemoteMediaClient(context)

        isLive.value = castCustomContent.value?.isLive() ?: false
        hasCatchup.value = castCustomContent.value?.hasCatchup ?: false
        brandPresenceImageUrl.value = castCustomContent.value?.watermark?.url

        val authParams = castCustomContent.value?.netParams

        // A null isFree counts as paid, so a watchdog starts whenever auth parameters exist and
        // isFree is not true.
        if(castCustomContent.value?.isFree != true && authParams != null)
        {
            if(_authStatusWatchdog != null)
            {
                _authStatusWatchdog = null
            }
            // The callback runs when the watchdog detects a logout; it reports it, emits
            // USER_LOGOUT and then drops the watchdog.
            _authStatusWatchdog = AuthStatusWatchdog(viewModelScope, authParams) {
                // Se informa al TbxCastManager del cierre de sesión durante la reproducción
                TbxCastManager.reportUserLogoutDuringCastReproduction()

                // Se notifica el cierre de sesión a los observadores
                singleEventAction.value = SingleEventType.USER_LOGOUT

                // Se destruye el manager, ya que ya ha hecho su parte
                _authStatusWatchdog?.destroy()
                _authStatusWatchdog = null
            }
        }
    }

    /**
     * After the reset in processMediaInfo the type is NONE here, so the check mainly needs the
     * current media to carry custom data.
     */
    private fun handleSeekBar(customData: CastCustomData) {
        if (mediaSeekBarType.value != MediaSeekBarType.DEFAULT && csMediaInfo?.customData != null) {
            processSeekBarType(customData)
        }
    }


    /**
     * Only acts on NONE. Live content with a progress bar gets CUSTOM_BAR, with both maximum and
     * progress ending at the duration, so the thumb sits at the end; other content gets DEFAULT.
     */
    private fun processSeekBarType(customData: CastCustomData) {
        if (mediaSeekBarType.value == MediaSeekBarType.NONE) {
            if (customData.shouldShowLiveProgressBar == true) {
                mediaSeekBarType.value = MediaSeekBarType.CUSTOM_BAR
                mediaSeekBarMediaProcess.value = mediaSeekBarMediaMaxProgress.value
                mediaSeekBarMediaMaxProgress.value = customData.getDurationInt()
                mediaSeekBarMediaProcess.value = customData.getDurationInt()
                mediaSeekBarMediaEnable.value = true
            } else {
                mediaSeekBarType.value = MediaSeekBarType.DEFAULT
            }
        }
    }

    /**
     * Keeps every active track that is neither audio nor text, then adds audioId, and textId when
     * present, but only if that id exists among the media's tracks. Example: active ids [1 video,
     * 2 audio, 3 text] with (4, null) and track 4 present send [1, 4]. A null textId turns
     * subtitles off, and missing active ids send an empty array.
     */
    fun changeMediaTrack(audioId: Long, textId: Long?)
    {
        var shouldEnableAudio = false
        var shouldEnableText = textId == null

        val currentMediaTracks: MutableList<Long> = mutableListOf()

        csRemoteMediaClient?.mediaStatus?.activeTrackIds?.let { ids ->

            // Capture current tracks to avoid changing them
            csRemoteMediaClient?.mediaInfo?.mediaTracks?.forEach { track ->

                if (ids.contains(track.id) && !listOf(
                        MediaTrack.TYPE_AUDIO,
                        MediaTrack.TYPE_TEXT
                    ).contains(track.type)
                ) {
                    currentMediaTracks.add(track.id)
                }

                if (!shouldEnableAudio) {
                    shouldEnableAudio = track.id == audioId
                }

                if (!shouldEnableText) {
                    shouldEnableText = track.id == textId
                }
            }
        }

        if (shouldEnableAudio) {
            currentMediaTracks.add(audioId)
        }

        if (shouldEnableText && textId != null) {
            currentMediaTracks.add(textId)
        }

        csRemoteMediaClient?.setActiveMediaTracks(currentMediaTracks.toLongArray())
    }

    fun subtitleButtonTouch()
    {
        castSession?.let { session ->
            session.remoteMediaClient?.mediaInfo?.let {

                if ((session.remoteMediaClient?.mediaInfo?.mediaTracks?.size ?: 0) != 0) {
                    isSubActive.value = true
                    singleEventAction.value = SingleEventType.OPEN_SUB_DIALOG
                }else{
                    isSubActive.value = false
                }
            }
        }
    }

    /**
     * Flips the local flag before sending it, so the UI changes at once; a null flag counts as
     * unmuted, and nothing happens without a media client.
     */
    fun onTouchVolumeBtn() {
        csRemoteMediaClient?.let {
            isMuted.value = !(isMuted.value ?: false)
            it.setStreamMute(isMuted.value ?: false)
        }
    }

    /**
     * Progress is in seconds relative to the start of the seekable range, so progress 30 with an
     * offset of 3600 seeks to 3,630,000 ms. Only the custom bar seeks.
     */
    fun mediaSeekBarOnStopTrackingTouch(progress: Int) {
        if (mediaSeekBarType.value == MediaSeekBarType.CUSTOM_BAR) {
            MediaSeekOptions.Builder().apply {
                val seekOffset = castCustomContent.value?.getStartSeekableRangeInt() ?: 0
                val timeStamp = (progress + seekOffset) * 1000L // escalamos el offset en milisegundos
                setPosition(timeStamp)
            }.build().let { seekOptions ->
                csRemoteMediaClient?.seek(seekOptions)
            }
        }
    }

    fun onTouchStreamDuration() {
        if (mediaSeekBarType.value == MediaSeekBarType.CUSTOM_BAR && csMediaInfo != null) {
            MediaSeekOptions.Builder().apply {
                // Long.MAX_VALUE requests the furthest position the receiver allows.
                setPosition(Long.MAX_VALUE)
            }.build().let { seekOptions ->
                csRemoteMediaClient?.seek(seekOptions)
            }

            // Puts the bar at its end again, or at -1 when no custom data has been stored.
            mediaSeekBarMediaMaxProgress.value = castCustomContent.value?.getDurationInt() ?: -1
            mediaSeekBarMediaProcess.value = castCustomContent.value?.getDurationInt() ?: -1
        }
    }

    enum class SingleEventType() {
        USER_LOGOUT,
        HIDE_BUTTON_SUB,
        OPEN_SUB_DIALOG,
        CAST_ERROR
    }

    /**
     * NONE means not yet decided for the current media, DEFAULT means the standard bar, and
     * CUSTOM_BAR means the seconds-based live bar this class drives.
     */
    enum class MediaSeekBarType {
        NONE,
        DEFAULT,
        CUSTOM_BAR
    }
}
