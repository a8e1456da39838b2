package com.weldelix.expcore.model.idp.api

import com.google.gson.annotations.SerializedName

/**
 * Model for authorize response
 */
data class IdpAuthorizeResponse(
    @SerializedName("code") val code: String?,
    @SerializedName("requestRegistration") val requestRegistration: Boolean?,
    @SerializedName("state") val state: String?
)
