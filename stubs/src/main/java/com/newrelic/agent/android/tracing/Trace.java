// Stand-in for the New Relic Android agent (not served by the registry here): an active trace; this
// stand-in records nothing.
package com.newrelic.agent.android.tracing;

public class Trace {
}
