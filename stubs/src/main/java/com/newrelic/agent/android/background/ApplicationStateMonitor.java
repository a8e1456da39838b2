// Stand-in for the New Relic Android agent (not served by the registry here): counts started
// activities so that it knows whether the app is in the foreground; it reports nowhere.
package com.newrelic.agent.android.background;

public class ApplicationStateMonitor {
    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();
    private int startedActivities;

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted() {
        startedActivities++;
    }

    public synchronized void activityStopped() {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    public synchronized boolean isForegrounded() {
        return startedActivities > 0;
    }
}
