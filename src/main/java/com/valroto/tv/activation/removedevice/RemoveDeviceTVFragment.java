/*
 * Confirms and runs the sign-out of an activated TV in a guided-step dialog. The fragment
 * registers itself as an observer of the shared IORemoveTV instance once the activity exists. It
 * starts the removal when the sign-out action is clicked and reacts in update to the state that
 * instance exposes after notifying. The observer is removed when the view is destroyed, and
 * showProgress and hideProgress swap the action list for a spinner while a request is pending.
 */
package com.valroto.tv.activation.removedevice;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import android.view.View;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.trackers.HelperTracking;
import com.valroto.tv.activation.domain.io.IORemoveTV;
import com.valroto.tv.domain.SpinnerFragment;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class RemoveDeviceTVFragment extends GuidedStepSupportFragment implements RemoveDeviceTVView, Observer {
    /**
     * Action ids; onGuidedActionClicked compares each clicked action's id against these, so the
     * two values must stay distinct.
     */
    public static final int CANCEL = 0;
    public static final int CLOSE_SESSION = 1;
    private IORemoveTV removeTV;
    private HelperTracking tracking;
    private SpinnerFragment mSpinnerFragment;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The instance comes from a static accessor, so registering here must be paired with
        // deleteObserver in onDestroyView, or the shared object keeps notifying a fragment whose
        // view is gone.
        removeTV = IORemoveTV.ioRemoveTVInstance();
        removeTV.addObserver(this);
        tracking = new HelperTracking(getContext());
    }

    @NonNull
    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        return new GuidanceStylist.Guidance(getString(R.string.profile_logout_btn), "¿Estas seguro de cerrar sesión?", "Configuraciones", null);
    }

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
        super.onCreateActions(actions, savedInstanceState);
        addAction(actions, CLOSE_SESSION, getString(R.string.profile_logout_btn), "", getActivity());
        addAction(actions, CANCEL, getString(R.string.login_employees_cancel_btn), "", getActivity());
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {

        if (action.getId() == CLOSE_SESSION) {
            // Progress is shown before the request so the action list is hidden and a second click
            // cannot start another removal; the outcome arrives later through update.
            showProgress();
            removeTV.removeTV();
        } else if (action.getId() == CANCEL) {
            finishGuidedStepSupportFragments();
        }
    }


    @Override
    public void onDestroyView() {
        removeTV.deleteObserver(this);
        super.onDestroyView();
    }

    /**
     * Este nos notificara cada que suceda un cambio en el singleton
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof IORemoveTV) {
            hideProgress();
            // A state of 1 signs the user out locally and closes the activity; 0 puts the returned
            // error code and message in place of the breadcrumb and title; any other value only
            // hides the spinner.
            if (removeTV.state_remove == 1) {
                UserData.logOut(getActivity());
                getActivity().finish();
            } else if (removeTV.state_remove == 0) {
                getGuidanceStylist().getBreadcrumbView().setText(removeTV.error_remove_code);
                getGuidanceStylist().getTitleView().setText(removeTV.error_remove_message);
            }
        }
    }


    @Override
    public void showProgress() {
        // Clearing first keeps at most one spinner attached, even if showProgress is called twice
        // in a row.
        hideProgress();
        mSpinnerFragment = new SpinnerFragment();
        getFragmentManager().beginTransaction().add(android.R.id.content, mSpinnerFragment).commit();
        getGuidedActionsStylist().getActionsGridView().setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {

        getGuidedActionsStylist().getActionsGridView().setVisibility(View.VISIBLE);
        if (mSpinnerFragment != null)
            getFragmentManager().beginTransaction().remove(mSpinnerFragment).commit();

        mSpinnerFragment = null;
    }

    private static void addAction(List<GuidedAction> actions, long id, String title, String desc, Context context) {
        actions.add(new GuidedAction.Builder(context).id(id).title(title).description(desc).build());
    }
}
