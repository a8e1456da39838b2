/*
 * Runs the player service and the base player against a local HTTP server and a fresh view model.
 * The first test binds the service with params that point at the server, starts it for new
 * content, and polls until the view model holds a content url. It then checks the request path,
 * the Authorization header, and that no canplay call was made. The second test hands a source
 * exception to TbxBasePlayer and reads the error event posted to the view model.
 */
package com.melvaria.tbxplayer.service

import android.content.Intent
import android.os.Looper
import com.google.android.exoplayer2.ExoPlaybackException
import com.melvaria.tbxcore.model.TbxNetParams
import com.melvaria.tbxplayer.model.TbxPlayerEventError
import com.melvaria.tbxplayer.model.TbxPlayerParams
import com.melvaria.tbxplayer.view.ui.TbxBasePlayer
import com.melvaria.tbxplayer.viewmodel.PlayerServiceViewModel
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.InetSocketAddress
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class TbxPlayerServiceTest {

    private lateinit var server: HttpServer
    private val seen = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, read back through server.address when the
        // params are built, so parallel runs don't clash.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v0/") { exchange ->
            val path = exchange.requestURI.path
            // Each request is logged as "METHOD path authorization", e.g. "GET /v0/contents/c1/url
            // jwt-1", the exact form the assertions look for. The list is synchronized because the
            // server's handler thread adds to it while the test thread reads it.
            seen.add(exchange.requestMethod + " " + path + " " + exchange.requestHeaders.getFirst("Authorization"))
            // Only the content url of c1 gets the JSON answer, with free set to true. Any other
            // path under /v0/ gets a 404, but is still recorded, so a canplay request would show
            // up in seen.
            val (status, body) = if (path.endsWith("/contents/c1/url")) {
                200 to """{"network":"net","country":"AR","content":{"id":"c1","contentType":"movie","free":true,
                    "images":[{"url":"http://127.0.0.1/i.jpg"}]},
                    "entitlements":[{"type":"redirect","url":"http://127.0.0.1/web",
                    "extension":"","hasDRM":false,"drmTypes":[]}]}"""
            } else {
                404 to """{"code":"NF"}"""
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    @Test
    fun boundServiceAsksTheContentUrlOfItsParamsAndSkipsCanPlayForFreeContent() {
        val params = TbxPlayerParams(
            TbxNetParams(baseUrl = "http://127.0.0.1:${server.address.port}/v0/", jwt = "jwt-1", profileId = "p1"),
            "c1"
        )
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildService(TbxPlayerService::class.java).create()
        // onBind is called directly with the params extra; the binder it returns gives the test
        // the service's view model.
        val binder = controller.get().onBind(
            Intent(app, TbxPlayerService::class.java).putExtra(TbxBasePlayerService.ARG_PLAYER_PARAMS, params)
        ) as TbxBasePlayerService.VideoServiceBinder

        // The new-content start command is sent after the bind that carried the params; the loop
        // below waits for its result.
        controller.withIntent(Intent().putExtra(TbxBasePlayerService.SERVICE_ACTION_NEW_CONTENT, true)).startCommand(0, 1)

        val viewModel = binder.getServiceViewModel()!!
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass idles the Robolectric main looper, so work posted to it meanwhile runs, then
        // sleeps 20 ms. After ten seconds it gives up, leaving contentUrl null and the first
        // assertion failing.
        while (viewModel.contentUrl == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("c1", viewModel.contentUrl?.content?.id)
        assertTrue(seen.contains("GET /v0/contents/c1/url jwt-1"))
        assertFalse(seen.any { it.contains("/canplay") })
        controller.destroy()
    }

    @Test
    fun aSourceErrorOfThePlayerIsSentToTheViewModelAsASourceError() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = PlayerServiceViewModel(app)

        // createForSource marks the IOException as a source-type failure, which the player is
        // expected to report as TbxPlayerEventError.SOURCE on the single-event field.
        TbxBasePlayer(app, viewModel).onPlayerError(ExoPlaybackException.createForSource(IOException("404")))

        assertEquals(TbxPlayerEventError.SOURCE, viewModel.playerErrorSingleEvent.value)
    }
}
