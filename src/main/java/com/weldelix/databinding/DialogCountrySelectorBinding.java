/*
 * Declares typed access to the country selector dialog's views, which are a search input layout,
 * its edit text and a list, together with the usual inflate and bind entry points for the
 * dialog_country_selector layout. The concrete subclass sets the three fields once, in the
 * constructor. No bindable variables are declared, so this binding only exposes the views.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxTextInputLayout;

public abstract class DialogCountrySelectorBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dialogCountrySelectorList;

  @NonNull
  public final TextInputEditText dialogCountrySelectorSearchEditText;

  @NonNull
  public final TbxTextInputLayout dialogCountrySelectorSearchLayout;

  /**
   * Parameter order decides which view goes to which field: the subclass passes the list first,
   * then the edit text, then the layout that wraps the edit text.
   */
  protected DialogCountrySelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView dialogCountrySelectorList,
      TextInputEditText dialogCountrySelectorSearchEditText,
      TbxTextInputLayout dialogCountrySelectorSearchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCountrySelectorList = dialogCountrySelectorList;
    this.dialogCountrySelectorSearchEditText = dialogCountrySelectorSearchEditText;
    this.dialogCountrySelectorSearchLayout = dialogCountrySelectorSearchLayout;
  }

  @NonNull
  public static DialogCountrySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCountrySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters declared on the root are ignored until the
    // view is added to a parent.
    return ViewDataBinding.<DialogCountrySelectorBinding>inflateInternal(inflater, R.layout.dialog_country_selector, null, false, component);
  }

  @NonNull
  public static DialogCountrySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies layout parameters without the view being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCountrySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCountrySelectorBinding>inflateInternal(inflater, R.layout.dialog_country_selector, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCountrySelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCountrySelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding against dialog_country_selector, so the view passed in must come from
    // that layout.
    return (DialogCountrySelectorBinding)bind(component, view, R.layout.dialog_country_selector);
  }
}
