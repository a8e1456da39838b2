package com.melvaria.tbxplayer.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.collection.LongSparseArray
import com.google.android.gms.cast.MediaTrack
import com.melvaria.tbxcore.extension.containsSomeOf
import com.melvaria.tbxplayer.R
import java.util.Locale

class TbxTrackSelectionCastView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Listener notified when a selected track changes.
     */
    interface TbxTrackSelectionListener {
        /**
         * Called when a track selection changes.
         * Uses the ID of the selected track.
         *
         * @param selectedMediaTrackId ID of the selected track (null if no track selected).
         */
        fun onTrackSelectionChanged(selectedMediaTrackId: Long?)
    }

    /**
     * Click event listener for the entire track selection view.
     */
    private inner class ComponentListener : OnClickListener {
        override fun onClick(view: View) {
            this@TbxTrackSelectionCastView.onClick(view)
        }
    }

    private var _mediaTrackType : Int = 0

    /**
     * List of available tracks to select.
     * Same type of track (audio or subtitle).
     */
    private lateinit var _mediaTrackList : ArrayList<MediaTrack>

    /**
     * ID of the selected track at the moment <br>
     * if null no track is selected <br>
     * get the ID from [MediaTrack.getId].
     *
     */
    private var _mediaTrackSelected: Long? = null

    /**
     * List of track views.
     * Lets corresponding [MediaTrack] IDs to track views for selection.
     */
    private var _trackViews = LongSparseArray<RadioButton>()

    /**
     * Item used to select no track.
     */
    private val _disableView: RadioButton

    private val _inflater: LayoutInflater

    /**
     * Click events notifier to the entire view.
     */
    private val _componentListener: ComponentListener

    /**
     * Listener notified of track selection changes.
     */
    private var _listener: TbxTrackSelectionListener? = null

    /**
     * Resource ID of the background drawable used for the selectable items.
     */
    private val _selectableItemBackgroundResourceId: Int

    /**
     * Gets the selected track ID, or null if no track is selected.
     *
     * @return Selected track ID, or null.
     */
    fun getMediaTrackSelected(): Long? = _mediaTrackSelected

    /**
     * Initialize the default track selection UI.
     * Creates a list of radio buttons to select a track.
     */
    fun init(
        mediaTrackList: ArrayList<MediaTrack>,
        mediaTrackType: Int,
        initSelectedMediaTracks: LongArray?,
        listener: TbxTrackSelectionListener? = null
    ) {
        // init must run before any click or update, because _mediaTrackList is lateinit.
        this._mediaTrackList = mediaTrackList
        this._mediaTrackType = mediaTrackType

        // The first track in list order whose id is in initSelectedMediaTracks is selected. A null
        // or non-matching array leaves nothing selected.
        this._mediaTrackSelected = mediaTrackList.find {
            initSelectedMediaTracks?.contains(it.id) == true
        }?.id

        this._listener = listener

        updateViews()
    }

    private fun updateViews() {
        // Remove all the track views.
        for (i in childCount - 1 downTo 2) {
            removeViewAt(i)
        }

        if (_mediaTrackList.isEmpty()) {
            _disableView.isEnabled = false
        } else {
            // Only text tracks can be switched off. For audio the "none" item is disabled and
            // hidden, so some track must stay chosen.
            _disableView.isEnabled = _mediaTrackType == MediaTrack.TYPE_TEXT
            _disableView.visibility = if (_mediaTrackType == MediaTrack.TYPE_TEXT) View.VISIBLE else View.GONE
            // With no initial match the "none" item starts checked.
            _disableView.isChecked = _mediaTrackSelected == null

            val langCodeAlreadyAdded : ArrayList<String> = ArrayList()
            for (i in _mediaTrackList.indices) {
                if (_disableView.isEnabled && i == 0) {
                    // Add the divider after the "Disable" item.
                    addView(_inflater.inflate(R.layout.exo_list_divider, this, false))
                }

                val mediaTrack = _mediaTrackList[i]

                // Tracks are shown in list order, so the first track for each language wins and
                // later ones are skipped.
                if(!needToBeHide(mediaTrack, langCodeAlreadyAdded)) {
                    // Tracks with a null language are never recorded here, so they are never
                    // hidden as duplicates.
                    mediaTrack.language?.let { langCodeAlreadyAdded.add(it) }

                    val trackView = _inflater.inflate(R.layout.tbx_track_selection_item, this, false) as RadioButton
                    trackView.setBackgroundResource(_selectableItemBackgroundResourceId)
                    // The language tag is shown as its Locale display name in the device language.
                    // A null language leaves the button text null.
                    trackView.text = mediaTrack.language?.let { Locale.forLanguageTag(it).displayName }
                    // The id stored in the tag is read back in onTrackViewClicked to know which
                    // track was chosen.
                    trackView.tag = mediaTrack.id
                    val id = mediaTrack.id
                    trackView.isChecked = id == getMediaTrackSelected()
                    trackView.setOnClickListener(_componentListener)

                    addView(trackView)
                    // Views are keyed by track id so uncheckCurrentItem can find the previously
                    // checked button.
                    _trackViews.put(mediaTrack.id, trackView)
                }
            }
        }
    }

    /**
     * Hides tracks whose language is already listed and, for text tracks,
     * those whose content type is neither VTT nor CEA.
     */
    private fun needToBeHide(
        mediaTrack: MediaTrack?,
        langCodeAlreadyAdded: ArrayList<String>
    ): Boolean {
        if(langCodeAlreadyAdded.contains(mediaTrack?.language)) {
            return true
        }

        // For text tracks, a track with a null content type is hidden, as is one without "vtt" or
        // "cea" in it.
        if(_mediaTrackType == MediaTrack.TYPE_TEXT && mediaTrack?.contentType?.containsSomeOf(arrayOf("vtt", "cea"), true) != true) {
            return true
        }

        return false
    }

    /**
     * Handle click events for the entire view.
     * Used mainly to update the UI and get the selected track's IDs.
     *
     * @param view View clicked.
     */
    private fun onClick(view: View) {
        if (view == _disableView) {
            onDisableViewClicked()
        } else {
            onTrackViewClicked(view)
        }

        // Listeners are notified on every click, even when the same item is clicked again and the
        // selection does not change.
        _listener?.onTrackSelectionChanged(_mediaTrackSelected)
    }

    /**
     * Handle click events for the first selectable view (NONE).
     */
    private fun onDisableViewClicked() {
        uncheckCurrentItem()

        _mediaTrackSelected = null
    }

    /**
     * Handle click events for the tracks views.
     *
     * @param view View clicked.
     */
    private fun onTrackViewClicked(view: View) {
        // The old button is unchecked first, while _mediaTrackSelected still holds the previous
        // id.
        uncheckCurrentItem()

        if (view is RadioButton) {
            val tag = view.tag
            // Only views tagged with a Long track id change the selection. Anything else just
            // leaves the old item unchecked.
            if (tag is Long) {
                _mediaTrackSelected = tag
                // The "none" item is unchecked by hand because these buttons are not in a
                // RadioGroup.
                _disableView.isChecked = false
                view.isChecked = true
            }
        }
    }

    /**
     * Uncheck the view of the currently selected item.
     *
     * Useful when the selection changes to uncheck the previous selected item.
     */
    private fun uncheckCurrentItem() {
        _mediaTrackSelected?.let { mediaTrackId ->
            val trackSelectionView = _trackViews[mediaTrackId]
            trackSelectionView?.isChecked = false
        }
    }

    init {
        orientation = VERTICAL
        // Children are not restored from saved state. The checked state always comes from init.
        isSaveFromParentEnabled = false

        // Retrieve highlight drawable resource id to represent checked views.
        val attrsResourceId = intArrayOf(R.attr.selectableItemBackground)
        val typedArray = context.theme.obtainStyledAttributes(attrsResourceId)
        // Falls back to 0 if the theme does not define the attribute. setBackgroundResource(0)
        // then clears the background.
        _selectableItemBackgroundResourceId = typedArray.getResourceId(0, 0)
        typedArray.recycle()

        _inflater = LayoutInflater.from(context)
        _componentListener = ComponentListener()

        _disableView = _inflater.inflate(R.layout.tbx_track_selection_item, this, false) as RadioButton

        _disableView.setBackgroundResource(_selectableItemBackgroundResourceId)
        _disableView.setText(R.string.exo_track_selection_none)
        _disableView.isEnabled = false
        _disableView.isFocusable = true
        _disableView.setOnClickListener(_componentListener)
        // The "none" item stays hidden and disabled until updateViews gets a non-empty text track
        // list.
        _disableView.visibility = GONE

        addView(_disableView)
        // This divider is child index 1. Together with the disable item at index 0 it survives
        // every updateViews.
        addView(_inflater.inflate(R.layout.exo_list_divider, this, false))
    }
}
