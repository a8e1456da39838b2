/*
 * Tests UnityAppsApiRepository.getBootstrap against a local server that answers every /v0/ request
 * with one bootstrap JSON. The first assertions check the request: a single POST to
 * appsapi/bootstrap whose body carries the dev client id and the given device. Assigning the reply
 * to ExpRuntimeDataManager.bootstrap must then spread the login data: the Bearer token into
 * AuthManager and the net params, the device and country into preferences, and the idp into
 * AuthManager.d2cIdp.
 */
package com.weldelix.expcore.repository

import com.sun.net.httpserver.HttpServer
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.managers.ConfigurationManager
import com.weldelix.expcore.managers.EnvironmentManager
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.managers.PreferencesManager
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
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class UnityAppsApiRepositoryTest {

    private lateinit var server: HttpServer
    private val seen = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v0/") { exchange ->
            seen.add(exchange.requestMethod + " " + exchange.requestURI.path + " " + exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            // expires_in is set far in the future so the token has not expired while the test
            // runs; login.idp and the login URL's d2cidp both read d2c.
            val bytes = """{"login":{"country":"AR","language":"es","device":"dev-1","idp":"d2c",
                "token":{"access_token":"tok-1","auth_type":"Bearer","expires_in":"2099-01-01T00:00:00.000Z"}},
                "initialData":{"cloudPassConfig":{"loginUrl":"https://login.example/?d2cidp=d2c"}},
                "clientConfig":{},"user":{},"time":{},"targetClient":{},"profiles":[]}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        EnvironmentManager.urlUnity = "http://127.0.0.1:${server.address.port}/v0/"
        EnvironmentManager.currentEnvType = EnvironmentManager.Type.DEV
        // With DEV as the environment, clientIdDev is the client id that the request body must
        // carry.
        ConfigurationManager.clientIdDev = "client-dev"
        PreferencesManager.initialize(RuntimeEnvironment.getApplication())
        ExpRuntimeDataManager.initialize()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun bootstrapIsAskedForTheClientAndItsSessionIsStored() = runBlocking {
        // dev-0 is the device sent in the request; dev-1 in the reply is the device expected in
        // the cache afterwards.
        val response = UnityAppsApiRepository.getBootstrap("dev-0", "profile-0", "AR")
        assertTrue(response.isSuccess)
        assertEquals(1, seen.size)
        assertTrue(seen[0], seen[0].startsWith("POST /v0/appsapi/bootstrap "))
        assertTrue(seen[0], seen[0].contains("\"client\":\"client-dev\"") && seen[0].contains("\"device\":\"dev-0\""))

        // Setting bootstrap is the step expected to store the session; the assertions after it
        // read only from managers and preferences.
        ExpRuntimeDataManager.bootstrap = response.responseData

        // auth_type and access_token are expected to be joined as Bearer tok-1.
        assertEquals("Bearer tok-1", AuthManager.unityToken)
        assertEquals("dev-1", PreferencesManager.cachedDevice)
        assertEquals("AR", PreferencesManager.cachedCountryCode)
        assertEquals("d2c", AuthManager.d2cIdp)
        assertTrue(AuthManager.isLoggedIn())
        assertEquals("Bearer tok-1", ExpRuntimeDataManager.getNetParams()?.jwt)
    }
}
