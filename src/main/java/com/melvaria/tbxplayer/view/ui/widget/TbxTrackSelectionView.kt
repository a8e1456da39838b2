/*
 * Subclasses ExoPlayer's TrackSelectionView and adds an init overload that takes this module's
 * listener type. The overload forwards everything to the library's init and wraps the listener in
 * a lambda that converts each reported override list.
 */
package com.melvaria.tbxplayer.view.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.ui.TrackSelectionView

/**
 * ExoPlayer's track selection list for one renderer, reporting changes to a
 * [TbxTrackSelectionListener].
 */
class TbxTrackSelectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TrackSelectionView(context, attrs, defStyleAttr) {

    /**
     * Listener notified when the disabled flag or the overrides of the renderer change.
     */
    interface TbxTrackSelectionListener {
        fun onTrackSelectionChanged(isDisabled: Boolean, overrides: MutableList<DefaultTrackSelector.SelectionOverride>)
    }

    fun init(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        rendererIndex: Int,
        isDisabled: Boolean,
        overrides: List<DefaultTrackSelector.SelectionOverride>,
        listener: TbxTrackSelectionListener?
    ) {
        // null is passed for the library argument between the overrides and the listener. A null
        // listener yields no wrapper, so changes go unreported. Each report copies the overrides
        // into a new mutable list.
        init(mappedTrackInfo, rendererIndex, isDisabled, overrides, null, listener?.let {
            TrackSelectionListener { disabled, newOverrides -> it.onTrackSelectionChanged(disabled, newOverrides.toMutableList()) }
        })
    }
}
