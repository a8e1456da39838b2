/*
 * Implements the carousel binding with three dirty bits: component 0x1, showSeeMore 0x2 and the
 * full-invalidation bit 0x4 set by invalidateAll. Each setter stores its value, sets its bit under
 * the lock, notifies the property id and requests a rebind. executeBindings snapshots and clears
 * the bits, then sets the title from the component and the see-more visibility from the flag. Only
 * the root, title and see-more button are bound; the other four views are found by id for callers.
 */
package com.weldelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldelix.R;

public class UnityComponentCarouselBindingImpl extends UnityComponentCarouselBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 3 to 6 are views without binding tags, found by id; they match the casts of
        // bindings[3] to bindings[6] in the constructor.
        sViewsWithIds.put(R.id.UCCarouselTitleBarrier, 3);
        sViewsWithIds.put(R.id.UCCarouselError, 4);
        sViewsWithIds.put(R.id.UCCarouselRow, 5);
        sViewsWithIds.put(R.id.UCCarouselRowProgressBar, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits set so pending bindings are reported until the first pass.
     */
    private long mDirtyFlags = -1L;

    public UnityComponentCarouselBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: root at 0, title at 1, see-more at 2, then the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UnityComponentCarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[2]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            );
        // Only the tagged views have their tags cleared; the id-mapped views at 3 to 6 are left as
        // they are.
        this.UCCarouselSeeMore.setTag(null);
        this.UCCarouselTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 8 and 39 are the generated ids routed to setComponent and setShowSeeMore; any other id
        // returns false.
        if (8 == variableId) {
            setComponent((com.weldelix.model.Component) variable);
        }
        else if (39 == variableId) {
            setShowSeeMore((Boolean) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setShowSeeMore(@Nullable Boolean ShowSeeMore) {
        this.mShowSeeMore = ShowSeeMore;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter that runs during this pass queue another one.
            mDirtyFlags = 0;
        }
        com.weldelix.model.Component component = mComponent;
        java.lang.Boolean showSeeMore = mShowSeeMore;
        boolean showSeeMoreBoolean = false;
        java.lang.String componentTitle = null;
        // 0x5 means component or full invalidation; a lone setShowSeeMore call (0x2) skips the
        // title read.
        if ((dirtyFlags & 0x5L) != 0) {

                if (component != null) {
                    // read component.title
                    componentTitle = component.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Example: setShowSeeMore(null) sets 0x2, this branch leaves showSeeMoreBoolean
                // false, and goneIfFalse hides the button while the title keeps its text.
                if (showSeeMore != null) {
                    // read showSeeMore.booleanValue()
                    showSeeMoreBoolean = showSeeMore.booleanValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.UCCarouselSeeMore, showSeeMoreBoolean);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.UCCarouselTitle, componentTitle);
        }
    }
}
