// Stand-in for the NPAW analytics library lib6 (com.npaw.youbora.lib6, not served by the Maven
// registry): only the members this code calls.
// Infinity tracks app sessions (navigation and custom events); this one keeps whether a session
// is open and logs each call; it sends nothing.
package com.npaw.youbora.lib6.infinity;

import com.npaw.youbora.lib6.YouboraLog;

import java.util.Map;

public class Infinity {
    private boolean started;

    public void begin(String screenName) {
        started = true;
        YouboraLog.debug("Infinity begin: " + screenName);
    }

    public void fireNav(String screenName) {
        YouboraLog.debug("Infinity nav: " + screenName + (started ? "" : " (no session)"));
    }

    public void fireEvent(String eventName, Map<String, String> dimensions, Map<String, Double> values) {
        YouboraLog.debug("Infinity event: " + eventName + " " + dimensions + " " + values + (started ? "" : " (no session)"));
    }

    public void end() {
        started = false;
        YouboraLog.debug("Infinity end");
    }
}
