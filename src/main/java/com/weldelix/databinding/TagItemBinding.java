/*
 * Declares the button and the two bindable variables of a tag item, a text and a click callback,
 * plus static factories that inflate or bind R.layout.tag_item. Setters for both variables are
 * abstract and implemented by a subclass that tracks changes; the getters simply return the stored
 * fields. Plain factory overloads pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which call ViewDataBinding with the layout id.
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

import com.weldelix.R;
import com.weldelix.event.ITagCallback;
import com.weldelix.expcore.view.ui.widget.TbxMaterialButton;

public abstract class TagItemBinding extends ViewDataBinding {
  @NonNull
  public final TbxMaterialButton button;

  /**
   * Text shown on the button and handed to the callback on click; may be null.
   */
  @Bindable
  protected String mText;

  /**
   * Receives the text on click; when null, TagItemBindingImpl ignores clicks.
   */
  @Bindable
  protected ITagCallback mCallback;

  protected TagItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TbxMaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public ITagCallback getCallback() {
    return mCallback;
  }

  public abstract void setCallback(@Nullable ITagCallback callback);

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TagItemBinding>inflateInternal(inflater, R.layout.tag_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, leaving it to the caller to attach the root.
   */
  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TagItemBinding>inflateInternal(inflater, R.layout.tag_item, null, false, component);
  }

  /**
   * Binds an already inflated tag_item view instead of inflating a new one.
   */
  @NonNull
  public static TagItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TagItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TagItemBinding)bind(component, view, R.layout.tag_item);
  }
}
