/*
 * Declares the binding for a user preferences list row: one TextView reference fixed at
 * construction, a bindable item of the adapter's item type with a getter and an abstract setter,
 * and static factories. Overloads without a component pass DataBindingUtil's default component.
 * The rest inflate or bind R.layout.user_preferences_list_item through ViewDataBinding.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;
import com.weldelix.view.adapter.UserPreferencesListAdapter;

public abstract class UserPreferencesListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView UserPrefListItemTitle;

  /**
   * Read back through getItem; how it fills the title depends on the concrete setter.
   */
  @Bindable
  protected UserPreferencesListAdapter.UserPreferencesItemList mItem;

  protected UserPreferencesListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView UserPrefListItemTitle) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass can watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.UserPrefListItemTitle = UserPrefListItemTitle;
  }

  @Nullable
  public UserPreferencesListAdapter.UserPreferencesItemList getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable UserPreferencesListAdapter.UserPreferencesItemList item);

  @NonNull
  public static UserPreferencesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserPreferencesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout parameters but the row is not added to
    // it.
    return ViewDataBinding.<UserPreferencesListItemBinding>inflateInternal(inflater, R.layout.user_preferences_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static UserPreferencesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserPreferencesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row view is returned detached.
    return ViewDataBinding.<UserPreferencesListItemBinding>inflateInternal(inflater, R.layout.user_preferences_list_item, null, false, component);
  }

  @NonNull
  public static UserPreferencesListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserPreferencesListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated row view and casts the result to this binding type.
    return (UserPreferencesListItemBinding)bind(component, view, R.layout.user_preferences_list_item);
  }
}
