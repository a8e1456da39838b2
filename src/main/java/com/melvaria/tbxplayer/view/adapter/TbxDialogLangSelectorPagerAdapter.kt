/*
 * Builds the pages of an ExoPlayer track selection dialog, one per renderer that has tracks to
 * show. Each page is a TbxTrackSelectionViewFragmentExoPlayer seeded with that renderer's disabled
 * flag and selection override from the initial parameters. When the dialog finishes,
 * getCurrentParameterStatus reads every page's disabled flag and overrides back into a copy of
 * those parameters. Renderers without a page keep their initial settings.
 */
package com.melvaria.tbxplayer.view.adapter

import android.content.res.Resources
import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.melvaria.tbxplayer.R
import com.melvaria.tbxplayer.util.TbxPlayerUtils
import com.melvaria.tbxplayer.view.ui.TbxTrackSelectionViewFragmentExoPlayer

class TbxDialogLangSelectorPagerAdapter(fragmentManager: FragmentManager,
                                        private val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
                                        private val initialParameters: DefaultTrackSelector.Parameters,
                                        resources: Resources) :
        FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Keys are renderer indexes, not page positions. SparseArray keeps keys sorted, so
     * valueAt(position) lists pages in renderer order: if only renderers 0 and 2 have tracks,
     * positions 0 and 1 map to keys 0 and 2.
     */
    private val tabFragments = SparseArray<TbxTrackSelectionViewFragmentExoPlayer>()


    init {
        for (i in 0 until mappedTrackInfo.rendererCount) {
            // Renderers with nothing to show get no page, so getCount can be lower than
            // rendererCount.
            if (TbxPlayerUtils.isTrackRenderHaveTracksToShow(mappedTrackInfo, i)) {
                val trackGroups = mappedTrackInfo.getTrackGroups(i)
                tabFragments.put(
                    i,
                    TbxTrackSelectionViewFragmentExoPlayer(getTrackTypeString(resources,mappedTrackInfo.getRendererType(i)),i,mappedTrackInfo,initialParameters.getRendererDisabled(i),initialParameters.getSelectionOverride(i, trackGroups)))
            }
        }
    }

    override fun getCount(): Int {
        return tabFragments.size()
    }

    override fun getItem(position: Int): Fragment {
        return tabFragments.valueAt(position)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabFragments.valueAt(position).title
    }

    /**
     * Renderer types other than video, audio and text get an empty page title.
     */
    private fun getTrackTypeString(resources: Resources, trackType: Int): String {
        return when (trackType) {
            C.TRACK_TYPE_VIDEO -> resources.getString(R.string.exo_track_selection_title_video)
            C.TRACK_TYPE_AUDIO -> resources.getString(R.string.exo_track_selection_title_audio)
            C.TRACK_TYPE_TEXT  -> resources.getString(R.string.cast_tracks_chooser_dialog_subtitles)
            else               ->""
        }
    }

    /**
     * Starts from initialParameters, so settings of renderers with no page pass through unchanged.
     */
    fun getCurrentParameterStatus() : DefaultTrackSelector.Parameters {
        val parametersBuilder = initialParameters.buildUpon()
        val count = tabFragments.size()
        for (tabIndex in 0 until count) {
            // keyAt turns the page position back into the renderer index that the builder calls
            // need.
            val rendererIndex = tabFragments.keyAt(tabIndex)
            val trackSelectionViewFragment = tabFragments.valueAt(tabIndex)
            parametersBuilder.setRendererDisabled(rendererIndex,trackSelectionViewFragment.isDisabled)
            val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            // Clearing first keeps overrides the user removed in the fragment from surviving from
            // the initial parameters.
            parametersBuilder.clearSelectionOverrides(rendererIndex)
            for (override in trackSelectionViewFragment.overrides) {
                parametersBuilder.setSelectionOverride(rendererIndex,trackGroups,override)
            }
        }
        return parametersBuilder.build();
    }

    /**
     * Groups the values the init block passes to each fragment: title, renderer index, track
     * mapping, initial disabled flag and optional override.
     */
    data class TrackSelectionViewFragmentParams(

        var title: String,
        val renderIndex: Int,
        val mappedTrackInfo   : MappingTrackSelector.MappedTrackInfo,
        val InitialIsDisabled: Boolean,
        val initialOverride: DefaultTrackSelector.SelectionOverride? = null
    )



}
