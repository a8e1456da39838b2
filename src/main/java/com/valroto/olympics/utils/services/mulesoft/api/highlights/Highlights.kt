/*
 * Models one page of a paged highlights response parsed by Gson, with SerializedName mapping the
 * snake_case and underscore keys to fields.
 */
package com.valroto.olympics.utils.services.mulesoft.api.highlights

import com.valroto.olympics.EPG.model.Event
import com.google.gson.annotations.SerializedName

class Highlights(

    var name: String,
    var total: Int,

    @SerializedName("page_count")
    var pageCount: Int,

    var page: Int,

    @SerializedName("_links")
    var links: Links,

    @SerializedName("_embedded")
    var embedded: Embedded

) {
    /**
     * Returns the embedded list itself rather than a copy.
     */
    fun getHighlightEvents(): List<Event> {
        return embedded.highlights
    }

    /**
     * Links and Embedded are plain classes, so they print as class name and hash.
     */
    override fun toString(): String {
        return "Highlights(name='$name', total=$total, pageCount=$pageCount, page=$page, links=$links, embedded=$embedded)"
    }


}
