/*
 * Sends device input to JavaScript as NativeActionEvent events through the device event emitter.
 * Native code calls sendNativeAction for plain actions, optionally with a media payload, or one of
 * the forward methods for key presses. Each path builds a fresh WritableMap and hands it to
 * sendRCUActionEvent, which emits it at once.
 */
package com.bratator.react.nativeActionEvent;

import android.os.Build;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.time.Instant;

import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = "NativeActionsModule")
public class NativeActionsModule extends ReactContextBaseJavaModule {

    private static final String TAG = NativeActionsModule.class.getSimpleName();

    private static final String ACTION = "action";
    private static final String MEDIA_DATA = "mediaData";
    private static final String KEY_STATE = "keyState";
    private static final String KEY_CODE = "keyCode";
    private static final String REPEAT = "repeat";
    private static final String TIMESTAMP = "timestamp";

    private static final String NATIVE_ACTION_EVENT = "NativeActionEvent";

    public NativeActionsModule(ReactApplicationContext context) {
        super(context);
    }

    @NonNull
    @Override
    public String getName() {
        // The module registers under its simple class name, the same string given in the
        // ReactModule annotation.
        return TAG;
    }

    public void sendNativeAction(int action) {
        sendNativeAction(action, null);
    }

    public void sendNativeAction(int action, WritableMap mediaData) {

        WritableMap params = Arguments.createMap();
        params.putInt(ACTION, action);

        // A null mediaData is left out, so listeners see no mediaData key rather than a null one.
        if (mediaData != null) {
            params.putMap(MEDIA_DATA, mediaData);
        }

        sendRCUActionEvent(params);
    }

    public void forwardKeyDownEvent(int keyCode, boolean repeat) {
        sendKeyAction(KEY_DOWN_EVENT_TYPE, keyCode, repeat);
    }

    public void forwardKeyUpEvent(int keyCode) {
        sendKeyAction(KEY_UP_EVENT_TYPE, keyCode, null);
    }

    public void forwardKeyLongPressEvent(int keyCode) {
        sendKeyAction(KEY_LONGPRESS_EVENT_TYPE, keyCode, null);
    }

    /**
     * repeat is a boxed Boolean so key-up and long-press can pass null and omit the field, while
     * key-down always sets it.
     */
    private void sendKeyAction(String eventType, int keyCode, Boolean repeat) {
        WritableMap params = Arguments.createMap();
        // The key code is written under both action and keyCode, e.g. keyCode 23 gives action 23
        // and keyCode 23, plus keyState "keyDown" for a press.
        params.putInt(ACTION, keyCode);
        params.putString(KEY_STATE, eventType);
        params.putInt(KEY_CODE, keyCode);
        if (repeat != null) {
            params.putBoolean(REPEAT, repeat);
        }
        // Instant needs API level 26, so on older devices the event carries no timestamp; the
        // value is epoch milliseconds stored as a double.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.putDouble(TIMESTAMP, Instant.now().toEpochMilli());
        }

        sendRCUActionEvent(params);
    }

    private static final String KEY_DOWN_EVENT_TYPE = "keyDown";
    private static final String KEY_UP_EVENT_TYPE = "keyUp";
    private static final String KEY_LONGPRESS_EVENT_TYPE = "keyLongPress";

    /**
     * Key and plain action events go out under the single name NativeActionEvent; listeners tell
     * them apart by whether keyState is present.
     */
    private void sendRCUActionEvent(WritableMap params) {
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(NATIVE_ACTION_EVENT, params);
    }
}
