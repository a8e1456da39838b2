/*
 * Shows one schedule page per channel in a ViewPager with matching custom tabs, plus a day spinner
 * whose choice is pushed into the schedule page on screen. initialConfiguration is the entry
 * point, both when the view is created and on retry. It shows the emergency fallback, or the error
 * fallback when there are no channels, or else runs setupViewPager, setupTab, configInitialTab and
 * initSpinnerData in that order. That order matters because later steps read the tabs and adapter
 * built earlier. Spinner picks and page swipes both go through notifyChangeDate and share
 * lastDayPosition, so a newly shown page gets the last chosen day. ChannelManager's live entry
 * picks the start page and day, and the live-status methods reach that page by its index.
 */
package com.valroto.olympics.EPG.view

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import butterknife.OnClick

import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager
import com.valroto.olympics.EPG.utils.ConstantsEPG
import com.valroto.olympics.EPG.view.recyclerview.holders.EPGProgrammingHolder
import com.valroto.olympics.R
import com.valroto.olympics.adapters.PrincipalPagerAdapter
import com.valroto.olympics.masters.MasterMainTabFragment
import com.valroto.olympics.utils.ContentTools
import com.valroto.olympics.utils.InstanceConstructor
import com.valroto.olympics.utils.SmartFallbackMessages
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB
import com.squareup.picasso.Picasso

class EPGFragmentChannels : MasterMainTabFragment() {

    /**
     * Built in setupViewPager; notifyChangeDate reads it without an isInitialized check, so it
     * depends on setupViewPager having run first.
     */
    lateinit var adapter: PrincipalPagerAdapter
    /**
     * Set through setReturnNormalState and fired by listenNormalState; while it is null,
     * listenNormalState does nothing.
     */
    private var returnNormalState: EPGProgrammingHolder.returnNormalState? = null
    private val screenTAG: String = EPGFragmentChannels::class.java.simpleName
    /**
     * Spinner position of the last chosen day, written in onItemSelected and reapplied by
     * onPageSelected to whichever page becomes current.
     */
    var lastDayPosition: Int? = ConstantsEPG.DAYSPINNER

    override fun getSmartFallbackCase(): SmartFallbackMessages.MessageCase? {
        return SmartFallbackMessages.MessageCase.DEFAULT
    }

    override fun initloader() {
        smartFallbackMessages.hideFallback()
        showloader()
    }

    override fun showloader() {
        smartFallbackMessages.showloader()
    }

    override fun hideLoader() {
        smartFallbackMessages.hideLoader()
    }

    /**
     * The retry button reruns the whole setup, including the emergency and empty-channel checks.
     */
    @OnClick(R.id.recyclerRetry)
    override fun reloader() {
        initialConfiguration()
    }

    override fun emptylist() {
        smartFallbackMessages.showEmptyFallback()
    }

    override fun errorlist() {
        // Hides the tab strip so that only the error fallback is visible.
        view!!.findViewById<RelativeLayout>(R.id.tabsBox).visibility = View.GONE
        smartFallbackMessages.showErrorFallback()
        hideLoader()
    }

    override fun getDebugTag(): String {
        return screenTAG
    }

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        initialConfiguration()
    }

    override fun getLayoutResourceID(): Int {
        return R.layout.fragment_epg
    }

    override fun getScreenName(): String {
        return "${screenTAG}/epgchannels"
    }

    override fun updateSmartSaveMemory() {

    }

    fun setReturnNormalState(returnNormalState: EPGProgrammingHolder.returnNormalState?) {
        this.returnNormalState = returnNormalState
    }

    fun listenNormalState() {
        returnNormalState?.onChange()
    }

    fun setupViewPager() {
        adapter = PrincipalPagerAdapter(childFragmentManager, activity)
        val channels = ChannelManager.getChannels()
        // Pages and tabs are added in the same loop, so tab i always matches page i and channel i;
        // the index goes into the page's arguments under KEY_INDEX.
        channels.mapIndexed { index: Int, node ->
            val epgSchedule = InstanceConstructor.makeInstance(activity, EPGSchedule::class.java.name) as EPGSchedule
            val bundle = Bundle()
            bundle.putInt(KEY_INDEX, index)
            epgSchedule.arguments = bundle
            epgSchedule.setParent(this)
            adapter.addFrag(epgSchedule)
            val view = activity!!.layoutInflater.inflate(R.layout.custom_channel_tab, null)
            // Loads node.logo into the tab icon and shows node.logoTab if that load fails.
            Picasso.get().load(node.logo).error(node.logoTab).into(view.findViewById<View>(R.id.icon) as ImageView?)
            val titleTab = view.findViewById<View>(R.id.titleTab) as TextView
            titleTab.text = node.name
            val tab = this@EPGFragmentChannels.view!!.findViewById<TabLayout>(R.id.tabLayoutEPG).newTab()
            tab.customView = view
            this@EPGFragmentChannels.view!!.findViewById<TabLayout>(R.id.tabLayoutEPG).addTab(tab)
        }

        view!!.findViewById<ViewPager>(R.id.viewPagerEPG).adapter = adapter
        // Setting the limit to the page count keeps every channel page alive when it is off
        // screen, so lookups by index in notifyChangeDate and the live-status methods find
        // existing fragments.
        view!!.findViewById<ViewPager>(R.id.viewPagerEPG).offscreenPageLimit = adapter.count
        view!!.findViewById<ViewPager>(R.id.viewPagerEPG).currentItem = 0
        view!!.findViewById<ViewPager>(R.id.viewPagerEPG).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Keeps the tab strip in step when the user swipes instead of tapping a tab.
                view!!.findViewById<TabLayout>(R.id.tabLayoutEPG).getTabAt(position)?.select()
                // Reapplies the last chosen day to the page just shown; lastDayPosition starts at
                // ConstantsEPG.DAYSPINNER and the !! throws if that constant is null.
                notifyChangeDate(lastDayPosition!!)
            }
        })
    }

    fun setupTab() {

        // With more than three channels the tabs scroll; with three or fewer the default fixed
        // mode stays.
        if (ChannelManager.getChannels().size > 3)
            view!!.findViewById<TabLayout>(R.id.tabLayoutEPG).setTabMode(TabLayout.MODE_SCROLLABLE)

        // Selected tabs get a fully opaque icon; unselected ones get half opacity and a hidden
        // title. Reselecting also moves the pager to that tab.
        view!!.findViewById<TabLayout>(R.id.tabLayoutEPG).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                if (customView != null) {
                    val imageView = customView.findViewById<View>(R.id.icon) as ImageView?
                    if (imageView != null) {
                        imageView.alpha = 1.0f
                    }
                }
                view!!.findViewById<ViewPager>(R.id.viewPagerEPG).setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                if (customView != null) {
                    val imageView = customView.findViewById<View>(R.id.icon) as ImageView?
                    if (imageView != null) {
                        imageView.alpha = 0.5f
                    }
                }
                val titleTab = tab.customView
                if (titleTab != null) {
                    val textView = titleTab.findViewById<View>(R.id.titleTab) as TextView?
                    if (textView != null) {
                        textView.visibility = View.GONE
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                view!!.findViewById<ViewPager>(R.id.viewPagerEPG).setCurrentItem(tab.position, true)
                val customView = tab.customView
                if (customView != null) {
                    val imageView = customView.findViewById<View>(R.id.icon) as ImageView?
                    if (imageView != null) {
                        imageView.alpha = 1.0f
                    }
                }
            }
        })
        // The listener is attached after the tabs were added, so the tab already selected never
        // passed through onTabSelected; its icon is set to full opacity here by hand.
        val selectedTab = view!!.findViewById<TabLayout>(R.id.tabLayoutEPG).getTabAt(view!!.findViewById<TabLayout>(R.id.tabLayoutEPG).selectedTabPosition)
        if (selectedTab != null) {
            val customView = selectedTab.customView
            if (customView != null) {
                val imageView = customView.findViewById<View>(R.id.icon) as ImageView?
                if (imageView != null) {
                    imageView.alpha = 1.0f
                }
            }
        }
    }

    fun configInitialTab() {
        hideLoader()
        val live = ChannelManager.getLive()
        // Posted so the switch runs after this setup call returns; for example, a live index of 2
        // opens page 2, and onPageSelected then selects tab 2 and reapplies the day.
        live?.run {
            view!!.findViewById<ViewPager>(R.id.viewPagerEPG).post { view!!.findViewById<ViewPager>(R.id.viewPagerEPG).currentItem = index }
        }
    }

    fun initSpinnerData() {
        // Spinner entries are the keys of listNameDays in the map's iteration order, which
        // notifyChangeDate relies on to map a position back to a key.
        val dataAdapter = ArrayAdapter(context, R.layout.simple_spinner_item, ArrayList(ContentTools.listNameDays(context).keys))
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        view!!.findViewById<Spinner>(R.id.spinner_days).adapter = dataAdapter
        val live = ChannelManager.getLive()
        // Starts on the live event's day if there is one, else on ConstantsEPG.DAYSPINNER; the !!
        // throws if that constant is null.
        view!!.findViewById<Spinner>(R.id.spinner_days).setSelection(live?.day
                ?: ConstantsEPG.DAYSPINNER!!)
        view!!.findViewById<Spinner>(R.id.spinner_days).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The position is applied to the current page first, then remembered for pages shown
            // later.
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                notifyChangeDate(position)
                lastDayPosition = position
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }
    }

    fun notifyChangeDate(dayPosition: Int) {
        // startUpdate, instantiateItem and finishUpdate fetch the fragment for the current page
        // from the adapter. For example, with page 1 showing and day position 3, page 1 receives
        // the map value for the fourth key, channel 1's name and 3.
        adapter?.let {
            adapter.startUpdate(view!!.findViewById<ViewPager>(R.id.viewPagerEPG))
            val currentItem = view!!.findViewById<ViewPager>(R.id.viewPagerEPG).currentItem
            val schedule = adapter.instantiateItem(view!!.findViewById<ViewPager>(R.id.viewPagerEPG), currentItem) as EPGSchedule
            adapter.finishUpdate(view!!.findViewById<ViewPager>(R.id.viewPagerEPG))
            // The list key at dayPosition is looked up again in the map, so dayPosition must be below the number of
            // day entries; ArrayList of the keys keeps the map's iteration order, the same order
            // the spinner shows.
            schedule.spinnerChange(ContentTools.listNameDays(context)[ArrayList(ContentTools.listNameDays(context).keys)[dayPosition]]!!, ChannelManager.getChannelByIndex(currentItem).name, dayPosition)
        }
    }

    /**
     * Tells only the live channel's page to refresh its live status; it is skipped when there is
     * no live entry or the adapter is not built yet.
     */
    fun notifyChangeLiveEventStatus() {
        if (ChannelManager.getLive() != null && this::adapter.isInitialized) {
            (adapter.mFragmentList[ChannelManager.getLive()!!.index] as EPGSchedule).changeLiveStatus()
        }
    }

    /**
     * Same guard and lookup as notifyChangeLiveEventStatus, but it calls changeLiveStatusSchedule
     * on the live channel's page.
     */
    fun refreshData() {
        if (ChannelManager.getLive() != null && this::adapter.isInitialized) {
            (adapter.mFragmentList[ChannelManager.getLive()!!.index] as EPGSchedule).changeLiveStatusSchedule()
        }
    }

    fun initialConfiguration() {
        // The emergency flag in the stored configuration takes priority over the channel list.
        if (ConfigurationDB.getConfig(context).emergencyMode) {
            showFallbackModeEmergency()
        } else {
            view!!.findViewById<RelativeLayout>(R.id.tabsBox).visibility = View.VISIBLE
            if (ChannelManager.getChannels().size > 0) {
                initloader()
                setupViewPager()
                setupTab()
                configInitialTab()
                initSpinnerData()
            } else
                errorlist()
        }
    }

    /**
     * Hides the tabs and shows the emergency message with no loader.
     */
    private fun showFallbackModeEmergency() {
        view!!.findViewById<RelativeLayout>(R.id.tabsBox).visibility = View.GONE
        smartFallbackMessages.showModeEmergency()
        hideLoader()
    }

    companion object {
        /**
         * Bundle key under which setupViewPager stores each page's channel index.
         */
        var KEY_INDEX: String = "KEY_INDEX"
    }

}// Required empty public constructor
