/*
 * Builds the pages of a Cast track selection dialog, one per media track type (text or audio)
 * found in the MediaInfo. Each page is a TbxTrackSelectionViewFragmentCast holding that type's
 * tracks and the initial array of selected track ids. Pages are keyed by MediaTrack type in a
 * SparseArray, so their order follows the ascending type constants. getMediaTrackSelected reads
 * each page's chosen track id and the language of that track into a SelectedLang.
 */
package com.melvaria.tbxplayer.view.adapter

import android.content.res.Resources
import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaTrack
import com.melvaria.tbxplayer.R
import com.melvaria.tbxplayer.view.ui.TbxTrackSelectionViewFragmentCast

import java.util.Locale

class TbxDialogLangSelectorPagerAdapterCast(fragmentManager: FragmentManager,
                                            mediaInfo: MediaInfo,
                                            initialSelection:LongArray?,
                                            resources: Resources) :
        FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val tabFragments = SparseArray<TbxTrackSelectionViewFragmentCast>()

    init {
        // A type with no tracks gets no page; null or empty mediaTracks gives no pages at all.
        val trackedPerType = getOrderedMediaTrackByType(mediaInfo)
        for (tabGroup in trackedPerType){
            tabFragments.put(
                tabGroup.key,
                TbxTrackSelectionViewFragmentCast(getTrackTypeString(resources,tabGroup.key),tabGroup.value,initialSelection)
            )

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

    private fun getTrackTypeString(resources: Resources, trackType: Int): String {
        return when (trackType) {
            MediaTrack.TYPE_TEXT  -> resources.getString(R.string.cast_tracks_chooser_dialog_subtitles)
            MediaTrack.TYPE_AUDIO -> resources.getString(R.string.exo_track_selection_title_audio)
            else               ->""
        }
    }

    private fun getOrderedMediaTrackByType(mediaInfo: MediaInfo) : HashMap<Int,ArrayList<MediaTrack>>{
        // Only text and audio tracks are grouped; every other type, such as video, is skipped.
        val types = listOf(MediaTrack.TYPE_TEXT, MediaTrack.TYPE_AUDIO)
        val mapTracks = HashMap<Int,ArrayList<MediaTrack>>()
        mediaInfo.mediaTracks?.forEach { track->
            if(track.type in types) {
                // The list for a type is created on its first track, and tracks keep their
                // MediaInfo order.
                if(!mapTracks.containsKey(track.type)) mapTracks[track.type]=ArrayList()
                mapTracks[track.type]?.add(track)
            }
        }
        return mapTracks
    }
    /**
     * A type without a page leaves its fields at their defaults: audioId 0 and the others null.
     */
    fun getMediaTrackSelected(): SelectedLang {
        val lang = SelectedLang()
        val count = tabFragments.size()
        for (tabIndex in 0 until count) {
            val tabType = tabFragments.keyAt(tabIndex)
            val trackSelectionViewFragmentCast    = tabFragments.valueAt(tabIndex)
            when(tabType){
                MediaTrack.TYPE_TEXT -> {
                    lang.subtitleId =trackSelectionViewFragmentCast.getSelectedMediaTrack()
                    val trackId = trackSelectionViewFragmentCast.getSelectedMediaTrack()
                    // The track's language tag is reduced to its language part, e.g. "en-US"
                    // becomes "en". If no track has the selected id, or its language is null, the
                    // code stays null.
                    lang.subtitleCode = trackSelectionViewFragmentCast
                        .getMediaTrackList()
                        .firstOrNull { trackId != null && it.id == trackId }?.language?.let {
                            Locale.forLanguageTag(it).language
                        }

                }
                MediaTrack.TYPE_AUDIO -> {
                    // With no audio selection the id falls back to 0, whereas subtitleId stays
                    // null.
                    lang.audioId  = trackSelectionViewFragmentCast.getSelectedMediaTrack() ?:0
                    val trackId = trackSelectionViewFragmentCast.getSelectedMediaTrack()
                    lang.audioCode = trackSelectionViewFragmentCast
                        .getMediaTrackList()
                        .firstOrNull { trackId != null && it.id == trackId }?.language?.let {
                            Locale.forLanguageTag(it).language
                        }
                }
            }

        }
        return lang
    }
    /**
     * Holds the dialog result: selected audio and subtitle track ids and their language codes.
     */
    class SelectedLang {
        var audioCode : String? = null
        var audioId   : Long    = 0
        var subtitleId: Long ?  = null
        var subtitleCode : String? = null
    }



}
