/*
 * Extends the ExoPlayer time bar so its ad-group markers come only from the values stored by
 * initialize; until initialize runs, the bar is given null arrays and a count of zero.
 */
package com.melvaria.tbxplayer.view.ui.widget

import android.content.Context
import android.util.AttributeSet

import com.google.android.exoplayer2.ui.DefaultTimeBar

class TbxSeekBarExo : DefaultTimeBar {

    private var _adGroupCount: Int = 0
    private var _adGroupTimesMs: LongArray? = null
    private var _playedAdGroups: BooleanArray? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Keeps references to the given arrays, not copies, and passes them to the superclass on its
     * next setAdGroupTimesMs call.
     */
    fun initialize(adGroupTimesMs: LongArray?, playedAdGroups: BooleanArray?, adGroupCount: Int) {
        _adGroupTimesMs = adGroupTimesMs
        _playedAdGroups = playedAdGroups
        _adGroupCount = adGroupCount
    }

    // Ignores the values passed in and always shows the ad groups given to initialize()
    override fun setAdGroupTimesMs(adGroupTimesMs: LongArray?, playedAdGroups: BooleanArray?, adGroupCount: Int) {
        super.setAdGroupTimesMs(_adGroupTimesMs, _playedAdGroups, _adGroupCount)
    }

}
