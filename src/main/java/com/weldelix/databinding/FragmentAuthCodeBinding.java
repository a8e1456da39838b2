/*
 * Declares the view references of the fragment_auth_code layout, a bindable UserSignViewModel
 * variable and the factory methods that create the binding. inflate and bind go through the
 * data-binding library with the layout id and return the concrete binding; the shorter overloads
 * use the default component. setViewModel is left to the concrete subclass, and getViewModel
 * returns mViewModel, which is null until a view model has been stored.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxMaterialButton;
import com.weldelix.expcore.view.ui.widget.TbxTextView;
import com.weldelix.viewmodel.UserSignViewModel;

public abstract class FragmentAuthCodeBinding extends ViewDataBinding {
  @NonNull
  public final TbxMaterialButton btFsigninRecover;

  @NonNull
  public final TbxMaterialButton btFsigninSignin;

  @NonNull
  public final TextInputEditText et1;

  @NonNull
  public final TextInputEditText et2;

  @NonNull
  public final TextInputEditText et3;

  @NonNull
  public final TextInputEditText et4;

  @NonNull
  public final TextInputEditText et5;

  @NonNull
  public final TextInputEditText et6;

  @NonNull
  public final TbxTextView fragLoginTveTitle;

  @NonNull
  public final TbxTextView tvFsigninSignup;

  @NonNull
  public final TextInputLayout txtError;

  @Bindable
  protected UserSignViewModel mViewModel;

  /**
   * Every view reference, including the six edit texts et1 to et6, is assigned once here.
   */
  protected FragmentAuthCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TbxMaterialButton btFsigninRecover, TbxMaterialButton btFsigninSignin, TextInputEditText et1,
      TextInputEditText et2, TextInputEditText et3, TextInputEditText et4, TextInputEditText et5,
      TextInputEditText et6, TbxTextView fragLoginTveTitle, TbxTextView tvFsigninSignup,
      TextInputLayout txtError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btFsigninRecover = btFsigninRecover;
    this.btFsigninSignin = btFsigninSignin;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.et4 = et4;
    this.et5 = et5;
    this.et6 = et6;
    this.fragLoginTveTitle = fragLoginTveTitle;
    this.tvFsigninSignup = tvFsigninSignup;
    this.txtError = txtError;
  }

  /**
   * Abstract: the concrete binding decides how the view model is stored and rebound, and
   * getViewModel only reads mViewModel back.
   */
  public abstract void setViewModel(@Nullable UserSignViewModel viewModel);

  @Nullable
  public UserSignViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<FragmentAuthCodeBinding>inflateInternal(inflater, R.layout.fragment_auth_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is not attached anywhere.
    return ViewDataBinding.<FragmentAuthCodeBinding>inflateInternal(inflater, R.layout.fragment_auth_code, null, false, component);
  }

  public static FragmentAuthCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the library returns for this view and layout id.
    return (FragmentAuthCodeBinding)bind(component, view, R.layout.fragment_auth_code);
  }
}
