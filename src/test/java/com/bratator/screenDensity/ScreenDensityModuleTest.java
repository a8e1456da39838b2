/*
 * Checks that adjustScreenDensity, after the adjuster is configured for an activity with the flag
 * set to true, leaves both React Native display metrics at half the activity's density. For
 * example, a density of 2.0 becomes 1.0 in both the window and screen metrics. The density is read
 * before configure runs.
 */
package com.bratator.screenDensity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bratator.JsHost;
import com.facebook.react.uimanager.DisplayMetricsHolder;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenDensityModuleTest {

    @Test
    public void onTvTheDensityReactNativeLaysOutWithIsHalved() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final float density = activity.getResources().getDisplayMetrics().density;
        ScreenDensityAdjuster.getInstance().configure(activity, true);

        new JsHost(RuntimeEnvironment.getApplication())
                .addPackages(Collections.singletonList(new ScreenDensityPackage()))
                .module(ScreenDensityModule.class)
                .adjustScreenDensity();

        // The 0.001 tolerance absorbs float rounding in the halved value.
        assertEquals(density / 2, DisplayMetricsHolder.getWindowDisplayMetrics().density, 0.001f);
        assertEquals(density / 2, DisplayMetricsHolder.getScreenDisplayMetrics().density, 0.001f);
    }
}
