/*
 * Binds a carousel section layout, in which a title, a "see more" button and a row list take their
 * state from two variables: a Component and a nullable Boolean. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind. executeBindings then takes a snapshot of those
 * bits, clears them and updates only the views whose mask overlaps them. Bit 0x4 marks a full
 * invalidation and is part of every mask, so the first pass after construction applies all three
 * views.
 */
package com.weldelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldelix.R;

public class UcSectionNavCarouselBindingImpl extends UcSectionNavCarouselBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View ids fill the fixed slots 4 to 6 of the bindings array. The lower slots are the
        // views mapBindings finds by their binding tags, and slot 0 becomes mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.UCCarouselTitleBarrier, 4);
        sViewsWithIds.put(R.id.UCCarouselError, 5);
        sViewsWithIds.put(R.id.UCCarouselRowProgressBar, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UcSectionNavCarouselBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of slots, 0 through 6, that the casts below index into.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UcSectionNavCarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields registers no observable fields, which is why onFieldChange can
        // simply return false.
        super(bindingComponent, root, 0
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[2]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            );
        // Clears the tags that mapBindings used to locate the bound views; the views found through
        // sViewsWithIds are not touched here.
        this.UCCarouselRow.setTag(null);
        this.UCCarouselSeeMore.setTag(null);
        this.UCCarouselTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with only 0x4, so the first executeBindings
        // applies every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending bits. 0x4 alone is enough because
                // every mask tested in executeBindings contains it.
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
        // Ids 8 and 39 select component and showSeeMore. Any other id is ignored and returns
        // false, telling the caller this layout has no such variable.
        if (8 == variableId) {
            setComponent((com.weldelix.model.Component) variable);
        }
        else if (39 == variableId) {
            setShowSeeMore((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComponent(@Nullable com.weldelix.model.Component Component) {
        this.mComponent = Component;
        synchronized(this) {
            // Bit 0x1 only matches the 0x5 mask. For example, with flags 0x1 the title is
            // rewritten while the 0x6 and 0x4 branches are skipped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setShowSeeMore(@Nullable java.lang.Boolean ShowSeeMore) {
        this.mShowSeeMore = ShowSeeMore;
        synchronized(this) {
            // Bit 0x2 only matches the 0x6 mask, so only the see-more visibility is recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldelix.model.Component component = mComponent;
        java.lang.Boolean showSeeMore = mShowSeeMore;
        java.lang.String componentParametersNameExternal = null;
        com.weldelix.model.ComponentParameters componentParameters = null;
        boolean showSeeMoreBoolean = false;

        if ((dirtyFlags & 0x5L) != 0) {
                // If the component or its parameters are null, the name stays null and setText
                // writes that null into the title.
                if (component != null) {
                    // read component.parameters
                    componentParameters = component.getParameters();
                }
            if(componentParameters != null) {
                // read component.parameters.nameExternal
                componentParametersNameExternal = componentParameters.getNameExternal();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // read safeUnbox(showSeeMore)
            showSeeMoreBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showSeeMore);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on full invalidation (0x4), so 16 is applied once per invalidateAll and
            // not on later variable changes.
            com.weldelix.expcore.extension.ViewBindingExtensionsKt.itemSeparatorWidth(this.UCCarouselRow, 16);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.UCCarouselSeeMore, showSeeMoreBoolean);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.UCCarouselTitle, componentParametersNameExternal);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): component
        flag 1 (0x2L): showSeeMore
        flag 2 (0x4L): null
    flag mapping end*/
}
