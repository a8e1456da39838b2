package com.weldelix.expcore.model.idp.api

import com.google.gson.annotations.SerializedName

/**
 * Model for the subscriber user sign-up request
 */
data class IdpSubscriberUserRequest(
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("password") val password: String?,
    @SerializedName("country_code") val country: String?
)
