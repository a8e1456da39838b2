/*
 * Binds a carousel item's views to ten nullable inputs: image, item, brand URL, listener, play and
 * calendar flags, width, height, ratio type and component parameters. It also routes two clicks
 * back to the listener. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings then swaps the bits out under the lock, computes only the derived values
 * whose inputs changed, and pushes them into the views. Bit 0x400 marks a full refresh and is part
 * of every mask tied to an input, so invalidateAll, which the constructor calls, rewrites every
 * view and is the only path that installs the click listeners.
 */
package com.weldelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt;
import com.melvaria.tbxcore.extension.ViewBindingExtensionsKt;
import com.weldelix.R;
import com.weldelix.generated.callback.OnClickListener;

/**
 * Implementing the OnClickListener.Listener hook lets the two listener objects built in the
 * constructor call back into _internalCallbackOnClick with their source id.
 */
public class UcCarouselItemInnerBindingImpl extends UcCarouselItemInnerBinding implements com.weldelix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression; mapBindings places them at slots 9 and 10,
     * which the private constructor passes on as the constraint layout and the gradient spacer.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.UCCarouselItemConstraintLayout, 9);
        sViewsWithIds.put(R.id.ucBannerItemImageGradientSpace, 10);
    }
    // views
    @NonNull
    private final com.weldelix.view.ui.widget.TbxCarouselItemView mboundView0;
    /**
     * Source id 2, attached to the calendar icon; its clicks go to onAddToCalendar.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Source id 1, attached to the root item view; its clicks go to onClickItem.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * mapBindings walks root and fills an 11-slot array that the private constructor unpacks by
     * index.
     */
    public UcCarouselItemInnerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private UcCarouselItemInnerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (com.weldelix.expcore.view.ui.widget.TbxLabelView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[8]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[7]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[10]
            );
        this.UCCarouselItemBrand.setTag(null);
        this.UCCarouselItemCalendar.setTag(null);
        this.UCCarouselItemImage.setTag(null);
        this.UCCarouselItemLive.setTag(null);
        this.UCCarouselItemPlay.setTag(null);
        this.UCCarouselItemSubTitle.setTag(null);
        this.UCCarouselItemTitleInner.setTag(null);
        this.mboundView0 = (com.weldelix.view.ui.widget.TbxCarouselItemView) bindings[0];
        this.mboundView0.setTag(null);
        this.ucBannerItemImageGradient.setTag(null);
        // Stores this binding on the root view so a later binding lookup for that view returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 2);
        mCallback4 = new OnClickListener(this, 1);
        // Replaces the all-ones initial flags with the single full-refresh bit and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every input mask in executeBindings includes 0x400, so all views are rewritten,
                // even those whose inputs are still null.
                mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including branch bits and the full-refresh bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this binding does not own. A matched id casts the value to its
        // setter's type, so a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (19 == variableId) {
            setImage((com.melvaria.tbxcore.model.Image) variable);
        }
        else if (23 == variableId) {
            setItem((com.weldelix.model.Item) variable);
        }
        else if (3 == variableId) {
            setBrandUrl((java.lang.String) variable);
        }
        else if (6 == variableId) {
            setCallback((com.weldelix.view.adapter.ICarouselItemListener) variable);
        }
        else if (38 == variableId) {
            setShowPlay((java.lang.Boolean) variable);
        }
        else if (15 == variableId) {
            setHeight((java.lang.Float) variable);
        }
        else if (41 == variableId) {
            setSizeCodeRatioType((com.melvaria.tbxcore.model.Image.RatioType) variable);
        }
        else if (7 == variableId) {
            setCompParams((com.weldelix.model.ComponentParameters) variable);
        }
        else if (47 == variableId) {
            setWidth((java.lang.Float) variable);
        }
        else if (34 == variableId) {
            setShowCalendar((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter keeps this order: store the field, set its own bit under the lock, notify
     * listeners of its property id, then request a rebind. Bit 0x1 only feeds the 0x4c1 mask, so
     * only the image load reruns.
     */
    public void setImage(@Nullable com.melvaria.tbxcore.model.Image Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Bit 0x2 feeds 0x402 (live badge, titles, border) and 0x482 (subtitle visibility).
     */
    public void setItem(@Nullable com.weldelix.model.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setBrandUrl(@Nullable java.lang.String BrandUrl) {
        this.mBrandUrl = BrandUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings tests bit 0x8. The click handler reads mCallback at click time,
     * so a new listener takes effect without any view being touched.
     */
    public void setCallback(@Nullable com.weldelix.view.adapter.ICarouselItemListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x10 only drives the play icon's visibility.
     */
    public void setShowPlay(@Nullable java.lang.Boolean ShowPlay) {
        this.mShowPlay = ShowPlay;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Bit 0x20 only drives the image height.
     */
    public void setHeight(@Nullable java.lang.Float Height) {
        this.mHeight = Height;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setSizeCodeRatioType(@Nullable com.melvaria.tbxcore.model.Image.RatioType SizeCodeRatioType) {
        this.mSizeCodeRatioType = SizeCodeRatioType;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is in the 0x4c1, 0x480 and 0x482 masks, so a change reloads the image and
     * re-evaluates the text-mode and subtitle visibility.
     */
    public void setCompParams(@Nullable com.weldelix.model.ComponentParameters CompParams) {
        this.mCompParams = CompParams;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x100 only drives the root view's width.
     */
    public void setWidth(@Nullable java.lang.Float Width) {
        this.mWidth = Width;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public void setShowCalendar(@Nullable java.lang.Boolean ShowCalendar) {
        this.mShowCalendar = ShowCalendar;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every call returns false and never triggers a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock. A setter that runs during this pass sets a
        // fresh bit and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemNetworkName = null;
        boolean itemHappeningNow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowCalendar = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowPlay = false;
        boolean compParamsNoCroppingImages = false;
        float androidxDatabindingViewDataBindingSafeUnboxWidth = 0f;
        // Each input is read into a local once, so the whole pass works from one snapshot even if
        // a setter replaces a field meanwhile.
        com.weldelix.model.ComponentParameters compParams = mCompParams;
        com.weldelix.model.Item item = mItem;
        java.lang.Boolean itemLive = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemLive = false;
        java.lang.String itemTitle = null;
        com.weldelix.model.ComponentParameters.TextModeType compParamsTextMode = null;
        boolean isCompParamsRowTypeSimpleLarge = false;
        float androidxDatabindingViewDataBindingSafeUnboxHeight = 0f;
        com.melvaria.tbxcore.model.Image.RatioType sizeCodeRatioType = mSizeCodeRatioType;
        boolean isCompParamsTextModeNone = false;
        boolean isCompParamsTextModeInner = false;
        com.melvaria.tbxcore.model.Image image = mImage;
        java.lang.Boolean showPlay = mShowPlay;
        com.melvaria.tbxcore.model.Network itemNetwork = null;
        java.lang.Boolean showCalendar = mShowCalendar;
        java.lang.Float height = mHeight;
        java.lang.Float width = mWidth;
        java.lang.String brandUrl = mBrandUrl;
        boolean isCompParamsTextModeOuter = false;
        boolean itemNetworkNameNotEmpty = false;
        boolean isCompParamsTextModeNoneOrOuter = false;
        boolean itemLiveAndHappeningNow = false;

        // 0x4c1 covers full refresh, compParams, ratio type and image. Any of these reloads the
        // image, which needs noCroppingImages; null compParams leaves it false.
        if ((dirtyFlags & 0x4c1L) != 0) {



                if (compParams != null) {
                    // read compParams.noCroppingImages
                    compParamsNoCroppingImages = compParams.isNoCroppingImages();
                }
            if ((dirtyFlags & 0x480L) != 0) {


                    if (compParams != null) {
                        // read compParams.textMode
                        compParamsTextMode = compParams.getTextMode();
                    }


                    if (compParamsTextMode != null) {
                        // read compParams.textMode.none
                        isCompParamsTextModeNone = compParamsTextMode.isNone();
                        // read compParams.textMode.inner
                        isCompParamsTextModeInner = compParamsTextMode.isInner();
                    }
                // Records which side of textMode.none was taken: 0x4000 when none, otherwise
                // 0x2000, which gates reading isOuter below. A null textMode leaves none false and
                // so sets 0x2000.
                if((dirtyFlags & 0x480L) != 0) {
                    if(isCompParamsTextModeNone) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x482L) != 0) {

            if ((dirtyFlags & 0x402L) != 0) {


                    // A null item leaves live and title null; safeUnbox then turns the null live
                    // into false.
                    if (item != null) {
                        // read item.live
                        itemLive = item.getLive();
                        // read item.title
                        itemTitle = item.getTitle();
                    }


                    // read safeUnbox(item.live)
                    androidxDatabindingViewDataBindingSafeUnboxItemLive = androidx.databinding.ViewDataBinding.safeUnbox(itemLive);
                if((dirtyFlags & 0x402L) != 0) {
                    // 0x10000 (live) gates reading isHappeningNow below; on 0x8000 it stays false.
                    if(androidxDatabindingViewDataBindingSafeUnboxItemLive) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }


                // The network name is read when either item or compParams changed, because
                // subtitle visibility depends on both.
                if (item != null) {
                    // read item.network
                    itemNetwork = item.getNetwork();
                }


                if (itemNetwork != null) {
                    // read item.network.name
                    itemNetworkName = itemNetwork.getName();
                }


                // read item.network.name.isEmpty()
                itemNetworkNameNotEmpty = (itemNetworkName != null) ? itemNetworkName.isEmpty() : false;


                // read !item.network.name.isEmpty()
                itemNetworkNameNotEmpty = !itemNetworkNameNotEmpty;
            if((dirtyFlags & 0x482L) != 0) {
                // 0x1000 gates reading the row type below; 0x800 leaves that check false.
                if(itemNetworkNameNotEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // safeUnbox turns a null Boolean into false, so an unset showPlay hides the play icon.
        if ((dirtyFlags & 0x410L) != 0) {



                // read safeUnbox(showPlay)
                androidxDatabindingViewDataBindingSafeUnboxShowPlay = androidx.databinding.ViewDataBinding.safeUnbox(showPlay);
        }
        // safeUnbox turns a null Float into 0f, so an unset height is applied as 0.
        if ((dirtyFlags & 0x420L) != 0) {



                // read safeUnbox(height)
                androidxDatabindingViewDataBindingSafeUnboxHeight = androidx.databinding.ViewDataBinding.safeUnbox(height);
        }
        // Same null-to-0f rule for width.
        if ((dirtyFlags & 0x500L) != 0) {



                // read safeUnbox(width)
                androidxDatabindingViewDataBindingSafeUnboxWidth = androidx.databinding.ViewDataBinding.safeUnbox(width);
        }
        if ((dirtyFlags & 0x600L) != 0) {



                // read safeUnbox(showCalendar)
                androidxDatabindingViewDataBindingSafeUnboxShowCalendar = androidx.databinding.ViewDataBinding.safeUnbox(showCalendar);
        }
        if ((dirtyFlags & 0x10000L) != 0) {

                if (item != null) {
                    // read item.happeningNow
                    itemHappeningNow = item.isHappeningNow();
                }
        }
        // Evaluated only on the non-empty-name branch. With null compParams, null is compared with
        // SIMPLE_LARGE, which yields false.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read compParams.rowType == SIMPLE_LARGE
                isCompParamsRowTypeSimpleLarge = (compParams != null ? compParams.getRowType() : null) == com.weldelix.model.ComponentParameters.RowType.SIMPLE_LARGE;
        }
        if ((dirtyFlags & 0x2000L) != 0) {

                if (compParamsTextMode != null) {
                    // read compParams.textMode.outer
                    isCompParamsTextModeOuter = compParamsTextMode.isOuter();
                }
        }
        // the subtitle is only shown when the network name is not empty
        if ((dirtyFlags & 0x482L) == 0 || !itemNetworkNameNotEmpty) {
                // Example: item changes to a network name of "", so 0x800 is set and the flag is
                // forced false even for a SIMPLE_LARGE row.
                isCompParamsRowTypeSimpleLarge = false;
        }
        if ((dirtyFlags & 0x480L) != 0) {

                // read compParams.textMode.none ? true : compParams.textMode.outer
                isCompParamsTextModeNoneOrOuter = isCompParamsTextModeNone ? true : isCompParamsTextModeOuter;
        }
        if ((dirtyFlags & 0x402L) != 0) {

                // read item.live ? item.happeningNow : false
                itemLiveAndHappeningNow = androidxDatabindingViewDataBindingSafeUnboxItemLive ? itemHappeningNow : false;
        }



        // The brand image reloads only when brandUrl changed or on a full refresh.
        if ((dirtyFlags & 0x404L) != 0) {

            ImageViewBindingExtensionsKt.loadImageUrlGoneIfEmpty(this.UCCarouselItemBrand, brandUrl);
        }
        // Only the full-refresh bit installs the click listeners; they stay attached through later
        // partial binds.
        if ((dirtyFlags & 0x400L) != 0) {

            this.UCCarouselItemCalendar.setOnClickListener(mCallback5);
            this.mboundView0.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            ViewBindingExtensionsKt.goneIfFalse(this.UCCarouselItemCalendar, androidxDatabindingViewDataBindingSafeUnboxShowCalendar);
        }
        if ((dirtyFlags & 0x420L) != 0) {

            ViewBindingExtensionsKt.setLayoutHeight(this.UCCarouselItemImage, androidxDatabindingViewDataBindingSafeUnboxHeight);
        }
        if ((dirtyFlags & 0x4c1L) != 0) {

            // The image, ratio type and crop setting are passed together, so a change to any one
            // of them reloads with all three.
            ImageViewBindingExtensionsKt.loadUnityImage(this.UCCarouselItemImage, image, sizeCodeRatioType, compParamsNoCroppingImages);
        }
        if ((dirtyFlags & 0x402L) != 0) {

            ViewBindingExtensionsKt.goneIfFalse(this.UCCarouselItemLive, itemLiveAndHappeningNow);
            // Subtitle text is written on every item change, even while hidden; its visibility is
            // decided separately under mask 0x482.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.UCCarouselItemSubTitle, itemNetworkName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.UCCarouselItemTitleInner, itemTitle);
            // The root view's live border mirrors the live badge's visibility.
            this.mboundView0.setShowLiveBorder(itemLiveAndHappeningNow);
        }
        if ((dirtyFlags & 0x410L) != 0) {

            ViewBindingExtensionsKt.goneIfFalse(this.UCCarouselItemPlay, androidxDatabindingViewDataBindingSafeUnboxShowPlay);
        }
        if ((dirtyFlags & 0x482L) != 0) {

            ViewBindingExtensionsKt.goneIfFalse(this.UCCarouselItemSubTitle, isCompParamsRowTypeSimpleLarge);
        }
        if ((dirtyFlags & 0x480L) != 0) {

            // The inner title is gone for the none and outer text modes. The gradient shows only
            // for the inner mode.
            ViewBindingExtensionsKt.goneIfTrue(this.UCCarouselItemTitleInner, isCompParamsTextModeNoneOrOuter);
            ViewBindingExtensionsKt.goneIfFalse(this.ucBannerItemImageGradient, isCompParamsTextModeInner);
        }
        if ((dirtyFlags & 0x500L) != 0) {

            ViewBindingExtensionsKt.setLayoutWidth(this.mboundView0, androidxDatabindingViewDataBindingSafeUnboxWidth);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the constructor: 1 is the root item view, 2 is the calendar icon.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item
                com.weldelix.model.Item item = mItem;
                // callback
                com.weldelix.view.adapter.ICarouselItemListener callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;



                // Fields are copied into locals first, so the null check and the call see the same
                // listener. A null listener drops the click, while a null item is passed through
                // as is.
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                        callback.onClickItem(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item
                com.weldelix.model.Item item = mItem;
                // callback
                com.weldelix.view.adapter.ICarouselItemListener callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;



                // The same pattern as case 1: the calendar click reports the current item through
                // onAddToCalendar.
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                        callback.onAddToCalendar(item);
                }
                break;
            }
        }
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): item
        flag 2 (0x3L): brandUrl
        flag 3 (0x8L): callback
        flag 4 (0x10L): showPlay
        flag 5 (0x20L): height
        flag 6 (0x40L): sizeCodeRatioType
        flag 7 (0x80L): compParams
        flag 8 (0x100L): width
        flag 9 (0x200L): showCalendar
        flag 10 (0x400L): null
        flag 11 (0x800L): !item.network.name.isEmpty() == false
        flag 12 (0x1000L): !item.network.name.isEmpty() == true
        flag 13 (0x2000L): compParams.textMode.none == false
        flag 14 (0x4000L): compParams.textMode.none == true
        flag 15 (0x8000L): item.live == false
        flag 16 (0x10000L): item.live == true
    flag mapping end*/
}
