/*
 * setParent and spinnerChange are called from outside. initFragmentView must run first, because
 * spinnerChange uses the view model and the recycler. day, channelName and lastDay remember the
 * last request, so automatic refreshes and reloader ask for the same day again. Results and errors
 * come through the view model's live data and are drawn on the UI thread by showEntries or
 * errorlist.
 */
package com.valroto.olympics.EPG.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.valroto.olympics.EPG.EPGProgrammingViewModel
import com.valroto.olympics.EPG.utils.ConstantsEPG
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder
import com.valroto.olympics.EPG.utils.UtilsEPG
import com.valroto.olympics.EPG.view.recyclerview.adapters.AdapterEPGProgramming
import com.valroto.olympics.EPG.view.recyclerview.adapters.EventClickListener
import com.valroto.olympics.EPG.view.recyclerview.holders.EPGProgrammingHolder
import com.valroto.olympics.R
import com.valroto.olympics.masters.MasterMainTabFragment
import com.valroto.olympics.utils.SmartFallbackMessages
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry

/**
 * One channel's schedule for one day, a page of EPGFragmentChannels (KEY_INDEX is the channel's
 * index): EPGFragmentChannels asks for a day through spinnerChange, EPGProgrammingViewModel loads
 * it (stored programming or the EPG service), and the rows are drawn by AdapterEPGProgramming.
 * The day that holds the live show is also stored as the channel's live schedule, and the list
 * refreshes itself when its next show starts or ends.
 */
class EPGSchedule : MasterMainTabFragment(), EventClickListener {

    /**
     * Null when the page is used on its own; the highlight callback is then kept in
     * returnNormalState here.
     */
    private var parentChannels: EPGFragmentChannels? = null
    private var returnNormalState: EPGProgrammingHolder.returnNormalState? = null
    private lateinit var viewModel: EPGProgrammingViewModel
    private var adapter: AdapterEPGProgramming? = null
    private var channelName: String = ""
    private var day: String = ""
    /**
     * Spinner position of the day shown, passed on when the live schedule is saved; it starts at
     * today.
     */
    private var lastDay: Int = ConstantsEPG.DAYSPINNER

    /**
     * Looked up on every use and needs the view: view!! throws before the view is created and
     * after it is destroyed.
     */
    private val recyclerSchedule get() = view!!.findViewById<RecyclerView>(R.id.recycler_schedule)

    fun setParent(parent: EPGFragmentChannels) {
        parentChannels = parent
    }

    override fun getLayoutResourceID() = R.layout.fragment_epg_schedule

    override fun initFragmentView(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProviders.of(this).get(EPGProgrammingViewModel::class.java)
        // The page index from the arguments, 0 when missing, selects the channel that the view
        // model loads.
        viewModel.init(arguments?.getInt(EPGFragmentChannels.KEY_INDEX, 0) ?: 0)
        // Starts with an empty list; rows arrive only through showEntries.
        adapter = AdapterEPGProgramming(ArrayList(), this, this)
        recyclerSchedule.layoutManager = LinearLayoutManager(activity)
        recyclerSchedule.adapter = adapter
        // Observed with the fragment as owner, so updates stop when it is destroyed; a null list
        // is drawn as an empty day.
        viewModel.getEPGEntries().observe(this, Observer<ArrayList<Entry>> { list ->
            activity?.runOnUiThread { showEntries(list ?: ArrayList()) }
        })
        viewModel.getErrors().observe(this, Observer {
            activity?.runOnUiThread { errorlist() }
        })
    }

    /** Loads the schedule of the channel for the day (its key in ContentTools.listNameDays, position in the spinner). */
    fun spinnerChange(day: String, channelName: String, position: Int) {
        this.day = day
        this.channelName = channelName
        this.lastDay = position
        // Hides the list and shows the loader before the request, so the previous day's rows are
        // not shown for the new day.
        initloader()
        viewModel.getEntriesByDay(day, channelName)
    }

    private fun showEntries(list: ArrayList<Entry>) {
        hideLoader()
        // An empty day shows the empty message and skips both the live save and the refresh timer.
        if (list.isEmpty()) {
            emptylist()
            return
        }
        getSmartFallbackMessages().hideFallback()
        recyclerSchedule.visibility = View.VISIBLE
        adapter?.replaceItems(list)
        adapter?.notifyDataSetChanged()
        // Saved only when a row is live now, so a past or future day never replaces the channel's
        // live schedule.
        if (list.any { LiveEventHolder.currentState(it) == LiveEventHolder.States.LIVE }) {
            viewModel.saveActualLive(list, channelName, viewModel.getIndex(), lastDay)
        }
        adapter?.let {
            // Scrolls to the adapter's current row; a negative value means there is none, and the
            // list is not scrolled.
            if (it.currentPosition >= 0) recyclerSchedule.scrollToPosition(it.currentPosition)
        }
        // Requested after every non-empty load. When the view model calls back, the day shown is
        // reloaded, which leads to showEntries and so schedules the next refresh.
        viewModel.triggerToRefresh(object : EPGProgrammingViewModel.CallbackRefresh {
            override fun onRefresh() {
                changeLiveStatusSchedule()
            }
        })
    }

    /** Draws the rows again, so the live badge moves to the show on air now. */
    fun changeLiveStatus() {
        adapter?.notifyDataSetChanged()
    }

    /** Loads the shown day again, for a show that has just started or ended. */
    fun changeLiveStatusSchedule() {
        // Does nothing before the first spinnerChange, while day is still empty, or once the
        // fragment is no longer added.
        if (day.isNotEmpty() && isAdded) {
            viewModel.getEntriesByDay(day, channelName)
        }
    }

    /** The highlighted row's way back to its normal look; shared through the channels page when there is one. */
    fun setReturnNormalState(returnNormalState: EPGProgrammingHolder.returnNormalState?) {
        // With a parent, the callback goes only to the parent and the local field is left
        // unchanged.
        parentChannels?.setReturnNormalState(returnNormalState) ?: run { this.returnNormalState = returnNormalState }
    }

    fun listenNormalState() {
        // Mirrors setReturnNormalState: calls the parent's callback when there is a parent,
        // otherwise the local one, if any.
        parentChannels?.listenNormalState() ?: returnNormalState?.onChange()
    }

    override fun onEventClicked(entry: Entry) {
        LiveEventHolder.goToPlaybackFlowActivity(activity, entry, true)
    }

    override fun onScheduleEventClicked(entry: Entry, root: View, tag: String) {
        // activity!! throws if the fragment is not attached when the row is tapped.
        UtilsEPG.scheduleEvent(entry, activity!!, root, tag)
    }

    override fun getPlayerStatus(): FallbackCase? {
        // This screen gives no player fallback case.
        return null
    }

    override fun getScreenName(): String {
        // For this class itself the result is "EPGSchedule/epgschedule".
        return "${javaClass.simpleName}/epgschedule"
    }

    override fun getDebugTag(): String {
        return javaClass.simpleName
    }

    override fun getSmartFallbackCase(): SmartFallbackMessages.MessageCase {
        return SmartFallbackMessages.MessageCase.EPG_LIST_DATE
    }

    override fun updateSmartSaveMemory() {
    }

    override fun initloader() {
        getSmartFallbackMessages().hideFallback()
        // The list stays hidden during loading and only showEntries with rows shows it again.
        recyclerSchedule.visibility = View.GONE
        showloader()
    }

    override fun showloader() {
        getSmartFallbackMessages().showloader()
    }

    override fun hideLoader() {
        getSmartFallbackMessages().hideLoader()
    }

    override fun reloader() {
        // A retry reloads the last day asked for; before any spinnerChange it does nothing.
        changeLiveStatusSchedule()
    }

    override fun emptylist() {
        recyclerSchedule.visibility = View.GONE
        getSmartFallbackMessages().showEmptyFallback()
    }

    override fun errorlist() {
        // Hides the loader and the list so only the error message shows; the rows kept in the
        // adapter stay until the next load.
        hideLoader()
        recyclerSchedule.visibility = View.GONE
        getSmartFallbackMessages().showErrorFallback()
    }
}
