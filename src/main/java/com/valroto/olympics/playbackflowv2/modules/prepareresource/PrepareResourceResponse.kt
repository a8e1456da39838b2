package com.valroto.olympics.playbackflowv2.modules.prepareresource

import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata

/**
 * Outcome of preparing the stream: continue with a URL, or hand a case to the dynamic fallback.
 * Concurrency metadata may be null even on success.
 */
interface PrepareResourceResponse {


    /**
     * indicate to continue prepare resource
     */
    fun onContinue(url: String, concurrencyObject: ConcurrenceMetadata?)


    /**
     * send error for dynamic Fallback
     */
    fun onFallback(fallbackCase: FallbackCase, keyThePlatForm: String?, errorCode: String?=null)
}
