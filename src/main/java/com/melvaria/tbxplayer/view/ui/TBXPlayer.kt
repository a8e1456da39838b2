/*
 * Connects local playback to casting. When the playback params mark the content castable,
 * onInitPlayback attaches a cast listener to the mobile controls. That listener builds cast params
 * from the view model at the current player position. It stops local playback once the cast
 * content launches, and resumes local playback when the session breaks, disconnects or the launch
 * fails.
 */
package com.melvaria.tbxplayer.view.ui

import android.app.Application

import com.melvaria.tbxplayer.manager.TbxCastManager
import com.melvaria.tbxplayer.model.TbxCastParams
import com.melvaria.tbxplayer.model.TbxPlayerCastEventError
import com.melvaria.tbxplayer.viewmodel.PlayerServiceViewModel

class TBXPlayer(app: Application, viewModel: PlayerServiceViewModel) : TbxBasePlayer(app, viewModel) {

    private val _castListener = object : TbxCastManager.ITbxCastManagerListener {
        override fun onCastContentSuccessfullyLaunched(id: String) {
            stopPlaybackByStartCasting()
        }

        override fun getCastEntitlementParams(): TbxCastParams? {
            // Null params count as not castable, so null is returned and no cast params are
            // offered.
            return if (viewModel.tbxPlayerParams?.isCastable == true) {
                viewModel.getCastParamsFromPlayableEntitlement(
                    player?.currentPosition
                )
            } else {
                null
            }
        }

        override fun onCastSessionConnectionBroken(errorType: TbxPlayerCastEventError) {
            returnToPlaybackAfterCastFailure()
        }

        override fun onCastSessionDisconnected() {
            returnToPlaybackAfterCastFailure()
        }

        override fun onCastContentLaunchAttemptFailed(errorType: TbxPlayerCastEventError) {
            returnToPlaybackAfterCastFailure()
        }
    }

    private fun returnToPlaybackAfterCastFailure() {
        // Does nothing when player is null; the error type from the failure callbacks is not used.
        player?.play()
    }

    /**
     * Registers the cast listener when the content is castable, otherwise removes it.
     */
    override fun onInitPlayback() {
        // With null params the listener is neither added nor removed; each cast throws if the
        // controls are not TbxPlayerControlsMobile.
        viewModel.tbxPlayerParams?.let {
            if (it.isCastable) {
                (mTbxPlayerControls as TbxPlayerControlsMobile).addCastListener(_castListener)
            } else {
                (mTbxPlayerControls as TbxPlayerControlsMobile).removeCastListener(_castListener)
            }
        }
    }
}
