/*
 * Holds one LIVE row for its whole life and only swaps that row's item list on each refresh, so
 * getRow always hands out the same RowMultiCam. Every updateDataSet call makes a new
 * EPGLiveRepository request. The row changes only inside the response callback, and the
 * UpdateState passed to the listener tells the caller whether to redraw.
 */
package com.valroto.olympics.multicamera.landscapecameras

import com.valroto.olympics.EPG.EPGLiveRepository
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry

/**
 * Keeps the row of events live now and refreshes it from the live EPG.
 */
class RowLiveHandler {

    enum class UpdateState { ERROR, EMPTY, NO_CHANGE, NOTIFY_CHANGE }

    /**
     * Starts empty, so the first non-empty response always reports NOTIFY_CHANGE.
     */
    private val row = RowMultiCam(ArrayList<Entry>(), RowType.LIVE)

    fun getRow(): RowMultiCam = row

    /**
     * Asks for the live events and tells how the row came out: ERROR or EMPTY (the row has nothing
     * to show), NO_CHANGE (the same events as shown) or NOTIFY_CHANGE (the row holds new events).
     */
    fun updateDataSet(listener: (UpdateState) -> Unit) {
        EPGLiveRepository().getEntriesLive(object : EPGLiveRepository.CallbackLive {
            override fun onResponse(entryLive: ArrayList<Entry>) {
                // Emptiness is checked first, so an empty response over an already empty row
                // reports EMPTY, not NO_CHANGE.
                when {
                    entryLive.isEmpty() -> {
                        row.items = ArrayList<Entry>()
                        listener(UpdateState.EMPTY)
                    }
                    // The comparison is by id and by order: shown ids [a, b] against received [a,
                    // b] give NO_CHANGE, but received [b, a] gives NOTIFY_CHANGE. The cast holds
                    // while items are only set by this handler, which stores Entry objects.
                    entryLive.map { it.id } == row.items.map { (it as Entry).id } -> listener(UpdateState.NO_CHANGE)
                    else -> {
                        // The row gets its own ArrayList rather than the repository's list.
                        row.items = ArrayList(entryLive)
                        listener(UpdateState.NOTIFY_CHANGE)
                    }
                }
            }

            // The row keeps whatever it showed before the failed request.
            override fun error(error: Throwable) {
                listener(UpdateState.ERROR)
            }
        })
    }
}
