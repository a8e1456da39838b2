/*
 * Connects the password-recovery layout to a UserSignViewModel in both directions. Model changes
 * arrive through two observed LiveData, email and emailError, each of which sets a bit in
 * mDirtyFlags. executeBindings then re-reads only the flagged values, writes the email text and
 * the error state of the TextInputLayout, and installs the click and text listeners on a full
 * pass. Edits in the email field flow back through an InverseBindingListener that stores the text
 * in the model. A button click goes through mCallback18 to _internalCallbackOnClick, which calls
 * initRestorePwd on the current model.
 */
package com.weldelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;

/**
 * Implementing Listener lets the shared OnClickListener object forward clicks here with its source
 * id, 1 for the button.
 */
public class FragmentRecoverPwdBindingImpl extends FragmentRecoverPwdBinding implements com.weldelix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 hold the two text views found by id; slots 0 to 3 are the views the layout
        // tags for binding.
        sViewsWithIds.put(R.id.tv_fforgot_title, 4);
        sViewsWithIds.put(R.id.tv_fforgot_info, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback18;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etFforgotEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the email text changes: it reads the field as a String and stores it in
        // viewModel.email. The edit is dropped if the model or its email LiveData is null. With
        // the slot-0 observer registered, storing the value sets bit 0x1, so the next pass writes
        // the same text back through setText.
        @Override
        public void onChange() {
            // Inverse of viewModel.email.getValue()
            //         is viewModel.email.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etFforgotEmail);
            // localize variables for thread safety
            // viewModel
            com.weldelix.viewmodel.UserSignViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    viewModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentRecoverPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots for indexes 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRecoverPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed sources: email at local field 0 and emailError at local field 1.
        super(bindingComponent, root, 2
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[5]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[4]
            );
        // Clears the binding tags on the tagged views now that they are held in fields.
        this.btFsigninSignin.setTag(null);
        this.etFforgotEmail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.weldelix.generated.callback.OnClickListener(this, 1);
        // Starts with a full invalidation so the first pass reads both values and installs the
        // listeners.
        invalidateAll();
    }

    /**
     * Bit 0x8 alone enables the listener block in executeBindings, and it is also part of masks
     * 0xd and 0xe. A full invalidation therefore rewires both listeners and refreshes both values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only id 46, the viewModel variable, is accepted; any other id returns false.
        if (46 == variableId) {
            setViewModel((com.weldelix.viewmodel.UserSignViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in masks 0xd and 0xe but not in the listener block. A new model therefore
     * re-reads email and emailError and moves both observers, while the installed listeners stay
     * in place and read mViewModel when they fire.
     */
    public void setViewModel(@Nullable com.weldelix.viewmodel.UserSignViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * Slot 0 is email and slot 1 is emailError. Each handler sets its bit only for fieldId 0 and
     * returns true so a rebind is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmailError((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: typing into the field sets bit 0x1. 0x1 & 0xd is non-zero, while 0x1 & 0xe and 0x1
     * & 0x8 are zero, so only the email text is rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock so a change during the pass schedules a new
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        boolean emailErrorAndroidxLifecycleMutableLiveDataIntegerGetValueJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelEmailError = null;
        java.lang.Integer emailErrorAndroidxLifecycleMutableLiveDataIntegerGetValue = null;
        com.weldelix.viewmodel.UserSignViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is full pass 0x8 plus model 0x4 plus email 0x1.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel != null ? viewModel.getEmail() : null
                    viewModelEmail = ((viewModel != null) ? viewModel.getEmail() : null);

                    updateLiveDataRegistration(0, viewModelEmail);


                    // read viewModel.getEmail().getValue()
                    viewModelEmailGetValue = ((viewModelEmail != null) ? viewModelEmail.getValue() : null);
            }
            // 0xe is 0x8 plus 0x4 plus emailError 0x2. The error flag is true only for a non-null
            // Integer, so a null model, LiveData or value leaves it false.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel != null ? viewModel.getEmailError() : null
                    viewModelEmailError = ((viewModel != null) ? viewModel.getEmailError() : null);

                    updateLiveDataRegistration(1, viewModelEmailError);


                    // read viewModel.getEmailError().getValue()
                    emailErrorAndroidxLifecycleMutableLiveDataIntegerGetValue = ((viewModelEmailError != null) ? viewModelEmailError.getValue() : null);

                    // read viewModel.getEmailError().getValue() != null
                    emailErrorAndroidxLifecycleMutableLiveDataIntegerGetValueJavaLangObjectNull = (emailErrorAndroidxLifecycleMutableLiveDataIntegerGetValue) != (null);
            }
        }
        // Listeners are wired only when bit 0x8 is set. Setting a new model alone does not
        // reinstall them; the callbacks still reach the new model because they read mViewModel at
        // call time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btFsigninSignin.setOnClickListener(mCallback18);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etFforgotEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etFforgotEmailandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs for the full-pass, model or email bits with the value read above, which may be
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etFforgotEmail, viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Error display is enabled exactly when the error value is non-null. The same Integer,
            // possibly null, is then passed to showTextInputEditTextError.
            this.mboundView1.setErrorEnabled(emailErrorAndroidxLifecycleMutableLiveDataIntegerGetValueJavaLangObjectNull);
            com.weldelix.expcore.extension.ViewBindingExtensionsKt.showTextInputEditTextError(this.mboundView1, emailErrorAndroidxLifecycleMutableLiveDataIntegerGetValue);
        }
    }
    // callback impls
    @SuppressWarnings("unchecked")
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.weldelix.viewmodel.UserSignViewModel viewModel = mViewModel;



        // Clicks ignore sourceId and the view. With no model set a click does nothing; otherwise
        // initRestorePwd runs on the model current at that moment.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.initRestorePwd();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.emailError
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
