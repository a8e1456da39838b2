/*
 * Passes a TbxTrackSelectionView's changes to the player: first the disabled flag, then the list
 * of selection overrides.
 */
package com.melvaria.tbxplayer.view.ui

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.melvaria.tbxplayer.view.ui.widget.TbxTrackSelectionView

class TbxTrackSelectionViewFragmentExoPlayerListener(private val player: TbxTrackSelectionViewFragmentExoPlayer) : TbxTrackSelectionView.TbxTrackSelectionListener {

    override fun onTrackSelectionChanged(
        isDisabled: Boolean,
        overrides: MutableList<DefaultTrackSelector.SelectionOverride>
    ) {
        player.setDisabled(isDisabled)
        player.setOverrides(overrides)
    }

}
