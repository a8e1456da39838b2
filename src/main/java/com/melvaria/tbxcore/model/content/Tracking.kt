/*
 * Gson-mapped switches for whether bookmark and event tracking apply to content.
 */
package com.melvaria.tbxcore.model.content

import com.google.gson.annotations.SerializedName

data class Tracking(
    @SerializedName("bookmarks")
    val bookmarks: Boolean,
    @SerializedName("events")
    val events: Boolean
)
