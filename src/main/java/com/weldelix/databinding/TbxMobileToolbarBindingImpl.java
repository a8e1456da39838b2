/*
 * Fills the toolbar binding's view fields from an inflated layout. With no variables to bind, its
 * dirty-flag bookkeeping only records whether the first rebind has run. The constructor maps eight
 * slots, passes them to the superclass in its parameter order, clears the root's binding tag and
 * calls invalidateAll. executeBindings has nothing to push into views and just clears mDirtyFlags
 * under the lock, after which hasPendingBindings returns false.
 */
package com.weldelix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxEditText;

public class TbxMobileToolbarBindingImpl extends TbxMobileToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The seven child views are found by id into slots 1 to 7; the root Toolbar takes slot 0
        // through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tbx_toolbar_content, 1);
        sViewsWithIds.put(R.id.tbx_toolbar_menu_app_logo, 2);
        sViewsWithIds.put(R.id.tbx_toolbar_back, 3);
        sViewsWithIds.put(R.id.tbx_toolbar_menu, 4);
        sViewsWithIds.put(R.id.tbx_toolbar_search_view, 5);
        sViewsWithIds.put(R.id.tbx_toolbar_search_icon, 6);
        sViewsWithIds.put(R.id.tbx_toolbar_close, 7);
    }

    private long mDirtyFlags = -1L;
    public TbxMobileToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TbxMobileToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the id table above, not the parameter order: back is slot 3, close
        // 7, content 1, menu 4, logo 2, search icon 6 and search view 5.
        super(bindingComponent, root, 0
            , (Toolbar) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (TbxEditText) bindings[5]
            );
        this.tbxToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit, 0x1, stands for a full rebind.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a rebind does here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
