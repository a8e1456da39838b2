/*
 * Builds the custom data payload sent with a cast load from the cast params, an entitlement and a
 * content url. The entitlement supplies the license, MIME type, ads and watermark. The content url
 * supplies content fields and the next episode. netParams supplies the base url and the session
 * fields.
 */
package com.melvaria.tbxplayer.extension

import com.melvaria.tbxcore.managers.RuntimeDataManager
import com.melvaria.tbxcore.model.contenturl.ContentUrl
import com.melvaria.tbxcore.model.contenturl.Entitlement
import com.melvaria.tbxcore.model.tbxCast.CastCustomData
import com.melvaria.tbxcore.model.tbxCast.CastEventData
import com.melvaria.tbxcore.model.tbxCast.NextEpisode
import com.melvaria.tbxcore.util.KotlinMagic
import com.melvaria.tbxplayer.model.TbxCastParams

fun TbxCastParams.customCastDataForEntitlement(entitlement: Entitlement, contentUrl: ContentUrl): CastCustomData {

    // urlBase is trimmed and loses one trailing slash, so "base/ " becomes "base", while "base//"
    // only becomes "base/". Duration 5400 becomes "5400.0", and a null duration stays null.
    return CastCustomData(
        licenseUrl = entitlement.drmLicense,
        provider = contentUrl.content.provider,
        urlBase = netParams.baseUrl.trim().removeSuffix("/"),
        castEventData = CastEventData(userAgent = RuntimeDataManager.userAgent,
            jWTSession = netParams.jwt,
            userProfileId = netParams.profileId,
            playerID = netParams.playerId,
            formatType = entitlement.contentType?.mimeType),
        nextEpisode = KotlinMagic.run {
            val next = contentUrl.nextContent
            val serie = contentUrl.nextContent?.serie
            // nextEpisode is built only when both the next content and its serie exist, and a
            // missing seasonList becomes an empty list.
            if(next == null || serie == null) null
            else NextEpisode(serieId = serie.id,
                seasons = next.seasonList ?: mutableListOf(),
                season = next.season,
                episode = next.episode,
                actualContentId = contentUrl.content.id)
        },
        currentTime = -1.0,
        channel = ctaChannel,
        network = contentUrl.content.network,
        contentId = contentUrl.content.id,
        startSeekableRange =  0.0,
        duration = contentUrl.content.duration?.toDouble()?.toString(),
        imageSet = imageSet,
        shouldShowLiveProgressBar = isLiveProgressBar,
        streamType = null,
        ads = entitlement.ads,
        watermark = entitlement.watermark,
        hasCatchup = contentUrl.content.hasCatchUp,
        broadcastList = broadcastList,
        netParams = netParams,
        isFree = contentUrl.content.isFree
    )
}


/**
 * Shorthand that uses the params' own entitlement and content url.
 */
fun TbxCastParams.customCastData(): CastCustomData {
    return customCastDataForEntitlement(entitlement, contentUrl)
}
