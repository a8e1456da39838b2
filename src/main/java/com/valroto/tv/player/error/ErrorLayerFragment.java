/*
 * Shows a two-choice guided step after a playback error. The title and breadcrumb come from the
 * hosting activity's intent extras. Picking an action sets the activity result and then finishes
 * the guided steps, so the caller learns the choice from its activity result: Reload gives
 * RESULT_OK and Cancel gives RESULT_CANCELED. Start and stop are also reported to the New Relic
 * application state monitor.
 */
package com.valroto.tv.player.error;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.leanback.app.GuidedStepFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.valroto.olympics.R;
import com.newrelic.agent.android.background.ApplicationStateMonitor;

import java.util.List;

public class ErrorLayerFragment extends GuidedStepFragment {

    /**
     * These are the action ids that onGuidedActionClicked compares against, so the two values must
     * stay distinct.
     */
    private static final int RELOAD = 1;
    private static final int CANCEL = 0;

    @NonNull
    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        // A missing extra gives a null title or breadcrumb. The description is an empty string and
        // no icon is passed.
        String title = getActivity().getIntent().getStringExtra(ErrorLayerActivity.KEY_TITLE);
        String breadcrumb = getActivity().getIntent().getStringExtra(ErrorLayerActivity.KEY_SUBTITLE);

        return new GuidanceStylist.Guidance(title, breadcrumb, "", null);
    }

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        actions.add(new GuidedAction.Builder(getActivity())
                .id(RELOAD)
                .title(getString(R.string.fallback_blockedApp_button))
                .build());

        actions.add(new GuidedAction.Builder(getActivity())
                .id(CANCEL)
                .title(getString(R.string.login_employees_cancel_btn))
                .build());
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
        if (action.getId() == CANCEL) {
            getActivity().setResult(Activity.RESULT_CANCELED);
        } else if (action.getId() == RELOAD) {
            getActivity().setResult(Activity.RESULT_OK);
        }
        // This runs for every clicked action, so an id other than these two finishes without this
        // method setting any result.
        finishGuidedStepFragments();
    }

    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
