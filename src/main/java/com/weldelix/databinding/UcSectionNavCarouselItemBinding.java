/*
 * Declares the views and bindable variables of the carousel item layout, plus the factory methods
 * that create it. The seven setters are abstract, so a subclass decides how each change is
 * recorded and applied; the getters just return the protected fields the subclass fills. The
 * inflate and bind overloads without a component argument delegate to the deprecated ones, passing
 * DataBindingUtil's default component. Those in turn hand the layout id
 * uc_section_nav_carousel_item to ViewDataBinding.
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
import com.weldelix.expcore.view.ui.widget.TbxTextView;
import com.weldelix.model.ComponentParameters;
import com.weldelix.model.Item;
import com.weldelix.view.adapter.ICarouselItemListener;

public abstract class UcSectionNavCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout UCCarouselItemConstraintLayout;

  @NonNull
  public final ImageView UCCarouselItemImage;

  @NonNull
  public final TbxTextView UCCarouselItemSeeMore;

  @NonNull
  public final TbxTextView UCCarouselItemTitle;

  /**
   * The bindable fields start null. UcSectionNavCarouselItemBindingImpl reads them while binding,
   * and reads the callback and item again at click time.
   */
  @Bindable
  protected ICarouselItemListener mCallback;

  @Bindable
  protected Image mImage;

  @Bindable
  protected Item mItem;

  @Bindable
  protected ComponentParameters mCompParams;

  /**
   * Width, height and showSeeMore are boxed so they can be null.
   * UcSectionNavCarouselItemBindingImpl unboxes a null size to 0 and a null showSeeMore to false.
   */
  @Bindable
  protected Float mWidth;

  @Bindable
  protected Float mHeight;

  @Bindable
  protected Boolean mShowSeeMore;

  /**
   * The four view references are final and set only here. _localFieldCount is the number of
   * observable fields the subclass tracks, and it is passed straight to ViewDataBinding.
   */
  protected UcSectionNavCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout UCCarouselItemConstraintLayout, ImageView UCCarouselItemImage,
      TbxTextView UCCarouselItemSeeMore, TbxTextView UCCarouselItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.UCCarouselItemConstraintLayout = UCCarouselItemConstraintLayout;
    this.UCCarouselItemImage = UCCarouselItemImage;
    this.UCCarouselItemSeeMore = UCCarouselItemSeeMore;
    this.UCCarouselItemTitle = UCCarouselItemTitle;
  }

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

  public abstract void setShowSeeMore(@Nullable Boolean showSeeMore);

  @Nullable
  public Boolean getShowSeeMore() {
    return mShowSeeMore;
  }

  @NonNull
  public static UcSectionNavCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcSectionNavCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UcSectionNavCarouselItemBinding>inflateInternal(inflater, R.layout.uc_section_nav_carousel_item, root, attachToRoot, component);
  }

  @NonNull
  public static UcSectionNavCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcSectionNavCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UcSectionNavCarouselItemBinding>inflateInternal(inflater, R.layout.uc_section_nav_carousel_item, null, false, component);
  }

  public static UcSectionNavCarouselItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcSectionNavCarouselItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from uc_section_nav_carousel_item, because bind looks
    // up the binding for that layout id.
    return (UcSectionNavCarouselItemBinding)bind(component, view, R.layout.uc_section_nav_carousel_item);
  }
}
