/*
 * Keeps a video session's concurrency lock alive while playback runs, and releases it when
 * playback stops. A Countdown timer is built from the ConcurrenceMetadata interval and repeatedly
 * calls callUpdateSession. That method posts an update request, then either passes the refreshed
 * lock back through Callback.afaUpdateConcurrence or calls afaReload when the reply has no
 * updateResponse. init, onResume, onNewIntent and updateConcurrenceMetadata start the timer.
 * onPause, unBlockSession and onError stop it, and the unblock paths also release the lock on the
 * server. A non-null timerLive3 marks an active session, and an unblock request is only sent while
 * it exists.
 */
package com.valroto.playerv2.sharedPropieties.concurrency

import android.content.Context
import android.util.Log

import com.valroto.cores.request.WeakReferenceHandler
import com.valroto.olympics.utils.Countdown
import com.valroto.olympics.utils.interfaces.UnBlockSessionListener
import com.valroto.olympics.utils.services.RetrofitHelper
import com.valroto.olympics.utils.services.RetrofitSubscriber
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.playerv2.Helpers.NewRelicHelper

import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * mEntry is only read to put its id and channel into the NewRelic failure reports, so it may stay
 * null. concurrence can be replaced later through onNewIntent or updateConcurrenceMetadata.
 */
class AfaVideo @JvmOverloads constructor(
        val context: Context,
        private var concurrence: ConcurrenceMetadata?,
        val callback: Callback,
        private var mEntry: Entry? = null
) : ContractAfaVideo {

    private var unBlockSessionListener: UnBlockSessionListener? = null
    /**
     * A null value means no renewal loop is running. Both unBlockSession overloads skip the
     * network call in that case.
     */
    private var timerLive3: Countdown? = null
    /**
     * Shared by every RetrofitSubscriber created here. destroyPendingThreads clears whatever work
     * it still holds.
     */
    private val weakHandler = WeakReferenceHandler()
    companion object {
        private var TAG = "AFA_CONCURRENCY"
    }
    fun setEntry(entry: Entry) {
        this.mEntry = entry
    }

    interface Callback {
        fun afaReload()

        fun afaUpdateConcurrence(concurrenceMetadata: ConcurrenceMetadata?)
    }


    init {
        Log.d(TAG, "is created")

    }

    override fun init() {
        initCountDownAFABlocker()
    }

    override fun onNewIntent() {
        initCountDownAFABlocker()
    }

    /**
     * The old session is released first, while the field still holds the old metadata. Because
     * unBlockSession also cancels the timer, initCountDownAFABlocker then builds a fresh timer
     * from the new interval.
     */
    override fun onNewIntent(concurrenceMetadata: ConcurrenceMetadata?) {
        Log.d(TAG, "on new intent new concurrente " + concurrenceMetadata)
        this.unBlockSession()
        this.concurrence = concurrenceMetadata
        initCountDownAFABlocker()
    }

    /**
     * The timer is not cancelled here. A running timer keeps its old interval, but later requests
     * read the new metadata from the field.
     */
    override fun updateConcurrenceMetadata(concurrenceMetadata: ConcurrenceMetadata?) {
        this.concurrence = concurrenceMetadata
        initCountDownAFABlocker()
    }

    override fun onResume() {
        initCountDownAFABlocker()
    }

    override fun onPause() {
        unBlockSession()
    }

    override fun onError() {
        cancelAFABlocker()
    }

    override fun unBlockSession() {
        Log.d(TAG, "nesfrom Request unblocksession")
        // A release is only sent when there is lock metadata and the renewal timer is live,
        // meaning the lock was being held.
        if (concurrence != null && timerLive3 != null) {
            Log.d(TAG, "nesfrom Send Request unblocksession")
            Log.d("WeakSalvament", "from unblockk()")
            val subscriber = object : RetrofitSubscriber<ResponseBody>(weakHandler) {
                override fun onNext(responseBody: ResponseBody?) {
                    super.onNext(responseBody)
                    unBlockSessionListener?.onSuccessful()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Picks one of three report forms: the HTTP status code, "Entry null | "
                    // followed by the code or "response null", or plain "response null" when the
                    // entry is known.
                    if (mEntry != null && interceptor != null && interceptor.response != null) {
                        NewRelicHelper.sendErrorConcurrencyFailureBlock(context, mEntry!!.id, mEntry!!.channel, interceptor.response.code().toString(), "", "")
                    } else if (mEntry == null) {
                        NewRelicHelper.sendErrorConcurrencyFailureBlock(context, "", "", "Entry null | " + (interceptor?.response?.code()?.toString() ?: "response null"), "", "")
                    } else if (mEntry != null && (interceptor == null || interceptor.response == null)) {
                        NewRelicHelper.sendErrorConcurrencyFailureBlock(context, mEntry!!.id, mEntry!!.channel, "response null", "", "")
                    }
                    unBlockSessionListener?.onError()
                }
            }
            RetrofitHelper.unBlockSession(concurrence, subscriber)
        } else {
            Log.d(TAG, "nesfrom Fail null or time null Request  unblocksession")
            // No request is sent, yet the listener is told the release succeeded, so anything
            // waiting on it can go on.
            unBlockSessionListener?.onSuccessful()
        }
        // Runs right after the request is handed to RetrofitHelper, without waiting for its
        // result, and on both branches.
        cancelAFABlocker()
    }

    /**
     * callback.onFinish fires on either server outcome, success or error. callback.onError fires
     * only when no request could be sent, and in that case the listener still receives
     * onSuccessful.
     */
    override fun unBlockSession(callback: ConcurrenceCallback) {
        if (concurrence != null && timerLive3 != null) {
            Log.d("WeakSalvament", "from unblockk(parameters)")
            val subscriber = object : RetrofitSubscriber<ResponseBody>(weakHandler) {
                override fun onNext(responseBody: ResponseBody?) {
                    super.onNext(responseBody)
                    unBlockSessionListener?.onSuccessful()
                    callback.onFinish()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (mEntry != null && interceptor != null && interceptor.response != null) {
                        NewRelicHelper.sendErrorConcurrencyFailureBlock(context, mEntry!!.id, mEntry!!.channel, interceptor.response.code().toString(), "", "")
                    } else if (mEntry == null) {
                        NewRelicHelper.sendErrorConcurrencyFailureBlock(context, "", "", "Entry null | " + (interceptor?.response?.code()?.toString() ?: "response null"), "", "")
                    } else if (mEntry != null && (interceptor == null || interceptor.response == null)) {
                        NewRelicHelper.sendErrorConcurrencyFailureBlock(context, mEntry!!.id, mEntry!!.channel, "response null", "", "")
                    }
                    unBlockSessionListener?.onError()
                    callback.onFinish()
                }
            }
            RetrofitHelper.unBlockSession(concurrence, subscriber)
        } else {
            callback.onError()
            unBlockSessionListener?.onSuccessful()
        }
        cancelAFABlocker()
    }

    override fun getUnBlockSessionListener(): UnBlockSessionListener? {
        return unBlockSessionListener
    }

    override fun setUnBlockSessionListener(unBlockSessionListener: UnBlockSessionListener) {
        this.unBlockSessionListener = unBlockSessionListener
    }

    // Starts the timer that periodically renews the session through callUpdateSession
    private fun initCountDownAFABlocker() {
        if (this.concurrence != null) {
            Log.d(TAG, "nesfrom initCountDown, concurrence not null")
            // This guard stops repeated onResume or onNewIntent calls from stacking up several
            // timers.
            if (timerLive3 == null) {
                val timerResponses: Countdown.TimerResponses = object : Countdown.TimerResponses {
                    override fun next() {
                        callUpdateSession()
                    }
                }
                // The interval is read as seconds and shortened by two. For example, an interval
                // of 30 becomes 28 seconds, so each renewal fires two seconds before a full
                // interval has passed.
                timerLive3 = Countdown(timerResponses, Countdown.SecondsToMilliseconds(concurrence!!.interval - 2))
                timerLive3!!.start()
            }
        } else {
            Log.d(TAG, "nesfrom initCountDown, concurrence null")
        }
    }

    fun callUpdateSession() {
        Log.d("WeakSalvament", "from updatesession")
        val subscriber = object : RetrofitSubscriber<ResponseBody>(weakHandler) {
            override fun onError(e: Throwable) {
                super.onError(e)
                // Failed renewals are only printed and reported. The timer keeps running, and
                // neither callback method is called.
                errorRetrofit(e)
                if (mEntry != null && interceptor != null && interceptor.response != null) {
                    NewRelicHelper.sendErrorConcurrencyFailureUpdate(context, mEntry!!.id, mEntry!!.channel, interceptor.response.code().toString(), "", "")
                } else if (mEntry == null) {
                    NewRelicHelper.sendErrorConcurrencyFailureUpdate(context, "", "", "Entry null | " + (interceptor?.response?.code()?.toString() ?: "response null"), "", "")
                } else if (mEntry != null && (interceptor == null || interceptor.response == null)) {
                    NewRelicHelper.sendErrorConcurrencyFailureUpdate(context, mEntry!!.id, mEntry!!.channel, "response null", "", "")
                }
            }

            override fun onNext(responseBody: ResponseBody?) {
                super.onNext(responseBody)
                Log.d(TAG, "update session nesfrom " + callback.javaClass.name)
                try {
                    // Any failure while reading or parsing is caught below. This covers a null
                    // body, invalid JSON, or a missing id, encryptedLock or sequenceToken. In
                    // those cases neither afaReload nor afaUpdateConcurrence is called.
                    val response = JSONObject(responseBody!!.string())
                    // isNull is true both when the key is absent and when it holds JSON null.
                    // Either case asks the player to reload instead of renewing.
                    if (response.isNull("updateResponse")) {
                        callback.afaReload()
                    } else {
                        val jsonObject = response.getJSONObject("updateResponse")
                        // The existing metadata object is updated in place with the three new
                        // values, and that same object is then handed to the callback.
                        concurrence!!.refreshConcurrence(
                                jsonObject.getString("id"),
                                jsonObject.getString("encryptedLock"),
                                jsonObject.getString("sequenceToken")
                        )
                        callback.afaUpdateConcurrence(concurrence)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // concurrence is passed as it stands at call time, so a swap made through
        // updateConcurrenceMetadata takes effect on the next tick.
        RetrofitHelper.updateBlockSession(concurrence, subscriber)
    }

    private fun errorRetrofit(e: Throwable) {
        e.printStackTrace()

    }

    /**
     * Safe to call more than once, because nulling the field turns later calls into no-ops.
     * Clearing it also keeps any later unBlockSession from sending a request.
     */
    private fun cancelAFABlocker() {
        if (timerLive3 != null) {
            Log.d(TAG, "cancel afa blocker nesfrom " + callback.javaClass.name)
            timerLive3!!.cancel()
            timerLive3 = null
        }
    }

    /**
     * Separate from cancelAFABlocker: the timer is left as it is, and only the pending work held
     * by weakHandler is cleared.
     */
    fun destroyPendingThreads() {
        weakHandler.destroyPendingThreads()
    }


}
