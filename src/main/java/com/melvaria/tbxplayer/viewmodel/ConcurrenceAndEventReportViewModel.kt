/*
 * Reports playback to two backend endpoints: a concurrence now-playing call, which answers with a
 * token and a success flag, and a fire-and-forget tracking-event call. Subclasses call
 * concurrenceReportNowPlay, concurrenceReportStopPlay and reportPlayerEvent from their player
 * callbacks. Each of these builds a request from TbxPlayerParams, the current position and the
 * seconds since params.startPlayerTime, then posts it in viewModelScope. The token and the
 * sequence number are shared state: every concurrence request carries both, and successful
 * concurrence responses replace the token. When the server answers with success set to false, the
 * subclass's onConcurrenceError is called.
 */
package com.melvaria.tbxplayer.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.melvaria.tbxcore.http.ApiRequestUnityTbxPlayer
import com.melvaria.tbxcore.model.TbxNetParams
import com.melvaria.tbxcore.model.unity.api.UnityConcurrenceRequest
import com.melvaria.tbxcore.model.unity.api.UnityConcurrenceResponse
import com.melvaria.tbxcore.model.unity.api.UnityEventsContent
import com.melvaria.tbxcore.model.unity.api.UnityEventsEvent
import com.melvaria.tbxcore.model.unity.api.UnityEventsPlayback
import com.melvaria.tbxcore.model.unity.api.UnityEventsRequest
import com.melvaria.tbxcore.model.unity.api.UnityEventsUser
import com.melvaria.tbxplayer.model.TbxPlayerParams
import com.melvaria.tbxplayer.util.TbxPlayerNetTime

import java.util.Locale

import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.Seconds

abstract class ConcurrenceAndEventReportViewModel(app: Application) : TbxPlayerViewModelWithAsyncProcess(app) {

    /**
     * Optional clock source; while it is null, tracking events are sent with no time value.
     */
    var netTime: TbxPlayerNetTime? = null

    /**
     * Sent unchanged with every concurrence request. In this class only incrementSequenceNumber
     * changes it, so callers must bump it between reports.
     */
    private var concurrenceSequenceNumber = 0
    internal var concurrenceLastNowPlayToken: String? = null

    fun incrementSequenceNumber() {
        concurrenceSequenceNumber++
    }

    protected fun concurrenceReportStopPlay(contentId: String, params: TbxPlayerParams, currentPlayerPosition: Int) {
        // Clears the stored token before the stop request goes out. The request itself carries an
        // empty token literal, and the stored value is replaced again if the response succeeds.
        concurrenceLastNowPlayToken = ""
        val request = UnityConcurrenceRequest(
            params.netParams.playerId,
            currentPlayerPosition,
            "",
            Seconds.secondsBetween(params.startPlayerTime, DateTime()).seconds,
            concurrenceSequenceNumber,
            null,
            PlayerEventType.EVENT_PLAYING.toUnityString(),
            null
        )
        postConcurrenceNowPlaying(contentId, params.netParams, request)
    }

    /**
     * Sends the last token received, which is null before any response. For EVENT_PROGRESS the
     * seventh field also carries "playing"; for other events it is null.
     */
    protected fun concurrenceReportNowPlay(contentId: String, params: TbxPlayerParams, currentPlayerPosition: Int, event: PlayerEventType) {
        val request = UnityConcurrenceRequest(
            params.netParams.playerId,
            currentPlayerPosition,
            concurrenceLastNowPlayToken,
            Seconds.secondsBetween(params.startPlayerTime, DateTime()).seconds,
            concurrenceSequenceNumber,
            event.toUnityString(),
            if (event == PlayerEventType.EVENT_PROGRESS) PlayerEventType.EVENT_PLAYING.toUnityString() else null,
            null
        )
        postConcurrenceNowPlaying(contentId, params.netParams, request)
    }

    /**
     * Elapsed time is whole seconds from startPlayerTime to now, truncated by Joda, so a start
     * 90.7 s ago gives 90.
     */
    protected fun reportPlayerEvent(params: TbxPlayerParams, playableUrl: String?, currentPlayerPosition: Int, event: PlayerEventType, error: String? = null) {
        val content = UnityEventsContent(params.contentId, null, null, playableUrl)
        val playback = UnityEventsPlayback(
            currentPlayerPosition,
            Seconds.secondsBetween(params.startPlayerTime, DateTime()).seconds,
            null,
            null,
            netTime?.getTime()
        )

        val request = UnityEventsRequest(
            content,
            playback,
            UnityEventsUser(params.profileId),
            params.netParams.playerId,
            null,
            null,
            UnityEventsEvent(event.toUnityString(), null, error)
        )
        postReportPlayerEvent(params.netParams, request)
    }

    private fun postConcurrenceNowPlaying(contentId: String, netParams: TbxNetParams, request: UnityConcurrenceRequest) {
        viewModelScope.launch {
            val response = ApiRequestUnityTbxPlayer.postConcurrenceNowPlaying(netParams, contentId, request)
            if (response.isSuccess) {
                // A successful response with a null body sets the token to null. The stored token
                // comes from whichever call finished last.
                concurrenceLastNowPlayToken = (response.responseData as UnityConcurrenceResponse?)?.token
                // Only an explicit false triggers the error callback; a null flag, a null body or
                // a failed request does not.
                if ((response.responseData as UnityConcurrenceResponse?)?.success == false)
                    onConcurrenceError()
            }
        }
    }

    private fun postReportPlayerEvent(netParams: TbxNetParams, request: UnityEventsRequest) {
        viewModelScope.launch {
            // The result is ignored, and the call is cancelled along with the ViewModel scope.
            ApiRequestUnityTbxPlayer.postTrackingEvents(netParams, request)
        }
    }

    protected abstract fun onConcurrenceError()

    enum class PlayerEventType(val value: String) {
        EVENT_PLAYING("playing"),
        EVENT_START("Start"),
        EVENT_PROGRESS("Progress"),
        EVENT_TEN_PERCENT("TenPercentProgress"),
        EVENT_FIRST_QUARTILE("FirstQuartile"),
        EVENT_MIDPOINT("Midpoint"),
        EVENT_THIRD_QUARTILE("ThirdQuartile"),
        EVENT_COMPLETE("Complete"),
        EVENT_RESUME("Resume"),
        EVENT_PAUSE("Pause"),
        EVENT_CLOSE("Close"),
        EVENT_ERROR("PlaybackError");

        // Lowercases with the device locale, so TenPercentProgress becomes tenpercentprogress;
        // playing is already lowercase.
        fun toUnityString() = this.value.lowercase(Locale.getDefault())
    }
}
