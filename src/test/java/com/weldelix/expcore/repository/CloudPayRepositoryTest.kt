/*
 * Tests CloudPayRepository's store verification against a local server mounted at /v1/, whose
 * status and reply a test may change before it calls. setUp sets the CloudPay base URL and a
 * CloudPayManager session whose user token tok-1 is sent as a JWT Authorization header; tearDown
 * cleans that session. The three tests cover a verified purchase, a 403 refusal with an error
 * code, and the case with no CloudPay user, where no request is made.
 */
package com.weldelix.expcore.repository

import com.sun.net.httpserver.HttpServer
import com.weldelix.expcore.managers.CloudPayManager
import com.weldelix.expcore.managers.EnvironmentManager
import com.weldelix.expcore.model.cloudPay.ClientBootstrapResp
import com.weldelix.expcore.model.cloudPay.ClientBootstrapUser
import com.weldelix.expcore.model.iap.TbxPurchaseItem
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
class CloudPayRepositoryTest {

    private lateinit var server: HttpServer
    private val seen = Collections.synchronizedList(mutableListOf<String>())
    /**
     * status and answer are read by the handler at request time, so a test sets them before
     * calling the repository.
     */
    private var status = 200
    /**
     * The raw string holds the word verified in double quotes, so the default reply is a bare JSON
     * string.
     */
    private var answer = """"verified""""

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/v1/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            seen.add(exchange.requestMethod + " " + exchange.requestURI.path + " " + exchange.requestHeaders.getFirst("Authorization") + " " + body)
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        EnvironmentManager.urlCloudPay = "http://127.0.0.1:${server.address.port}/v1/"
        // Only the user part of the bootstrap is filled, with token tok-1 and country AR.
        CloudPayManager.data = ClientBootstrapResp(null, ClientBootstrapUser("tok-1", "AR", null), null)
    }

    @After
    fun tearDown() {
        server.stop(0)
        CloudPayManager.clean()
    }

    /**
     * A Google Play purchase for product gold; both the product id and the purchase token must
     * appear in the verify body.
     */
    private val purchase = TbxPurchaseItem.googlePurchase("gold", "purchase-token-1", "com.example.app")

    @Test
    fun alreadyOwnedPurchaseIsVerifiedWithTheStore() = runBlocking {
        val response = CloudPayRepository.verifyTransactionForAlreadyOwnedPayment(purchase, CloudPayRepository.IAPMethod.Google)

        assertTrue(response.isSuccess)
        assertEquals(1, seen.size)
        val request = seen[0]
        // The path stores/googleplaybilling/verify follows from IAPMethod.Google, and the header
        // value is JWT followed by the session's token.
        assertTrue(request, request.startsWith("POST /v1/stores/googleplaybilling/verify JWT tok-1 "))
        assertTrue(request, request.contains("\"productID\":\"gold\""))
        assertTrue(request, request.contains("\"purchaseToken\":\"purchase-token-1\""))
    }

    @Test
    fun refusedVerificationIsNotASuccess() = runBlocking {
        status = 403
        answer = """{"code":"CPAY-020","message":"already subscribed"}"""

        val response = CloudPayRepository.getStoresVerifyToken(purchase, CloudPayRepository.IAPMethod.Google)

        assertFalse(response.isSuccess)
        // A 403 must be reported as forbidden, with the error code parsed from the JSON reply
        // body.
        assertTrue(response.isForbidden)
        assertEquals("CPAY-020", response.error?.errorCode)
    }

    @Test
    fun withoutACloudPayUserNothingIsVerified() = runBlocking {
        // Without the session's user token the call must fail locally with CLOUD_PAY_NO_TOKEN,
        // before any request reaches the server.
        CloudPayManager.clean()

        val response = CloudPayRepository.getStoresVerifyToken(purchase, CloudPayRepository.IAPMethod.Google)

        assertFalse(response.isSuccess)
        assertEquals("CLOUD_PAY_NO_TOKEN", response.error?.errorCode)
        assertTrue(seen.isEmpty())
    }
}
