package com.melvaria.tbxplayer.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.melvaria.tbxplayer.view.ui.widget.TbxTrackSelectionView

/**
 * One tab of the language dialog: the tracks of one renderer. It keeps the disabled flag and the
 * overrides chosen in it, which the pager adapter reads back when the dialog is confirmed.
 * The defaults give the no-argument constructor the framework restores it with (after a rotation);
 * restored so, it has no track info and shows an empty list.
 */
class TbxTrackSelectionViewFragmentExoPlayer(
    val title: String = "",
    private val rendererIndex: Int = 0,
    private val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = null,
    initialIsDisabled: Boolean = false,
    initialOverride: DefaultTrackSelector.SelectionOverride? = null
) : Fragment() {

    private var _isDisabled: Boolean = initialIsDisabled
    private var _overrides: List<DefaultTrackSelector.SelectionOverride> = listOfNotNull(initialOverride)

    val isDisabled: Boolean
        get() = _isDisabled

    val overrides: List<DefaultTrackSelector.SelectionOverride>
        get() = _overrides

    fun setDisabled(isDisabled: Boolean) {
        _isDisabled = isDisabled
    }

    fun setOverrides(overrides: List<DefaultTrackSelector.SelectionOverride>) {
        _overrides = overrides
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TbxTrackSelectionView(inflater.context).apply {
            setShowDisableOption(true)
            setAllowAdaptiveSelections(false)
            init(mappedTrackInfo ?: return@apply, rendererIndex, _isDisabled, _overrides,
                TbxTrackSelectionViewFragmentExoPlayerListener(this@TbxTrackSelectionViewFragmentExoPlayer))
        }
    }
}
