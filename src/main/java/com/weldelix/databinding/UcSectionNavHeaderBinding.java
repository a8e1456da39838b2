/*
 * Abstract binding for the section navigation header layout, holding its image, list and title
 * views plus four bindable variables whose setters a subclass such as
 * UcSectionNavHeaderBindingImpl supplies. Every static inflate and bind overload resolves to the
 * library's inflateInternal or bind with the uc_section_nav_header layout id. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.weldelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class UcSectionNavHeaderBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivScsnhImage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvScsnhList;
    @NonNull
    public final com.weldelix.expcore.view.ui.widget.TbxTextView tvScsnhTitle;
    /**
     * The bindable fields change only through the subclass setters; the two Boolean flags are
     * boxed, so null (never set) is kept apart from false.
     */
    @Bindable
    protected com.melvaria.tbxcore.model.Image mImage;
    @Bindable
    protected java.lang.String mTitle;
    @Bindable
    protected java.lang.Boolean mShowImage;
    @Bindable
    protected java.lang.Boolean mShowTitle;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass may register;
     * the three views are stored once and never reassigned.
     */
    protected UcSectionNavHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivScsnhImage
        , androidx.recyclerview.widget.RecyclerView rvScsnhList
        , com.weldelix.expcore.view.ui.widget.TbxTextView tvScsnhTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivScsnhImage = ivScsnhImage;
        this.rvScsnhList = rvScsnhList;
        this.tvScsnhTitle = tvScsnhTitle;
    }
    /**
     * Implementations are expected to store the value, mark it dirty and request a rebind, as
     * UcSectionNavHeaderBindingImpl does.
     */
    public abstract void setImage(@Nullable com.melvaria.tbxcore.model.Image image);
    @Nullable
    public com.melvaria.tbxcore.model.Image getImage() {
        return mImage;
    }
    public abstract void setTitle(@Nullable java.lang.String title);
    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }
    public abstract void setShowImage(@Nullable java.lang.Boolean showImage);
    @Nullable
    public java.lang.Boolean getShowImage() {
        return mShowImage;
    }
    public abstract void setShowTitle(@Nullable java.lang.Boolean showTitle);
    @Nullable
    public java.lang.Boolean getShowTitle() {
        return mShowTitle;
    }
    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static UcSectionNavHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UcSectionNavHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return ViewDataBinding.<UcSectionNavHeaderBinding>inflateInternal(inflater, com.weldelix.R.layout.uc_section_nav_header, root, attachToRoot, component);
    }
    @NonNull
    public static UcSectionNavHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UcSectionNavHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Passing a null parent means the root element's layout parameters are not resolved
        // against any container until the caller adds the view.
        return ViewDataBinding.<UcSectionNavHeaderBinding>inflateInternal(inflater, com.weldelix.R.layout.uc_section_nav_header, null, false, component);
    }
    @NonNull
    public static UcSectionNavHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UcSectionNavHeaderBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The view must be the root of a uc_section_nav_header layout; the cast relies on the
        // library returning the binding for that layout id.
        return (UcSectionNavHeaderBinding)bind(component, view, com.weldelix.R.layout.uc_section_nav_header);
    }
}
