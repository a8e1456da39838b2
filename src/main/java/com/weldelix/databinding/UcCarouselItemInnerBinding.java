/*
 * Declares handles for the inner carousel item layout: ten views, from images and text views to
 * two gradient views. It also declares ten nullable bindable properties: the listener, the image
 * with its ratio type, the item, component parameters, play and calendar flags, width, height and
 * brand URL. Each getter returns the protected field the subclass setter writes, so it reads null
 * until that setter has run. The static inflate and bind helpers resolve to uc_carousel_item_inner
 * and supply DataBindingUtil's default component when none is given. The double item binding
 * includes this layout twice, once for its top half and once for its bottom half.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvaria.tbxcore.model.Image;
import com.weldelix.R;
import com.weldelix.model.ComponentParameters;
import com.weldelix.view.adapter.ICarouselItemListener;

public abstract class UcCarouselItemInnerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView UCCarouselItemBrand;
    @NonNull
    public final android.widget.ImageView UCCarouselItemCalendar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout UCCarouselItemConstraintLayout;
    @NonNull
    public final android.widget.ImageView UCCarouselItemImage;
    @NonNull
    public final com.weldelix.expcore.view.ui.widget.TbxLabelView UCCarouselItemLive;
    @NonNull
    public final android.widget.ImageView UCCarouselItemPlay;
    @NonNull
    public final com.weldelix.expcore.view.ui.widget.TbxTextView UCCarouselItemSubTitle;
    @NonNull
    public final com.weldelix.expcore.view.ui.widget.TbxTextView UCCarouselItemTitleInner;
    @NonNull
    public final android.view.View ucBannerItemImageGradient;
    @NonNull
    public final android.view.View ucBannerItemImageGradientSpace;
    /**
     * Every property from here down is a reference type marked Bindable, so each can be null and
     * is changed only through its abstract setter.
     */
    @Bindable
    protected ICarouselItemListener mCallback;
    @Bindable
    protected Image mImage;
    /**
     * Held apart from mImage, so the ratio type can be set or changed without replacing the image.
     */
    @Bindable
    protected Image.RatioType mSizeCodeRatioType;
    @Bindable
    protected com.weldelix.model.Item mItem;
    @Bindable
    protected ComponentParameters mCompParams;
    /**
     * Boxed Booleans can stay null when unset, unlike primitives, which would default to false.
     */
    @Bindable
    protected Boolean mShowPlay;
    @Bindable
    protected Boolean mShowCalendar;
    /**
     * A boxed Float, so an unset width (null) stays distinct from a width of zero; mHeight works
     * the same way.
     */
    @Bindable
    protected Float mWidth;
    @Bindable
    protected Float mHeight;
    @Bindable
    protected String mBrandUrl;

    protected UcCarouselItemInnerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView UCCarouselItemBrand
        , android.widget.ImageView UCCarouselItemCalendar
        , androidx.constraintlayout.widget.ConstraintLayout UCCarouselItemConstraintLayout
        , android.widget.ImageView UCCarouselItemImage
        , com.weldelix.expcore.view.ui.widget.TbxLabelView UCCarouselItemLive
        , android.widget.ImageView UCCarouselItemPlay
        , com.weldelix.expcore.view.ui.widget.TbxTextView UCCarouselItemSubTitle
        , com.weldelix.expcore.view.ui.widget.TbxTextView UCCarouselItemTitleInner
        , android.view.View ucBannerItemImageGradient
        , android.view.View ucBannerItemImageGradientSpace
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.UCCarouselItemBrand = UCCarouselItemBrand;
        this.UCCarouselItemCalendar = UCCarouselItemCalendar;
        this.UCCarouselItemConstraintLayout = UCCarouselItemConstraintLayout;
        this.UCCarouselItemImage = UCCarouselItemImage;
        this.UCCarouselItemLive = UCCarouselItemLive;
        this.UCCarouselItemPlay = UCCarouselItemPlay;
        this.UCCarouselItemSubTitle = UCCarouselItemSubTitle;
        this.UCCarouselItemTitleInner = UCCarouselItemTitleInner;
        this.ucBannerItemImageGradient = ucBannerItemImageGradient;
        this.ucBannerItemImageGradientSpace = ucBannerItemImageGradientSpace;
    }

    /**
     * Like every abstract setter here it accepts null; getCallback then returns only what the
     * implementation stored in mCallback.
     */
    public abstract void setCallback(@Nullable ICarouselItemListener Callback);

    @Nullable
    public ICarouselItemListener getCallback() {
        return mCallback;
    }


    public abstract void setImage(@Nullable Image Image);

    @Nullable
    public Image getImage() {
        return mImage;
    }


    public abstract void setSizeCodeRatioType(@Nullable Image.RatioType SizeCodeRatioType);

    @Nullable
    public Image.RatioType getSizeCodeRatioType() {
        return mSizeCodeRatioType;
    }


    public abstract void setItem(@Nullable com.weldelix.model.Item Item);

    @Nullable
    public com.weldelix.model.Item getItem() {
        return mItem;
    }


    public abstract void setCompParams(@Nullable ComponentParameters CompParams);

    @Nullable
    public ComponentParameters getCompParams() {
        return mCompParams;
    }


    /**
     * Takes a boxed Boolean, so a caller can pass null as well as true or false; the same holds
     * for setShowCalendar.
     */
    public abstract void setShowPlay(@Nullable Boolean ShowPlay);

    @Nullable
    public Boolean getShowPlay() {
        return mShowPlay;
    }


    public abstract void setShowCalendar(@Nullable Boolean ShowCalendar);

    @Nullable
    public Boolean getShowCalendar() {
        return mShowCalendar;
    }


    /**
     * Takes a boxed Float, so null is a valid input alongside any number; setHeight behaves the
     * same way.
     */
    public abstract void setWidth(@Nullable Float Width);

    @Nullable
    public Float getWidth() {
        return mWidth;
    }


    public abstract void setHeight(@Nullable Float Height);

    @Nullable
    public Float getHeight() {
        return mHeight;
    }


    public abstract void setBrandUrl(@Nullable String BrandUrl);

    @Nullable
    public String getBrandUrl() {
        return mBrandUrl;
    }


    @NonNull
    public static UcCarouselItemInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root, when given, supplies layout parameters and,
        // if attachToRoot is true, becomes the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UcCarouselItemInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UcCarouselItemInnerBinding>inflateInternal(inflater, R.layout.uc_carousel_item_inner, root, attachToRoot, component);
    }

    @NonNull
    public static UcCarouselItemInnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UcCarouselItemInnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the caller must attach the returned root
        // itself.
        return ViewDataBinding.<UcCarouselItemInnerBinding>inflateInternal(inflater, R.layout.uc_carousel_item_inner, null, false, component);
    }

    public static UcCarouselItemInnerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UcCarouselItemInnerBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by the uc_carousel_item_inner layout id; the cast assumes the view
        // was inflated from that layout.
        return (UcCarouselItemInnerBinding)bind(component, view, R.layout.uc_carousel_item_inner);
    }
}
