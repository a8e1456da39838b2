/*
 * Runs AuthManager.signIn against a local HttpServer that gives a fixed reply for each CloudPay,
 * SP and IdP path and logs every request in seen. setUp points EnvironmentManager's base URLs at
 * the server, sets the dev client id, the cached country and the CloudPay key, then clears the log
 * so only signIn's requests remain. The test checks the order of the five calls, and that each
 * call carries the code and state returned by the one before it.
 */
package com.weldelix.expcore.managers

import com.sun.net.httpserver.HttpServer
import com.weldelix.expcore.model.unity.bootstrap.CloudPay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class AuthManagerTest {

    private lateinit var server: HttpServer
    /**
     * Synchronized because the handler runs on the server's threads while the test thread reads
     * the list.
     */
    private val seen = Collections.synchronizedList(mutableListOf<String>())
    private lateinit var base: String

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port; the real port is read from server.address
        // once the server has started.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // Each entry is method, path, raw query and body joined by single spaces, with an
            // empty field when there is no query; the test splits on spaces to get the method and
            // path back.
            seen.add(exchange.requestMethod + " " + path + " " + (exchange.requestURI.rawQuery ?: "") + " " + body)
            var location: String? = null
            val (status, answer) = when (path) {
                "/cp/client/bootstrap" -> 200 to """{"client":{"IDPs":[{"shortName":"idp1"}]},"user":{"token":"cp-token"}}"""
                "/sp/authorize" -> {
                    // The authorize step replies with a 302 whose Location holds the IdP login URL
                    // and state S1; the test later checks that this URL is never requested.
                    location = base + "idp/login?redirect_uri=" + URLEncoder.encode("https://idp.example/cb", "UTF-8") + "&state=S1"
                    302 to ""
                }
                "/idp/authorize" -> 200 to """{"code":"idp-code","requestRegistration":false,"state":"S1"}"""
                "/sp/assert" -> {
                    // The assert step redirects to an app URI that carries code=assert-code, and
                    // signIn must take that code from Location into the token call.
                    location = "android-app://app.example/oauth2redirect?code=assert-code"
                    302 to ""
                }
                "/sp/token" -> 200 to """{"access_token":"access-1","token_type":"Bearer"}"""
                else -> 404 to """{"code":"NF"}"""
            }
            location?.let { exchange.responseHeaders.add("Location", it) }
            exchange.responseHeaders.add("Content-Type", "application/json")
            val bytes = answer.toByteArray()
            // A length of -1 tells HttpServer the response has no body, which is what the empty
            // 302 replies use; every other reply sends its exact byte length.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // base is assigned only after start, but the handler reads it when /sp/authorize arrives,
        // so the Location contains the real port.
        base = "http://127.0.0.1:${server.address.port}/"
        EnvironmentManager.urlCloudPay = base + "cp/"
        EnvironmentManager.urlSp = base + "sp/"
        EnvironmentManager.urlIdp = base + "idp/"
        EnvironmentManager.currentEnvType = EnvironmentManager.Type.DEV
        ConfigurationManager.clientIdDev = "client-dev"
        PreferencesManager.initialize(RuntimeEnvironment.getApplication())
        PreferencesManager.cachedCountryCode = "AR"
        // no D2C identity from an earlier boot: the client's first identity provider is used
        AuthManager.d2cIdp = null
        // The log is cleared right after this call, so only requests made by signIn itself are
        // checked.
        runBlocking { CloudPayManager.setNewConfig(CloudPay(true, "cp-key")) }
        seen.clear()
    }

    @After
    fun tearDown() {
        server.stop(0)
        CloudPayManager.clean()
    }

    @Test
    fun signInGoesThroughProviderAndIdentityServicesToTheAccessToken() = runBlocking {
        val response = AuthManager.signIn("user@example.com", "secret")

        assertTrue(response.isSuccess)
        assertEquals("access-1", response.responseData?.accessToken)
        // Reduces each entry to method and path: for "POST /sp/token  body", substringBefore gives
        // POST and split index 1 gives /sp/token.
        val calls = seen.map { it.substringBefore(" ", "") + " " + it.split(" ")[1] }
        assertEquals(listOf("POST /cp/client/bootstrap", "GET /sp/authorize", "POST /idp/authorize", "POST /sp/assert", "POST /sp/token"), calls)
        // the provider's redirect is read, not followed
        assertTrue(seen.none { it.contains("/idp/login") })
        // seen[2] is the IdP authorize call; it must carry the first IdP's shortName as client_id,
        // the state from the redirect and the cached country AR.
        assertTrue(seen[2], seen[2].contains("client_id=idp1") && seen[2].contains("state=S1") && seen[2].contains("country=AR"))
        assertTrue(seen[3], seen[3].contains("code=idp-code") && seen[3].contains("state=S1"))
        assertTrue(seen[4], seen[4].contains("code=assert-code") && seen[4].contains("grant_type=authorization_code"))
    }
}
