/*
 * Keeps one growing list of match results for a results screen and turns it into display rows
 * through the subclass's genericResultsPresentation. initRequest loads the first page and sets the
 * pagination bounds. downRequest and upRequest then fetch from the lowest or highest known
 * pagination id and prepend or append unseen results, while nextCounDown refreshes listed results
 * that are not FINAL in place. Each successful load updates masterList and the bounds before the
 * contract gets the rebuilt rows, and errors go to contract.showErrorMessage.
 */
package com.valroto.olympics.fragments.Results.Presenters

import android.content.Context

import com.valroto.olympics.fragments.Results.ResultsContract
import com.valroto.olympics.fragments.Results.ResultsInteractor
import com.valroto.olympics.parcelable.MasterListItem
import com.valroto.olympics.utils.ContentTools
import com.valroto.olympics.utils.services.RetrofitSubscriber
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result

abstract class BasePresenter(protected var context: Context,
                             protected var contract: ResultsContract,
                             protected var competitionId: String) {
    /**
     * Built once in init from the subclass's teams and competitions, so those overrides are read
     * during base construction and must not depend on subclass fields.
     */
    private val interactor: ResultsInteractor
    /**
     * Holds only Result objects added by updateMasterList; the casts to Result in nextCounDown and
     * in subclasses depend on that.
     */
    protected var masterList: ArrayList<MasterListItem>
    /**
     * Lowest and highest pagination ids seen so far; both stay null until the first non-empty
     * page.
     */
    private var paginationMin: String? = null
    private var paginationMax: String? = null
    protected abstract fun genericResultsPresentation(masterList: ArrayList<MasterListItem>?): ArrayList<MasterListItem>
    abstract val teams: String?
    abstract val competitions: String?
    init {
        masterList = ArrayList()
        this.interactor = ResultsInteractor(context, teams, competitions)
    }

    fun initRequest() {
        this.interactor.initRequest(object : RetrofitSubscriber<List<Result>>() {

            override fun onError(e: Throwable) {
                super.onError(e)
                contract.showErrorMessage()
            }

            override fun onNext(r: List<Result>?) {
                super.onNext(r)

                // A null or empty first page shows the empty message and leaves the list and
                // bounds unchanged.
                if (r != null && r.size != 0) {
                    findMaxAndMin(r)
                    updateMasterList(false, ArrayList(r))
                    contract.updateResults(genericResultsPresentation(masterList))
                } else {
                    contract.showEmptyMessage()
                }
            }
        })
    }

    fun nextCounDown() {
        if (masterList != null && masterList.size > 0) {
            this.interactor.initRequest(object : RetrofitSubscriber<List<Result>>() {

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    contract.showErrorMessage()
                }

                override fun onNext(t: List<Result>?) {
                    super.onNext(t)
                    if (t != null) {
                        for (i in t.indices) {
                            val itemFromNet = t[i]
                            // Each fetched result replaces the first listed entry with the same id
                            // that is not yet FINAL; fetched results with no such entry are
                            // dropped, so the list never grows here.
                            for (j in masterList.indices) {
                                val itemFromList = masterList[j] as Result
                                if (itemFromList.realStatus != Result.Status.FINAL && itemFromList.id == itemFromNet.id) {
                                    masterList[j] = itemFromNet
                                    break
                                }
                            }
                        }
                    }
                    contract.updateResults(genericResultsPresentation(masterList))
                }
            })
        }
    }

    /**
     * Widens the bounds and never shrinks them. The pagination ids are compared by length and then
     * as strings, so "9" sorts before "10". Example: with bounds "3".."5" and a page of "1","4", the
     * bounds become "1".."5".
     */
    fun findMaxAndMin(list: List<Result>) {
        val byPagination = compareBy<String>({ it.length }, { it })
        // Callers pass only non-empty lists, because first() and last() throw on an empty one;
        // null pagination ids sort first.
        val sortedList: List<Result> = list.sortedWith(compareBy(nullsFirst(byPagination)) { result -> result.paginationId })
        val newMax = sortedList.last().paginationId
        val newMin = sortedList.first().paginationId
        if (paginationMax != null) {
            if (byPagination.compare(newMax!!, paginationMax!!) > 0) {
                paginationMax = newMax
            }
        } else {
            paginationMax = newMax
        }
        if (paginationMin != null) {
            if (byPagination.compare(newMin!!, paginationMin!!) < 0) {
                paginationMin = newMin
            }
        } else {
            paginationMin = newMin
        }
    }

    val isMasterListEmpty: Boolean
        get() = masterList.isEmpty()

    val resultList: ArrayList<MasterListItem>
        get() = masterList

    fun downRequest() {
        try {
            // paginationMin!! throws if no page has loaded yet, and the catch turns that into the
            // error message.
            this.interactor.downRequest(this.paginationMin!!,
                    object : RetrofitSubscriber<List<Result>>() {

                override fun onNext(r: List<Result>?) {
                    super.onNext(r)
                    if (r == null) throw NullPointerException()
                    // An empty page means there is nothing further in that direction, so the list
                    // and view stay as they are.
                    if (r.size == 0) return

                    findMaxAndMin(r)
                    updateMasterList(true, ArrayList(r))
                    contract.updateResults(genericResultsPresentation(masterList))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    contract.showErrorMessage()
                }
            })
        } catch (e: Exception) {
            contract.showErrorMessage()
        }

    }

    fun upRequest() {
        try {
            // Same flow as downRequest, but it asks from the highest known id and appends the
            // page.
            this.interactor.upRequest(this.paginationMax!!,
                    object : RetrofitSubscriber<List<Result>>() {

                override fun onNext(r: List<Result>?) {
                    super.onNext(r)
                    if (r == null) throw NullPointerException()
                    if (r.size == 0) return

                    findMaxAndMin(r)
                    updateMasterList(false, ArrayList(r))
                    contract.updateResults(genericResultsPresentation(masterList))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    contract.showErrorMessage()
                }
            })
        } catch (e: Exception) {
            contract.showErrorMessage()
        }

    }

    /**
     * The pagination bounds keep their values; only the list and the view's pagination are reset.
     */
    fun reset() {
        masterList.clear()
        contract.resetPagination()
    }

    private fun updateMasterList(isDown: Boolean, tempResults: List<Result>) {
        if (isDown) {
            // Prepending inserts the unseen results at indexes 0, 1, 2 and so on, so the page
            // keeps its own order ahead of the old list. Example: list [C, D] and page [A, B, C]
            // filter to [A, B] and give [A, B, C, D]. Duplicates are found with contains, so
            // equality of Result decides them.
            tempResults
                    .filter { !masterList.contains(it) }
                    .forEachIndexed { indexOfItem, itemAdd -> masterList.add(indexOfItem, itemAdd) }
        } else {
            tempResults
                    .filter { !masterList.contains(it) }
                    .map {  masterList.add(it) }
        }
    }

    protected fun isNeededHeaderDate(prevItem: Result, actualItem: Result): Boolean {
        // Compares the formatted day strings, so two matches on the same displayed day need no
        // header; both realDateMatch values must be non-null.
        return ContentTools.getDateNewResults(prevItem.realDateMatch!!, context) !=
                ContentTools.getDateNewResults(actualItem.realDateMatch!!, context)
    }

    protected fun isNeededHeaderCompetition(prevItem: Result, actualItem: Result): Boolean {
        return prevItem.competition.id != actualItem.competition.id
    }
}
