package com.weldelix.expcore.viewmodel.sectionComponents

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melvaria.tbxcore.viewmodel.helpers.ListLiveData
import com.weldelix.expcore.extension.DateTimeExtensions.isFromFuture
import com.weldelix.expcore.extension.DateTimeExtensions.isFromPast
import com.weldelix.expcore.util.DateUtils
import com.weldelix.expcore.view.ui.sectionComponents.TbxSCBannerItem

import java.util.Timer
import java.util.TimerTask

import kotlin.concurrent.schedule

import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.LocalDateTime

/**
 * The suppression lets the property initializers run before the object is fully built;
 * mockeableTimer must be set before the first itemList assignment, because every timer is created
 * through it.
 */
@Suppress("LeakingThis")
class TbxSCBannerViewModel: ViewModel() {

    //region Constants
    companion object {
        /**
         * Both the look-ahead window for timers and the gap between reevaluation passes: only
         * events due within the next two hours get a timer, and a new pass runs two hours later to
         * catch the following ones.
         */
        private const val LIFE_TOLERANCE_OFFSET_HOURS = 2
        /**
         * Caps the periodic reevaluation passes; reevaluationCounter is only ever incremented, so
         * from counter 0 passes run at about +2, +4, +6, +8 and +10 hours, and the last one
         * schedules no further pass.
         */
        private const val MAX_REEVALUATION_TIMES_PER_OFFSET_HOURS = 5
    }
    //endregion

    //region Public Stored Properties
    var mockeableTimer = Timer()
    /**
     * The isSameItem lambda matches items by id only, so ADD and REMOVE calls identify a banner by
     * its id.
     */
    var visibleItemList = ListLiveData<TbxSCBannerItem>(isSameItem = {old, new -> old.id == new.id})
    var itemList: ArrayList<TbxSCBannerItem>? = null
        set(value) {
            // Every assignment, null included, clears the visible list and runs a full evaluation.
            // That pass cancels the earlier tasks first.
            field = value
            initItems()
        }
    /**
     * Every scheduled task, the reevaluation pass included, is stored here so destroyTimers can
     * cancel all of them at once.
     */
    var timers = arrayListOf<TimerTask>()
    //endregion

    //region Private Stored Properties
    private var reevaluationCounter = 0
    //endregion

    //region Functions
    fun destroyTimers() {
        // Only the tasks are cancelled; mockeableTimer itself stays usable, so later passes can
        // schedule on it again.
        timers.forEach {
            it.cancel()
        }
        timers.clear()
    }

    private fun initItems() {
        // Clearing first drops items of a previous list, since the pass below only adds.
        visibleItemList.clearList()
        evaluateItems()
    }

    private fun evaluateItems() {
        // Each pass cancels every pending task and rebuilds them, so tasks from an earlier
        // two-hour window are never left alongside new ones.
        destroyTimers()

        itemList?.forEach { item ->
            createTimersAndSetTimeRelatedValues(item)
        }

        val now = LocalDateTime()
        // Schedules the next pass two hours from now, which covers events that were beyond the
        // current look-ahead window.
        if (reevaluationCounter < MAX_REEVALUATION_TIMES_PER_OFFSET_HOURS) {
            timers.add(
                mockeableTimer.schedule(now.plusHours(LIFE_TOLERANCE_OFFSET_HOURS).toDate()) {
                    // The timer fires on the Timer thread, but the pass itself runs on the main
                    // thread. The other timer callbacks that change liveNow run on the Timer thread.
                    viewModelScope.launch {
                        reevaluationCounter += 1
                        evaluateItems()
                    }
                }
            )
        }
    }

    //region Time related methods
    private fun createTimersAndSetTimeRelatedValues(item: TbxSCBannerItem) {
        // Null when life or its field is absent or DateUtils.getApiDateTime yields null; each null
        // changes which branch below is taken.
        val lifeStart : LocalDateTime? = DateUtils.getApiDateTime(item.life?.start)?.toLocalDateTime()
        val lifeEnd : LocalDateTime? = DateUtils.getApiDateTime(item.life?.end)?.toLocalDateTime()

        val now = LocalDateTime()
        val toleranceLimit = LocalDateTime().plusHours(LIFE_TOLERANCE_OFFSET_HOURS)

        // True means the item is visible now and goes on to the flight checks. False leaves it
        // hidden for now, possibly with timers that show it later.
        val shouldDoNextLifeOperations = when {
            // With both life dates: if now is inside life, the schedule is checked normally. If
            // only now+2h is inside, the life starts within the window. processTimersForSchedule
            // with tolerance always returns false, so the item only gets timers.
            lifeStart != null && lifeEnd != null -> {
                when {
                    // Start and end affects now
                    DateUtils.isWithinInterval(start = lifeStart, end = lifeEnd, time = now) -> processTimersForSchedule(item, isUsingTolerance = false)
                    // Start and end affects tolerance limit
                    DateUtils.isWithinInterval(start = lifeStart, end = lifeEnd, time = toleranceLimit) -> processTimersForSchedule(item, isUsingTolerance = true)

                    else -> false
                }
            }

            // With only a start: a past start checks the schedule normally. A start more than two
            // hours away yields false and waits for a later reevaluation pass.
            lifeStart != null -> {
                when {
                    lifeStart.isFromPast() -> processTimersForSchedule(item, isUsingTolerance = false)
                    // The life start is within the next two hours. Without schedule times, a timer
                    // shows the item, live, at life start. With schedule times, show and hide
                    // timers are set for the window's times within the next two hours.
                    toleranceLimit.isAfter(lifeStart) -> {
                        when {
                            item.schedule?.start.isNullOrBlank() || item.schedule?.end.isNullOrBlank() -> {
                                timers.add(mockeableTimer.schedule(lifeStart.toDate()){
                                    item.isLiveNow = true
                                    changeItemVisibility(item, isVisible = true)
                                })
                                false
                            }

                            else -> {
                                processTimersForSchedule(item, isUsingTolerance = true)
                                false
                            }
                        }
                    }

                    else -> false
                }
            }

            // With only an end, a future end checks the schedule normally.
            lifeEnd != null -> {
                when {
                    lifeEnd.isFromFuture() -> processTimersForSchedule(item, isUsingTolerance = false)
                    toleranceLimit.isBefore(lifeEnd) -> {
                        when {
                            item.schedule?.start.isNullOrBlank() || item.schedule?.end.isNullOrBlank() -> {
                                timers.add(mockeableTimer.schedule(lifeEnd.toDate()){
                                    changeItemLiveNowStatus(item, isLiveNow = false)
                                })
                                false
                            }

                            else -> {
                                processTimersForSchedule(item, isUsingTolerance = true)
                                false
                            }
                        }
                    }

                    else -> false
                }
            }

            else -> processTimersForSchedule(item, isUsingTolerance = false)
        }

        // Items that return false are not added here; a show timer created above may add them
        // later through changeItemVisibility.
        if (shouldDoNextLifeOperations) {
            val flightStart : LocalDateTime? = DateUtils.getApiDateTime(item.flight?.start)?.toLocalDateTime()
            val flightEnd : LocalDateTime? = DateUtils.getApiDateTime(item.flight?.end)?.toLocalDateTime()

            // The item is live only when now falls inside the flight. Items without both flight
            // dates are never live from this pass.
            item.isLiveNow = when {
                flightStart != null && flightEnd != null -> {
                    when {
                        DateUtils.isWithinInterval(start = flightStart, end = flightEnd, time = now) -> {
                            if (flightEnd.isHappenDuringTheToleranceOffset()) {
                                timers.add(mockeableTimer.schedule(flightEnd.toDate()){
                                    changeItemLiveNowStatus(item, isLiveNow = false)
                                })
                            }
                            true
                        }

                        // Example: flight 10:00–12:00 and now 09:00. 11:00 falls inside, so a
                        // timer at 10:00 marks the item live; 12:00 is three hours away, so no end
                        // timer yet. The pass at 11:00 sees now inside the flight and sets the
                        // 12:00 timer.
                        DateUtils.isWithinInterval(start = flightStart, end = flightEnd, time = now.plusHours(LIFE_TOLERANCE_OFFSET_HOURS)) -> {
                            if (flightStart.isHappenDuringTheToleranceOffset()) {
                                timers.add(mockeableTimer.schedule(flightStart.toDate()) {
                                    changeItemLiveNowStatus(item, isLiveNow = true)
                                })
                            }
                            if (flightEnd.isHappenDuringTheToleranceOffset()) {
                                timers.add(mockeableTimer.schedule(flightEnd.toDate()) {
                                    changeItemLiveNowStatus(item, isLiveNow = false)
                                })
                            }
                            false
                        }

                        else -> false
                    }
                }

                else -> false
            }

            // Adds the item, matched by id, to the visible list.
            visibleItemList.setValue(
                action =  if (shouldDoNextLifeOperations)
                    ListLiveData.Action.ADD
                else
                    ListLiveData.Action.REMOVE
                ,
                item = item
            )
        }
    }

    private fun processTimersForSchedule(item:TbxSCBannerItem, isUsingTolerance: Boolean) : Boolean {
        var scheduleStart = DateUtils.getLocal24HourMinFormat(item.schedule?.start)
        var scheduleEnd = DateUtils.getLocal24HourMinFormat(item.schedule?.end)

        // Handle cases when schedule is over two different days
        if (scheduleStart != null && scheduleEnd != null && scheduleEnd.isBefore(scheduleStart)) {
            if (LocalDateTime().isBefore(scheduleEnd)) {
                scheduleStart = scheduleStart.minusDays(1)
            } else {
                scheduleEnd = addDayToEndSchedule(scheduleEnd)
            }
        }

        // Check if the current date overlaps the schedule...
        val areValuesAffectingTheRespectiveSchedule = scheduleStart?.let { softScheduleStart ->
            scheduleEnd?.let { softScheduleEnd ->
                when {
                    // The current time is checked against the window only when tolerance is off.
                    // With tolerance, the window always goes to the branch that only schedules the
                    // show and hide timers due within the next two hours.
                    !isUsingTolerance && DateUtils.isWithinInterval(
                        start = softScheduleStart,
                        end = softScheduleEnd,
                        time = LocalDateTime()
                    ) -> {
                        // Inside the window the item is visible now; a hide timer is added only if
                        // the window ends within two hours.
                        if (softScheduleEnd.isHappenDuringTheToleranceOffset()) {
                            timers.add(
                                mockeableTimer.schedule(softScheduleEnd.toDate()) {
                                    changeItemVisibility(item, isVisible = false)
                                }
                            )
                        }
                        true
                    }
                    else -> {
                        // The hide timer is added only when the show timer was, so a window that
                        // ends within two hours but started earlier gets no timer here.
                        if (softScheduleStart.isHappenDuringTheToleranceOffset()) {
                            timers.add(
                                mockeableTimer.schedule(softScheduleStart.toDate()) {
                                    changeItemVisibility(item, isVisible = true)
                                }
                            )
                            if (softScheduleEnd.isHappenDuringTheToleranceOffset()) {
                                timers.add(
                                    mockeableTimer.schedule(softScheduleEnd.toDate()) {
                                        changeItemVisibility(item, isVisible = false)
                                    }
                                )
                            }
                        }
                        false
                    }
                }
            }
        } ?: let {
            // Runs when schedule times are absent or unparsed, so only the life dates drive
            // visibility.
            when {
                // Check if the start or end must be from days in the future...
                isUsingTolerance -> {
                    // With tolerance, a timer at life start shows the item and marks it live. The
                    // pass itself returns false.
                    DateUtils.getApiDateTime(item.life?.start)?.toLocalDateTime()?.let { lifeStart ->
                        timers.add(
                            mockeableTimer.schedule(lifeStart.toDate()) {
                                item.isLiveNow = true
                                changeItemVisibility(item, isVisible = true)
                            }
                        )
                    }
                    return@let false
                }
                else -> {
                    // Without tolerance the item counts as visible. A life end before now+2h gets
                    // a hide timer; java.util.Timer runs a task with a past date at once, so an
                    // end already past hides the item immediately.
                    DateUtils.getApiDateTime(item.life?.end)?.toLocalDateTime()?.let { lifeEnd ->
                        val toleranceLimit = LocalDateTime().plusHours(LIFE_TOLERANCE_OFFSET_HOURS)

                        // Check if start or end are being affected by the offset time...
                        if (toleranceLimit.isAfter(lifeEnd)) {
                            timers.add(
                                mockeableTimer.schedule(lifeEnd.toDate()) {
                                    changeItemVisibility(item, isVisible = false)
                                }
                            )
                        }
                    }
                    return@let true
                }
            }
        }

        // Both fallback branches yield a Boolean, so the result is simply the chosen branch's
        // value.
        return areValuesAffectingTheRespectiveSchedule != false
    }

    private fun addDayToEndSchedule(endSchedule: LocalDateTime) = endSchedule.plusDays(1)

    /**
     * False for null. Otherwise it tells whether the time lies between now and now+2h, as judged
     * by DateUtils.isWithinInterval.
     */
    private fun LocalDateTime?.isHappenDuringTheToleranceOffset(): Boolean = this?.let { time ->
        val now = DateTime().toLocalDateTime()
        DateUtils.isWithinInterval(start = now, end = now.plusHours(LIFE_TOLERANCE_OFFSET_HOURS), time = time)
    } ?: false

    //endregion

    private fun changeItemVisibility(item: TbxSCBannerItem, isVisible: Boolean) {
        // Timer callbacks run on the Timer thread, so list changes are launched in viewModelScope.
        // Each ADD is followed by a re-sort, because additions from timers would otherwise land
        // out of the given order.
        if (isVisible) viewModelScope.launch {
            visibleItemList.setValue(ListLiveData.Action.ADD, item)
            sortItemsListToMatchInitialOrder()
        } else viewModelScope.launch {
            visibleItemList.setValue(ListLiveData.Action.REMOVE, item)
        }
    }

    private fun sortItemsListToMatchInitialOrder() {
        // Rebuilds the visible list in itemList order, keeping only items present in it now;
        // lookups use contains and indexOf, so they rely on the item's equals.
        val srcList = visibleItemList.currentList
        val targetList = arrayListOf<TbxSCBannerItem>().apply {
            itemList?.let { initialList ->
                initialList.forEach {
                    if (srcList.contains(it)) add(srcList[srcList.indexOf(it)])
                }
            }
        }
        visibleItemList.currentList = targetList
    }

    private fun changeItemLiveNowStatus(item: TbxSCBannerItem, isLiveNow: Boolean) {
        // Does nothing if no visible item has that id, so a live-status timer for a hidden item
        // has no effect.
        visibleItemList.currentList.find { item.id == it.id }?.apply { this.isLiveNow = isLiveNow }
    }
    //endregion
}
