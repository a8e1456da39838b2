package com.weldelix.expcore.model.idp.api

import com.google.gson.annotations.SerializedName

/**
 * Model for recover request
 */
data class IdpRecoverRequest(
    @SerializedName("email") val email: String?,
    @SerializedName("client") val client: String?,
    @SerializedName("contentProviderHostName") val url: String = "content.host.example",
)
