/*
 * Gives direct references to the views of R.layout.tbx_side_menu and provides static factories
 * that inflate or bind that layout. It declares no bindable variables. The binding serves only as
 * a typed holder for four views: a ConstraintLayout, a TbxCountrySelector, a TbxTextView and a
 * NavigationView. The constructor just stores the views its subclass passes in. Plain factory
 * overloads forward to deprecated ones with DataBindingUtil.getDefaultComponent(), which call
 * ViewDataBinding to inflate or bind.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;
import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxTextView;
import com.weldelix.view.ui.widget.TbxCountrySelector;

public abstract class TbxSideMenuBinding extends ViewDataBinding {
  /**
   * All four view fields are final and marked non-null, and each is set once in the constructor.
   */
  @NonNull
  public final ConstraintLayout TbxSideMenuCountrySelectorContainer;

  @NonNull
  public final TbxCountrySelector TbxSideMenuCountySelector;

  @NonNull
  public final TbxTextView TbxSideMenuCountySelectorTitle;

  @NonNull
  public final NavigationView TbxSideMenuNavigationView;

  /**
   * Takes the four views in field order and stores them unchecked; _localFieldCount is handed on
   * to ViewDataBinding.
   */
  protected TbxSideMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout TbxSideMenuCountrySelectorContainer,
      TbxCountrySelector TbxSideMenuCountySelector,
      TbxTextView TbxSideMenuCountySelectorTitle, NavigationView TbxSideMenuNavigationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TbxSideMenuCountrySelectorContainer = TbxSideMenuCountrySelectorContainer;
    this.TbxSideMenuCountySelector = TbxSideMenuCountySelector;
    this.TbxSideMenuCountySelectorTitle = TbxSideMenuCountySelectorTitle;
    this.TbxSideMenuNavigationView = TbxSideMenuNavigationView;
  }

  /**
   * Inflates into root with the default component and returns the filled binding.
   */
  @NonNull
  public static TbxSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TbxSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TbxSideMenuBinding>inflateInternal(inflater, R.layout.tbx_side_menu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view comes back unattached.
   */
  @NonNull
  public static TbxSideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TbxSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TbxSideMenuBinding>inflateInternal(inflater, R.layout.tbx_side_menu, null, false, component);
  }

  /**
   * Binds an existing tbx_side_menu view instead of inflating one.
   */
  @NonNull
  public static TbxSideMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TbxSideMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (TbxSideMenuBinding)bind(component, view, R.layout.tbx_side_menu);
  }
}
