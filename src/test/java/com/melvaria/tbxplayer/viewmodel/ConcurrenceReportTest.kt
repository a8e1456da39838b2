/*
 * Checks PlayerServiceViewModel.concurrenceReportNowPlay against a local server mounted only at
 * profile p1's nowplaying route for c1. The server stores each request body and always answers
 * success false with a token. The view model is given params and a Gson-parsed contentUrl before
 * the report is sent. The test then idles the main looper until generalSingleLiveEvent holds a
 * value, and expects the concurrence error-and-quit event.
 */
package com.melvaria.tbxplayer.viewmodel

import android.os.Looper
import com.google.gson.Gson
import com.melvaria.tbxcore.model.TbxNetParams
import com.melvaria.tbxcore.model.contenturl.ContentUrl
import com.melvaria.tbxplayer.model.TbxPlayerParams
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class ConcurrenceReportTest {

    private lateinit var server: HttpServer
    /**
     * Raw request bodies; bodies.single() below also asserts that exactly one request reached the
     * route.
     */
    private val bodies = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The context is the full route, so any other path finds no handler and gets the server's
        // own 404.
        server.createContext("/v0/profiles/p1/contents/c1/nowplaying") { exchange ->
            bodies.add(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            // "success":false is the refusal the test expects the view model to turn into the
            // error-and-quit event.
            val bytes = """{"success":false,"token":"t-9"}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    @Test
    fun nowPlayingRefusedByTheServerAsksToShowTheConcurrenceErrorAndQuit() {
        val viewModel = PlayerServiceViewModel(RuntimeEnvironment.getApplication())
        viewModel.tbxPlayerParams = TbxPlayerParams(
            TbxNetParams(baseUrl = "http://127.0.0.1:${server.address.port}/v0/", jwt = "jwt-1", playerId = "pl-1", profileId = "p1"),
            "c1"
        )
        // Both the params' content id and this contentUrl name c1, matching the only route the
        // server serves.
        viewModel.contentUrl = Gson().fromJson("""{"content":{"id":"c1","contentType":"movie"},"entitlements":[]}""", ContentUrl::class.java)

        // The position passed is 65_432L, and the assertion below looks for the JSON text
        // "position":65 in the body.
        viewModel.concurrenceReportNowPlay(65_432L, ConcurrenceAndEventReportViewModel.PlayerEventType.EVENT_START)

        val deadline = System.currentTimeMillis() + 10_000
        // The loop ends once the event is posted or after ten seconds, whichever comes first.
        while (viewModel.generalSingleLiveEvent.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(PlayerBaseServiceViewModel.SingleLiveEventType.CONCURRENCE_SHOW_ERROR_AND_QUIT, viewModel.generalSingleLiveEvent.value)
        assertTrue(bodies.single().contains("\"position\":65"))
        assertTrue(bodies.single().contains("\"player\":\"pl-1\""))
    }
}
