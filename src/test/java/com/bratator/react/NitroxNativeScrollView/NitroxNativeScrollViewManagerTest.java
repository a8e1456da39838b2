/*
 * Checks fixed focus on the vertical scroll view manager. With fixedFocusBehaviour on and
 * fixedFocusPosition 0, focusing a row scrolls the view until that row's top is at the top of the
 * viewport. The test creates the ReactScrollView through the manager and fills it with ten
 * 100-pixel rows in a vertical LinearLayout. It then attaches the view to an activity window, lays
 * it out by hand and moves focus.
 */
package com.bratator.react.NitroxNativeScrollView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.bratator.JsHost;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.uimanager.DisplayMetricsHolder;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.scroll.ReactScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NitroxNativeScrollViewManagerTest {

    @Test
    public void withFixedFocusTheFocusedChildScrollsToTheFixedPosition() {
        final JsHost host = new JsHost(RuntimeEnvironment.getApplication());
        // Display metrics are initialised before the view is created, because React view code
        // reads them from DisplayMetricsHolder.
        DisplayMetricsHolder.initDisplayMetricsIfNotInitialized(host.context);
        final NitroxNativeVerticalScrollViewManager manager = new NitroxNativeVerticalScrollViewManager();
        final ReactScrollView view = manager.createViewInstance(new ThemedReactContext(host.context, host.context));
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("fixedFocusBehaviour", true, "fixedFocusPosition", 0)));

        final LinearLayout content = new LinearLayout(view.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        final View[] rows = new View[10];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new View(view.getContext());
            rows[i].setFocusable(true);
            content.addView(rows[i], new LinearLayout.LayoutParams(100, 100));
        }
        view.addView(content);
        // The view is placed in a real activity window, so focus changes go through the window's
        // focus handling.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        // React Native lays out the views itself; here the host does it
        content.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        // The content is 1000 pixels tall with rows at 0, 100 and so on up to 900.
        content.layout(0, 0, 100, 1000);
        // The viewport is 300 pixels tall, so the largest scroll is 1000 - 300 = 700, and row 5 at
        // top 500 can be brought to position 0.
        view.layout(0, 0, 100, 300);

        rows[5].requestFocus();
        // The scroll may be posted or animated, so the main looper runs for a second before
        // scrollY is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        // With fixed position 0, the expected scrollY is row 5's top, 500.
        assertEquals(rows[5].getTop(), view.getScrollY());
    }
}
