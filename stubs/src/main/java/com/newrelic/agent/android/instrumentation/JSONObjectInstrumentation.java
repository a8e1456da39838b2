/*
 * Stand-in for the New Relic agent's org.json instrumentation (agent not served here): plain
 * org.json calls, without tracing.
 */
package com.newrelic.agent.android.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectInstrumentation {

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static String toString(JSONObject jsonObject) {
        return jsonObject.toString();
    }

    public static String toString(JSONObject jsonObject, int indentFactor) throws JSONException {
        return jsonObject.toString(indentFactor);
    }
}
