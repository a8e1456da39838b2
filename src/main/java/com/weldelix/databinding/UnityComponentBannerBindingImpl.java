/*
 * Binds a layout whose root LinearLayout holds a CarouselView and declares no bindable variables,
 * so the class only tracks whether its first binding pass has run. The constructor takes both
 * views from the inflated hierarchy by index, clears the root's binding tag and calls
 * invalidateAll. That sets the single dirty bit and requests a rebind, and executeBindings then
 * clears the bit.
 */
package com.weldelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldelix.R;

public class UnityComponentBannerBindingImpl extends UnityComponentBannerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 1 matches the cast of bindings[1] in the constructor; the root container at index
        // 0 is found through its binding tag instead.
        sViewsWithIds.put(R.id.customCarouselView, 1);
    }
    /**
     * Starting with every bit set makes hasPendingBindings report true even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public UnityComponentBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the size of the bindings array: the root plus the carousel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private UnityComponentBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.synnapps.carouselview.CarouselView) bindings[1]
            );
        this.bannerContainer.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Returns true for every id without storing anything.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no binding expressions, a pass only clears the pending bit so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
