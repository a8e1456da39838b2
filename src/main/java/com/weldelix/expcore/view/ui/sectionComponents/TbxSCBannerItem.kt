/*
 * Banner item model whose constructor properties map to JSON keys through Gson's SerializedName,
 * plus display fields that are set after creation. The first image and the first network supply
 * the default image and the network name. The nested Builder creates an item with at most one
 * network and one image and copies its display flags onto the result.
 */
package com.weldelix.expcore.view.ui.sectionComponents

import com.google.gson.annotations.SerializedName
import com.melvaria.tbxcore.model.Image
import com.melvaria.tbxcore.model.Network
import com.weldelix.expcore.model.Flight
import com.weldelix.expcore.model.unity.bootstrap.Life
import com.weldelix.expcore.model.unity.bootstrap.Schedule

class TbxSCBannerItem(
    @SerializedName("id")
    var id: String = "",

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("life")
    var life: Life? = null,

    @SerializedName("schedule")
    var schedule: Schedule? = null,

    @SerializedName("flight")
    var flight: Flight? = null,

    @SerializedName("networks")
    var networkList: ArrayList<Network>? = null,

    @SerializedName("images")
    var imageList: ArrayList<Image>? = null,

    @SerializedName("live")
    var isLive: Boolean = false,

    @SerializedName("externalUrl")
    var externalUrl: String? = null,

    @SerializedName("sectionUrl")
    var sectionUrl: String? = null,

    @SerializedName("externalUrlTarget")
    var externalUrlTarget: String? = null,

    @SerializedName("relatedContent")
    var relatedContent: RelatedContent? = null
) {
    /**
     * Evaluated once at construction from the list as passed in, so reassigning imageList later
     * does not change it; a null or empty list leaves it null.
     */
    var imageToUse: Image? = imageList?.firstOrNull()
    var brandImage: Image? = null

    /**
     * Computed on every read, so it follows the current networkList; it is null when that list is
     * null, empty, or its first network has no name.
     */
    val networkName: String?
        get() = networkList?.firstOrNull()?.name

    /**
     * showPlay, isLiveNow and brandImage have no SerializedName key and are not constructor
     * parameters; Builder.build assigns them after construction.
     */
    var showPlay: Boolean = false

    var isLiveNow: Boolean = false

    class RelatedContent(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("release")
        var release: String? = null,
        @SerializedName("duration")
        var duration: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("clip")
        var isClip: Boolean? = null,
    )

    /**
     * Each setter stores its value and returns the same Builder so that calls chain; fields that
     * are never set keep the defaults below, such as an empty id and false flags.
     */
    class Builder {
        private var id: String = ""
        private var life: Life? = null
        private var schedule: Schedule? = null
        private var flight: Flight? = null
        private var title: String? = null
        private var network: Network? = null
        private var bShowPlay: Boolean = false
        private var bIsLiveNow: Boolean = false
        private var image: Image? = null
        private var bBrandImage: Image? = null
        private var isLive = false

        fun id(id: String): Builder {
            this.id = id
            return this
        }

        fun life(life: Life?): Builder {
            this.life = life
            return this
        }

        fun schedule(schedule: Schedule?): Builder {
            this.schedule = schedule
            return this
        }

        fun flight(flight: Flight?): Builder {
            this.flight = flight
            return this
        }

        fun title(title: String?): Builder {
            this.title = title
            return this
        }

        fun network(network: Network?): Builder {
            this.network = network
            return this
        }

        fun showPlay(showPlay: Boolean): Builder {
            this.bShowPlay = showPlay
            return this
        }

        fun isLiveNow(isLiveNow: Boolean): Builder {
            this.bIsLiveNow = isLiveNow
            return this
        }

        fun image(image: Image?): Builder {
            this.image = image
            return this
        }

        fun brandImage(brandImage: Image?): Builder {
            this.bBrandImage = brandImage
            return this
        }

        fun isLive(isLive: Boolean): Builder {
            this.isLive = isLive
            return this
        }

        fun build(): TbxSCBannerItem {
            // A null network or image gives a null list rather than an empty one, so image(null)
            // leaves both imageList and imageToUse null, while a set image becomes a one-element
            // list and therefore imageToUse.
            val nList = if (this.network != null) arrayListOf(this.network!!) else null
            val iList = if (this.image != null) arrayListOf(this.image!!) else null

            return TbxSCBannerItem(
                id = id,
                title = title,
                life = life,
                schedule = schedule,
                flight = flight,
                networkList = nList,
                imageList = iList,
                isLive = isLive
            ).also {
                // These are assigned after construction because the constructor has no parameters
                // for them; externalUrl, sectionUrl, externalUrlTarget and relatedContent are not
                // set by the builder and stay null.
                it.brandImage = bBrandImage
                it.showPlay = bShowPlay
                it.isLiveNow = bIsLiveNow
            }
        }
    }
}
