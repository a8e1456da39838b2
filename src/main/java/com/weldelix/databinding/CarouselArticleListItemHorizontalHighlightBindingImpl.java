/*
 * Binds an item and a click callback to the highlighted horizontal carousel article views,
 * redrawing only the parts whose inputs changed. setItem and setCallback record a dirty bit and
 * request a rebind. executeBindings takes the bits under the lock and copies the item's first
 * image, flight date, first section name and title into the views. The root frame gets a single
 * click listener during the first full binding, and each click reads mItem and mCallback fresh, so
 * later setter calls need no new listener.
 */
package com.weldelix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CarouselArticleListItemHorizontalHighlightBindingImpl extends CarouselArticleListItemHorizontalHighlightBinding implements com.weldelix.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 for item, 0x2 for callback, 0x4 for everything; invalidateAll in the constructor
     * replaces the starting -1 with 0x4.
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout boundFrame;

    private final android.view.View.OnClickListener mItemClickListener;

    public CarouselArticleListItemHorizontalHighlightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CarouselArticleListItemHorizontalHighlightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 of the five mapped views is the root frame, then image, title, tag and date, so
        // the constructor arguments are reordered to match the base class.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[4], (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[3], (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[2]);

        this.ivArticle.setTag(null);

        boundFrame = (FrameLayout) bindings[0];
        this.boundFrame.setTag(null);
        this.tvDate.setTag(null);
        this.tvTag.setTag(null);
        this.tvTitle.setTag(null);

        setRootTag(root);

        // Source id 1 is the only one this binding creates, and it arrives back as sourceId on
        // each click.
        mItemClickListener = new com.weldelix.generated.callback.OnClickListener(this, 1);
        
        invalidateAll();
    }

    /**
     * Overwriting rather than OR-ing the flags drops no pending work, because 0x4 alone causes
     * every view and the listener to be bound.
     */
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
     * Any other id returns false, meaning this layout does not declare that variable.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        // The flags are swapped to zero under the lock, so a setter that runs during binding
        // leaves its bit for the next pass.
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

        // 0x5 covers a new item or a full rebind; after setCallback alone the flags are 0x2, and
        // 0x2 & 0x5 = 0, so no view is touched.
        long dirtyFlagsOrItem = dirtyFlags & 0x5L;

        if (dirtyFlagsOrItem != 0) {

            // With a null item, every extracted value stays null and the views are bound with
            // those nulls.
            if (Item != null) {

                ItemTitle = Item.getTitle();

                ItemFirstSectionName = Item.getFirstSectionName();

                ItemFirstImage = Item.getFirstImage();

                ItemFlight = Item.getFlight();
            }
        }

        if (dirtyFlagsOrItem != 0) {

            // Unlike the non-highlight layout, the image loads through loadUnityImage with the
            // CAROUSEL_HIGHLIGHT ratio type and the false and 2.5f arguments as given.
            com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadUnityImage(this.ivArticle, ItemFirstImage, com.melvaria.tbxcore.model.Image.RatioType.CAROUSEL_HIGHLIGHT, false, 2.5f);

            com.weldelix.util.BindingHelpers.setArticleDate(this.tvDate, ItemFlight);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag, ItemFirstSectionName);

            // The tag text is set first, and goneIfEmpty then receives the same section name.
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfEmpty(this.tvTag, ItemFirstSectionName);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, ItemTitle);
        }

        // The listener never changes, so only the full-rebind bit attaches it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.boundFrame.setOnClickListener(mItemClickListener);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        com.weldelix.model.Item Item = mItem;
        com.weldelix.event.ICarouselArticleClickCallback Callback = mCallback;

        boolean callbackCallbackNotNull1 = false;

        // With no callback set, clicks are ignored; with one set, it receives the current item,
        // which may be null.
        callbackCallbackNotNull1 = (Callback) != (null);
        if (callbackCallbackNotNull1) {

            Callback.onClick(Item);
        }
    }
}
