/*
 * Creates NativePlayerView instances for React Native and gives each the shared PlayerManager.
 * setPlayerController must run before views are made, since each view takes the controller only at
 * creation. The viewId prop then triggers the view's registration and its onReady event.
 */
package com.bratator.react.video;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import app.player2.PlayerManager;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.common.MapBuilder;
import res.Layouts;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

import java.util.Map;

public class NativePlayerViewManager extends SimpleViewManager<NativePlayerView> {
    private PlayerManager playerController;

    private static final String REGISTRATION_NAME = "registrationName";
    private static final String VIEW_ID = "viewId";

    @Override
    protected NativePlayerView createViewInstance(ThemedReactContext reactContext) {
        LayoutInflater inflater = LayoutInflater.from(reactContext);
        // Inflated with no parent; the cast requires the layout's root to be a NativePlayerView,
        // and a view made while the controller is null never registers its id.
        final NativePlayerView view = (NativePlayerView) inflater.inflate(Layouts.NATIVE_PLAYER_VIEW, null);
        view.setPlayerController(this.playerController);
        return view;
    }

    @NonNull
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        String onReady = "onReady";
        // Maps the onReady event the view emits to the onReady prop on the JavaScript side.
        return MapBuilder.of(
                onReady,
                MapBuilder.of(REGISTRATION_NAME, onReady));
    }

    @NonNull
    @Override
    public String getName() {
        // JavaScript sees this component under the view's simple class name, NativePlayerView.
        return NativePlayerView.class.getSimpleName();
    }

    void setPlayerController(PlayerManager playerController) {
        this.playerController = playerController;
    }

    @ReactProp(name = VIEW_ID)
    public void setViewId(NativePlayerView view, int id) {
        view.setViewId(id);
        // The view is told of the host's lifecycle, so it unregisters its id when the host is
        // destroyed.
        ((ReactContext) view.getContext()).addLifecycleEventListener(view);
    }
}
