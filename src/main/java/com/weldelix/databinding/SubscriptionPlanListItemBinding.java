/*
 * Declares the view and variables of a subscription plan list item and offers static factories
 * that inflate or bind R.layout.subscription_plan_list_item. The layout exposes one text view,
 * tvSpliText, plus two bindable variables, a plan and a click callback. Their setters are left to
 * a subclass that also tracks what changed. Each plain factory forwards to its deprecated twin
 * with DataBindingUtil.getDefaultComponent(), and those call into ViewDataBinding to do the
 * inflation or binding.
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
import com.weldelix.expcore.model.cloudPay.CloudPayClientPlan;
import com.weldelix.expcore.view.ui.widget.TbxTextView;
import com.weldelix.view.adapter.SubscriptionPlanListAdapter;

public abstract class SubscriptionPlanListItemBinding extends ViewDataBinding {
  @NonNull
  public final TbxTextView tvSpliText;

  /**
   * Holds the plan passed to setPlan; getPlan returns it as is, and it may be null.
   */
  @Bindable
  protected CloudPayClientPlan mPlan;

  /**
   * Holds the click callback; when it is null, SubscriptionPlanListItemBindingImpl ignores clicks
   * on the item.
   */
  @Bindable
  protected SubscriptionPlanListAdapter.ISubscriptionPlanListAdapterCallback mCallback;

  protected SubscriptionPlanListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TbxTextView tvSpliText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSpliText = tvSpliText;
  }

  @Nullable
  public CloudPayClientPlan getPlan() {
    return mPlan;
  }

  public abstract void setPlan(@Nullable CloudPayClientPlan plan);

  @Nullable
  public SubscriptionPlanListAdapter.ISubscriptionPlanListAdapterCallback getCallback() {
    return mCallback;
  }

  public abstract void setCallback(
      @Nullable SubscriptionPlanListAdapter.ISubscriptionPlanListAdapterCallback callback);

  /**
   * Inflates into root using the default component and returns the binding with its view field
   * already filled.
   */
  @NonNull
  public static SubscriptionPlanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubscriptionPlanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubscriptionPlanListItemBinding>inflateInternal(inflater, R.layout.subscription_plan_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static SubscriptionPlanListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubscriptionPlanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SubscriptionPlanListItemBinding>inflateInternal(inflater, R.layout.subscription_plan_list_item, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout rather than inflating a new one.
   */
  @NonNull
  public static SubscriptionPlanListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubscriptionPlanListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SubscriptionPlanListItemBinding)bind(component, view, R.layout.subscription_plan_list_item);
  }
}
