/*
 * Declares the sign-in screen binding's public view fields, its view model slot and the static
 * ways to obtain one. inflate builds the view tree from fragment_signin. bind attaches to a view
 * already inflated from that layout. Both use the default binding component. The constructor only
 * stores the views the subclass looked up, in the order it passes them, and the subclass's
 * setViewModel fills the mViewModel field that getViewModel returns.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxMaterialButton;
import com.weldelix.expcore.view.ui.widget.TbxTextView;
import com.weldelix.viewmodel.UserSignViewModel;

/**
 * Binding for the fragment_signin layout with a UserSignViewModel: user name and password, the
 * sign-in button and the links to password recovery and sign-up.
 */
public abstract class FragmentSigninBinding extends ViewDataBinding {

    @NonNull
    public final TbxMaterialButton btFsigninSignin;

    @NonNull
    public final TextInputEditText etFsigninUser;

    @NonNull
    public final TextInputEditText etFsigninPswd;

    @NonNull
    public final TbxTextView tvFsigninRecover;

    @NonNull
    public final TbxTextView tvFsigninSignup;

    /**
     * Held here so getViewModel works on the abstract type; only the subclass's setViewModel
     * writes it and schedules the rebind.
     */
    protected UserSignViewModel mViewModel;

    protected FragmentSigninBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TbxMaterialButton btFsigninSignin, TextInputEditText etFsigninUser, TextInputEditText etFsigninPswd,
        TbxTextView tvFsigninRecover, TbxTextView tvFsigninSignup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btFsigninSignin = btFsigninSignin;
        this.etFsigninUser = etFsigninUser;
        this.etFsigninPswd = etFsigninPswd;
        this.tvFsigninRecover = tvFsigninRecover;
        this.tvFsigninSignup = tvFsigninSignup;
    }

    /**
     * Implementations must store the model in mViewModel or getViewModel keeps returning the old
     * one; null is accepted and empties the bound texts on the next pass.
     */
    public abstract void setViewModel(@Nullable UserSignViewModel viewModel);

    @Nullable
    public UserSignViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params for the new tree; when attachToRoot is true the tree is also
        // added to it.
        return ViewDataBinding.<FragmentSigninBinding>inflateInternal(inflater, R.layout.fragment_signin, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSigninBinding bind(@NonNull View view) {
        // The result is cast, so the view must come from fragment_signin; the binding is looked up
        // by that layout id.
        return (FragmentSigninBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_signin);
    }
}
