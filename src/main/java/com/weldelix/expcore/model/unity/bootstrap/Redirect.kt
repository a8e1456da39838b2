/*
 * Holds Gson-mapped redirect settings: a prelanding address and an external address, each paired
 * with its own target value, all nullable.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

data class Redirect(
    @SerializedName("prelandingURL")
    val prelandingURL: String?,
    @SerializedName("externalURL")
    val externalURL: String?,
    @SerializedName("externalURLTarget")
    val externalURLTarget: String?,
    @SerializedName("prelandingURLTarget")
    val prelandingURLTarget: String?
)
