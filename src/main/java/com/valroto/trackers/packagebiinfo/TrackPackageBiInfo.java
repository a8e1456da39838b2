/*
 * Single-method contract for reporting a subscriber ID as authorized;
 * HelperTrackingVideo.trackStart calls it.
 */
package com.valroto.trackers.packagebiinfo;

public interface TrackPackageBiInfo {

    void subscriberAuthorized(String subscriberID);
}
