/*
 * Declares the data binding for the highlighted horizontal carousel article layout. It exposes the
 * same four views, item, callback and accessors as CarouselArticleListItemHorizontalBinding, so
 * code that fills one can fill the other the same way. Its generated Impl implements the abstract
 * setters by storing into mItem and mCallback. Each inflate and bind overload passes the
 * carousel_article_list_item_horizontal_highlight layout resource to ViewDataBinding and falls
 * back to the default binding component.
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

public abstract class CarouselArticleListItemHorizontalHighlightBinding extends ViewDataBinding {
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
   * Takes views found by the subclass; the Impl passes zero as the local field count, since it
   * observes no fields.
   */
  protected CarouselArticleListItemHorizontalHighlightBinding(Object _bindingComponent, View _root,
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
   * Inflating with attachToRoot true adds the view to root at once, while false lets an adapter
   * attach it later.
   */
  @NonNull
  public static CarouselArticleListItemHorizontalHighlightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselArticleListItemHorizontalHighlightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CarouselArticleListItemHorizontalHighlightBinding>inflateInternal(inflater, R.layout.carousel_article_list_item_horizontal_highlight, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselArticleListItemHorizontalHighlightBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the inflated root keeps its own layout attributes, unresolved against a
   * container.
   */
  @NonNull
  @Deprecated
  public static CarouselArticleListItemHorizontalHighlightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CarouselArticleListItemHorizontalHighlightBinding>inflateInternal(inflater, R.layout.carousel_article_list_item_horizontal_highlight, null, false, component);
  }

  public static CarouselArticleListItemHorizontalHighlightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only on a view inflated from the highlight layout, since bind resolves the binding class
   * from the layout id.
   */
  @Deprecated
  public static CarouselArticleListItemHorizontalHighlightBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CarouselArticleListItemHorizontalHighlightBinding)bind(component, view, R.layout.carousel_article_list_item_horizontal_highlight);
  }
}
