/*
 * Builds a Robolectric activity holding one button, then checks that TooltipsManager.canShow for
 * the first TooltipType turns from true to false once TooltipHelper has shown its rectangle
 * tooltip on that button.
 */
package com.valroto.olympics.utils.tooltips;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tooltip is shown once: showing it marks its type as seen. */
@RunWith(RobolectricTestRunner.class)
public class TooltipHelperTest {

    @Test
    public void tooltipIsMarkedSeenOnceShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        Button target = new Button(activity);
        root.addView(target, 100, 50);
        activity.setContentView(root);
        // Draining the main looper runs the pending layout pass, so the button is laid out before
        // a tooltip is anchored to it.
        shadowOf(Looper.getMainLooper()).idle();

        // Precondition: the first type must not be marked as seen yet, or the later assertFalse
        // would prove nothing.
        assertTrue(TooltipsManager.canShow(activity, TooltipType.values()[0]));
        TooltipHelper.showTooltipRectangle(activity, target, TooltipType.values()[0]);
        // The looper is drained again so that work posted by the tooltip runs before canShow is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TooltipsManager.canShow(activity, TooltipType.values()[0]));
    }
}
