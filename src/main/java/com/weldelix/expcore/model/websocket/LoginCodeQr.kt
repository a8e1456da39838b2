/*
 * Gson-mapped message with a code, its kind and token data, each nullable if missing from JSON.
 */
package com.weldelix.expcore.model.websocket

import com.google.gson.annotations.SerializedName

data class LoginCodeQr (
    @SerializedName("code")
    val code : String?,

    @SerializedName("type")
    val type : LoginCodeQrType?,

    @SerializedName("tokenData")
    val tokenData : LoginCodeQrTokenData?
)
