/*
 * Declares the binding for one row of the country list. A row has a flag image, a name text and
 * two bindable values: the Country shown and the listener that receives the row's events. The
 * setters are abstract, so a concrete subclass must store each value in its protected field and
 * schedule a rebind. The getters here return whatever was stored last, which is null until then.
 * Every inflate and bind path resolves to the dialog_country_selector_list_item layout.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;
import com.weldelix.expcore.model.unity.bootstrap.Country;
import com.weldelix.view.adapter.CountryListAdapter;

public abstract class DialogCountrySelectorListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dialogCountrySelectorListItemFlag;

  @NonNull
  public final TextView dialogCountrySelectorListItemName;

  /**
   * Null until setCountry is called; getCountry returns it to code outside the binding.
   */
  @Bindable
  protected Country mCountry;

  /**
   * Typed as the list adapter's own listener interface, so the row can only report to listeners of
   * that type.
   */
  @Bindable
  protected CountryListAdapter.ICountryListAdapterListener mCallback;

  /**
   * Each row gets its own views; the flag and name fields are final and are set once here.
   */
  protected DialogCountrySelectorListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView dialogCountrySelectorListItemFlag,
      TextView dialogCountrySelectorListItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCountrySelectorListItemFlag = dialogCountrySelectorListItemFlag;
    this.dialogCountrySelectorListItemName = dialogCountrySelectorListItemName;
  }

  public abstract void setCountry(@Nullable Country country);

  @Nullable
  public Country getCountry() {
    return mCountry;
  }

  public abstract void setCallback(@Nullable CountryListAdapter.ICountryListAdapterListener callback);

  @Nullable
  public CountryListAdapter.ICountryListAdapterListener getCallback() {
    return mCallback;
  }

  @NonNull
  public static DialogCountrySelectorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCountrySelectorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates a row with no parent, so the root's layout parameters from the XML are not applied.
    return ViewDataBinding.<DialogCountrySelectorListItemBinding>inflateInternal(inflater, R.layout.dialog_country_selector_list_item, null, false, component);
  }

  @NonNull
  public static DialogCountrySelectorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCountrySelectorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<DialogCountrySelectorListItemBinding>inflateInternal(inflater, R.layout.dialog_country_selector_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCountrySelectorListItemBinding bind(@NonNull View view) {
    // Wraps an already inflated row view, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCountrySelectorListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves against dialog_country_selector_list_item and casts the result to this row binding
    // type.
    return (DialogCountrySelectorListItemBinding)bind(component, view, R.layout.dialog_country_selector_list_item);
  }
}
