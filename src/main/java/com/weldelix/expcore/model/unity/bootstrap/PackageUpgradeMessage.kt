package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

/**
 * The package upgrade message.
 */
data class PackageUpgradeMessage(
        @SerializedName("text") val text: String?,
        @SerializedName("urn") val urn: String?,
        @SerializedName("target") val target: String?,
        @SerializedName("url") val url: String?
)
