/*
 * Connects StatisticsCardFragment's annotated view fields and its reload handler to views in the
 * fragment's inflated layout. The constructor finds each required view by id and assigns it to the
 * fragment, and it sets a debounced click listener on the reload view that calls reloadList.
 * unbind undoes this by setting those fields to null and removing the listener.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class StatisticsCardFragment_ViewBinding
        implements Unbinder {

    private StatisticsCardFragment fragment;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View fallbackReload;

    @UiThread
    public StatisticsCardFragment_ViewBinding(final StatisticsCardFragment fragment, View mFragmentView) {

        this.fragment = fragment;

        // Each lookup is required, and the description string names the field if its view is
        // missing from the layout.
        fragment.play_to_play_recycler_view = Utils.findRequiredViewAsType(mFragmentView, R.id.competition_list, "field 'play_to_play_recycler_view'", RecyclerView.class);
        fragment.visit_bar = Utils.findRequiredViewAsType(mFragmentView, R.id.visit_bar, "field 'visit_bar'", ProgressBar.class);
        fragment.ball_possession = Utils.findRequiredViewAsType(mFragmentView, R.id.ball_possession, "field 'ball_possession'", RelativeLayout.class);
        fragment.gray_space = Utils.findRequiredView(mFragmentView, R.id.gray_space, "field 'gray_space'");

        fallbackReload = Utils.findRequiredView(mFragmentView, R.id.fallback_reload, "method 'reloadList'");
        // A debounced listener, so rapid repeated taps do not start several reloads.
        fallbackReload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.reloadList();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        StatisticsCardFragment mTarget = fragment;
        // The fragment reference is set to null on the first call, so a second unbind throws.
        if (mTarget == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;

        mTarget.play_to_play_recycler_view = null;
        mTarget.visit_bar = null;
        mTarget.ball_possession = null;
        mTarget.gray_space = null;

        fallbackReload.setOnClickListener(null);
        fallbackReload = null;
    }
}
