/*
 * Profile request body; Gson writes properties under the JSON key props as a nested object.
 */
package com.weldelix.expcore.model.unity.api

import com.google.gson.annotations.SerializedName

data class UnityPutProfileRequest(
    @SerializedName("name") val name: String?,
    @SerializedName("max_rating") val maxRating: Int?,
    @SerializedName("props") val properties: UnityPutProfileRequestProperties?
)
