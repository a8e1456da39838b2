/*
 * Keeps the sign-in form and UserSignViewModel in step through dirty bits. setViewModel and
 * invalidateAll set bits, and onFieldChange sets one bit for each of the four observed LiveData
 * values. executeBindings takes a snapshot of the bits, clears them under the lock and refreshes
 * only the views whose bits are set. Edits flow back through the two InverseBindingListener
 * fields, which write the text into the model's LiveData, and that change returns as a field
 * change and a rebind. Listeners are installed only on the invalidate pass and read mViewModel
 * when they fire, so replacing the model needs no new listeners.
 */
package com.weldelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.weldelix.expcore.extension.ViewBindingExtensionsKt;
import com.weldelix.viewmodel.UserSignViewModel;

/**
 * Two-way binds the user name and password, shows their errors on the input layouts; the buttons
 * call initSignIn, moveToRecoverScreen and moveToSignupScreen of the view model.
 */
public class FragmentSigninBindingImpl extends FragmentSigninBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final TextInputLayout mboundView1;
    @NonNull
    private final TextInputLayout mboundView3;

    /**
     * Reads mViewModel at every text change, so it always writes to the current model; with no
     * model the edit stays only in the view.
     */
    private final InverseBindingListener userChanged = () -> {
        UserSignViewModel viewModel = mViewModel;
        if (viewModel != null) viewModel.getUserName().setValue(TextViewBindingAdapter.getTextString(etFsigninUser));
    };
    private final InverseBindingListener pswdChanged = () -> {
        UserSignViewModel viewModel = mViewModel;
        if (viewModel != null) viewModel.getPwd().setValue(TextViewBindingAdapter.getTextString(etFsigninPswd));
    };

    public FragmentSigninBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, both input layouts, both edit texts, the button and the two links.
        // All of them are found by their tags because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Slot order follows the layout tags: 1 and 3 are the input layouts that wrap the edit texts
     * in 2 and 4, and 5 to 7 are the button and the two links.
     */
    private FragmentSigninBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields: userName, userNameError, pwd, pwdError.
        super(bindingComponent, root, 4
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[6]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.etFsigninUser.setTag(null);
        this.etFsigninPswd.setTag(null);
        this.btFsigninSignin.setTag(null);
        this.tvFsigninRecover.setTag(null);
        this.tvFsigninSignup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 alone is the invalidate bit, and executeBindings treats it as a request to
            // refresh everything, so one call refreshes every view and installs the listeners.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 46 is the viewModel variable id.
        if (46 == variableId) {
            setViewModel((UserSignViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable UserSignViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 makes the next pass rerun all four LiveData blocks, which registers them on the
            // new model; the listeners need no change because they read mViewModel when they fire.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, which a LiveData change reports, is accepted, and only for the four
        // LiveData slots; for example localFieldId 3 (pwdError) sets bit 1<<3 = 0x8.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) return false;
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken and cleared under the lock, so a change that arrives during
            // the pass sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        UserSignViewModel viewModel = mViewModel;
        // A new model (0x10) or a full invalidate (0x20) refreshes every block; for example, the
        // first pass after construction has only 0x20 set, so all four blocks run.
        boolean all = (dirtyFlags & 0x30L) != 0;
        if (all || (dirtyFlags & 0x1L) != 0) {
            MutableLiveData<String> userName = viewModel != null ? viewModel.getUserName() : null;
            // Registers slot 0 on this LiveData and drops any previous one, so later userName
            // changes reach onFieldChange; a null model leaves the slot unregistered.
            updateLiveDataRegistration(0, userName);
            TextViewBindingAdapter.setText(this.etFsigninUser, userName != null ? userName.getValue() : null);
        }
        if (all || (dirtyFlags & 0x2L) != 0) {
            MutableLiveData<Integer> error = viewModel != null ? viewModel.getUserNameError() : null;
            updateLiveDataRegistration(1, error);
            Integer value = error != null ? error.getValue() : null;
            // The error is enabled only while the LiveData holds a value; the message itself is
            // left to showTextInputEditTextError.
            this.mboundView1.setErrorEnabled(value != null);
            ViewBindingExtensionsKt.showTextInputEditTextError(this.mboundView1, value);
        }
        if (all || (dirtyFlags & 0x4L) != 0) {
            MutableLiveData<String> pwd = viewModel != null ? viewModel.getPwd() : null;
            updateLiveDataRegistration(2, pwd);
            TextViewBindingAdapter.setText(this.etFsigninPswd, pwd != null ? pwd.getValue() : null);
        }
        if (all || (dirtyFlags & 0x8L) != 0) {
            MutableLiveData<Integer> error = viewModel != null ? viewModel.getPwdError() : null;
            updateLiveDataRegistration(3, error);
            Integer value = error != null ? error.getValue() : null;
            this.mboundView3.setErrorEnabled(value != null);
            ViewBindingExtensionsKt.showTextInputEditTextError(this.mboundView3, value);
        }
        // Only the invalidate pass sets the watchers and click listeners, so model or field
        // changes never stack extra ones.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etFsigninUser, null, null, null, userChanged);
            TextViewBindingAdapter.setTextWatcher(this.etFsigninPswd, null, null, null, pswdChanged);
            // Each click re-reads mViewModel and is ignored while no model is set.
            this.btFsigninSignin.setOnClickListener(v -> { if (mViewModel != null) mViewModel.initSignIn(); });
            this.tvFsigninRecover.setOnClickListener(v -> { if (mViewModel != null) mViewModel.moveToRecoverScreen(); });
            this.tvFsigninSignup.setOnClickListener(v -> { if (mViewModel != null) mViewModel.moveToSignupScreen(); });
        }
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll narrows it to 0x20 before the first
     * pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userName
        flag 1 (0x2L): viewModel.userNameError
        flag 2 (0x4L): viewModel.pwd
        flag 3 (0x8L): viewModel.pwdError
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
