/*
 * Bootstrap request body written by Gson.
 */
package com.weldelix.expcore.model.cloudPay

import com.google.gson.annotations.SerializedName

/**
 * Only sub is non-null; Gson omits null fields by default.
 */
data class ClientBootstrapReq(
    @SerializedName("sub") val sub: String,
    @SerializedName("client") val client: String?,
    @SerializedName("device") val device: String?,
    @SerializedName("country") val country: String?
)
