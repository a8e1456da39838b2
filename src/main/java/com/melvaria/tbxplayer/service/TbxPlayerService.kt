package com.melvaria.tbxplayer.service

import com.melvaria.tbxplayer.manager.TbxCastManager
import com.melvaria.tbxplayer.model.TbxPlayerEventError
import com.melvaria.tbxplayer.viewmodel.PlayerBaseServiceViewModel

/**
 * Main player service.
 *
 *  When the content has to be played on cast, it stops the local playback, launches the cast
 *  with the current resume position and stops itself.
 *
 */
internal class TbxPlayerService : TbxBasePlayerService() {
  override fun onGeneralSingleLiveEvent(singleLiveEventType: PlayerBaseServiceViewModel.SingleLiveEventType) {
    when (singleLiveEventType) {
      PlayerBaseServiceViewModel.SingleLiveEventType.PLAY_CONTENT_ON_CAST -> {
        // Local playback is stopped before the cast launch so content does not play on both
        // outputs.
        mTbxPlayer?.stopPlaybackByStartCasting()
        // If no cast params can be built, an UNEXPECTED player error is reported instead of
        // casting.
        mViewModel.getCastParamsFromPlayableEntitlement(mTbxPlayer?.resumePosition)?.let {
          TbxCastManager.startCastForEntitlement(applicationContext, it)
        } ?: mViewModel.playerError(TbxPlayerEventError.UNEXPECTED)
        // The service stops in both outcomes.
        stopSelf()
      }
      else -> {}
    }
  }
}
