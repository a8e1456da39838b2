/*
 * Pairs a product ID with a purchase token for Gson, which reads and writes the ID under the JSON
 * key productID.
 */
package com.weldelix.expcore.model.cloudPay

import com.google.gson.annotations.SerializedName

data class SubscriptionReportErrorRequest(
    @SerializedName("productID")
    val productId: String = "",

    @SerializedName("purchaseToken")
    val purchaseToken: String = ""
)
