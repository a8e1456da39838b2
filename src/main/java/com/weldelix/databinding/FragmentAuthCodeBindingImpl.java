/*
 * Binds a six-box code-entry screen to a UserSignViewModel. Seven LiveData values (six digit texts
 * and an error code) feed six TextInputEditText views and an error TextInputLayout, and two
 * buttons send their clicks back to the view model. Every change lands in the dirty-bit word
 * mDirtyFlags: setViewModel, invalidateAll and the per-LiveData change handlers each OR in a bit
 * and request a rebind. executeBindings later snapshots and clears that word, re-reads only the
 * values whose masks it hits, and re-registers each read LiveData under a local field id so its
 * later changes reach onFieldChange.
 */
package com.weldelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;
import com.weldelix.generated.callback.OnClickListener;
import com.weldelix.viewmodel.UserSignViewModel;

/**
 * Implementing OnClickListener.Listener lets both click listeners built in the constructor call
 * back into _internalCallbackOnClick, passing the source id they were created with.
 */
public class FragmentAuthCodeBindingImpl extends FragmentAuthCodeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression get fixed slots 10 and 11 in the bindings
        // array; slots 0 to 9 are filled from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragLoginTveTitle, 10);
        sViewsWithIds.put(R.id.tv_fsignin_signup, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    /**
     * mCallback12 (source id 1) goes on the sign-in button and mCallback13 (source id 2) on the
     * recover button; both are created once in the constructor and attached only in
     * executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    /**
     * mapBindings walks the root view tree into a 12-slot array, which the private constructor
     * then casts slot by slot into the typed view fields.
     */
    public FragmentAuthCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAuthCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields, matching ids 0 to 6 used by onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 7
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[9]
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[10]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            );
        // Clearing the tag on each bound view removes the marker that was used to find it; the
        // root gets its own tag through setRootTag.
        this.btFsigninRecover.setTag(null);
        this.btFsigninSignin.setTag(null);
        this.et1.setTag(null);
        this.et2.setTag(null);
        this.et3.setTag(null);
        this.et4.setTag(null);
        this.et5.setTag(null);
        this.et6.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtError.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.weldelix.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.weldelix.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only bit 0x100, not all bits, yet every mask tested in executeBindings includes 0x100,
     * so a full invalidate re-reads all seven LiveData values and is the only case that attaches
     * the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including one from a LiveData change whose bind pass has not
     * run yet.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry for layout variables by numeric id: id 46 goes to setViewModel through an
     * unchecked cast, so a value of another type throws ClassCastException; any other id is
     * ignored and reported with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (46 == variableId) {
            setViewModel((UserSignViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 is part of every LiveData mask in executeBindings, so swapping the view model,
     * including to null, makes the next bind fetch and re-register all seven LiveData from the new
     * instance. The click listeners are left alone because they read mViewModel at click time. The
     * field is written outside the lock; only the flag update is synchronized.
     */
    @Override
    public void setViewModel(@Nullable UserSignViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * Called for a LiveData registered under localFieldId, and each case sets that value's dirty
     * bit through its handler. For example, et3 is registered as id 5, so its change lands in case
     * 5 and sets 0x20. Unknown ids return false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPwdError((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelEt6((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEt4((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelEt5((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEt2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelEt3((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelEt1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true; other field ids leave the flags untouched.
     * The six et handlers below follow the same rule with bits 0x2 through 0x40.
     */
    private boolean onChangeViewModelPwdError(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPwdError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEt6(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEt6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEt4(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEt4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEt5(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEt5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEt2(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEt2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEt3(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEt3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEt1(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEt1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing mDirtyFlags under the lock means a change that arrives during the pass
     * sets a fresh bit for the next pass instead of being wiped. The locals start as null or
     * false, so a null view model or null LiveData ends up pushing null text and a disabled error
     * into the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEt4GetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPwdError = null;
        java.lang.Integer viewModelPwdErrorGetValue = null;
        java.lang.String viewModelEt6GetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEt2 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEt6 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEt3 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEt1 = null;
        com.weldelix.viewmodel.UserSignViewModel viewModel = mViewModel;
        java.lang.String viewModelEt2GetValue = null;
        java.lang.String viewModelEt3GetValue = null;
        boolean viewModelPwdErrorInt01 = false;
        java.lang.String viewModelEt1GetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEt4 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEt5 = null;
        java.lang.String viewModelEt5GetValue = null;

        // 0x1ff is the union of all nine bits; when none is set, no LiveData is read or
        // re-registered.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 = 0x100 (full invalidate) | 0x80 (new view model) | 0x1 (pwdError changed).
            // Each block below uses the same pattern with its own bit, for example 0x1a0 = 0x100 |
            // 0x80 | 0x20 for et3.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwdError
                        viewModelPwdError = viewModel.getPwdError();
                    }
                    // Runs even when viewModelPwdError is null, so the registration under id 0
                    // always follows the current instance, null included.
                    updateLiveDataRegistration(0, viewModelPwdError);


                    if (viewModelPwdError != null) {
                        // read viewModel.pwdError.getValue()
                        viewModelPwdErrorGetValue = viewModelPwdError.getValue();
                    }


                    // The error is enabled exactly when the error LiveData holds a non-null
                    // Integer; a null view model, null LiveData or null value all give false.
                    viewModelPwdErrorInt01 = viewModelPwdErrorGetValue != null ? true : false;
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.et6
                        viewModelEt6 = viewModel.getEt6();
                    }
                    updateLiveDataRegistration(1, viewModelEt6);


                    if (viewModelEt6 != null) {
                        // read viewModel.et6.getValue()
                        viewModelEt6GetValue = viewModelEt6.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.et4
                        viewModelEt4 = viewModel.getEt4();
                    }
                    updateLiveDataRegistration(2, viewModelEt4);


                    if (viewModelEt4 != null) {
                        // read viewModel.et4.getValue()
                        viewModelEt4GetValue = viewModelEt4.getValue();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.et5
                        viewModelEt5 = viewModel.getEt5();
                    }
                    updateLiveDataRegistration(3, viewModelEt5);


                    if (viewModelEt5 != null) {
                        // read viewModel.et5.getValue()
                        viewModelEt5GetValue = viewModelEt5.getValue();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.et2
                        viewModelEt2 = viewModel.getEt2();
                    }
                    updateLiveDataRegistration(4, viewModelEt2);


                    if (viewModelEt2 != null) {
                        // read viewModel.et2.getValue()
                        viewModelEt2GetValue = viewModelEt2.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.et3
                        viewModelEt3 = viewModel.getEt3();
                    }
                    updateLiveDataRegistration(5, viewModelEt3);


                    if (viewModelEt3 != null) {
                        // read viewModel.et3.getValue()
                        viewModelEt3GetValue = viewModelEt3.getValue();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.et1
                        viewModelEt1 = viewModel.getEt1();
                    }
                    updateLiveDataRegistration(6, viewModelEt1);


                    if (viewModelEt1 != null) {
                        // read viewModel.et1.getValue()
                        viewModelEt1GetValue = viewModelEt1.getValue();
                    }
            }
        }

        // Only a full invalidate sets 0x100, so the listeners are attached once per invalidate and
        // not on each view model change.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btFsigninRecover.setOnClickListener(mCallback13);
            this.btFsigninSignin.setOnClickListener(mCallback12);
        }

        // The text setters reuse the masks from the reads above, so a box is written only when its
        // value was re-read in this pass. For example, a change to et1 alone (0x40) writes et1 and
        // no other box.
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et1, viewModelEt1GetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et2, viewModelEt2GetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et3, viewModelEt3GetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et4, viewModelEt4GetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et5, viewModelEt5GetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et6, viewModelEt6GetValue);
        }
        // Both calls share mask 0x181 with the pwdError read, so they see the value just fetched;
        // the Integer is passed on as it is, null included.
        if ((dirtyFlags & 0x181L) != 0) {

            this.txtError.setErrorEnabled(viewModelPwdErrorInt01);
            com.weldelix.expcore.extension.ViewBindingExtensionsKt.showTextInputEditTextError(this.txtError, viewModelPwdErrorGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.weldelix.viewmodel.UserSignViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read at click time, so a click while no view model is set does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Sign-in button, reached through mCallback12.
                    viewModel.authCode();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Recover button, reached through mCallback13.
                    viewModel.moveToRecoverScreen();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.pwdError
        flag 1 (0x2L): viewModel.et6
        flag 2 (0x4L): viewModel.et4
        flag 3 (0x8L): viewModel.et5
        flag 4 (0x10L): viewModel.et2
        flag 5 (0x20L): viewModel.et3
        flag 6 (0x40L): viewModel.et1
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
