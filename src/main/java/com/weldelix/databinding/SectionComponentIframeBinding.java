/*
 * Gives typed access to the section_component_iframe layout, with the same shape as the HTML
 * section binding: a WebView, its ConstraintLayout and a bindable String, mData. The setter is
 * abstract, so the concrete subclass decides how a new value reaches the views, and getData
 * returns the stored field. The inflate and bind overloads target
 * R.layout.section_component_iframe and fall back to DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;

public abstract class SectionComponentIframeBinding extends ViewDataBinding {
  @NonNull
  public final WebView htmlWebView;

  @NonNull
  public final ConstraintLayout lyHtml;

  @Bindable
  protected String mData;

  protected SectionComponentIframeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView htmlWebView, ConstraintLayout lyHtml) {
    super(_bindingComponent, _root, _localFieldCount);
    this.htmlWebView = htmlWebView;
    this.lyHtml = lyHtml;
  }

  /**
   * A null value is allowed; an implementation must write it to mData, because getData returns
   * that field directly.
   */
  public abstract void setData(@Nullable String data);

  @Nullable
  public String getData() {
    return mData;
  }

  @NonNull
  public static SectionComponentIframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionComponentIframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false but root is non-null, root still supplies layout params for the
    // inflated view.
    return ViewDataBinding.<SectionComponentIframeBinding>inflateInternal(inflater, R.layout.section_component_iframe, root, attachToRoot, component);
  }

  @NonNull
  public static SectionComponentIframeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionComponentIframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach, leaving placement of getRoot() to the caller.
    return ViewDataBinding.<SectionComponentIframeBinding>inflateInternal(inflater, R.layout.section_component_iframe, null, false, component);
  }

  public static SectionComponentIframeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionComponentIframeBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException unless the view was bound from section_component_iframe.
    return (SectionComponentIframeBinding)bind(component, view, R.layout.section_component_iframe);
  }
}
