/*
 * Gson country model whose toString returns just the name, or an empty string when name is null.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName

data class Country (@SerializedName("shortCode") val shortCode: String?,
                    @SerializedName("name") val name: String?) {
    override fun toString(): String { return name?:"" }
}
