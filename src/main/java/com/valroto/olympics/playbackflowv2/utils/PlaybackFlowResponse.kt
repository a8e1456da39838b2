/*
 * Declares the callbacks a playback flow reports to: a resolved URL with its entry, concurrency
 * data and result, a fallback case with an optional platform key and error code, an alert given as
 * an Int message, or expanded controls.
 */
package com.valroto.olympics.playbackflowv2.utils

import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata

interface PlaybackFlowResponse {
    fun onSuccess(url: String, entry: Entry, concurrency: ConcurrenceMetadata?, result: Result?)
    fun onFallback(entry: Entry, fallback: FallbackCase, result: Result?, keyThePlatform: String? = null, codeError: String? = null)
    fun showAlert(message: Int)
    fun onOpenExpandedControl()
}
