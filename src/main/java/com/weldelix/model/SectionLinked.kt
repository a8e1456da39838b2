/*
 * Gson-mapped link with a url and a type; type defaults to UNKNOWN.
 */
package com.weldelix.model

import com.google.gson.annotations.SerializedName

data class SectionLinked(
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("type")
    var type: Type? = Type.UNKNOWN
) {
    enum class Type {
        /**
         * JSON values "item" and "ITEM" both map to ITEM.
         */
        @SerializedName("item", alternate = ["ITEM"])
        ITEM,
        UNKNOWN
    }
}
