/*
 * Shows a tab of live events above two horizontal carousels of past and future highlights, with an
 * ad banner, all fed by EPGLiveViewModel. initFragmentView sets up the view model and the live
 * list, and onResume and setMenuVisibility refresh both sections. showDataLive loads live entries:
 * a non-empty result fills the list and asks the view model for a refresh trigger that calls
 * showDataLive again. An empty result shows the empty fallback and starts a Countdown whose ticks
 * poll again until entries arrive. In emergency mode the highlights are skipped and a message view
 * is shown instead.
 */
package com.valroto.olympics.EPG.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.valroto.olympics.EPG.EPGLiveViewModel
import com.valroto.olympics.EPG.network.EPGNetworkRetrofit
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder
import com.valroto.olympics.EPG.utils.UtilsEPG
import com.valroto.olympics.EPG.view.recyclerview.adapters.AdapterEPGLive
import com.valroto.olympics.EPG.view.recyclerview.adapters.AdapterEventList
import com.valroto.olympics.EPG.view.recyclerview.adapters.EventClickListener
import com.valroto.olympics.R
import com.valroto.olympics.masters.MasterMainTabFragment
import com.valroto.olympics.utils.Countdown
import com.valroto.olympics.utils.SmartFallbackMessages
import com.valroto.olympics.utils.admanager.SmartBanner
import com.valroto.olympics.utils.admanager.UIAManager
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase
import com.valroto.olympics.utils.interfaces.ResultTimerListener
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB
import com.google.android.gms.ads.AdSize


class EPGLive : MasterMainTabFragment(), EventClickListener, ResultTimerListener {

    /**
     * Created only by initCoundown after an empty live result; cancelled once entries arrive or
     * the fragment pauses or stops, and set to null in onResume so the next empty result builds a
     * new one.
     */
    internal var timer: Countdown? = null

    internal lateinit var adapter: AdapterEPGLive
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * The list AdapterEPGLive is built with; later results reach the adapter through replaceItems.
     */
    private var listMaster = ArrayList<Entry>()


    /**
     * Past highlights use true and future highlights use false; both report clicks back to this
     * fragment.
     */
    internal val adapterEventListPast = AdapterEventList(true, this)
    internal val adapterEventListFuture = AdapterEventList(false, this)

    /**
     * Stays false until showDataLive has run once, so setMenuVisibility does not reach the
     * lateinit viewModel before initFragmentView has set it.
     */
    private var firstLaunch = false

    internal lateinit var viewModel: EPGLiveViewModel

    private val screenTAG = javaClass.simpleName
    // the layout's views by id, as kotlin-android-extensions (gone from Kotlin 2) gave them
    private val recycler_live get() = view!!.findViewById<RecyclerView>(R.id.recycler_live)
    /**
     * Each getter runs findViewById on every access, and view!! throws if it is read before the
     * view exists or after it is destroyed.
     */
    private val recycler_highlights_past_events get() = view!!.findViewById<RecyclerView>(R.id.recycler_highlights_past_events)
    private val recycler_highlights_future_events get() = view!!.findViewById<RecyclerView>(R.id.recycler_highlights_future_events)
    private val past_events_container get() = view!!.findViewById<View>(R.id.past_events_container)
    private val future_events_container get() = view!!.findViewById<View>(R.id.future_events_container)
    private val message_mode_emergency get() = view!!.findViewById<View>(R.id.message_mode_emergency)
    private val adunit_container get() = view!!.findViewById<RelativeLayout>(R.id.adunit_container)


    override fun getSmartFallbackCase(): SmartFallbackMessages.MessageCase {
        return SmartFallbackMessages.MessageCase.DEFAULT
    }

    override fun getPlayerStatus(): FallbackCase? {
        return null
    }

    override fun updateSmartSaveMemory() {

    }

    override fun reloader() {

    }



    /**
     * Called once from initFragmentView, so the live list stays hidden behind the loader until
     * hideLoader makes it visible.
     */
    override fun initloader() {
        getSmartFallbackMessages().hideFallback()
        this.recycler_live.visibility = View.GONE
        showloader()
    }

    override fun showloader() {
        getSmartFallbackMessages().showloader()


        this.recycler_live.visibility = View.GONE
    }

    override fun hideLoader() {
        getSmartFallbackMessages().hideLoader()

        this.recycler_live.visibility = View.VISIBLE
    }

    /**
     * The null check keeps a single Countdown, so repeated empty results do not stack timers.
     */
    override fun emptylist() {
        getSmartFallbackMessages().showEmptyFallback()
        // Keep polling for live events while the list is empty
        if (timer == null) {
            initCoundown()
        }
    }

    override fun errorlist() {
        getSmartFallbackMessages().showErrorFallback()
    }

    override fun getDebugTag(): String {
      return  screenTAG
    }

    /**
     * Refreshes the tab each time it becomes visible, but only after the first showDataLive has
     * run.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible&&firstLaunch) {
            showDataLive()
            showHighlightsEvents()
        }

    }

    override fun setStart() {

    }

    /**
     * setStop, onPause and onStop only cancel the timer; the reference stays until onResume clears
     * it.
     */
    override fun setStop() {
        if (timer != null) {
            timer!!.cancel()

        }
    }

    override fun onPause() {
        super.onPause()
        if (timer != null) {
            timer!!.cancel()
        }

    }

    override fun onStop() {
        super.onStop()
        if (timer != null) {
            timer!!.cancel()
        }

    }
    /**
     * The timer was cancelled in onPause, so dropping it here lets initCoundown build a fresh one
     * if the reload comes back empty.
     */
    override fun onResume() {
        super.onResume()
        if (timer != null) {
            timer = null
        }
        showDataLive()
        showHighlightsEvents()

    }

    /**
     * The view model and adapter must exist before showHighlightsEvents and any later showDataLive
     * use them.
     */
    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        viewModel = ViewModelProviders.of(this).get(EPGLiveViewModel::class.java)
        viewModel.init()

        linearLayoutManager = LinearLayoutManager(activity)
        adapter = AdapterEPGLive(listMaster, this)
        recycler_live.setHasFixedSize(true)
        recycler_live.isNestedScrollingEnabled = false
        recycler_live.layoutManager = linearLayoutManager
        recycler_live.adapter = adapter
        initloader()

        showHighlightsEvents()


    }



    // Called from initFragmentView, onResume and setMenuVisibility; each call removes the
    // observers it added before, so one Observer of each list stays with this as owner.
    private fun showHighlightsEvents() {

        // The configuration is read again on every call, so a switch into emergency mode takes
        // effect on the next refresh.
        if (!ConfigurationDB.getConfig(context).emergencyMode) {
            configureRecyclerViewsHighlights()
            configureAdBanner()
            // A new EPGNetworkRetrofit is given to the view model on every call, before
            // loadHighlights uses it.
            var epgNetworkRetrofit=EPGNetworkRetrofit(context!!)
            viewModel.epgNetwork=epgNetworkRetrofit

            val pastHighlightsEvents = viewModel.pastHighlightsEvents

            pastHighlightsEvents.removeObservers(this)
            pastHighlightsEvents.observe(this, object : Observer<ArrayList<Entry>> {
                override fun onChanged(list: ArrayList<Entry>?) {
                    // activity!! throws if the fragment is detached when the LiveData delivers.
                    activity!!.runOnUiThread {
                        if (list != null && !list.isEmpty()) {
                            adapterEventListPast.eventList = list
                            adapterEventListPast.notifyDataSetChanged()
                            past_events_container.visibility = LinearLayout.VISIBLE
                        } else {
                            past_events_container.visibility = LinearLayout.GONE
                        }
                    }
                }

            })
            viewModel.futureHighlightsEvents.removeObservers(this)
            viewModel.futureHighlightsEvents.observe(this, object : Observer<ArrayList<Entry>> {
                override fun onChanged(list: ArrayList<Entry>?) {
                    activity!!.runOnUiThread {
                        if (list != null && !list.isEmpty()) {
                            adapterEventListFuture.eventList = list
                            adapterEventListFuture.notifyDataSetChanged()
                            future_events_container.visibility = LinearLayout.VISIBLE
                        } else {
                            future_events_container.visibility = LinearLayout.GONE
                        }
                    }
                }
            })
            // Starts loading only after both observers are attached, so the results reach the
            // adapters.
            viewModel.loadHighlights(context!!)

        } else {
            message_mode_emergency.visibility = LinearLayout.VISIBLE
        }


    }

    /**
     * Runs on every showHighlightsEvents call and each time replaces the horizontal layout
     * managers while reusing the same two adapters.
     */
    private fun configureRecyclerViewsHighlights() {
        recycler_highlights_past_events.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycler_highlights_past_events.isNestedScrollingEnabled = false
        recycler_highlights_past_events.setHasFixedSize(true)
        recycler_highlights_past_events.adapter = adapterEventListPast

        recycler_highlights_future_events.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycler_highlights_future_events.isNestedScrollingEnabled = false
        recycler_highlights_future_events.setHasFixedSize(true)
        recycler_highlights_future_events.adapter = adapterEventListFuture
    }

    private fun configureAdBanner() {
        val config = ConfigurationDB.getConfig(context)
        // When ads are turned off, SmartBanner receives null and the fixed 320 by 50 size.
        val banner = if (config.isDisplayAds) UIAManager.getBanner(UIAManager.Section.HOME_RESULTS) else null
        val bannerSmart = SmartBanner(banner, AdSize(320, 50))
        bannerSmart.initBanner(adunit_container)
    }

    /**
     * Public so that the refresh trigger and the Countdown can call it again; each call starts a
     * new request.
     */
    fun showDataLive() {

        viewModel.getLiveEvents(object : EPGLiveViewModel.CallBackListEntriesLive {
            override fun onResponse( entryLive:  ArrayList<Entry> ) {

                // Size zero falls to the else branch, which clears the items the adapter
                // already had.
                if (entryLive.size > 0) {

                    adapter.replaceItems(entryLive)
                    adapter.notifyDataSetChanged()
                    // Each non-empty result registers a new refresh callback, so reloads form a
                    // chain for as long as live entries come back.
                    viewModel.triggerToRefreshLive(object : EPGLiveViewModel.CallbackRefreshLive {
                        override fun onRefresh() {
                            showDataLive()
                        }
                    })
                    // Live data has arrived, so the empty-list polling is stopped.
                    if (timer != null)
                        timer!!.cancel()
                    hideLoader()




                } else {

                    adapter.replaceItems(entryLive)
                    adapter.notifyDataSetChanged()

                    // Calls the fallback helper directly rather than this.hideLoader, so
                    // recycler_live is not made visible for an empty list.
                    getSmartFallbackMessages().hideLoader()
                    emptylist()

                }

            }
        })

        // Set as soon as the request is issued, before any response arrives.
        firstLaunch = true
    }

    /**
     * Builds the Countdown only once but calls start on every call, which also restarts a timer
     * that was cancelled earlier.
     */
    fun initCoundown() {

        if (timer == null)
            timer = Countdown(object : Countdown.TimerResponses {


                override fun next() {
                    showDataLive()
                }
            })
        if (timer != null)
            timer!!.start()

    }

    override fun getScreenName(): String {
        // With screenTAG taken from javaClass.simpleName this gives "EPGLive/live".
        return "$screenTAG/live"

    }

    override fun getLayoutResourceID(): Int {
        return R.layout.epg_live_fragment
    }

    override fun onScheduleEventClicked(entry: Entry, root: View, tag: String) {
        // activity!! throws if the click arrives after the fragment has been detached.
        UtilsEPG.scheduleEvent(entry, activity!!, root, tag)
    }

    override fun onEventClicked(entry: Entry) {

        // Opens playback for the tapped live entry, passing true to goToPlaybackFlowActivity.
        LiveEventHolder.goToPlaybackFlowActivity(activity, entry, true)
    }



}
