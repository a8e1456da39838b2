/*
 * Describes one section parsed by Gson: id, images, menu, home and public flags, a nullable order
 * and address, and an optional Redirect.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName
import com.melvaria.tbxcore.model.Image
import java.util.ArrayList

/**
 * Sections.getHomeSection returns the section whose isHome is true, and order may be null, so
 * sorting by it needs a null rule.
 */
data class Section(
    @SerializedName("id")
    val id: String,
    @SerializedName("images")
    val imageList: ArrayList<Image>,
    @SerializedName("inMenu")
    val inMenu: Boolean,
    @SerializedName("isHome")
    val isHome: Boolean,
    @SerializedName("isPublic")
    val isPublic: Boolean,
    @SerializedName("name")
    val name: String?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("redirect")
    val redirect: Redirect?
)
