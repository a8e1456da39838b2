/*
 * Binds a double carousel item by showing or hiding its two nested inner-item bindings from the
 * parts of doubleItem, and the see-more label from showSeeMore. Setters set a dirty bit under the
 * lock and request a rebind. executeBindings snapshots and clears the bits, updates visibility for
 * the masks that matched, then runs both nested bindings. Invalidation, pending checks and the
 * lifecycle owner are passed on to the nested bindings, so callers work with this outer object
 * alone.
 */
package com.weldelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldelix.BR;
import com.weldelix.R;

public class UcCarouselDoubleItemBindingImpl extends UcCarouselDoubleItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Root slot 0 includes two copies of the inner item layout, mapped to binding slots 2 and
        // 3. Slot 1, the see-more view, needs no id entry, so sViewsWithIds stays null.
        sIncludes.setIncludes(0, 
            new String[] {"uc_carousel_item_inner", "uc_carousel_item_inner"},
            new int[] {2, 3},
            new int[] {R.layout.uc_carousel_item_inner, R.layout.uc_carousel_item_inner});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UcCarouselDoubleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UcCarouselDoubleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two field slots match cases 0 and 1 in onFieldChange, for the bottom and top nested
        // bindings. Binding slot 2 becomes the top binding and slot 3 the bottom one.
        super(bindingComponent, root, 2
            , (com.weldelix.databinding.UcCarouselItemInnerBinding) bindings[3]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[1]
            , (com.weldelix.databinding.UcCarouselItemInnerBinding) bindings[2]
            );
        setContainedBinding(this.UCCarouselDoubleItemBottom);
        this.UCCarouselDoubleItemSeeMore.setTag(null);
        setContainedBinding(this.UCCarouselDoubleItemTop);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and matches both masks in executeBindings. The
                // nested bindings are invalidated as well so that their own views also refresh.
                mDirtyFlags = 0x10L;
        }
        UCCarouselDoubleItemTop.invalidateAll();
        UCCarouselDoubleItemBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind counts as pending while this object or either nested binding still holds dirty
        // bits.
        if (UCCarouselDoubleItemTop.hasPendingBindings()) {
            return true;
        }
        if (UCCarouselDoubleItemBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 39 and 13 route to the two setters and any other id returns false. A value of the
        // wrong type fails the cast.
        if (39 == variableId) {
            setShowSeeMore((Boolean) variable);
        }
        else if (13 == variableId) {
            setDoubleItem((com.weldelix.model.DoubleCarouselItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowSeeMore(@Nullable Boolean ShowSeeMore) {
        this.mShowSeeMore = ShowSeeMore;
        synchronized(this) {
            // Bit 0x4 belongs to showSeeMore and bit 0x8, set in setDoubleItem, to doubleItem;
            // both feed the masks in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setDoubleItem(@Nullable com.weldelix.model.DoubleCarouselItem DoubleItem) {
        this.mDoubleItem = DoubleItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested bindings receive the same owner as this one, so all three follow one
        // lifecycle.
        UCCarouselDoubleItemTop.setLifecycleOwner(lifecycleOwner);
        UCCarouselDoubleItemBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the bottom binding and field 1 the top; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUCCarouselDoubleItemBottom((com.weldelix.databinding.UcCarouselItemInnerBinding) object, fieldId);
            case 1 :
                return onChangeUCCarouselDoubleItemTop((com.weldelix.databinding.UcCarouselItemInnerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUCCarouselDoubleItemBottom(com.weldelix.databinding.UcCarouselItemInnerBinding UCCarouselDoubleItemBottom, int fieldId) {
        // Only a whole-binding change is counted. Other field ids return false and leave the flags
        // alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUCCarouselDoubleItemTop(com.weldelix.databinding.UcCarouselItemInnerBinding UCCarouselDoubleItemTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showSeeMore = mShowSeeMore;
        boolean showSeeMoreBoolean = false;
        com.weldelix.model.DoubleCarouselItem doubleItem = mDoubleItem;
        com.weldelix.model.Item doubleItemSecond = null;
        com.weldelix.model.Item doubleItemFirst = null;

        // Mask 0x14 matches showSeeMore (0x4) or a full refresh (0x10). safeUnbox turns a null
        // showSeeMore into false.
        if ((dirtyFlags & 0x14L) != 0) {
                // read ViewDataBinding.safeUnbox(showSeeMore)
                showSeeMoreBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showSeeMore);
        }
        // Mask 0x18 matches doubleItem (0x8) or a full refresh. With a null doubleItem both parts
        // stay null, so both nested roots get null below.
        if ((dirtyFlags & 0x18L) != 0) {
            if (doubleItem != null) {
                // read doubleItem.first
                doubleItemFirst = doubleItem.getFirst();
                // read doubleItem.second
                doubleItemSecond = doubleItem.getSecond();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Each nested root is passed to goneIfNull with its part: the second item for the
            // bottom binding and the first for the top. For example, an item whose getSecond
            // returns null gives the bottom root null while the top root gets its first item.
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfNull(this.UCCarouselDoubleItemBottom.getRoot(), doubleItemSecond);
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfNull(this.UCCarouselDoubleItemTop.getRoot(), doubleItemFirst);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.UCCarouselDoubleItemSeeMore, showSeeMoreBoolean);
        }
        // Runs whatever the dirty masks held, so nested bindings with pending changes update in
        // the same pass as the outer one.
        executeBindingsOn(UCCarouselDoubleItemTop);
        executeBindingsOn(UCCarouselDoubleItemBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
