/*
 * Checks the isLive and isPreEvent rules of PlaybackFlowUtils against the current time in epoch
 * seconds. The windows sit ten minutes to two hours away from now, so the outcome cannot flip
 * while the test runs.
 */
package com.valroto.olympics.playbackflowv2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlaybackFlowUtilsTest {

    private static final PlaybackFlowUtils.Companion UTILS = PlaybackFlowUtils.Companion;

    @Test
    public void anEventOnAirNowIsLiveAndNotPreEvent() {
        long nowSeconds = System.currentTimeMillis() / 1000;
        assertTrue(UTILS.isLive(nowSeconds - 600, nowSeconds + 600));
        assertFalse(UTILS.isPreEvent(nowSeconds - 600));
    }

    @Test
    public void anEventThatEndedAnHourAgoIsNotLive() {
        long nowSeconds = System.currentTimeMillis() / 1000;
        assertFalse(UTILS.isLive(nowSeconds - 7200, nowSeconds - 3600));
        assertTrue(UTILS.isPreEvent(nowSeconds + 3600));
    }
}
