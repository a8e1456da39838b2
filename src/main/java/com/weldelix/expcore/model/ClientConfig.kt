/*
 * Client configuration mapping the JSON field cloudPay to an optional CloudPayConfig.
 */
package com.weldelix.expcore.model

import com.google.gson.annotations.SerializedName

data class ClientConfig(
    @SerializedName("cloudPay") val cloudPayConfig: CloudPayConfig?
)
