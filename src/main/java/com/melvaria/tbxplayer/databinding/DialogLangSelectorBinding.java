/*
 * Declares the binding for the dialog_lang_selector layout. It exposes cancel and OK buttons, a
 * TabLayout and a ViewPager as final fields. The static inflate and bind overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads that take one.
 * Those overloads hand the layout id to the ViewDataBinding helpers, which return the layout's
 * binding instance.
 */
package com.melvaria.tbxplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvaria.tbxplayer.R;

public abstract class DialogLangSelectorBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button dialogLangSelectorCancelButton;
    @NonNull
    public final android.widget.Button dialogLangSelectorOkButton;
    @NonNull
    public final com.google.android.material.tabs.TabLayout dialogLangSelectorTabLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager dialogLangSelectorViewPager;

    /**
     * Stores the views the subclass located. _localFieldCount is the number of observed fields the
     * subclass tracks.
     */
    protected DialogLangSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button dialogLangSelectorCancelButton, android.widget.Button dialogLangSelectorOkButton, com.google.android.material.tabs.TabLayout dialogLangSelectorTabLayout, androidx.viewpager.widget.ViewPager dialogLangSelectorViewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogLangSelectorCancelButton = dialogLangSelectorCancelButton;
        this.dialogLangSelectorOkButton = dialogLangSelectorOkButton;
        this.dialogLangSelectorTabLayout = dialogLangSelectorTabLayout;
        this.dialogLangSelectorViewPager = dialogLangSelectorViewPager;
    }

    @NonNull
    public static DialogLangSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLangSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.dialog_lang_selector into the given parent. attachToRoot decides
        // whether the inflated views are added to it.
        return ViewDataBinding.<DialogLangSelectorBinding>inflateInternal(inflater, R.layout.dialog_lang_selector, root, attachToRoot, component);
    }

    @NonNull
    public static DialogLangSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLangSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, leaving the caller to place the root view.
        return ViewDataBinding.<DialogLangSelectorBinding>inflateInternal(inflater, R.layout.dialog_lang_selector, null, false, component);
    }

    @NonNull
    public static DialogLangSelectorBinding bind(@NonNull View view) {
        // Delegates with the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLangSelectorBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view already inflated from dialog_lang_selector, then
        // casts it to this type.
        return (DialogLangSelectorBinding)bind(component, view, R.layout.dialog_lang_selector);
    }
}
