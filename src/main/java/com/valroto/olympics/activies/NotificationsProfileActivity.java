/*
 * Hosts AlertsFragment in clear_content, built from this activity's SmartSaveMemory. The fragment
 * is added only when there is no saved state, so recreation keeps the restored fragment instead of
 * adding a second one. The toolbar shows the caller's title when one was set. No fallback case
 * applies and nothing is saved.
 */
package com.valroto.olympics.activies;

import android.os.Bundle;

import com.valroto.olympics.R;
import com.valroto.olympics.fragments.AlertsFragment;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.ViewControler;

/**
 * The notification settings reached from the profile: the alerts list (AlertsFragment, which
 * hides its onboarding instructions inside this screen).
 */
public class NotificationsProfileActivity extends MasterBaseActivity {

    @Override
    public String getDebugTag() {
        return NotificationsProfileActivity.class.getSimpleName();
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return null;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);
        // Without a base title, the toolbar keeps the title it already had.
        if (toolbar != null && getSmartSaveMemory().getBaseTitle() != null) {
            toolbar.setTitle(getSmartSaveMemory().getBaseTitle());
        }
        if (savedInstanceState == null) {
            ViewControler.initFragment(getCurrentActivity(), R.id.clear_content, AlertsFragment.newInstance(getSmartSaveMemory()));
        }
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.clear_content;
    }
}
