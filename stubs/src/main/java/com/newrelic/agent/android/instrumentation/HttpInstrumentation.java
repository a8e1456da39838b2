/*
 * Stand-in for the New Relic agent's HTTP instrumentation (agent not served here): hands the
 * connection back unchanged, without tracing.
 */
package com.newrelic.agent.android.instrumentation;

import java.net.URLConnection;

public class HttpInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
