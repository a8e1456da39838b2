package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

/**
 * Represents the life span of the data
 */
data class Life(
        @SerializedName("start") val start: String?,
        @SerializedName("end") val end: String?
)
