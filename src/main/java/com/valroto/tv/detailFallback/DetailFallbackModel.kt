/*
 * ViewModel that runs a pre-playback chain for an entry and reports the outcome to a
 * PlaybackFlowCallback. runFlow stores the entry and starts PrePlayback. If PrePlayback continues,
 * the chain moves to FallbackManager's start-date checks, and then to Access authorization. Each
 * stage either advances to the next one or ends the chain with a single onFallback. onSuccess is
 * called only after authorization yields a URL. The entry and Result are shared fields that later
 * stages read, and init must run before runFlow so callback and the repository exist.
 */
package com.valroto.tv.detailFallback

import android.arch.lifecycle.ViewModel

import com.valroto.olympics.EPG.EPGLiveRepository
import com.valroto.olympics.masters.MasterBaseApplication
import com.valroto.olympics.playbackflowv2.modules.access.Access
import com.valroto.olympics.playbackflowv2.modules.access.AccessResponse
import com.valroto.olympics.playbackflowv2.modules.access.TracksAccess
import com.valroto.olympics.playbackflowv2.modules.preplayback.PrePlayback
import com.valroto.olympics.utils.fallbacks.FallbackListener
import com.valroto.olympics.utils.fallbacks.FallbackManager
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata
import com.valroto.tv.domain.callbacks.CallbackEntries

import java.util.ArrayList

class DetailFallbackModel : ViewModel() {

    private var epgLiveRepository: EPGLiveRepository? = null
    /**
     * Set by runFlow and replaced by the entry PrePlayback hands back, so later stages use the
     * processed entry.
     */
    private lateinit var mEntry: Entry
    private lateinit var callback: PlaybackFlowCallback
    /**
     * Stays null until PrePlayback continues, and is attached to every later fallback or success
     * report.
     */
    private var mResult : Result? = null
    fun init(accessInterface: PlaybackFlowCallback) {
        this.epgLiveRepository = EPGLiveRepository()
        callback = accessInterface
    }

    fun getMoreLiveEvents(liveEvent: Entry, callbackEntries: CallbackEntries.LiveEvents) {
        epgLiveRepository!!.getEntriesLive(object : EPGLiveRepository.CallbackLive {
            override fun onResponse(entryLive: ArrayList<Entry>) {
                entryLive.remove(liveEvent)
                callbackEntries.onLiveEventsResponse(entryLive)
            }
            override fun error(error: Throwable) {
                error.printStackTrace()
                callbackEntries.onLiveEventsResponse(ArrayList())
            }

        })
    }


    /**
     * Calling this before init leaves the lateinit callback unset, so the first report throws.
     */
    fun runFlow(mEntry: Entry) {
        this.mEntry = mEntry
        prePlaybackProcess()
    }



    private fun prePlaybackProcess() {
        val response = object : PrePlayback.PrePlaybackResponse {
            override fun onContinue(entry: Entry, result: Result?) {
                mEntry = entry
                mResult = result
                fallbackValidationsProcess()
            }

            override fun onFallback(messageId: Int) {
                // messageId is dropped, and this path always reports ERROR with a null result and
                // an empty code.
                callback.onFallback(FallbackCase.ERROR, result = null, codeError = "")
            }
        }
        // Constructing PrePlayback starts this stage; its outcome arrives only through response.
        PrePlayback(mEntry, isNeedSaveChannel = true, result = null, callback = response)
    }


    /**
     * Uses the entry's startDate to decide between a countdown, a forced login or continuing to
     * access.
     */
    private fun fallbackValidationsProcess(){
        val context = MasterBaseApplication.getContext()
        val startDate = mEntry.startDate
        val listener = object : FallbackListener {
            override fun onCountDown() {
                callback.onFallback(FallbackCase.COUNT_DOWN, result = mResult, codeError = null)
            }

            override fun onContinue() {
                accessProcess()
            }

            override fun forceLogin() {
                callback.onFallback(FallbackCase.AUTH, result = mResult, codeError = null)
            }

        }
        // As with PrePlayback, only the listener carries the decision back.
        FallbackManager(context, startDate, listener)
    }



    /**
     * Forwards the access module's fallback case and platform key unchanged, adding the Result
     * kept from pre-playback.
     */
    private fun accessProcess() {
        val access = Access(TracksAccess())
        val context = MasterBaseApplication.getContext()
        access.auth(mEntry, context, object : AccessResponse {
            override fun onFallback(fc: FallbackCase, keyThePlatform: String?, codeError: String?) {
                callback.onFallback(fc, keyThePlatform, mResult, codeError)
            }

            override fun onContinue(url: String, concurrenceMetadata: ConcurrenceMetadata?) {
                callback.onSuccess(url, concurrenceMetadata, mResult)
            }
        })
    }



    /**
     * Implemented by the caller of init, which receives exactly one of these calls per completed
     * flow.
     */
    interface PlaybackFlowCallback {



        fun onSuccess(url: String, concurrenceMetadata: ConcurrenceMetadata? = null,
                      result: Result?)

        fun onFallback(fallbackCase: FallbackCase, keyThePlatform: String? = null, result: Result?, codeError: String?)

    }
}
