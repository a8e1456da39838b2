package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

/**
 * An overridden entitlement. It contains the type of entitlement,
 * the platform and the store information.
 * */
data class OverriddenEntitlement(
        @SerializedName("platform") val platform: String?,
        @SerializedName("store") val store: String?,
        @SerializedName("type") val type: String?
)
