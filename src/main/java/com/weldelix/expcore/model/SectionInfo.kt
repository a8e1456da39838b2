/*
 * Describes one section as deserialized by Gson, with every field nullable. firstImage picks the
 * lead image from the images list.
 */
package com.weldelix.expcore.model

import com.google.gson.annotations.SerializedName
import com.melvaria.tbxcore.model.Image

data class SectionInfo(@SerializedName("id") val id: String?,
                       @SerializedName("url") val url: String?,
                       @SerializedName("images") val images: List<Image>?,
                       @SerializedName("order") val order: Int?,
                       @SerializedName("group") val group: String?,
                       @SerializedName("title") val title: String?,
                       @SerializedName("name") val name: String?,
                       @SerializedName("description") val description: String?) {

    /**
     * Returns null for both a missing list and an empty list, and element 0 otherwise, so callers
     * need not check the list.
     */
    val firstImage: Image?
    get() = if (images == null || images.isEmpty()) {
        null
    } else {
        images[0]
    }
}
