/*
 * Defines the two outcomes of the access flow: a fallback case with an optional tracking key and
 * error code, or a playable URL.
 */
package com.valroto.olympics.playbackflowv2.modules.access

import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata

interface AccessResponse {
    fun onFallback(fc: FallbackCase, keyThePlatform: String? = null, codeError: String? = null)
    fun onContinue(url: String, concurrenceMetadata: ConcurrenceMetadata? = null)
}
