/*
 * Holds a Gson-parsed count and a list of StaticComponent; count comes from JSON, not from the
 * list size.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

data class StaticComponentsList(
    @SerializedName("count")
    val count: Int,
    @SerializedName("result")
    val result: List<StaticComponent>
)
