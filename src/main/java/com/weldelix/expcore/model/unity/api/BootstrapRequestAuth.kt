/*
 * Auth block of the bootstrap request, holding the subject, device, current profile and version.
 */
package com.weldelix.expcore.model.unity.api

import com.google.gson.annotations.SerializedName

data class BootstrapRequestAuth(
        @SerializedName("sub") var sub: String?,
        @SerializedName("country") var language: String?,
        @SerializedName("device") var device: String?,
        @SerializedName("currentProfile") val currentProfile: String?,
        @SerializedName("version") var version: String?
)
