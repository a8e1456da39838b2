/*
 * Carries four nullable values that Gson maps from the JSON keys customer, country, iss and
 * language.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

data class Auth(
    @SerializedName("customer") val customer: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("iss") val iss: String?,
    @SerializedName("language") val language: String?
)
