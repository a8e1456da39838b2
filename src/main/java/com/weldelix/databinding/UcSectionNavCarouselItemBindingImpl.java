/*
 * Implements the carousel item binding, where variables drive an image, a title, a see-more label,
 * the root card's width, the image height and a click handler on the card. Setters that record a
 * change store the value, set their own bit in mDirtyFlags and request a rebind. executeBindings
 * takes a snapshot of the bits, clears them and updates only the views whose masks overlap. Bit
 * 0x80 stands for a full invalidation and is in every mask, so the first pass applies everything,
 * including attaching the click listener. Clicks reach _internalCallbackOnClick, which reads the
 * current callback and item at that moment.
 */
package com.weldelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvaria.tbxcore.model.Image;
import com.weldelix.R;
import com.weldelix.model.Item;
import com.weldelix.view.adapter.ICarouselItemListener;

public class UcSectionNavCarouselItemBindingImpl extends UcSectionNavCarouselItemBinding implements com.weldelix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the inner ConstraintLayout is found by id, landing in slot 4. Slots 0 to 3 hold the
        // root card and the three tagged views.
        sViewsWithIds.put(R.id.UCCarouselItemConstraintLayout, 4);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mItemClickListener;

    public UcSectionNavCarouselItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count, 0 through 4, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UcSectionNavCarouselItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[3]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[2]
            );
        this.UCCarouselItemImage.setTag(null);
        this.UCCarouselItemSeeMore.setTag(null);
        this.UCCarouselItemTitle.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mItemClickListener = new com.weldelix.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x80, which every mask in executeBindings
                // contains.
                mDirtyFlags = 0x80L;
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
        // Each recognised id calls its setter. An unknown id leaves all state untouched and
        // returns false.
        if (19 == variableId) {
            setImage((Image) variable);
        }
        else if (23 == variableId) {
            setItem((Item) variable);
        }
        else if (7 == variableId) {
            setCompParams((com.weldelix.model.ComponentParameters) variable);
        }
        else if (47 == variableId) {
            setWidth((java.lang.Float) variable);
        }
        else if (6 == variableId) {
            setCallback((ICarouselItemListener) variable);
        }
        else if (15 == variableId) {
            setHeight((java.lang.Float) variable);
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
    public void setImage(@Nullable Image Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.weldelix.model.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setCompParams(@Nullable com.weldelix.model.ComponentParameters CompParams) {
        this.mCompParams = CompParams;
    }
    @Override
    public void setWidth(@Nullable java.lang.Float Width) {
        this.mWidth = Width;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable ICarouselItemListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x10 appears in no mask, so a new callback changes no view. The click path reads
            // mCallback directly at click time instead.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setHeight(@Nullable java.lang.Float Height) {
        this.mHeight = Height;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setShowSeeMore(@Nullable java.lang.Boolean ShowSeeMore) {
        this.mShowSeeMore = ShowSeeMore;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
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
            // Clearing under the lock means a setter that runs mid-pass sets new bits and triggers
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        boolean showSeeMoreBoolean = false;
        com.weldelix.model.Item item = mItem;
        com.melvaria.tbxcore.model.Image image = mImage;
        java.lang.Boolean showSeeMore = mShowSeeMore;
        java.lang.Float height = mHeight;
        java.lang.Float width = mWidth;
        float heightFloat = 0.0F;
        float widthFloat = 0.0F;

        // For example, after setItem the flags are 0x2. 0x2 & 0x82 is nonzero, so the title is
        // read and set, while masking with 0xc0, 0xa0, 0x81 and 0x88 gives zero and those views
        // are left alone.
        if ((dirtyFlags & 0x82L) != 0) {
            if(item != null) {
                // read item.title
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // read safeUnbox(showSeeMore)
            showSeeMoreBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showSeeMore);
        }
        // A null height unboxes to 0 and reaches setLayoutHeight as 0.
        if ((dirtyFlags & 0xa0L) != 0) {
                // read safeUnbox(height)
                heightFloat = androidx.databinding.ViewDataBinding.safeUnbox(height);
                com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.setLayoutHeight(this.UCCarouselItemImage, heightFloat);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // Runs on a new image or a full invalidation. A null image is passed to loadUnityImage
            // unchanged.
            com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadUnityImage(this.UCCarouselItemImage, image, Image.RatioType.SECTION_NAV_CAROUSEL, true);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // A null showSeeMore has already been unboxed to false before it reaches goneIfFalse.
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.UCCarouselItemSeeMore, showSeeMoreBoolean);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.UCCarouselItemTitle, itemTitle);
        }
        if ((dirtyFlags & 0x88L) != 0) {
                // read safeUnbox(width)
                widthFloat = androidx.databinding.ViewDataBinding.safeUnbox(width);
                // Width sizes the root card, not the image, and a null width becomes 0.
                com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.setLayoutWidth(this.mboundView0, widthFloat);
        }
        // Attached only on full invalidation; later variable changes never reattach it. It still
        // sees new values because _internalCallbackOnClick reads mCallback and mItem itself.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView0.setOnClickListener(mItemClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.weldelix.view.adapter.ICarouselItemListener callback = mCallback;
        com.weldelix.model.Item item = mItem;
        // With no callback the click is dropped; with one, a null item is still passed. sourceId
        // is not examined because only one listener feeds this method.
        boolean callbackNotNull = callback != null;

        if(callbackNotNull) {
            callback.onClickItem(item);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): item
        flag 2 (0x4L): compParams
        flag 3 (0x8L): width
        flag 4 (0x10L): callback
        flag 5 (0x20L): height
        flag 6 (0x40L): showSeeMore
        flag 7 (0x80L): null
    flag mapping end*/
}
