/*
 * Shows the EPG as a tabbed pager, with one child fragment per value of EPGTabsGeneral.Tabs, each
 * made by class name through InstanceConstructor and added to a PrincipalPagerAdapter.
 * initFragmentView reads the saved page index and then builds the pager and the tabs. Both are
 * looked up from the fragment's view, so it must already exist. Two listeners keep the TabLayout
 * and ViewPager in step and record the page in lastPageSelected, which onSaveInstanceState writes
 * under KEY_LAST_PAGE. Becoming visible requests an interstitial for the HOME_LIVE section.
 */
package com.valroto.olympics.EPG.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.valroto.olympics.R
import com.valroto.olympics.adapters.PrincipalPagerAdapter
import com.valroto.olympics.masters.MasterMainTabFragment
import com.valroto.olympics.utils.InstanceConstructor
import com.valroto.olympics.utils.SmartFallbackMessages
import com.valroto.olympics.utils.admanager.UIAManager
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB


/**
 * Bundle key for the selected page index, shared by onSaveInstanceState and initFragmentView.
 */
const val KEY_LAST_PAGE = "KEY_LAST_PAGE"

class EPGGeneral : MasterMainTabFragment() {

    lateinit var adapter: PrincipalPagerAdapter
    /**
     * Index of the page last chosen by swipe or tab tap, starting at 0.
     */
    private var lastPageSelected = 0
    private val screenTAG = this::class.java.simpleName
    // the layout's views by id, as kotlin-android-extensions (gone from Kotlin 2) gave them
    private val viewPagerEPGGeneral get() = view!!.findViewById<ViewPager>(R.id.viewPagerEPGGeneral)
    private val tabEPGGeneral get() = view!!.findViewById<TabLayout>(R.id.tabEPGGeneral)

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_LAST_PAGE, lastPageSelected)
        super.onSaveInstanceState(outState)
    }

    override fun getDebugTag() = screenTAG

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        // On a fresh start the bundle is null, so lastPageSelected keeps 0.
        savedInstanceState?.let { it ->
            lastPageSelected = it.getInt(KEY_LAST_PAGE)
        }
        setupViewPager()
        setupTab()
    }

    override fun getScreenName() = "$screenTAG/epgchannels"

    override fun showloader() {

    }

    override fun hideLoader() {

    }

    override fun emptylist() {

    }

    override fun errorlist() {

    }

    override fun initloader() {

    }


    override fun reloader() {}

    override fun getSmartFallbackCase(): SmartFallbackMessages.MessageCase? {
        return null
    }

    override fun updateSmartSaveMemory() {

    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible) {
            // Only the visible case requests an interstitial, passing an empty string as the third
            // argument.
            showInterstitial(UIAManager.Section.HOME_LIVE, activity as Activity?, "")
        }
    }

    fun setupViewPager() {
        adapter = PrincipalPagerAdapter(childFragmentManager, activity as Context?)
        // One page per EPG tab, each built from the tab's fragment class with empty arguments
        EPGTabsGeneral.Tabs.values().forEach {
            val fragment = InstanceConstructor.makeInstance<Fragment>(activity as Context?, it.instance.name)
            // If makeInstance returns null, the safe call skips the Bundle and null is still
            // handed to addFrag.
            fragment?.arguments = Bundle()
            adapter.addFrag(fragment)
        }
        viewPagerEPGGeneral.adapter = adapter
        // A limit equal to the page count keeps every page alive, so with two tabs a limit of 2
        // means neither page is destroyed when swiped away.
        viewPagerEPGGeneral.offscreenPageLimit = adapter.count
        viewPagerEPGGeneral.currentItem = 0
        viewPagerEPGGeneral.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A swipe selects the matching tab, whose listener then sets the same pager
                // position, so the two stay in step.
                tabEPGGeneral.getTabAt(position)?.select()
                lastPageSelected = position
            }
        })
    }


    private fun setupTab() {
        // The TabLayout must already hold at least two tabs, or getTabAt returns null and !!
        // throws.
        tabEPGGeneral.getTabAt(0)!!.text = DictionaryDB.getLocalizable(context, R.string.epg_tile_on_now)
        tabEPGGeneral.getTabAt(1)!!.text = DictionaryDB.getLocalizable(context, R.string.epg_section_title)
        tabEPGGeneral.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The pager smooth-scrolls to the tapped tab's position.
                viewPagerEPGGeneral.setCurrentItem(tab.position, true)
                lastPageSelected = tab.position
            }

        })
    }

    override fun getLayoutResourceID() = R.layout.fragment_epg_general
}
