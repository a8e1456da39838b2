/*
 * Loads match statistics for one event and shows them as pages in a ViewPager inside a side panel,
 * along with a tooltip that appears once per event. init must run first: it registers the
 * lifecycle observer, binds the tooltip and preferences, builds the adapter and starts the fetch
 * in configureAdapter. getMatchByCode runs on a single background thread and accepts a match only
 * when both teams and their info are present. On success the adapter gets its fragments and is
 * attached to the pager; on any failure the side is hidden. Event ids that have already shown the
 * tooltip are kept in shared preferences.
 */
package com.valroto.tv.utils.sides

import androidx.lifecycle.Lifecycle
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import com.ixtarex.foxsports.R
import com.valroto.multisports.network.Callback
import com.valroto.multisports.network.RepositoryMatches
import com.valroto.multisports.network.exception.NetworkException
import com.valroto.multisports.network.json.Match
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.olympics.utils.views.localizables.SmartButton
import com.valroto.tv.statistics.StatisticsPageAdapterTV
import com.valroto.tv.statistics.StatisticsTabsTV
import com.valroto.tv.utils.sides.cores.SideStart

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class SideStatistics(context: Context?, attrs: AttributeSet?) : SideStart(context, attrs) {

    /**
     * Preference file name; IDS_EVENTS_PREFERENCES below is the key under which the seen event ids
     * are stored as one comma-joined string.
     */
    private val KEY_PREFERENCES_SIDE_STATS: String = "SIDESTATS"
    private val IDS_EVENTS_PREFERENCES: String = "IDPREFERENCESSTAT"

    private lateinit var mFragmentManager: FragmentManager
    private lateinit var toolTip: LinearLayout
    lateinit var adapter: StatisticsPageAdapterTV

    private lateinit var preferences: SharedPreferences
    private lateinit var localEntry: Entry

    private val repositoryMatches = RepositoryMatches()
    /**
     * A single-thread executor runs fetch requests one after another, off the thread that called
     * init.
     */
    private var executor: Executor = Executors.newSingleThreadExecutor()

    /**
     * Gates showTooltip; it is set only after callbackMatch.reponse has returned, so it is still
     * false while reponse runs.
     */
    var hasMatch = false


    /**
     * Every lateinit field is assigned here, so showSide, hideSide and findID must not run before
     * init.
     */
    fun init(entry: Entry, fragmentManager: FragmentManager, lifeCycle: Lifecycle) {
        lifeCycle.addObserver(this)
        toolTip = findViewById(R.id.tooltipStats)
        preferences = context.getSharedPreferences(KEY_PREFERENCES_SIDE_STATS, Context.MODE_PRIVATE)
        localEntry = entry
        mFragmentManager = fragmentManager
        adapter = StatisticsPageAdapterTV(mFragmentManager)
        configureAdapter()
    }


    override fun showSide() {
        // The side opens only once the fetched statistics have filled the adapter; before that,
        // showSide does nothing.
        if (adapter.arrayFragments == null || adapter.arrayFragments!!.isEmpty()) {

        } else {
            super.showSide()
            if (findID())
                showTooltip()
            else
                hideTooltip()

        }
    }

    override fun hideSide() {
        if ((adapter.arrayFragments == null || adapter.arrayFragments!!.isEmpty())) {
        } else {
            // Closes only from the last page; from page 0 it jumps to the last page instead, and
            // from other pages it does nothing. With lastItem 3 and page 0, a first call moves to
            // 3 and a second call closes.
            if (findViewById<ViewPager>(com.valroto.olympics.R.id.viewPagerStatistics).currentItem == adapter.lastItem)
                super.hideSide()
            else{
                if(findViewById<ViewPager>(com.valroto.olympics.R.id.viewPagerStatistics).currentItem == 0){
                    findViewById<ViewPager>(com.valroto.olympics.R.id.viewPagerStatistics).currentItem = adapter.lastItem
                }
            }
        }
    }


    /**
     * Lifecycle callbacks from the observer registered in init; none of them acts.
     */
    override fun onStop() {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {


    }

    override fun onStart() {
    }


    private fun configureAdapter() {
        // With no statsid no fetch starts, so the adapter stays empty and the side never opens.
        if (localEntry?.statsid != null) {
            executor.execute(object : Runnable {
                override fun run() {
                    getMatchByCode(localEntry!!.statsid!!, object : CallbackMatch {
                        override fun reponse(match: Match) {
                           // The fragments come from StatisticsTabsTV for this stats id and match;
                           // hideSide then runs with the pager already on lastItem after the first
                           // attach.
                           adapter.arrayFragments = StatisticsTabsTV(localEntry?.statsid!!, match).fragments
                            adapter.notifyDataSetChanged()
                            initAdapterStatistics(adapter!!)
                            hideSide()
                        }

                        override fun error() {
                           hideSide()
                        }

                    })
                }
            })

        }
    }


    fun initAdapterStatistics(adapter: StatisticsPageAdapterTV) {
        // On first attach the pager jumps straight to the last page; on later calls the jump is
        // posted, so it runs after work already queued on the view.
        if(findViewById<ViewPager>(com.valroto.olympics.R.id.viewPagerStatistics).adapter ==null){
           findViewById<ViewPager>(com.valroto.olympics.R.id.viewPagerStatistics).adapter = adapter
            findViewById<ViewPager>(com.valroto.olympics.R.id.viewPagerStatistics).currentItem = adapter.lastItem
        }else{
            findViewById<ViewPager>(com.valroto.olympics.R.id.viewPagerStatistics).post( {  findViewById<ViewPager>(com.valroto.olympics.R.id.viewPagerStatistics).currentItem = (findViewById<ViewPager>(com.valroto.olympics.R.id.viewPagerStatistics).adapter as StatisticsPageAdapterTV).lastItem })
        }
    }


    // Known event ids are stored as "_id_" entries; true when this event is not among them yet.
    fun findID(): Boolean {
        var knowIDS = getKnowIDs()
        // Matching ignores case and uses the underscores as delimiters. For id 12 the search is
        // "_12_", which matches ",_12_" but not ",_112_".
        return !knowIDS!!.contains("_${localEntry.id}_", true)
    }

    private fun getKnowIDs(): String {
        return preferences.getString(IDS_EVENTS_PREFERENCES, "") ?: ""
    }


    private fun hideTooltip() {
        toolTip.visibility = View.GONE

    }

    private fun showTooltip() {

        if (hasMatch) {
            toolTip.visibility = View.VISIBLE
            val editor = preferences!!.edit()
            // Appends ",_id_" to the stored string. For example, "" with id 7 becomes ",_7_", and
            // adding id 9 gives ",_7_,_9_".
            editor.putString(IDS_EVENTS_PREFERENCES, getKnowIDs() + ",_" + localEntry.id + "_")
            editor.apply()
            editor.commit()
            // Focus moves to the action button, and clicking it closes the side through hideSide.
            findViewById<SmartButton>(com.valroto.olympics.R.id.btnAction).requestFocus()
            findViewById<SmartButton>(com.valroto.olympics.R.id.btnAction).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    hideSide()
                }
            })


        } else {
            toolTip.visibility = View.GONE
        }
    }


    fun getMatchByCode(statsIdMatch: String, callbackMatch: CallbackMatch) {

        repositoryMatches.getMatchByCode(statsIdMatch, object : Callback<Match> {
            override fun onSuccess(response: Match) {
                if (response != null) {
                    // All four team fields must be non-null, or the match is handled as an error.
                    if (response!!.visitingTeam != null && response!!.homeTeam != null && response!!.homeTeamInfo != null && response!!.visitingTeamInfo != null) {
                        callbackMatch.reponse(response)
                        Log.d("STATS_TV", "if")
                        hasMatch = true

                    } else {
                        callbackMatch.error()
                        Log.d("STATS_TV", "fail")
                        hasMatch = false
                    }

                }


            }

            // Network failures take the same error path, which hides the side and clears hasMatch.
            override fun onFailed(e: NetworkException) {
                e.printStackTrace()
                callbackMatch.error()
                Log.d("STATS_TV", "error" + e.message)
                hasMatch = false

            }
        })
    }

    /**
     * reponse receives only a match with both teams and their info present; error covers
     * incomplete data and network failure.
     */
    interface CallbackMatch {
        fun reponse(match: Match)
        fun error()
    }


}
