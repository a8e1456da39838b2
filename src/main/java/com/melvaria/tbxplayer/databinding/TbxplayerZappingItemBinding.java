/*
 * Declares the binding for one zapping list item. It exposes the item's image and title views and
 * holds three inputs: a broadcast, a selected state and a callback from
 * TbxZappingBroadCastAdapter, whose setters a subclass implements to apply them. Static factories
 * inflate tbxplayer_zapping_item or bind an existing view of it.
 */
package com.melvaria.tbxplayer.databinding;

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

import com.melvaria.tbxcore.model.Broadcast;
import com.melvaria.tbxplayer.R;
import com.melvaria.tbxplayer.view.adapter.TbxZappingBroadCastAdapter;

public abstract class TbxplayerZappingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tbxPlayerZappingImage;

  @NonNull
  public final TextView tbxPlayerZappingTitle;

  /**
   * getBroadcast returns the last value set. It is null until setBroadcast runs.
   */
  @Bindable
  protected Broadcast mBroadcast;

  /**
   * A boxed Boolean, so it has three states: true, false, or null before setSelected runs or when
   * null is passed.
   */
  @Bindable
  protected Boolean mSelected;

  /**
   * getCallback returns the last value passed to setCallback. It is null before that.
   */
  @Bindable
  protected TbxZappingBroadCastAdapter.TbxZappingBroadCastInterface mCallback;

  protected TbxplayerZappingItemBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageView tbxPlayerZappingImage, TextView tbxPlayerZappingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbxPlayerZappingImage = tbxPlayerZappingImage;
    this.tbxPlayerZappingTitle = tbxPlayerZappingTitle;
  }

  public Broadcast getBroadcast() {
    return mBroadcast;
  }

  public abstract void setBroadcast(@Nullable Broadcast broadcast);

  public Boolean getSelected() {
    return mSelected;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  public TbxZappingBroadCastAdapter.TbxZappingBroadCastInterface getCallback() {
    return mCallback;
  }

  public abstract void setCallback(
      @Nullable TbxZappingBroadCastAdapter.TbxZappingBroadCastInterface callback);

  @NonNull
  public static TbxplayerZappingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. The deprecated overload takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TbxplayerZappingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the item stays detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tbxplayer_zapping_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TbxplayerZappingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TbxplayerZappingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the item's root gets no layout parameters from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tbxplayer_zapping_item, null, false, bindingComponent);
  }

  @NonNull
  public static TbxplayerZappingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TbxplayerZappingItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from tbxplayer_zapping_item.
    return (TbxplayerZappingItemBinding)bind(bindingComponent, view, R.layout.tbxplayer_zapping_item);
  }
}
