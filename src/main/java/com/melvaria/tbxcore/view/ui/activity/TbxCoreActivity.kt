/*
 * Base activity that reports each start and stop to the ApplicationStateMonitor singleton after
 * the platform callback runs. It leaves hideKeyboard and showLoading unimplemented, so subclasses
 * must provide them.
 */
package com.melvaria.tbxcore.view.ui.activity

import androidx.appcompat.app.AppCompatActivity

abstract class TbxCoreActivity: AppCompatActivity(), ITbxCoreActivity
{
    override fun onStart() {
        super.onStart()
        com.newrelic.agent.android.background.ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        com.newrelic.agent.android.background.ApplicationStateMonitor.getInstance().activityStopped()
    }
}
