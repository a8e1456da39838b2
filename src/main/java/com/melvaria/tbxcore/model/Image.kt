/*
 * Gson-mapped image record holding a URL, pixel size, layout kind and tags. Two kinds of
 * classification coexist: isPoster and isThumb compare the declared imgType, while getType infers
 * POSTER or THUMB from the Size ratio alone.
 */
package com.melvaria.tbxcore.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class Image(
    @SerializedName("url") val url: String?,
    @SerializedName("size") val size: Size?,
    @SerializedName("type") val imgType: RatioType? = null,
    @SerializedName("tags") val tagList: ArrayList<String>? = null,
) : Serializable {

    /**
     * Computed once at construction and ignores tagList, so an image with only tags still counts
     * as empty.
     */
    val isEmpty: Boolean = url == null && size == null && imgType == null

    fun isPoster(): Boolean = imgType == RatioType.POSTER

    fun isThumb(): Boolean = imgType == RatioType.THUMB

    fun getType(): String {
        // Width over height at most 1 means POSTER, e.g. 600x900 gives 0.67; a null size falls
        // back to THUMB.
        return if (size != null && !(size.ratio > 1.0)) POSTER else THUMB
    }

    val hasTagSeason: Boolean
        get() {
            // Matches case-insensitively, so "season" counts; a null tag list yields false.
            val season = tagList?.firstOrNull { it.contentEquals("SEASON", true) }
            return season != null
        }


    companion object {
        const val THUMB = "THUMB"
        const val POSTER = "POSTER"
        val EMPTY = Image(null, null, null)
    }

    @Suppress("SpellCheckingInspection")
    enum class RatioType {
        THUMB,
        POSTER,
        THUMB_HIGHLIGHT,
        CAROUSEL_HIGHLIGHT,
        THUMB_SIMPLE,
        SIMPLE_LARGE,
        SECTION_NAV_CAROUSEL,
        BANNER,
        BANNERAPP,
        CAST_POSTER_BIG_CONTROL,
        CAST_POSTER_LOCK_SCREEN,
        CAST_MEDIA_ROUTER_DIALOG,
        CAST_NOTIFICATION,
        CAST_POSTER,
        CAST_THUMB,
        NEXT_EPISODE,
        PLAYER_DESCRIPTION_THUMB,
        PLAYER_DESCRIPTION_POSTER,
        NEXT_EPISODE_THUMB,
        NEXT_EPISODE_POSTER,
        CONTENT_PAGE_RELATED_THUMB,
        EPG_BACKGROUND,
        EPG_CHANNEL_ITEM;

        /**
         * Substring match, so both THUMB_HIGHLIGHT and CAROUSEL_HIGHLIGHT qualify.
         */
        fun isHighLight(): Boolean = name.contains("HIGHLIGHT")
        fun isSimpleLarge(): Boolean = name.contains("SIMPLE_LARGE")
        fun isSectionNav(): Boolean = name.contains("SECTION_NAV_CAROUSEL")

    }
}
