/*
 * Gives typed access to the TabLayout and ViewPager of the fragment_sign layout. It binds no
 * variables, so besides the two view fields it offers only inflate, to inflate the layout with or
 * without a parent, and bind, to wrap a view already inflated from it. The overloads without a
 * component use DataBindingUtil's default.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldelix.R;

@SuppressWarnings("unchecked")
public abstract class FragmentSignBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tlFsignTablayout;

    @NonNull
    public final ViewPager vpFsignPager;

    /**
     * Stores the two views passed in by the concrete binding and forwards _localFieldCount
     * unchanged to ViewDataBinding.
     */
    protected FragmentSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TabLayout tlFsignTablayout, ViewPager vpFsignPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tlFsignTablayout = tlFsignTablayout;
        this.vpFsignPager = vpFsignPager;
    }

    /**
     * Uses the default component; attachToRoot decides whether the inflated view is added to root.
     */
    @NonNull
    public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSignBinding>inflateInternal(inflater, R.layout.fragment_sign, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the result is not attached.
     */
    @NonNull
    public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentSignBinding>inflateInternal(inflater, R.layout.fragment_sign, null, false, component);
    }

    /**
     * Expects a view inflated from fragment_sign and uses the default component.
     */
    public static FragmentSignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of ViewDataBinding.bind for the fragment_sign layout id to this type.
     */
    @Deprecated
    public static FragmentSignBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSignBinding)bind(component, view, R.layout.fragment_sign);
    }
}
