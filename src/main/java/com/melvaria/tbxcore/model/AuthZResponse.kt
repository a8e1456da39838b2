/*
 * Gson model of an authorization reply with capitalized JSON keys; the error description and error
 * code may be absent.
 */
package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName

data class AuthZResponse(
    @SerializedName("Status") val status: String,
    @SerializedName("Token") val token: String,
    @SerializedName("ErrorDescription") val errorDescription: String?,
    @SerializedName("ErrorCode") val errorCode: Int?
)
