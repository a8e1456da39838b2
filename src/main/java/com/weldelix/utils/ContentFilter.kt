/*
 * Holds search filter state: free text, selected categories, genres and channels, a year range,
 * page, sort, order, participant and the result items collected so far. clean restores every field
 * to its starting value. getQueryForCurrentFilter turns the non-default fields into a URL query,
 * and isPageComplete checks whether the item count fills whole pages.
 */
package com.weldelix.utils

import android.net.Uri

import com.weldelix.model.Item
import com.weldelix.model.Participant

import java.io.Serializable

class ContentFilter : Serializable {
    var fromSearchBar = false

    var text: String? = null
    val categories = ArrayList<String>()
    val genres = ArrayList<String>()
    val channels = ArrayList<String>()
    var page = 1
    var sort = "grid"
    var orderType: String? = null
    var items = ArrayList<Item>()
    var minYear = 0
    var maxYear = 0
    var participants = ArrayList<Participant>()
    var participant: String? = null

    fun clean() {
        fromSearchBar = false

        text = null
        categories.clear()
        genres.clear()
        channels.clear()
        page = 1
        sort = "grid"
        orderType = null
        items.clear()
        minYear = 0
        maxYear = 0
        participants.clear()
        participant = null
    }

    /**
     * Only set fields are added; with no text, selections, years, order or participant and page 1,
     * the result is an empty query.
     */
    fun getQueryForCurrentFilter(): String {
        val builder = Uri.Builder()

        text?.let {
            builder.appendQueryParameter("text", it)
        }
        // Lists are sent as one comma-joined value, for example ["a b", "c"] becomes "ab,c".
        if (categories.size > 0) {
            builder.appendQueryParameter(
                "contentType",
                buildArrayQueryString(categories.toString())
            )
        }
        if (genres.size > 0) {
            builder.appendQueryParameter(
                "genres",
                buildArrayQueryString(genres.toString())
            )
        }
        if (channels.size > 0) {
            builder.appendQueryParameter(
                "network",
                buildArrayQueryString(channels.toString())
            )
        }
        // A year of 0 means unset, so it is never sent.
        if (maxYear != 0) {
            builder.appendQueryParameter("maxYear", maxYear.toString())
        }
        if (minYear != 0) {
            builder.appendQueryParameter("minYear", minYear.toString())
        }
        // Page 1 is the default and is left out of the query.
        if (page != 1) {
            builder.appendQueryParameter("page", page.toString())
        }
        orderType?.let {
            builder.appendQueryParameter("orderType", it)
        }
        participant?.let {
            builder.appendQueryParameter("participant", it)
        }

        return builder.build().toString()
    }

    fun isPageComplete(): Boolean {
        // True when the count is a positive multiple of 20, for example 40 gives true, while 45
        // and 0 give false.
        return items.size > 0 && items.size % DEFAULT_PAGE_SIZE == 0
    }

    private fun buildArrayQueryString(string: String): String {
        // Strips the brackets and every space, including spaces inside the values.
        return string.replace("[", "").replace("]", "").replace(" ".toRegex(), "")
    }

    companion object {
        const val DEFAULT_PAGE_SIZE = 20
    }
}
