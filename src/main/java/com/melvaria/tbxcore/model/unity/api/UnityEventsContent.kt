package com.melvaria.tbxcore.model.unity.api

import com.google.gson.annotations.SerializedName

/**
 * Model used for the content part in the UNITY events request
 */
data class UnityEventsContent(
    @SerializedName("id") val id: String?,
    @SerializedName("drmType") val drmType: String?,
    @SerializedName("formatType") val formatType: String?,
    @SerializedName("playbackUrl") val playbackUrl: String?
)
