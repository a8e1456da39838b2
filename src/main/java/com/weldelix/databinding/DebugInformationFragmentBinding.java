/*
 * Declares the view handles for a debug information screen and offers the usual ways to obtain the
 * binding: inflating the debug_information_fragment layout, with or without a parent, or binding a
 * view already inflated from it. The five fields hold a close icon, a copy button, two lists and a
 * text input; each is assigned once in the constructor and never changes. No bindable variables
 * are declared, so the binding only gives typed access to these views.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.weldelix.R;

public abstract class DebugInformationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeDebugInformation;

  @NonNull
  public final Button copyAllInformation;

  @NonNull
  public final RecyclerView recyclerDeviceInformation;

  @NonNull
  public final RecyclerView recyclerUserInformation;

  @NonNull
  public final TextInputEditText txtSwitchProjectKey;

  /**
   * Called by the concrete subclass with views it has already located; the order of the
   * parameters, not the layout ids, decides which view lands in which field.
   */
  protected DebugInformationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeDebugInformation, Button copyAllInformation,
      RecyclerView recyclerDeviceInformation, RecyclerView recyclerUserInformation,
      TextInputEditText txtSwitchProjectKey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeDebugInformation = closeDebugInformation;
    this.copyAllInformation = copyAllInformation;
    this.recyclerDeviceInformation = recyclerDeviceInformation;
    this.recyclerUserInformation = recyclerUserInformation;
    this.txtSwitchProjectKey = txtSwitchProjectKey;
  }

  @NonNull
  public static DebugInformationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout parameters from the XML
    // are not applied.
    return ViewDataBinding.<DebugInformationFragmentBinding>inflateInternal(inflater, R.layout.debug_information_fragment, null, false, component);
  }

  @NonNull
  public static DebugInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root at once; with false, root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugInformationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DebugInformationFragmentBinding>inflateInternal(inflater, R.layout.debug_information_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DebugInformationFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from debug_information_fragment, using the default binding
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugInformationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The component is handed to ViewDataBinding.bind along with the layout id, and the result is
    // cast to this binding type.
    return (DebugInformationFragmentBinding)bind(component, view, R.layout.debug_information_fragment);
  }
}
