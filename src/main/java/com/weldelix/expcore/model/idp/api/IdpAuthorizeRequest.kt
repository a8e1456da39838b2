package com.weldelix.expcore.model.idp.api

import com.google.gson.annotations.SerializedName

/**
 * Model for authorize request
 */
data class IdpAuthorizeRequest(
    @SerializedName("username") val userName: String,
    @SerializedName("password") val password: String?,
    @SerializedName("country_code") val country: String?,
    @SerializedName("grant_type") val grantType: String?
)
