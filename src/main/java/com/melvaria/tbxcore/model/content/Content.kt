/*
 * Models a content item read from JSON through Gson field-name annotations. Nested types such as
 * images, channels, networks, cast configuration and entitlements come from other model packages.
 * The nested enum maps the type string, and the methods only read the image list and cast
 * configuration, so deserialization must fill those before the methods are called.
 */
package com.melvaria.tbxcore.model.content

import com.google.gson.annotations.SerializedName
import com.melvaria.tbxcore.extension.firstPosterImageOrNull
import com.melvaria.tbxcore.model.Channel
import com.melvaria.tbxcore.model.Image
import com.melvaria.tbxcore.model.Network
import com.melvaria.tbxcore.model.Serie
import com.melvaria.tbxcore.model.contenturl.Entitlement

data class Content(
    @SerializedName("id") val id: String,
    @SerializedName("externalId") val externalId: String,
    @SerializedName("contentType") val contentType: ContentType,

    @SerializedName("title") val title: String,
    @SerializedName("alternativeTitle") val alternativeTitle: String,
    @SerializedName("description") val description: String,
    @SerializedName("seasons") val seasonList: ArrayList<String>?,
    @SerializedName("season") val season: Int?,
    @SerializedName("episode") val episode: String?,
    @SerializedName("serie") val serie: Serie?,

    @SerializedName("duration") val duration: Float?,

    @SerializedName("free") val isFree: Boolean?,
    @SerializedName("live") val isLive: Boolean?,
    @SerializedName("replay") val replay: Boolean?,
    @SerializedName("clip") val clip: Boolean?,
    @SerializedName("hasCatchUp") val hasCatchUp: Boolean?,
    @SerializedName("channelCode") val channelCode: String,
    @SerializedName("channels") val channels: ArrayList<Channel>?,

    @SerializedName("provider") val provider: String,
    @SerializedName("streamCastConfig") val streamCastConfig: StreamCastConfig?,

    @SerializedName("downloadable") val downloadable: Downloadable?,
    @SerializedName("viewCondition") val viewCondition: String?,
    @SerializedName("tracking") val tracking: Tracking?,
    @SerializedName("ratings") val ratings: List<String>?,
    @SerializedName("network") val network: String?,
    @SerializedName("networks") val networkList: ArrayList<Network>?,

    @SerializedName("audioOnly") val audioOnly: Boolean?,
    @SerializedName("urn") val urn: String?,

    @SerializedName("images") var images: ArrayList<Image>?,
    @SerializedName("entitlementTypes") var entitlementTypeList: ArrayList<Entitlement.Type>?
) {
    // Each named constant accepts its value in lowercase or uppercase. UNKNOWN has no annotation,
    // so Gson matches it only by its constant name, and it is not a fallback for unrecognised
    // strings.
    enum class ContentType {
        @SerializedName(value = "movie", alternate = ["MOVIE"]) MOVIE,
        @SerializedName(value = "serie", alternate = ["SERIE"]) SERIE,
        @SerializedName(value = "broadcast", alternate = ["BROADCAST"]) BROADCAST,
        @SerializedName(value = "episode", alternate = ["EPISODE"]) EPISODE,
        @SerializedName(value = "article", alternate = ["ARTICLE"]) ARTICLE,
        @SerializedName(value = "sport", alternate = ["SPORT"]) SPORT,

        UNKNOWN;

        /**
         * Each helper checks for one constant, so UNKNOWN answers false to all six.
         */
        fun isMovie(): Boolean = this == MOVIE
        fun isSerie(): Boolean = this == SERIE
        fun isBroadcast(): Boolean = this == BROADCAST
        fun isEpisode(): Boolean = this == EPISODE
        fun isArticle(): Boolean = this == ARTICLE
        fun isSport(): Boolean = this == SPORT
    }

    // Takes the list order as given and returns null when images is null or empty.
    fun getFirstImage(): Image? {
        return this.images?.firstOrNull()
    }

    /**
     * Chromecast feature is enabled on device configuration
     */
    fun isCastable(): Boolean {
        // A null streamCastConfig, device or chromecast value makes the safe-call chain null, and
        // comparing with true turns that into false.
        return streamCastConfig?.device?.chromecast == true
    }

    /**
     * First season poster image, falling back to the first poster image
     */
    fun getFirstImageSeasonPosterPriority(): Image? {
        // Prefers a poster that has the season tag. For example, with a season-tagged non-poster
        // followed by a plain poster, the first pass finds nothing and the fallback returns the
        // plain poster. If images is null, the result is null.
        return images?.firstOrNull { it.isPoster() && it.hasTagSeason } ?: images?.firstPosterImageOrNull()
    }
}
