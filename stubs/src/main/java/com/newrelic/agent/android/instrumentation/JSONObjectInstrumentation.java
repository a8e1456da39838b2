// Stand-in for the New Relic agent's JSONObjectInstrumentation (the agent is not served by the Maven
// registry): only the member this code calls. It parses as new JSONObject(String) would, without
// tracing.
package com.newrelic.agent.android.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectInstrumentation {

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}
