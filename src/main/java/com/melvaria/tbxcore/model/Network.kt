/*
 * Gson-mapped network entry that serves as a ContentProvider through name and brandPresenceImage.
 * The other fields are mutable, and name defaults to an empty string only in direct Kotlin
 * constructor calls.
 */
package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName

data class Network(
    @SerializedName("urn") var urn: String?,
    @SerializedName("order") var order: Int?,
    @SerializedName("network") var network: String?,
    @SerializedName("watermarkImage") var watermarkImage: Image?,
    @SerializedName("brandPresenceImage") override val brandPresenceImage: Image?,
    @SerializedName("name") override val name: String? = ""
): ContentProvider
