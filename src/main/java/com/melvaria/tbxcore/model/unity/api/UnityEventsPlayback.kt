package com.melvaria.tbxcore.model.unity.api

import com.google.gson.annotations.SerializedName

/**
 * Model used for the playback part in the UNITY events request
 */
data class UnityEventsPlayback(
    @SerializedName("position") val position: Int?,
    @SerializedName("timeSpent") val timeSpent: Int?,
    @SerializedName("bitrate") val bitrate: Int?,
    @SerializedName("resolution") val resolution: UnityEventsResolution?,
    @SerializedName("netTime") val netTime: Long?
)
