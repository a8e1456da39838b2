/*
 * Declares the binding for the banner item layout: seven view references fixed at construction,
 * seven bindable variables with public getters and abstract setters, and static factories. Each
 * inflate and bind overload without a component argument forwards DataBindingUtil's default
 * component to the overload that takes one. That overload inflates or binds
 * R.layout.unity_component_banner_item through ViewDataBinding. The concrete setters store a
 * variable, mark it dirty and schedule executeBindings, which copies the item's data into the
 * views.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qhutch.elevationimageview.ElevationImageView;
import com.melvaria.tbxcore.model.Image;
import com.weldelix.R;
import com.weldelix.expcore.view.ui.sectionComponents.TbxSCBannerItem;
import com.weldelix.expcore.view.ui.widget.TbxMaterialButton;
import com.weldelix.expcore.view.ui.widget.TbxTextView;

public abstract class UnityComponentBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ucBannerItemBrandImg;

  @NonNull
  public final ImageView ucBannerItemImage;

  /**
   * Only referenced here; no binding expression writes to the gradient view.
   */
  @NonNull
  public final View ucBannerItemImageGradient;

  /**
   * The pill's visibility follows the item's live flag, while its text is chosen between
   * mLiveNowText and mLiveText.
   */
  @NonNull
  public final TbxMaterialButton ucBannerItemLivePill;

  @NonNull
  public final TbxTextView ucBannerItemNetwork;

  @NonNull
  public final ElevationImageView ucBannerItemPlay;

  @NonNull
  public final TbxTextView ucBannerItemTitle;

  /**
   * Kept for getIsLiveNow only; the pill text decision reads the item's own live-now state
   * instead.
   */
  @Bindable
  protected Boolean mIsLiveNow;

  @Bindable
  protected TbxSCBannerItem mItem;

  @Bindable
  protected String mLiveNowText;

  /**
   * A null value is unboxed to false during binding, which hides the network label.
   */
  @Bindable
  protected Boolean mShowNetwork;

  /**
   * Shown on the pill in place of mLiveNowText whenever the item is not live now.
   */
  @Bindable
  protected String mLiveText;

  /**
   * Passed together with the item's chosen image and mScaleType to the loader of the main banner
   * image.
   */
  @Bindable
  protected Image.RatioType mRatioType;

  @Bindable
  protected ImageView.ScaleType mScaleType;

  protected UnityComponentBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ucBannerItemBrandImg, ImageView ucBannerItemImage, View ucBannerItemImageGradient,
      TbxMaterialButton ucBannerItemLivePill, TbxTextView ucBannerItemNetwork, ElevationImageView ucBannerItemPlay,
      TbxTextView ucBannerItemTitle) {
    // The local field count is the number of observable fields the subclass may watch; the
    // concrete banner item binding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ucBannerItemBrandImg = ucBannerItemBrandImg;
    this.ucBannerItemImage = ucBannerItemImage;
    this.ucBannerItemImageGradient = ucBannerItemImageGradient;
    this.ucBannerItemLivePill = ucBannerItemLivePill;
    this.ucBannerItemNetwork = ucBannerItemNetwork;
    this.ucBannerItemPlay = ucBannerItemPlay;
    this.ucBannerItemTitle = ucBannerItemTitle;
  }

  public abstract void setIsLiveNow(@Nullable Boolean isLiveNow);

  @Nullable
  public TbxSCBannerItem getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable TbxSCBannerItem item);

  public abstract void setLiveNowText(@Nullable String liveNowText);

  @Nullable
  public Image.RatioType getRatioType() {
    return mRatioType;
  }

  public abstract void setRatioType(@Nullable Image.RatioType ratioType);

  public abstract void setScaleType(@Nullable ImageView.ScaleType scaleType);

  @Nullable
  public Boolean getShowNetwork() {
    return mShowNetwork;
  }

  public abstract void setShowNetwork(@Nullable Boolean showNetwork);

  @Nullable
  public ImageView.ScaleType getScaleType() {
    return mScaleType;
  }

  @Nullable
  public Boolean getIsLiveNow() {
    return mIsLiveNow;
  }

  @Nullable
  public String getLiveText() {
    return mLiveText;
  }

  public abstract void setLiveText(@Nullable String liveText);

  @Nullable
  public String getLiveNowText() {
    return mLiveNowText;
  }

  @NonNull
  public static UnityComponentBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnityComponentBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UnityComponentBannerItemBinding>inflateInternal(inflater, R.layout.unity_component_banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static UnityComponentBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnityComponentBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<UnityComponentBannerItemBinding>inflateInternal(inflater, R.layout.unity_component_banner_item, null, false, component);
  }

  @NonNull
  public static UnityComponentBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnityComponentBannerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this binding type.
    return (UnityComponentBannerItemBinding)bind(component, view, R.layout.unity_component_banner_item);
  }
}
