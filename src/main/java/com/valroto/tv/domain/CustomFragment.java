/*
 * Abstract base fragment that reports its start and stop to New Relic's ApplicationStateMonitor.
 * It also accepts a trace object through TraceFieldInterface. Subclasses supply a screen name.
 */
package com.valroto.tv.domain;

import androidx.fragment.app.Fragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public abstract class CustomFragment extends Fragment implements TraceFieldInterface {
	public Trace _nr_trace;

	@Override
	public void _nr_setTrace(Trace trace) {
		try {
			_nr_trace = trace;
		}  catch (Exception e) {
		}
	}

	public abstract String getScreenName();
	
	@Override
	public void onStart() {
		super.onStart();
		// Called after super.onStart, unlike LeanbackActivity, which reports before it.
		ApplicationStateMonitor.getInstance().activityStarted();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		ApplicationStateMonitor.getInstance().activityStopped();
	}
}
