/*
 * Subclasses React's text view and, while clipRect is on, draws the text inside a canvas clip
 * equal to the view's visible rectangle.
 */
package text;

import android.content.Context;
import android.graphics.Canvas;

import com.facebook.react.views.text.ReactTextView;

/**
 * React text view that can keep its drawing inside its own bounds (clipRect, on by default).
 */
public class NitroxNativeTextView extends ReactTextView {
    private boolean clipRect = true;

    public NitroxNativeTextView(Context context) {
        super(context);
    }

    public void setClipRect(boolean clipRect) {
        // Invalidates only on a real change, so setting the same value again triggers no redraw.
        if (this.clipRect != clipRect) {
            this.clipRect = clipRect;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!clipRect) {
            super.onDraw(canvas);
            return;
        }
        final int saved = canvas.save();
        // Canvas coordinates include the scroll, so the rectangle starts at the scroll offset:
        // width 200, height 50 and scrollY 30 clip to (0,30)-(200,80).
        canvas.clipRect(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        super.onDraw(canvas);
        // Restoring removes the clip before anything else is drawn on this canvas.
        canvas.restoreToCount(saved);
    }
}
