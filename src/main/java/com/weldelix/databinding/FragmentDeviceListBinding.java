/*
 * Binding for the fragment_device_list layout, exposing a RecyclerView, a SwipeRefreshLayout and a
 * TbxTextView, plus a bindable title string. Callers obtain it through the static inflate and bind
 * methods, which hand the layout id to ViewDataBinding. The title is stored in mTitle by the
 * subclass's setTitle and read back through getTitle.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxTextView;

public abstract class FragmentDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentDeviceListList;

  @NonNull
  public final SwipeRefreshLayout fragmentDeviceListSwipe;

  @NonNull
  public final TbxTextView fragmentDeviceListTittle;

  /**
   * Written by the subclass's setTitle, which also marks the title dirty; assigning the field
   * directly would not request a rebind.
   */
  @Bindable
  protected String mTitle;

  protected FragmentDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fragmentDeviceListList, SwipeRefreshLayout fragmentDeviceListSwipe,
      TbxTextView fragmentDeviceListTittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentDeviceListList = fragmentDeviceListList;
    this.fragmentDeviceListSwipe = fragmentDeviceListSwipe;
    this.fragmentDeviceListTittle = fragmentDeviceListTittle;
  }

  /**
   * Implementations store the value and schedule a rebind. Null is accepted and passed on to the
   * title label.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Delegates using DataBindingUtil.getDefaultComponent(). When attachToRoot is true, the inflated
   * view is added to root.
   */
  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceListBinding>inflateInternal(inflater, R.layout.fragment_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceListBinding>inflateInternal(inflater, R.layout.fragment_device_list, null, false, component);
  }

  /**
   * The view must be the root of a fragment_device_list hierarchy. The returned binding wraps the
   * existing views rather than inflating new ones.
   */
  public static FragmentDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDeviceListBinding)bind(component, view, R.layout.fragment_device_list);
  }
}
