/*
 * Keeps the sign-up form and a UserSignViewModel in step in both directions. Each of the view
 * model's eleven LiveData values has its own bit in mDirtyFlags. onFieldChange sets that bit when
 * the LiveData changes, and executeBindings later reads and clears the bits and pushes only the
 * affected values into the edit fields, the checkbox, the sign-up button and the error layouts. In
 * the other direction, five text watchers and one checked-state listener copy user edits back into
 * the matching MutableLiveData, and a click on the sign-up button calls initSignUp. setViewModel
 * and invalidateAll only set bits and request a rebind; the views change when executeBindings
 * runs.
 */
package com.weldelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldelix.R;

/**
 * Implements the click Listener so that the shared OnClickListener held in mCallback20 can route
 * button clicks back into _internalCallbackOnClick on this object.
 */
public class FragmentSignupBindingImpl extends FragmentSignupBinding implements com.weldelix.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout includes no other binding layouts that mapBindings would need
     * to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are found through this map rather than by
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // Places the view with this id into slot 13 of the bindings array, which the private
        // constructor passes on as the title text view.
        sViewsWithIds.put(R.id.fragLoginTveTitle, 13);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * The five TextInputLayouts wrap the edit fields and only receive error state: mboundView1
     * shows emailError, 3 shows pwdError, 5 shows pwdVerifyError, 7 shows firstNameError and 9
     * shows lastNameError.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView3;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView5;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView7;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    /**
     * mapBindings walks the root view tree and fills an array of 14 slots (0 to 13), which the
     * private constructor casts to typed views. Adding or renumbering bound views means this count
     * and every index below must change together.
     */
    public FragmentSignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observed local fields, matching localFieldId 0 to 10 in
        // onFieldChange and the slots passed to updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 11
            , (android.widget.CheckBox) bindings[11]
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[13]
            );
        // Clears the tags that were used to locate each bound view, so they do not stay attached
        // to the views after binding.
        this.btFsignupCheckBox.setTag(null);
        this.btFsignupSignup.setTag(null);
        this.etFsignupConfirmPswd.setTag(null);
        this.etFsignupEmail.setTag(null);
        this.etFsignupFirstName.setTag(null);
        this.etFsignupLastName.setTag(null);
        this.etFsignupPswd.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.google.android.material.textfield.TextInputLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (com.google.android.material.textfield.TextInputLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so that a later lookup from that view finds this
        // same binding.
        setRootTag(root);
        // listeners
        mCallback20 = new com.weldelix.generated.callback.OnClickListener(this, 1);
        // Runs last so that every view field and mCallback20 is assigned before the first bind
        // uses them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with only bit 0x1000. That bit is part of every mask in
                // executeBindings, so the next pass re-reads all eleven LiveData values and also
                // reinstalls all listeners, which are set only under 0x1000.
                mDirtyFlags = 0x1000L;
        }
        // Only schedules executeBindings; no view is touched until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is pending. The lock matters because bits are also set from
        // LiveData callbacks and from setViewModel.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 46 is the id used both here and in notifyPropertyChanged for the viewModel variable. Any
        // other id returns false so the caller can tell that this layout has no such variable.
        if (46 == variableId) {
            setViewModel((com.weldelix.viewmodel.UserSignViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.weldelix.viewmodel.UserSignViewModel ViewModel) {
        // The field is assigned before the bit is set, so a pass triggered by the bit reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x800 is in every read-phase mask, so swapping models re-reads all eleven
            // LiveData values and moves each observer onto the new model's LiveData. It is not
            // 0x1000, so the listeners are not reinstalled.
            mDirtyFlags |= 0x800L;
        }
        // Tells anything observing this binding that the viewModel property itself changed.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot under which executeBindings registered the LiveData. An unknown
        // slot returns false and marks nothing, so these case numbers must stay in step with the
        // updateLiveDataRegistration calls.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailError((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelButtonEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLastNameError((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelPwdVerify((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelPwdError((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelFirstNameError((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelPwd((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelPwdVerifyError((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, this returns true only for fieldId 0 after setting its bit. A true
     * result is what makes the base class schedule a rebind, and any other fieldId leaves the
     * flags untouched.
     */
    private boolean onChangeViewModelEmailError(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives two views at once, the checkbox's checked state and the sign-up button's
     * enabled state.
     */
    private boolean onChangeViewModelButtonEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelButtonEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 re-reads email and refreshes the text of etFsignupEmail.
     */
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes the error shown on mboundView9.
     */
    private boolean onChangeViewModelLastNameError(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLastNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes the text of the confirm-password field.
     */
    private boolean onChangeViewModelPwdVerify(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPwdVerify, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes the text of the last-name field.
     */
    private boolean onChangeViewModelLastName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes the text of the first-name field.
     */
    private boolean onChangeViewModelFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 refreshes the error shown on mboundView3.
     */
    private boolean onChangeViewModelPwdError(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPwdError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 refreshes the error shown on mboundView7.
     */
    private boolean onChangeViewModelFirstNameError(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelFirstNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 refreshes the text of the password field.
     */
    private boolean onChangeViewModelPwd(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 refreshes the error shown on mboundView5.
     */
    private boolean onChangeViewModelPwdVerifyError(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPwdVerifyError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads each LiveData whose own bit, 0x800 or 0x1000 is set, and
     * re-registers its observer. Then it writes the values it read into the views under the same
     * masks. For example, when only email has changed, dirtyFlags is 0x4, so only the 0x1804 read
     * block and the etFsignupEmail setText run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets a
        // fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPwdVerify = null;
        java.lang.Integer viewModelPwdVerifyErrorGetValue = null;
        java.lang.Boolean viewModelButtonEnableGetValue = null;
        java.lang.String viewModelPwd = null;
        java.lang.Integer viewModelPwdErrorGetValue = null;
        java.lang.Integer viewModelFirstNameErrorGetValue = null;
        java.lang.Integer viewModelLastNameErrorGetValue = null;
        java.lang.String viewModelLastName = null;
        java.lang.String viewModelFirstName = null;
        // A local copy keeps the whole pass on one model even if setViewModel runs at the same
        // time.
        com.weldelix.viewmodel.UserSignViewModel viewModel = mViewModel;
        java.lang.String viewModelEmail = null;
        boolean viewModelButtonEnableGetValueJavaLangObjectNullBooleanfalse = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPwdVerify1 = null;
        java.lang.Integer viewModelEmailErrorGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPwdError1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPwd1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLastNameError1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPwdVerifyError1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelButtonEnable2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelEmailError1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelFirstNameError1 = null;
        boolean sErrorEnabled = false;
        boolean sErrorEnabled1 = false;
        boolean sErrorEnabled2 = false;
        boolean sErrorEnabled3 = false;
        boolean sErrorEnabled4 = false;

        // 0x1fff covers all thirteen bits. With none set, nothing is read, and every write-phase
        // check below is also false.
        if ((dirtyFlags & 0x1fffL) != 0) {


            if ((dirtyFlags & 0x1801L) != 0) {

                    // With no view model the LiveData stays null. Passing null to
                    // updateLiveDataRegistration then drops the observer on the previous model's
                    // LiveData, and the error value stays null.
                    if (viewModel != null) {
                        // read viewModel.emailError
                        viewModelEmailError1 = viewModel.getEmailError();
                    }
                    updateLiveDataRegistration(0, viewModelEmailError1);

                    if (viewModelEmailError1 != null) {
                        // read viewModel.emailError.getValue()
                        viewModelEmailErrorGetValue = viewModelEmailError1.getValue();
                    }
                    // Any non-null Integer, 0 included, turns the error area on; only null turns
                    // it off.
                    sErrorEnabled = (viewModelEmailErrorGetValue) != (null);
            }
            // safeUnbox maps a null Boolean to false. So with no model, no LiveData or no value,
            // the checkbox ends up unchecked and the button disabled.
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonEnable
                        viewModelButtonEnable2 = viewModel.getButtonEnable();
                    }
                    // Slot 1 matches case 1 in onFieldChange. The same slot-to-case pairing holds
                    // for each registration in this method.
                    updateLiveDataRegistration(1, viewModelButtonEnable2);


                    if (viewModelButtonEnable2 != null) {
                        // read viewModel.buttonEnable.getValue()
                        viewModelButtonEnableGetValue = viewModelButtonEnable2.getValue();
                    }


                    // read safeUnbox(viewModel.buttonEnable.getValue())
                    viewModelButtonEnableGetValueJavaLangObjectNullBooleanfalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonEnableGetValue);
            }
            // Only the raw String is read here; the write phase hands it, possibly null, to the
            // email field.
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail1 = viewModel.getEmail();
                    }
                    updateLiveDataRegistration(2, viewModelEmail1);


                    if (viewModelEmail1 != null) {
                        // read viewModel.email.getValue()
                        viewModelEmail = viewModelEmail1.getValue();
                    }
            }
            // Same pattern as the email-error block, feeding sErrorEnabled1 and mboundView9.
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastNameError
                        viewModelLastNameError1 = viewModel.getLastNameError();
                    }
                    updateLiveDataRegistration(3, viewModelLastNameError1);

                    if (viewModelLastNameError1 != null) {
                        // read viewModel.lastNameError.getValue()
                        viewModelLastNameErrorGetValue = viewModelLastNameError1.getValue();
                    }
                    sErrorEnabled1 = (viewModelLastNameErrorGetValue) != (null);
            }
            // The confirm-password text, read only when bit 0x10, 0x800 or 0x1000 is set.
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwdVerify
                        viewModelPwdVerify1 = viewModel.getPwdVerify();
                    }
                    updateLiveDataRegistration(4, viewModelPwdVerify1);


                    if (viewModelPwdVerify1 != null) {
                        // read viewModel.pwdVerify.getValue()
                        viewModelPwdVerify = viewModelPwdVerify1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastName
                        viewModelLastName1 = viewModel.getLastName();
                    }
                    updateLiveDataRegistration(5, viewModelLastName1);


                    if (viewModelLastName1 != null) {
                        // read viewModel.lastName.getValue()
                        viewModelLastName = viewModelLastName1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstName
                        viewModelFirstName1 = viewModel.getFirstName();
                    }
                    updateLiveDataRegistration(6, viewModelFirstName1);


                    if (viewModelFirstName1 != null) {
                        // read viewModel.firstName.getValue()
                        viewModelFirstName = viewModelFirstName1.getValue();
                    }
            }
            // Feeds sErrorEnabled2 and the password error on mboundView3.
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwdError
                        viewModelPwdError1 = viewModel.getPwdError();
                    }
                    updateLiveDataRegistration(7, viewModelPwdError1);

                    if (viewModelPwdError1 != null) {
                        // read viewModel.pwdError.getValue()
                        viewModelPwdErrorGetValue = viewModelPwdError1.getValue();
                    }
                    sErrorEnabled2 = (viewModelPwdErrorGetValue) != (null);
            }
            // Feeds sErrorEnabled3 and the first-name error on mboundView7.
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstNameError
                        viewModelFirstNameError1 = viewModel.getFirstNameError();
                    }
                    updateLiveDataRegistration(8, viewModelFirstNameError1);

                    if (viewModelFirstNameError1 != null) {
                        // read viewModel.firstNameError.getValue()
                        viewModelFirstNameErrorGetValue = viewModelFirstNameError1.getValue();
                    }
                    sErrorEnabled3 = (viewModelFirstNameErrorGetValue) != (null);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwd
                        viewModelPwd1 = viewModel.getPwd();
                    }
                    updateLiveDataRegistration(9, viewModelPwd1);


                    if (viewModelPwd1 != null) {
                        // read viewModel.pwd.getValue()
                        viewModelPwd = viewModelPwd1.getValue();
                    }
            }
            // Feeds sErrorEnabled4 and the confirm-password error on mboundView5.
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwdVerifyError
                        viewModelPwdVerifyError1 = viewModel.getPwdVerifyError();
                    }
                    updateLiveDataRegistration(10, viewModelPwdVerifyError1);

                    if (viewModelPwdVerifyError1 != null) {
                        // read viewModel.pwdVerifyError.getValue()
                        viewModelPwdVerifyErrorGetValue = viewModelPwdVerifyError1.getValue();
                    }
                    sErrorEnabled4 = (viewModelPwdVerifyErrorGetValue) != (null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1802L) != 0) {

            // Ticking the box writes back through btFsignupCheckBoxandroidCheckedAttrChanged into
            // buttonEnable. That sets bit 0x2, and the next pass then enables the button.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.btFsignupCheckBox, viewModelButtonEnableGetValueJavaLangObjectNullBooleanfalse);
            this.btFsignupSignup.setEnabled(viewModelButtonEnableGetValueJavaLangObjectNullBooleanfalse);
        }
        // Only invalidateAll sets 0x1000, so listeners are installed on the first bind and after
        // each invalidateAll, not on every model swap.
        if ((dirtyFlags & 0x1000L) != 0) {

            // No plain checked-change listener is passed, only the inverse listener that copies
            // the checked state into buttonEnable.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.btFsignupCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, btFsignupCheckBoxandroidCheckedAttrChanged);
            // A single click listener is created in the constructor and reused here, so
            // reinstalling does not create new objects.
            this.btFsignupSignup.setOnClickListener(mCallback20);
            // Only the after-change inverse listener is supplied; the three other text callbacks
            // are null. The same holds for the four watchers that follow.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFsignupConfirmPswd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFsignupConfirmPswdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFsignupEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFsignupEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFsignupFirstName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFsignupFirstNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFsignupLastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFsignupLastNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFsignupPswd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFsignupPswdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            // The adapter leaves the field alone when its text already equals the value. This
            // keeps text the watcher just wrote back from being set again over the user's cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFsignupConfirmPswd, viewModelPwdVerify);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFsignupEmail, viewModelEmail);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFsignupFirstName, viewModelFirstName);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFsignupLastName, viewModelLastName);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFsignupPswd, viewModelPwd);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // The error area is switched on or off first, and then the Integer value, possibly
            // null, is passed to showTextInputEditTextError.
            this.mboundView1.setErrorEnabled((sErrorEnabled));
            com.weldelix.expcore.extension.ViewBindingExtensionsKt.showTextInputEditTextError(this.mboundView1, viewModelEmailErrorGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // Password error on the layout at slot 3.
            this.mboundView3.setErrorEnabled((sErrorEnabled2));
            com.weldelix.expcore.extension.ViewBindingExtensionsKt.showTextInputEditTextError(this.mboundView3, viewModelPwdErrorGetValue);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            // Confirm-password error on the layout at slot 5.
            this.mboundView5.setErrorEnabled((sErrorEnabled4));
            com.weldelix.expcore.extension.ViewBindingExtensionsKt.showTextInputEditTextError(this.mboundView5, viewModelPwdVerifyErrorGetValue);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // First-name error on the layout at slot 7.
            this.mboundView7.setErrorEnabled((sErrorEnabled3));
            com.weldelix.expcore.extension.ViewBindingExtensionsKt.showTextInputEditTextError(this.mboundView7, viewModelFirstNameErrorGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            // Last-name error on the layout at slot 9.
            this.mboundView9.setErrorEnabled((sErrorEnabled1));
            com.weldelix.expcore.extension.ViewBindingExtensionsKt.showTextInputEditTextError(this.mboundView9, viewModelLastNameErrorGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.weldelix.viewmodel.UserSignViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click with no view model does nothing. sourceId is not checked because mCallback20 is
        // the only callback this binding creates.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Sign-up is started only through this call; the button's enabled state comes from
            // buttonEnable.
            viewModel.initSignUp();
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener btFsignupCheckBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the checkbox state into buttonEnable. If either the model or its LiveData is
        // null, the change is dropped without error.
        @Override
        public void onChange() {
            // Inverse of viewModel.buttonEnable
            // callbackArg_0
            boolean callbackArg_0 = btFsignupCheckBox.isChecked();
            // viewModel
            com.weldelix.viewmodel.UserSignViewModel viewModel = mViewModel;
            // viewModel.buttonEnable
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelButtonEnable = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.buttonEnable != null
                boolean viewModelButtonEnableJavaLangObjectNull = false;
                // viewModel.buttonEnable = callbackArg_0
                viewModelButtonEnable = viewModel.getButtonEnable();

                viewModelButtonEnableJavaLangObjectNull = (viewModelButtonEnable) != (null);
                if (viewModelButtonEnableJavaLangObjectNull) {




                    // setValue notifies the observer registered at slot 1. That sets bit 0x2 and
                    // schedules the pass that updates the button.
                    viewModelButtonEnable.setValue(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the confirm-password text into pwdVerify whenever the field changes, and drops it
     * when the model or LiveData is null.
     */
    private androidx.databinding.InverseBindingListener etFsignupConfirmPswdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pwdVerify
            // callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFsignupConfirmPswd);
            // viewModel
            com.weldelix.viewmodel.UserSignViewModel viewModel = mViewModel;
            // viewModel.pwdVerify
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPwdVerify = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.pwdVerify != null
                boolean viewModelPwdVerifyJavaLangObjectNull = false;
                // viewModel.pwdVerify = callbackArg_0
                viewModelPwdVerify = viewModel.getPwdVerify();

                viewModelPwdVerifyJavaLangObjectNull = (viewModelPwdVerify) != (null);
                if (viewModelPwdVerifyJavaLangObjectNull) {




                    // Notifies slot 4, so the next pass calls setText on this same field with text
                    // it already holds.
                    viewModelPwdVerify.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the email field's text into the email LiveData, with the same null handling as the
     * other watchers.
     */
    private androidx.databinding.InverseBindingListener etFsignupEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            // callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFsignupEmail);
            // viewModel
            com.weldelix.viewmodel.UserSignViewModel viewModel = mViewModel;
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.email != null
                boolean viewModelEmailJavaLangObjectNull = false;
                // viewModel.email = callbackArg_0
                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    // Notifies slot 2, which sets bit 0x4 for the next pass.
                    viewModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the first-name field's text into firstName.
     */
    private androidx.databinding.InverseBindingListener etFsignupFirstNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.firstName
            // callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFsignupFirstName);
            // viewModel
            com.weldelix.viewmodel.UserSignViewModel viewModel = mViewModel;
            // viewModel.firstName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.firstName != null
                boolean viewModelFirstNameJavaLangObjectNull = false;
                // viewModel.firstName = callbackArg_0
                viewModelFirstName = viewModel.getFirstName();

                viewModelFirstNameJavaLangObjectNull = (viewModelFirstName) != (null);
                if (viewModelFirstNameJavaLangObjectNull) {




                    // Notifies slot 6, which sets bit 0x40.
                    viewModelFirstName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the last-name field's text into lastName.
     */
    private androidx.databinding.InverseBindingListener etFsignupLastNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.lastName
            // callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFsignupLastName);
            // viewModel
            com.weldelix.viewmodel.UserSignViewModel viewModel = mViewModel;
            // viewModel.lastName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLastName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.lastName != null
                boolean viewModelLastNameJavaLangObjectNull = false;
                // viewModel.lastName = callbackArg_0
                viewModelLastName = viewModel.getLastName();

                viewModelLastNameJavaLangObjectNull = (viewModelLastName) != (null);
                if (viewModelLastNameJavaLangObjectNull) {




                    // Notifies slot 5, which sets bit 0x20.
                    viewModelLastName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the password field's text into pwd.
     */
    private androidx.databinding.InverseBindingListener etFsignupPswdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pwd
            // callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFsignupPswd);
            // viewModel
            com.weldelix.viewmodel.UserSignViewModel viewModel = mViewModel;
            // viewModel.pwd
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPwd = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // viewModel.pwd != null
                boolean viewModelPwdJavaLangObjectNull = false;
                // viewModel.pwd = callbackArg_0
                viewModelPwd = viewModel.getPwd();

                viewModelPwdJavaLangObjectNull = (viewModelPwd) != (null);
                if (viewModelPwdJavaLangObjectNull) {




                    // Notifies slot 9, which sets bit 0x200.
                    viewModelPwd.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emailError
        flag 1 (0x2L): viewModel.buttonEnable
        flag 2 (0x4L): viewModel.email
        flag 3 (0x8L): viewModel.lastNameError
        flag 4 (0x10L): viewModel.pwdVerify
        flag 5 (0x20L): viewModel.lastName
        flag 6 (0x40L): viewModel.firstName
        flag 7 (0x80L): viewModel.pwdError
        flag 8 (0x100L): viewModel.firstNameError
        flag 9 (0x200L): viewModel.pwd
        flag 10 (0x400L): viewModel.pwdVerifyError
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
