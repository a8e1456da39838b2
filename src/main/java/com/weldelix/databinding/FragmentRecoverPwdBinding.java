/*
 * Gives typed access to the four views of the fragment_recover_pwd layout and holds the
 * UserSignViewModel bound to it. Instances come from inflate, which inflates that layout with or
 * without a parent, or from bind, which wraps a view already inflated from it. The overloads
 * without a component use DataBindingUtil's default. setViewModel is abstract, and
 * FragmentRecoverPwdBindingImpl supplies it.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxMaterialButton;
import com.weldelix.expcore.view.ui.widget.TbxTextView;
import com.weldelix.viewmodel.UserSignViewModel;

@SuppressWarnings("unchecked")
public abstract class FragmentRecoverPwdBinding extends ViewDataBinding {

    /**
     * Null until setViewModel runs; getViewModel returns it unchanged.
     */
    @Bindable
    protected UserSignViewModel mViewModel;

    @NonNull
    public final TbxMaterialButton btFsigninSignin;

    @NonNull
    public final TextInputEditText etFforgotEmail;

    @NonNull
    public final TbxTextView tvFforgotInfo;

    @NonNull
    public final TbxTextView tvFforgotTitle;

    /**
     * The subclass passes these views from its bindings array in the order button, email field,
     * info text, title. It passes two as _localFieldCount, one per observed LiveData.
     */
    protected FragmentRecoverPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TbxMaterialButton btFsigninSignin, TextInputEditText etFforgotEmail,
        TbxTextView tvFforgotInfo, TbxTextView tvFforgotTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btFsigninSignin = btFsigninSignin;
        this.etFforgotEmail = etFforgotEmail;
        this.tvFforgotInfo = tvFforgotInfo;
        this.tvFforgotTitle = tvFforgotTitle;
    }

    public abstract void setViewModel(@Nullable UserSignViewModel viewModel);

    @Nullable
    public UserSignViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates to the four-argument form with the default component; attachToRoot decides whether
     * the result is added to root.
     */
    @NonNull
    public static FragmentRecoverPwdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRecoverPwdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRecoverPwdBinding>inflateInternal(inflater, R.layout.fragment_recover_pwd, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root is not attached to any view group.
     */
    @NonNull
    public static FragmentRecoverPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRecoverPwdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentRecoverPwdBinding>inflateInternal(inflater, R.layout.fragment_recover_pwd, null, false, component);
    }

    /**
     * Expects a view inflated from fragment_recover_pwd and uses the default component.
     */
    public static FragmentRecoverPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRecoverPwdBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentRecoverPwdBinding)bind(component, view, R.layout.fragment_recover_pwd);
    }
}
