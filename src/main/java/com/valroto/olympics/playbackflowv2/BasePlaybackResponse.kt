/*
 * Callback contract for a playback step that either lets the flow continue or ends it with a
 * fallback.
 */
package com.valroto.olympics.playbackflowv2

import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase
import com.valroto.playerv2.Helpers.NewRelicHelper

interface BasePlaybackResponse {
    fun onContinue()
    fun onFallback(fallbackCase: FallbackCase, codeError: NewRelicHelper.CodeErrorNewRelic? = null)
}
