/*
 * Declares the binding type for the text-entry dialog layout: it holds the edit field and its
 * surrounding input layout, plus hint and default-text properties, and offers static inflate and
 * bind factories. Subclasses implement the setters, and the getters return the stored fields. Each
 * shorter factory forwards to its deprecated counterpart with DataBindingUtil's default component,
 * which inflates or binds R.layout.dialog_edit_text_entry.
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

public abstract class DialogEditTextEntryBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText dialogEditTextEntryEdit;

  @NonNull
  public final TextInputLayout dialogEditTextEntryEditLayout;

  @Bindable
  protected String mHint;

  @Bindable
  protected String mDefaultText;

  /**
   * Stores views the subclass has already located from its mapped array;
   * DialogEditTextEntryBindingImpl passes 0 for _localFieldCount.
   */
  protected DialogEditTextEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText dialogEditTextEntryEdit, TextInputLayout dialogEditTextEntryEditLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogEditTextEntryEdit = dialogEditTextEntryEdit;
    this.dialogEditTextEntryEditLayout = dialogEditTextEntryEditLayout;
  }

  /**
   * DialogEditTextEntryBindingImpl implements each setter by storing the value, marking its dirty
   * bit and requesting a rebind.
   */
  public abstract void setHint(@Nullable String Hint);

  @Nullable
  public String getHint() {
    return mHint;
  }

  public abstract void setDefaultText(@Nullable String DefaultText);

  @Nullable
  public String getDefaultText() {
    return mDefaultText;
  }

  @NonNull
  public static DialogEditTextEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditTextEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the new view is added to root; otherwise root
    // only supplies layout parameters.
    return ViewDataBinding.<DialogEditTextEntryBinding>inflateInternal(inflater, R.layout.dialog_edit_text_entry, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditTextEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditTextEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is not attached anywhere.
    return ViewDataBinding.<DialogEditTextEntryBinding>inflateInternal(inflater, R.layout.dialog_edit_text_entry, null, false, component);
  }

  public static DialogEditTextEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditTextEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (DialogEditTextEntryBinding)bind(component, view, R.layout.dialog_edit_text_entry);
  }
}
