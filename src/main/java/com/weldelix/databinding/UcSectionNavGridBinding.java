/*
 * Declares the grid section layout's views, one bindable String title, and factory methods that
 * inflate or bind uc_section_nav_grid. setTitle is abstract, so a subclass decides how a new title
 * reaches tvScsngTitle, and getTitle returns the stored field. The overloads without a component
 * argument fill in DataBindingUtil's default component and delegate to the deprecated ones.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxTextView;

public abstract class UcSectionNavGridBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clScsngMain;

  @NonNull
  public final RecyclerView rvScsngContent;

  @NonNull
  public final TbxTextView tvScsngTitle;

  /**
   * Stays null until a subclass stores a title.
   */
  @Bindable
  protected String mTitle;

  protected UcSectionNavGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clScsngMain, RecyclerView rvScsngContent, TbxTextView tvScsngTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clScsngMain = clScsngMain;
    this.rvScsngContent = rvScsngContent;
    this.tvScsngTitle = tvScsngTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static UcSectionNavGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcSectionNavGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UcSectionNavGridBinding>inflateInternal(inflater, R.layout.uc_section_nav_grid, root, attachToRoot, component);
  }

  @NonNull
  public static UcSectionNavGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcSectionNavGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UcSectionNavGridBinding>inflateInternal(inflater, R.layout.uc_section_nav_grid, null, false, component);
  }

  public static UcSectionNavGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcSectionNavGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated uc_section_nav_grid layout.
    return (UcSectionNavGridBinding)bind(component, view, R.layout.uc_section_nav_grid);
  }
}
