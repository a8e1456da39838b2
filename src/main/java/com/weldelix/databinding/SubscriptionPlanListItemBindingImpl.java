/*
 * Binds a plan and a click callback to a CardView list item and turns clicks on the card into a
 * callback call carrying the current plan. The constructor finds the card and the text view,
 * builds one click listener with source id 1 and calls invalidateAll, so the first executeBindings
 * attaches that listener. setPlan and setCallback only store their values, set a dirty bit and
 * request a rebind. executeBindings acts on nothing but the full-rebind bit, because the click
 * handler reads mPlan and mCallback at click time instead of copying them into views. mDirtyFlags
 * is guarded by synchronized(this).
 */
package com.weldelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;
import com.weldelix.expcore.model.cloudPay.CloudPayClientPlan;
import com.weldelix.expcore.view.ui.widget.TbxTextView;
import com.weldelix.generated.callback.OnClickListener;
import com.weldelix.view.adapter.SubscriptionPlanListAdapter;

public class SubscriptionPlanListItemBindingImpl extends SubscriptionPlanListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The text view is located by its id into slot 1; the root card, slot 0, is found by its
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_spli_text, 1);
    }
    // views
    @NonNull
    private final CardView mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;

    /**
     * Bit 0x1 is plan, 0x2 callback and 0x4 full rebind; -1L keeps hasPendingBindings true until
     * the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public SubscriptionPlanListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SubscriptionPlanListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TbxTextView) bindings[1]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 29 routes to setPlan and id 6 to setCallback; a non-null object of the wrong type
        // throws ClassCastException at the cast, and unknown ids return false.
        if (29 == variableId) {
            setPlan((CloudPayClientPlan) variable);
        }
        else if (6 == variableId) {
            setCallback((SubscriptionPlanListAdapter.ISubscriptionPlanListAdapterCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlan(@Nullable CloudPayClientPlan Plan) {
        this.mPlan = Plan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable SubscriptionPlanListAdapter.ISubscriptionPlanListAdapterCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CloudPayClientPlan plan = mPlan;
        SubscriptionPlanListAdapter.ISubscriptionPlanListAdapterCallback callback = mCallback;
        // Only a full rebind (0x4) does work here: after setPlan the snapshot is 0x1, and 0x1 &
        // 0x4 is 0, so nothing is touched and the new plan is used at the next click.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    /**
     * Reads plan and callback at click time, so the latest setPlan and setCallback values are used
     * even if no rebind has run yet; with a null callback the click is dropped, while a null plan
     * is still passed on.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // plan
        CloudPayClientPlan plan = mPlan;
        // callback
        SubscriptionPlanListAdapter.ISubscriptionPlanListAdapterCallback callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onClick(plan);
        }
    }
    /* flag mapping
        flag 0 (0x1L): plan
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
}
