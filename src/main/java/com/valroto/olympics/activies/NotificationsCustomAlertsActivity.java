/*
 * Hosts CustomAlertsFragment in clear_content. The fragment is added only on a fresh start,
 * because after recreation the fragment manager restores the existing one. The toolbar takes the
 * caller's title when one was set. The screen has no fallback case and nothing to save.
 */
package com.valroto.olympics.activies;

import android.os.Bundle;

import com.valroto.olympics.R;
import com.valroto.olympics.fragments.CustomAlertsFragment;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.ViewControler;

/**
 * The custom alerts of the user's favorite teams and competitions (CustomAlertsFragment), under the
 * title the caller put in the SmartSaveMemory.
 */
public class NotificationsCustomAlertsActivity extends MasterBaseActivity {

    @Override
    public String getDebugTag() {
        return NotificationsCustomAlertsActivity.class.getSimpleName();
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
        if (toolbar != null && getSmartSaveMemory().getBaseTitle() != null) {
            toolbar.setTitle(getSmartSaveMemory().getBaseTitle());
        }
        if (savedInstanceState == null) {
            // The fragment receives this activity's SmartSaveMemory, including the base title read
            // above.
            ViewControler.initFragment(getCurrentActivity(), R.id.clear_content, CustomAlertsFragment.newInstance(getSmartSaveMemory()));
        }
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.clear_content;
    }
}
