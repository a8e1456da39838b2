/*
 * Shows an "up next" overlay with the next episode's artwork, a season, episode and title line,
 * and a seconds-remaining text. Callers register a listener, pass the next item to setNextContent,
 * and drive the countdown by assigning remainingSeconds, which rewrites the seconds text on every
 * assignment. The play and close buttons both hide the overlay and cancel any pending countdown
 * timer before calling the listener, so the host decides what happens next. Child views are looked
 * up once in the constructor, and every later use goes through a null check, so a view missing
 * from the layout is simply skipped.
 */
package com.melvaria.tbxplayer.view.ui.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.melvaria.tbxcore.extension.setLayoutWidth
import com.melvaria.tbxcore.model.content.Content
import com.melvaria.tbxplayer.R
import com.melvaria.tbxplayer.extension.textFromResString
import com.melvaria.tbxplayer.manager.ResStringsManager
import com.melvaria.tbxplayer.manager.StrName
import com.melvaria.tbxplayer.util.TbxPlayerUtils

class TbxNextEpisodeOverlayView: ConstraintLayout {

    private var _nextEpisodeTimeRemainPrefix: TextView? = null
    private var _nextEpisodeRemainingSeconds: TextView? = null
    private var _nextEpisodeEpisodeInfo: TextView? = null
    private var _nextEpisodeImage: ImageView? = null
    private var _nextEpisodePlayButton: ImageView? = null
    private var _nextEpisodeTimer: CountDownTimer? = null

    private var _listener: ITbxNextEpisodeOverlayViewListener? = null

    interface ITbxNextEpisodeOverlayViewListener {
        fun onForcePlayNextEpisode()
        fun onClose()
    }


    /**
     * The initial value does not pass through the setter, so the seconds text keeps its inflated
     * content until the first assignment.
     */
    var remainingSeconds: Int = 1000
        set(value) {
            field = value
            updateSecondsRemaining(value)
        }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Inflating with this view as root attaches the layout's children to this overlay before
        // they are looked up below.
        inflate(context, R.layout.tbx_next_episode_overlay, this)

        _nextEpisodeTimeRemainPrefix = rootView.findViewById(R.id.tbx_next_episode_time_remain_prefix)
        _nextEpisodeTimeRemainPrefix?.textFromResString(StrName.NEXT_EPISODE_SECONDS_REMAIN_PREFIX)

        _nextEpisodeRemainingSeconds = rootView.findViewById(R.id.tbx_next_episode_remaining_seconds)

        _nextEpisodeEpisodeInfo = rootView.findViewById(R.id.tbx_next_episode_episode_info)

        _nextEpisodeImage = rootView.findViewById(R.id.tbx_next_episode_image)

        _nextEpisodePlayButton = rootView.findViewById(R.id.tbx_next_episode_play_button)
        // The overlay is hidden and the timer cleared first, so a running countdown is stopped
        // before the listener is told the user chose to play.
        _nextEpisodePlayButton?.setOnClickListener {
            this.visibility = View.GONE
            _nextEpisodeTimer?.cancel()
            _nextEpisodeTimer = null
            _listener?.onForcePlayNextEpisode()
        }

        // Works like the play button but reports onClose instead.
        rootView.findViewById<ImageView>(R.id.tbx_next_episode_button_close)?.setOnClickListener {
            this.visibility = View.GONE
            _nextEpisodeTimer?.cancel()
            _nextEpisodeTimer = null
            _listener?.onClose()
        }
    }

    fun setListener(listener: ITbxNextEpisodeOverlayViewListener) {
        _listener = listener
    }

    fun setNextContent(nextContent: Content) {
        _nextEpisodeImage?.let {
            // When the helper returns no image and loader pair, the width and loading steps are
            // skipped; posters get the narrower 100sdp width and other images 140sdp.
            TbxPlayerUtils.setUpNextEpisodeViewImage(it, nextContent, true)?.let { (image, loader) ->
                it.setLayoutWidth(context.resources.getDimension(if (image.isPoster()) R.dimen._100sdp else R.dimen._140sdp))
                loader.hideErrorPlaceholder(true).buildAndRun()
            }
        }

        // Season, episode and title fill the format string in that order.
        _nextEpisodeEpisodeInfo?.text = ResStringsManager.getString(context, StrName.NEXT_EPISODE_EPISODE_INFO,
            nextContent.season, nextContent.episode, nextContent.title)
    }

    private fun updateSecondsRemaining(secsRemain: Int) {
        _nextEpisodeRemainingSeconds?.let {
            it.text = ResStringsManager.getString(context, StrName.NEXT_EPISODE_SECONDS_REMAIN, secsRemain)
        }
    }
}
