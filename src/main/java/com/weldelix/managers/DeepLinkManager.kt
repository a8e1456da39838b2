/*
 * Turns incoming URIs into a single pending DeepLink held in shared state until a screen handles
 * it. processPossibleDeepLink parses and stores the link. isDeepLinkAskForCurrentScreen compares
 * the pending link with NavigationManager's current item, so a screen already on display can be
 * recognised. consumeCurrentUnprocessedDeepLink hands the link out once and clears it, so later
 * reads get null.
 */
package com.weldelix.managers

import android.net.Uri
import com.weldelix.expcore.extension.parseUrlQuery
import com.weldelix.model.TbxNavItem
import com.weldelix.util.Preferences
import org.json.JSONException
import org.json.JSONObject

object DeepLinkManager {

    enum class Type(val id: String) {
        CONTENT("content"),
        CONTENT_PAGE("ficha"),
        SECTION("section")
    }

    /**
     * Only one link is pending at a time; each successful parse replaces the previous one.
     */
    var unprocessedDeepLink: DeepLink? = null

    private const val SCHEME_APP = "app"
    private const val SCHEME_HTTP = "http"
    private const val SCHEME_HTTPS = "https"

    /**
     * Each read clears the field, so the second of two consecutive reads returns null.
     */
    val consumeCurrentUnprocessedDeepLink: DeepLink?
        get() {
            val link = unprocessedDeepLink
            unprocessedDeepLink = null
            return link
        }

    /**
     * Returns true when a link is pending after the call. For a scheme other than app, http or
     * https, the stored link is left untouched, so the result reflects any link still pending.
     */
    fun processPossibleDeepLink(uri: Uri): Boolean {

        if (uri.scheme == SCHEME_APP
            || uri.scheme == SCHEME_HTTP
            || uri.scheme == SCHEME_HTTPS
        ) {

            // Get pathSegments
            val pathSegments = uri.pathSegments
            val pathCount = pathSegments.size

            // The first path segment picks the type and the second is the id; later segments are
            // ignored. For example, path /ficha/123 gives CONTENT_PAGE with id 123. A single
            // segment, a blank id or an unknown type stores null, which clears any earlier link.
            unprocessedDeepLink = if (pathCount > 1) {

                val pathParam = pathSegments[1]
                if (!pathParam.isBlank()) {

                    // queryMap stays null when the URI has no query part.
                    val queryMap = uri.query?.let { it.parseUrlQuery(true) }
                    val first = pathSegments.first()
                    when (first) {

                        Type.CONTENT.id -> {
                            DeepLink(Type.CONTENT, pathSegments[1], queryMap)
                        }
                        Type.CONTENT_PAGE.id -> {
                            DeepLink(Type.CONTENT_PAGE, pathSegments[1], queryMap)
                        }
                        Type.SECTION.id -> {
                            DeepLink(Type.SECTION, pathSegments[1], queryMap)
                        }
                        else -> {
                            null
                        }
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }
        return unprocessedDeepLink != null
    }

    /**
     * Returns true only for CONTENT_PAGE and SECTION links whose id matches what the current
     * navigation item shows. CONTENT links, or a missing link or nav item, always give false.
     */
    fun isDeepLinkAskForCurrentScreen(): Boolean {
        val deepLink = unprocessedDeepLink
        val currentNavItem = NavigationManager.currentNavItem
        if (deepLink != null && currentNavItem != null) {

            when (deepLink.type) {
                Type.CONTENT_PAGE -> {
                    if (currentNavItem.type == TbxNavItem.TbxNavItemType.CONTENT_PAGE) {
                        // A content page matches when the "id" string in its bundle equals the
                        // deep link id.
                        val id = currentNavItem.bundle.getString("id")
                        if (id == deepLink.id) {
                            return true
                        }
                    }
                }
                Type.SECTION -> {
                    var sectionID: String? = null
                    try {
                        // The section id comes from the stored section argument JSON, for example
                        // {"section":{"url":"/news"}}. After one leading slash is removed, that
                        // matches a deep link with id news.
                        sectionID = JSONObject(Preferences.getSectionFragmentArg())
                            .getJSONObject("section")
                            .getString("url")
                    } catch (e: JSONException) {
                        // Unreadable section argument: not treated as the current screen
                    }
                    if (currentNavItem.type == TbxNavItem.TbxNavItemType.SECTION) {
                        // If parsing failed, sectionID stays null and never equals the non-null
                        // link id.
                        if (sectionID?.removePrefix("/") == deepLink.id) {
                            return true
                        }
                    }
                }
                else -> {

                }
            }
        }
        return false
    }
}
