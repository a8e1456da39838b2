/*
 * Runs a channel or entry through a fixed chain of asynchronous checks before playback:
 * pre-playback lookup, Chromecast handling, fallback validations, then access. Each step starts
 * the next only from its own onContinue, so control moves forward one callback at a time and stops
 * at the first fallback. The entry and result found by the first step are kept in fields and read
 * by every later step. The subscriber gets exactly one outcome per path: an alert message id, a
 * fallback with the entry, an expanded-controls request, or a playback URL.
 */
package com.valroto.olympics.playbackflowv2

import android.arch.lifecycle.ViewModel
import android.content.Context

import com.valroto.olympics.EPG.helpers.channelhelper.ChannelNode
import com.valroto.olympics.R
import com.valroto.olympics.masters.MasterBaseApplication
import com.valroto.olympics.playbackflowv2.modules.access.Access
import com.valroto.olympics.playbackflowv2.modules.access.AccessResponse
import com.valroto.olympics.playbackflowv2.modules.access.TracksAccess
import com.valroto.olympics.playbackflowv2.modules.chromecast.ChromecastManager
import com.valroto.olympics.playbackflowv2.modules.chromecast.ChromecastResponse
import com.valroto.olympics.playbackflowv2.modules.preplayback.PrePlayback
import com.valroto.olympics.playbackflowv2.utils.PlaybackFlowResponse
import com.valroto.olympics.utils.fallbacks.FallbackListener
import com.valroto.olympics.utils.fallbacks.FallbackManager
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.playerv2.Helpers.NewRelicHelper
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata

class PlaybackFlowViewModel : ViewModel() {

    /**
     * Set only in PrePlayback's onContinue; every later step reads it, so those steps must not run
     * before that callback or the lateinit access throws.
     */
    private lateinit var mEntry: Entry
    /**
     * May stay null; passed unchanged to every onFallback and onSuccess of the subscriber.
     */
    private var mResult: Result? = null
    /**
     * Taken from the first init only and handed to ChromecastManager.
     */
    private var chromecastCarryTime = 0L
    /**
     * Whether this is initialized also tells init that a flow has already been started.
     */
    private lateinit var callback: PlaybackFlowResponse

    /**
     * Entry point for a channel; the subscriber must be set before the flow starts, since any step
     * may call it. A later call (a recreated screen) only hands the running flow's answers to it.
     */
    fun init(channel: ChannelNode, isNeedSaveChannel: Boolean, chromecastCarryTime: Long,
             result: Result?,
             subscriber: PlaybackFlowResponse) {
        // A later call neither restarts the flow nor takes its own chromecastCarryTime, channel or
        // result; only the subscriber is replaced.
        if (this::callback.isInitialized) { callback = subscriber; return }
        this.chromecastCarryTime = chromecastCarryTime
        callback = subscriber
        prePlaybackProcess(channel,isNeedSaveChannel,result)
    }

    /**
     * Same as the channel overload, but starts from an Entry already in hand.
     */
    fun init(entry: Entry, isNeedSaveChannel: Boolean, chromecastCarryTime: Long,
             result: Result?,
             subscriber: PlaybackFlowResponse) {
        if (this::callback.isInitialized) { callback = subscriber; return }
        this.chromecastCarryTime = chromecastCarryTime
        callback = subscriber
        prePlaybackProcess(entry,isNeedSaveChannel,result)
    }

    private fun prePlaybackProcess(channel: ChannelNode, isNeedSaveChannel: Boolean,
                                   result: Result?) {
        // A fallback here only shows the given message id; on continue the entry and result from
        // PrePlayback replace the ones passed in and the Chromecast step starts.
        PrePlayback(channel,isNeedSaveChannel, result, object : PrePlayback.PrePlaybackResponse {
            override fun onFallback(messageId: Int) {
                callback.showAlert(messageId)
            }
            override fun onContinue(entry: Entry, result: Result?) {
                mEntry = entry
                mResult = result
                chromecastProcess()
            }
        })
    }

    /**
     * Mirrors the channel version; only the PrePlayback constructor input differs.
     */
    private fun prePlaybackProcess(entry: Entry, isNeedSaveChannel: Boolean,
                                   result: Result?) {
        PrePlayback(entry,isNeedSaveChannel, result, object : PrePlayback.PrePlaybackResponse {
            override fun onFallback(messageId: Int) {
                callback.showAlert(messageId)
            }
            override fun onContinue(entry: Entry, result: Result?) {
                mEntry = entry
                mResult = result
                chromecastProcess()
            }
        })
    }

    private fun chromecastProcess() {
        ChromecastManager().init(mEntry,MasterBaseApplication.getContext(), chromecastCarryTime,
                object : ChromecastResponse {
                    override fun onFallback(fc: FallbackCase,
                                            codeError: NewRelicHelper.CodeErrorNewRelic?) {
                        // A communication failure becomes the blocked-app alert; every other case
                        // goes to the subscriber with the stored entry and result, and codeError
                        // is not passed on.
                        if (fc == FallbackCase.CHROMECAST_COMMUNICATION) callback.showAlert(R.string.fallback_blockedApp)
                        else callback.onFallback(mEntry,fc, mResult)
                    }
                    // No further step is started from here, so the flow ends at the expanded
                    // controls.
                    override fun onOpenExpandedControl() {
                        callback.onOpenExpandedControl()
                    }
                    override fun onContinue() {
                        // Only this path moves on to the fallback validations.
                        fallbackValidationsProcess()
                    }
                })
    }

    private fun fallbackValidationsProcess() {
        // The entry's startDate drives the check; forceLogin maps to AUTH, onCountDown to
        // COUNT_DOWN, and only onContinue reaches the access step.
        FallbackManager(MasterBaseApplication.getContext(), mEntry.startDate,
                object : FallbackListener {
            override fun forceLogin() {
                callback.onFallback(mEntry,FallbackCase.AUTH, mResult)
            }
            override fun onContinue() {
                accessProcess()
            }
            override fun onCountDown() {
                callback.onFallback(mEntry,FallbackCase.COUNT_DOWN, mResult)
            }
        })
    }

    private fun accessProcess() {
        // A malformed entry shows the blocked-app alert; other fallbacks reach the subscriber
        // together with keyThePlatform and codeError, both possibly null.
        Access(TracksAccess())
                .auth(mEntry, MasterBaseApplication.getContext(), object : AccessResponse {
                    override fun onFallback(fc: FallbackCase, keyThePlatform: String?,
                                            codeError: String?) {
                        if (fc == FallbackCase.ENTRY_MALFORMED) {
                            callback.showAlert(R.string.fallback_blockedApp)
                        } else {
                            callback.onFallback(mEntry,fc, mResult, keyThePlatform,codeError)
                        }
                    }
                    // The final success path: the URL and optional concurrency metadata go to the
                    // subscriber with the stored entry and result.
                    override fun onContinue(url: String, concurrenceMetadata: ConcurrenceMetadata?) {
                        callback.onSuccess(url, mEntry, concurrenceMetadata, mResult)
                    }
                })
    }

}
