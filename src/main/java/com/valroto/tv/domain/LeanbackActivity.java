/*
 * Abstract base activity for leanback screens. It reports start and stop to New Relic's
 * ApplicationStateMonitor, opens SearchTVActivity on a search request, and sends an analytics
 * screen view from onStart. Subclasses supply the screen name and the debug tag.
 */
package com.valroto.tv.domain;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.tv.search.SearchTVActivity;
import com.google.android.gms.analytics.Tracker;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Base class activities that use v17 leanback.
 */
@Instrumented
public abstract class LeanbackActivity extends FragmentActivity implements TraceFieldInterface{
	
	public Trace _nr_trace;
	
	@Override
	public void _nr_setTrace(Trace trace) {
	        try {
	            _nr_trace = trace;
			}  catch (Exception e) {
			}
	 }

	public abstract String getScreenName();

	public abstract String getDebugTag();

	/**
	 * -1 means no time recorded yet.
	 */
	private long analyticsTimer = -1;


	@Override
	public boolean onSearchRequested() {
		startActivity(new Intent(this, SearchTVActivity.class));
		// Returning true tells the framework the request was handled.
		return true;
	}



	public void SendAnalytics(){
        long time = System.currentTimeMillis();
        // A null screen name sends nothing.
        if (getScreenName() != null){

            // With analyticsTimer 1000, a call at 1400 is skipped (400 ms) and one at 1500 sends.
            if( analyticsTimer == -1 || time - analyticsTimer >= 500) {
                ContentTools.sendScreenView(getTrackerAnalytics(), getScreenName(), getDebugTag(), this);
            }
        }


			}

	private Tracker getTrackerAnalytics() {
		return MasterBaseApplication.getDefaultTracker(this);
	}

	@Override
	protected void onStart() {
		// Reported before super.onStart here, while onStop reports after super.onStop.
		ApplicationStateMonitor.getInstance().activityStarted();
		super.onStart();
        SendAnalytics();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		ApplicationStateMonitor.getInstance().activityStopped();
	}
}
