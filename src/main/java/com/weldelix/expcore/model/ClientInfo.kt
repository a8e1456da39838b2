/*
 * Gson-mapped record of country, language and client, with a default flag and a nullable
 * unavailable-country flag.
 */
package com.weldelix.expcore.model

import com.google.gson.annotations.SerializedName

data class ClientInfo(
    @SerializedName("country") var country: String,
    @SerializedName("language") var language: String,
    @SerializedName("client") var client: String,
    @SerializedName("default") var default: Boolean = false,
    @SerializedName("isUnavailableCountry") var isUnavailableCountry : Boolean?
)
