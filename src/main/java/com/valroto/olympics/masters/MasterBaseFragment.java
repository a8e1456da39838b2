/*
 * Runs one set-up order for every fragment. onCreateView takes the debug tag and the
 * SmartSaveMemory from the arguments and inflates the layout. onViewCreated binds the views,
 * builds SmartFallbackMessages and calls initFragmentView. onDestroyView releases the bindings, so
 * each later view is bound afresh.
 */
package com.valroto.olympics.masters;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.google.android.gms.analytics.Tracker;
import com.valroto.olympics.base.viewbinder.ButterKnife;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.SmartSaveMemory;

/**
 * Base of the app's fragments: inflates the layout the subclass names and reads the SmartSaveMemory
 * passed in the arguments ("_SmartSaveMemory"); when the view is created it binds its views and
 * sets up the shared fallback/loader panel before handing over to initFragmentView.
 */
public abstract class MasterBaseFragment extends Fragment {

    /**
     * Starts as the class's simple name and is replaced by getDebugTag when the view is created.
     */
    protected String TAG = getClass().getSimpleName();

    private SmartSaveMemory smartSaveMemory;
    private SmartFallbackMessages smartFallbackMessages;
    private Unbinder unbinder;

    public abstract int getLayoutResourceID();

    public abstract void initFragmentView(View view, Bundle savedInstanceState);

    public abstract String getDebugTag();

    public abstract void updateSmartSaveMemory();

    public abstract SmartFallbackMessages.MessageCase getSmartFallbackCase();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TAG = getDebugTag();
        // When arguments are present the memory is reset to theirs, or to a new one when they hold
        // none; without arguments the one already held is kept.
        if (getArguments() != null) {
            smartSaveMemory = getArguments().getParcelable(SmartSaveMemory._SmartSaveMemory);
        }
        if (smartSaveMemory == null) {
            smartSaveMemory = new SmartSaveMemory();
        }
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResourceID(), container, false);
    }

    /**
     * The views are bound and initFragmentView runs once the view is the fragment's (getView()),
     * which the Kotlin screens read their views through; subclasses that read their arguments here
     * do so before calling super.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        smartFallbackMessages = new SmartFallbackMessages(view, getSmartFallbackCase());
        initFragmentView(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Cleared after unbinding, so a second onDestroyView does not unbind again, which the
        // _ViewBinding unbinders reject.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    public FragmentActivity getCurrentActivity() {
        return getActivity();
    }

    public SmartSaveMemory getSmartSaveMemory() {
        // The pagers ask it (setMenuVisibility) before the view exists: read the arguments then.
        if (smartSaveMemory == null) {
            smartSaveMemory = getArguments() != null ? getArguments().getParcelable(SmartSaveMemory._SmartSaveMemory) : null;
            if (smartSaveMemory == null) {
                smartSaveMemory = new SmartSaveMemory();
            }
        }
        return smartSaveMemory;
    }

    public SmartFallbackMessages getSmartFallbackMessages() {
        // Null until the first onViewCreated.
        return smartFallbackMessages;
    }

    public Tracker getTrackerAnalytics() {
        // getContext is only used when the tracker does not exist yet.
        return MasterBaseApplication.getDefaultTracker(getContext());
    }
}
