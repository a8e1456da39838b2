/*
 * Exposes an analytics manager to React Native JavaScript as promise-returning methods. Each
 * bridge method hands its work to the shared TaskExecutor, so the call returns at once and the
 * promise settles later from that executor. Event parameter and value maps are filtered into plain
 * Java maps before they reach the singleton ValnoraManager. Only initialize has a reject path; the
 * other methods resolve with null once the manager call returns.
 */
package com.bratator.react.valnora;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import valnora.analytics.ValnoraManager;

import app.core.TaskExecutor;

/**
 * Registered with the bridge under its simple class name, which getName returns through TAG.
 */
public class NativeValnoraModule extends ReactContextBaseJavaModule {
    private static final String TAG = NativeValnoraModule.class.getSimpleName();

    public NativeValnoraModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    /**
     * Keeps only entries whose value is a String; numbers, booleans, nested maps, arrays and nulls
     * are silently dropped. For example {screen: "home", count: 2} becomes {screen: "home"}, and a
     * null map becomes an empty map.
     */
    private Map<String, String> mapEventParameters(ReadableMap params) {
        Map<String, String> eventParams = new HashMap<>();
        if (params == null) {
            return eventParams;
        }
        Iterator<Map.Entry<String, Object>> entryIterator = params.getEntryIterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, Object> entry = entryIterator.next();
            Object value = entry.getValue();
            if (value instanceof String) {
                eventParams.put(entry.getKey(), value.toString());
            }
        }
        return eventParams;
    }

    /**
     * Keeps only entries whose value is a Double and drops strings and every other type. For
     * example {screen: "home", count: 2.0} becomes {count: 2.0}, and a null map becomes an empty
     * map.
     */
    private Map<String, Double> mapEventValues(ReadableMap values) {
        Map<String, Double> eventValues = new HashMap<>();
        if (values == null) {
            return eventValues;
        }
        Iterator<Map.Entry<String, Object>> entryIterator = values.getEntryIterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, Object> entry = entryIterator.next();
            Object value = entry.getValue();
            if (value instanceof Double) {
                eventValues.put(entry.getKey(), (Double) value);
            }
        }
        return eventValues;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    void initialize(final ReadableMap valnoraConfig, final Promise promise) {
        // A null config is rejected at once on the calling thread, with an empty error code,
        // before any work is queued.
        if (valnoraConfig == null) {
            Log.e(TAG, "initialize: Error invalid parameters");
            promise.reject("", "invalid parameters");
            return;
        }
        // Parsing and manager setup run on the executor; any exception thrown there becomes a
        // rejection that carries its message.
        TaskExecutor.getExecutor().execute(() -> {
            Log.d(TAG, "initialize");
            try {
                ValnoraConfig config = ValnoraConfig.fromReadableMap(valnoraConfig);
                ValnoraManager.getInstance().initialize(getReactApplicationContext(), config);
                promise.resolve(null);
            } catch (Exception e) {
                Log.e(TAG, "valnora initialization failed: ", e);
                promise.reject("", "valnora initialization failed: " + e.getMessage());
            }
        });
    }

    @ReactMethod
    void reportEvent(final String eventType, final ReadableMap eventParams, final ReadableMap eventValues, final Promise promise) {
        // The filtering of both maps also runs on the executor, so the bridge thread does no
        // conversion work.
        TaskExecutor.getExecutor().execute(() -> {
            Map<String, String> params = mapEventParameters(eventParams);
            Map<String, Double> values = mapEventValues(eventValues);
            ValnoraManager.getInstance().reportEvent(eventType, params, values);
            promise.resolve(null);
        });
    }

    @ReactMethod
    void reportNavEvent(final String eventType, final Promise promise) {
        TaskExecutor.getExecutor().execute(() -> {
            ValnoraManager.getInstance().reportNavEvent(eventType);
            promise.resolve(null);
        });
    }

    @ReactMethod
    void startAnalytics(Promise promise) {
        TaskExecutor.getExecutor().execute(() -> {
            ValnoraManager.getInstance().startAnalytics();
            promise.resolve(null);
        });
    }

    @ReactMethod
    void stopAnalytics(Promise promise) {
        TaskExecutor.getExecutor().execute(() -> {
            ValnoraManager.getInstance().stopAnalytics();
            promise.resolve(null);
        });
    }

    /**
     * Logs and tears down the manager on the executor, then resolves with null.
     */
    @ReactMethod
    void uninitalize(Promise promise) {
        TaskExecutor.getExecutor().execute(() -> {
            Log.d(TAG, "uninitalize");
            ValnoraManager.getInstance().uninitialize();
            promise.resolve(null);
        });
    }
}
