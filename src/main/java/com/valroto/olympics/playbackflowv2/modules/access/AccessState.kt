/*
 * Holds the result of an access check, either a success tagged FallbackCase.PLAY with optional
 * concurrence metadata, or an error that carries its own fallback case plus a platform key and
 * error code.
 */
package com.valroto.olympics.playbackflowv2.modules.access

import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata

class AccessState<T> private constructor(
    val fallbackCase: FallbackCase,
    val data: T?,
    val concurrenceMetadata: ConcurrenceMetadata?,
    val keytheplatform: String?,
    val codeError: String?
) {
    companion object {
        fun <T> success(data: T?, concurrenceMetadata: ConcurrenceMetadata?) = AccessState(
            FallbackCase.PLAY,
            data,
            concurrenceMetadata,
            null,
            null
        )

        /**
         * Errors keep the caller's fallback case and data but always leave concurrence metadata
         * null; success always leaves both error fields null.
         */
        fun <T> error(fallbackCase: FallbackCase, data: T?, keytheplatform: String?, codeError: String?) =
            AccessState(fallbackCase, data, null, keytheplatform, codeError)
    }
}
