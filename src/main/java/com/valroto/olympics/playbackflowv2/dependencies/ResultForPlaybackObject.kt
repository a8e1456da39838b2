/*
 * Fetches results for an entry by its stats id before playback and reports either the result or a
 * plain go-ahead. The caller gets exactly one of onResult or onPlayback: onResult only when the
 * service delivers a Result, onPlayback when there is no stats id or the request fails.
 */
package com.valroto.olympics.playbackflowv2.dependencies

import android.content.Context

import com.valroto.olympics.utils.services.RetrofitHelper
import com.valroto.olympics.utils.services.RetrofitSubscriber
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry

class ResultForPlaybackObject {

    fun resultValidations(entry: Entry, context: Context, callbackResults: ResultResponse) {
        // Both a null and an empty statsid skip the network call.
        if (entry.statsid!=null && !entry.statsid.isEmpty()){
            RetrofitHelper.getResultsByStatsIDService(context, entry.statsid, object:RetrofitSubscriber<Result>(){
                override fun onError(e: Throwable) {
                    // The error is not handed to the caller; playback simply goes ahead without
                    // results.
                    super.onError(e)
                    callbackResults.onPlayback()
                }
                override fun onNext(result: Result) {
                    super.onNext(result)
                    callbackResults.onResult(result)
                }
            })
        }else{
            callbackResults.onPlayback()
        }
    }

    interface ResultResponse {
        fun onPlayback()
        fun onResult(result: Result)
    }
}
