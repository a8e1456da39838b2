/*
 * Feeds a touch handler a down, one slow move and an up, then checks that the window parameters
 * follow the drag and that the release starts a stepped slide to the bottom-right corner. The
 * handler reports to a recorder: each onMove is counted and each onFling step is kept, so the test
 * can check the steps only grow in x and y and end inside the screen.
 */
package com.valroto.playerv2.miniplayer.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.valroto.playerv2.miniplayer.touch.interfaces.TouchHandlerEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TouchHandlerTest {

    /**
     * Keeps only what the assertions need: fling steps, the move count and whether a click fired.
     */
    private static class Recorder implements TouchHandlerEvents {
        final List<int[]> flings = new ArrayList<>();
        int moves;
        boolean clicked;

        @Override public void onFling(int vx, int vy) { flings.add(new int[]{vx, vy}); }
        @Override public void onMove(WindowManager.LayoutParams params) { moves++; }
        @Override public void onFinishFling(int deltaX, int deltaY, float percentage) { }
        @Override public void onClick() { clicked = true; }
        @Override public void finishFling() { }
    }

    @Test
    public void slowDragReleasedBottomRightSlidesTheMiniPlayerToThatCorner() {
        Context context = RuntimeEnvironment.getApplication();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.x = 100;
        params.y = 100;
        Recorder events = new Recorder();
        // The screen is given as 1080 by 1920 pixels; the window starts at (100, 100).
        TouchHandler handler = new TouchHandler(params, events, context, 1080, 1920);

        // 1400 px in two seconds: under 1 px/ms, so a drag, not a throw
        handler.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
        handler.onTouch(null, MotionEvent.obtain(0, 2000, MotionEvent.ACTION_MOVE, 900, 1600, 0));
        handler.onTouch(null, MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 900, 1600, 0));
        // Runs the slide steps the release posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(events.clicked);
        assertEquals(1, events.moves);
        // The finger moved 700 right and 1400 down from (200, 200), so the window goes from (100,
        // 100) to (800, 1500).
        assertEquals(800, params.x);
        assertEquals(1500, params.y);
        assertTrue(events.flings.size() > 1);
        int[] previous = events.flings.get(0);
        for (int[] step : events.flings) {
            assertTrue(step[0] >= previous[0] && step[1] >= previous[1]);
            previous = step;
        }
        int[] last = events.flings.get(events.flings.size() - 1);
        // The end bounds subtract 192 and 108, scaled by the screen density, from the screen width
        // and height.
        float density = context.getResources().getDisplayMetrics().density;
        // stops inside the screen, near the bottom-right corner that the window may reach
        assertTrue(last[0] > 800 && last[0] <= 1080 - 192 * density);
        assertTrue(last[1] > 1700 && last[1] <= 1920 - 108 * density);
    }
}
