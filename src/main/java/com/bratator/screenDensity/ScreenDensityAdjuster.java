/*
 * Replaces the density values React Native uses for layout, held in DisplayMetricsHolder, with
 * either half the first density seen or a density derived from the display's physical dpi. A
 * process-wide singleton must be given an activity through configure before adjustDensity,
 * restoreDensity or setPiPDensity is called, because each of them reads that activity's display.
 * setPiPDensity saves the pre-PiP metrics and scales them down for the picture-in-picture window,
 * and restoreDensity clears the PiP flag and recomputes from real display metrics. Each path
 * writes window metrics first and then screen or PiP metrics, and it skips a write when density
 * and scaledDensity would not change.
 */
package com.bratator.screenDensity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.facebook.react.uimanager.DisplayMetricsHolder;

public class ScreenDensityAdjuster {
    private static final String TAG = "a";
    /**
     * Created on the first getInstance call and then reused.
     */
    private static ScreenDensityAdjuster instance = null;
    private Activity activity;
    /**
     * Static, so it outlives instances; adjustDensity sets it only while it is null, and
     * half-density mode divides its values by two.
     */
    private static DisplayMetrics initialMetrics;
    /**
     * Metrics captured when PiP begins; restoreDensity does nothing until this is set.
     */
    private DisplayMetrics savedMetrics = null;
    private boolean halfDensity;
    /**
     * Set by setPiPDensity and cleared by restoreDensity; while it is true, adjustDensity does
     * nothing.
     */
    private boolean pipActive;

    /**
     * Unlike adjustScreenMetrics, this uses the scaled PiP copy as passed and does not read the
     * real display metrics.
     */
    private void adjustPiPMetrics(final DisplayMetrics adjustedPiPMetrics) {
        DisplayMetrics currentMetrics = new DisplayMetrics();
        currentMetrics.setTo(adjustedPiPMetrics);
        DisplayMetrics updatedMetrics = computeTargetMetrics(currentMetrics);
        if (isDensityUnchanged(currentMetrics, updatedMetrics)) {
            Log.i(TAG, "adjustPiPScreenDisplayMetrics: There is no need to adjust the PiP screen density - keeping current screen display metrics");
        }
        else {
            DisplayMetricsHolder.setScreenDisplayMetrics(updatedMetrics);
            Log.i(TAG, "adjustPiPScreenDisplayMetrics: Adjusted PiP screen display metrics " + describeMetrics(updatedMetrics));
        }
    }

    /**
     * Because getRealMetrics overwrites the copy, the target is computed from the full display
     * metrics rather than from the passed values.
     */
    private void adjustScreenMetrics(final DisplayMetrics adjustedMetrics) {
        DisplayMetrics currentMetrics = new DisplayMetrics();
        currentMetrics.setTo(adjustedMetrics);
        // use the real display metrics rather than the window metrics
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(currentMetrics);
        DisplayMetrics updatedMetrics = computeTargetMetrics(currentMetrics);
        if (isDensityUnchanged(currentMetrics, updatedMetrics)) {
            Log.i(TAG, "adjustScreenDisplayMetrics: There is no need to adjust the screen density - keeping current screen display metrics");
        } else {
            DisplayMetricsHolder.setScreenDisplayMetrics(updatedMetrics);
            Log.i(TAG, "adjustScreenDisplayMetrics: Adjusted screen display metrics " + describeMetrics(updatedMetrics));
        }
    }

    private void adjustWindowMetrics(final DisplayMetrics adjustedWindowMetrics) {
        DisplayMetrics currentMetrics = new DisplayMetrics();
        currentMetrics.setTo(adjustedWindowMetrics);
        DisplayMetrics updatedMetrics = computeTargetMetrics(currentMetrics);
        if (isDensityUnchanged(currentMetrics, updatedMetrics)) {
            Log.i(TAG, "adjustWindowDisplayMetrics: There is no need to adjust the window density - keeping current window display metrics");
        } else {
            DisplayMetricsHolder.setWindowDisplayMetrics(updatedMetrics);
            Log.i(TAG, "adjustWindowDisplayMetrics: Adjusted window display metrics " + describeMetrics(updatedMetrics));
        }
    }

    /**
     * Exact float comparison of the two density fields only; if only width or height differ, as
     * with a PiP resize, nothing is written.
     */
    private boolean isDensityUnchanged(final DisplayMetrics currentMetrics, final DisplayMetrics updatedMetrics) {
        return currentMetrics.density == updatedMetrics.density && currentMetrics.scaledDensity == updatedMetrics.scaledDensity;
    }

    /**
     * In half mode, initial density 3.0 and scaledDensity 3.3 give 1.5 and 1.65. Otherwise, xdpi
     * 400 and ydpi 420 give 420 / 160 = 2.625. Dividing by the ratio density/scaledDensity keeps
     * the font scale: with 3.0 / 3.6 = 0.833, scaledDensity becomes 2.625 / 0.833 = 3.15.
     */
    private DisplayMetrics computeTargetMetrics(final DisplayMetrics currentMetrics) {
        DisplayMetrics newMetrics = new DisplayMetrics();
        newMetrics.setTo(currentMetrics);
        if (halfDensity) {
            newMetrics.density = initialMetrics.density / 2.0f;
            newMetrics.scaledDensity = initialMetrics.scaledDensity / 2.0f;
        } else {
            newMetrics.density = Math.max(currentMetrics.xdpi, currentMetrics.ydpi) / DisplayMetrics.DENSITY_DEFAULT;
            newMetrics.scaledDensity = newMetrics.density / (currentMetrics.density / currentMetrics.scaledDensity);
        }
        return newMetrics;
    }

    static public ScreenDensityAdjuster getInstance() {
        if (instance == null) {
            instance = new ScreenDensityAdjuster();
        }
        return instance;
    }

    static private String describeMetrics(final DisplayMetrics metrics) {
        return "density: " + metrics.density +
                ", densityDpi: " + metrics.densityDpi +
                ", scaledDensity: " + metrics.scaledDensity +
                ", widthPixels: " + metrics.widthPixels +
                ", heightPixels: " + metrics.heightPixels +
                ", xdpi: " + metrics.xdpi +
                ", ydpi: " + metrics.ydpi;
    }

    /**
     * The exact, case-sensitive manufacturer string "HUAWEI" disables the feature; any other
     * spelling does not, and every match is logged.
     */
    private static boolean isHuaweiDevice() {
        String manufacturer = Build.MANUFACTURER;
        switch (manufacturer) {
            case "HUAWEI":
                Log.i(TAG, "Feature is disabled due to layout problems on " + manufacturer + " devices");
                return true;
            default:
                return false;
        }
    }

    public void adjustDensity() {
        if (isHuaweiDevice())
            return;
        if (pipActive) {
            Log.i(TAG, "adjustDensity: not done, picture in picture mode active");
            return;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills in window metrics, and these are what the static initial snapshot
        // records.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // skip saving the initial density if we already did
        if (initialMetrics == null) {
            initialMetrics = new DisplayMetrics();
            initialMetrics.setTo(metrics);
            Log.i(TAG, "adjustDensity: Saved initial display metrics " + describeMetrics(initialMetrics));
        }

        Log.i(TAG, "adjustDensity: Got new display metrics " + describeMetrics(metrics));
        // The window is written before the screen; the screen step reads the real display metrics
        // itself.
        adjustWindowMetrics(metrics);
        adjustScreenMetrics(metrics);
    }

    public void configure(final Activity activity, final boolean halfDensity) {
        this.activity = activity;
        this.halfDensity = halfDensity;
    }

    public void restoreDensity() {
        if (savedMetrics == null) {
            Log.i(TAG, "restoreDensity: not set non pip density to restore it");
            return;
        }
        Log.i(TAG, "restoreDensity: " + describeMetrics(savedMetrics));
        pipActive = false;
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setTo(savedMetrics);
        // As in adjustScreenMetrics, the real display metrics overwrite the saved copy, so
        // savedMetrics mostly serves as the guard above.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        adjustWindowMetrics(metrics);
        adjustScreenMetrics(metrics);
    }

    public void setPiPDensity(final Rect pipRect) {
        Log.i(TAG, "setPiPDensity: picture in picture metrics");
        // Saving only on the first of consecutive calls means the divide-by-3 below always starts
        // from unscaled metrics and is never compounded.
        if (!pipActive || savedMetrics == null) {
            // only save the metrics on the first of consecutive PiP calls
            savedMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(savedMetrics);
            Log.i(TAG, "setPiPDensity: Saved current display metrics " + describeMetrics(savedMetrics));
        }
        pipActive = true;

        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setTo(savedMetrics);

        // Density 3.0 becomes 1.0, and densityDpi 400 becomes 133, because the compound assignment
        // truncates the int field.
        float pip_factor = 3.0f;
        metrics.density /= pip_factor;
        metrics.densityDpi /= pip_factor;
        metrics.scaledDensity /= pip_factor;
        metrics.xdpi /= pip_factor;
        metrics.ydpi /= pip_factor;
        // The pixel size comes from the PiP window, not from the scaled display.
        metrics.widthPixels = pipRect.width();
        metrics.heightPixels = pipRect.height();

        adjustWindowMetrics(metrics);
        adjustPiPMetrics(metrics);
    }
}
