/*
 * Gson request body for verifying a store purchase; only appVersion and productID must be given.
 */
package com.weldelix.expcore.model.cloudPay

import com.google.gson.annotations.SerializedName

data class StoresVerifyTokenReq(
    @SerializedName(value = "appVersion") val appVersion : String,
    @SerializedName(value = "productID") val productID : String,
    @SerializedName(value = "packageName") val packageName : String? = null,
    @SerializedName(value = "purchaseToken") val purchaseToken : String? = null,
    @SerializedName(value = "userId") val userId : String? = null,
    @SerializedName(value = "receiptId") val receiptId : String? = null
)
