/*
 * Gson-mapped flag saying whether Chromecast casting is allowed for content.
 */
package com.melvaria.tbxcore.model.content

import com.google.gson.annotations.SerializedName

data class StreamCastDevice(
    @SerializedName("chromecast")
    val chromecast: Boolean
)
