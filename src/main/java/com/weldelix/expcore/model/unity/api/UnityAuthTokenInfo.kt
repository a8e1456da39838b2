/*
 * Token details mapped from snake_case JSON keys by Gson; every field, expires_in included, is a
 * nullable string.
 */
package com.weldelix.expcore.model.unity.api

import com.google.gson.annotations.SerializedName

data class UnityAuthTokenInfo(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("token_type") val tokenType: String?,
    @SerializedName("expires_in") val expiresIn: String?,
    @SerializedName("auth_type") val authType: String?,
)
