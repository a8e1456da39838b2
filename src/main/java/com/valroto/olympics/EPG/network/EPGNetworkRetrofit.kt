/*
 * Fetches highlight events over HTTP with Retrofit and Gson. The constructor reads the configured
 * highlights service URL and builds the EPGService client once. getHighlights then runs the
 * blocking request on a background thread and hands the converted event list, or any exception, to
 * the caller's callback.
 */
package com.valroto.olympics.EPG.network

import android.content.Context
import com.valroto.olympics.EPG.model.Event
import com.valroto.olympics.utils.services.mulesoft.api.config.Service
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class EPGNetworkRetrofit(var context: Context) : EPGNetwork {

    private val executor: Executor = Executors.newSingleThreadExecutor()!!
    private var epgService: EPGService? = null

    init {
        val service: Service = ConfigurationDB.getService(context, ConfigurationDB.Services.epg_highlights)
        val url = service.url
        // With an empty URL, epgService stays null, and every getHighlights call returns without
        // ever touching the callback.
        if (url.isNotEmpty()) {
            // The base URL is the configured URL without its query string
            val queryStart = url.indexOf("?")
            val urlWithoutQuery = if (queryStart >= 0) url.substring(0, queryStart) else url
            // Retrofit requires a base URL ending in a slash, and EPGService's GET path "."
            // resolves to this base itself; for example, a/b?x=1 becomes a/b/.
            val baseUrl = "$urlWithoutQuery/"
            epgService = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(EPGService::class.java)
        }

    }

    override fun getHighlights(from: Int, size: Int, country: String, callback: Callback<List<Event>>) {
        if (epgService != null) {
            // The single-thread executor runs requests one at a time in submission order, and both
            // callbacks fire on that thread. An HTTP error leaves body() null, so the !! throws
            // and the exception reaches onFailed.
            executor.execute {
                try {
                    val response = epgService!!.getHighlights(from = from, size = size, country = country).execute()
                    callback.onSuccess(response.body()!!.getHighlightEvents())
                } catch (e: Exception) {
                    callback.onFailed(e)
                }
            }
        }
    }

}
