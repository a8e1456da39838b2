/*
 * A FrameLayout that a PlayerManager can look up by id. The manager is injected first, then the
 * viewId prop calls setViewId, which registers the view under that id and emits onReady to
 * JavaScript. When the React host is destroyed, the view unregisters the same id. scheduleLayout
 * lets outside code force a layout at the current size.
 */
package com.bratator.react.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import app.player2.PlayerManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class NativePlayerView extends FrameLayout implements LifecycleEventListener {
    private static final String logTag = NativePlayerView.class.getSimpleName();

    PlayerManager playerController;
    private Integer viewId;

    public NativePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Measures with EXACTLY at the current width and height, then lays out from the origin, so
     * children are placed without waiting for a layout pass from the parent.
     */
    private void measureAndLayout() {
        measure(
                View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    private void sendReadyEvent() {
        WritableMap params = Arguments.createMap();
        params.putBoolean("ready", true);


        // The cast requires the view to be created from a React context, as the view manager does;
        // the event is addressed by the view's React tag from getId.
        ReactContext reactContext = (ReactContext) getContext();
        reactContext
                .getJSModule(RCTEventEmitter.class)
                .receiveEvent(getId(), "onReady", params);
    }

    /** Re-measures and lays out this view at its current size on the UI thread. */
    public void scheduleLayout() {
        UiThreadUtil.runOnUiThread(this::measureAndLayout);
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        // Only a view holding a controller unregisters, using whatever id setViewId stored.
        if (this.playerController != null) {
            this.playerController.unregisterPlayerView(this.viewId);
        }
    }

    public void setPlayerController(PlayerManager playerController) {
        this.playerController = playerController;
    }

    public void setViewId(int id) {
        // Without a controller the id is not stored, so a later call can still register once a
        // controller is set.
        if (this.playerController == null) {
            return;
        }
        Log.d(logTag, "setViewId: " + id);
        // Only the first id is kept; later ids are logged and ignored, so the view stays
        // registered under its first id.
        if (this.viewId != null) {
            Log.e(logTag, "setViewId error: could be set only once");
            return;
        }
        this.viewId = id;
        // Registration comes before onReady, so JavaScript hears ready only after the manager can
        // find this view.
        this.playerController.registerPlayerView(id, this);
        sendReadyEvent();
    }
}
