/*
 * Billing period of a plan as an amount of units; both parts are optional.
 */
package com.weldelix.expcore.model.cloudPay

import com.google.gson.annotations.SerializedName

data class CloudPayInterval(
    @SerializedName(value = "amount") val amount : Int?,
    @SerializedName(value = "unit") val unit : String?,
)
