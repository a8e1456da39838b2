/*
 * Gson model of a channel: its code and URN, plus the nullable brand image and name that
 * ContentProvider requires.
 */
package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName

data class Channel(
    @SerializedName("code")
    val code: String,
    @SerializedName("urn")
    val urn: String,
    @SerializedName("brandPresenceImage")
    override val brandPresenceImage: Image?,
    @SerializedName("name")
    override val name: String?
) : ContentProvider
