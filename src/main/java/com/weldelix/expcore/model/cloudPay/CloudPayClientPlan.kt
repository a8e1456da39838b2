/*
 * Gson-mapped description of one purchasable plan, with product id, display text, price, trial and
 * an optional billing period nested as CloudPayInterval.
 */
package com.weldelix.expcore.model.cloudPay

import com.google.gson.annotations.SerializedName

data class CloudPayClientPlan(
    @SerializedName(value = "productID") val productId : String,
    @SerializedName(value = "name") val name : String?,
    @SerializedName(value = "description") val description : List<String>,
    @SerializedName(value = "order") val order : Int?,
    @SerializedName(value = "price") val price : String?,
    @SerializedName(value = "trial") val trial : Int?,
    @SerializedName(value = "urns") val urns : List<String>?,
    @SerializedName(value = "variant") val variant : String?,
    @SerializedName(value = "interval") val interval : CloudPayInterval?,
)
