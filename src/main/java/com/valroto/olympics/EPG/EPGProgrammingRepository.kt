/*
 * Loads one channel's programme entries for a given day, either from a local database cache or
 * from two network requests, and reports them through LiveData or a callback. Both getEntriesByDay
 * overloads start on a background executor and read the cached Meta row for the date and channel.
 * validationsForNoRequest then decides whether that row can be served as it is. Otherwise
 * getProgrammingForOneDay requests the previous day and getSecondPart requests the day itself, and
 * both event lists are handed to a Callback together with an md5 of the raw response bodies. If
 * that md5 matches the cached row, the cached entries are reused; if it differs, the events are
 * merged, converted and saved as a new Meta row.
 */
package com.valroto.olympics.EPG

import android.arch.lifecycle.MutableLiveData
import com.ixtarex.core.request.RetrofitManager
import com.valroto.olympics.EPG.database.EPGDao
import com.valroto.olympics.EPG.database.EPGDatabase
import com.valroto.olympics.EPG.database.Meta
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager
import com.valroto.olympics.EPG.model.EPGByChannel
import com.valroto.olympics.EPG.model.Event
import com.valroto.olympics.EPG.utils.MD5EPG
import com.valroto.olympics.masters.MasterBaseApplication
import com.valroto.olympics.utils.ContentTools
import com.valroto.olympics.utils.livedata.ErrorLiveData
import com.valroto.olympics.utils.livedata.Status
import com.valroto.olympics.utils.services.RetrofitHelper
import com.valroto.olympics.utils.services.RetrofitSubscriber
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Modifier
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class EPGProgrammingRepository {

    private var TAG = "EPGSchedule"
    private val context = MasterBaseApplication.getContext()
    /**
     * Internal and mutable, so code in the same module can replace the DAO.
     */
    internal var dao: EPGDao = EPGDatabase.getInstance(MasterBaseApplication.getContext()).epgDao()
    /**
     * One background thread, so the cache checks of concurrent calls run one at a time rather than
     * in parallel.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()
    private var attempts = 0

    /**
     * LiveData variant: entries are posted to liveData, and failures become a Status on errorData.
     */
    fun getEntriesByDay(date: String, idChannel: String, liveData: MutableLiveData<ArrayList<Entry>>, errorData: ErrorLiveData) {
        executor.execute {

            // A positive count means a Meta row is already stored for this date and channel.
            if (dao.countProgrammingByDay(date, idChannel) > 0) {
                var metaByDay = dao.getMetaByDay(date, idChannel)
                var list = convertDataInListEntry(metaByDay.data)

                // For example, 12 cached entries for a past date are posted straight away with no
                // request.
                if(validationsForNoRequest(date, list.size, idChannel)) {
                    liveData.postValue(list)
                } else {


                    // The cache is empty or may be out of date, so the day is fetched again and
                    // its md5 is compared with the stored one.
                    getProgrammingForOneDay(idChannel, date, object : Callback {
                        override fun onResponse(md5: String, firstPart: List<Event>?, secondPart: List<Event>?) {
                            // An equal md5 means the server content has not changed, so the cached
                            // JSON is reused and nothing is written.
                            if (md5 == metaByDay.md5) {
                                var list = convertDataInListEntry(metaByDay.data)
                                if (list.size > 0) {
                                    liveData.value = list
                                } else {
                                    errorData.setNetworkError(Status.EMPTY_LIST)
                                }
                            } else {
                                // The content changed, so entries are rebuilt from the fresh
                                // events and the stored row is replaced through save.
                                var list = getOldEntriesByRequest(firstPart, secondPart, date)
                                if (list.size > 0) {
                                    dao.save(createMeta(idChannel, list, date, md5))
                                    liveData.value = list
                                } else {
                                    // An empty merge is reported as EMPTY_LIST, and the cache is
                                    // left untouched.
                                    errorData.setNetworkError(Status.EMPTY_LIST)
                                }
                            }
                        }

                        override fun error(error: Throwable) {
                            // Reached only when both requests failed, because getSecondPart still
                            // answers with onResponse if either part arrived.
                            errorData.setNetworkError(Status.ERROR_NETWORK)
                        }
                    })
                }

            } else {

                // No cached row exists, so the day must come from the network, and any non-empty
                // result is cached with its md5.
                getProgrammingForOneDay(idChannel, date, object : Callback {
                    override fun onResponse(md5: String, firstPart: List<Event>?, secondPart: List<Event>?) {
                        var list = getOldEntriesByRequest(firstPart, secondPart, date)
                        if (list.size > 0) {
                            dao.save(createMeta(idChannel, list, date, md5))
                            liveData.value = list

                        } else {
                            errorData.setNetworkError(Status.EMPTY_LIST)
                        }
                    }

                    override fun error(error: Throwable) {
                        errorData.setNetworkError(Status.ERROR_NETWORK)
                    }
                })
            }
        }
    }

    /**
     * Callback variant with the same steps and cache rules as the LiveData overload, reporting
     * through onSuccess and onError.
     */
    fun getEntriesByDay(date: String, idChannel: String, callback: EntriesByDayResponse) {
        executor.execute {

            if (dao.countProgrammingByDay(date, idChannel) > 0) {
                var metaByDay = dao.getMetaByDay(date, idChannel)
                var list = convertDataInListEntry(metaByDay.data)

                if(validationsForNoRequest(date, list.size, idChannel)) {
                      callback.onSuccess(list)
                } else {

                    getProgrammingForOneDay(idChannel, date, object : Callback {
                        override fun onResponse(md5: String, firstPart: List<Event>?, secondPart: List<Event>?) {
                            if (md5 == metaByDay.md5) {
                                var list = convertDataInListEntry(metaByDay.data)
                                if (list.size > 0) {
                                    callback.onSuccess(list)
                                } else {
                                    callback.onError(Status.EMPTY_LIST)
                                }
                            } else {
                                var list = getOldEntriesByRequest(firstPart, secondPart, date)
                                if (list.size > 0) {
                                    dao.save(createMeta(idChannel, list, date, md5))
                                    callback.onSuccess(list)
                                } else {
                                    callback.onError(Status.EMPTY_LIST)
                                }
                            }
                        }

                        override fun error(error: Throwable) {
                            callback.onError(Status.ERROR_NETWORK)
                        }
                    })
                }

            } else {

                getProgrammingForOneDay(idChannel, date, object : Callback {
                    override fun onResponse(md5: String, firstPart: List<Event>?, secondPart: List<Event>?) {
                        var list = getOldEntriesByRequest(firstPart, secondPart, date)
                        if (list.size > 0) {
                            dao.save(createMeta(idChannel, list, date, md5))
                            callback.onSuccess(list)

                        } else {
                            callback.onError(Status.EMPTY_LIST)
                        }
                    }

                    override fun error(error: Throwable) {
                        callback.onError(Status.ERROR_NETWORK)
                    }
                })
            }
        }
    }

    // The day's programming is requested in two parts: the previous day first, then the day itself
    fun getProgrammingForOneDay(idChannel: String, date: String, callback: Callback) {

        // The first request asks for the day before date, as computed by
        // ContentTools.getYesterdayInFormat.
        RetrofitHelper.getEPGByChannelAndDate(context, idChannel, ContentTools.getYesterdayInFormat(date),
                object : RetrofitSubscriber<EPGByChannel>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A failed first part does not stop the flow: the second request still
                        // runs with a null body and null events, so the day can load from the
                        // second part alone.
                        getSecondPart(null, idChannel, date, null, callback)
                    }

                    override fun onNext(firstPart: EPGByChannel) {
                        super.onNext(firstPart)
                        // The raw body is read right after this response arrives, before the
                        // second request starts, so it can be included in the md5.
                        var interceptor: RetrofitManager.CustomInterceptor = interceptor
                        var fullBody = interceptor.getFullBody()
                        getSecondPart(fullBody, idChannel, date, firstPart.programming, callback)
                    }
                })
    }

    /**
     * Outcomes: both parts arrive, giving an md5 over the two bodies joined; only the first
     * arrives, giving an md5 over its body with a null second part; only the second arrives,
     * giving an md5 over its body with a null first part; neither arrives, which goes to
     * callback.error.
     */
    fun getSecondPart(firstPartBody: String?, idChannel: String, date: String, eventsFirstPart: List<Event>?, callback: Callback) {
        RetrofitHelper.getEPGByChannelAndDate(context,
                idChannel, date, object : RetrofitSubscriber<EPGByChannel>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                if (eventsFirstPart != null) {
                    // The second request failed but the first succeeded, so the first part's
                    // events and body alone are reported.
                    var md5 = MD5EPG.md5(firstPartBody)
                    callback.onResponse(md5, eventsFirstPart, null)
                } else {
                    callback.error(Throwable("two parts are null"))
                }
            }

            override fun onNext(secondPart: EPGByChannel) {
                super.onNext(secondPart)
                var interceptor: RetrofitManager.CustomInterceptor = interceptor
                var fullBody = interceptor.getFullBody()
                // The md5 is taken over the raw bodies of all parts received
                if (eventsFirstPart != null) {
                    var md5 = MD5EPG.md5(firstPartBody + fullBody)
                    callback.onResponse(md5, eventsFirstPart, secondPart.programming)
                } else {
                    var md5 = MD5EPG.md5(fullBody)
                    callback.onResponse(md5, null, secondPart.programming)
                }

            }
        })

    }

    /**
     * The entries are stored as JSON alongside the channel, md5 and date; convertDataInListEntry
     * reads that JSON back.
     */
    internal fun createMeta(idChannel: String, entryList: List<Entry>, date: String, md5: String): Meta {
        var json: String
        json = Gson().toJson(entryList)
        return Meta(idChannel, md5, date, json)
    }

    // Cached data is used without a request unless it is today's first lookup for the channel
    internal fun validationsForNoRequest(date: String, listSize: Int, idChannel: String):Boolean {
     // For example, if today's row holds 5 entries, the first lookup for the channel makes
     // firstTime return true, so a request is made, and later lookups use the cache. For any other
     // date a non-empty cache is always used, and an empty cache always triggers a request.
     return listSize > 0 && (isNotToday(date) || !firstTime(idChannel))
    }

    private fun firstTime(idChannel: String):Boolean {
        // This check has a side effect: the first call for a channel marks it in memoryCatch, so
        // it returns true once per channel and not once per date.
        return if (ChannelManager.memoryCatch.get(idChannel) == null) {
            ChannelManager.memoryCatch.put(idChannel, true)
            true
        } else {
            false
        }
    }

    private fun isNotToday(date: String): Boolean {
        // A relative day number of 0 is taken to mean that date is today.
        return ContentTools.getRelativeNumberInBaseDate(date) != 0
    }

    internal fun getOldEntriesByRequest(firstPart: List<Event>?, secondPart: List<Event>?, date: String): ArrayList<Entry> {
        var list: ArrayList<Entry>
      var mergedEvents = ChannelManager.mergeDataset(firstPart, secondPart, date)
        // When mergeDataset returns null, an empty list results, which callers report as
        // EMPTY_LIST.
        list = if (mergedEvents != null) ChannelManager.convertEventDatasetToEntryDataset(mergedEvents, context) else ArrayList()
        return list
    }

    internal fun convertDataInListEntry(data: String):ArrayList<Entry> {
        // Fields that are final, transient or static are skipped when the cached JSON is decoded.
        var gson = GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create()
        val type = object : TypeToken<List<Entry>>(){}.type
        return gson.fromJson(data, type)
    }

    /**
     * md5 identifies the exact content received, and either event list may be null if its request
     * failed.
     */
    interface Callback {
        fun onResponse(md5: String, firstPart: List<Event>?, secondPart: List<Event>?)
        fun error(error: Throwable)
    }

    /**
     * onError receives EMPTY_LIST when no entries resulted, or ERROR_NETWORK when neither request
     * succeeded.
     */
    interface EntriesByDayResponse {
        fun onSuccess(list: ArrayList<Entry>)
        fun onError(error:Status)
    }

}
