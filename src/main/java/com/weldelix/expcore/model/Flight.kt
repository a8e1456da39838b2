/*
 * Holds a deserialized start and end as strings; both checks pass only start to DateUtils.
 */
package com.weldelix.expcore.model

import com.google.gson.annotations.SerializedName
import com.weldelix.expcore.util.DateUtils

data class Flight (@SerializedName("start") val start: String?,
                   @SerializedName("end") val end: String?) {

    fun getWillStartInTheFuture(): Boolean {
        return DateUtils.isFromFuture(start)
    }

    fun getWasInThePast(): Boolean {
        return DateUtils.isFromPast(start)
    }
}
