/*
 * Binding for the fragment_dev_test_controls layout. It exposes eight TbxMaterialButton views and
 * one Switch as final fields, which are filled once in the constructor and never reassigned. The
 * static inflate and bind methods are the entry points: they hand the layout id to
 * ViewDataBinding, which builds the concrete subclass, so callers work with this abstract type and
 * never construct it directly.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxMaterialButton;

public abstract class FragmentDevTestControlsBinding extends ViewDataBinding {
  @NonNull
  public final TbxMaterialButton bFdtcAe;

  @NonNull
  public final TbxMaterialButton bFdtcAea;

  @NonNull
  public final TbxMaterialButton bFdtcAs;

  @NonNull
  public final TbxMaterialButton bFdtcAsa;

  @NonNull
  public final TbxMaterialButton bFdtcSe;

  @NonNull
  public final TbxMaterialButton bFdtcSea;

  @NonNull
  public final TbxMaterialButton bFdtcSs;

  @NonNull
  public final TbxMaterialButton bFdtcSsa;

  @NonNull
  public final Switch sFdtcBack;

  /**
   * Parameters arrive in the order the fields are declared, and a subclass must pass each view in
   * its matching slot because the fields are final and set only here. _localFieldCount is passed
   * to ViewDataBinding unchanged.
   */
  protected FragmentDevTestControlsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TbxMaterialButton bFdtcAe, TbxMaterialButton bFdtcAea,
      TbxMaterialButton bFdtcAs, TbxMaterialButton bFdtcAsa, TbxMaterialButton bFdtcSe,
      TbxMaterialButton bFdtcSea, TbxMaterialButton bFdtcSs, TbxMaterialButton bFdtcSsa,
      Switch sFdtcBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bFdtcAe = bFdtcAe;
    this.bFdtcAea = bFdtcAea;
    this.bFdtcAs = bFdtcAs;
    this.bFdtcAsa = bFdtcAsa;
    this.bFdtcSe = bFdtcSe;
    this.bFdtcSea = bFdtcSea;
    this.bFdtcSs = bFdtcSs;
    this.bFdtcSsa = bFdtcSsa;
    this.sFdtcBack = sFdtcBack;
  }

  /**
   * Delegates to the four-argument overload using DataBindingUtil.getDefaultComponent(). When
   * attachToRoot is true, the inflated view is added to root.
   */
  @NonNull
  public static FragmentDevTestControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevTestControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDevTestControlsBinding>inflateInternal(inflater, R.layout.fragment_dev_test_controls, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
   * view to a hierarchy itself.
   */
  @NonNull
  public static FragmentDevTestControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDevTestControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDevTestControlsBinding>inflateInternal(inflater, R.layout.fragment_dev_test_controls, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from fragment_dev_test_controls. The cast of
   * the result relies on that layout id mapping to this binding type.
   */
  public static FragmentDevTestControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDevTestControlsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDevTestControlsBinding)bind(component, view, R.layout.fragment_dev_test_controls);
  }
}
