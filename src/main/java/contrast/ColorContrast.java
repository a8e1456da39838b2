/*
 * Tints colors that match the theme's surface color to show elevation, using Material's elevation
 * overlay settings read from a Context or passed in directly. applyIfEnabled is the gate: it
 * returns the color unchanged unless overlays are enabled and the color matches the surface.
 * Otherwise it calls applyElevation, which blends in the overlay color at an alpha from
 * computeElevationAlpha and may add a faint accent layer on top.
 */
package contrast;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ColorContrast {

    /**
     * Alpha byte for the accent layer: 255 × 0.02 = 5.1, rounded to 5.
     */
    private static final int SHADOW_ALPHA = (int) Math.round(255.0 * 0.02);

    private final boolean enabled;
    private final int elevationOverlayColor;
    private final int accentColor;
    private final float density;
    private final int surfaceColor;

    public ColorContrast(Context context) {
        this(
                MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
                MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0),
                MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0),
                MaterialColors.getColor(context, R.attr.colorSurface, 0),
                context.getResources().getDisplayMetrics().density
        );
    }

    public ColorContrast(boolean enabled, int elevationOverlayColor, int accentColor, int surfaceColor, float density) {
        this.enabled = enabled;
        this.elevationOverlayColor = elevationOverlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.density = density;
    }

    /**
     * Forces full opacity before comparing, so a translucent copy of the surface color still
     * counts as surface.
     */
    private boolean isSurfaceColor(int color) {
        return ColorUtils.setAlphaComponent(color, 0xFF) == surfaceColor;
    }

    public float computeElevationAlpha(float elevation) {
        // Zero or negative density or elevation yields no overlay and avoids dividing by a zero
        // density.
        if (density <= 0.0f || elevation <= 0.0f) {
            return 0.0f;
        }
        // Alpha grows logarithmically with elevation in density-independent units and is capped at
        // 1; for example elevation 4 at density 2 gives (ln 3 × 4.5 + 2) / 100 ≈ 0.069.
        float alpha = Math.min(
                ((float) Math.log1p(elevation / density) * 4.5f + 2.0f) / 100.0f,
                1.0f
        );
        return alpha;
    }


    /**
     * Blends the opaque color toward elevationOverlayColor by the elevation fraction, then restores the
     * input's own alpha.
     */
    public int applyElevation(int color, float elevation) {
        float alpha = computeElevationAlpha(elevation);
        int alphaByte = Color.alpha(color);
        int elevatedColor = MaterialColors.layer(
                ColorUtils.setAlphaComponent(color, 0xFF),
                elevationOverlayColor,
                alpha
        );
        // The accent layer is added only when some overlay was applied and an accent color is set;
        // a zero accent, the Context constructor's fallback, skips it.
        if (alpha > 0.0f && accentColor != 0) {
            elevatedColor = MaterialColors.layer(
                    elevatedColor,
                    ColorUtils.setAlphaComponent(accentColor, SHADOW_ALPHA)
            );
        }
        // Reapplies the input's own alpha byte, which was read before blending on an opaque copy.
        return ColorUtils.setAlphaComponent(elevatedColor, alphaByte);
    }

    public int applyIfEnabled(int color, float elevation) {
        if (!enabled || !isSurfaceColor(color)) {
            return color;
        }
        return applyElevation(color, elevation);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
