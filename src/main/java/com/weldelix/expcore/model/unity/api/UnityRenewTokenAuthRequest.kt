/*
 * Auth block nested in the renewal request; Gson writes each nullable string under the key of the
 * same name.
 */
package com.weldelix.expcore.model.unity.api

import com.google.gson.annotations.SerializedName

data class UnityRenewTokenAuthRequest(
    @SerializedName("sub") val sub: String?,
    @SerializedName("device") val device: String?,
    @SerializedName("language") val language: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("currentProfile") val currentProfile: String?
)
