/*
 * Extends the base player service ViewModel with cast awareness. While casting, new content is
 * routed to the cast device, and logout is reported to TbxCastManager before the base handling
 * runs. The current entitlement, URL and player params are packaged into TbxCastParams for handing
 * playback to the cast session.
 */
package com.melvaria.tbxplayer.viewmodel

import android.app.Application

import com.melvaria.tbxplayer.manager.TbxCastManager
import com.melvaria.tbxplayer.model.TbxCastParams

class PlayerServiceViewModel(app: Application) : PlayerBaseServiceViewModel(app) {

    override fun getSingleLiveEventTypeOnStartPlaybackForNewContent(): SingleLiveEventType {
        return if (TbxCastManager.isCurrentlyCasting(app.applicationContext))
            SingleLiveEventType.PLAY_CONTENT_ON_CAST
        else super.getSingleLiveEventTypeOnStartPlaybackForNewContent()
    }

    override fun onUserLogout() {
        TbxCastManager.reportUserLogoutDuringCastReproduction()
        super.onUserLogout()
    }

    fun getCastParamsFromPlayableEntitlement(currentPlaybackPosition: Long? = null): TbxCastParams? {
        val netParams = tbxPlayerParams?.netParams
        val entitlement = playableEntitlement
        val playableUrl = contentUrl

        return if (netParams != null && entitlement != null && playableUrl != null) {
            val ctaChannel = tbxPlayerParams?.ctaChannel
            val isLive = tbxPlayerParams?.isLiveProgressBar ?: false
            // The start position prefers the caller's value, then the URL bookmark, then 0. With
            // no argument and a bookmark at 30000, the cast starts at 30000 ms.
            val currentPosition = currentPlaybackPosition ?: playableUrl.bookmark?.positionMillis ?: 0L
            val isCastable = tbxPlayerParams?.isCastable ?: false
            TbxCastParams(netParams, entitlement, playableUrl, ctaChannel, isLive, currentPosition, isCastable, broadcastList)
        }
        else null
    }
}
