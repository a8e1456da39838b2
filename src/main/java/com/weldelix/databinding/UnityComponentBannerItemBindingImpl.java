/*
 * Implements the banner item binding with a dirty-flag bitmask: each setter sets one bit,
 * invalidateAll sets 0x80, and executeBindings updates only the views whose masks meet the
 * snapshotted bits. The bits are item 0x2, liveNowText 0x4, showNetwork 0x8, liveText 0x10,
 * ratioType 0x20 and scaleType 0x40. executeBindings reads the item's title, brand image, live
 * states, play flag, network name and image. It then passes them to extension helpers that set
 * visibility, load images and set text. Setters only request a rebind and never touch views
 * directly.
 */
package com.weldelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;

public class UnityComponentBannerItemBindingImpl extends UnityComponentBannerItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The gradient has an id but no binding tag, so it is found by id at index 7 and is never
        // bound.
        sViewsWithIds.put(R.id.ucBannerItemImageGradient, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits set so the binding reports pending work before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public UnityComponentBannerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root ConstraintLayout at 0 and the seven views at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UnityComponentBannerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[7]
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[3]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[5]
            , (com.qhutch.elevationimageview.ElevationImageView) bindings[6]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the binding tags after mapping frees each view's tag for other code; the
        // gradient is skipped because it was mapped by id.
        this.mboundView0.setTag(null);
        this.ucBannerItemBrandImg.setTag(null);
        this.ucBannerItemImage.setTag(null);
        this.ucBannerItemLivePill.setTag(null);
        this.ucBannerItemNetwork.setTag(null);
        this.ucBannerItemPlay.setTag(null);
        this.ucBannerItemTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-invalidation bit and appears in every mask in executeBindings,
                // so one pass rebinds every view.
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
        // Ids are the generated variable constants; an unlisted id returns false so the caller
        // knows the variable does not belong to this layout.
        if (22 == variableId) {
            setIsLiveNow((Boolean) variable);
        }
        else if (23 == variableId) {
            setItem((com.weldelix.expcore.view.ui.sectionComponents.TbxSCBannerItem) variable);
        }
        else if (24 == variableId) {
            setLiveNowText((String) variable);
        }
        else if (37 == variableId) {
            setShowNetwork((Boolean) variable);
        }
        else if (25 == variableId) {
            setLiveText((String) variable);
        }
        else if (30 == variableId) {
            setRatioType((com.melvaria.tbxcore.model.Image.RatioType) variable);
        }
        else if (32 == variableId) {
            setScaleType((android.widget.ImageView.ScaleType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLiveNow(@Nullable Boolean IsLiveNow) {
        // Only the field is written; no dirty bit or rebind follows, and executeBindings never
        // reads this value.
        this.mIsLiveNow = IsLiveNow;
    }
    @Override
    public void setItem(@Nullable com.weldelix.expcore.view.ui.sectionComponents.TbxSCBannerItem Item) {
        // Each setter below follows the same steps: store the value, set its own bit under the
        // lock shared with executeBindings, notify observers of the property id, then schedule a
        // rebind.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 23 is the same id that setVariable routes to setItem.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setLiveNowText(@Nullable String LiveNowText) {
        this.mLiveNowText = LiveNowText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setShowNetwork(@Nullable Boolean ShowNetwork) {
        this.mShowNetwork = ShowNetwork;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setLiveText(@Nullable String LiveText) {
        this.mLiveText = LiveText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setRatioType(@Nullable com.melvaria.tbxcore.model.Image.RatioType RatioType) {
        this.mRatioType = RatioType;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setScaleType(@Nullable android.widget.ImageView.ScaleType ScaleType) {
        this.mScaleType = ScaleType;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(32);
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
            // Copying and then zeroing the flags under the lock means a setter running during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        // Fields are read once into locals so the whole pass uses one consistent set of values.
        android.widget.ImageView.ScaleType scaleType = mScaleType;
        java.lang.Boolean showNetwork = mShowNetwork;
        boolean showNetworkBoolean = false;
        com.melvaria.tbxcore.model.Image.RatioType ratioType = mRatioType;
        java.lang.String brandUrl = null;
        java.lang.String itemNetworkName = null;
        com.melvaria.tbxcore.model.Image brandImage = null;
        com.weldelix.expcore.view.ui.sectionComponents.TbxSCBannerItem item = mItem;
        boolean itemIsLiveNow = false;
        boolean itemIsLive = false;
        java.lang.String liveNowText = mLiveNowText;
        boolean itemShowPlay = false;
        com.melvaria.tbxcore.model.Image imageItem = null;
        java.lang.String liveText = mLiveText;

        // 0xf6 covers every bit that needs data from the item; a pass with only showNetwork (0x8)
        // set skips all item reads.
        if ((dirtyFlags & 0xf6L) != 0) {
            if ((dirtyFlags & 0x82L) != 0) {

                // A null item leaves the strings null and the booleans false, which blanks the
                // texts and hides the pill, play badge and brand image below.
                if (item != null) {
                    // read item.isLive
                    itemIsLive = item.isLive();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.brandImage
                    brandImage = item.getBrandImage();
                    // read item.showPlay
                    itemShowPlay = item.getShowPlay();
                    // read item.networkName
                    itemNetworkName = item.getNetworkName();
                }


                // Without a brand image brandUrl stays null, and goneIfNull hides the brand view
                // before loadUrlImage runs.
                if (brandImage != null) {
                    // read item.brandImage.url
                    brandUrl = brandImage.getUrl();
                }
            }
            // The main image depends on the item, ratioType and scaleType, so 0xe2 combines 0x2,
            // 0x20, 0x40 and 0x80.
            if ((dirtyFlags & 0xe2L) != 0) {

                if (item != null) {
                    // read item.imageToUse
                    imageItem = item.getImageToUse();
                }
            }
            // Read under 0x96 because the pill text depends on the item's live-now state and on
            // both text variables.
            if ((dirtyFlags & 0x96L) != 0) {

                if (item != null) {
                    // read item.liveNow
                    itemIsLiveNow = item.isLiveNow();
                }
            }
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // safeUnbox maps a null showNetwork to false.
            showNetworkBoolean = ViewDataBinding.safeUnbox(showNetwork);
        }
        // Example: with item.isLiveNow() false, liveText "LIVE" and liveNowText "ON AIR", the pill
        // shows "LIVE"; once the item is live now it shows "ON AIR".
        if ((dirtyFlags & 0x96L) != 0) {

            // the live-now text is only kept while the item is live now
            if (!itemIsLiveNow) {
                liveNowText = liveText;
            }
        }
        if ((dirtyFlags & 0xe2L) != 0) {

            // Runs on item, ratio or scale changes; a lone setScaleType call (0x40) reloads only
            // this image and leaves every text view untouched.
            com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadUnityImage(this.ucBannerItemImage, imageItem, ratioType, true, scaleType, 1.0f);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // Visibility is set before loading, so a null url hides the brand view.
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfNull(this.ucBannerItemBrandImg, brandUrl);
            com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadUrlImage(this.ucBannerItemBrandImg, brandUrl);
            // The pill's visibility follows item.isLive, while its text in the 0x96 step follows
            // item.isLiveNow, so a live item that is not live now shows the pill with liveText.
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.ucBannerItemLivePill, itemIsLive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ucBannerItemNetwork, itemNetworkName);
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.ucBannerItemPlay, itemShowPlay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ucBannerItemTitle, itemTitle);
        }
        if ((dirtyFlags & 0x96L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ucBannerItemLivePill, liveNowText);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // Network visibility has its own mask 0x88, so setShowNetwork alone toggles visibility
            // and keeps the text set earlier from the item.
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.ucBannerItemNetwork, showNetworkBoolean);
        }
    }
}
