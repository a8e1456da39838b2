/*
 * Holds a client configuration read from JSON, with one property per key. Each @SerializedName
 * string names the JSON key that fills its property, and Gson matches keys by that string rather
 * than by the property name, so a property can be renamed without changing parsing as long as its
 * annotation string stays the same.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName
import com.melvaria.tbxcore.model.Size

/**
 * As a data class, equals, hashCode and copy cover every property, and copy is shallow, so a
 * change to one copy's imageSizes or enableContentPage ArrayList shows in the other. Only the
 * nullable properties admit an absent key, but Gson fills fields reflectively without checking
 * Kotlin non-null types, so a missing key for a non-null property still reads as null at runtime.
 */
data class ClientConfig (

        @SerializedName("imageSizes")
        val imageSizes: ArrayList<Size>,

        @SerializedName("searchMaxResults")
        val searchMaxResults: Int,

        @SerializedName("public")
        val public: Boolean,

        @SerializedName("parentalControl")
        val parentalControl: Boolean,

        @SerializedName("maxProfiles")
        val maxProfiles: Int,

        @SerializedName("publicProfileRatingLevel")
        val publicProfileRatingLevel: Int,

        @SerializedName("suggestedProfileRatingLevel")
        val suggestedProfileRatingLevel: List<Int>,

        @SerializedName("socialNetworksEnabled")
        val socialNetworksEnabled: Boolean,

        @SerializedName("format12hours")
        val format12hours: Boolean,

        @SerializedName("packageUpgradeMessages")
        val packageUpgradeMessages: List<PackageUpgradeMessage>?,

        @SerializedName("hasOverriddenEntitlements")
        val hasOverriddenEntitlements: Boolean,

        @SerializedName("overriddenEntitlements")
        val overriddenEntitlements: List<OverriddenEntitlement>,

        @SerializedName("canLoginByQR")
        val canLoginByQR: Boolean,

        @SerializedName("tagManagerId")
        val tagManagerId: String,

        @SerializedName("firebase")
        val firebase: Firebase,

        @SerializedName("cloudPay")
        val cloudPay: CloudPay?,

        @SerializedName("tooltip")
        val tooltip: Boolean,

        @SerializedName("enableContentPage")
        val enableContentPage: ArrayList<String>?,

        @SerializedName("jailbreak")
        val jailbreak: Boolean,

        @SerializedName("deviceCheckTimer")
        val deviceCheckTimer: Int?,

        @SerializedName("liveProgressBar")
        val liveProgressBar: Boolean,

        @SerializedName("appId")
        val appId: String?,

        @SerializedName("concurrencyTTL")
        val concurrencyTTL: Int,

        @SerializedName("concurrencyMaxViews")
        val concurrencyMaxViews: Int,

        @SerializedName("language")
        val language: String,

        @SerializedName("googleAnalyticsId")
        val googleAnalyticsId: String,

        @SerializedName("firebaseEnabled")
        val firebaseEnabled: Boolean?


)
