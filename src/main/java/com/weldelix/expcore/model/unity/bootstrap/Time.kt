/*
 * Gson fills Time from a JSON object, each property reading the key named in its annotation.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

data class Time(

        @SerializedName("date") val date: String,
        @SerializedName("timestamp") val timestamp: Int,
        @SerializedName("dateIso")  val dateIso: String,
        @SerializedName("ok")    val ok: Boolean
)
