/*
 * Builds a Scarlet web socket for one url, backed by OkHttp, with stream methods adapted through
 * CoroutinesStreamAdapterFactory and messages parsed with Gson.
 */
package com.weldelix.expcore.http

import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter
import com.tinder.scarlet.websocket.ShutdownReason
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket
import com.weldelix.expcore.http.streamadapter.coroutines.CoroutinesStreamAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.Request

object WebSocketConfig {

    fun createWebSocket(url : String): Scarlet {
        // A new OkHttpClient with default settings is built for each socket, so no client is
        // shared between calls.
        val builder = OkHttpClient.Builder()

        return Scarlet(
            OkHttpWebSocket(
                builder.build(),
                OkHttpWebSocket.SimpleRequestFactory(
                    {
                        // Whenever Scarlet asks for a request, this factory rebuilds the same
                        // request from url, and its shutdown reason is always GRACEFUL.
                        Request.Builder()
                            .url(url)
                            .build()
                    },
                    { ShutdownReason.GRACEFUL }
                )
            ), Scarlet.Configuration(
                streamAdapterFactories = listOf(CoroutinesStreamAdapterFactory()),
                messageAdapterFactories = listOf(
                    GsonMessageAdapter.Factory()
                ),
                debug = true
            )
        )
    }

}
