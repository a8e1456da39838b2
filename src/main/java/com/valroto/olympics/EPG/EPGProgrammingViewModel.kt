/*
 * Holds one screen's EPG entries and schedules a refresh for the next moment an entry starts or
 * ends. init must run before the getters and getEntriesByDay, because they force-unwrap entries
 * and errors, which only init creates, and the repository then fills both. triggerToRefresh asks
 * getClosestTime for that moment and posts the callback on a Handler for the caller's looper, and
 * onCleared cancels every pending post.
 */
package com.valroto.olympics.EPG

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.Handler
import android.os.Looper

import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder
import com.valroto.olympics.utils.ContentTools
import com.valroto.olympics.utils.livedata.ErrorLiveData
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry

class EPGProgrammingViewModel : ViewModel() {
    private var entries: MutableLiveData<ArrayList<Entry>>? = null
    private var errors: ErrorLiveData? = null
    private var repo: EPGProgrammingRepository
    private var index:Int = -1
    /**
     * Holds one Handler per looper that has called triggerToRefresh, so onCleared can reach all of
     * their pending callbacks.
     */
    private val refreshHandlers = ArrayList<Handler>()
    init {
        this.repo = EPGProgrammingRepository()
    }

    fun `init`(index: Int) {
        // Repeat calls return here, so index and both LiveData objects keep their first values;
        // init(2) after init(0) leaves index at 0 and keeps the existing observers attached.
        if (entries != null) {
            return
        }
        this.index = index
        entries = MutableLiveData()
        errors = ErrorLiveData()
    }

    fun getEntriesByDay(day: String, idChannel: String) {
        // Throws a NullPointerException if init has not run yet.
        repo.getEntriesByDay(day, idChannel, entries!!, errors!!)
    }

    fun getEPGEntries(): LiveData<ArrayList<Entry>> {
        return entries!!
    }


    // Nearest pending start or end time (in seconds) among the entries, or -1 when nothing is pending
    private fun getClosestTime(): Long {
        // Dates are seconds and are multiplied by 1000 before comparing with the clock. Entries
        // whose end has already passed rank as Long.MAX_VALUE, so the minimum is the soonest
        // future end; ends 10 s and 40 s ahead plus one past end pick the 10 s entry.
        var closestEndTime =
            entries?.value?.minWithOrNull(Comparator { o1, o2 -> (if (((o1.endDate * 1000) - System.currentTimeMillis()) > 0L) ((o1.endDate * 1000) - System.currentTimeMillis()) else Long.MAX_VALUE).compareTo((if (((o2.endDate * 1000) - System.currentTimeMillis()) > 0L) ((o2.endDate * 1000) - System.currentTimeMillis()) else Long.MAX_VALUE)) })
        var closestStart =
            entries?.value?.minWithOrNull(Comparator { o1, o2 -> (if (((o1.startDate * 1000) - System.currentTimeMillis()) > 0L) ((o1.startDate * 1000) - System.currentTimeMillis()) else Long.MAX_VALUE).compareTo((if (((o2.startDate * 1000) - System.currentTimeMillis()) > 0L) ((o2.startDate * 1000) - System.currentTimeMillis()) else Long.MAX_VALUE)) })

        // With no start ahead every entry ranks Long.MAX_VALUE and closestStart is arbitrary, so it
        // counts only when its start is still ahead; that entry's end is ahead too, so the end-min
        // is a future end.
        if (LiveEventHolder.currentState(closestStart) == LiveEventHolder.States.NEXT) {
            // Both values are in seconds; a start at 100 and an earliest end at 90 return 90.
            return Math.min(closestStart?.startDate ?: -1, closestEndTime?.endDate ?: -1)
        } else {
            if (LiveEventHolder.currentState(closestEndTime) != LiveEventHolder.States.END) {
                return closestEndTime?.endDate ?: -1
            } else {
                return -1
            }
        }
    }

    fun triggerToRefresh(callbackRefresh: CallbackRefresh) {

        val time = getClosestTime()

        // A result of -1 or 0 means nothing is pending, so nothing is posted.
        if (time > 0) {
            // Handler() binds to the calling thread's looper, so the callback runs on that thread,
            // and a handler already made for that looper is reused.
            val handler = refreshHandlers.firstOrNull { it.looper == Looper.myLooper() }
                ?: Handler().also { refreshHandlers.add(it) }
            // The seconds value becomes a millisecond delay; time 1000 with the clock at 995000 ms
            // waits 5000 ms. Each call adds a post and leaves earlier ones pending.
            handler.postDelayed({
                callbackRefresh.onRefresh()
            }, (time * 1000) - System.currentTimeMillis())
        }
    }


    override fun onCleared() {
        // Passing null removes every pending callback, so onRefresh cannot fire after the
        // ViewModel is cleared.
        refreshHandlers.forEach { it.removeCallbacksAndMessages(null) }
        refreshHandlers.clear()
        super.onCleared()
    }

    fun getErrors(): ErrorLiveData {
        return errors!!
    }

    fun getIndex(): Int {
        return index
    }

    interface CallbackRefresh{
        fun onRefresh()
    }

    fun removeOldEntries(list: List<Entry>): List<Entry> {

        // Returns a new list that keeps every entry whose state is not END.
        return list.filterNot {
            LiveEventHolder.currentState(it) == LiveEventHolder.States.END
        }

    }

    fun saveActualLive(entry: List<Entry>?, name:String, index:Int, lastDay:Int) {
        ChannelManager.setLiveChannel(name,entry,index,lastDay)
    }

    fun allEntries(): List<Entry>? {
        // Returns null when init has not run or no list has been loaded yet.
        entries?.value ?: return null
        val epgTiempoReberso = ContentTools.getEPGReverseForHours()
        // startDate is in seconds, hence the *1000 before comparing with the millisecond cutoff
        // from ContentTools; entries starting exactly at the cutoff are dropped.
        return entries?.value?.filter { it.startDate * 1000 > epgTiempoReberso }
    }


}
