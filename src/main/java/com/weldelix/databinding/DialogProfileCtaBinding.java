/*
 * Abstract binding for the dialog_profile_cta layout that exposes its views as final fields and
 * holds a DialogProfileViewModel that a concrete subclass sets. The static inflate and bind
 * overloads resolve that layout through ViewDataBinding. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxEditText;
import com.weldelix.expcore.view.ui.widget.TbxTextView;
import com.weldelix.viewmodel.DialogProfileViewModel;

public abstract class DialogProfileCtaBinding extends ViewDataBinding  {

    /**
     * Each view field is assigned once in the constructor from the mapped bindings array.
     */
    @NonNull
    public final TbxEditText email;

    @NonNull
    public final TbxTextView emailTitle;

    @NonNull
    public final ConstraintLayout linearLayout;

    @NonNull
    public final TbxEditText newPin;

    @NonNull
    public final TbxTextView pinTitle;

    @NonNull
    public final Barrier ratingBarrier;

    @NonNull
    public final TbxTextView ratingTitle;

    @NonNull
    public final Spinner ratings;

    /**
     * Written by the subclass's setViewModel. It stays null until set, which getViewModel
     * reflects.
     */
    @Bindable
    protected DialogProfileViewModel mViewModel;

    protected DialogProfileCtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TbxEditText email, TbxTextView emailTitle, ConstraintLayout linearLayout,
        TbxEditText newPin, TbxTextView pinTitle, Barrier ratingBarrier, TbxTextView ratingTitle,
        Spinner ratings) {
        // _localFieldCount sizes the base class's table of observed slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.email = email;
        this.emailTitle = emailTitle;
        this.linearLayout = linearLayout;
        this.newPin = newPin;
        this.pinTitle = pinTitle;
        this.ratingBarrier = ratingBarrier;
        this.ratingTitle = ratingTitle;
        this.ratings = ratings;
    }

    /**
     * The parent dialog binding calls this when its own view model changes or it is fully
     * invalidated.
     */
    public abstract void setViewModel(@Nullable DialogProfileViewModel viewModel);

    @Nullable
    public DialogProfileViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogProfileCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Whether the inflated view is added to root is decided by attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogProfileCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogProfileCtaBinding>inflateInternal(inflater, R.layout.dialog_profile_cta, root, attachToRoot, component);
    }
    @NonNull
    public static DialogProfileCtaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogProfileCtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<DialogProfileCtaBinding>inflateInternal(inflater, R.layout.dialog_profile_cta, null, false, component);
    }
    public static DialogProfileCtaBinding bind(@NonNull View view) {
        // Binds an already-inflated view of this layout using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogProfileCtaBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogProfileCtaBinding)bind(component, view, R.layout.dialog_profile_cta);
    }
}
