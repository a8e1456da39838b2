/*
 * Concrete binding for the dev test controls layout, with no variables and no observed fields, so
 * its binding pass writes nothing to views. The constructor finds all ten views through
 * mapBindings, passes them to the parent in its declared order, and schedules a first rebind; the
 * dirty flag only records whether such a pass is still pending.
 */
package com.weldelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;

public class FragmentDevTestControlsBindingImpl extends FragmentDevTestControlsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root
        // LinearLayout, so slots 1 to 9 here plus the root make ten.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.b_fdtc_ss, 1);
        sViewsWithIds.put(R.id.b_fdtc_ssa, 2);
        sViewsWithIds.put(R.id.b_fdtc_se, 3);
        sViewsWithIds.put(R.id.b_fdtc_sea, 4);
        sViewsWithIds.put(R.id.s_fdtc_back, 5);
        sViewsWithIds.put(R.id.b_fdtc_as, 6);
        sViewsWithIds.put(R.id.b_fdtc_asa, 7);
        sViewsWithIds.put(R.id.b_fdtc_ae, 8);
        sViewsWithIds.put(R.id.b_fdtc_aea, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDevTestControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 must be the highest index in sViewsWithIds, 9, plus one, because
        // mapBindings stores each view at its mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDevTestControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indexes are reordered to match the parent's parameter order. For example,
        // bFdtcAe comes from R.id.b_fdtc_ae at index 8, and bFdtcSs comes from R.id.b_fdtc_ss at
        // index 1.
        super(bindingComponent, root, 0
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[8]
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[9]
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[6]
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[7]
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[3]
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[4]
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[1]
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[2]
            , (android.widget.Switch) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty flag and requests a rebind, so hasPendingBindings reports true
        // until executeBindings clears it.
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
            // Any nonzero value means a pass is pending, including the all-ones starting value
            // before the constructor calls invalidateAll.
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
        // Nothing is bound from data, so the pass only clears the flags, under the same lock the
        // other methods use.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
