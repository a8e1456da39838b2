/*
 * Retrofit contract for the payment backend, with four suspend POST calls that each send a JSON
 * body: a client bootstrap, a store-token check and a subscription transaction (both keyed by a
 * method id in the path), and an error report. Only the bootstrap call parses its reply into a
 * model. The other three hand back the raw body as a nullable String.
 */
package com.weldelix.expcore.http.enpoints.cloudPay

import com.weldelix.expcore.model.cloudPay.ClientBootstrapReq
import com.weldelix.expcore.model.cloudPay.ClientBootstrapResp
import com.weldelix.expcore.model.cloudPay.StoresVerifyTokenReq
import com.weldelix.expcore.model.cloudPay.SubscriptionPaymentRequest
import com.weldelix.expcore.model.cloudPay.SubscriptionReportErrorRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface CloudPay {

    /**
     * The reply is turned into ClientBootstrapResp by the converter set on the Retrofit instance
     * that builds this interface.
     */
    @POST("client/bootstrap")
    @Headers(
        "content-type: application/json",
        "accept: application/json"
    )
    suspend fun getClientBootstrap(
        @Body request: ClientBootstrapReq
    ): ClientBootstrapResp

    @POST("stores/{methodId}/verify")
    @Headers(
        "content-type: application/json",
        "accept: application/json"
    )
    suspend fun getStoresVerifyToken(
        @Path("methodId") methodId: String?,
        @Body request: StoresVerifyTokenReq
    ): String?

    @POST("subscribers/payments/{methodId}/transaction")
    @Headers(
        "content-type: application/json"
    )
    /**
     * Unlike the other calls, this one sends only the content-type header and no accept header.
     */
    suspend fun subscribersPaymentsTransaction(
        @Path("methodId") methodId: String?,
        @Body request: SubscriptionPaymentRequest
    ): String?

    @POST("subscribers/report")
    @Headers(
        "content-type: application/json",
        "accept: application/json"
    )
    suspend fun subscribersReportTransactionError(
        @Body request: SubscriptionReportErrorRequest
    ): String?
}
