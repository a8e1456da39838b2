/*
 * Abstract typed binding for the fragment_auth_landing layout. It holds final references to two
 * buttons, two text views and two ConstraintLayouts. Its static inflate and bind overloads each
 * end in a ViewDataBinding call keyed by that layout id and cast the result to this type. The
 * non-deprecated overloads fill in DataBindingUtil's default binding component, and the deprecated
 * ones take a caller-supplied component instead.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.weldelix.R;

public abstract class FragmentAuthLandingBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.weldelix.expcore.view.ui.widget.TbxMaterialButton btFauthlandingEmail;
    @NonNull
    public final com.weldelix.expcore.view.ui.widget.TbxMaterialButton btFauthlandingFacebook;
    @NonNull
    public final com.weldelix.expcore.view.ui.widget.TbxTextView tvFauthlandingInfo;
    @NonNull
    public final com.weldelix.expcore.view.ui.widget.TbxTextView tvFauthlandingTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout vvFauthlandingContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout vvFauthlandingMain;
    /**
     * Subclasses pass in views already located in the inflated tree; _localFieldCount sizes the
     * table of observed fields in ViewDataBinding.
     */
    protected FragmentAuthLandingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.weldelix.expcore.view.ui.widget.TbxMaterialButton btFauthlandingEmail
        , com.weldelix.expcore.view.ui.widget.TbxMaterialButton btFauthlandingFacebook
        , com.weldelix.expcore.view.ui.widget.TbxTextView tvFauthlandingInfo
        , com.weldelix.expcore.view.ui.widget.TbxTextView tvFauthlandingTitle
        , androidx.constraintlayout.widget.ConstraintLayout vvFauthlandingContent
        , androidx.constraintlayout.widget.ConstraintLayout vvFauthlandingMain
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btFauthlandingEmail = btFauthlandingEmail;
        this.btFauthlandingFacebook = btFauthlandingFacebook;
        this.tvFauthlandingInfo = tvFauthlandingInfo;
        this.tvFauthlandingTitle = tvFauthlandingTitle;
        this.vvFauthlandingContent = vvFauthlandingContent;
        this.vvFauthlandingMain = vvFauthlandingMain;
    }
    /**
     * With a parent, root supplies the layout params and attachToRoot decides whether the inflated
     * view is added to it, as with LayoutInflater.
     */
    @NonNull
    public static FragmentAuthLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAuthLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentAuthLandingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth_landing, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and never attaches, so the caller has to place the root view itself.
     */
    @NonNull
    public static FragmentAuthLandingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAuthLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentAuthLandingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth_landing, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from fragment_auth_landing instead of inflating a new one.
     */
    @NonNull
    public static FragmentAuthLandingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAuthLandingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentAuthLandingBinding)bind(bindingComponent, view, R.layout.fragment_auth_landing);
    }
}
