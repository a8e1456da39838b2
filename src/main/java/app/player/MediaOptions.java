/*
 * Keeps string and object options in two separate maps: getString sees only putString values, and
 * getObject sees only putObject values, so one name can hold one of each. A missing name, or one
 * stored with null, reads back as null.
 */
package app.player;

import java.util.HashMap;
import java.util.Map;

public class MediaOptions {
    private final Map<String, String> stringValues = new HashMap<>();
    private final Map<String, Object> objectValues = new HashMap<>();

    public Object getObject(String name) {
        if (this.objectValues.containsKey(name))
            return this.objectValues.get(name);

        return null;
    }

    public String getString(String name) {
        if (this.stringValues.containsKey(name))
            return this.stringValues.get(name);

        return null;
    }

    public void putObject(String name, Object value) {
        this.objectValues.put(name, value);
    }

    public void putString(String name, String value) {
        this.stringValues.put(name, value);
    }
}
