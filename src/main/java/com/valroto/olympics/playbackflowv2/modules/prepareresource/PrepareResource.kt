/*
 * Building an instance starts the whole step: it makes a SMIL request URL from the entry and auth
 * token, fetches it through RetrofitHelper and gives the body and HTTP code to
 * ConcurrencyOperations. A parsed success goes to PrepareResourceResponse.onContinue. A server
 * exception, a parse failure or a failed request goes to onFallback with
 * FallbackCase.THE_PLATFORM_ERROR.
 */
package com.valroto.olympics.playbackflowv2.modules.prepareresource

import android.content.Context

import com.valroto.cores.request.WeakReferenceHandler
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder
import com.valroto.olympics.multicamera.FeatureFlagMultiCam
import com.valroto.olympics.radio.RadioManager
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase
import com.valroto.olympics.utils.services.RetrofitHelper
import com.valroto.olympics.utils.services.RetrofitSubscriber
import com.valroto.olympics.utils.services.Tools
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata

class PrepareResource(val token: String, val entry: Entry, val context: Context,
                      val weakReferenceHandler: WeakReferenceHandler, val callback: PrepareResourceResponse) {

    val trackers: TrackPrepareResource = TrackPrepareResource()

    /**
     * trackers is declared above this block, so it is set before the request starts and before
     * errorHandler could use it.
     */
    init {
        goToAkamaiProcess(prepareSMILUrl(entry, token, context))
    }

    /**
     * Builds the SMIL request URL
     */
    private fun prepareSMILUrl(entry: Entry, token: String, context: Context): String{
        // A selected radio uses the audio URL; otherwise the media URL for the selected camera is
        // used. The fixed query asks for SMIL with an m3u manifest and puts the token last.
        var mUrl = StringBuilder().append(if (RadioManager.isRadioSelect(context)) entry.getAudioUrl() else entry.getMediaUrl(entry.camSelected)).append("&clientId=playerAndroid&manifest=m3u&format=SMIL&auth=")
                .append(token).toString()
        // A live entry gets switch=sto and its start only when it is not an AFA channel,
        // sendTimestampsMPX is on and no camera is selected by item. Any other state with the flag
        // on gets repg, for example "&switch=repg&akstart=100&akend=200".
        if (LiveEventHolder.currentState(entry) == LiveEventHolder.States.LIVE) {
            if (!Tools.isChannelAFA(entry) && ConfigurationDB.getConfig(context).sendTimestampsMPX) {
                if (!FeatureFlagMultiCam.isCameraSelectedByItem(entry)) {
                    mUrl += "&switch=sto&akstart=" + entry.startDate
                }
            }

        } else if (ConfigurationDB.getConfig(context).sendTimestampsMPX) {
            mUrl += "&switch=repg&akstart=" + entry.startDate + "&akend=" + entry.endDate
        }
        return mUrl
    }

    private fun goToAkamaiProcess(url: String) {
        RetrofitHelper.getAkamaiSourceService(url, object : RetrofitSubscriber<Void>(weakReferenceHandler) {
            override fun onCompleted() {
                super.onCompleted()
                // Exceptions thrown while parsing, such as a non-numeric updateLockInterval, go
                // through onError below, so the caller still receives a fallback.
                try {
                    ConcurrencyOperations(context,entry).generateConcurrencyMetadata(
                            interceptor.fullBody,
                            interceptor.response.code().toString(),
                            object : ConcurrencyOperations.ConcurrencyOperationsCallback {
                                override fun onSuccess(url: String, concurrency: ConcurrenceMetadata?) {
                                    callback.onContinue(url, concurrency)
                                }

                                override fun onError(keyThePlatform: String?, errorCode: String?) {
                                    callback.onFallback(FallbackCase.THE_PLATFORM_ERROR, keyThePlatform,errorCode)
                                }
                            }
                    )
                } catch (e: Exception) {
                    onError(e)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The body and code come from the interceptor when it has them; otherwise an empty
                // string and "unknow" are reported.
                errorHandler(if (interceptor != null && interceptor.fullBody != null) interceptor.fullBody else "", if (interceptor != null && interceptor.response != null)  interceptor.response.code().toString()  else "unknow")
            }
        })

    }

    /**
     * Request failures carry no server key, so onFallback receives null for it and the host-error
     * code from the tracker.
     */
    private fun errorHandler(responseBody: String, codeHttp: String) {
        val mError = trackers.sendErrorHost(entry, codeHttp, responseBody, context)
        callback.onFallback(FallbackCase.THE_PLATFORM_ERROR,null,mError)
    }
}
