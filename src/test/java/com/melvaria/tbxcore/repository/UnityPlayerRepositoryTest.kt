/*
 * Checks UnityPlayerRepository.getEntitlementAndCanPlay against a local HttpServer on 127.0.0.1.
 * The server records each request's method, path and Authorization header in seen, and answers by
 * path suffix. Each test builds TbxNetParams aimed at that server and calls the repository inside
 * runBlocking. It then asserts on both the returned response and the recorded requests. The
 * handler reads urlStatus when a request arrives, so a test must set it before calling the
 * repository.
 */
package com.melvaria.tbxcore.repository

import com.melvaria.tbxcore.model.TbxNetParams
import com.melvaria.tbxcore.model.unity.player.UnityGetEntitlementsRequest
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class UnityPlayerRepositoryTest {

    private lateinit var server: HttpServer
    /**
     * Synchronized because the server's own thread adds entries while the test thread reads the
     * list.
     */
    private val seen = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Status the c1 URL route answers with: 200 selects the success body, and any other value
     * selects the error body sent with that status.
     */
    private var urlStatus = 200

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port, which netParams reads back through
        // server.address.port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The "/v0/" context matches every path beneath it, so this one handler serves the URL,
        // canplay and unknown routes.
        server.createContext("/v0/") { exchange ->
            val path = exchange.requestURI.path
            seen.add(exchange.requestMethod + " " + path + " " + exchange.requestHeaders.getFirst("Authorization"))
            // Branches are tried in order. The first c1 branch matches only while urlStatus is
            // 200, so the second catches every other status; with urlStatus 403 the reply is 403
            // carrying code CS-011.
            val (status, body) = when {
                path.endsWith("/contents/c1/url") && urlStatus == 200 ->
                    200 to """{"network":"net","country":"AR","content":{"id":"c1","contentType":"movie","free":false,"images":[]},"entitlements":[]}"""
                path.endsWith("/contents/c1/url") -> urlStatus to """{"code":"CS-011","message":"no access"}"""
                path.endsWith("/contents/c2/url") ->
                    200 to """{"content":{"id":"c2","contentType":"movie","free":true,"images":[]},"entitlements":[{"type":"media","platform":"android","url":"http://cdn.test/c2.mpd","extension":"mpd","contentType":"application/dash+xml","hasDRM":true,"drmTypes":["playready"],"drm":{"widevine":{"licenseAcquisitionUrl":"http://lic.test/wv"}}}]}"""
                // Every canplay request is refused with 403, so content checked through this
                // server is never allowed to play.
                path.endsWith("/canplay") -> 403 to """{"code":"CP-037"}"""
                else -> 404 to """{"code":"NF"}"""
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The exact body length is sent up front, so the response carries a fixed
            // Content-Length.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    /**
     * baseUrl ends in "/v0/" so the paths the repository appends land under the handler's context,
     * and jwt-1 is expected back verbatim as the Authorization header.
     */
    private fun netParams() = TbxNetParams(
        baseUrl = "http://127.0.0.1:${server.address.port}/v0/",
        jwt = "jwt-1",
        profileId = "p1"
    )

    @Test
    fun paidContentAsksCanPlayAndRefusalLeavesItUnplayable() = runBlocking {
        // c1 is not free, so the URL fetch is expected to be followed by a POST to profile p1's
        // canplay route. Its 403 leaves canPlay false while the response as a whole still counts
        // as a success.
        val response = UnityPlayerRepository.getEntitlementAndCanPlay(netParams(), UnityGetEntitlementsRequest("c1", null, null, null, null))

        assertTrue(response.isSuccess)
        assertEquals("c1", response.responseData?.contentUrl?.content?.id)
        assertFalse(response.responseData!!.canPlay)
        assertTrue(seen.contains("GET /v0/contents/c1/url jwt-1"))
        assertTrue(seen.contains("POST /v0/profiles/p1/contents/c1/canplay jwt-1"))
    }

    @Test
    fun forbiddenContentUrlIsPassedOnWithItsErrorCode() = runBlocking {
        // With 403 the URL fetch itself fails, and a seen size of 1 shows no canplay request
        // followed it.
        urlStatus = 403
        val response = UnityPlayerRepository.getEntitlementAndCanPlay(netParams(), UnityGetEntitlementsRequest("c1", null, null, null, null))

        assertTrue(response.isForbidden())
        assertTrue(response.error!!.isUserHasNoAccessURNError())
        assertEquals(403, response.error!!.responseCode)
        assertFalse(response.responseData!!.canPlay)
        assertEquals(1, seen.size)
    }

    @Test
    fun aPlayReadyDashEntitlementGetsItsLicenseUrl() = runBlocking {
        // The c2 entitlement is DASH with PlayReady in drmTypes, yet only a widevine license URL
        // under drm; that URL is what drmLicense is expected to hold.
        val response = UnityPlayerRepository.getEntitlementAndCanPlay(netParams(), UnityGetEntitlementsRequest("c2", null, null, null, null))

        assertEquals("http://lic.test/wv", response.responseData?.contentUrl?.entitlementList?.first()?.drmLicense)
    }
}
