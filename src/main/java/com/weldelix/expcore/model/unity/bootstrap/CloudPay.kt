/*
 * Gson model pairing an enabled flag with a key string.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

data class CloudPay(@SerializedName("enabled") val enabled: Boolean,
                    @SerializedName("key") val key: String)
