/*
 * Static helpers for the analytics code: one shared main-thread Handler created on first request,
 * and conversions of maps and bundles to JSON text through org.json. The bundle helper wraps each
 * value and logs, through Log2, any key it cannot add.
 */
package device;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Map;

/**
 * Helpers of the analytics requests: the main-thread handler and JSON text of request params.
 */
public final class Utils {

    private static Handler mainHandler;

    private Utils() {}

    public static synchronized Handler getMainHandler() {
        // synchronized makes the lazy creation happen only once, even if several threads ask first
        // at the same moment.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * A map as a JSON object, e.g. {a=1} gives {"a":1}.
     */
    public static String mapToString(Map map) {
        return new JSONObject(map).toString();
    }

    /**
     * Request params as a JSON object, e.g. {code=v1} gives {"code":"v1"}.
     */
    public static String toJson(Map<String, Object> params) {
        return new JSONObject(params).toString();
    }

    /**
     * A bundle as a JSON object of its keys and values.
     */
    public static String bundleToString(Bundle bundle) {
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                // wrap turns collections, arrays and maps into JSON and returns null for types it
                // cannot convert. put with null removes the key, so such values are left out.
                json.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (org.json.JSONException e) {
                // put throws for a non-finite number such as NaN; that key is skipped and the loop
                // goes on.
                Log2.logException(e);
            }
        }
        return json.toString();
    }
}
