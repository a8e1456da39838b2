/*
 * Holds Gson-mapped start and end values as raw nullable strings, unparsed.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

data class Schedule(
    @SerializedName("start")
    val start: String?,
    @SerializedName("end")
    val end: String?
)
