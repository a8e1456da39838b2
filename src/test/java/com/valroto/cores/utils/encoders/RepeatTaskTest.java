/*
 * Drives RepeatTask on Robolectric's main looper with three attempts sixty seconds apart,
 * recording the counter each attempt receives.
 */
package com.valroto.cores.utils.encoders;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The schedule of the invoice retries: one attempt at once, the others one period apart, and none
 * past the number of attempts.
 */
@RunWith(RobolectricTestRunner.class)
public class RepeatTaskTest {

    @Test
    public void attemptsStopAtTheirNumber() {
        List<Integer> attempts = new ArrayList<>();
        RepeatTask task = new RepeatTask(counter -> {
            attempts.add(counter);
            return Unit.INSTANCE;
        }, 3, 60_000, false);
        // Attempt 1 has already run inside the constructor, before start is called.
        assertEquals(List.of(1), attempts);

        // start schedules the remaining attempts on the main looper, so idling it by one period
        // runs exactly attempt 2.
        task.start();
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals(List.of(1, 2), attempts);

        // Ten more minutes would fit many periods, yet only attempt 3 is added, so the count of
        // three caps the repeats.
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        assertEquals(List.of(1, 2, 3), attempts);
    }
}
