/*
 * Defines a tag-based audio and subtitle track selector over TbxTrackInfo, where implementers
 * supply lookup, selection and listing.
 */
package com.melvaria.tbxplayer.view.adapter

import java.util.ArrayList

interface ITbxDialogLangSelectorAdapter<T: ITbxDialogLangSelectorAdapter.TbxTrackInfo>{
    open class TbxTrackInfo(open val tag: Long, open val label: String)

    fun getCurrentSelectedAudio(): T?
    fun getAudioTrackInfoByTag(tag: Long): T ?
    fun selectAudioTrackByTag(tag:Long) {
        val trackInfo = getAudioTrackInfoByTag(tag)
        /**
         * An unknown tag leaves the audio selection untouched.
         */
        if(trackInfo != null) selectAudioTrack(trackInfo)
    }
    fun selectAudioTrack(trackInfo: T)
    fun getAudioTracksList():ArrayList<T>

    fun getCurrentSelectedSubtitle():T?
    fun getSubtitleTrackInfoByTag(tag:Long):T?
    fun selectSubtitleTrackByTag(tag:Long?) {
        // Unlike audio, a null or unknown tag still reaches selectSubtitleTrack, as null.
        selectSubtitleTrack( if(tag != null) getSubtitleTrackInfoByTag(tag) else null )
    }
    fun selectSubtitleTrack(trackInfo: T?)
    fun getSubtitleTrackList(): ArrayList<T>
}
