/*
 * Gson-mapped CloudPay settings: an optional enabled flag and key.
 */
package com.weldelix.expcore.model

import com.google.gson.annotations.SerializedName

data class CloudPayConfig(
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("key") val key: String?
)
