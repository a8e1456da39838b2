package com.weldelix.expcore.model

import com.google.gson.annotations.SerializedName

/**
 * Model for the Series
 */
data class Serie(
        @SerializedName("id")
        val id: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("alternativeTitle")
        val alternativeTitle: String,
        @SerializedName("_id")
        val _id: String
)
