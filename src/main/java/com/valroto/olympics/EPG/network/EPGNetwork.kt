/*
 * Contract for fetching a page of highlight events, delivered through a Callback.
 */
package com.valroto.olympics.EPG.network

import com.valroto.olympics.EPG.model.Event

interface EPGNetwork {
    fun getHighlights(from: Int, size: Int, country: String, callback: Callback<List<Event>>)
}
