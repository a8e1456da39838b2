/*
 * Hosts a single CompetitionsCardFragment in the clear_content container. initActivityView sets
 * the toolbar title first, then adds the fragment only on a fresh start, because after recreation
 * the fragment manager restores the one already added.
 */
package com.valroto.olympics.activies;

import android.os.Bundle;

import com.valroto.olympics.R;
import com.valroto.olympics.fragments.CompetitionsCardFragment;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.ViewControler;

/**
 * Adds favorites: the competitions list with a check box on each row (CompetitionsCardFragment's
 * "showCheckBox" mode, outside onboarding), under the title the caller put in the SmartSaveMemory.
 */
public class FavoritesAddActivity extends MasterBaseActivity {

    @Override
    public String getDebugTag() {
        return FavoritesAddActivity.class.getSimpleName();
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return SmartFallbackMessages.MessageCase.FAVORITES_ADD;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);
        // When the caller set no base title, the toolbar keeps its default title.
        if (toolbar != null && getSmartSaveMemory().getBaseTitle() != null) {
            toolbar.setTitle(getSmartSaveMemory().getBaseTitle());
        }
        if (savedInstanceState == null) {
            // An empty argument, plus the showCheckBox flag added to the bundle that newInstance
            // created, selects the check-box list. This relies on getArguments being non-null.
            CompetitionsCardFragment fragment = CompetitionsCardFragment.newInstance("");
            fragment.getArguments().putBoolean("showCheckBox", true);
            ViewControler.initFragment(getCurrentActivity(), R.id.clear_content, fragment);
        }
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.clear_content;
    }
}
