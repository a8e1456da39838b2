/*
 * Concrete binding for the search layout, with no variables and no expressions. A static map from
 * view id to slot number tells mapBindings where to store each of the sixteen views that have ids.
 * Slot 0 is the root LinearLayout, found by its tag. The private constructor casts each slot to
 * the type of its field. The only dirty bit is the full-refresh flag, and the empty binding pass
 * clears it.
 */
package com.weldelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;

public class SearchBindingImpl extends SearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array, and mapBindings uses the
        // map to file each view it finds under that number.
        sViewsWithIds = new SparseIntArray();
        // gridImg lands in slot 1, which the private constructor casts to ImageView and passes as
        // the second view argument.
        sViewsWithIds.put(R.id.gridImg, 1);
        sViewsWithIds.put(R.id.listImg, 2);
        sViewsWithIds.put(R.id.sortPopularity, 3);
        sViewsWithIds.put(R.id.sortAlphabetic, 4);
        sViewsWithIds.put(R.id.sortRecently, 5);
        sViewsWithIds.put(R.id.idFilter, 6);
        sViewsWithIds.put(R.id.filter, 7);
        sViewsWithIds.put(R.id.participantTitle, 8);
        sViewsWithIds.put(R.id.participantContainer, 9);
        sViewsWithIds.put(R.id.searchNotFoundContainer, 10);
        sViewsWithIds.put(R.id.searchNotFound, 11);
        sViewsWithIds.put(R.id.searchNotFoundDivider, 12);
        sViewsWithIds.put(R.id.searchNotFoundSuggestsTitle, 13);
        sViewsWithIds.put(R.id.searchNotFoundSuggestsContent, 14);
        sViewsWithIds.put(R.id.recycler_view, 15);
        sViewsWithIds.put(R.id.listContainerResult, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: root slot 0 plus the 16 id-mapped slots 1 to 16. A smaller count would leave
        // no room for slot 16, listContainerResult.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real class of that view in the layout; a mismatch throws
        // ClassCastException while the binding is being built.
        super(bindingComponent, root, 0
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ListView) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[12]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[14]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[13]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[4]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[3]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's binding tag is cleared here; every other view was located through
        // sViewsWithIds by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag, a full refresh with no variable involved.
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
        // Returns true for any id without storing anything, because this binding holds no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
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
