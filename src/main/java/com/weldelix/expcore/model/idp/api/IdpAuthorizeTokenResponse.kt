package com.weldelix.expcore.model.idp.api

import com.google.gson.annotations.SerializedName

/**
 * Model for authorize token response
 */
data class IdpAuthorizeTokenResponse(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("token_type") val tokenType: String?,
    @SerializedName("expires_in") val expiresIn: Int?
)
