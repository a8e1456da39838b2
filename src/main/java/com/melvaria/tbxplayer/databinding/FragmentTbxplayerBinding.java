/*
 * Declares the binding for the player fragment layout. It exposes the root container, the web
 * view, the ad container, the player view, four image views and a constraint group. It also holds
 * two inputs, a view model and a redirect URL, whose setters a subclass must implement to apply
 * them to the views. Static factories inflate the layout or bind a view that is already inflated,
 * passing the default binding component unless one is given.
 */
package com.melvaria.tbxplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.melvaria.tbxplayer.R;
import com.melvaria.tbxplayer.viewmodel.TbxPlayerFragmentViewModel;

public abstract class FragmentTbxplayerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout FragmentPlayerRootContainer;

  @NonNull
  public final WebView TbxWebView;

  @NonNull
  public final FrameLayout adUiContainer;

  @NonNull
  public final ImageView brandPresence;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final ImageView ivRadio;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView tbxFragmentPlayerCenteredImage;

  /**
   * A ConstraintLayout Group, which changes the visibility of the views it references as one unit.
   */
  @NonNull
  public final Group tbxPlayerFragmentNotWebView;

  /**
   * Stored by the subclass's setViewModel. getViewModel returns the last value set, or null before
   * any call.
   */
  @Bindable
  protected TbxPlayerFragmentViewModel mViewModel;

  /**
   * Follows the same pattern as mViewModel: it is set through setRedirectUrl and read back by
   * getRedirectUrl.
   */
  @Bindable
  protected String mRedirectUrl;

  protected FragmentTbxplayerBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ConstraintLayout FragmentPlayerRootContainer, WebView TbxWebView,
      FrameLayout adUiContainer, ImageView brandPresence, ImageView ivPlaceholder, ImageView ivRadio,
      PlayerView playerView, ImageView tbxFragmentPlayerCenteredImage, Group tbxPlayerFragmentNotWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.FragmentPlayerRootContainer = FragmentPlayerRootContainer;
    this.TbxWebView = TbxWebView;
    this.adUiContainer = adUiContainer;
    this.brandPresence = brandPresence;
    this.ivPlaceholder = ivPlaceholder;
    this.ivRadio = ivRadio;
    this.playerView = playerView;
    this.tbxFragmentPlayerCenteredImage = tbxFragmentPlayerCenteredImage;
    this.tbxPlayerFragmentNotWebView = tbxPlayerFragmentNotWebView;
  }

  public TbxPlayerFragmentViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TbxPlayerFragmentViewModel viewModel);

  public String getRedirectUrl() {
    return mRedirectUrl;
  }

  public abstract void setRedirectUrl(@Nullable String redirectUrl);

  @NonNull
  public static FragmentTbxplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTbxplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates fragment_tbxplayer. With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tbxplayer, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentTbxplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTbxplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing a null parent means no parent layout parameters are applied to the inflated root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tbxplayer, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentTbxplayerBinding bind(@NonNull View view) {
    // Delegates with the default binding component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTbxplayerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from fragment_tbxplayer.
    return (FragmentTbxplayerBinding)bind(bindingComponent, view, R.layout.fragment_tbxplayer);
  }
}
