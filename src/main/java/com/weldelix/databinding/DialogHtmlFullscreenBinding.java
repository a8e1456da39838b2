/*
 * Declares the binding type for a fullscreen message dialog made of a button, a logo image, a body
 * text view and a title, with title, message and action-text properties. The message is a
 * CharSequence while the title and action text are Strings. Static factories inflate or bind
 * R.layout.dialog_html_fullscreen; the shorter forms forward DataBindingUtil's default component
 * to the deprecated ones.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxMaterialButton;
import com.weldelix.expcore.view.ui.widget.TbxTextView;

public abstract class DialogHtmlFullscreenBinding extends ViewDataBinding {
  @NonNull
  public final TbxMaterialButton dialogHtmlFullscreenButton;

  @NonNull
  public final ImageView dialogHtmlFullscreenLogo;

  @NonNull
  public final TbxTextView dialogHtmlFullscreenText;

  @NonNull
  public final TbxTextView dialogHtmlFullscreenTitle;

  @Bindable
  protected String mTitle;

  /**
   * A CharSequence rather than a String, so styled text with spans can be set here, unlike the
   * title and the action text.
   */
  @Bindable
  protected CharSequence mMsg;

  @Bindable
  protected String mActionText;

  /**
   * The views arrive in the order button, logo, body text, title, and are kept as public final
   * fields.
   */
  protected DialogHtmlFullscreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TbxMaterialButton dialogHtmlFullscreenButton, ImageView dialogHtmlFullscreenLogo,
      TbxTextView dialogHtmlFullscreenText, TbxTextView dialogHtmlFullscreenTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogHtmlFullscreenButton = dialogHtmlFullscreenButton;
    this.dialogHtmlFullscreenLogo = dialogHtmlFullscreenLogo;
    this.dialogHtmlFullscreenText = dialogHtmlFullscreenText;
    this.dialogHtmlFullscreenTitle = dialogHtmlFullscreenTitle;
  }

  /**
   * DialogHtmlFullscreenBindingImpl implements each abstract setter by storing the value, setting
   * its own dirty bit and requesting a rebind; the getters only return the stored value.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setMsg(@Nullable CharSequence Msg);

  @Nullable
  public CharSequence getMsg() {
    return mMsg;
  }

  public abstract void setActionText(@Nullable String ActionText);

  @Nullable
  public String getActionText() {
    return mActionText;
  }

  @NonNull
  public static DialogHtmlFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHtmlFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the new view is added to root; otherwise root
    // only supplies layout parameters.
    return ViewDataBinding.<DialogHtmlFullscreenBinding>inflateInternal(inflater, R.layout.dialog_html_fullscreen, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHtmlFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHtmlFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogHtmlFullscreenBinding>inflateInternal(inflater, R.layout.dialog_html_fullscreen, null, false, component);
  }

  public static DialogHtmlFullscreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHtmlFullscreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout rather than inflating a new one.
    return (DialogHtmlFullscreenBinding)bind(component, view, R.layout.dialog_html_fullscreen);
  }
}
