package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

/**
 * Represents a page with pagination information
 */
data class Page(
        @SerializedName("currentPage") val currentPage: Int,
        @SerializedName("firstPage") val firstPage: Int,
        @SerializedName("lastPage") val lastPage: Int,
        @SerializedName("nextPage") val nextPage: String,
        @SerializedName("previousPage") val previousPage: String,
        @SerializedName("totalPages") val totalPages: Int,
        @SerializedName("totalItems") val totalItems: Int,
        @SerializedName("itemsPerPage") val itemsPerPage: Int
)
