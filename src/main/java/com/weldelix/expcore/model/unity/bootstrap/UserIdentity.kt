/*
 * Gson builds UserIdentity from JSON, taking subscriber id, country code and subscriber name as
 * lists and the access token with its two expiry times as plain strings.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

data class UserIdentity(

        @SerializedName("subscriber_id")            val subscriberId: List<String>,
        @SerializedName("country_code")             val countryCode: List<String>,
        @SerializedName("accessToken")              val accessToken: String,
        @SerializedName("tokenExpiration")          val tokenExpiration: String,
        @SerializedName("refreshTokenExpiration")   val refreshTokenExpiration: String,
        @SerializedName("subscriber_name")          val subscriberName: List<String>?) {

    /**
     * Always yields the constant defaultName, whatever subscriberName holds, including null, an
     * empty list or several names.
     */
    val sanitizedName: String
        get() = defaultName


    companion object {
        const val defaultName = "Cliente"
    }
}
