/*
 * Gson-mapped casting settings holding a single per-device flag set.
 */
package com.melvaria.tbxcore.model.content

import com.google.gson.annotations.SerializedName

data class StreamCastConfig(
    @SerializedName("device")
    val device: StreamCastDevice
)
