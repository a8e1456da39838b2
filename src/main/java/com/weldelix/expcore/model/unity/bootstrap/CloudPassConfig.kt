/*
 * Gson model for a client configuration whose fields mirror JSON keys and may be null; the two
 * checks sort clientType by exact, case-sensitive match.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

data class CloudPassConfig(
        @SerializedName("clientType") val clientType: String?,
        @SerializedName("countries") val countries: List<String>?,
        @SerializedName("loginUrl") val loginUrl: String?,
        @SerializedName("logoutUrl") val logoutUrl: String?,
        @SerializedName("msoUrl") val msoUrl: String?,
        @SerializedName("siteName") val siteName: String?,
        @SerializedName("idpShortCode") val idpShortCode: String?
) {
    /**
     * A null clientType becomes an empty string, so it matches neither "cp" nor "idp" and both
     * checks return false.
     */
    fun isClientTypeCp(): Boolean {
        return (clientType ?: "") == "cp"
    }

    fun isClientTypeIdp(): Boolean {
        return (clientType ?: "") == "idp"
    }
}
