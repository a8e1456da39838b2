/*
 * Stand-in for the New Relic agent's org.json instrumentation (agent not served here): plain
 * org.json calls, without tracing.
 */
package com.newrelic.agent.android.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public class JSONArrayInstrumentation {

    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }

    public static String toString(JSONArray jsonArray) {
        return jsonArray.toString();
    }
}
