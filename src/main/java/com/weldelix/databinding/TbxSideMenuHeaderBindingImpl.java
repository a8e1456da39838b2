/*
 * Drives the header views from the logged and modeMenu flags through a dirty-bit mask. The setters
 * record a bit under the object's lock and request a rebind: 0x1 for logged, 0x2 for modeMenu and
 * 0x4 for a full invalidation. executeBindings later takes and clears the bits, then updates only
 * the views whose inputs changed. The login button and the profile image and name follow logged,
 * while the settings image follows logged and modeMenu together.
 */
package com.weldelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldelix.R;

public class TbxSideMenuHeaderBindingImpl extends TbxSideMenuHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the text container gets an id entry, and mapBindings places it at slot 5 of the
        // six-slot array. The other four views land in slots 1 to 4 without one, and the
        // constructor clears their tags after mapping.
        sViewsWithIds.put(R.id.TbxSideMenuHeaderProfileTextContainer, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TbxSideMenuHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TbxSideMenuHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.TbxSideMenuHeaderConf.setTag(null);
        this.TbxSideMenuHeaderLogin.setTag(null);
        this.TbxSideMenuHeaderProfileImage.setTag(null);
        this.TbxSideMenuHeaderProfileName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both masks in executeBindings, so a full invalidation refreshes
                // every bound view.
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
        // Any other id leaves both properties untouched and returns false. A non-Boolean value
        // fails the cast, and a null value fails when it is unboxed.
        if (26 == variableId) {
            setLogged((boolean) variable);
        }
        else if (27 == variableId) {
            setModeMenu((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLogged(boolean Logged) {
        // The field is stored first and the bit set afterwards, so a pass that picks up the bit
        // reads the value stored here.
        this.mLogged = Logged;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setModeMenu(boolean ModeMenu) {
        this.mModeMenu = ModeMenu;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setter running during this pass
        // leaves a fresh bit and a new rebind request.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean logged = mLogged;
        boolean modeMenu = mModeMenu;
        boolean loggedAndModeMenu = false;

        if ((dirtyFlags & 0x7L) != 0) {
            if((dirtyFlags & 0x7L) != 0) {
                if(logged) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read logged ? modeMenu : false
                loggedAndModeMenu = logged ? modeMenu : false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.TbxSideMenuHeaderConf, loggedAndModeMenu);
        }
        // Mask 0x5 covers logged and full invalidation but not modeMenu. A call to setModeMenu
        // alone (bit 0x2) re-evaluates only the settings image above and skips these three views.
        if ((dirtyFlags & 0x5L) != 0) {
            // The login button gets logged through goneIfTrue, while the profile image and name
            // get it through goneIfFalse, so the two groups get opposite treatment for the same
            // value.
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfTrue(this.TbxSideMenuHeaderLogin, logged);
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.TbxSideMenuHeaderProfileImage, logged);
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.TbxSideMenuHeaderProfileName, logged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
