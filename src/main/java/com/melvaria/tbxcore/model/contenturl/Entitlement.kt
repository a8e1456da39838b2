/*
 * Holds one playable entitlement parsed from JSON by Gson, with its stream type, DRM data, ads,
 * tracks and HBO-specific fields. On construction, and again lazily from the drmLicense and
 * decodeType getters, initInternal maps the declared content type to a DecodeType, and for DASH it
 * sets the extension to "mpd" and picks a license URL. hasValidDrm and getAvailableAd read the
 * parsed fields to answer playback questions without changing state.
 */
package com.melvaria.tbxcore.model.contenturl

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.melvaria.tbxcore.model.Ad
import com.melvaria.tbxcore.model.AudioSubtitleTrack
import com.melvaria.tbxcore.model.DrmTypes
import com.melvaria.tbxcore.model.HboResponse
import com.melvaria.tbxcore.model.Watermark

/**
 * Gson fills the fields marked with SerializedName. audioTrackList, drmUuid and hboDrmInfo carry
 * no annotation, so they are matched by their Kotlin names or set by calling code.
 */
@Keep
data class Entitlement(
    @field:SerializedName("contentType")
    val contentType: EntitlementContentType?,
    @field:SerializedName("type")
    val type: Type,//DEEPLINK MEDIA REDIRECT

    @field:SerializedName("platform")
    val platform: String,
    @field:SerializedName("link")
    val link: String?,
    @field:SerializedName("store")
    val store: String?,
    @field:SerializedName("live")
    val isLive: Boolean?,
    @field:SerializedName("url")
    val url: String,
    @field:SerializedName("extension")
    var extension: String,
    @field:SerializedName("hasDRM")
    val hasDRM: Boolean = false,
    @Keep
    @field:SerializedName("drmTypes")
    val drmTypes: List<String>,
    @Keep
    @field:SerializedName("drm")
    val drm: DrmTypes,

    @field:SerializedName("watermark")
    val watermark: Watermark,
    @Keep
    @field:SerializedName("language")
    val language: String?,
    @Keep
    @field:SerializedName("kind")
    val kind: String?,
    @field:SerializedName("ads")
    var ads: List<Ad>?,
    @field:SerializedName("subtitles")
    var subtitleList: ArrayList<AudioSubtitleTrack>?,
    @field:SerializedName("embedCode")
    var hboEmbeddedCode: String?,
    @field:SerializedName("paseoAuthorization")
    var hboAuthUrl: String?,
    @field:SerializedName("tracks")
    var tracksList: ArrayList<AudioSubtitleTrack>?,
    @field:SerializedName("textTracks")
    var hasTextTracks: Boolean?,
    var audioTrackList: ArrayList<Entitlement>?,
    var drmUuid: String? = null,
    var hboDrmInfo: HboResponse? = null
) {
    // Only initInternal assigns this, and only for DASH content with DRM, so it stays null for
    // every other entitlement.
    var drmLicense: String? = null
        get() {
            // While the value is null, each read reruns initInternal. For DASH that also rewrites
            // extension to "mpd" and resets decodeType to NONE and then back to DASH.
            if (field == null)
                initInternal()
            return field
        }
    // True when hasDRM is set and either the drm object has a Widevine or PlayReady entry, or
    // drmTypes names one of them, ignoring case. For example, hasDRM true, both drm entries null
    // and drmTypes ["PlayReady"] gives true; an empty drmTypes gives false.
    val hasValidDrm: Boolean
        get() {
            if (!hasDRM) {
                return false
            }
            // The firstOrNull result is used only as a null check: if no type matches, the elvis
            // operator returns false.
            if (drm.wideVine == null && drm.playReady == null) {
                drmTypes.firstOrNull { it.equals(DRM_TYPE_WIDE_VINE, true) || it.equals("playready", true) }
                    ?: return false
            }
            return true
        }
    // A null kind compares as not equal, so this is false when kind is missing.
    val isKindMain: Boolean
        get() {
            return kind.equals("Main", true)
        }

    // The alternate names accept the capitalised spelling as well as the lowercase one. UNKNOWN
    // has no serialized name, so Gson never produces it from JSON.
    enum class Type {
        @SerializedName(value = "media", alternate = ["Media"])
        MEDIA,
        @SerializedName(value = "redirect", alternate = ["Redirect"])
        REDIRECT,
        @SerializedName(value = "deeplink", alternate = ["Deeplink"])
        DEEPLINK,
        @SerializedName(value = "embedded", alternate = ["Embedded"])
        EMBEDDED,
        UNKNOWN;

        fun isMedia() = this == MEDIA
        fun isRedirect() = this == REDIRECT
        fun isDeepLink() = this == DEEPLINK
        fun isEmbedded() = this == EMBEDDED
    }

    // mimeType repeats the serialized name, so it can be passed on as the stream's MIME type.
    enum class EntitlementContentType(val mimeType: String) {
        @SerializedName(value = "application/dash+xml")
        DASH("application/dash+xml"),

        @SerializedName(value = "application/x-mpegURL")
        HSL("application/x-mpegURL"),

        @SerializedName(value = "video/mp4")
        MP4("video/mp4"),
        /**
         * Its empty mimeType is the one value with no serialized name.
         */
        UNKNOWN("");

        fun isDash(): Boolean = this == DASH
        fun isHsl(): Boolean = this == HSL
        fun isMp4(): Boolean = this == MP4
    }


    // Unlike drmLicense, this is always non-null once initInternal has run, because NONE is
    // assigned first. The getter's null check only matters for an instance whose init block did
    // not run.
    var decodeType: DecodeType? = null
        get() {
            //in case initinternal was not called
            if (field == null)
                initInternal()
            return field
        }
        private set

    enum class DecodeType {
        NONE,
        DASH,
        HLS,
        MP4;

        fun isNone() = this == NONE
    }

    // Walks every ad and keeps the last VMAP ad; a preroll is kept only when nothing has been
    // chosen yet. For example, [preroll A, preroll B, VMAP C] gives C, and [VMAP C, preroll A]
    // gives C. A null or empty ads list gives null.
    fun getAvailableAd(): Ad? {
        var availablePreorll: Ad? = null
        ads?.forEach { ad ->
            if (ad.isVmap() || (ad.isPreroll() && availablePreorll == null)) {
                availablePreorll = ad
            }
        }
        return availablePreorll
    }

    // By the time this block runs, the drmLicense and decodeType properties, which are declared
    // before and after it, already hold their null initial values, so initInternal's writes are
    // not overwritten.
    init {
        initInternal()
    }

    // decodeType is reset to NONE before the branch, so a null contentType leaves NONE.
    private fun initInternal() {
        decodeType = DecodeType.NONE
        contentType?.let { entitlementContentType ->
            when (entitlementContentType) {
                EntitlementContentType.DASH -> {
                    extension = "mpd"
                    if (hasDRM) {
                        // contains is case-sensitive here, unlike hasValidDrm. With drmTypes
                        // ["Widevine"], hasValidDrm returns true but no license URL is set.
                        if (drmTypes.contains(DRM_TYPE_WIDE_VINE)) {
                            drmLicense = drm.wideVine?.licenseAcquisitionUrl
                        }
                        if (drmTypes.contains(DRM_TYPE_PLAY_READY)) {
                            // Play Ready entries also take the Widevine license URL
                            drmLicense = drm.wideVine?.licenseAcquisitionUrl
                        }
                    }
                    decodeType = DecodeType.DASH
                }
                // HSL content type maps to the HLS decode type; no DRM license or extension is set
                // for it.
                EntitlementContentType.HSL -> decodeType = DecodeType.HLS
                EntitlementContentType.MP4 -> decodeType = DecodeType.MP4
                EntitlementContentType.UNKNOWN -> decodeType = DecodeType.NONE
            }
        }
    }

    // Replaces any parsed ads with one fixed VMAP ad whose raw tag is wrapped in CDATA.
    // loadDebugVast and loadDebugGoodleVAMPComplete below do the same with their own fixed ad.
    private fun loadDebugGoodleVAMP() {
        ads = listOf(
            com.melvaria.tbxcore.model.Ad(
                type = "VMAP",
                click = null,
                raw = "<![CDATA[https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/single_ad_samples&ciu_szs=300x250&impl=s\n" +
                        "        &gdfp_req=1&env=vp&output=vast&unviewed_position_start=1\n" +
                        "        &cust_params=deployment%3Ddevsite%26sample_ct%3Dlinear&correlator=]]>",
                vastTypeStr = "preroll",
                source = null
            )
        )
    }

    private fun loadDebugVast() {
        ads = listOf(
            com.melvaria.tbxcore.model.Ad(
                type = "vast",
                click = "http://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/ad_rule_samples&ciu_szs=300x250&ad_rule=1&impl=s&gdfp_req=1&env=vp&output=xml_vmap1&unviewed_position_start=1&cust_params=sample_ar%3Dpremidpostpod%26deployment%3Dgmf-js&cmsid=496&vid=short_onecue&correlator=",
                raw = null,
                vastTypeStr = "preroll",
                source = "start"
            )
        )
    }

    private fun loadDebugGoodleVAMPComplete() {
        ads = listOf(
            com.melvaria.tbxcore.model.Ad(
                type = "VMAP",
                click = null,
                raw = "<![CDATA[https://pubads.g.doubleclick.net/gampad/ads?" +
                        "slotname=/124319096/external/ad_rule_samples" +
                        "&sz=640x480" +
                        "&ciu_szs=300x250" +
                        "&cust_params=deployment%3Ddevsite%26sample_ar%3Dpremidpostlongpod" +
                        "&url=https://developers.google.com/" +
                        "&unviewed_position_start=1" +
                        "&output=xml_vast3" +
                        "&impl=s" +
                        "&env=vp" +
                        "&gdfp_req=1" +
                        "&ad_rule=0" +
                        "&vad_type=linear" +
                        "&vpos=preroll" +
                        "&pod=1" +
                        "&ppos=1" +
                        "&lip=true" +
                        "&min_ad_duration=0" +
                        "&max_ad_duration=30000" +
                        "&vrid=7096" +
                        "&video_doc_id=short_tencue" +
                        "&cmsid=496" +
                        "&kfa=0" +
                        "&tfcd=0]]>",
                vastTypeStr = null,
                source = null
            )
        )
    }

    // These are the lowercase names matched exactly in initInternal; hasValidDrm compares them
    // ignoring case.
    companion object {
        const val DRM_TYPE_WIDE_VINE = "widevine"
        const val DRM_TYPE_PLAY_READY = "playready"
    }
}
