/*
 * Concrete binding for the epg layout that only locates its eleven views. mapBindings fills slots
 * 0 to 10, with the root container at slot 0 and the ten others found by id, and the constructor
 * hands them to EpgBinding. There are no variables and no observed values, so executeBindings has
 * nothing to update and just clears the pending bits.
 */
package com.weldelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;

public class EpgBindingImpl extends EpgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array, which the private constructor reads back
        // when casting each view.
        sViewsWithIds.put(R.id.liveNowTitle, 1);
        sViewsWithIds.put(R.id.bannerContainer, 2);
        sViewsWithIds.put(R.id.progamationTitle, 3);
        sViewsWithIds.put(R.id.container_filter, 4);
        sViewsWithIds.put(R.id.searchContainer, 5);
        sViewsWithIds.put(R.id.searchChannel, 6);
        sViewsWithIds.put(R.id.epg_spinner, 7);
        sViewsWithIds.put(R.id.days, 8);
        sViewsWithIds.put(R.id.epgGrid, 9);
        sViewsWithIds.put(R.id.notResult, 10);
    }

    public EpgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private EpgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed slots, which is why onFieldChange never requests a rebind.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.weldelix.util.epg.EPG) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Spinner) bindings[7]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[1]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[10]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[3]
            , (com.weldelix.expcore.view.ui.widget.TbxEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Only the root's mapping tag is cleared, then the root is tagged with this binding.
        this.epgMainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Returns true for any id and stores nothing.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bits is the whole pass, so hasPendingBindings reports false after the first
        // run until invalidateAll sets 0x1 again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
