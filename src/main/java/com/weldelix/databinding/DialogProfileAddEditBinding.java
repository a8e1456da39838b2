/*
 * Declares the binding type for the profile add or edit dialog. It exposes the dialog's views as
 * public final fields, uses a nested binding for the CTA area, and holds a DialogProfileViewModel
 * and a title as bindable properties. Setters are abstract and getters return the stored fields.
 * The static factories inflate or bind R.layout.dialog_profile_add_edit, and the shorter forms
 * forward DataBindingUtil's default component.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxEditText;
import com.weldelix.expcore.view.ui.widget.TbxTextView;
import com.weldelix.view.ui.widget.TbxCircularProgressButton;
import com.weldelix.viewmodel.DialogProfileViewModel;

public abstract class DialogProfileAddEditBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adminContainer;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final LinearLayout container;

  /**
   * Typed as DialogProfileCtaBinding rather than a View, so the CTA views are reached through that
   * nested binding's own fields.
   */
  @NonNull
  public final DialogProfileCtaBinding ctaContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CheckBox isAdmin;

  @NonNull
  public final TbxTextView isAdminText;

  @NonNull
  public final TbxCircularProgressButton ok;

  @NonNull
  public final TbxEditText profileName;

  @NonNull
  public final TbxTextView tvDialogProfileTitle;

  @Bindable
  protected DialogProfileViewModel mViewModel;

  @Bindable
  protected String mTitle;

  /**
   * Each view argument is assigned to the field of the same name. A subclass must pass the views
   * in this exact order, or the fields would hold the wrong views.
   */
  protected DialogProfileAddEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adminContainer, ImageView closeDialog, LinearLayout container,
      DialogProfileCtaBinding ctaContainer, ImageView imageView, CheckBox isAdmin,
      TbxTextView isAdminText, TbxCircularProgressButton ok, TbxEditText profileName,
      TbxTextView tvDialogProfileTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adminContainer = adminContainer;
    this.closeDialog = closeDialog;
    this.container = container;
    this.ctaContainer = ctaContainer;
    this.imageView = imageView;
    this.isAdmin = isAdmin;
    this.isAdminText = isAdminText;
    this.ok = ok;
    this.profileName = profileName;
    this.tvDialogProfileTitle = tvDialogProfileTitle;
  }

  /**
   * Abstract: each subclass decides how a new view model or title is marked and rebound.
   */
  public abstract void setViewModel(@Nullable DialogProfileViewModel ViewModel);

  @Nullable
  public DialogProfileViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static DialogProfileAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProfileAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the view is added to root; otherwise it is
    // returned unattached.
    return ViewDataBinding.<DialogProfileAddEditBinding>inflateInternal(inflater, R.layout.dialog_profile_add_edit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProfileAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogProfileAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned view has no parent.
    return ViewDataBinding.<DialogProfileAddEditBinding>inflateInternal(inflater, R.layout.dialog_profile_add_edit, null, false, component);
  }

  public static DialogProfileAddEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProfileAddEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast assumes the binding for that view
    // is of this type.
    return (DialogProfileAddEditBinding)bind(component, view, R.layout.dialog_profile_add_edit);
  }
}
