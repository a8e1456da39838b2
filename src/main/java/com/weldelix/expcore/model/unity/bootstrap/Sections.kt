/*
 * Maps a Gson-parsed section page: a count, a nullable result list and a Page, with a lookup for
 * the home section.
 */
package com.weldelix.expcore.model.unity.bootstrap

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Sections(
    @SerializedName("count")
    val count: Int,
    @SerializedName("result")
    val result: ArrayList<Section>?,
    @SerializedName("page")
    val page: Page
) {
    fun getHomeSection() : Section? {
        var section: Section? = null
        // The loop never stops early, so if several sections have isHome set, the last one wins; a
        // null or empty list returns null.
        result?.forEach {
            if (it.isHome) section = it
        }
        return section
    }
}
