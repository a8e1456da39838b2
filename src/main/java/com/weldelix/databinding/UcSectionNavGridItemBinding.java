/*
 * Declares the grid item layout's four views and its bindable item, group name, show-group flag
 * and adapter callback, plus factory methods for uc_section_nav_grid_item. The setters are
 * abstract, so how each change reaches the views is left to a subclass; each getter returns its
 * protected field directly. The inflate and bind overloads without a component argument delegate
 * with DataBindingUtil's default component.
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

import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxTextView;
import com.weldelix.model.Item;
import com.weldelix.view.adapter.IUcSectionNavAdapterCallback;

public abstract class UcSectionNavGridItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivScsngiImage;

  @NonNull
  public final ConstraintLayout tvScsngiContent;

  @NonNull
  public final TbxTextView tvScsngiGroupTitle;

  @NonNull
  public final TbxTextView tvScsngiTitle;

  @Bindable
  protected Item mItem;

  @Bindable
  protected String mGroupName;

  /**
   * This is a primitive boolean, so it cannot be null and reads false until it is set. The
   * carousel bindings use a nullable Boolean instead.
   */
  @Bindable
  protected boolean mShowGroup;

  @Bindable
  protected IUcSectionNavAdapterCallback mCallback;

  /**
   * The views are assigned once here and are final. _localFieldCount is passed to ViewDataBinding
   * unchanged.
   */
  protected UcSectionNavGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivScsngiImage, ConstraintLayout tvScsngiContent, TbxTextView tvScsngiGroupTitle,
      TbxTextView tvScsngiTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScsngiImage = ivScsngiImage;
    this.tvScsngiContent = tvScsngiContent;
    this.tvScsngiGroupTitle = tvScsngiGroupTitle;
    this.tvScsngiTitle = tvScsngiTitle;
  }

  public abstract void setItem(@Nullable Item item);

  @Nullable
  public Item getItem() {
    return mItem;
  }

  public abstract void setGroupName(@Nullable String groupName);

  @Nullable
  public String getGroupName() {
    return mGroupName;
  }

  public abstract void setShowGroup(boolean showGroup);

  public boolean getShowGroup() {
    return mShowGroup;
  }

  public abstract void setCallback(@Nullable IUcSectionNavAdapterCallback callback);

  @Nullable
  public IUcSectionNavAdapterCallback getCallback() {
    return mCallback;
  }

  @NonNull
  public static UcSectionNavGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcSectionNavGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UcSectionNavGridItemBinding>inflateInternal(inflater, R.layout.uc_section_nav_grid_item, root, attachToRoot, component);
  }

  @NonNull
  public static UcSectionNavGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcSectionNavGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UcSectionNavGridItemBinding>inflateInternal(inflater, R.layout.uc_section_nav_grid_item, null, false, component);
  }

  public static UcSectionNavGridItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcSectionNavGridItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from uc_section_nav_grid_item.
    return (UcSectionNavGridItemBinding)bind(component, view, R.layout.uc_section_nav_grid_item);
  }
}
