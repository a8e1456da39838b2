/*
 * Abstract base for the player's control UI. It keeps the live and catch-up flags, the zapping
 * broadcast list and selection, and a list of listeners, while subclasses draw the next-episode
 * overlay, language and audio-only controls. Listeners added with addListener are dropped by
 * onDestroy, and tbxPlayerListener supplies the track selector. Every callback in the listener
 * interface has an empty body, so an implementer overrides only what it handles.
 */
package com.melvaria.tbxplayer.view.ui

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.melvaria.tbxcore.model.Broadcast
import com.melvaria.tbxcore.model.content.Content
import com.melvaria.tbxplayer.view.ui.widget.TbxSeekBarExo

import java.util.ArrayList

abstract class TbxPlayerControls {
    protected var isLiveMode: Boolean = false
    protected var isCatchUpMode: Boolean = false
    protected var currentBroadcastList: List<Broadcast>? = null
    protected var currentBroadcastSelected: String? = null
    open val seekBar: TbxSeekBarExo? = null
    protected var listenerList = ArrayList<ITbxPlayerControlsInterface>()
    var tbxPlayerListener: ITbxPlayerOnlyListener? = null

    fun onDestroy()
    {
        listenerList.clear()
    }

    fun addListener(listener: ITbxPlayerControlsInterface)
    {
        // There is no duplicate check, so a listener added twice sits in the list twice.
        listenerList.add(listener)
    }

    /**
     * Example: season 2, episode 5 and title "Pilot" give "S2:E5 - Pilot". With no season only the
     * title is returned, and a null episode prints as "null".
     */
    protected fun getOneLineTitle(content: Content?): String?
    {
        return when
        {
            content == null -> null
            content.season == null -> (content.title)
            else -> {
                val season = content.season
                val episode = content.episode
                val title = content.title
                "S${season}:E${episode} - $title"
            }
        }
    }

    /**
     * Empty by default; subclasses that need the player override it.
     */
    open fun setPlayer(player: SimpleExoPlayer?)
    {

    }
    open fun setupZapping(broadcasts: List<Broadcast>?, currentNetwork: String)
    {
        currentBroadcastList = broadcasts
        currentBroadcastSelected = currentNetwork
    }

    abstract fun updateNextEpisodeVisibility(visible: Boolean)
    abstract fun updateNextEpisodeRemainingSecs(secs: Int)
    abstract fun populateAndShowNextEpisode(nextContent: Content, secsRemain: Int)
    abstract fun setupNewContentToPlaybackValues(content: Content?, onlyAudioBtnVisible: Boolean)
    abstract fun isLangVisible(): Boolean
    abstract fun setLangVisibility(visible: Boolean)
    abstract fun isAudioModeOn(): Boolean
    abstract fun setOnlyAudioMode(active: Boolean)

    /**
     * Called with one argument, this resets catch-up mode to false.
     */
    open fun setLiveMode(isLiveMode: Boolean, isCatchUpMode: Boolean = false)
    {
        this.isLiveMode = isLiveMode
        this.isCatchUpMode = isCatchUpMode
    }

    interface ITbxPlayerOnlyListener
    {
        fun getTrackSelector(): DefaultTrackSelector
    }

    interface ITbxPlayerControlsInterface{
        fun onNextEpisodeOverlayCanceled(stopPlayback: Boolean){}
        fun onOnlyAudioModeBtnStateChanged(active: Boolean){}
        fun onGoToNextEpisodeNow(){}
        fun onSelectedBroadCast(broadcast: Broadcast?){}
        fun onLanguageButtonTap(trackSelector: DefaultTrackSelector){}
    }
}
