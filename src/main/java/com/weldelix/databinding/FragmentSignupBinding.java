/*
 * Declares the sign-up screen binding's public view fields, its view model slot and the static
 * factories. inflate builds the tree from fragment_signup. bind attaches to a view already
 * inflated from that layout. Both use the default binding component. The constructor only stores
 * the eight views handed up by the subclass, in the order given, and the subclass's setViewModel
 * writes the mViewModel field that getViewModel returns.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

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
 * Binding for the fragment_signup layout with a UserSignViewModel: mail, password twice, first and
 * last name, the terms check box and the sign-up button.
 */
public abstract class FragmentSignupBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox btFsignupCheckBox;

    @NonNull
    public final TbxMaterialButton btFsignupSignup;

    @NonNull
    public final TextInputEditText etFsignupConfirmPswd;

    @NonNull
    public final TextInputEditText etFsignupEmail;

    @NonNull
    public final TextInputEditText etFsignupFirstName;

    @NonNull
    public final TextInputEditText etFsignupLastName;

    @NonNull
    public final TextInputEditText etFsignupPswd;

    @NonNull
    public final TbxTextView fragLoginTveTitle;

    /**
     * Null until the subclass's setViewModel runs; getViewModel returns it as it is.
     */
    protected UserSignViewModel mViewModel;

    protected FragmentSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox btFsignupCheckBox, TbxMaterialButton btFsignupSignup, TextInputEditText etFsignupConfirmPswd,
        TextInputEditText etFsignupEmail, TextInputEditText etFsignupFirstName, TextInputEditText etFsignupLastName,
        TextInputEditText etFsignupPswd, TbxTextView fragLoginTveTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btFsignupCheckBox = btFsignupCheckBox;
        this.btFsignupSignup = btFsignupSignup;
        this.etFsignupConfirmPswd = etFsignupConfirmPswd;
        this.etFsignupEmail = etFsignupEmail;
        this.etFsignupFirstName = etFsignupFirstName;
        this.etFsignupLastName = etFsignupLastName;
        this.etFsignupPswd = etFsignupPswd;
        this.fragLoginTveTitle = fragLoginTveTitle;
    }

    /**
     * Must store the model in mViewModel, or getViewModel keeps returning the previous one; null
     * is accepted.
     */
    public abstract void setViewModel(@Nullable UserSignViewModel viewModel);

    @Nullable
    public UserSignViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params for the new tree; when attachToRoot is true the tree is also
        // added to it.
        return ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, R.layout.fragment_signup, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSignupBinding bind(@NonNull View view) {
        // The result is cast, so the view must have been inflated from fragment_signup; the
        // binding is looked up by that layout id.
        return (FragmentSignupBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_signup);
    }
}
