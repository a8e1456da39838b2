// Stand-in for the New Relic Android agent (not served by the registry here): the agent would wrap
// the request to time it; here the request is built unchanged.
package com.newrelic.agent.android.instrumentation.okhttp3;

import okhttp3.Request;

public class OkHttp3Instrumentation {
    public static Request build(Request.Builder builder) {
        return builder.build();
    }
}
