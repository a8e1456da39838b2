/*
 * Gson request body that wraps subscription purchase data under a transactionType tag, which
 * defaults to SUBSCRIPTION.
 */
package com.weldelix.expcore.model.cloudPay

import com.google.gson.annotations.SerializedName
import com.weldelix.expcore.model.iap.TbxPurchaseItem

data class SubscriptionPaymentRequest(
    @SerializedName(value = "transactionType") val transactionType : String = "SUBSCRIPTION",
    @SerializedName(value = "data") val data : SubscriptionPaymentRequestData,
){
    /**
     * Copies a TbxPurchaseItem into the data block, mapping sku to productId. subscriptionId is
     * left null, and transactionType keeps its default.
     */
    constructor (purchaseItem: TbxPurchaseItem) : this(
        data = SubscriptionPaymentRequestData(
            purchaseToken = purchaseItem.purchaseToken,
            productId = purchaseItem.sku,
            packageName = purchaseItem.packageName,
            userId = purchaseItem.userId,
            receiptId = purchaseItem.receiptId

        )
    )
}
