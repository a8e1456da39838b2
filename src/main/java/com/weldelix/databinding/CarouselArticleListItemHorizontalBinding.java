/*
 * Declares the data binding for the horizontal carousel article item layout: four view references,
 * a bindable item and click callback, and factory methods. The generated Impl subclass implements
 * the abstract setters, storing into mItem and mCallback, which the getters here return. Every
 * inflate and bind overload passes the carousel_article_list_item_horizontal layout resource to
 * ViewDataBinding, using the default binding component when none is given.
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

import com.weldelix.R;
import com.weldelix.event.ICarouselArticleClickCallback;
import com.weldelix.expcore.view.ui.widget.TbxTextView;
import com.weldelix.model.Item;

public abstract class CarouselArticleListItemHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArticle;

  @NonNull
  public final TbxTextView tvDate;

  @NonNull
  public final TbxTextView tvTag;

  @NonNull
  public final TbxTextView tvTitle;

  @Bindable
  protected ICarouselArticleClickCallback mCallback;

  @Bindable
  protected Item mItem;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observable
   * fields tracked, and the Impl passes zero.
   */
  protected CarouselArticleListItemHorizontalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArticle, TbxTextView tvDate, TbxTextView tvTag,
      TbxTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArticle = ivArticle;
    this.tvDate = tvDate;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  public abstract void setCallback(@Nullable ICarouselArticleClickCallback callback);

  @Nullable
  public ICarouselArticleClickCallback getCallback() {
    return mCallback;
  }

  public abstract void setItem(@Nullable Item item);

  @Nullable
  public Item getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, the root only supplies layout parameters and the caller adds the view
   * itself, as RecyclerView adapters need.
   */
  @NonNull
  public static CarouselArticleListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselArticleListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarouselArticleListItemHorizontalBinding>inflateInternal(inflater, R.layout.carousel_article_list_item_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselArticleListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the inflated view gets no layout parameters
   * from a parent.
   */
  @NonNull
  @Deprecated
  public static CarouselArticleListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CarouselArticleListItemHorizontalBinding>inflateInternal(inflater, R.layout.carousel_article_list_item_horizontal, null, false, component);
  }

  public static CarouselArticleListItemHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from this same layout, because bind looks up the
   * binding by layout id.
   */
  @Deprecated
  public static CarouselArticleListItemHorizontalBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CarouselArticleListItemHorizontalBinding)bind(component, view, R.layout.carousel_article_list_item_horizontal);
  }
}
