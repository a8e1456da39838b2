/*
 * Parsed deep link: kind, path id, optional query parameters.
 */
package com.weldelix.managers

data class DeepLink(
    val type: DeepLinkManager.Type,
    val id: String,
    val queryMap: HashMap<String, String>? = null
)
