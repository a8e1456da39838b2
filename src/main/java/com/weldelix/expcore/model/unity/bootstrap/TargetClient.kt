/*
 * Holds Gson-mapped client, country and language strings for a target, all declared non-null.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

data class TargetClient(
    @SerializedName("client")
    val client: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("language")
    val language: String
)
