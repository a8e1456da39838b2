/*
 * Wraps CloudPay Retrofit endpoints in suspend calls that return NetworkResponse through the
 * inherited safeApiResult. Bootstrap uses a plain client, while the payment, error-report and
 * store-token calls share a helper that adds a JWT header built from CloudPayManager's stored user
 * token, so that token must be set before those calls.
 */
package com.weldelix.expcore.http

import com.melvaria.tbxcore.http.ApiError
import com.melvaria.tbxcore.http.NetworkResponse
import com.weldelix.expcore.http.enpoints.cloudPay.CloudPay
import com.weldelix.expcore.managers.CloudPayManager
import com.weldelix.expcore.model.cloudPay.ClientBootstrapReq
import com.weldelix.expcore.model.cloudPay.ClientBootstrapResp
import com.weldelix.expcore.model.cloudPay.StoresVerifyTokenReq
import com.weldelix.expcore.model.cloudPay.SubscriptionPaymentRequest
import com.weldelix.expcore.model.cloudPay.SubscriptionReportErrorRequest

object ApiRequestCloudPay : ApiRequestBaseExp() {

    /**
     * Needs no stored token, unlike the three calls below.
     */
    suspend fun getClientBootstrap(request: ClientBootstrapReq): NetworkResponse<ClientBootstrapResp> =
        safeApiResult(ApiConfigExp.simpleClientCloudPay) { retrofit ->
            retrofit.create(CloudPay::class.java).getClientBootstrap(request)
        }

    private suspend fun cloudPayAuthCall(
        callback: suspend (CloudPay) -> String?
    ): NetworkResponse<String> {
        // Both the stored data and its user must be present; otherwise no request is sent and an
        // error with code CLOUD_PAY_NO_TOKEN is returned.
        if (CloudPayManager.data != null && CloudPayManager.data?.user != null) {
            return safeApiResult(
                ApiConfigExp.getClientWithAuthorizationCloudPay(
                    "JWT ${CloudPayManager.data?.user?.token}"
                )
            ) { retrofit ->
                val cloudPay: CloudPay = retrofit.create(CloudPay::class.java)
                // A null result from the endpoint becomes an empty string, so a successful
                // response never carries null.
                callback(cloudPay).orEmpty()
            }
        }

        return NetworkResponse.createError(ApiError.createWithErrorCode("CLOUD_PAY_NO_TOKEN"))
    }

    suspend fun subscribersPaymentsTransaction(
        methodId: String,
        request: SubscriptionPaymentRequest
    ): NetworkResponse<String> = cloudPayAuthCall { it.subscribersPaymentsTransaction(methodId, request) }

    suspend fun subscribersReportTransactionError(request: SubscriptionReportErrorRequest): NetworkResponse<String> =
        cloudPayAuthCall { it.subscribersReportTransactionError(request) }

    suspend fun getStoresVerifyToken(
        methodId: String,
        request: StoresVerifyTokenReq
    ): NetworkResponse<String> = cloudPayAuthCall { it.getStoresVerifyToken(methodId, request) }
}
