/*
 * Declares the binding for the embedded player fragment layout. It exposes the layout's WebView
 * and holds an html value that a subclass must apply through setHtml. Static factories inflate the
 * layout or bind a view that is already inflated.
 */
package com.melvaria.tbxplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvaria.tbxplayer.R;

public abstract class FragmentEmbeddedplayerBinding extends ViewDataBinding {
  @NonNull
  public final WebView articleContent;

  /**
   * Read by getHtml. Only the subclass's setHtml writes it, and that call also triggers the rebind
   * that loads it.
   */
  @Bindable
  protected String mHtml;

  protected FragmentEmbeddedplayerBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, WebView articleContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleContent = articleContent;
  }

  public String getHtml() {
    return mHtml;
  }

  public abstract void setHtml(@Nullable String html);

  @NonNull
  public static FragmentEmbeddedplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmbeddedplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated view is added to root. With a null root and false,
    // the view is returned detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_embeddedplayer, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentEmbeddedplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmbeddedplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_embeddedplayer, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentEmbeddedplayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmbeddedplayerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from fragment_embeddedplayer.
    return (FragmentEmbeddedplayerBinding)bind(bindingComponent, view, R.layout.fragment_embeddedplayer);
  }
}
