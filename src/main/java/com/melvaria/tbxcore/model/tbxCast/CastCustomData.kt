/*
 * Holds the custom data passed with a cast session as one object, with each property bound to a
 * JSON key by its SerializedName. parseJson builds an instance from a JSON string. getJsonObject
 * turns it back into an org.json JSONObject through a Gson string, so both directions use the same
 * key names. The helper methods turn the stream type, duration and seekable start into plain
 * values with fallbacks.
 */
package com.melvaria.tbxcore.model.tbxCast

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.melvaria.tbxcore.model.Ad
import com.melvaria.tbxcore.model.Broadcast
import com.melvaria.tbxcore.model.ImageSet
import com.melvaria.tbxcore.model.TbxNetParams
import com.melvaria.tbxcore.model.Watermark
import org.json.JSONObject

data class CastCustomData(
    @SerializedName("licenseUrl")
    var licenseUrl: String?,
    @SerializedName("provider")
    var provider: String?,
    @SerializedName("urlBase")
    var urlBase: String?,
    @SerializedName("eventData")
    var castEventData: CastEventData?,
    @SerializedName("nextEpisode")
    var nextEpisode: NextEpisode?,
    @SerializedName("currentTime")
    var currentTime: Double?,
    @SerializedName("channel")
    var channel: String?,
    @SerializedName("network")
    var network: String?,
    @SerializedName("contentId")
    var contentId: String?,
    @SerializedName("startSeekableRange")
    var startSeekableRange: Double?,
    @SerializedName("duration")
    var duration: String?,
    @SerializedName("imageSet")
    var imageSet: ImageSet?,
    @SerializedName("liveProgressBar")
    var shouldShowLiveProgressBar: Boolean?,
    @SerializedName("streamType")
    var streamType: String?,
    @SerializedName("ads")
    var ads: List<Ad>?,
    @SerializedName("watermark")
    var watermark: Watermark?,
    @SerializedName("hasCatchup")
    var hasCatchup: Boolean?,
    @SerializedName("broadcastList")
    var broadcastList: List<Broadcast>?,
    @SerializedName("netParams")
    var netParams: TbxNetParams?,
    @SerializedName("free")
    var isFree: Boolean?
) {
    companion object {
        /**
         * Gson fills the properties by reflection, so keys absent from the JSON leave their
         * properties null.
         */
        fun parseJson(json: String): CastCustomData {
            return Gson().fromJson(json, CastCustomData::class.java)
        }
    }

    fun getJsonObject(): JSONObject {
        // By default Gson leaves out null properties, so they do not appear as keys in the
        // resulting JSONObject.
        return JSONObject(Gson().toJson(this))
    }

    /**
     * A null progress-bar flag counts as false, so only an exact "LIVE" stream type or a true flag
     * makes this return true.
     */
    fun isLive(): Boolean = (this.streamType == "LIVE" || this.shouldShowLiveProgressBar == true)
    /**
     * The duration string is parsed as a double and then truncated, so "125.7" gives 125. Null
     * gives 0, and a non-numeric string throws NumberFormatException.
     */
    fun getDurationInt() = duration?.toDouble()?.toInt() ?: 0
    /**
     * The value truncates toward zero, so 12.9 gives 12. Null gives 0.
     */
    fun getStartSeekableRangeInt() = startSeekableRange?.toInt() ?: 0
}
