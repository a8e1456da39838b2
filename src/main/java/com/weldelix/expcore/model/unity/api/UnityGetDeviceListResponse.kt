/*
 * Device list reply: Gson reads the count and result keys, with result as an ArrayList of Device.
 */
package com.weldelix.expcore.model.unity.api

import com.google.gson.annotations.SerializedName
import com.weldelix.expcore.model.unity.Device

import java.util.ArrayList

data class UnityGetDeviceListResponse(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("result")
    val result: ArrayList<Device>
)
