/*
 * Gson-mapped user token record with its country and expiry time; every field is nullable, so any
 * missing JSON key stays null.
 */
package com.weldelix.expcore.model.cloudPay

import com.google.gson.annotations.SerializedName

data class ClientBootstrapUser(
    @SerializedName(value = "token") val token : String?,
    @SerializedName(value = "country") val country : String?,
    @SerializedName(value = "tokenExpirationDate") val tokenExpirationDate : String?
)
