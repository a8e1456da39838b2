/*
 * Bundles the network, entitlement, content and playback position needed to start casting, and
 * derives cast custom data and artwork lazily on first access.
 */
package com.melvaria.tbxplayer.model

import com.melvaria.tbxcore.model.Broadcast
import com.melvaria.tbxcore.model.ImageSet
import com.melvaria.tbxcore.model.TbxNetParams
import com.melvaria.tbxcore.model.contenturl.ContentUrl
import com.melvaria.tbxcore.model.contenturl.Entitlement
import com.melvaria.tbxcore.model.tbxCast.CastCustomData
import com.melvaria.tbxplayer.extension.customCastData
import com.melvaria.tbxplayer.extension.getImagesSet

data class TbxCastParams(
    val netParams: TbxNetParams,
    val entitlement: Entitlement,
    val contentUrl: ContentUrl,
    val ctaChannel: String? = null,
    val isLiveProgressBar: Boolean = false,
    val videoPosition: Long,
    val isCastable: Boolean = false,
    val broadcastList: List<Broadcast>?
) {
    /**
     * Built once, on first read, by the customCastData extension.
     */
    val customCastData: CastCustomData by lazy { customCastData() }

    val imageSet: ImageSet? by lazy { processImageSet() }

    private fun processImageSet(): ImageSet? {
        // For broadcast content, the artwork comes from the broadcast whose network code matches
        // the content's network; with no list or no match the result is null.
        if (contentUrl.content.contentType.isBroadcast()) {
            broadcastList?.let {
                val loadBroadcast = broadcastList.find { it.getNetworkCode() == contentUrl.content.network } ?: return null
                return loadBroadcast.images?.getImagesSet()
            }
        } else {
            return contentUrl.content.images?.getImagesSet()
        }
        return null
    }
}
