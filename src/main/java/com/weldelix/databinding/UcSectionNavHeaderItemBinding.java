/*
 * Abstract binding for one header entry of the section navigation, holding a container, a title
 * and a selection-mark view. It also holds three bindable variables: item, callback and selected.
 * The setters are abstract and filled in by UcSectionNavHeaderItemBindingImpl. All static inflate
 * and bind overloads resolve to the uc_section_nav_header_item layout, and those without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.weldelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class UcSectionNavHeaderItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tvScsnhiContent;
    @NonNull
    public final com.weldelix.expcore.view.ui.widget.TbxTextView tvScsnhiTitle;
    @NonNull
    public final android.view.View vScsnhiSelectedMark;
    /**
     * Written only through the subclass setters; getItem and getCallback return null until those
     * setters are called.
     */
    @Bindable
    protected com.weldelix.model.Item mItem;
    @Bindable
    protected com.weldelix.view.adapter.IUcSectionNavAdapterCallback mCallback;
    /**
     * A primitive, so getSelected returns false before any call to setSelected and can never be
     * null.
     */
    @Bindable
    protected boolean mSelected;

    /**
     * The three views arrive in constructor order and are fixed for the life of the binding.
     */
    protected UcSectionNavHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout tvScsnhiContent
        , com.weldelix.expcore.view.ui.widget.TbxTextView tvScsnhiTitle
        , android.view.View vScsnhiSelectedMark
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvScsnhiContent = tvScsnhiContent;
        this.tvScsnhiTitle = tvScsnhiTitle;
        this.vScsnhiSelectedMark = vScsnhiSelectedMark;
    }
    public abstract void setItem(@Nullable com.weldelix.model.Item item);
    @Nullable
    public com.weldelix.model.Item getItem() {
        return mItem;
    }
    public abstract void setCallback(@Nullable com.weldelix.view.adapter.IUcSectionNavAdapterCallback callback);
    @Nullable
    public com.weldelix.view.adapter.IUcSectionNavAdapterCallback getCallback() {
        return mCallback;
    }
    public abstract void setSelected(boolean selected);
    public boolean getSelected() {
        return mSelected;
    }
    @NonNull
    public static UcSectionNavHeaderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UcSectionNavHeaderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return ViewDataBinding.<UcSectionNavHeaderItemBinding>inflateInternal(inflater, com.weldelix.R.layout.uc_section_nav_header_item, root, attachToRoot, component);
    }
    @NonNull
    public static UcSectionNavHeaderItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UcSectionNavHeaderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // With no parent, the root element's layout parameters stay unresolved until the caller
        // adds the view somewhere.
        return ViewDataBinding.<UcSectionNavHeaderItemBinding>inflateInternal(inflater, com.weldelix.R.layout.uc_section_nav_header_item, null, false, component);
    }
    @NonNull
    public static UcSectionNavHeaderItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UcSectionNavHeaderItemBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The view must be the root of a uc_section_nav_header_item layout for the cast to hold.
        return (UcSectionNavHeaderItemBinding)bind(component, view, com.weldelix.R.layout.uc_section_nav_header_item);
    }
}
