/*
 * Gson fills broadcastList from the JSON key allBroadcastContents, not from the property name.
 */
package com.melvaria.tbxcore.model.unity.api

import com.google.gson.annotations.SerializedName
import com.melvaria.tbxcore.model.Broadcast

data class UnityGetBroadcastsResponse(

    @SerializedName(value = "allBroadcastContents")
    val broadcastList: List<Broadcast>?

)
