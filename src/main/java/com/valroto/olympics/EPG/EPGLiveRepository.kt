/*
 * Gathers the programmes currently airing from the live EPG feed, and reads cached daily
 * programming from the local EPG database. getEntriesLive fetches the feed through RetrofitHelper
 * and keeps, per channel, the events that LiveEventHolder classes as LIVE. It converts them to
 * Entry objects and hands the list to a CallbackLive. listEventfromLiveData instead runs on a
 * background executor, reads a stored JSON string for one date and channel, and posts the parsed
 * entries to the supplied MutableLiveData.
 */
package com.valroto.olympics.EPG

import android.arch.lifecycle.MutableLiveData
import android.content.Context

import com.valroto.olympics.EPG.database.EPGDatabase
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager
import com.valroto.olympics.EPG.model.EPG
import com.valroto.olympics.EPG.utils.ConvertEventsEPG
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder
import com.valroto.olympics.masters.MasterBaseApplication
import com.valroto.olympics.utils.services.RetrofitHelper
import com.valroto.olympics.utils.services.RetrofitSubscriber
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.playerv2.Helpers.NewRelicHelper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Modifier
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class EPGLiveRepository {
    private var TAG = "EPGLive"
    /**
     * A single worker thread keeps the database reads off the main thread and runs them in order.
     */
    private var executor: Executor = Executors.newSingleThreadExecutor()
    private val context = MasterBaseApplication.getContext()
    private val dao = EPGDatabase.getInstance(context).epgDao()
    private var attempts = 0

    interface CallbackLive {
        fun onResponse(entryLive: ArrayList<Entry>)
        fun error(error: Throwable)
    }

    /**
     * The list is created once per call, outside the subscriber. If the subscriber received more
     * than one EPG, entries would accumulate, and onResponse would get the growing list each time.
     */
    fun getEntriesLive(callback: CallbackLive) {
        val listLiveEvents = arrayListOf<Entry>()

        RetrofitHelper.getEPGLive(context, object : RetrofitSubscriber<EPG>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                callback.error(e)
                // Failures are reported to New Relic under the same code and message used for an
                // empty live result.
                NewRelicHelper.sendErrorLiveEvent("", NewRelicHelper.CodeErrorNewRelic.epg_event_empty_live, "Empty response EPG/Live", "","", context)
            }

            override fun onNext(epg: EPG) {
                super.onNext(epg)
                val channels = epg.channels
                for (i in channels.indices) {
                    val programming = channels[i].programming
                    val filteredList =
                        programming.filter {
                            LiveEventHolder.currentState(it) == LiveEventHolder.States.LIVE
                        }

                    // A channel with exactly one live event contributes it directly; a channel
                    // with none contributes nothing.
                    if (filteredList.size == 1) {
                        val entry = ConvertEventsEPG.eventNewToEntry(filteredList[0], context)
                        listLiveEvents.add(entry)
                    } else if (filteredList.isNotEmpty()) {
                        // With several live events on one channel, non-digital mode keeps only
                        // one: [A, B(overridden)] gives B, and [A, B] gives A. Digital mode keeps
                        // all of them.
                        if (!ChannelManager.isFoxDigital()) {
                            // Prefer an overridden live event, otherwise the first one
                            val overridden = filteredList.firstOrNull {
                                it.content.overridden
                            } ?: filteredList.first()
                            listLiveEvents.add(ConvertEventsEPG.eventNewToEntry(overridden, context))
                        } else {
                            for (event in filteredList) {
                                listLiveEvents.add(ConvertEventsEPG.eventNewToEntry(event, context))
                            }
                        }

                    }
                }
                // This is reported when no channel had a live event, yet onResponse still runs
                // below with the empty list.
                if(listLiveEvents.size==0){
                    NewRelicHelper.sendErrorLiveEvent("", NewRelicHelper.CodeErrorNewRelic.epg_event_empty_live, "Empty response EPG/Live", "","")
                }
                callback.onResponse(listLiveEvents)
            }
        })
    }

    fun listEventfromLiveData(date: String, idChannel: String, liveData: MutableLiveData<ArrayList<Entry>>) {
        executor.execute {
            // When nothing is stored for that date and channel, no value is posted, so observers
            // keep their previous value.
            if(dao.countProgrammingByDay(date, idChannel) > 0){
                val metaByDay = dao.getMetaByDay(date, idChannel)
                val list = convertDataInListEntry(metaByDay.data)
                liveData.postValue(list)
            }
        }
    }

    /**
     * Parses the stored JSON array into Entry objects. Fields declared final, transient or static
     * are ignored by this Gson instance and keep their defaults.
     */
    private fun convertDataInListEntry(data: String): ArrayList<Entry>{
        val gson: Gson =
            GsonBuilder()
                .excludeFieldsWithModifiers(
                    Modifier.FINAL,
                    Modifier.TRANSIENT,
                    Modifier.STATIC
                ).create()
        // The TypeToken keeps the generic List<Entry> type, which erasure would otherwise lose.
        val entryListType = object : TypeToken<List<Entry>>() {}.type
        return gson.fromJson<ArrayList<Entry>>(data, entryListType)
    }
}
