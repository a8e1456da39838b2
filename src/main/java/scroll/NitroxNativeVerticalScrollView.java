/*
 * Adds two props to React's vertical scroll view: a flag and a position given in dp and stored as
 * pixels. While the flag is on, each focus request smooth-scrolls vertically so that the focused
 * view's top edge sits that far from the view's top edge; at the default position 0 the two edges
 * align.
 */
package scroll;

import android.content.Context;
import android.view.View;

import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.views.scroll.ReactScrollView;

/**
 * React vertical scroll view for TV focus: with fixedFocusBehaviour on, a child that takes focus
 * is scrolled to fixedFocusPosition (dp from the top) instead of just into view.
 */
public class NitroxNativeVerticalScrollView extends ReactScrollView {
    private boolean fixedFocusBehaviour;
    private float fixedFocusPosition;

    public NitroxNativeVerticalScrollView(Context context) {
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
        // super runs first; the smooth scroll then replaces only the y position and keeps the
        // current x.
        super.requestChildFocus(child, focused);
        if (fixedFocusBehaviour && focused != null) {
            reactSmoothScrollTo(getScrollX(),
                    FixedFocus.target(FixedFocus.offsetInContent(this, focused, false), fixedFocusPosition));
        }
    }
}
