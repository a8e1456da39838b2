/*
 * Holds references to the views of R.layout.tbx_mobile_toolbar so callers can reach them without
 * lookups, and provides static factories to inflate or bind that layout. It declares no bindable
 * variables. Its eight views are the root Toolbar, a content ConstraintLayout, five images and a
 * search text field. The constructor only stores the views it is given, and the subclass decides
 * which inflated view goes into which field. Plain factory overloads forward to deprecated ones
 * with DataBindingUtil.getDefaultComponent(), which call into ViewDataBinding.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxEditText;

public abstract class TbxMobileToolbarBinding extends ViewDataBinding {
  /**
   * Root view of the layout; the subclass passes slot 0 of its view array here.
   */
  @NonNull
  public final Toolbar tbxToolbar;

  @NonNull
  public final ImageView tbxToolbarBack;

  @NonNull
  public final ImageView tbxToolbarClose;

  @NonNull
  public final ConstraintLayout tbxToolbarContent;

  @NonNull
  public final ImageView tbxToolbarMenu;

  @NonNull
  public final ImageView tbxToolbarMenuAppLogo;

  @NonNull
  public final ImageView tbxToolbarSearchIcon;

  @NonNull
  public final TbxEditText tbxToolbarSearchView;

  /**
   * Stores the views without checking them; the fields are final, so they stay fixed for the life
   * of the binding.
   */
  protected TbxMobileToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar tbxToolbar, ImageView tbxToolbarBack, ImageView tbxToolbarClose,
      ConstraintLayout tbxToolbarContent, ImageView tbxToolbarMenu, ImageView tbxToolbarMenuAppLogo,
      ImageView tbxToolbarSearchIcon, TbxEditText tbxToolbarSearchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbxToolbar = tbxToolbar;
    this.tbxToolbarBack = tbxToolbarBack;
    this.tbxToolbarClose = tbxToolbarClose;
    this.tbxToolbarContent = tbxToolbarContent;
    this.tbxToolbarMenu = tbxToolbarMenu;
    this.tbxToolbarMenuAppLogo = tbxToolbarMenuAppLogo;
    this.tbxToolbarSearchIcon = tbxToolbarSearchIcon;
    this.tbxToolbarSearchView = tbxToolbarSearchView;
  }

  /**
   * Inflates into root using the default component; the returned binding already has every view
   * field filled.
   */
  @NonNull
  public static TbxMobileToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TbxMobileToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TbxMobileToolbarBinding>inflateInternal(inflater, R.layout.tbx_mobile_toolbar, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static TbxMobileToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TbxMobileToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TbxMobileToolbarBinding>inflateInternal(inflater, R.layout.tbx_mobile_toolbar, null, false, component);
  }

  /**
   * Wraps an existing tbx_mobile_toolbar view rather than inflating a new one.
   */
  @NonNull
  public static TbxMobileToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TbxMobileToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (TbxMobileToolbarBinding)bind(component, view, R.layout.tbx_mobile_toolbar);
  }
}
