/*
 * Computes a scroll target in two steps: offsetInContent sums the focused view's position through
 * its ancestors, then target subtracts the fixed position and clamps at zero.
 */
package scroll;

import android.view.View;
import android.view.ViewGroup;

/**
 * Where a scroll view with the fixed focus behaviour scrolls to: the focused view's start edge is
 * kept at fixedFocusPosition (pixels) from the scroll view's start edge.
 */
final class FixedFocus {
    private FixedFocus() {
    }

    /** The focused view's offset inside the scroll view's content, along one axis. */
    static int offsetInContent(ViewGroup scrollView, View focused, boolean horizontal) {
        int offset = 0;
        View view = focused;
        // The walk stops at the scroll view, so the scroll view's own position is left out.
        // Example: left 120 inside a row at left 40 gives 160.
        while (view != null && view != scrollView) {
            offset += horizontal ? view.getLeft() : view.getTop();
            if (!(view.getParent() instanceof View)) {
                break;
            }
            view = (View) view.getParent();
        }
        return offset;
    }

    static int target(int offsetInContent, float fixedFocusPosition) {
        // With an offset of 160 and a position of 48 the target is 112; 30 and 48 clamp to 0.
        return Math.max(0, offsetInContent - Math.round(fixedFocusPosition));
    }
}
