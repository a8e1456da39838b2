/*
 * Client section of a bootstrap response, read by Gson; all fields are nullable, so any key
 * missing from the JSON leaves null.
 */
package com.weldelix.expcore.model.cloudPay

import com.google.gson.annotations.SerializedName

/**
 * Property names reCaptchaKey and idpList differ from their JSON keys.
 */
data class ClientBootstrapClient(
    @SerializedName("currencies") val currencies: List<String>?,
    @SerializedName("plans") val plans: List<CloudPayClientPlan>?,
    @SerializedName("sandbox") val sandbox: Boolean?,
    @SerializedName("shortCode") val shortCode: String?,
    @SerializedName("supportedMethods") val supportedMethods: List<ClientBootstrapRespSupportedMethods>?,
    @SerializedName("recaptchaKey") val reCaptchaKey: String?,
    @SerializedName("IDPs") val idpList: List<ClientBootstrapRespIdp>?
)
