/*
 * Loads program entries for a TV screen and returns the results through callback interfaces,
 * except for per-day entries, which are kept in a LiveData. init must run first, because it
 * creates the network client, repository, LiveData and Handler that the other methods depend on.
 * Highlights are fetched once and split by start time into future entries and a filtered past
 * window of 72 hours. Live entries can schedule a refresh on the Handler, which
 * destroyHandlerCallbacks cancels.
 */
package com.valroto.tv.main

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.os.Handler
import com.valroto.cores.exceptions.ResponseEmptyBodyException
import com.valroto.olympics.EPG.EPGLiveRepository
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager
import com.valroto.olympics.EPG.model.Event
import com.valroto.olympics.EPG.network.Callback
import com.valroto.olympics.EPG.network.EPGNetwork
import com.valroto.olympics.EPG.network.EPGNetworkRetrofit
import com.valroto.olympics.EPG.utils.ConvertEventsEPG
import com.valroto.olympics.EPG.utils.ProgrammingEPG
import com.valroto.olympics.masters.MasterBaseApplication
import com.valroto.olympics.utils.SmartCountryCode
import com.valroto.olympics.utils.services.Tools
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB
import com.valroto.tv.domain.callbacks.CallbackChannel
import com.valroto.tv.domain.callbacks.CallbackEntries
import java.util.Calendar

class MainViewModel : ViewModel() {
    /**
     * Filled through the repository by getEntriesByDay and read by getActualEntries; it is null
     * until init runs.
     */
    private var entries: MutableLiveData<ArrayList<Entry>>? = null
    private var epgLiveRepository: EPGLiveRepository? = null
    private lateinit var handler: Handler

    lateinit var epgNetwork: EPGNetwork
    /**
     * Must be called before any other method; the Handler is bound to the calling thread's looper,
     * so scheduled refreshes run on that thread.
     */
    fun init(context: Context) {
        epgNetwork = EPGNetworkRetrofit(context)
        entries = MutableLiveData()
        epgLiveRepository = EPGLiveRepository()
        handler = Handler()
    }

    fun getLiveEvents(callbackEntries: CallbackEntries.LiveEvents) {
        epgLiveRepository!!.getEntriesLive(object : EPGLiveRepository.CallbackLive {
            override fun onResponse(entryLive: ArrayList<Entry>) {
                callbackEntries.onLiveEventsResponse(entryLive)
            }

            // Errors are logged and turned into an empty list, so the caller always gets
            // onLiveEventsResponse and cannot tell a failure from having no live events.
            override fun error(error: Throwable) {
                error.printStackTrace()
                callbackEntries.onLiveEventsResponse(ArrayList())
            }
        })
    }

    fun getHighlights(context: Context,
                      callbackHighlights: CallbackEntries.Highlights) {

        val countryCode: String = SmartCountryCode.getCountryCode(context).uppercase()
        epgNetwork.getHighlights(
            0,
            100,
            countryCode,
            object : Callback<List<Event>> {
                override fun onSuccess(events: List<Event>) {
                    // An empty result reports both halves as failures before onComplete, unlike
                    // onFailed, which sends empty lists instead.
                    if (events.isEmpty()) {
                        callbackHighlights.onFailurePastEvents(ResponseEmptyBodyException("empty response from service"))
                        callbackHighlights.onFailureFutureEvents(ResponseEmptyBodyException("empty response from service"))
                        callbackHighlights.onComplete()
                        return
                    }

                    val toDay = Calendar.getInstance().timeInMillis
                    // The past window runs from 72 hours before now up to now, so an event that
                    // started 80 hours ago is dropped entirely.
                    val highlights = Calendar.getInstance()
                    highlights.add(Calendar.HOUR, -72)
                    val futureEvents: ArrayList<Entry> = ArrayList()
                    val pastEvents: ArrayList<Entry> = ArrayList()

                    events.forEach {
                        // startTime is in seconds and is compared in milliseconds, so 1,000
                        // becomes 1,000,000.
                        val startDate = it.startTime * 1000
                        // Events that start after now go to the future list; those that start at
                        // or after the 72-hour cutoff, but not after now, go to the past list.
                        if (startDate > toDay) {
                            futureEvents.add(ConvertEventsEPG.eventNewToEntry(it, context))
                        } else if (startDate >= highlights.timeInMillis) {
                            pastEvents.add(ConvertEventsEPG.eventNewToEntry(it, context))
                        }
                    }

                    // Sorting ascending and then reading through asReversed puts the most recent
                    // past event first.
                    if (pastEvents.size > 1) pastEvents.sortBy { it.startDate }
                    val pastHighlights: ArrayList<Entry> = ArrayList(
                        pastEvents.asReversed().filter {
                            // Entries on an AFA channel are kept only when the premiumArDvr config
                            // flag is on; every kept entry must also have DVR and must not be a
                            // repetition.
                            if (Tools.isChannelAFA(it) &&
                                ConfigurationDB.getConfig(MasterBaseApplication.getContext()).premiumArDvr
                            ) {
                                it.hasDVR() && !it.repetition
                            } else {
                                it.hasDVR() && !it.repetition && !Tools.isChannelAFA(it)
                            }
                        }
                    )

                    // The past list is sent before the future list, and onComplete follows both.
                    callbackHighlights.onPastHighlightsResponse(pastHighlights)

                    if (futureEvents.size > 1) futureEvents.sortBy { it.startDate }

                    callbackHighlights.onFutureHighlightsResponse(futureEvents)
                    callbackHighlights.onComplete()
                }

                override fun onFailed(exception: Exception) {
                    callbackHighlights.onPastHighlightsResponse(arrayListOf())
                    callbackHighlights.onFutureHighlightsResponse(arrayListOf())
                    callbackHighlights.onComplete()
                }

            }
        )


    }

    interface CallbackRefreshLive {
        fun onRefresh()
    }

    fun triggerToRefreshLive(entries: ArrayList<Entry>, callbackRefreshLive: CallbackRefreshLive) {
        // The closest time is treated as epoch seconds and turned into a delay. For example, 500
        // with the clock at 440,000 ms waits 60,000 ms. A value of zero or below schedules
        // nothing.
        val closesTimeLive = ProgrammingEPG.getClosesTimeLive(entries)
        if (closesTimeLive > 0) {
            handler.postDelayed(Runnable {
                callbackRefreshLive.onRefresh()
            }, closesTimeLive * 1000 - System.currentTimeMillis())
        }
    }

    /**
     * Passing null removes every pending callback and message on this handler, including any
     * scheduled refresh, so onRefresh cannot fire afterwards.
     */
    fun destroyHandlerCallbacks() = handler.removeCallbacksAndMessages(null)

    fun getChannels(callbackChannel: CallbackChannel) {
        // Answers synchronously with whatever ChannelManager currently holds.
        callbackChannel.onResponse(ChannelManager.getChannels())
    }

    fun saveActualLive(liveEvents: List<Entry>, nameChannel: String) {
        ChannelManager.setLiveChannel(nameChannel, liveEvents, 0, 0)
    }

    fun getEntriesByDay(day: String, channelName: String) {
        // Both non-null assertions throw if init has not been called.
        epgLiveRepository!!.listEventfromLiveData(day, channelName, entries!!)
    }

    /**
     * Returns the LiveData's current value, which stays null until something sets it.
     */
    fun getActualEntries(): ArrayList<Entry>? = entries?.value


}
