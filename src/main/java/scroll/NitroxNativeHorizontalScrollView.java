/*
 * Adds two props to React's horizontal scroll view: a flag and a position given in dp and stored
 * as pixels. While the flag is on, each focus request smooth-scrolls horizontally so that the
 * focused view's left edge sits that far from the view's left edge; at the default position 0 the
 * two edges align.
 */
package scroll;

import android.content.Context;
import android.view.View;

import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.views.scroll.ReactHorizontalScrollView;

/**
 * React horizontal scroll view for TV focus: with fixedFocusBehaviour on, a child that takes focus
 * is scrolled to fixedFocusPosition (dp from the left) instead of just into view.
 */
public class NitroxNativeHorizontalScrollView extends ReactHorizontalScrollView {
    private boolean fixedFocusBehaviour;
    private float fixedFocusPosition;

    public NitroxNativeHorizontalScrollView(Context context) {
        super(context);
    }

    public void setFixedFocusBehaviour(boolean fixedFocusBehaviour) {
        this.fixedFocusBehaviour = fixedFocusBehaviour;
    }

    public void setFixedFocusPosition(float fixedFocusPosition) {
        // Converted once here, so the stored value is already in pixels; for example 24 dp at
        // density 2 becomes 48.
        this.fixedFocusPosition = PixelUtil.toPixelFromDIP(fixedFocusPosition);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // super runs first; the smooth scroll then replaces only the x position and keeps the
        // current y.
        super.requestChildFocus(child, focused);
        if (fixedFocusBehaviour && focused != null) {
            reactSmoothScrollTo(
                    FixedFocus.target(FixedFocus.offsetInContent(this, focused, true), fixedFocusPosition), getScrollY());
        }
    }
}
