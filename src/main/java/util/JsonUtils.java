package util;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Converts React bridge maps to JSON.
 */
public class JsonUtils {
    /**
     * Copies the map into a JSONObject, nested maps and arrays included.
     */
    public static JSONObject convertMapToJson(ReadableMap readableMap) throws JSONException {
        JSONObject object = new JSONObject();
        for (Map.Entry<String, Object> entry : readableMap.toHashMap().entrySet()) {
            object.put(entry.getKey(), toJson(entry.getValue()));
        }
        return object;
    }

    private static Object toJson(Object value) throws JSONException {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
            }
            return object;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(toJson(item));
            }
            return array;
        }
        if (value instanceof ReadableMap) {
            return convertMapToJson((ReadableMap) value);
        }
        if (value instanceof ReadableArray) {
            return toJson(((ReadableArray) value).toArrayList());
        }
        return value;
    }
}
