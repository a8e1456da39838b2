/*
 * Declares the outer-layout carousel item binding: public references to seven views of
 * uc_carousel_item_outer, ten bindable inputs with getters, and static factories that inflate or
 * bind that layout. The setters are abstract, so a subclass supplies the storing and rebinding
 * logic, while each getter returns whatever its field last held. The factory overloads without a
 * component fall back to DataBindingUtil's default component and delegate to the deprecated
 * overloads that take one explicitly.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvaria.tbxcore.model.Image;
import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxLabelView;
import com.weldelix.expcore.view.ui.widget.TbxTextView;
import com.weldelix.model.ComponentParameters;
import com.weldelix.model.Item;
import com.weldelix.view.adapter.ICarouselItemListener;

public abstract class UcCarouselItemOuterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView UCCarouselItemBrand;

  @NonNull
  public final ImageView UCCarouselItemCalendar;

  @NonNull
  public final ConstraintLayout UCCarouselItemConstraintLayout;

  @NonNull
  public final ImageView UCCarouselItemImage;

  @NonNull
  public final TbxLabelView UCCarouselItemLive;

  @NonNull
  public final ImageView UCCarouselItemPlay;

  @NonNull
  public final TbxTextView UCCarouselItemTitleOuter;

  @Bindable
  protected ICarouselItemListener mCallback;

  @Bindable
  protected Image mImage;

  @Bindable
  protected Image.RatioType mSizeCodeRatioType;

  @Bindable
  protected Item mItem;

  @Bindable
  protected ComponentParameters mCompParams;

  @Bindable
  protected Boolean mShowPlay;

  @Bindable
  protected Boolean mShowCalendar;

  @Bindable
  protected Float mWidth;

  @Bindable
  protected Float mHeight;

  @Bindable
  protected String mBrandUrl;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. Each
   * view argument is stored unchanged for direct access from callers.
   */
  protected UcCarouselItemOuterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView UCCarouselItemBrand, ImageView UCCarouselItemCalendar,
      ConstraintLayout UCCarouselItemConstraintLayout, ImageView UCCarouselItemImage,
      TbxLabelView UCCarouselItemLive, ImageView UCCarouselItemPlay,
      TbxTextView UCCarouselItemTitleOuter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.UCCarouselItemBrand = UCCarouselItemBrand;
    this.UCCarouselItemCalendar = UCCarouselItemCalendar;
    this.UCCarouselItemConstraintLayout = UCCarouselItemConstraintLayout;
    this.UCCarouselItemImage = UCCarouselItemImage;
    this.UCCarouselItemLive = UCCarouselItemLive;
    this.UCCarouselItemPlay = UCCarouselItemPlay;
    this.UCCarouselItemTitleOuter = UCCarouselItemTitleOuter;
  }

  /**
   * Abstract; getCallback returns whatever the implementing setter last stored in mCallback, or
   * null before any set.
   */
  public abstract void setCallback(@Nullable ICarouselItemListener callback);

  @Nullable
  public ICarouselItemListener getCallback() {
    return mCallback;
  }

  public abstract void setImage(@Nullable Image image);

  @Nullable
  public Image getImage() {
    return mImage;
  }

  public abstract void setSizeCodeRatioType(@Nullable Image.RatioType sizeCodeRatioType);

  @Nullable
  public Image.RatioType getSizeCodeRatioType() {
    return mSizeCodeRatioType;
  }

  public abstract void setItem(@Nullable Item item);

  @Nullable
  public Item getItem() {
    return mItem;
  }

  public abstract void setCompParams(@Nullable ComponentParameters compParams);

  @Nullable
  public ComponentParameters getCompParams() {
    return mCompParams;
  }

  public abstract void setShowPlay(@Nullable Boolean showPlay);

  @Nullable
  public Boolean getShowPlay() {
    return mShowPlay;
  }

  public abstract void setShowCalendar(@Nullable Boolean showCalendar);

  @Nullable
  public Boolean getShowCalendar() {
    return mShowCalendar;
  }

  public abstract void setWidth(@Nullable Float width);

  @Nullable
  public Float getWidth() {
    return mWidth;
  }

  public abstract void setHeight(@Nullable Float height);

  @Nullable
  public Float getHeight() {
    return mHeight;
  }

  public abstract void setBrandUrl(@Nullable String brandUrl);

  @Nullable
  public String getBrandUrl() {
    return mBrandUrl;
  }

  /**
   * Uses the app-wide default component. With attachToRoot false, root only supplies layout params
   * and the view is not added to it.
   */
  @NonNull
  public static UcCarouselItemOuterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcCarouselItemOuterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.uc_carousel_item_outer and returns the binding created for
    // that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.uc_carousel_item_outer, root, attachToRoot, component);
  }

  @NonNull
  public static UcCarouselItemOuterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcCarouselItemOuterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the view is created detached and without parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.uc_carousel_item_outer, null, false, component);
  }

  /**
   * Wraps a view already inflated from the outer layout, using the default component.
   */
  public static UcCarouselItemOuterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcCarouselItemOuterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the outer layout id resolving to a binding of this type.
    return (UcCarouselItemOuterBinding)bind(component, view, R.layout.uc_carousel_item_outer);
  }
}
