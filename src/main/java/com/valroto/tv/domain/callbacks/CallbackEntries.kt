/*
 * Declares callback contracts that deliver lists of Entry objects. One covers live events; the
 * other reports past and future highlights or their failures separately, then completion.
 */
package com.valroto.tv.domain.callbacks

import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry

interface CallbackEntries {

    interface LiveEvents {
        fun onLiveEventsResponse(entries: ArrayList<Entry>)
    }

    interface Highlights {
        fun onPastHighlightsResponse(pastHighlights: ArrayList<Entry>?)
        fun onFutureHighlightsResponse(futureHighlights: ArrayList<Entry>?)
        fun onFailurePastEvents(exception: Exception)
        fun onFailureFutureEvents(exception: Exception)
        fun onComplete()
    }

}
