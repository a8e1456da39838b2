/*
 * Keeps one carousel item view in step with up to ten bound variables, such as image, item, size,
 * flags and a click listener. Each setter stores its value, sets one bit in mDirtyFlags, fires a
 * property change and asks for a rebind. executeBindings later takes and clears those bits under
 * the lock and reruns only the view updates whose inputs changed. Bit 0x400 means everything is
 * stale; it is set by invalidateAll from the constructor. Clicks on the root and on the calendar
 * icon come back through _internalCallbackOnClick as source ids 1 and 2, and the current item is
 * passed on to the listener.
 */
package com.weldelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;
import com.weldelix.generated.callback.OnClickListener;
import com.weldelix.view.ui.widget.TbxCarouselItemView;

public class UcCarouselItemOuterBindingImpl extends UcCarouselItemOuterBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The constraint layout is mapped by its id into slot 7 of the array that mapBindings
        // fills, and the constructor casts that slot to ConstraintLayout.
        sViewsWithIds.put(R.id.UCCarouselItemConstraintLayout, 7);
    }
    // views
    @NonNull
    private final TbxCarouselItemView mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    @NonNull
    private final android.view.View.OnClickListener mCallback9;

    // pending change bits
    private long mDirtyFlags = -1L;

    public UcCarouselItemOuterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots, indexed 0 to 7: the root item view, six views bound through the
        // layout, and the id-mapped constraint layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private UcCarouselItemOuterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order passed here must match the parent constructor's parameter order. A local
        // field count of 0 means no observable fields are watched, which is why onFieldChange only
        // returns false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (com.weldelix.expcore.view.ui.widget.TbxLabelView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[6]
        );
        // Once mapBindings has located these views, the tags it used are cleared so the views
        // carry no binding markers.
        this.UCCarouselItemBrand.setTag(null);
        this.UCCarouselItemCalendar.setTag(null);
        this.UCCarouselItemImage.setTag(null);
        this.UCCarouselItemLive.setTag(null);
        this.UCCarouselItemPlay.setTag(null);
        this.UCCarouselItemTitleOuter.setTag(null);
        this.mboundView0 = (com.weldelix.view.ui.widget.TbxCarouselItemView) bindings[0];
        this.mboundView0.setTag(null);
        // Ties the root view to this binding, so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        // Ids 1 and 2 are the sourceId values that _internalCallbackOnClick switches on: 1 for the
        // root item, 2 for the calendar icon.
        mCallback9 = new OnClickListener(this, 2);
        // Runs before any setter is called, so the first executeBindings attaches the click
        // listeners and computes every expression with null or default inputs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits 0x1 to 0x200 stand for image, item, ratio type, component params, width,
            // show-calendar, brand URL, callback, show-play and height, in that order. 0x400 means
            // all of them. Assigning the value, rather than OR-ing it in, loses nothing, because
            // every mask tested in executeBindings except the derived 0x1000 includes 0x400.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has not yet consumed a change; there are no
            // included layouts whose state would need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id picks one setter; for example, id 47 casts to Float and calls setWidth. An
        // unknown id returns false and leaves state alone, while a value of the wrong type throws
        // ClassCastException from the cast.
        if (19 == variableId) {
            setImage((com.melvaria.tbxcore.model.Image) variable);
        } else if (23 == variableId) {
            setItem((com.weldelix.model.Item) variable);
        } else if (41 == variableId) {
            setSizeCodeRatioType((com.melvaria.tbxcore.model.Image.RatioType) variable);
        } else if (7 == variableId) {
            setCompParams((com.weldelix.model.ComponentParameters) variable);
        } else if (47 == variableId) {
            setWidth((Float) variable);
        } else if (34 == variableId) {
            setShowCalendar((Boolean) variable);
        } else if (3 == variableId) {
            setBrandUrl((java.lang.String) variable);
        } else if (6 == variableId) {
            setCallback((com.weldelix.view.adapter.ICarouselItemListener) variable);
        } else if (38 == variableId) {
            setShowPlay((Boolean) variable);
        } else if (15 == variableId) {
            setHeight((Float) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Records the image and marks bit 0x1; the view itself only changes later, inside
     * executeBindings, through the 0x40d branch that reloads the image.
     */
    @Override
    public void setImage(@Nullable com.melvaria.tbxcore.model.Image Image) {
        this.mImage = Image;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Bit 0x2 feeds the title text, the live badge and the root's live border, which are all
     * recomputed together under mask 0x402.
     */
    @Override
    public void setItem(@Nullable com.weldelix.model.Item Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Bit 0x4 takes part in mask 0x40d, so a new ratio type reloads the image with the current
     * image and no-cropping flag.
     */
    @Override
    public void setSizeCodeRatioType(@Nullable com.melvaria.tbxcore.model.Image.RatioType SizeCodeRatioType) {
        this.mSizeCodeRatioType = SizeCodeRatioType;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Bit 0x8 is in both 0x40d (the no-cropping flag for the image load) and 0x408 (text mode,
     * which hides the title).
     */
    @Override
    public void setCompParams(@Nullable com.weldelix.model.ComponentParameters CompParams) {
        this.mCompParams = CompParams;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Bit 0x10 sets the root item's layout width; null unboxes to 0f.
     */
    @Override
    public void setWidth(@Nullable Float Width) {
        this.mWidth = Width;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    /**
     * Bit 0x20 drives whether the calendar icon is visible; null counts as false, so the icon is
     * gone.
     */
    @Override
    public void setShowCalendar(@Nullable Boolean ShowCalendar) {
        this.mShowCalendar = ShowCalendar;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Bit 0x40 reloads the brand image; an empty or null URL goes to loadImageUrlGoneIfEmpty.
     */
    @Override
    public void setBrandUrl(@Nullable java.lang.String BrandUrl) {
        this.mBrandUrl = BrandUrl;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Bit 0x80 is tested by no branch in executeBindings, because both click handlers read
     * mCallback at click time. A new listener therefore takes effect on the next click without any
     * view update.
     */
    @Override
    public void setCallback(@Nullable com.weldelix.view.adapter.ICarouselItemListener Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Bit 0x100 controls whether the play icon is visible; null counts as false.
     */
    @Override
    public void setShowPlay(@Nullable Boolean ShowPlay) {
        this.mShowPlay = ShowPlay;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Bit 0x200 sets the image view's layout height, not the root's; null unboxes to 0f.
     */
    @Override
    public void setHeight(@Nullable Float Height) {
        this.mHeight = Height;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * The flags are copied and zeroed inside the lock, so a setter running during this pass sets a
     * fresh bit and schedules another rebind instead of being wiped out. The fields are read into
     * locals once, so each pass works from one consistent snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melvaria.tbxcore.model.Image image = mImage;
        com.weldelix.model.Item item = mItem;
        com.melvaria.tbxcore.model.Image.RatioType sizeCodeRatioType = mSizeCodeRatioType;
        com.weldelix.model.ComponentParameters compParams = mCompParams;
        java.lang.Float width = mWidth;
        java.lang.Boolean showCalendar = mShowCalendar;
        java.lang.String brandUrl = mBrandUrl;
        com.weldelix.view.adapter.ICarouselItemListener callback = mCallback;
        java.lang.Boolean showPlay = mShowPlay;
        java.lang.Float height = mHeight;
        java.lang.Boolean itemLive = null;
        java.lang.String itemTitle = null;
        boolean itemLiveValue = false;
        boolean itemHappeningNow = false;
        boolean showLive = false;
        boolean iCompParamsNoCroppingImagesCompParams = false;
        com.weldelix.model.ComponentParameters.TextModeType textMode = null;
        boolean ctNoneTextMode = false;
        float widthValue = 0f;
        boolean showCalendarValue = false;
        boolean showPlayValue = false;
        float heightValue = 0f;

        // Mask 0x40d covers image, ratio type, component params or a full refresh, all inputs of
        // loadUnityImage, so the no-cropping flag is recomputed whenever any of them changes. Null
        // params give false.
        if ((dirtyFlags & 0x40dL) != 0) {
            // compParams?.isNoCroppingImages
            iCompParamsNoCroppingImagesCompParams = (compParams != null) ? compParams.isNoCroppingImages() : false;
            // Text mode depends only on the component params or a full refresh. A null params
            // object or a null text mode leaves ctNoneTextMode false, so the title stays visible.
            if ((dirtyFlags & 0x408L) != 0) {
                if (compParams != null) {
                    // read compParams.textMode
                    textMode = compParams.getTextMode();
                }
                // textMode?.isNone
                ctNoneTextMode = (textMode != null) ? textMode.isNone() : false;
            }
        }
        if ((dirtyFlags & 0x402L) != 0) {

            if (item != null) {
                // read item.live
                itemLive = item.getLive();
                // read item.title
                itemTitle = item.getTitle();
            }
            // safeUnbox turns a null live value into false, so an item with no live flag is
            // treated as not live.
            itemLiveValue = androidx.databinding.ViewDataBinding.safeUnbox(itemLive);
            if ((dirtyFlags & 0x402L) != 0) {
                // Bits 0x1000 and 0x800 exist only in this local copy and record which branch the
                // item's live flag chose. 0x1000 lets isHappeningNow be queried only for live
                // items.
                if (itemLiveValue) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        // Each unbox here runs only when its own bit or the full-refresh bit is set; otherwise the
        // local keeps its default of 0f or false, and the matching view update below is skipped
        // anyway.
        if ((dirtyFlags & 0x410L) != 0) {
            widthValue = androidx.databinding.ViewDataBinding.safeUnbox(width);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            showCalendarValue = androidx.databinding.ViewDataBinding.safeUnbox(showCalendar);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            showPlayValue = androidx.databinding.ViewDataBinding.safeUnbox(showPlay);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            heightValue = androidx.databinding.ViewDataBinding.safeUnbox(height);
        }
        // Example: if live is true and isHappeningNow returns false, itemHappeningNow stays false.
        // If live is null, bit 0x1000 is never set and itemHappeningNow keeps its default of
        // false.
        if ((dirtyFlags & 0x1000L) != 0) {

            // item?.isHappeningNow
            itemHappeningNow = (item != null) ? item.isHappeningNow() : false;
        }
        // showLive is true only when the item is both live and happening now; for example,
        // live=true with happeningNow=true gives true, and any other combination gives false.
        if ((dirtyFlags & 0x402L) != 0) {
            // live marker only while a live item is happening now
            showLive = itemLiveValue ? itemHappeningNow : false;
        }

        if ((dirtyFlags & 0x440L) != 0) {
            // com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadImageUrlGoneIfEmpty(android.widget.ImageView, java.lang.String)
            com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadImageUrlGoneIfEmpty(this.UCCarouselItemBrand, brandUrl);
        }
        // The listener objects are fixed for the life of this binding, so they are attached only
        // on a full refresh and not on each item change.
        if ((dirtyFlags & 0x400L) != 0) {
            // this.UCCarouselItemCalendar.setOnClickListener(mCallback9)
            this.UCCarouselItemCalendar.setOnClickListener(mCallback9);
            // this.mboundView0.setOnClickListener(mCallback8)
            this.mboundView0.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            // com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(android.view.View, boolean)
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.UCCarouselItemCalendar, showCalendarValue);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.setLayoutHeight(android.view.View, float)
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.setLayoutHeight(this.UCCarouselItemImage, heightValue);
        }
        // The no-cropping flag computed above is passed together with the image and ratio type; a
        // null image or ratio type is passed through as null.
        if ((dirtyFlags & 0x40dL) != 0) {
            // com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadUnityImage(android.widget.ImageView, com.melvaria.tbxcore.model.Image, com.melvaria.tbxcore.model.Image.RatioType, boolean)
            com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadUnityImage(this.UCCarouselItemImage, image, sizeCodeRatioType, iCompParamsNoCroppingImagesCompParams);
        }
        // The badge visibility, the title text and the root's border all come from the same item
        // snapshot, so they change together. A null item gives a null title and no badge.
        if ((dirtyFlags & 0x402L) != 0) {
            // com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(android.view.View, boolean)
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.UCCarouselItemLive, showLive);
            // androidx.databinding.adapters.TextViewBindingAdapter.setText(android.widget.TextView, java.lang.CharSequence)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.UCCarouselItemTitleOuter, itemTitle);

            // The live border on the root item view follows the same showLive value as the live
            // badge.
            this.mboundView0.setShowLiveBorder(showLive);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(android.view.View, boolean)
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.UCCarouselItemPlay, showPlayValue);
        }
        // This uses the opposite test to the other visibility calls: the title is gone when the
        // text mode reports none.
        if ((dirtyFlags & 0x408L) != 0) {
            // com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfTrue(android.view.View, boolean)
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfTrue(this.UCCarouselItemTitleOuter, ctNoneTextMode);
        }
        // The width goes on the root item view, while the height is applied only to the image view
        // above.
        if ((dirtyFlags & 0x410L) != 0) {
            // com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.setLayoutWidth(android.view.View, float)
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.setLayoutWidth(this.mboundView0, widthValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The item and the listener are read at click time, not at bind time. A null listener
        // makes the click do nothing, while a null item is passed on to the listener as is.
        switch (sourceId) {
            case 1: {
                com.weldelix.model.Item item = mItem;
                com.weldelix.view.adapter.ICarouselItemListener callback = mCallback;
                if (callback != null) {
                    // callback.onClickItem(item)
                    callback.onClickItem(item);
                }

                break;
            }
            case 2: {
                com.weldelix.model.Item item = mItem;
                com.weldelix.view.adapter.ICarouselItemListener callback = mCallback;
                if (callback != null) {
                    // callback.onAddToCalendar(item)
                    callback.onAddToCalendar(item);
                }

                break;
            }
        }
    }

    /**
     * No observable fields are registered, so no field change ever calls for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
