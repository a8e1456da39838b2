/*
 * Declares the subscription detail screen binding's seven views, its three bound variables and the
 * static factories. inflate builds the tree from fragment_subscription_plan_detail. bind attaches
 * to a view already inflated from that layout. Both use the default binding component. Each
 * variable has an abstract setter for the subclass to implement and a getter that returns the
 * protected field as stored, which is null until it is set. The constructor only stores the views
 * handed up, in declaration order.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldelix.expcore.model.iap.TbxSkuDetails;
import com.weldelix.expcore.model.cloudPay.CloudPayClientPlan;
import com.weldelix.expcore.view.ui.widget.TbxMaterialButton;
import com.weldelix.expcore.view.ui.widget.TbxTextView;
import com.weldelix.view.ui.FragmentSubscriptionDetail;
import com.weldelix.R;

/**
 * Binding for the fragment_subscription_plan_detail layout: the selected plan, its store details and the buy button's callback.
 */
public abstract class FragmentSubscriptionPlanDetailBinding extends ViewDataBinding {

    @NonNull
    public final TbxTextView tvFsdPlanName;

    @NonNull
    public final TbxTextView tvFsdPlanDescription;

    @NonNull
    public final TbxTextView tvFsdPlanPrice;

    @NonNull
    public final TbxMaterialButton btFsdBuy;

    @NonNull
    public final TbxTextView btFsdBuyPrivacy;

    @NonNull
    public final TbxTextView tvFsdBuyTerms;

    @NonNull
    public final TbxTextView tvFsdBuyEndText;

    /**
     * Feeds the name, description and price texts, and is the value handed to the buy callback.
     */
    protected CloudPayClientPlan mPlan;
    /**
     * While non-null, its price is shown in place of the plan's.
     */
    protected TbxSkuDetails mSkuDetails;
    /**
     * Invoked with the plan when the buy button is pressed; while null the button does nothing.
     */
    protected FragmentSubscriptionDetail.IFragmentSubscriptionDetailCallback mBuyClickCallback;

    protected FragmentSubscriptionPlanDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TbxTextView tvFsdPlanName, TbxTextView tvFsdPlanDescription, TbxTextView tvFsdPlanPrice, TbxMaterialButton btFsdBuy, TbxTextView btFsdBuyPrivacy, TbxTextView tvFsdBuyTerms, TbxTextView tvFsdBuyEndText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFsdPlanName = tvFsdPlanName;
        this.tvFsdPlanDescription = tvFsdPlanDescription;
        this.tvFsdPlanPrice = tvFsdPlanPrice;
        this.btFsdBuy = btFsdBuy;
        this.btFsdBuyPrivacy = btFsdBuyPrivacy;
        this.tvFsdBuyTerms = tvFsdBuyTerms;
        this.tvFsdBuyEndText = tvFsdBuyEndText;
    }

    public abstract void setPlan(@Nullable CloudPayClientPlan plan);

    @Nullable
    public CloudPayClientPlan getPlan() {
        return mPlan;
    }

    public abstract void setSkuDetails(@Nullable TbxSkuDetails skuDetails);

    @Nullable
    public TbxSkuDetails getSkuDetails() {
        return mSkuDetails;
    }

    public abstract void setBuyClickCallback(@Nullable FragmentSubscriptionDetail.IFragmentSubscriptionDetailCallback buyClickCallback);

    @Nullable
    public FragmentSubscriptionDetail.IFragmentSubscriptionDetailCallback getBuyClickCallback() {
        return mBuyClickCallback;
    }

    @NonNull
    public static FragmentSubscriptionPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params for the new tree; when attachToRoot is true the tree is also
        // added to it.
        return ViewDataBinding.<FragmentSubscriptionPlanDetailBinding>inflateInternal(inflater, R.layout.fragment_subscription_plan_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSubscriptionPlanDetailBinding bind(@NonNull View view) {
        // The result is cast, so the view must come from fragment_subscription_plan_detail.
        return (FragmentSubscriptionPlanDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_subscription_plan_detail);
    }
}
