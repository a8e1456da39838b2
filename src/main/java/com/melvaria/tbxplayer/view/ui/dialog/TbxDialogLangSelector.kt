/*
 * Shows a dialog with a tabbed pager for picking audio and subtitle tracks. It works in one of two
 * modes, set by the secondary constructor that builds it: a local ExoPlayer DefaultTrackSelector,
 * or a Cast MediaInfo with a callback. bindContent builds the adapter for that mode, links the
 * tabs to the pager and wires the two buttons. On OK, Cast mode hands the chosen audio and
 * subtitle ids to the callback, and ExoPlayer mode applies the adapter's parameters to the
 * selector. Either way, the picked languages are stored as defaults through TbxPlayerUtils before
 * the dialog closes.
 */
package com.melvaria.tbxplayer.view.ui.dialog

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.gms.cast.MediaInfo
import com.melvaria.tbxcore.view.ui.tbxdialog.TbxCoreDialogWithBind
import com.melvaria.tbxplayer.R
import com.melvaria.tbxplayer.databinding.DialogLangSelectorBinding
import com.melvaria.tbxplayer.util.TbxPlayerUtils
import com.melvaria.tbxplayer.view.adapter.TbxDialogLangSelectorPagerAdapter
import com.melvaria.tbxplayer.view.adapter.TbxDialogLangSelectorPagerAdapterCast

/**
 * The no-argument constructor leaves every field null, so a dialog built only with it shows no
 * adapter, and its OK button just dismisses.
 */
class TbxDialogLangSelector() : TbxCoreDialogWithBind<DialogLangSelectorBinding>() {

    private var _castViewPagerAdapter: TbxDialogLangSelectorPagerAdapterCast? = null
    private var _exoplayerViewPagerAdapter: TbxDialogLangSelectorPagerAdapter? = null
    private var _trackSelector: DefaultTrackSelector? = null
    private var _castMediaInfo: MediaInfo? = null
    /**
     * Track ids that are active on the Cast session when the dialog opens; they are passed on to
     * the Cast adapter and may be null.
     */
    private var _initialMediaTrackSelection: LongArray? = null
    /**
     * Set only in Cast mode, and onOkSelectorButton branches on it. When it is null, the ExoPlayer
     * path runs.
     */
    private var _onCastMediaTrackPositiveAction: ((Long, Long?) -> Unit)? = null

    /**
     * ExoPlayer mode. bindContent needs this selector's currentMappedTrackInfo to be non-null, or
     * the !! throws.
     */
    constructor(trackSelector: DefaultTrackSelector) : this() {
        _trackSelector = trackSelector
    }

    constructor(
        castMediaInfo: MediaInfo,
        currentMediaTrackSelected: LongArray?,
        action: ((audioId: Long, subtitleId: Long?) -> Unit)
    ) : this() {
        _castMediaInfo = castMediaInfo
        _initialMediaTrackSelection = currentMediaTrackSelected
        _onCastMediaTrackPositiveAction = action
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_lang_selector
    }

    override fun bindContent(binding: DialogLangSelectorBinding) {

        context?.let { context ->

            // ExoPlayer ViewPager and TabLayout
            _trackSelector?.also { trackSelector ->
                _exoplayerViewPagerAdapter = TbxDialogLangSelectorPagerAdapter(
                    childFragmentManager,
                    trackSelector.currentMappedTrackInfo!!,
                    trackSelector.parameters,
                    context.resources
                ).also { trackSelectorDialogFragmentPagerAdapter ->
                    binding.dialogLangSelectorViewPager.adapter = trackSelectorDialogFragmentPagerAdapter
                }
            }
            // Each constructor sets only one of the two sources, so only one adapter is ever
            // attached to the pager.
            _castMediaInfo?.also { mediaInfo ->
                _castViewPagerAdapter = TbxDialogLangSelectorPagerAdapterCast(
                    childFragmentManager,
                    mediaInfo,
                    _initialMediaTrackSelection,
                    context.resources
                ).also { trackSelectorDialogFragmentPagerAdapter ->
                    binding.dialogLangSelectorViewPager.adapter = trackSelectorDialogFragmentPagerAdapter
                }
            }
            // Runs after the adapter is assigned, so the tabs are built from that adapter's pages.
            binding.dialogLangSelectorTabLayout.setupWithViewPager(binding.dialogLangSelectorViewPager)

            // Buttons
            binding.dialogLangSelectorCancelButton.setOnClickListener {
                dismiss()
            }
            binding.dialogLangSelectorOkButton.setOnClickListener {
                // The selection is applied before dismiss, while the adapters are still held.
                // Cancel closes without changing the player or the stored defaults.
                onOkSelectorButton(binding.root.context)
                dismiss()
            }
        }
    }

    private fun onOkSelectorButton(context: Context) {
        _onCastMediaTrackPositiveAction?.let { onCastMediaTrackPositiveAction ->
            _castViewPagerAdapter?.let { castViewPagerAdapter ->
                castViewPagerAdapter.getMediaTrackSelected()?.let { mediaTrack ->
                    TbxPlayerUtils.setDefaultAudioLang(context, mediaTrack.audioCode)
                    // Both languages are saved before the callback runs. The callback gets the
                    // subtitle id, which may be null.
                    TbxPlayerUtils.setDefaultSubtitleLang(context, mediaTrack.subtitleCode)
                    _onCastMediaTrackPositiveAction?.invoke(
                        mediaTrack.audioId,
                        mediaTrack.subtitleId
                    )
                }
            }
        } ?: run {

            // ExoPlayer branch. With no adapter, for example when the Cast adapter was used
            // without a callback, nothing is applied.
            val parameters = _exoplayerViewPagerAdapter?.getCurrentParameterStatus() ?: return@run

            // apply the chosen track parameters
            _trackSelector?.setParameters(parameters)

            // store the selected languages as defaults
            _trackSelector?.currentMappedTrackInfo?.also { mappedTrackInfo ->
                for (i in 0 until mappedTrackInfo.rendererCount) {
                    // Each renderer index is passed, together with its own track groups, to
                    // getSelectionOverride.
                    val trackGroups: TrackGroupArray = mappedTrackInfo.getTrackGroups(i)
                    when (mappedTrackInfo.getRendererType(i)) {
                        C.TRACK_TYPE_AUDIO -> {
                            // A default is saved only when the renderer has an override, and it
                            // comes from the first track listed. For example, an override on group
                            // 1 with tracks [2] saves the language of trackGroups[1] format 2,
                            // which can be null.
                            parameters.getSelectionOverride(i, trackGroups)?.also { selectionOverride ->
                                selectionOverride.tracks.firstOrNull()?.also { selectionTrackIndex ->
                                    TbxPlayerUtils.setDefaultAudioLang(context, trackGroups[selectionOverride.groupIndex].getFormat(selectionTrackIndex).language)
                                }
                            }
                        }
                        // Text renderers follow the same rule as audio, but they store the
                        // subtitle default.
                        C.TRACK_TYPE_TEXT -> {
                            parameters.getSelectionOverride(i, trackGroups)?.also { selectionOverride ->
                                selectionOverride.tracks.firstOrNull()?.also { selectionTrackIndex ->
                                    TbxPlayerUtils.setDefaultSubtitleLang(context, trackGroups[selectionOverride.groupIndex].getFormat(selectionTrackIndex).language)
                                }
                            }
                        }
                        else -> {
                            // Nothing
                        }
                    }
                }
            }
        }
    }
}
