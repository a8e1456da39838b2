/*
 * Contract for screen presenters: lifecycle hooks named after Android's activity callbacks, plus
 * access to click tracking, event tracking, the segment API, and reporting a screen view by name.
 */
package com.valroto.olympics.base;

import android.content.Intent;

import com.valroto.olympics.utils.segment.ContractSegmentApi;
import com.valroto.trackers.clicks.HelperTrackingClicks;
import com.valroto.trackers.events.HelperTrackingEvent;

public interface PresenterBase {
    //LifeCycle
    void onStart();

    void onCreate();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    //Tracking
    HelperTrackingClicks trackingClicks();

    HelperTrackingEvent trackingEvents();

    ContractSegmentApi getSegment();

    void sendTracks(String screenName);

}
