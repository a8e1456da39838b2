/*
 * Implements the text-entry dialog binding. setDefaultText and setHint store a value, set a dirty
 * bit and request a rebind, and executeBindings writes only the changed values into the edit field
 * and the input layout's hint. Bit 0x4 stands for a full refresh and is the only bit invalidateAll
 * sets, so the first pass after construction writes both views.
 */
package com.weldelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogEditTextEntryBindingImpl extends DialogEditTextEntryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogEditTextEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, the input layout at 1 and the edit field at 2. The private
        // constructor passes slot 2 before slot 1 because the base constructor takes the edit
        // field first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogEditTextEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        this.dialogEditTextEntryEdit.setTag(null);
        this.dialogEditTextEntryEditLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x5 and 0x6, so a full refresh writes both the default
                // text and the hint.
                mDirtyFlags = 0x4L;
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
        // Ids 11 and 16 match the ids the setters pass to notifyPropertyChanged; other ids return
        // false.
        if (11 == variableId) {
            setDefaultText((String) variable);
        }
        else if (16 == variableId) {
            setHint((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDefaultText(@Nullable String DefaultText) {
        this.mDefaultText = DefaultText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets a setter called mid-pass mark a new bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String defaultText = mDefaultText;
        java.lang.String hint = mHint;
        // Example: after setHint alone, dirtyFlags is 0x2. 0x2 & 0x5 is zero, so text the user
        // typed is not replaced by the default text, while 0x2 & 0x6 is non-zero and the hint
        // updates.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogEditTextEntryEdit, defaultText);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The hint goes on the TextInputLayout, not on the edit field itself.
            this.dialogEditTextEntryEditLayout.setHint(hint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): defaultText
        flag 1 (0x2L): hint
        flag 2 (0x4L): null
    flag mapping end*/
}
