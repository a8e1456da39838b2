/*
 * Wraps the Google Play Billing client behind the BaseBillingManager contract and turns the
 * client's callback results into the base class's result enums. One BillingClient is built at
 * construction, and its purchase listener feeds onPurchasesUpdated. Each suspend operation first
 * calls checkAndStartBillingService to connect on demand, then bridges the client's async callback
 * to a coroutine with suspendCoroutine. Owned purchases collect in the inherited
 * mCurrentOwnedPurchasesList, which queryPurchase clears before refilling and onPurchasesUpdated
 * hands to the listener. Companion extensions convert between library and Tbx model types, through
 * Gson JSON round-trips or one item per SKU.
 */
package com.weldelix.expcore.managers

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.weldelix.expcore.model.iap.TbxPurchaseItem
import com.weldelix.expcore.model.iap.TbxSkuDetails
import com.weldelix.expcore.repository.CloudPayRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Google Play implementation of BaseBillingManager; it is open, so subclasses can extend it, and
 * the listener passed in receives every purchase update this class produces.
 */
open class BillingManager(
    context: Context,
    listener: BaseBillingManager.BillingManagerUpdatesListener
) : BaseBillingManager(listener) {

    /**
     * Always reports the Google method, whatever the connection or purchase state.
     */
    override val cloudPayMethodId: CloudPayRepository.IAPMethod get() {
        return CloudPayRepository.IAPMethod.Google
    }

    /**
     * Set true when setup reports OK and false on disconnect, in both connection paths; the
     * connection checks below rely on connectionState instead.
     */
    private var _isServiceConnected = false

    /**
     * Built eagerly from the constructor's context, so the client exists before any query, and
     * purchase results from launched flows reach onPurchasesUpdated through its listener.
     */
    private var _billingClient: BillingClient = initBillingClient(context)

    //Initialize google billingManager client
    private fun initBillingClient(ctx: Context): BillingClient {
        // The Play Billing library requires enablePendingPurchases before build, so removing it
        // makes build fail.
        return BillingClient.newBuilder(ctx)
            .enablePendingPurchases()
            .setListener { billingResult, list ->
                onPurchasesUpdated(
                    billingResult,
                    list
                )
            }
            .build()
    }

    override fun destroy() {
        Logger.d("Destroying the managerQuerying purchases and subscriptions.")
        // Ends the connection only when the client reports ready; otherwise destroy only logs.
        if (_billingClient.isReady) {
            _billingClient.endConnection()
        }
    }

    /**
     * Suspends until the first state callback. OK maps to CONNECTED_SUCCESSFULLY, SERVICE_TIMEOUT
     * to CONNECTION_TIMEOUT and any other code to CONNECTION_ERROR. A disconnect reported before
     * setup finishes resumes with CONNECTION_FINISHED, which callers treat as a connection error.
     */
    private suspend fun startBillingClientServiceConnection(): StartServiceResult {
        return suspendCoroutine { cont ->

            _billingClient.startConnection(object : BillingClientStateListener {

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    cont.resume(
                        when (billingResult.responseCode) {
                            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> StartServiceResult.CONNECTION_TIMEOUT
                            BillingClient.BillingResponseCode.OK -> {
                                _isServiceConnected = true
                                StartServiceResult.CONNECTED_SUCCESSFULLY
                            }
                            else -> StartServiceResult.CONNECTION_ERROR
                        }
                    )
                }

                override fun onBillingServiceDisconnected() {
                    _isServiceConnected = false
                    cont.resume(StartServiceResult.CONNECTION_FINISHED)
                }
            })
        }
    }

    /**
     * CONNECTING counts as connected, so callers go ahead without waiting for setup. For example,
     * a DISCONNECTED or CLOSED state starts a new connection and suspends until its first
     * callback.
     */
    private suspend fun checkAndStartBillingService(): StartServiceResult {
        return if (listOf(
                BillingClient.ConnectionState.CONNECTED,
                BillingClient.ConnectionState.CONNECTING
            ).contains(_billingClient.connectionState)
        ) {
            StartServiceResult.CONNECTED_SUCCESSFULLY
        } else {
            startBillingClientServiceConnection()
        }
    }

    /**
     * Callback variant of the same check: onSuccess runs at once when CONNECTED or CONNECTING,
     * otherwise only after setup reports OK. No error callback is passed, so a failed setup is
     * only logged.
     */
    private fun executeServiceRequest(onSuccess: () -> Unit) {
        //Execute billing service request if already connected
        if (listOf(
                BillingClient.ConnectionState.CONNECTED,
                BillingClient.ConnectionState.CONNECTING
            ).contains(_billingClient.connectionState)
        ) {
            onSuccess()
        } else {
            startBillingServiceConnection(onSuccess)
        }
    }

    /**
     * Tri-state answer: false for FEATURE_NOT_SUPPORTED, true for OK, and null for any other code,
     * which queryPurchase maps to ERROR_UNKNOWN.
     */
    internal fun checkSubscriptionSupport(): Boolean? {
        val billingResult = _billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        return when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> { false }
            BillingClient.BillingResponseCode.OK -> { true }
            else -> { null }
        }
    }

    /**
     * Handler to billing updates
     */
    internal fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Holds the last purchase's toString, and stays blank when there are no purchases, which
        // makes the report's first argument false.
        var debugInfo = ""
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                Logger.i("onPurchasesUpdated() - billing response code ok")
                // Appends without clearing, so callers that want only this result clear the list
                // first. Each Purchase can add several items: a purchase with two SKUs adds two
                // entries.
                purchases?.forEach { it ->
                    mCurrentOwnedPurchasesList.addAll(it.toTbxPurchaseList())
                    debugInfo = it.toString()
                }
                _listener.onBillingPurchasesUpdated(mCurrentOwnedPurchasesList)
                // Reported even on success, with the first argument true only when at least one
                // purchase was present.
                NewRelicManager.reportGoogleBillingPurchaseResponseError(
                    debugInfo.isNotBlank(), null, "onPurchasesUpdated() - All seems to be right", debugInfo)
            }
            // A cancelled flow notifies neither the listener nor the owned list.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Logger.i("onPurchasesUpdated() - user cancelled the purchase flow - skipping")
                NewRelicManager.reportGoogleBillingPurchaseResponseError(
                    false, billingResult.responseCode.toString(), "onPurchasesUpdated() - user cancelled the purchase flow - skipping")
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Logger.i("onPurchasesUpdated() - user already own the item - skipping")
                // Already-owned purchases are appended the same way, but delivered through
                // onPurchaseListAlreadyOwned instead of onBillingPurchasesUpdated.
                purchases?.forEach { it ->
                    mCurrentOwnedPurchasesList.addAll(it.toTbxPurchaseList())
                    debugInfo = it.toString()
                }
                _listener.onPurchaseListAlreadyOwned(mCurrentOwnedPurchasesList)
                NewRelicManager.reportGoogleBillingPurchaseResponseError(
                    false, billingResult.responseCode.toString(), "onPurchasesUpdated() - ser already own the item - skipping", debugInfo)
            }
            else -> {
                Logger.w("onPurchasesUpdated() got unknown resultCode: %s", billingResult.responseCode)
                NewRelicManager.reportGoogleBillingPurchaseResponseError(
                    false, billingResult.responseCode.toString(), "onPurchasesUpdated() got unknown resultCode: ${billingResult.responseCode}")
            }
        }
    }

    /**
     * Starts a connection and reports the outcome through callbacks. Only OK runs onSuccess; any
     * other code runs onError if one was given. A later disconnect only logs and clears the flag,
     * with no reconnect attempt.
     */
    private fun startBillingServiceConnection(onSuccess: () -> Unit, onError: (() -> Unit)? = null) {
        _billingClient.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Logger.d("Billing setup finished. Response code: %d. Debug msg: %s", billingResult.responseCode, billingResult.debugMessage)

                //Execute callback if success, otherwise execute error callback if exists
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        _isServiceConnected = true
                        onSuccess()
                    }
                    else -> {
                        Logger.d("Setup unsuccessful. Abort.")
                        onError?.let { onError() }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                Logger.d("Billing service disconnected")
                _isServiceConnected = false
            }
        })
    }


    /**
     * Returns START_PURCHASE_SUCCESSFULLY_STARTED as soon as launchBillingFlow is called. The
     * purchase outcome arrives later through the client listener and onPurchasesUpdated, not
     * through this return value.
     */
    override suspend fun initiatePurchaseFlow(skuDetails: TbxSkuDetails, activity: Activity): StartPurchaseFlowResult {

        //Check if the service is connected, if not connect to it
        when (checkAndStartBillingService()) {
            StartServiceResult.CONNECTION_TIMEOUT -> return StartPurchaseFlowResult.CONNECTION_TIMEOUT
            StartServiceResult.CONNECTION_ERROR, StartServiceResult.CONNECTION_FINISHED -> return StartPurchaseFlowResult.SERVICE_CONNECTION_ERROR
            else -> {
                //Connection successfully ended, launch flow
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails.toSkuDetails())
                    .build()

                // The SkuDetails passed here is rebuilt from the Tbx model by JSON in
                // toSkuDetails, so it only carries what Gson serialized.
                _billingClient.launchBillingFlow(activity, flowParams)
                return StartPurchaseFlowResult.START_PURCHASE_SUCCESSFULLY_STARTED
            }
        }
    }

    /**
     * Connection failures map straight to response codes with no SKU list. Otherwise the given
     * SKUs are queried as subscriptions only.
     */
    override suspend fun queryProductDetailsForSubscriptions(skuList: List<String>): QuerySkuDetailsResponse {

        //Check if the service is connected, if not connect to it
        when (checkAndStartBillingService()) {
            StartServiceResult.CONNECTION_TIMEOUT -> return QuerySkuDetailsResponse(
                QuerySkuDetailsResult.CONNECTION_TIMEOUT)
            StartServiceResult.CONNECTION_ERROR, StartServiceResult.CONNECTION_FINISHED ->
                return QuerySkuDetailsResponse(QuerySkuDetailsResult.SERVICE_CONNECTION_ERROR)
            else -> run {
                //Create the query request
                val params = SkuDetailsParams.newBuilder()
                // The SUBS type means in-app product IDs in skuList are not looked up by this
                // query.
                params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)

                return querySkuDetailsAsync(params.build())
            }
        }
    }

    /**
     * OK yields the converted list, which is null if the library passed null. SERVICE_TIMEOUT maps
     * to CONNECTION_TIMEOUT and every other code to ERROR_UNKNOWN.
     */
    private suspend fun querySkuDetailsAsync(params: SkuDetailsParams): QuerySkuDetailsResponse {
        return suspendCoroutine { cont ->
            _billingClient.querySkuDetailsAsync(params
            ) { billingResult, skuDetailsList ->
                cont.resume(
                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            QuerySkuDetailsResponse(
                                QuerySkuDetailsResult.QUERY_SUCCESSFULLY_FINISHED, skuDetailsList?.toTbxSkuDetailsList())
                        }
                        BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> QuerySkuDetailsResponse(
                            QuerySkuDetailsResult.CONNECTION_TIMEOUT)
                        else -> QuerySkuDetailsResponse(QuerySkuDetailsResult.ERROR_UNKNOWN)
                    }
                )

            }
        }
    }

    /**
     * Connects if needed, then reloads owned purchases through queryPurchase. Connection failures
     * return before the owned list is touched.
     */
    override suspend fun queryItemsAlreadyPurchased() : QueryPurchasesResult {

        //Check if the service is connected, if not connect to it
        when (checkAndStartBillingService()) {
            StartServiceResult.CONNECTION_TIMEOUT -> return QueryPurchasesResult.CONNECTION_TIMEOUT
            StartServiceResult.CONNECTION_ERROR, StartServiceResult.CONNECTION_FINISHED -> return QueryPurchasesResult.SERVICE_CONNECTION_ERROR
            else -> {
                //Connection successfully ended, launch operation
                return queryPurchase()
            }
        }
    }

    /**
     * Asynchronous query
     */
    private suspend fun queryPurchase() : QueryPurchasesResult
    {
        // Clears the owned list, then queries INAPP purchases. Only when that succeeds and
        // subscriptions are supported does it query SUBS and merge both into one delivery.
        // Example: one in-app purchase and two single-SKU subscriptions give three items for the
        // listener.
        return suspendCoroutine { cont ->
            //Here we can check if it is possible to manage IAB subscription or not
            mCurrentOwnedPurchasesList.clear()
            _billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, inAppPurchases ->
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        when (checkSubscriptionSupport()) {
                            true -> {
                                _billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { subResult, subsPurchases ->
                                    when (subResult.responseCode) {
                                        BillingClient.BillingResponseCode.OK -> {
                                            // Adds subscriptions onto the list the library
                                            // returned for INAPP, so the listener gets both kinds
                                            // in one call.
                                            inAppPurchases.addAll(subsPurchases)
                                            // Cleared again right before delivery so the list
                                            // holds only the merged result, even if the purchase
                                            // listener appended items while the queries ran.
                                            mCurrentOwnedPurchasesList.clear()
                                            onPurchasesUpdated(subResult, inAppPurchases)
                                            cont.resume(QueryPurchasesResult.QUERY_SUCCESSFULLY_FINISHED)
                                        }
                                        BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> cont.resume(QueryPurchasesResult.CONNECTION_TIMEOUT)
                                        else -> cont.resume(QueryPurchasesResult.ERROR_UNKNOWN)
                                    }
                                }
                            }
                            // When subscriptions are unsupported, the INAPP results already
                            // fetched are not delivered to the listener.
                            false -> cont.resume(QueryPurchasesResult.ERROR_SUBSCRIPTION_FEATURE_NON_SUPPORTED)
                            else -> cont.resume(QueryPurchasesResult.ERROR_UNKNOWN)
                        }
                    }
                    BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> cont.resume(QueryPurchasesResult.CONNECTION_TIMEOUT)
                    else -> cont.resume(QueryPurchasesResult.ERROR_UNKNOWN)
                }
            }
        }
    }

    /**
     * Handler to queryPurchases() results
     */
    private fun onQueryPurchasesFinished(result: Purchase.PurchasesResult) {
        //Here we can check if the billing is ok or not
        val responseCode = result.responseCode
        // A non-OK result returns before the owned list is cleared, so the previous contents stay
        // in place.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            Logger.w("Billing client was null or result code ($responseCode) was bad - quitting")
            return
        }
        Logger.d("Query inventory was successful.")

        // Clearing first makes onPurchasesUpdated's append produce exactly this query's purchases.
        mCurrentOwnedPurchasesList.clear()
        onPurchasesUpdated(result.billingResult, result.purchasesList)
    }

    /**
     * Checks whether is possible to manage IAB subscription or not
     */
    override fun areSubscriptionsSupported(): Boolean {
        // Unlike checkSubscriptionSupport, any non-OK code, including FEATURE_NOT_SUPPORTED, is
        // reported to NewRelic and yields false.
        val billingResult = _billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        val result = when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> true
            else -> {
                NewRelicManager.reportIAPErrorMessage(
                    "areSubscriptionsSupported() got an error response: $billingResult","billing_support_subscription_check")
                false
            }
        }
        return result
    }

    companion object {
        @JvmStatic
        private fun TbxSkuDetails.toSkuDetails() : SkuDetails {
            // Works only when the Tbx fields serialize to the JSON keys SkuDetails reads; the
            // SkuDetails constructor throws JSONException on malformed JSON.
            return SkuDetails(Gson().toJson(this))
        }

        @JvmStatic
        private fun SkuDetails.toTbxSkuDetails(): TbxSkuDetails {
            // Parses the library's original JSON into the Tbx type by Gson field names, so fields
            // without a matching key stay at their defaults.
            return Gson().fromJson(this.originalJson, TbxSkuDetails::class.java)
        }

        @JvmStatic
        fun List<SkuDetails>.toTbxSkuDetailsList(): List<TbxSkuDetails> {
            // Used by querySkuDetailsAsync to convert the query result element by element, keeping
            // the order.
            return this.map { it.toTbxSkuDetails() }.toList()
        }

        @JvmStatic
        private fun Purchase.toTbxPurchaseList(): ArrayList<TbxPurchaseItem> {
            val purchaseList = arrayListOf<TbxPurchaseItem>()
            // Creates one item per SKU in the purchase; all of them share the purchase's token and
            // package name.
            this.skus.forEach {
                purchaseList.add(
                    TbxPurchaseItem.googlePurchase(it, this.purchaseToken, this.packageName)
                )
            }
            return purchaseList
        }

    }
}
