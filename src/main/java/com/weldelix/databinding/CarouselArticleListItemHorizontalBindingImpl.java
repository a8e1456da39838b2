/*
 * Binds an item and a click callback to the horizontal carousel article views, redrawing only what
 * changed. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and pushes the item's
 * image, date, section tag and title into the views. One listener on the whole frame, set during
 * the first full binding, sends clicks through _internalCallbackOnClick to the callback and item
 * current at click time.
 */
package com.weldelix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CarouselArticleListItemHorizontalBindingImpl extends CarouselArticleListItemHorizontalBinding implements com.weldelix.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 marks a new item, 0x2 a new callback and 0x4 a full rebind; the constructor's
     * invalidateAll replaces the starting all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout boundFrame;

    private final android.view.View.OnClickListener mItemClickListener;

    public CarouselArticleListItemHorizontalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CarouselArticleListItemHorizontalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings found five views: index 0 is the root FrameLayout, 1 the image, 2 the title,
        // 3 the tag and 4 the date, so the tvDate argument comes from bindings[4].
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[4], (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[3], (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[2]);

        // Clears the tags that mapBindings used to locate each view.
        this.ivArticle.setTag(null);

        boundFrame = (FrameLayout) bindings[0];
        this.boundFrame.setTag(null);
        this.tvDate.setTag(null);
        this.tvTag.setTag(null);
        this.tvTitle.setTag(null);

        setRootTag(root);

        // The id 1 given here returns as sourceId in _internalCallbackOnClick.
        mItemClickListener = new com.weldelix.generated.callback.OnClickListener(this, 1);
        
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }

        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false for any other id, telling the caller this layout declares no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {

        if (23 == variableId) {
            setItem((com.weldelix.model.Item) variable);
        } else if (6 == variableId) {
            setCallback((com.weldelix.event.ICarouselArticleClickCallback) variable);
        } else {
            return false;
        }

        return true;
    }

    public void setItem(@Nullable com.weldelix.model.Item Item) {

        this.mItem = Item;
        synchronized (this) {

            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setCallback(@Nullable com.weldelix.event.ICarouselArticleClickCallback Callback) {

        this.mCallback = Callback;
        synchronized (this) {

            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * With a local field count of zero, no observed field exists, so field changes never trigger a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a setter that runs during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {

            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.weldelix.model.Item Item = mItem;
        java.lang.String ItemTitle = null;
        java.lang.String ItemFirstSectionName = null;
        com.weldelix.event.ICarouselArticleClickCallback Callback = mCallback;
        com.melvaria.tbxcore.model.Image ItemFirstImage = null;
        com.weldelix.expcore.model.Flight ItemFlight = null;

        // Mask 0x5 selects the item and full-rebind bits; a callback change alone (0x2) updates no
        // view because the callback is read only on click. Example: setItem after the first
        // binding leaves flags 0x1, and 0x1 & 0x5 = 1, so the views refresh but the listener is
        // not set again.
        long dirtyFlagsOrItem = dirtyFlags & 0x5L;

        if (dirtyFlagsOrItem != 0) {

            // A null item leaves all four values null, and the views are still bound with those
            // nulls.
            if (Item != null) {

                ItemTitle = Item.getTitle();

                ItemFirstSectionName = Item.getFirstSectionName();

                ItemFirstImage = Item.getFirstImage();

                ItemFlight = Item.getFlight();
            }
        }

        if (dirtyFlagsOrItem != 0) {

            com.weldelix.util.BindingHelpers.loadImage(this.ivArticle, ItemFirstImage);

            com.weldelix.util.BindingHelpers.setArticleDate(this.tvDate, ItemFlight);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag, ItemFirstSectionName);

            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfEmpty(this.tvTag, ItemFirstSectionName);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, ItemTitle);
        }

        // Only the full-rebind bit sets the listener, because it never changes after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.boundFrame.setOnClickListener(mItemClickListener);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        com.weldelix.model.Item Item = mItem;
        com.weldelix.event.ICarouselArticleClickCallback Callback = mCallback;

        boolean callbackCallbackNotNull1 = false;

        // A null callback makes the click do nothing; the item passed may be null if none was set.
        callbackCallbackNotNull1 = (Callback) != (null);
        if (callbackCallbackNotNull1) {

            Callback.onClick(Item);
        }
    }
}
