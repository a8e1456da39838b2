/*
 * A plain holder whose public fields fromReadableMap fills from a React map, one key per field.
 * Fields whose key is absent keep Java defaults: false, 0, null and an empty map.
 */
package app.player2;

import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics (Youbora) description of the content being played, passed from JS with the playback
 * parameters and carried in the source options under "valnora".
 */
public class ContentOptions {
    public boolean live;
    public long duration;
    public String title;
    public String program;
    public String contentId;
    public String channel;
    public String language;
    public String contentType;
    /**
     * Custom dimension number (1 to 20) to value; never null.
     */
    public Map<Integer, String> customDimensions = new HashMap<>();

    /**
     * Reads the "valnora" map sent with the playback parameters; missing keys keep the defaults.
     * customDimensions maps dimension numbers ("1" to "20") to values.
     */
    public static ContentOptions fromReadableMap(ReadableMap map) {
        ContentOptions options = new ContentOptions();
        // live and duration go through primitive getters, which cannot yield null, so a null value
        // is skipped and the field keeps its default.
        if (map.hasKey("live") && !map.isNull("live")) options.live = map.getBoolean("live");
        // Numbers arrive as doubles, and the cast drops the fraction, so 12.9 becomes 12.
        if (map.hasKey("duration") && !map.isNull("duration")) options.duration = (long) map.getDouble("duration");
        // String keys are read even when their value is null, which then sets the field to null.
        if (map.hasKey("title")) options.title = map.getString("title");
        if (map.hasKey("program")) options.program = map.getString("program");
        if (map.hasKey("contentId")) options.contentId = map.getString("contentId");
        if (map.hasKey("channel")) options.channel = map.getString("channel");
        if (map.hasKey("language")) options.language = map.getString("language");
        if (map.hasKey("contentType")) options.contentType = map.getString("contentType");
        if (map.hasKey("customDimensions") && !map.isNull("customDimensions")) {
            // Each key is parsed as an integer and each value turned into text with
            // String.valueOf. For example, {"3": "news", "x": "y"} yields only 3 to news. A
            // numeric value 5 becomes "5.0", because toHashMap gives numbers as Double. Any text
            // Integer.valueOf accepts is kept as a key, "25" included.
            for (Map.Entry<String, Object> entry : map.getMap("customDimensions").toHashMap().entrySet()) {
                try {
                    options.customDimensions.put(Integer.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                } catch (NumberFormatException e) {
                    // not a dimension number: left out
                }
            }
        }
        return options;
    }
}
