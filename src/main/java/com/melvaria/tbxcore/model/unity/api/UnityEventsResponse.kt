/*
 * Gson maps the JSON eventSent key into a nullable Boolean.
 */
package com.melvaria.tbxcore.model.unity.api

import com.google.gson.annotations.SerializedName

data class UnityEventsResponse(

    @SerializedName("eventSent")
    val eventSent: Boolean?

)
