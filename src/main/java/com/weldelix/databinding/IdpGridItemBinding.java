/*
 * Gives typed access to the idp_grid_item layout, exposing its logo ImageView and name
 * TbxTextView, plus two bindable values: an Idp and a LoginTveViewModel. The setters are abstract,
 * so the concrete subclass can record what changed and schedule a rebind, while the getters return
 * the stored fields. The inflate and bind overloads work as in the other bindings, falling back to
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import com.weldelix.expcore.view.ui.widget.TbxTextView;
import com.weldelix.model.Idp;
import com.weldelix.viewmodel.LoginTveViewModel;

public abstract class IdpGridItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tvGridItemLogo;

  @NonNull
  public final TbxTextView tvGridItemName;

  @Bindable
  protected Idp mIdp;

  @Bindable
  protected LoginTveViewModel mViewModel;

  protected IdpGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView tvGridItemLogo, TbxTextView tvGridItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGridItemLogo = tvGridItemLogo;
    this.tvGridItemName = tvGridItemName;
  }

  /**
   * A null value is allowed; an implementation must store it in mIdp so that getIdp and later
   * binding passes can see it.
   */
  public abstract void setIdp(@Nullable Idp idp);

  @Nullable
  public Idp getIdp() {
    return mIdp;
  }

  /**
   * A null value is allowed; an implementation must store it in mViewModel, because the click
   * handler reads that field.
   */
  public abstract void setViewModel(@Nullable LoginTveViewModel viewModel);

  @Nullable
  public LoginTveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IdpGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdpGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; otherwise root only supplies layout params,
    // if it is non-null.
    return ViewDataBinding.<IdpGridItemBinding>inflateInternal(inflater, R.layout.idp_grid_item, root, attachToRoot, component);
  }

  @NonNull
  public static IdpGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdpGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so list or grid adapters that need parent layout params should use
    // the overload that takes root.
    return ViewDataBinding.<IdpGridItemBinding>inflateInternal(inflater, R.layout.idp_grid_item, null, false, component);
  }

  public static IdpGridItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdpGridItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with ClassCastException if the view was bound from a layout other than idp_grid_item.
    return (IdpGridItemBinding)bind(component, view, R.layout.idp_grid_item);
  }
}
