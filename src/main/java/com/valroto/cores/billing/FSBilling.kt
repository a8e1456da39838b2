/*
 * Runs one subscription purchase through Google Play Billing. Constructing it builds the client
 * and connects at once. A successful setup looks up the sku and launches the purchase flow, and
 * onPurchasesUpdated reports the result and closes the connection. A setup failure is tracked and
 * reported as STORE_IS_NOT_AVAILABLE.
 */
package com.valroto.cores.billing

import android.app.Activity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.valroto.olympics.utils.d2c.PurchaseCallback

class FSBilling(parentActivity: Activity, skuId: String, listener: FSBillingCallback): PurchasesUpdatedListener {

    var parentActivity: Activity = parentActivity
    var skuId: String = skuId
    var billingClient: BillingClient

    var listener: FSBillingCallback = listener
    var TAG = "purchaseServe"

    /**
     * The listener is set to this object so purchase results reach onPurchasesUpdated, and the
     * library refuses to build a client without enablePendingPurchases.
     */
    init {
        billingClient = BillingClient.newBuilder(parentActivity)
                .setListener(this)
                .enablePendingPurchases()
                .build()

        setupConnectionBilling()
    }

    fun setupConnectionBilling() {

        billingClient.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val responseCode = billingResult.responseCode

                if (responseCode == BillingClient.BillingResponseCode.OK) {

                    purchaseAProduct()

                } else {
                    ErrosFSBilling().errosFSBilling(responseCode)
                    listener.onError(PurchaseCallback.PurchaseError.STORE_IS_NOT_AVAILABLE)
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })
    }

    fun purchaseAProduct() {

        // Play Billing 4 launches the flow from the store's SkuDetails, so the sku is looked up first.
        val skuParams = SkuDetailsParams.newBuilder()
                .setSkusList(listOf(skuId))
                .setType(BillingClient.SkuType.SUBS)
                .build()
        billingClient.querySkuDetailsAsync(skuParams) { result, skuDetailsList ->
            if (skuDetailsList.isNullOrEmpty()) {
                // When no sku matches, the lookup result is routed here with null purchases, so
                // the error is tracked, onErrorPurchase fires and the connection still closes.
                onPurchasesUpdated(result, null)
                return@querySkuDetailsAsync
            }
            val purchaseParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetailsList[0])
                    .build()

            billingClient.launchBillingFlow(parentActivity, purchaseParams)
        }

    }


    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        // Success depends only on purchases being non-null, not on the response code. A null list
        // takes the error path whatever the code is.
        if (purchases != null) {
            listener.onSuccessPurchase(purchases)
        } else {

            ErrosFSBilling().errosFSBilling(responseCode)
            listener.onErrorPurchase()
        }
        // The connection closes after any update, so one instance serves a single purchase
        // attempt.
        billingClient.endConnection()
    }

}
