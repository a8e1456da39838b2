/*
 * Inner data block of SubscriptionPaymentRequest; every field defaults to null, so any subset can
 * be filled.
 */
package com.weldelix.expcore.model.cloudPay

import com.google.gson.annotations.SerializedName

data class SubscriptionPaymentRequestData(
    @SerializedName(value = "subscriptionId") val subscriptionId: String? = null,
    @SerializedName(value = "purchaseToken") val purchaseToken: String? = null,
    @SerializedName(value = "productId") val productId: String? = null,
    @SerializedName(value = "packageName") val packageName: String? = null,
    @SerializedName(value = "userId") val userId: String? = null,
    @SerializedName(value = "receiptId") val receiptId: String? = null,
)
