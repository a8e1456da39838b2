/*
 * Holds one Gson-mapped rating: an optional name and a required image address.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

data class Rating(
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val imageUrl: String
)
