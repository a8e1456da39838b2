/*
 * Base activity that acts as its own dialog context and reports each start and stop to the shared
 * ApplicationStateMonitor, so subclasses keep that bookkeeping as long as they call through to
 * these lifecycle methods.
 */
package com.weldelix.expcore.view.ui.activity

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.tracing.Trace

abstract class TbxCoreExpActivity : AppCompatActivity(), ITbxCoreExpActivity, TraceFieldInterface {
    @JvmField
    var _nr_trace: Trace? = null

    override val dialogContext: Activity
        get() = this

    /**
     * Stores the trace passed in through TraceFieldInterface; _nr_trace stays null until this is
     * called.
     */
    override fun _nr_setTrace(trace: Trace?) {
        try {
            _nr_trace = trace
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
