/*
 * Drives the see-more tile, a card holding one text view, from its item, callback and width.
 * Setters for item, callback and width set dirty bits and request a rebind; executeBindings
 * applies the card's width and, on a full refresh, its click listener. A click on the card goes
 * through _internalCallbackOnClick and passes the current item to the callback.
 */
package com.weldelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.weldelix.R;
import com.weldelix.generated.callback.OnClickListener;

public class UcCarouselItemSeeMoreBindingImpl extends UcCarouselItemSeeMoreBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The see-more text view is mapped by its id into slot 1, which the constructor hands to
        // the parent.
        sViewsWithIds.put(R.id.UCCarouselItemSeeMore, 1);
    }
    // views
    @NonNull
    private final MaterialCardView mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback6;

    // pending change bits
    private long mDirtyFlags = -1L;

    public UcCarouselItemSeeMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: slot 0 is the root card and slot 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private UcCarouselItemSeeMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[1]
        );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        // Marks everything stale so the first binding pass attaches the click listener and sets
        // the width.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 is item, 0x4 is callback, 0x8 is width and 0x10 is full refresh. No setter
            // here sets bit 0x2.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids follow the same numbering as the outer item binding: 23 item, 15 height, 6 callback,
        // 47 width. Any other id returns false.
        if (23 == variableId) {
            setItem((com.weldelix.model.Item) variable);
        } else if (15 == variableId) {
            setHeight((Float) variable);
        } else if (6 == variableId) {
            setCallback((com.weldelix.view.adapter.ICarouselItemListener) variable);
        } else if (47 == variableId) {
            setWidth((Float) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 is tested by no branch in executeBindings, because the item is read when the card is
     * clicked.
     */
    @Override
    public void setItem(@Nullable com.weldelix.model.Item Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * This only stores the value: there is no dirty bit, notification or rebind, and
     * executeBindings never reads mHeight.
     */
    @Override
    public void setHeight(@Nullable Float Height) {
        this.mHeight = Height;
    }

    /**
     * Bit 0x4 is likewise read at click time, not during binding.
     */
    @Override
    public void setCallback(@Nullable com.weldelix.view.adapter.ICarouselItemListener Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Bit 0x8 falls within mask 0x18, so a new width resizes the card on the next pass.
     */
    @Override
    public void setWidth(@Nullable Float Width) {
        this.mWidth = Width;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared inside the lock, so a setter racing with this pass sets
        // a new bit instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldelix.model.Item item = mItem;
        com.weldelix.view.adapter.ICarouselItemListener callback = mCallback;
        java.lang.Float width = mWidth;
        float iWidthFloatObjectWidthValue = 0f;

        // Mask 0x18 matches a width change or a full refresh; a null width unboxes to 0f.
        if ((dirtyFlags & 0x18L) != 0) {
            // width.value
            iWidthFloatObjectWidthValue = androidx.databinding.ViewDataBinding.safeUnbox(width);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.setLayoutWidth(android.view.View, float)
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.setLayoutWidth(this.mboundView0, iWidthFloatObjectWidthValue);
        }
        // The listener is one fixed object, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            // this.mboundView0.setOnClickListener(mCallback6)
            this.mboundView0.setOnClickListener(mCallback6);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // item
        com.weldelix.model.Item item = mItem;
        // callback
        com.weldelix.view.adapter.ICarouselItemListener callback = mCallback;

        // sourceId is not checked, because this binding creates only one listener. A null callback
        // ignores the click, and a null item is passed on as is.
        if (callback != null) {
            // callback.onClickItem(item)
            callback.onClickItem(item);

        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing here triggers a rebind.
        return false;
    }
}
