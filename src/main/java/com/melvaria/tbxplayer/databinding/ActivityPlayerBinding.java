/*
 * Declares the binding for the activity_player layout, exposing its content container, its
 * progress-bar container and the progress bar as final fields. The static factories either inflate
 * the layout or bind an existing view. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads that take one. The subclass supplies the view
 * lookup and the bind logic.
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

public abstract class ActivityPlayerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout activityPlayerContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout activityPlayerContentProgressbarContainer;
    @NonNull
    public final android.widget.ProgressBar mainContentProgressbar;

    /**
     * _localFieldCount tells the base class how many observed fields the subclass tracks. The
     * fields are filled from views the subclass has already located.
     */
    protected ActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout activityPlayerContent, androidx.constraintlayout.widget.ConstraintLayout activityPlayerContentProgressbarContainer, android.widget.ProgressBar mainContentProgressbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityPlayerContent = activityPlayerContent;
        this.activityPlayerContentProgressbarContainer = activityPlayerContentProgressbarContainer;
        this.mainContentProgressbar = mainContentProgressbar;
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates R.layout.activity_player into the given parent and returns the
        // binding created for it. attachToRoot decides whether the new views are added to that
        // parent.
        return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller adds the root view wherever it
        // is needed.
        return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, null, false, component);
    }

    @NonNull
    public static ActivityPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view already inflated from activity_player, then
        // casts it to this type.
        return (ActivityPlayerBinding)bind(component, view, R.layout.activity_player);
    }
}
