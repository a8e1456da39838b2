/*
 * Holds gallery paging state and the items collected so far; addItems appends a batch in order,
 * and getQueryGallery builds the query.
 */
package com.weldelix.utils

import android.net.Uri

import com.weldelix.model.Item

class GalleryFilter {
    var id: String? = null
    var override = false
    var myChannel = false
    var orderType: String? = null
    var page = 1
    var mode = "grid"
    var items = ArrayList<Item>()

    fun addItems(list: ArrayList<Item>) {
        var c = 0
        while (c < list.size) {
            this.items.add(list[c])
            c++
        }
    }

    fun getQueryGallery(): String {
        val builder = Uri.Builder()

        orderType?.let {
            builder.appendQueryParameter("orderType", it)
        }
        // The page is always sent, even when it is 1.
        builder.appendQueryParameter("page", page.toString())
        return builder.build().toString()
    }
}
