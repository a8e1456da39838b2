/*
 * Default presenter: every lifecycle hook does nothing, and the tracking accessors create or fetch
 * helpers using the Context given at construction.
 */
package com.valroto.olympics.base;

import android.content.Context;
import android.content.Intent;

import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.segment.ContractSegmentApi;
import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.trackers.clicks.HelperTrackingClicks;
import com.valroto.trackers.events.HelperTrackingEvent;
import com.google.android.gms.analytics.Tracker;

public class PresenterBaseImpl implements PresenterBase {

    /**
     * Held for the presenter's whole lifetime and used for the segment API and for screen
     * tracking.
     */
    private final Context context;
    private String screenName;

    public PresenterBaseImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public HelperTrackingClicks trackingClicks() {
        // A new helper is created on each call, so callers share no helper state between calls.
        return new HelperTrackingClicks();
    }

    @Override
    public HelperTrackingEvent trackingEvents() {
        return new HelperTrackingEvent();
    }

    @Override
    public ContractSegmentApi getSegment() {
        return SegmentApi.getApi(context);
    }

    @Override
    public void sendTracks(String screenName) {
        // The name is stored, then sent as both the screen name and the second name argument of
        // sendScreenView, using the application's default analytics Tracker.
        this.screenName =  screenName;
        Tracker tracker = MasterBaseApplication.getDefaultTracker( context );
        ContentTools.sendScreenView(tracker,this.screenName,this.screenName,context);
    }
}
