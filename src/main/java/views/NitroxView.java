/*
 * Tracks whether this view or any descendant holds focus, using four hooks: a descendant gaining
 * focus, a descendant losing it, the view's own focus change, and a global focus listener
 * registered only while attached. setContainsFocus collects them all, drops repeated values and
 * emits the event only on a real change.
 */
package views;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;

/**
 * React view group that tells JavaScript when the focus enters or leaves it (a TV remote moves
 * the focus): the EVENT_NAME event carries {hasFocus}.
 */
public class NitroxView extends ReactViewGroup {
    public static final String EVENT_NAME = "onNitroxFocusChange";

    /**
     * Last state stored; it starts false, so the first focus inside sends hasFocus true.
     */
    private boolean containsFocus;
    // focus moving outside clears this branch without clearChildFocus or onFocusChanged here
    private final ViewTreeObserver.OnGlobalFocusChangeListener focusListener =
            (oldFocus, newFocus) -> setContainsFocus(hasFocus());

    public NitroxView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super detaches, while the same ViewTreeObserver is still reachable, so a
        // detached view leaves no listener behind.
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Moving focus from one child to another calls this again with true, which is a repeat and
        // sends nothing.
        setContainsFocus(true);
    }

    @Override
    public void clearChildFocus(View child) {
        super.clearChildFocus(child);
        setContainsFocus(hasFocus());
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        setContainsFocus(gainFocus || hasFocus());
    }

    private void setContainsFocus(boolean containsFocus) {
        if (this.containsFocus == containsFocus) {
            return;
        }
        // The state is stored before the context checks, so a change made while no React instance
        // is active is never sent later.
        this.containsFocus = containsFocus;
        if (!(getContext() instanceof ReactContext)) {
            return;
        }
        final ReactContext reactContext = (ReactContext) getContext();
        if (!reactContext.hasActiveReactInstance()) {
            return;
        }
        final WritableMap event = Arguments.createMap();
        event.putBoolean("hasFocus", containsFocus);
        // Addressed by the view's id, the React tag that JavaScript uses to route the event to
        // this view.
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), EVENT_NAME, event);
    }
}
