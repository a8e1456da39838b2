/*
 * Routes D-pad key presses on the player screen to three overlays: a start panel, an end panel and
 * the player's bottom controller. Each arrow key checks which overlays are visible, plus the block
 * flag, before it opens, closes or refocuses one, or else refreshes the controller's auto-hide
 * timeout. initLiveEvents must run before the zapping strip can appear, because loadEvents and
 * loadControls work on the strip, list and entryLive it stores. newEntry later swaps the entry,
 * re-runs both loaders and reopens the controller. loadControls uses the entry's camera, DVR and
 * timeshift settings to choose which playback buttons show and whether eventTag takes focus.
 */
package com.valroto.tv.utils.sides.cores

import android.content.Context
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.AppCompatImageButton
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import com.valroto.olympics.EPG.EPGLiveRepository
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder
import com.valroto.olympics.R
import com.valroto.olympics.utils.services.Tools
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB
import com.valroto.playerv2.UI.reverse.SeekBarReverse
import com.valroto.tv.detailFallback.adapters.AdapterLiveEvents
import com.valroto.tv.utils.sides.SideExoControl
import com.google.android.exoplayer2.ui.PlayerView

/**
 * hasCamera and hasResult only seed the mutable flags; newEntry later overwrites showCamera and
 * hasResult, and the key handlers read those current values.
 */
class SideController(val slideEnd: SideEnd, val slideExoControl: SideExoControl, val slideStart: SideStart, val eventTag: TextView, val listenerLiveEvent: AdapterLiveEvents.OnClickLiveEvent, val context: Context, val hasCamera: Boolean, var hasResult: Boolean) {

    var listLiveEvents: RecyclerView? = null
    /**
     * Container of the horizontal zapping list. The live-events callback shows it when entries
     * arrive and hides it on an empty list or an error.
     */
    var event_zapping: ViewGroup? = null
    val adapterLiveEvents = AdapterLiveEvents(context)

    /**
     * These control references are read from SideExoControl once, at construction.
     */
    val slideBottom: PlayerView = slideExoControl.slideBottom
    val progressBar: SeekBarReverse? = slideExoControl.progressBar
    var btnStartOver: ImageButton = slideExoControl.btnStartOver
    var btnPlayPause: ImageButton = slideExoControl.btnPlayPause
    var btnLive: Button = slideExoControl.btnLive
    val bottomScroll: NestedScrollView? = slideExoControl.bottomScroll

    /**
     * Set by the swipe-down listener while the bottom controller is animating out, so a second
     * hide request does not restart the animation; hideSides clears it.
     */
    var inAnimation = false
    var isCameraSelect = false
    var showCamera: Boolean
    var showStats: Boolean

    /**
     * While true, Down does nothing and Right can neither open nor close the end panel. Left
     * ignores it, and so does Right when it closes the start panel.
     */
    private var blockControlls = false

    var entryLive: Entry? = null

    init {
        showCamera = hasCamera
        showStats = hasResult
        adapterLiveEvents.listener = listenerLiveEvent
    }

    /**
     * hideSides closes at most one overlay, so this returns true only when nothing was open and
     * the caller should do its default back handling.
     */
    fun backPressed(): Boolean {
        return !hideSides()
    }

    /**
     * Arrow keys act on ACTION_DOWN only. Any other key, on press or release, restarts the
     * controller's auto-hide countdown while the controller is visible, so it stays up while the
     * user interacts.
     */
    fun dispatchKeyEvent(event: KeyEvent) {
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> if (event.action == KeyEvent.ACTION_DOWN) {
                actionLeft()
            }
            KeyEvent.KEYCODE_DPAD_UP -> if (event.action == KeyEvent.ACTION_DOWN) {
                actionUp()
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> if (event.action == KeyEvent.ACTION_DOWN) {
                actionRight()
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> if (event.action == KeyEvent.ACTION_DOWN) {
                actionDown()
            }
            else -> if (slideBottom.isControllerVisible) {
                slideBottom.controllerShowTimeoutMs = TIME_AUTO_HIDE
            }
        }
    }

    fun blockControlls() {
        blockControlls = true
    }

    fun unBlockControlls() {
        blockControlls = false
    }

    private fun actionUp() {
        // Up from the seek bar or eventTag, the controller's top row, closes the bottom
        // controller. Up from the button row scrolls instead.
        if (progressBar != null && progressBar.isFocused() || eventTag.isFocused) {
            hideSlideBottom()
        } else if (btnLive.isFocused() || btnPlayPause.isFocused() || btnStartOver.isFocused()) {
            scrollToUp()
        }
    }

    private fun scrollToUp() {
        // fullScroll with FOCUS_DOWN moves bottomScroll to the end of its content, and a
        // zero-velocity fling follows. Nothing happens when the scroll view is absent.
        if (bottomScroll != null) {
            bottomScroll.fullScroll(View.FOCUS_DOWN)
        }
        if (bottomScroll != null) {
            bottomScroll.fling(0)
        }
    }

    private fun actionDown() {
        // The controller opens only when no overlay is showing. If it is already up, Down only
        // extends its timeout.
        if (!slideStart.isVisible() && !slideEnd.isVisible() && !slideBottom.isControllerVisible && !blockControlls) {
            showSideBottom()
        } else if (slideBottom.isControllerVisible && !blockControlls) {
            slideBottom.controllerShowTimeoutMs = TIME_AUTO_HIDE
        }
    }

    private fun actionRight() {
        // Closing the start panel takes priority, so Right never opens the end panel in the same
        // press. Example: with nothing open, showCamera true and no block, one press shows the end
        // panel and the next press hides it.
        if (slideStart.isVisible()) {
            slideStart.hideSide()
        } else if (showCamera) {
            if (!slideBottom.isControllerVisible && !slideStart.isVisible() && !slideEnd.isVisible() && !blockControlls) {
                slideEnd.showSide()
            } else if (!slideBottom.isControllerVisible && !slideStart.isVisible() && slideEnd.isVisible() && !blockControlls) {
                slideEnd.hideSide()
            } else if (slideEnd.isVisible()) {
                slideBottom.controllerShowTimeoutMs = TIME_AUTO_HIDE
            }
        }
    }

    private fun actionLeft() {
        // Left does nothing while the end panel is open or when hasResult is false.
        if (!slideEnd.isVisible()) {
            if (!hasResult) {
                return
            }
            // When the controller or the start panel is already showing, Left does not open
            // anything. It hides the stats tooltip and moves focus to the lineups button if that
            // button exists.
            if (slideBottom.isControllerVisible || slideEnd.isVisible() || slideStart.isVisible()) {
                val layout = slideStart.findViewById<LinearLayout>(R.id.tooltipStats)
                layout.visibility = View.GONE
                if (slideStart.findViewById<AppCompatImageButton>(R.id.btn_lineups_view) != null) {
                    slideStart.findViewById<AppCompatImageButton>(R.id.btn_lineups_view).requestFocus()
                }
                return
            }
            if (!slideStart.isVisible() && hasResult) {
                slideStart.showSide()
            } else if (slideStart.isVisible()) {
                slideBottom.controllerShowTimeoutMs = TIME_AUTO_HIDE
            }
        }
    }

    private fun showSideBottom() {
        // Focus goes to eventTag in camera-select mode and to the seek bar otherwise, so the first
        // D-pad move starts from the row loadControls left active.
        slideBottom.showController()
        if (isCameraSelect) {
            eventTag.requestFocus()
        } else {
            progressBar?.requestFocus()
        }
        val view = slideBottom.findViewById<NestedScrollView>(R.id.scrollPlayer)
        view.animation = AnimationUtils.loadAnimation(context, R.anim.swipe_up)
        slideBottom.findViewById<NestedScrollView>(R.id.scrollPlayer).visibility = View.VISIBLE
        slideBottom.controllerShowTimeoutMs = TIME_AUTO_HIDE
    }

    private fun hideSlideBottom() {
        // scrollPlayer is hidden at once, but the controller itself hides only in onAnimationEnd,
        // after swipe_down finishes.
        if (!inAnimation) {
            val view = slideBottom.findViewById<NestedScrollView>(R.id.scrollPlayer)
            view.animation = AnimationUtils.loadAnimation(context, R.anim.swipe_down)
            slideBottom.findViewById<NestedScrollView>(R.id.scrollPlayer).animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) = Unit

                override fun onAnimationEnd(animation: Animation?) {
                    inAnimation = false
                    slideBottom.hideController()
                }

                override fun onAnimationStart(animation: Animation?) {
                    inAnimation = true
                }
            })
            slideBottom.findViewById<NestedScrollView>(R.id.scrollPlayer).visibility = View.GONE
        }
    }

    fun initLiveEvents(event_zapping: ViewGroup, listLiveEvents: RecyclerView, entryLive: Entry?) {
        this.entryLive = entryLive
        this.listLiveEvents = listLiveEvents
        // Horizontal layout for the zapping strip. The adapter is shared, so later loadEvents
        // calls only replace its entries.
        this.listLiveEvents?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        this.listLiveEvents?.adapter = adapterLiveEvents
        this.listLiveEvents?.isNestedScrollingEnabled = true
        // Stored before loadEvents so the asynchronous callback can toggle the strip.
        this.event_zapping = event_zapping
        loadEvents()
        loadControls()
    }

    fun loadControls() {
        // Timeshift branch: the main camera (camSelected 0) is playing, the entry has DVR and the
        // config enables timeshift. A null entryLive fails the first test and falls through to the
        // else branch. The seek bar and play/pause show, and live and start-over show only while
        // the entry's state is LIVE.
        if (entryLive?.camSelected == 0 && entryLive?.hasDVR() ?: true && ConfigurationDB.getConfig(context).timeshift_status) {
            eventTag.isFocusable = false
            eventTag.isClickable = false
            eventTag.isFocusableInTouchMode = false
            if (LiveEventHolder.currentState(entryLive) == LiveEventHolder.States.LIVE) {
                btnLive.visibility = View.VISIBLE
                btnStartOver.visibility = View.VISIBLE
            } else {
                btnLive.visibility = View.INVISIBLE
                btnStartOver.visibility = View.INVISIBLE
            }
            btnPlayPause.visibility = View.VISIBLE
            progressBar?.visibility = View.VISIBLE
            isCameraSelect = false
        } else {
            btnLive.visibility = View.VISIBLE
            btnPlayPause.visibility = View.VISIBLE
            if (Tools.isChannelAFA(entryLive)) {
                eventTag.isFocusable = false
                eventTag.isClickable = false
                eventTag.isFocusableInTouchMode = false
                progressBar?.visibility = View.VISIBLE
                if (LiveEventHolder.currentState(entryLive) == LiveEventHolder.States.LIVE) {
                    btnLive.visibility = View.VISIBLE
                    btnStartOver.visibility = View.VISIBLE
                } else {
                    btnLive.visibility = View.INVISIBLE
                    btnStartOver.visibility = View.INVISIBLE
                }
            } else {
                eventTag.isFocusable = true
                eventTag.isClickable = true
                eventTag.isFocusableInTouchMode = true
                progressBar?.visibility = View.INVISIBLE
                btnStartOver.visibility = View.INVISIBLE
            }
            isCameraSelect = true
        }
    }

    fun newEntry(entryLive: Entry?, showCamera: Boolean, hasResult: Boolean) {
        // Order matters: any open overlay is closed first, the strip and controls are rebuilt for
        // the new entry, and then the controller opens to show the result.
        this.showCamera = showCamera
        this.entryLive = entryLive
        this.hasResult = hasResult
        hideSides()
        loadEvents()
        loadControls()
        showSideBottom()
    }

    fun hideSides(): Boolean {
        // Clears inAnimation so hideSlideBottom is not skipped. The checks then close the
        // controller first, then the end panel, then the start panel, and only the first one found
        // is closed.
        this.inAnimation = false
        if (slideBottom.isControllerVisible) {
            hideSlideBottom()
            slideBottom.controllerShowTimeoutMs = 2
            return true
        } else if (slideEnd.isVisible()) {
            slideEnd.hideSide()
            return true
        } else if (slideStart.isVisible()) {
            slideStart.hideSide()
            return true
        }
        return false
    }

    private fun loadEvents() {
        // Fetches live entries asynchronously. Both callbacks leave the strip untouched while
        // event_zapping is still null.
        EPGLiveRepository().getEntriesLive(object : EPGLiveRepository.CallbackLive {
            override fun onResponse(entryLive: java.util.ArrayList<Entry>) {
                if (event_zapping?.visibility != View.VISIBLE && entryLive.size > 0) {
                    event_zapping?.visibility = View.VISIBLE
                } else if (entryLive.size == 0) {
                    event_zapping?.visibility = View.GONE
                }
                if (this@SideController.adapterLiveEvents.entries != entryLive) {
                    // the event currently playing is left out of the zapping list
                    this@SideController.adapterLiveEvents.entries = entryLive.filter { entry -> entry.id != this@SideController.entryLive?.id }
                }
            }

            override fun error(error: Throwable) {
                error.printStackTrace()
                event_zapping?.visibility = View.GONE
            }
        })
    }

    companion object {
        /**
         * Auto-hide delay in milliseconds, reapplied on key interaction. It is readable everywhere
         * but writable only inside SideController.
         */
        var TIME_AUTO_HIDE = 5000
            private set
    }
}
