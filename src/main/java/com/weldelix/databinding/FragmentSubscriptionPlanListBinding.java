/*
 * Holds the plan list's RecyclerView and the static ways to obtain the binding. inflate builds the
 * tree from fragment_subscription_plan_list, and bind attaches to a view already inflated from
 * that layout, both with the default binding component. There are no variables, so the view field
 * is all the binding exposes.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.weldelix.R;

/**
 * Binding for the fragment_subscription_plan_list layout with no variables: the list of plans.
 */
public abstract class FragmentSubscriptionPlanListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvFslPlanList;



    protected FragmentSubscriptionPlanListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvFslPlanList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFslPlanList = rvFslPlanList;
    }


    @NonNull
    public static FragmentSubscriptionPlanListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params for the new tree; when attachToRoot is true the tree is also
        // added to it.
        return ViewDataBinding.<FragmentSubscriptionPlanListBinding>inflateInternal(inflater, R.layout.fragment_subscription_plan_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSubscriptionPlanListBinding bind(@NonNull View view) {
        // The cast assumes the view came from fragment_subscription_plan_list.
        return (FragmentSubscriptionPlanListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_subscription_plan_list);
    }
}
