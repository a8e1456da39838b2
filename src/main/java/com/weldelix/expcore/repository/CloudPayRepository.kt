/*
 * Wraps the CloudPay service calls used for in-app purchases. The bootstrap fetch runs only when
 * CloudPayManager is enabled and has a config key, and each successful response is cached in
 * CloudPayManager.data. The plan list is taken from a fresh bootstrap. The three
 * purchase-reporting calls build a request body from a TbxPurchaseItem and log a NewRelicManager
 * custom event before sending. That event holds the first subscriber id, the SKU and the body's
 * string form. The object holds no state of its own; all shared state lives in the managers it
 * reads and writes.
 */
package com.weldelix.expcore.repository

import com.melvaria.tbxcore.http.ApiError
import com.melvaria.tbxcore.http.NetworkResponse
import com.melvaria.tbxcore.managers.RuntimeDataManager
import com.weldelix.expcore.http.ApiRequestCloudPay
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.managers.CloudPayManager
import com.weldelix.expcore.managers.EnvironmentManager
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.managers.NewRelicManager
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.model.cloudPay.ClientBootstrapReq
import com.weldelix.expcore.model.cloudPay.ClientBootstrapResp
import com.weldelix.expcore.model.cloudPay.CloudPayClientPlan
import com.weldelix.expcore.model.cloudPay.StoresVerifyTokenReq
import com.weldelix.expcore.model.cloudPay.SubscriptionPaymentRequest
import com.weldelix.expcore.model.cloudPay.SubscriptionReportErrorRequest
import com.weldelix.expcore.model.iap.TbxPurchaseItem

object CloudPayRepository {

    /**
     * Each store maps to the methodId string passed to the transaction and verify calls.
     */
    enum class IAPMethod(val methodId: String) {
        Google(methodId = "googleplaybilling"),
        Amazon(methodId = "amazoniap")
    }

    /**
     * Any failure here leaves CloudPayManager.data unchanged; forceRetrieve is not read in this
     * body, so every enabled call makes a request.
     */
    suspend fun getCloudPayClientInfo(forceRetrieve: Boolean = false) : NetworkResponse<ClientBootstrapResp> {

        val configKey = CloudPayManager.configKey
        val isEnabled = CloudPayManager.enabled

        if(!isEnabled || configKey == null) {
            // A disabled flag wins over a missing key: disabled with no key gives
            // "CLOUD_PAY_DISABLED", while enabled with no key gives "CLOUD_PAY_NO_KEY".
            val errorCode = if(isEnabled) "CLOUD_PAY_NO_KEY" else "CLOUD_PAY_DISABLED"
            return NetworkResponse.createError(ApiError.createWithErrorCode(errorCode))
        }

        // The country comes from the authenticated user's info when present, otherwise from the
        // cached country code.
        val body = ClientBootstrapReq(
            sub = configKey,
            client = EnvironmentManager.getClientIdUnity(),
            device = PreferencesManager.cachedDevice,
            country = AuthManager.unityAuthInfo?.country ?: PreferencesManager.cachedCountryCode
        )

        val networkResponse = ApiRequestCloudPay.getClientBootstrap(request = body)

        // Only a success overwrites the cache, so a failed refresh keeps the last good bootstrap.
        if(networkResponse.type == NetworkResponse.ResponseType.SUCCESS) {
            CloudPayManager.data = networkResponse.responseData
        }

        return networkResponse
    }

    /**
     * Each call runs a full bootstrap request, which also refreshes the cache. The data is null
     * when the client or its plans are absent, and errors pass through unchanged.
     */
    suspend fun getCloudPayPlanList() : NetworkResponse<List<CloudPayClientPlan>?> {
        return NetworkResponse.createFromNetworkResponse(getCloudPayClientInfo()) { data ->
            data?.client?.plans
        }
    }

    suspend fun informSubscribersPaymentsTransaction(purchaseItem : TbxPurchaseItem, cloudPayMethodId : IAPMethod) : NetworkResponse<String> {

        val body = SubscriptionPaymentRequest(purchaseItem)

        // Only the first subscriber id is logged. The key is left out of the event when the
        // bootstrap, the identity or the list is missing or empty.
        val subscriberId = ExpRuntimeDataManager.bootstrap?.userIdentity?.subscriberId?.firstOrNull()

        val data = HashMap<String, Any?>().apply {
            this["transactionType"] = "SUBSCRIPTION"
            subscriberId?.let { this["subscriberId"] = it }
            this["productId"] = purchaseItem.sku
            this["data"] = body.toString()
        }

        // The event is sent before the request, so it is recorded even when the request fails.
        NewRelicManager.setCustomEventNR(NewRelicManager.EventType.SERVICE, "/transaction", data)

        return ApiRequestCloudPay.subscribersPaymentsTransaction(methodId = cloudPayMethodId.methodId, request = body)
    }

    suspend fun informSubscribersTransactionError(purchaseItem: TbxPurchaseItem) : NetworkResponse<String> {

        // The token falls back in order: purchaseToken, then receiptId, then userId, and finally
        // an empty string when all three are null.
        val body = SubscriptionReportErrorRequest(productId = purchaseItem.sku, purchaseToken = purchaseItem.purchaseToken ?: purchaseItem.receiptId ?: purchaseItem.userId ?: "")

        val subscriberId = ExpRuntimeDataManager.bootstrap?.userIdentity?.subscriberId?.firstOrNull()
        val data = HashMap<String, Any?>().apply {
            this["transactionType"] = "SUBSCRIPTION"
            subscriberId?.let { this["subscriberId"] = it }
            this["productId"] = purchaseItem.sku
            this["data"] = body.toString()
            // This fixed text marks the event as an error report, distinguishing it from the
            // normal transaction event logged under the same "/transaction" name.
            this["retryError"] = "3 times error"
        }

        NewRelicManager.setCustomEventNR(NewRelicManager.EventType.SERVICE, "/transaction", data)

        return ApiRequestCloudPay.subscribersReportTransactionError(request = body)
    }

    /**
     * An item the store reports as already owned is checked against CloudPay's store verification.
     */
    suspend fun verifyTransactionForAlreadyOwnedPayment(purchaseItem: TbxPurchaseItem, cloudPayMethodId: IAPMethod): NetworkResponse<String> =
        getStoresVerifyToken(purchaseItem, cloudPayMethodId)

    /**
     * The body carries the token, receipt and user fields whichever store is used; the method id
     * alone tells the service which store it is.
     */
    suspend fun getStoresVerifyToken(purchaseItem: TbxPurchaseItem, cloudPayMethodId: IAPMethod): NetworkResponse<String> {
        val body = StoresVerifyTokenReq(appVersion = RuntimeDataManager.appVersion, productID = purchaseItem.sku, packageName = purchaseItem.packageName, purchaseToken = purchaseItem.purchaseToken, userId = purchaseItem.userId, receiptId = purchaseItem.receiptId)

        val subscriberId = ExpRuntimeDataManager.bootstrap?.userIdentity?.subscriberId?.firstOrNull()
        val data = HashMap<String, Any?>().apply {
            this["transactionType"] = "SUBSCRIPTION"
            subscriberId?.let { this["subscriberId"] = it }
            this["productId"] = purchaseItem.sku
            this["data"] = body.toString()
        }

        // Logged under "/verify" rather than "/transaction", so verify attempts can be told apart
        // from payment reports.
        NewRelicManager.setCustomEventNR(NewRelicManager.EventType.SERVICE, "/verify", data)

        return ApiRequestCloudPay.getStoresVerifyToken(cloudPayMethodId.methodId, body)
    }
}
