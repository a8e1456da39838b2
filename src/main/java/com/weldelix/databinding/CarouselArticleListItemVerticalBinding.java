/*
 * Declares the view handles and bindable state for a clickable article card, and builds that
 * binding either from a LayoutInflater or from a View that is already inflated. It holds three
 * bindable values: a grid flag, the article Item and a click callback. A concrete subclass fills
 * them through the abstract setters, and the getters here return whatever was stored last. Every
 * inflate overload ends in inflateInternal with the carousel_article_list_item_vertical layout,
 * and both bind overloads resolve against that same layout, so the view passed to bind must come
 * from it.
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

public abstract class CarouselArticleListItemVerticalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArticle;

  @NonNull
  public final TbxTextView tvDate;

  @NonNull
  public final TbxTextView tvTag;

  @NonNull
  public final TbxTextView tvTitle;

  /**
   * Stays false until setIsGrid is called; the subclass uses it to choose between fixed card
   * sizing and grid sizing.
   */
  @Bindable
  protected boolean mIsGrid;

  @Bindable
  protected Item mItem;

  @Bindable
  protected ICarouselArticleClickCallback mCallback;

  /**
   * The subclass picks these views out of its mapped view array and passes them in; the four view
   * fields are final and are never reassigned.
   */
  protected CarouselArticleListItemVerticalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArticle, TbxTextView tvDate, TbxTextView tvTag,
      TbxTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArticle = ivArticle;
    this.tvDate = tvDate;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  public abstract void setIsGrid(boolean isGrid);

  public boolean getIsGrid() {
    return mIsGrid;
  }

  public abstract void setItem(@Nullable Item item);

  @Nullable
  public Item getItem() {
    return mItem;
  }

  public abstract void setCallback(@Nullable ICarouselArticleClickCallback callback);

  @Nullable
  public ICarouselArticleClickCallback getCallback() {
    return mCallback;
  }

  @NonNull
  public static CarouselArticleListItemVerticalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselArticleListItemVerticalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the layout parameters declared on the root are ignored and the
    // returned view is not attached to anything.
    return ViewDataBinding.<CarouselArticleListItemVerticalBinding>inflateInternal(inflater, R.layout.carousel_article_list_item_vertical, null, false, component);
  }

  @NonNull
  public static CarouselArticleListItemVerticalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated card is added to root at once; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselArticleListItemVerticalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CarouselArticleListItemVerticalBinding>inflateInternal(inflater, R.layout.carousel_article_list_item_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselArticleListItemVerticalBinding bind(@NonNull View view) {
    // Delegates with the default component, which is null unless one was set through
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselArticleListItemVerticalBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CarouselArticleListItemVerticalBinding)bind(component, view, R.layout.carousel_article_list_item_vertical);
  }
}
