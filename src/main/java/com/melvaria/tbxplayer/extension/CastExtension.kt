package com.melvaria.tbxplayer.extension

import com.melvaria.tbxcore.managers.RuntimeDataManager
import com.melvaria.tbxcore.model.contenturl.ContentUrl
import com.melvaria.tbxcore.model.contenturl.Entitlement
import com.melvaria.tbxcore.model.tbxCast.CastCustomData
import com.melvaria.tbxcore.model.tbxCast.CastEventData
import com.melvaria.tbxcore.model.tbxCast.NextEpisode
import com.melvaria.tbxcore.util.KotlinMagic
import com.melvaria.tbxplayer.model.TbxCastParams

/**
 * Builds the receiver's custom data for one entitlement; playback always starts at 0.0 and
 * totalTime is sent as -1.0.
 */
fun TbxCastParams.customCastDataForEntitlement(entitlement: Entitlement, contentUrl: ContentUrl): CastCustomData {

    return CastCustomData(
        drmLicense = entitlement.drmLicense,
        provider = contentUrl.content.provider,
        baseUrl = netParams.baseUrl.trim().removeSuffix("/"),
        data = CastEventData(userAgent = RuntimeDataManager.userAgent,
            token = netParams.jwt,
            profileId = netParams.profileId,
            playerId = netParams.playerId,
            encodeVersion = entitlement.contentType?.mimeType),
        nextEpisode = KotlinMagic.run {
            val next = contentUrl.nextContent
            val serie = contentUrl.nextContent?.serie
            if(next == null || serie == null) null
            else NextEpisode(serieId = serie.id,
                seasonList = next.seasonList ?: mutableListOf(),
                seasonNumber = next.season,
                episodeNumber = next.episode,
                nextId = contentUrl.content.id)
        },
        totalTime = -1.0,
        ctaChannel = ctaChannel,
        contentSource = contentUrl.content.network,
        contentId = contentUrl.content.id,
        startTime =  0.0,
        contentMaxTime = contentUrl.content.duration?.toDouble()?.toString(),
        imageSet = imageSet,
        isLiveProgressBar = isLiveProgressBar,
        drmList = null,
        ads = entitlement.ads,
        watermark = entitlement.watermark,
        hasReplay = contentUrl.content.hasCatchUp,
        programList = broadcastList,
        netParams = netParams,
        isFree = contentUrl.content.isFree
    )
}


fun TbxCastParams.customCastData(): CastCustomData {
    return customCastDataForEntitlement(entitlement, contentUrl)
}
