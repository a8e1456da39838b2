/*
 * Gives typed access to the section_component_html layout. It exposes a WebView and its enclosing
 * ConstraintLayout, plus one bindable String, mData. setData is abstract so the concrete subclass
 * can record the change and schedule a rebind, and getData returns the last value stored. The
 * static inflate and bind overloads pick R.layout.section_component_html and use
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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

public abstract class SectionComponentHtmlBinding extends ViewDataBinding {
  @NonNull
  public final WebView htmlWebView;

  @NonNull
  public final ConstraintLayout lyHtml;

  @Bindable
  protected String mData;

  protected SectionComponentHtmlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView htmlWebView, ConstraintLayout lyHtml) {
    super(_bindingComponent, _root, _localFieldCount);
    this.htmlWebView = htmlWebView;
    this.lyHtml = lyHtml;
  }

  /**
   * A null value is allowed by the annotation; an implementation must store it in mData for
   * getData to return.
   */
  public abstract void setData(@Nullable String data);

  @Nullable
  public String getData() {
    return mData;
  }

  @NonNull
  public static SectionComponentHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionComponentHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root immediately.
    return ViewDataBinding.<SectionComponentHtmlBinding>inflateInternal(inflater, R.layout.section_component_html, root, attachToRoot, component);
  }

  @NonNull
  public static SectionComponentHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionComponentHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and with no parent, so the caller must place getRoot() in a hierarchy.
    return ViewDataBinding.<SectionComponentHtmlBinding>inflateInternal(inflater, R.layout.section_component_html, null, false, component);
  }

  public static SectionComponentHtmlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionComponentHtmlBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting fails unless the view was inflated from section_component_html.
    return (SectionComponentHtmlBinding)bind(component, view, R.layout.section_component_html);
  }
}
