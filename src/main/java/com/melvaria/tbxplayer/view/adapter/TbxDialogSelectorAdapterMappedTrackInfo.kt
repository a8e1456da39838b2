/*
 * Builds the audio and subtitle choices for a track-selection dialog from the player's mapped
 * track info, and turns a user's pick into new track-selector parameters. The init block scans the
 * renderers once, fills one list per track type, and reads any override already present in the
 * initial parameters. The select methods replace the stored override, pass the chosen language to
 * TbxPlayerUtils, and hand freshly built parameters to onItemSelected. The current-selection
 * getters and parameter building all read the same two override fields, so an override must be
 * stored before parameters are rebuilt.
 */
package com.melvaria.tbxplayer.view.adapter

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.melvaria.tbxplayer.util.TbxPlayerUtils
import com.melvaria.tbxplayer.util.TrackNameProvider

class TbxDialogSelectorAdapterMappedTrackInfo(
    private val context: Context,
    private val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    private val initialParameters: DefaultTrackSelector.Parameters,
    var onItemSelected: ((DefaultTrackSelector.Parameters) -> Unit)
) : ITbxDialogLangSelectorAdapter<TbxMappedTrackInfo> {
    private var _audioTracks = arrayListOf<TbxMappedTrackInfo>()
    private var _overridesAudio: DefaultTrackSelector.SelectionOverride? = null
    private var _subtitleTracks = arrayListOf<TbxMappedTrackInfo>()
    private var _overridesSubtitle: DefaultTrackSelector.SelectionOverride? = null
    private var _rendererSubtitleIndex: Int = C.INDEX_UNSET

    init {
        // If more than one renderer of the same type passes the check, the later one replaces the
        // earlier list and override.
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            if (TbxPlayerUtils.isTrackRenderHaveTracksToShow(mappedTrackInfo, rendererIndex)) {
                when (mappedTrackInfo.getRendererType(rendererIndex)) {
                    C.TRACK_TYPE_AUDIO -> {
                        _audioTracks = processTracksFromRendererIndex(rendererIndex)
                        _overridesAudio = initialParameters.
                        getSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex))
                    }
                    C.TRACK_TYPE_TEXT -> {
                        // Stays C.INDEX_UNSET when no text renderer has tracks to show.
                        // getCurrentParameterStatus disables this index when no subtitle is
                        // selected.
                        _rendererSubtitleIndex = rendererIndex
                        _subtitleTracks = processTracksFromRendererIndex(rendererIndex)
                        _overridesSubtitle = initialParameters.
                        getSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(_rendererSubtitleIndex))
                    }
                }
            }
        }
    }

    /**
     * Collects the playable tracks of one renderer, keeping at most one track per language in scan
     * order; for example, tracks in en, en and fr give tag 1 for the first en and tag 2 for fr.
     * Tags restart at 1 for each call, so they are unique within one list but the audio and
     * subtitle lists share values.
     */
    private fun processTracksFromRendererIndex(rendererIndex: Int): ArrayList<TbxMappedTrackInfo> {
        var currentTag = 1L
        val rendererTrackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
        val langCodeAlreadyAdded = arrayListOf<String>()
        val tracksInfo = arrayListOf<TbxMappedTrackInfo>()

        if (rendererTrackGroups.length > 0) {
            for (groupIndex in 0 until rendererTrackGroups.length) {
                val trackGroup = rendererTrackGroups[groupIndex]

                if (trackGroup.length > 0) {
                    for (trackIndex in 0 until trackGroup.length) {
                        // Only tracks the renderer reports as fully handled are offered.
                        if (mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex) == C.FORMAT_HANDLED) {
                            val format = trackGroup.getFormat(trackIndex)
                            if (!needToBeHide(rendererIndex, format, langCodeAlreadyAdded)) {
                                val trackName = TrackNameProvider(context.resources).getTrackName(format)
                                tracksInfo.add(TbxMappedTrackInfo(currentTag++, trackName, trackIndex, groupIndex, rendererIndex))
                                // A null language is never recorded, so tracks without a language
                                // are never dropped as duplicates.
                                format.language?.let { langCodeAlreadyAdded.add(it) }
                            }
                        }
                    }
                }
            }
        }
        return tracksInfo
    }

    /**
     * Returns true for a language already taken; other non-text tracks are kept, while a text
     * track is kept only when its MIME type contains "vtt" in any case, and a null MIME type hides
     * it.
     */
    private fun needToBeHide(rendererIndex: Int, format: Format, langCodeAlreadyAdded: ArrayList<String>): Boolean {
        return if (langCodeAlreadyAdded.contains(format.language)) {
            true
        } else {
            when {
                (mappedTrackInfo.getRendererType(rendererIndex) != C.TRACK_TYPE_TEXT) -> false
                else -> !(format.sampleMimeType?.contains("vtt", true)
                    ?: false) // VTT visible
            }
        }
    }

    /**
     * Starts again from initialParameters on every call, so the result holds only the current
     * overrides layered on the original settings.
     */
    private fun getCurrentParameterStatus(): DefaultTrackSelector.Parameters {
        val parametersBuilder = initialParameters.buildUpon()

        // With no matching audio entry, the audio renderer settings are left as they are in
        // initialParameters.
        getCurrentSelectedAudio()?.let {
            parametersBuilder
                .setRendererDisabled(it.rendererIndex, false)
                .setSelectionOverride(it.rendererIndex, mappedTrackInfo.getTrackGroups(it.rendererIndex), _overridesAudio)
        }

        // The let block returns the non-null builder, so the run branch executes only when no
        // subtitle entry matches.
        getCurrentSelectedSubtitle()?.let {
            parametersBuilder
                .setRendererDisabled(it.rendererIndex, false)
                .setSelectionOverride(it.rendererIndex, mappedTrackInfo.getTrackGroups(it.rendererIndex), _overridesSubtitle)
        } ?: kotlin.run {
            if (_rendererSubtitleIndex != C.INDEX_UNSET) {
                parametersBuilder
                    .setRendererDisabled(_rendererSubtitleIndex, true)
            }
        }
        return parametersBuilder.build()
    }

    /**
     * An entry matches when its group equals the override's group and its track equals the
     * override's first track; a null override, or one pointing at a track dropped as a duplicate,
     * gives null.
     */
    override fun getCurrentSelectedAudio(): TbxMappedTrackInfo? {
        return _audioTracks.firstOrNull { audioItem ->
            _overridesAudio?.let { override ->
                audioItem.groupIndex == override.groupIndex && override.tracks?.firstOrNull() == audioItem.trackIndex
            } ?: false
        }
    }

    override fun getCurrentSelectedSubtitle(): TbxMappedTrackInfo? {
        return _subtitleTracks.firstOrNull { subtitle ->
            _overridesSubtitle?.let { override ->
                subtitle.groupIndex == override.groupIndex && override.tracks?.firstOrNull() == subtitle.trackIndex
            } ?: false
        }
    }

    override fun getAudioTracksList(): ArrayList<TbxMappedTrackInfo> = _audioTracks

    override fun getSubtitleTrackList(): ArrayList<TbxMappedTrackInfo> = _subtitleTracks

    /**
     * The override is assigned before getCurrentParameterStatus is called because that method
     * reads it back through getCurrentSelectedAudio.
     */
    override fun selectAudioTrack(trackInfo: TbxMappedTrackInfo) {
        _overridesAudio = DefaultTrackSelector.SelectionOverride(trackInfo.groupIndex, trackInfo.trackIndex)
        val format = mappedTrackInfo.getTrackGroups(trackInfo.rendererIndex)[trackInfo.groupIndex].getFormat(trackInfo.trackIndex)
        TbxPlayerUtils.setDefaultAudioLang(context, format.language)
        onItemSelected.invoke(getCurrentParameterStatus())
    }

    /**
     * A null trackInfo clears the override and passes a null language, which leads
     * getCurrentParameterStatus to disable the subtitle renderer.
     */
    override fun selectSubtitleTrack(trackInfo: TbxMappedTrackInfo?) {
        _overridesSubtitle = trackInfo?.let {
            DefaultTrackSelector.SelectionOverride(trackInfo.groupIndex, trackInfo.trackIndex)
        }
        TbxPlayerUtils.setDefaultSubtitleLang(context, trackInfo?.let {
            val format = mappedTrackInfo.getTrackGroups(trackInfo.rendererIndex)[trackInfo.groupIndex].getFormat(trackInfo.trackIndex)
            format.language
        })
        onItemSelected.invoke(getCurrentParameterStatus())
    }

    /**
     * Tags are unique within one list, so the first match is the only match.
     */
    override fun getAudioTrackInfoByTag(tag: Long): TbxMappedTrackInfo? {
        return _audioTracks.firstOrNull { it.tag == tag }
    }

    override fun getSubtitleTrackInfoByTag(tag: Long): TbxMappedTrackInfo? {
        return _subtitleTracks.firstOrNull { it.tag == tag }
    }
}
