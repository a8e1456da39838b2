/*
 * ViewModel that fetches live entries from an EPGLiveRepository and passes them on without the
 * event already being shown. init must run before getMoreLiveEvents, or the non-null assertion on
 * the repository throws.
 */
package com.valroto.tv.DetailsPrePlayback

import android.arch.lifecycle.ViewModel

import com.valroto.olympics.EPG.EPGLiveRepository
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.tv.domain.callbacks.CallbackEntries

import java.util.ArrayList

class DetailModel : ViewModel() {

    private var epgLiveRepository: EPGLiveRepository? = null

    fun init() {
        epgLiveRepository = EPGLiveRepository()
    }

    fun getMoreLiveEvents(liveEvent: Entry, callback: CallbackEntries.LiveEvents) {
        epgLiveRepository!!.getEntriesLive(object : EPGLiveRepository.CallbackLive {
            override fun onResponse(entryLive: ArrayList<Entry>) {
                // remove relies on Entry equality and drops only the first match.
                entryLive.remove(liveEvent)
                callback.onLiveEventsResponse(entryLive)
            }
            override fun error(error: Throwable) {
                error.printStackTrace()
                // Failures are logged and reported as an empty list, so callers get no separate
                // error signal.
                callback.onLiveEventsResponse(ArrayList())
            }

        })
    }

    fun runFlow(mEntry: Entry) {
    }
}
