/*
 * Read-only auth details: locale, the country taken from the user's IP, client, device and idp.
 */
package com.weldelix.expcore.model.unity.api

import com.google.gson.annotations.SerializedName

data class UnityAuthInfo(
        @SerializedName("country") val country: String?,
        @SerializedName("language") val language: String?,
        @SerializedName("ipUserCountry") val ipUserCountry: String?,
        @SerializedName("client") val client: String?,
        @SerializedName("device") val device: String?,
        @SerializedName("idp") val idp: String?,
        @SerializedName("token") val token : UnityAuthTokenInfo?
)
