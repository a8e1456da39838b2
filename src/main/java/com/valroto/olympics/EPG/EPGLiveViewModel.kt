/*
 * Backs an EPG screen: it loads live entries through the repository and keeps them to schedule a
 * refresh when the soonest one ends, exposes per-day channel entries through a LiveData the
 * repository fills, and splits fetched highlights into upcoming and recent-past lists. Call init
 * before getEntriesByDay or getListEntriesBD, since both force-unwrap entriesBD. Assign epgNetwork
 * before loadHighlights. Results come back through listener interfaces or posted LiveData values.
 */
package com.valroto.olympics.EPG

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.os.Handler
import android.util.Log
import com.valroto.olympics.EPG.model.Event
import com.valroto.olympics.EPG.network.Callback
import com.valroto.olympics.EPG.network.EPGNetwork
import com.valroto.olympics.EPG.utils.ConvertEventsEPG
import com.valroto.olympics.masters.MasterBaseApplication
import com.valroto.olympics.utils.SmartCountryCode
import com.valroto.olympics.utils.livedata.ErrorLiveData
import com.valroto.olympics.utils.services.Tools
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB
import java.util.Calendar

class EPGLiveViewModel: ViewModel() {
    private var repo = EPGLiveRepository()
    /**
     * Created once by init; stays null until then.
     */
    private var entriesBD:MutableLiveData<ArrayList<Entry>>? = null
    private var errors: ErrorLiveData? = null
    /**
     * Last list delivered by getLiveEvents, read by getClosestTimeLive; null until a response
     * arrives.
     */
    private var entriesLive: ArrayList<Entry>? = null
    lateinit var epgNetwork :EPGNetwork

    /**
     * Repeat calls return early, so observers keep the same LiveData instances.
     */
    fun init(){
        if (entriesBD != null) {
            return
        }
        entriesBD =  MutableLiveData()
        errors = ErrorLiveData()
    }

    fun getLiveEvents(callBackListEntriesLive: CallBackListEntriesLive){
        repo.getEntriesLive(object : EPGLiveRepository.CallbackLive {
            // A failure leaves entriesLive unchanged and never calls the listener.
            override fun error(error: Throwable) {
            }

            override fun onResponse(listEntriesLive: ArrayList<Entry>) {
                entriesLive = listEntriesLive
                callBackListEntriesLive.onResponse(listEntriesLive)
            }
        })
    }

    fun getEntriesByDay(day: String, idChannel : String){
        repo.listEventfromLiveData(day, idChannel, entriesBD!!)
    }

    fun getListEntriesBD() : LiveData<ArrayList<Entry>> {
        return entriesBD !!
    }

    /**
     * Returns the endDate in seconds of the entry that ends soonest in the future. Entries that
     * have already ended count as Long.MAX_VALUE, so they lose to any pending one. For example,
     * entries ending 50 s ago, in 30 s and in 200 s give the 30 s one. If every entry has ended,
     * the first is kept, because later ones never beat MAX_VALUE. The result is -1 only for a null
     * or empty list.
     */
    private fun getClosestTimeLive():Long{
        var entryClosest: Entry? = null
        entriesLive?.let {
            val iterator = it.iterator()
            if (iterator.hasNext()) {
                entryClosest = iterator.next()
                // endDate is in seconds; times 1000 matches currentTimeMillis.
                var minValue = (entryClosest!!.endDate * 1000 - System.currentTimeMillis())
                if (minValue <= 0) minValue = Long.MAX_VALUE
                while (iterator.hasNext()) {
                    val nextValue = iterator.next()
                    var currentValue = (nextValue.endDate * 1000 - System.currentTimeMillis())
                    if (currentValue <= 0) currentValue = Long.MAX_VALUE
                    if (minValue > currentValue) {
                        entryClosest = nextValue
                        minValue = currentValue
                    }
                }
            }
        }
        return entryClosest?.endDate ?: -1L
    }

    fun triggerToRefreshLive(callbackRefresh: CallbackRefreshLive){
        val endTime = getClosestTimeLive()
        // -1 means there are no live entries, so nothing is scheduled. An entry that has already
        // ended yields a zero or negative delay.
        if (endTime>0L) {
            // Handler() uses the calling thread's Looper, so this must run on a thread that has
            // one, such as the main thread.
            Handler().postDelayed({
                callbackRefresh.onRefresh()
            }, (endTime * 1000) - System.currentTimeMillis())
        }
    }


    /**
     * Posted by loadHighlights in ascending start order.
     */
    var futureHighlightsEvents = MutableLiveData<ArrayList<Entry>>()
    var pastHighlightsEvents = MutableLiveData<ArrayList<Entry>>()

    /**
     * Requests up to 100 highlights from offset 0 for the device's upper-cased country code.
     */
    fun loadHighlights(context: Context){
        val countryCode =  SmartCountryCode.getCountryCode(context).uppercase()
        epgNetwork.getHighlights(0,100,countryCode,
                object : Callback<List<Event>>{
                    override fun onSuccess(response: List<Event>) {
                        val currentTime = System.currentTimeMillis()
                        val lastHours72 = Calendar.getInstance()
                        // Events that started more than 72 hours ago fall in neither list.
                        lastHours72.add(Calendar.HOUR, -72)

                        val listFuture = ArrayList<Entry>()
                        val listPast = ArrayList<Entry>()
                        response.forEach {
                            // The event's start in milliseconds; events that
                            // start after now are future, and those that started within the last
                            // 72 hours are past.
                            val startTimeMillis = it.startTime * 1000
                            if (startTimeMillis > currentTime){
                                listFuture.add(ConvertEventsEPG.eventNewToEntry(it, context))
                            }else{
                                if (startTimeMillis >= lastHours72.timeInMillis){
                                    listPast.add(ConvertEventsEPG.eventNewToEntry(it, context))
                                }
                            }
                        }

                        if (listPast.size > 1) {
                            listPast.sortBy {
                                it.startDate
                            }
                        }
                        // Reversing the ascending sort puts the most recent past event first. Each
                        // kept entry needs DVR and must not be a repetition. Entries from an AFA
                        // channel pass only when the premiumArDvr configuration flag is on.
                        pastHighlightsEvents.postValue(listPast.reversed().filter {
                            if (Tools.isChannelAFA(it) && ConfigurationDB.getConfig(MasterBaseApplication.getContext()).premiumArDvr){
                                it.hasDVR() && !it.repetition
                            }else{
                                it.hasDVR() && !it.repetition && !Tools.isChannelAFA(it)
                            }
                        } as ArrayList<Entry>)
                        if (listFuture.size > 1) {
                            listFuture.sortBy {
                                it.startDate
                            }
                        }
                        futureHighlightsEvents.postValue(listFuture)
                    }

                    // On failure only a log line is written, and both lists keep their previous
                    // values.
                    override fun onFailed(exception: Exception) {
                        Log.e ("Developer", "onFailed!!", exception)
                    }
                })
    }


    /**
     * Fired once, when the live entry chosen by getClosestTimeLive ends.
     */
    interface CallbackRefreshLive{
        fun onRefresh()
    }

    interface CallBackListEntriesLive{
        fun onResponse(entryLive: ArrayList<Entry>)
    }


}
