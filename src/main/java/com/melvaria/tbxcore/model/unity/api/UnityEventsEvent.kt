package com.melvaria.tbxcore.model.unity.api

import com.google.gson.annotations.SerializedName

/**
 * Model used for the events part in the UNITY events request
 */
data class UnityEventsEvent(
    @SerializedName("name") val name: String?,
    @SerializedName("number") val number: Int?,
    @SerializedName("value") val value: String?
)
