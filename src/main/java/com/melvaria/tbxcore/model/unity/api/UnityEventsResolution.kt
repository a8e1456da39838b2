package com.melvaria.tbxcore.model.unity.api

import com.google.gson.annotations.SerializedName

/**
 * Model used for the resolution part of the playback in the UNITY events request
 */
data class UnityEventsResolution(
    @SerializedName("width") val width: Int?,
    @SerializedName("height") val height: Int?
)
