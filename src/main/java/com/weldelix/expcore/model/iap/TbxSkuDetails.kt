/*
 * Holds a product's display details as Gson maps them from JSON. The SerializedName keys mix
 * naming styles, so the SKU comes from productId and the currency from price_currency_code.
 */
package com.weldelix.expcore.model.iap

import com.google.gson.annotations.SerializedName

data class TbxSkuDetails(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("productId")
    val sku: String,
    @SerializedName("price")
    val price: String? = null,
    @SerializedName("price_currency_code")
    val priceCurrencyCode: String? = null,
    @SerializedName("iconUrl")
    val iconUrl: String? = null,
    @SerializedName("subscriptionPeriod")
    val subscriptionPeriod: String? = null
)
