package com.melvaria.tbxplayer.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.cast.MediaTrack
import com.melvaria.tbxplayer.view.widget.TbxTrackSelectionCastView

/**
 * One tab of the cast language dialog: the tracks of one type (audio or subtitles). It keeps the
 * id of the track chosen in it, or null when none is. The defaults give the no-argument constructor
 * the framework restores it with (after a rotation); restored so, it has no tracks.
 */
class TbxTrackSelectionViewFragmentCast(
    val title: String = "",
    private val mediaTrackList: ArrayList<MediaTrack> = ArrayList(),
    initialSelection: LongArray? = null
) : Fragment(), TbxTrackSelectionCastView.TbxTrackSelectionListener {

    private val _initialSelection: LongArray? = initialSelection
    private var _selectedMediaTrack: Long? = mediaTrackList.find { initialSelection?.contains(it.id) == true }?.id

    fun getSelectedMediaTrack(): Long? = _selectedMediaTrack

    fun getMediaTrackList(): ArrayList<MediaTrack> = mediaTrackList

    override fun onTrackSelectionChanged(selectedMediaTrackId: Long?) {
        _selectedMediaTrack = selectedMediaTrackId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TbxTrackSelectionCastView(inflater.context).apply {
            val selection = _selectedMediaTrack?.let { longArrayOf(it) } ?: _initialSelection
            init(mediaTrackList, mediaTrackList.firstOrNull()?.type ?: MediaTrack.TYPE_UNKNOWN, selection,
                this@TbxTrackSelectionViewFragmentCast)
        }
    }
}
