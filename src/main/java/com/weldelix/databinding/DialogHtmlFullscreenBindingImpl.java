/*
 * Implements the fullscreen message dialog binding: title, message and action text go into two
 * text views and a button. Each is written only when its own bit or the full-refresh bit 0x8 is
 * set. The logo carries no bound value and is reached through its view id. Setters store the
 * value, mark a bit and request a rebind; executeBindings copies and clears the bits under the
 * lock before writing views.
 */
package com.weldelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldelix.R;

public class DialogHtmlFullscreenBindingImpl extends DialogHtmlFullscreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The logo is found by its view id and placed at slot 4. Slots 0 to 3 hold the root,
        // title, body text and button, which mapBindings locates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialogHtmlFullscreenLogo, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogHtmlFullscreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, one per view in this layout, with the logo last.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogHtmlFullscreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[2]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[1]
            );
        // The logo is not among the views whose tags are cleared; it is reached through
        // sViewsWithIds.
        this.dialogHtmlFullscreenButton.setTag(null);
        this.dialogHtmlFullscreenText.setTag(null);
        this.dialogHtmlFullscreenTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask (0xc, 0xa, 0x9), so a full refresh rewrites all three
                // texts.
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
        // Ids 44, 28 and 1 match the ids each setter passes to notifyPropertyChanged; other ids
        // return false.
        if (44 == variableId) {
            setTitle((String) variable);
        }
        else if (28 == variableId) {
            setMsg((CharSequence) variable);
        }
        else if (1 == variableId) {
            setActionText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setMsg(@Nullable CharSequence Msg) {
        this.mMsg = Msg;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setActionText(@Nullable String ActionText) {
        this.mActionText = ActionText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String title = mTitle;
        java.lang.CharSequence msg = mMsg;
        java.lang.String actionText = mActionText;
        // 0xc is the action bit 0x4 plus 0x8. setActionText(null) leaves dirtyFlags at 0x4, so the
        // button text is set to null and goneIfNull receives null.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogHtmlFullscreenButton, actionText);
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfNull(this.dialogHtmlFullscreenButton, actionText);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogHtmlFullscreenText, msg);
        }
        // Example: after setTitle alone, dirtyFlags is 0x1. 0x1 & 0xc and 0x1 & 0xa are zero and
        // only 0x1 & 0x9 is non-zero, so only the title changes.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogHtmlFullscreenTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): msg
        flag 2 (0x4L): actionText
        flag 3 (0x8L): null
    flag mapping end*/
}
