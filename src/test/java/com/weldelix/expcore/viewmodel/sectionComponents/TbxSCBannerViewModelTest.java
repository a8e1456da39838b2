/*
 * Drives the banner view model with Joda's clock frozen at 01:00 UTC and a Timer subclass that
 * records each scheduled task and its time instead of running it. Tests can then check when
 * visibility changes are due and fire them by hand. show puts a single banner in the item list and
 * returns the view model's current visible list. The tests expect that returned list to reflect
 * later changes made when recorded tasks are run.
 */
package com.weldelix.expcore.viewmodel.sectionComponents;

import static org.junit.Assert.assertEquals;

import com.weldelix.expcore.model.unity.bootstrap.Life;
import com.weldelix.expcore.model.unity.bootstrap.Schedule;
import com.weldelix.expcore.view.ui.sectionComponents.TbxSCBannerItem;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/** Banner items shown by their life and daily schedule, at 01:00 UTC (timers kept, run by hand). */
@RunWith(RobolectricTestRunner.class)
public class TbxSCBannerViewModelTest {

    private final TbxSCBannerViewModel vm = new TbxSCBannerViewModel();
    private final List<TimerTask> timers = new ArrayList<>();
    private final List<Date> times = new ArrayList<>();
    /**
     * The default zone is captured at construction, before setUp switches it to UTC, so that
     * tearDown can restore it.
     */
    private final DateTimeZone zone = DateTimeZone.getDefault();

    @Before
    public void setUp() {
        DateTimeZone.setDefault(DateTimeZone.UTC);
        // This fixed instant is "now" for the view model, and life starts and daily schedules are
        // judged against it.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 3, 5, 1, 0, DateTimeZone.UTC).getMillis());
        // Only schedule(TimerTask, Date) is overridden, and entries in times pair by index with
        // entries in timers.
        vm.setMockeableTimer(new Timer() {
            @Override
            public void schedule(TimerTask task, Date time) {
                timers.add(task);
                times.add(time);
            }
        });
    }

    @After
    public void tearDown() {
        // The clock and the default zone are JVM-wide statics, so not restoring them would leak
        // into other tests.
        DateTimeUtils.setCurrentMillisSystem();
        DateTimeZone.setDefault(zone);
        vm.getMockeableTimer().cancel();
    }

    private List<TbxSCBannerItem> show(Life life, Schedule schedule) {
        TbxSCBannerItem item = new TbxSCBannerItem();
        item.setId("banner-1");
        item.setLife(life);
        item.setSchedule(schedule);
        vm.setItemList(new ArrayList<>(Collections.singletonList(item)));
        return vm.getVisibleItemList().getCurrentList();
    }

    @Test
    public void aScheduleOverMidnightShowsTheBannerAfterMidnight() {
        // 23:00 to 03:00 wraps midnight, and 01:00 falls in the after-midnight part, so with no
        // life set the banner is visible immediately.
        assertEquals(1, show(null, new Schedule("23:00", "03:00")).size());
    }

    @Test
    public void aBannerWhoseLifeStartsWithinTheHourIsShownAtItsStart() {
        // The life starts at 01:30, thirty minutes after the frozen 01:00, so the banner starts
        // hidden and the first recorded task is expected to show it.
        List<TbxSCBannerItem> visible = show(new Life("2024-03-05T01:30:00.000Z", null), null);
        assertEquals(0, visible.size());

        timers.get(0).run();
        assertEquals(1, visible.size());
    }

    @Test
    public void aBannerWhoseLifeStartsWithinTheHourIsShownAndHiddenAtItsScheduleTimes() {
        // With both life and schedule in the future, the first two recorded times are asserted to
        // be the schedule's 02:00 show and 02:30 hide, not the 01:30 life start.
        List<TbxSCBannerItem> visible = show(new Life("2024-03-05T01:30:00.000Z", null), new Schedule("02:00", "02:30"));
        assertEquals(0, visible.size());
        assertEquals(new DateTime(2024, 3, 5, 2, 0, DateTimeZone.UTC).toDate(), times.get(0));
        assertEquals(new DateTime(2024, 3, 5, 2, 30, DateTimeZone.UTC).toDate(), times.get(1));

        // Running the recorded tasks in order shows and then hides the banner.
        timers.get(0).run();
        assertEquals(1, visible.size());
        timers.get(1).run();
        assertEquals(0, visible.size());
    }
}
