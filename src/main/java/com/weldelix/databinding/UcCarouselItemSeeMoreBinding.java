/*
 * Declares the binding for the see-more carousel tile: a public reference to its text view, four
 * bindable values (item, callback, width and height), and abstract setters that
 * UcCarouselItemSeeMoreBindingImpl implements. The static inflate and bind factories all work with
 * the uc_carousel_item_see_more layout. The non-deprecated overloads pass DataBindingUtil's
 * default component on to the deprecated ones that take an Object.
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

import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxTextView;
import com.weldelix.model.Item;
import com.weldelix.view.adapter.ICarouselItemListener;

/**
 * Callers hold this abstract type; the subclass holds the dirty-flag state and updates the views.
 */
public abstract class UcCarouselItemSeeMoreBinding extends ViewDataBinding {
  @NonNull
  public final TbxTextView UCCarouselItemSeeMore;

  /**
   * The fields are protected so the subclass setters can assign them directly; the getters return
   * whatever was last stored, including null.
   */
  @Bindable
  protected Item mItem;

  @Bindable
  protected ICarouselItemListener mCallback;

  @Bindable
  protected Float mWidth;

  @Bindable
  protected Float mHeight;

  /**
   * The subclass passes the text view already cast out of its bindings array, and a local field
   * count it chooses.
   */
  protected UcCarouselItemSeeMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TbxTextView UCCarouselItemSeeMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.UCCarouselItemSeeMore = UCCarouselItemSeeMore;
  }

  /**
   * Each abstract setter is the only path that records a change for rebinding; writing the field
   * directly would skip that.
   */
  public abstract void setItem(@Nullable Item item);

  @Nullable
  public Item getItem() {
    return mItem;
  }

  public abstract void setCallback(@Nullable ICarouselItemListener callback);

  @Nullable
  public ICarouselItemListener getCallback() {
    return mCallback;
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

  /**
   * Delegates with the default component; attachToRoot decides whether the inflated tile is added
   * to root.
   */
  @NonNull
  public static UcCarouselItemSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.uc_carousel_item_see_more,
   * root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static UcCarouselItemSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding attached to its root.
    return ViewDataBinding.<UcCarouselItemSeeMoreBinding>inflateInternal(inflater, R.layout.uc_carousel_item_see_more, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static UcCarouselItemSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.uc_carousel_item_see_more,
   * null, false, component)
   */
  @NonNull
  @Deprecated
  public static UcCarouselItemSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UcCarouselItemSeeMoreBinding>inflateInternal(inflater, R.layout.uc_carousel_item_see_more, null, false, component);
  }

  /**
   * Wraps an existing view, such as one a list adapter already inflated, using the default
   * component.
   */
  public static UcCarouselItemSeeMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static UcCarouselItemSeeMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from uc_carousel_item_see_more; the layout id passed
    // here is what selects the binding class.
    return (UcCarouselItemSeeMoreBinding)bind(component, view, R.layout.uc_carousel_item_see_more);
  }
}
