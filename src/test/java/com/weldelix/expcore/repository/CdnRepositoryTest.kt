/*
 * Tests CdnRepository.populateLanguages against a local server that returns one fixed localization
 * map for every request and logs each method, path and query. setUp points ApiConfigExp.urlCDN at
 * the server, fixes the locale, variant and device type, clears the bootstrap and starts the
 * database, then waits for its default session row. The first test follows one fetch into
 * LocalizationManager and the session's language, and the second expects a repeated call to be
 * answered from the database.
 */
package com.weldelix.expcore.repository

import com.sun.net.httpserver.HttpServer
import com.weldelix.expcore.http.ApiConfigExp
import com.weldelix.expcore.managers.ConfigurationManager
import com.weldelix.expcore.managers.DataBaseManager
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.managers.LocalizationManager
import com.weldelix.expcore.managers.PreferencesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CdnRepositoryTest {

    private lateinit var server: HttpServer
    private val seen = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            seen.add(exchange.requestMethod + " " + exchange.requestURI.path + "?" + exchange.requestURI.query)
            val bytes = """{"hello":"Hola","bye":"Chau"}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        ApiConfigExp.urlCDN = "http://127.0.0.1:${server.address.port}/"

        val app = RuntimeEnvironment.getApplication()
        // Fixed so the chosen language does not depend on the locale of the machine running the
        // tests.
        Locale.setDefault(Locale.ENGLISH)
        PreferencesManager.initialize(app)
        ConfigurationManager.languageVariantId = "variant1"
        ConfigurationManager.languageDeviceType = "tv"
        ExpRuntimeDataManager.bootstrap = null
        // After initialize, the loop polls at most 50 times with 20 ms sleeps, about one second,
        // and setUp continues whether or not the row has appeared.
        runBlocking {
            DataBaseManager.initialize(app, CoroutineScope(Dispatchers.IO))
            // the default session row is written by the database's onCreate callback
            repeat(50) { if (DataBaseManager.getSessionData() == null) Thread.sleep(20) }
        }
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Pairs with the initialize in setUp, so each test starts the database again.
        DataBaseManager.destroy()
    }

    @Test
    fun languagesComeFromTheCdnIntoTheDatabaseAndTheLocales() = runBlocking {
        // no bootstrap and an English device: the language falls back to "es"
        val response = CdnRepository.populateLanguages()

        assertTrue(response.isSuccess)
        assertEquals(1, seen.size)
        // The path is built as localization, variant, device type and language, followed by a date
        // query parameter.
        assertTrue(seen[0], seen[0].startsWith("GET /localization/variant1/tv/es?date="))
        assertEquals("Hola", LocalizationManager.getLocale("hello"))
        assertTrue(LocalizationManager.loadFromDbIfExist("es"))
        assertEquals("es", DataBaseManager.getSessionData()?.localization?.lang)
    }

    @Test
    fun freshLanguagesAreReadFromTheDatabaseWithoutAnotherRequest() = runBlocking {
        CdnRepository.populateLanguages()
        // The second call must not fetch again: seen keeps one entry and bye still resolves from
        // the stored map.
        val response = CdnRepository.populateLanguages()

        assertTrue(response.isSuccess)
        assertEquals(1, seen.size)
        assertEquals("Chau", LocalizationManager.getLocale("bye"))
    }
}
