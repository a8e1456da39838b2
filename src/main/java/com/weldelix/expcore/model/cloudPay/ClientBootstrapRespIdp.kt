/*
 * One entry of the client's IDPs list, as read by Gson.
 */
package com.weldelix.expcore.model.cloudPay

import com.google.gson.annotations.SerializedName

/**
 * Property logoUrl holds the JSON key logo.
 */
data class ClientBootstrapRespIdp(
    @SerializedName("description") val description: String?,
    @SerializedName("shortName") val shortName: String?,
    @SerializedName("logo") val logoUrl: String?,
    @SerializedName("multipleURN") val multipleURN: Boolean?,
    @SerializedName("canSubscribe") val canSubscribe: Boolean?
)
