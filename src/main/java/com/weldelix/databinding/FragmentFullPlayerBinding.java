/*
 * Binding for the fragment_full_player layout, whose only exposed view is the ConstraintLayout
 * container and which has no bindable variables. Callers get an instance through the static
 * inflate and bind methods, which pass the layout id to ViewDataBinding to build the concrete
 * subclass.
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

import com.weldelix.R;

public abstract class FragmentFullPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout fragmentFullPlayerContainer;

  /**
   * The container is stored once here, and because the field is final it always refers to the view
   * given at construction.
   */
  protected FragmentFullPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fragmentFullPlayerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentFullPlayerContainer = fragmentFullPlayerContainer;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(). When attachToRoot is true, the inflated view is
   * added to root.
   */
  @NonNull
  public static FragmentFullPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFullPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFullPlayerBinding>inflateInternal(inflater, R.layout.fragment_full_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFullPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFullPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFullPlayerBinding>inflateInternal(inflater, R.layout.fragment_full_player, null, false, component);
  }

  /**
   * The view must be the root of a fragment_full_player hierarchy for the cast of the result to
   * this type to hold.
   */
  public static FragmentFullPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFullPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFullPlayerBinding)bind(component, view, R.layout.fragment_full_player);
  }
}
