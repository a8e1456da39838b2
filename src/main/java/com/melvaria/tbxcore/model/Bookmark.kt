/*
 * Gson model of a saved viewing position, stored in seconds as received.
 */
package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName

data class Bookmark(
    @SerializedName("contentId") val contentId: String,
    @SerializedName("position") val position: Long, // in seconds
    @SerializedName("status") val status: String,
    @SerializedName("order") val order: Int,
    @SerializedName("lastViewing") val lastViewing: String,
    @SerializedName("serieId") val serieId: String
) {
    /**
     * Multiplies seconds by 1000, so a position of 90 gives 90000 milliseconds.
     */
    val positionMillis: Long
        get() {
            return position * 1000
        }
}
