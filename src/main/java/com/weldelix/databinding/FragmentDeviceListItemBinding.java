/*
 * Binding for one device row in the fragment_device_list_item layout. It exposes a button
 * container, delete and edit image views, and two text labels, and holds two bindable values: a
 * Device and a Boolean current-device marker. The static inflate and bind methods hand the layout
 * id to ViewDataBinding to build the concrete subclass. That subclass's setters fill the protected
 * fields, and its binding pass turns them into label text and the delete button's state.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;
import com.weldelix.expcore.model.unity.Device;
import com.weldelix.expcore.view.ui.widget.TbxTextView;

public abstract class FragmentDeviceListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout fragmentDeviceListItemButtons;

  @NonNull
  public final AppCompatImageView fragmentDeviceListItemDelBtn;

  @NonNull
  public final AppCompatImageView fragmentDeviceListItemEditBtn;

  @NonNull
  public final TbxTextView fragmentDeviceListItemNameLabel;

  @NonNull
  public final TbxTextView fragmentDeviceListItemType;

  /**
   * Nullable Boolean; the subclass treats null as false when it derives the delete button's state.
   */
  @Bindable
  protected Boolean mIsCurrentDevice;

  /**
   * Source of both label texts. A null device leaves both labels with null text in the subclass's
   * binding pass.
   */
  @Bindable
  protected Device mDevice;

  /**
   * Views arrive in the order the fields are declared, and the subclass reorders its bindings
   * array to match.
   */
  protected FragmentDeviceListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout fragmentDeviceListItemButtons,
      AppCompatImageView fragmentDeviceListItemDelBtn,
      AppCompatImageView fragmentDeviceListItemEditBtn,
      TbxTextView fragmentDeviceListItemNameLabel, TbxTextView fragmentDeviceListItemType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentDeviceListItemButtons = fragmentDeviceListItemButtons;
    this.fragmentDeviceListItemDelBtn = fragmentDeviceListItemDelBtn;
    this.fragmentDeviceListItemEditBtn = fragmentDeviceListItemEditBtn;
    this.fragmentDeviceListItemNameLabel = fragmentDeviceListItemNameLabel;
    this.fragmentDeviceListItemType = fragmentDeviceListItemType;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind. The getter returns the
   * new value at once, even before the views update.
   */
  public abstract void setIsCurrentDevice(@Nullable Boolean isCurrentDevice);

  @Nullable
  public Boolean getIsCurrentDevice() {
    return mIsCurrentDevice;
  }

  /**
   * Same contract as setIsCurrentDevice, but with its own dirty bit, so changing the device does
   * not touch the delete button.
   */
  public abstract void setDevice(@Nullable Device device);

  @Nullable
  public Device getDevice() {
    return mDevice;
  }

  @NonNull
  public static FragmentDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceListItemBinding>inflateInternal(inflater, R.layout.fragment_device_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceListItemBinding>inflateInternal(inflater, R.layout.fragment_device_list_item, null, false, component);
  }

  public static FragmentDeviceListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDeviceListItemBinding)bind(component, view, R.layout.fragment_device_list_item);
  }
}
