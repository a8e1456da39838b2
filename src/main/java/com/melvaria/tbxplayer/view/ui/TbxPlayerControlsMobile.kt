/*
 * Binds the mobile player control views found under a root view and turns their taps into calls on
 * the base class's listenerList. The init block looks up every view once, so the other methods
 * work on cached, nullable references and do nothing when a view is absent from the layout.
 * setupZapping fills a horizontal channel strip, and setLiveMode decides whether the seek controls
 * show. The next-episode overlay is shown and hidden through its own set of methods.
 * addCastListener and removeCastListener hook the cast button and register listeners with
 * TbxCastManager.
 */
package com.melvaria.tbxplayer.view.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvaria.tbxcore.model.Broadcast
import com.melvaria.tbxcore.model.content.Content
import com.melvaria.tbxplayer.R
import com.melvaria.tbxplayer.manager.TbxCastManager
import com.melvaria.tbxplayer.view.adapter.TbxZappingBroadCastAdapter
import com.melvaria.tbxplayer.view.ui.widget.TbxNextEpisodeOverlayView
import com.melvaria.tbxplayer.view.ui.widget.TbxSeekBarExo

class TbxPlayerControlsMobile(val context: Context?,
                              val rootView: View) : TbxPlayerControls() {

    private var _playerControls: View? = null
    private var _tbxSeekBar: TbxSeekBarExo? = null
    private var _contentTitle: TextView? = null
    private var _rvZapping: RecyclerView? = null
    private var _hasZapping: Boolean = false
    private var _imgBrand: ImageView? = null
    private var _lyTopControls : View? = null
    private var _videoControlsView: View? = null
    private var _onlyAudioModeBtn: ImageView? = null
    private var _mediaRouteButton: MediaRouteButton? = null
    private var _languageBtn: ImageView? = null

    /**
     * Exposes the seek bar found inside the controls_player container; it is null when that
     * container or its exo_progress child is missing.
     */
    override val seekBar: TbxSeekBarExo?
        get() = _tbxSeekBar

    /**
     * Declared before the init block, so it is still false when populateControls runs; the cast
     * button is hooked later, by addCastListener.
     */
    private var _hasCast: Boolean = false

    //Next Episodes
    private var _nextEpisodeView: TbxNextEpisodeOverlayView? = null

    /***********************************************************************************************
     * Audio Mode
     ***********************************************************************************************/

    override fun isAudioModeOn(): Boolean {
        // The activated state of the audio-only button is the stored mode; without that button
        // this reports false.
        return _onlyAudioModeBtn?.isActivated ?: false
    }



    /** ********************************************************************************************
     * FINISH Audio Mode
     *********************************************************************************************/


    init {
        // Runs after the fields above are initialised, so the lookups in populateControls are not
        // overwritten by those initial nulls.
        populateControls()
    }

    /**********************************************************************************************
     * INIT
     **********************************************************************************************/

    private fun populateControls() {
        //Controles de player
        _playerControls = rootView.findViewById(R.id.controls_player)
            // Looked up inside the controls container rather than the root, so it depends on
            // controls_player being found first.
            _tbxSeekBar = _playerControls?.findViewById(R.id.exo_progress)
        _videoControlsView = rootView.findViewById(R.id.rootControls)
        _lyTopControls = rootView.findViewById(R.id.lyTopControls)
        _languageBtn = rootView.findViewById(R.id.language)
        _languageBtn?.setOnClickListener {
            // The tap is forwarded only while a player listener is attached, because each listener
            // receives that player's track selector.
            tbxPlayerListener?.let { player ->
                listenerList.forEach {
                    it.onLanguageButtonTap(player.getTrackSelector())
                }
            }
        }

        //Controles de título
        _contentTitle = rootView.findViewById(R.id.content_title)

        //Zapping
        _rvZapping = rootView.findViewById(R.id.rv_floating_view)

        _imgBrand = rootView.findViewById(R.id.brandPresence)
        //Only Audio Mode
        _onlyAudioModeBtn = rootView.findViewById(R.id.onlyAudioBtn)
        // Listeners get the button's current activated state; the click handler never changes it,
        // and setOnlyAudioMode is what updates it.
        _onlyAudioModeBtn?.setOnClickListener { view ->
            listenerList.forEach { it.onOnlyAudioModeBtnStateChanged(view.isActivated) }
        }
        _onlyAudioModeBtn = rootView.findViewById(R.id.onlyAudioBtn)

        //Next Episode
        _nextEpisodeView = rootView.findViewById(R.id.tbx_next_episode_view)
        // The overlay starts hidden and stays hidden until populateAndShowNextEpisode or
        // updateNextEpisodeVisibility shows it.
        _nextEpisodeView?.visibility = View.GONE
        _nextEpisodeView?.setListener(object :
            TbxNextEpisodeOverlayView.ITbxNextEpisodeOverlayViewListener {
            override fun onClose() {
                _nextEpisodeView?.visibility = View.GONE
                listenerList.forEach {
                    // Closing the overlay counts as a cancel, reported with false.
                    it.onNextEpisodeOverlayCanceled(false)
                }

            }

            override fun onForcePlayNextEpisode() {
                // Hides the overlay before telling listeners to skip ahead, so it does not stay on
                // screen over the next item.
                _nextEpisodeView?.visibility = View.GONE
                listenerList.forEach { it.onGoToNextEpisodeNow() }
            }
        })

        //Cast Button
        if (_hasCast){
            initMediaRouterButton()
        }
    }

    /**
     * The base call always runs first. A non-empty list shows the strip only when the RecyclerView
     * exists; if it is missing, _hasZapping keeps its old value. A null or empty list hides the
     * strip.
     */
    override fun setupZapping(broadcasts: List<Broadcast>?, currentNetwork: String) {
        super.setupZapping(broadcasts, currentNetwork)
        if (!broadcasts.isNullOrEmpty()) {
            if (_rvZapping != null) {
                _hasZapping = true

                // The brand logo and the channel strip are not shown together.
                _imgBrand?.visibility = View.GONE

                val layoutManager: LinearLayoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                _rvZapping!!.adapter =
                    TbxZappingBroadCastAdapter(broadcasts,
                        currentNetwork,
                        object : TbxZappingBroadCastAdapter.TbxZappingBroadCastInterface{
                            // Adapter taps are passed on to every listener unchanged.
                            override fun selectedBroadCast(selectedBroadcast: Broadcast) {
                                listenerList.forEach {
                                    it.onSelectedBroadCast(selectedBroadcast)
                                }
                            }
                        })
                _rvZapping!!.visibility = View.VISIBLE
                _rvZapping!!.setHasFixedSize(true)
                // Opacity is reset to full because the strip may have been faded or hidden
                // earlier.
                _rvZapping!!.alpha = 1F
                _rvZapping!!.layoutManager = layoutManager

                // Scrolls so the playing channel is in view; for network codes [A, B, C] and
                // current B it scrolls to index 1. Every entry is checked, so if several match,
                // the last one wins.
                broadcasts.forEachIndexed { index, broadcast ->
                    if (broadcast.getNetworkCode() == currentNetwork) {
                        _rvZapping!!.scrollToPosition(index)
                    }
                }
            }

        } else {
            _hasZapping = false
            _rvZapping?.visibility = View.GONE
        }
    }

    private fun updateControls() {
        // Reduces to !isLiveMode || isCatchUpMode: VOD shows the controls, live with catch-up
        // shows them, plain live hides them.
        _playerControls?.visibility = if (!isLiveMode || (isLiveMode && isCatchUpMode)) View.VISIBLE else View.GONE
    }

    /***********************************************************************************************
     * Reproducción y actualización del contenido
     ***********************************************************************************************/

    override fun setupNewContentToPlaybackValues(
        content: Content?,
        onlyAudioBtnVisible: Boolean
    ) {
        //Title
        _contentTitle?.text = getOneLineTitle(content)
        // Any content change hides a leftover next-episode overlay, and the caller decides whether
        // the audio-only button shows.
        _onlyAudioModeBtn?.visibility =  if (onlyAudioBtnVisible) View.VISIBLE else View.GONE
        _nextEpisodeView?.visibility = View.GONE
    }


    /**********************************************************************************************
     * -------------    CAST FUNCTIONS   ----------------
     **********************************************************************************************/
    private fun initMediaRouterButton() {
        // With casting off or not initialised, the button is left as it is and nothing is hooked.
        if(TbxCastManager.isInitializedAndEnabled()){
            _mediaRouteButton = rootView.findViewById(R.id.media_route_button)
            _mediaRouteButton?.let { button ->
            context?.let { context ->
                TbxCastManager.hookMediaRouterButton(context, button)
            }
        }
        }
    }

    private fun removeMediaRouterButton(){
        _mediaRouteButton = rootView.findViewById(R.id.media_route_button)
    }

    /**
     * Only the first call while _hasCast is false hooks the button, but every call adds its
     * listener. With casting off, the call does nothing.
     */
    fun addCastListener(listener: TbxCastManager.ITbxCastManagerListener) {
        if(TbxCastManager.isInitializedAndEnabled()){
            if(!_hasCast){
                _hasCast = true
                initMediaRouterButton()
            }
            TbxCastManager.addListener(listener)
        }
    }

    /**
     * Clears _hasCast, so a later addCastListener runs the hook step again; the listener is
     * removed only when casting is enabled.
     */
    fun removeCastListener(listener: TbxCastManager.ITbxCastManagerListener) {
        if(TbxCastManager.isInitializedAndEnabled()) {
            if (_hasCast) {
                _hasCast = false
                initMediaRouterButton()
            }
            TbxCastManager.removeListener(listener)
        }
    }

    /**********************************************************************************************
     * FINISH -------------    CAST FUNCTIONS   ----------------
     **********************************************************************************************/

    /**********************************************************************************************
     * OTHERS
     **********************************************************************************************/

    override fun setOnlyAudioMode(active: Boolean) {
        if(_onlyAudioModeBtn != null){
            // Writes only on a real change, so repeated calls with the same value leave the view
            // untouched.
            if(active != _onlyAudioModeBtn!!.isActivated) _onlyAudioModeBtn!!.isActivated = active
        }
    }

    override fun isLangVisible(): Boolean {
        // INVISIBLE counts as not visible, and so does a missing button.
        return _languageBtn?.visibility == View.VISIBLE
    }

    override fun setLangVisibility(visible: Boolean) {
        _languageBtn?.visibility = if(visible) View.VISIBLE else View.GONE
    }

    /**********************************************************************************************
     * Switch entre Live y VOD / CatchUp
     **********************************************************************************************/
    override fun setLiveMode(isLive: Boolean, hasCatchup: Boolean) {
        super.setLiveMode(isLive, hasCatchup)
        // Runs after the base call so it reads whatever state that call leaves in isLiveMode and
        // isCatchUpMode.
        updateControls()
    }

    /**********************************************************************************************
     * Next Episode
     **********************************************************************************************/
    override fun updateNextEpisodeRemainingSecs(secs: Int) {
        // Only updates the countdown; visibility does not change.
        _nextEpisodeView?.remainingSeconds = secs
    }

    override fun updateNextEpisodeVisibility(visible: Boolean) {
        _nextEpisodeView?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun populateAndShowNextEpisode(nextContent: Content, secsRemain: Int) {
        _nextEpisodeView?.setNextContent(nextContent)
        _nextEpisodeView?.remainingSeconds = secsRemain

        // The content and countdown are set before the overlay becomes visible, so it never shows
        // stale values.
        _nextEpisodeView?.visibility = View.VISIBLE
    }


}
