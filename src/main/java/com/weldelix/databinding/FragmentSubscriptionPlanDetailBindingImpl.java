/*
 * Shows a CloudPayClientPlan, optional TbxSkuDetails and a buy callback on the detail screen. Each
 * setter stores its value and calls changed, which sets that variable's dirty bit, notifies
 * observers and requests a rebind. executeBindings takes a snapshot of the bits, clears them and
 * updates only the texts that depend on the dirty variables. The buy listener is set once, on the
 * invalidate pass, and reads mBuyClickCallback and mPlan when clicked, so the callback's bit never
 * needs to update a view.
 */
package com.weldelix.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldelix.expcore.model.iap.TbxSkuDetails;
import com.weldelix.R;
import com.weldelix.expcore.model.cloudPay.CloudPayClientPlan;
import com.weldelix.view.ui.FragmentSubscriptionDetail;

/**
 * Binds the plan's name and description, the price (the store's when its details are known, else
 * the plan's), and the buy button, which hands the plan to buyClickCallback.
 */
public class FragmentSubscriptionPlanDetailBindingImpl extends FragmentSubscriptionPlanDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btFsdBuyPrivacy, 5);
        sViewsWithIds.put(R.id.tvFsdBuyTerms, 6);
        // Slots 5 to 7 are found by id; slots 1 to 4 are not listed, so mapBindings finds them by
        // their tags, giving 8 slots with the root.
        sViewsWithIds.put(R.id.tvFsdBuyEndText, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSubscriptionPlanDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSubscriptionPlanDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[1]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[2]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[3]
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[4]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[5]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[6]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[7]
            );
        this.tvFsdPlanName.setTag(null);
        this.tvFsdPlanDescription.setTag(null);
        this.tvFsdPlanPrice.setTag(null);
        this.btFsdBuy.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass, with only the invalidate bit set, sets every text from the still-null
        // variables and installs the buy listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 29 plan, 42 skuDetails, 5 buyClickCallback.
        if (29 == variableId) {
            setPlan((CloudPayClientPlan) variable);
        } else if (42 == variableId) {
            setSkuDetails((TbxSkuDetails) variable);
        } else if (5 == variableId) {
            setBuyClickCallback((FragmentSubscriptionDetail.IFragmentSubscriptionDetailCallback) variable);
        } else {
            // false tells the caller that this layout has no variable with that id.
            return false;
        }
        return true;
    }

    public void setPlan(@Nullable CloudPayClientPlan Plan) {
        this.mPlan = Plan;
        changed(0x1L, 29);
    }

    public void setSkuDetails(@Nullable TbxSkuDetails SkuDetails) {
        this.mSkuDetails = SkuDetails;
        changed(0x2L, 42);
    }

    public void setBuyClickCallback(@Nullable FragmentSubscriptionDetail.IFragmentSubscriptionDetailCallback BuyClickCallback) {
        this.mBuyClickCallback = BuyClickCallback;
        changed(0x4L, 5);
    }

    /**
     * Shared by the three setters; the bit must be set before requestRebind so the pass it
     * schedules sees it.
     */
    private void changed(long flag, int variableId) {
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CloudPayClientPlan plan = mPlan;
        TbxSkuDetails skuDetails = mSkuDetails;
        // 0x9 means the plan bit or the invalidate bit; a skuDetails change skips this block, for
        // example flags 0x2 give 0x2 & 0x9 = 0.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.tvFsdPlanName, plan != null ? plan.getName() : null);
            // Each entry of the description goes on its own line; a missing plan or description
            // empties the view.
            TextViewBindingAdapter.setText(this.tvFsdPlanDescription,
                    plan != null && plan.getDescription() != null ? TextUtils.join("\n", plan.getDescription()) : null);
        }
        // 0xb adds the skuDetails bit because the price depends on both values.
        if ((dirtyFlags & 0xbL) != 0) {
            // A non-null skuDetails always wins, even when its price is null; the plan's price
            // shows only while skuDetails is null.
            String price = skuDetails != null ? skuDetails.getPrice() : (plan != null ? plan.getPrice() : null);
            TextViewBindingAdapter.setText(this.tvFsdPlanPrice, price);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The fields are read at click time, so a later setPlan or setBuyClickCallback takes
            // effect without rebinding; clicks do nothing until both are set.
            this.btFsdBuy.setOnClickListener(v -> {
                FragmentSubscriptionDetail.IFragmentSubscriptionDetailCallback callback = mBuyClickCallback;
                if (callback != null && mPlan != null) callback.onClick(mPlan);
            });
        }
    }
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): plan
        flag 1 (0x2L): skuDetails
        flag 2 (0x4L): buyClickCallback
        flag 3 (0x8L): null
    flag mapping end*/
}
