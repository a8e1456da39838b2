/*
 * Shows competition results in a RecyclerView that a presenter fills through ResultsContract
 * callbacks, with subclasses supplying the presenter. The first non-empty updateResults builds the
 * layout manager and adapter, jumps to the day picked by findInitialPosition and attaches the
 * scroll listener. Later calls replace the items and, after an upward scroll, keep the reader's
 * place. The pagination listener asks the presenter for more results at either end of the list. A
 * Countdown calls the presenter's nextCounDown on each tick; it is started in onResume and
 * cancelled in onPause and onStop.
 */
package com.valroto.olympics.fragments

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import com.valroto.olympics.R
import com.valroto.olympics.activies.CompetitionDetailsActivity
import com.valroto.olympics.adapters.recycler.adapters.RecyclerAdapter
import com.valroto.olympics.fragments.Results.Presenters.BasePresenter
import com.valroto.olympics.fragments.Results.ResultsContract
import com.valroto.olympics.masters.MasterMainTabFragment
import com.valroto.olympics.parcelable.MasterListItem
import com.valroto.olympics.parcelable.models.Header
import com.valroto.olympics.utils.ContentTools
import com.valroto.olympics.utils.Countdown
import android.support.v7.widget.DividerItemDecoration
import com.valroto.olympics.utils.admanager.UIAManager
import com.valroto.olympics.utils.animations.viewpagers.Shrinks
import com.valroto.olympics.utils.bindView
import com.valroto.olympics.utils.interfaces.LastItemListener
import com.valroto.olympics.utils.interfaces.ResultTimerListener
import com.valroto.olympics.utils.services.RetrofitManager
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB
import com.valroto.olympics.utils.views.localizables.SmartButton
import java.util.ArrayList

abstract class BaseResultsFragment : MasterMainTabFragment(), ResultsContract, ResultTimerListener {

    /**
     * Subclasses can set this to false before the first non-empty updateResults to skip the
     * vertical divider, since decoration is added only when the adapter is created.
     */
    protected var needDecoration = true
    protected var mLinearLayoutManager: LinearLayoutManager? = null
    protected var adapter: RecyclerAdapter? = null
    protected var timer: Countdown? = null
    override fun getLayoutResourceID(): Int = R.layout.v7_card_view_results_home
    abstract fun getPresenter(): BasePresenter

    /**
     * Set on each scroll while isRequest is false: true for dy <= 0, false for dy > 0.
     * updateResults reads it to decide whether to keep the position after new items arrive.
     */
    private var isDown: Boolean = false
    /**
     * Only written to the saved instance state under "master_current_date".
     */
    private var currentDate: String = ""
    private var hasToday: Boolean = false
    /**
     * Midnight of the day the fragment was constructed; showBubbles compares each visible result's
     * day against it.
     */
    private var dateToday: Long = ContentTools.DateWithoutTime(System.currentTimeMillis())
    /**
     * Picks the interstitial section in setMenuVisibility and is saved under "master_result_type".
     */
    private var result_type = ResultType.all
    private var isRequest: Boolean = false

    /**
     * Views resolve lazily through bindView, so they must not be touched before the fragment's
     * view exists.
     */
    val result_recycler_view: RecyclerView by bindView(R.id.competition_list)
    val up_go_today: RelativeLayout by bindView(R.id.up_go_today)
    val down_go_today: RelativeLayout by bindView(R.id.down_go_today)
    val btn_result_today: SmartButton by bindView(R.id.btn_result_today)
    val btn_update_news: SmartButton by bindView(R.id.btn_update_news)

    /**
     * Every subclass reports the ResultsCardFragment class name as its tag.
     */
    override fun getDebugTag(): String = ResultsCardFragment::class.java.simpleName

    override fun setStart() {
        timer?.start()
    }

    override fun setStop() {
        timer?.cancel()
    }

    fun initRequest() {
        getPresenter().initRequest()
    }

    /**
     * An empty list shows the favourites fallback and leaves any existing adapter untouched.
     */
    override fun updateResults(list: ArrayList<MasterListItem>) {
        if (list.size == 0) {
            this.emptylist()
        } else {
            smartFallbackMessages.hideFallback()
            if (adapter == null) {
                down_go_today.visibility = View.GONE
                up_go_today.visibility = View.GONE
                mLinearLayoutManager = LinearLayoutManager(activity!!)
                result_recycler_view.setHasFixedSize(true)
                result_recycler_view.layoutManager = mLinearLayoutManager

                if (needDecoration) result_recycler_view.addItemDecoration(DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL))
                adapter = RecyclerAdapter(activity as Activity, list, paginationListener)
                result_recycler_view.adapter = adapter

                // Positions the list before the scroll listener is attached.
                mLinearLayoutManager!!.scrollToPositionWithOffset(findInitialPosition(), 0)
                result_recycler_view.addOnScrollListener(scrollListener)
            } else {
                // Taken before replacing so the difference counts the added items. For example, 20
                // items growing to 30 scrolls to position 10 with a 150 px offset, keeping the
                // earlier first row on screen after older items are prepended.
                val previousSize = adapter!!.itemCount
                adapter!!.addItemsAndReplace(list)
                adapter!!.notifyDataSetChanged()
                if (isDown) {
                    // The elvis binds before the comparison, so a null layout manager counts as
                    // position 0 and still triggers the jump.
                    if (mLinearLayoutManager?.findFirstVisibleItemPosition() ?: 0 < 1)
                        mLinearLayoutManager?.scrollToPositionWithOffset(adapter!!.itemCount - previousSize, 150)

                }
            }
            hideLoader()
            // Undoes the disable made in onFirts before a downRequest.
            this.result_recycler_view.isNestedScrollingEnabled = true
        }
    }

    /**
     * Pagination is reset so the adapter can fire its edge callbacks again after a failed page.
     * The error view is shown only when the presenter holds no results at all.
     */
    override fun showErrorMessage() {
        hideLoader()
        this.result_recycler_view.isNestedScrollingEnabled = true
        if (getPresenter().isMasterListEmpty) this.errorlist()
        adapter?.resetPagination()
        isRequest = false
    }

    override fun showEmptyMessage() {
        hideLoader()
        smartFallbackMessages.showEmptyFallback()
        isRequest = false
    }

    /**
     * initCounDown creates the timer on first resume and ticks the presenter once. When canResume
     * is set, notifyDataSetChanged redraws the existing rows.
     */
    override fun onResume() {
        super.onResume()
        initCounDown()
        if (this.canResume && adapter != null && adapter!!.itemCount > 0) {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Cancelled here and again in onStop; setStart/setStop give the same start and cancel through
     * ResultTimerListener.
     */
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
     * Only one Countdown is ever built per fragment instance and is restarted on each call. Each
     * tick calls the presenter's nextCounDown; when canResume is set, one call also runs at once
     * instead of waiting for the first tick.
     */
    fun initCounDown() {
        if (timer == null) {
            timer = Countdown(object : Countdown.TimerResponses {
                override fun next() {
                    getPresenter().nextCounDown()
                }
            })
        }
        if (this.canResume) {
            getPresenter().nextCounDown()
        }
        timer?.start()
    }

    override fun resetPagination() {
        adapter?.resetPagination()
    }

    /**
     * The list stays hidden until hideLoader makes it visible again.
     */
    override fun initloader() {
        smartFallbackMessages.hideFallback()
        this!!.result_recycler_view.visibility = View.GONE
        showloader()
    }

    override fun showloader() {
        smartFallbackMessages.showloader()
    }

    /**
     * Clears the central loader, the fallback and both pagination loaders shown by the pagination
     * listener, then reveals the list.
     */
    override fun hideLoader() {
        smartFallbackMessages.hideLoader()
        smartFallbackMessages.hideFallback()
        smartFallbackMessages.genericLoaderDown(View.GONE)
        smartFallbackMessages.genericLoaderUp(View.GONE)
        this.result_recycler_view.visibility = View.VISIBLE
    }

    override fun emptylist() {
        smartFallbackMessages.showFavoritesFallback()
        smartFallbackMessages.hideLoader()
        this.result_recycler_view.visibility = View.GONE
    }

    override fun errorlist() {
        smartFallbackMessages.showErrorFallback()
        this.result_recycler_view.visibility = View.GONE
    }

    /**
     * Copies the presenter's current results into smartSaveMemory.
     */
    override fun updateSmartSaveMemory() {
        smartSaveMemory.setMasterList(this.getPresenter().resultList)
    }

    /**
     * An interstitial is requested only when the tab becomes visible and a competition is stored.
     * pre selects the live-event section; post and all both select the results section.
     */
    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        if (visible) {
            if (smartSaveMemory.getCompetition() != null) {

                if (result_type == ResultType.pre) {
                    showInterstitial(UIAManager.Section.COMPETITION_LIVE_EVENT, activity as Activity?, smartSaveMemory.getCompetition().competitionSlug)
                } else {
                    showInterstitial(UIAManager.Section.COMPETITION_RESULTS, activity as Activity?, smartSaveMemory.getCompetition().competitionSlug)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("master_result_type", result_type)
        outState.putSerializable("master_current_date", currentDate)
    }

    override fun reloader() {}

    /**
     * all carries a null service type.
     */
    enum class ResultType(type: RetrofitManager.ResultsService.TYPE?) {
        pre(RetrofitManager.ResultsService.TYPE.PRE),
        post(RetrofitManager.ResultsService.TYPE.POST),
        all(null);

        var type: RetrofitManager.ResultsService.TYPE? = type
            internal set
    }

    /**
     * Built on first access, cached in pagination and reused on later calls.
     */
    val paginationListener: LastItemListener
        get() {
            if (pagination == null) {
                pagination = object : LastItemListener {
                    // Without network the pagination is reset and nothing is loaded. Otherwise the
                    // bottom loader shows, but upRequest runs only when the adapter's last item is
                    // a Result.
                    override fun onLastItem(lastPosition: Int) {
                        if (!validateNetworkStatus(false)) {
                            adapter?.resetPagination()
                            return
                        }
                        if (!getPresenter().isMasterListEmpty) {
                            smartFallbackMessages.genericLoaderDown(View.VISIBLE)

                            if (adapter != null && adapter!!.getItem(adapter!!.itemCount - 1) is Result) {
                                getPresenter().upRequest()
                            }
                        }
                    }

                    // Acts only when the adapter reports currentPosition 1 and at least one Result
                    // exists in its list. Nested scrolling is turned off until updateResults or
                    // showErrorMessage turns it back on.
                    override fun onFirts(firtsPosition: Int) {
                        if (!getPresenter().isMasterListEmpty) {
                            if (adapter?.currentPosition ?: 0 == 1) {
                                smartFallbackMessages.genericLoaderUp(View.VISIBLE)
                                if (nextFirstResult() is MasterListItem) {
                                    result_recycler_view.isNestedScrollingEnabled = false
                                    getPresenter().downRequest()
                                }
                            }
                        }
                    }
                }
            }
            return pagination!!
        }

    val scrollListener: RecyclerView.OnScrollListener
        get() = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Bubbles appear only when findInitialPosition found a "today" header. When
                // scrolling with dy > 0 inside a stored competition or team, the details activity
                // expands once the current position is within one item of the end. For example,
                // with 30 items and currentPosition 29, 30 - 29 = 1 triggers expand.
                if (dy > 0) {
                    if (!isRequest) {
                        isDown = false
                    }
                    if (adapter?.getItem(adapter?.currentPosition ?: 0) is Result && hasToday) {
                        showBubbles((adapter?.getItem(adapter?.currentPosition ?: 0) as Result).realDateMatch)
                    }
                    if (smartSaveMemory.getCompetition() != null || smartSaveMemory.getTeam() != null) {
                        if ((adapter?.itemCount ?: -1) - (adapter?.currentPosition ?: 0) <= 1) {
                            CompetitionDetailsActivity.expand()
                        }
                    }
                } else {
                    if (!isRequest) {
                        isDown = true
                    }
                    if (adapter?.getItem(adapter?.currentPosition ?: 0) is Result && hasToday) {
                        showBubbles((adapter?.getItem(adapter?.currentPosition ?: 0) as Result).realDateMatch)
                    }
                }
            }
        }

    /**
     * The comparison uses days without time. If the visible result's day is after dateToday,
     * up_go_today is passed to Shrinks.shrinkOut when GONE and down_go_today is set GONE. A past
     * day does the mirror image. On the same day, whichever bubble is visible goes through
     * Shrinks.shrinkIn.
     */
    fun showBubbles(time: Long) {
        if (ContentTools.DateWithoutTime(time) > dateToday) {
            if (up_go_today.visibility == View.GONE) Shrinks.shrinkOut(btn_update_news, up_go_today)
            down_go_today.visibility = View.GONE
            if (down_go_today.visibility == View.VISIBLE) {
                Shrinks.shrinkIn(btn_result_today, down_go_today)
            }
        } else if (ContentTools.DateWithoutTime(time) < dateToday) {
            if (down_go_today.visibility == View.GONE) Shrinks.shrinkOut(btn_result_today, down_go_today)
            up_go_today.visibility = View.GONE
            if (up_go_today.visibility == View.VISIBLE) Shrinks.shrinkIn(btn_update_news, up_go_today)
        } else {
            if (up_go_today.visibility == View.VISIBLE) Shrinks.shrinkIn(btn_update_news, up_go_today)
            if (down_go_today.visibility == View.VISIBLE) Shrinks.shrinkIn(btn_result_today, down_go_today)
        }
    }

    /**
     * Returns the first Result in the adapter list, or null when there is none or no adapter.
     */
    fun nextFirstResult(): MasterListItem? {

        if (adapter != null && adapter!!.list != null)
            for (a in adapter!!.list!!)
                if (a is Result) return a

        return null
    }

    // Picks the "today" header, else the "tomorrow" header or the last header before
    // the first upcoming result that follows a finished one, else the last header seen.
    fun findInitialPosition(): Int {
        // hasToday is recomputed on every scan. For example, take items [Header, Result FINAL,
        // Header, Result PRE] with neither a "today" nor a "tomorrow" header. At index 3,
        // previousResult finds FINAL at index 1, so noStarted takes last, which is 2, and 2 is
        // returned.
        hasToday = false
        var last = -1
        var noStarted = -1

        if (adapter != null) {
            for (x in 0 until adapter!!.itemCount) {

                if (adapter!!.getItem(x) is Header) {
                    val title = (adapter!!.getItem(x) as Header).get_title()

                    // Titles are matched to the localized strings without regard to case.
                    if (noStarted == -1 && title.equals(DictionaryDB.getLocalizable(context, R.string.live_date_today), ignoreCase = true) && noStarted == -1) {
                        noStarted = x
                        last = noStarted
                        hasToday = true
                    } else if (noStarted == -1 && title.equals(DictionaryDB.getLocalizable(context, R.string.live_date_tomorrow), ignoreCase = true)) {
                        noStarted = x
                        last = noStarted
                    } else {
                        last = x
                    }
                } else if (adapter!!.getItem(x) is Result) {

                    val status = (adapter!!.getItem(x) as Result).realStatus
                    if (noStarted == -1 && status == Result.Status.PRE) {
                        if (previousResult(adapter!!, x) == Result.Status.FINAL) {
                            noStarted = last
                        }
                    }


                }

            }
            return if (noStarted != -1) noStarted else last
        }

        // 0 is returned when there is no adapter.
        return 0
    }

    /**
     * Looks back up to four positions for the nearest Result and returns its status. If none is
     * found it returns PRE, so a PRE result with no earlier Result never marks the start of
     * upcoming events.
     */
    private fun previousResult(adapter: RecyclerAdapter, index: Int): Result.Status {
        for (i in 1..4) {
            if (index - i >= 0) {
                if (adapter.getItem(index - i) is Result) {
                    val item = adapter.getItem(index - i) as Result
                    return item.realStatus
                }
            }
        }
        return Result.Status.PRE
    }

    /**
     * A click shrinks the bubble and smooth-scrolls to the first header whose title matches the
     * localized shortcut string, ignoring case. SNAP_TO_START places that header at the top.
     * Nothing happens without an adapter, and without a matching header only the shrink runs.
     */
    fun getBubbleClickListener(btn: SmartButton, content: RelativeLayout): View.OnClickListener? {
        return object : View.OnClickListener {
            override fun onClick(v: View) {
                if (adapter != null) {

                    Shrinks.shrinkIn(btn, content)

                    val myItem = adapter!!.list.firstOrNull {
                        it is Header && it.get_title().equals(DictionaryDB.getLocalizable(context, R.string.results_today_shorcut_btn), true)
                    }
                    if (myItem is Header) {
                        val smoothScroller = object : LinearSmoothScroller(context) {
                            override fun getVerticalSnapPreference(): Int {
                                return LinearSmoothScroller.SNAP_TO_START
                            }
                        }

                        smoothScroller.targetPosition = adapter!!.list.indexOf(myItem)
                        result_recycler_view.layoutManager!!.startSmoothScroll(smoothScroller)
                    }
                }
            }
        }
    }

}
