/*
 * Stand-in for Google Analytics' Tracker (play-services-analytics is not served by the registry):
 * takes the hits and sends nothing.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    Tracker(String trackingId) {
    }

    /**
     * The name is dropped here; the SDK's Tracker keeps it and adds it to the hits sent after.
     */
    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
