/*
 * Gson-mapped token details: token, type and expiration stay raw nullable strings, with expiration
 * left unparsed.
 */
package com.weldelix.expcore.model.websocket

import com.google.gson.annotations.SerializedName

data class LoginCodeQrTokenData (
    @SerializedName("token")
    val token : String?,

    @SerializedName("type")
    val type : String?,

    @SerializedName("expiration")
    val expiration : String?
)
