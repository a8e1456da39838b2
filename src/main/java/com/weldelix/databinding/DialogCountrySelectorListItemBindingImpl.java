/*
 * Binds one row of a country selector list: a Country supplies the flag image and the name text,
 * and a click on the row goes to an ICountryListAdapterListener. setCountry and setCallback store
 * their value, set a bit in mDirtyFlags and request a rebind. executeBindings then writes only the
 * views whose bits are set. The row's click listener mCallback1 is built with this binding as its
 * Listener and id 1, and _internalCallbackOnClick reads the current country and listener when the
 * click arrives.
 */
package com.weldelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogCountrySelectorListItemBindingImpl extends DialogCountrySelectorListItemBinding implements com.weldelix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DialogCountrySelectorListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots: the root layout at 0, the flag image at 1 and the name text
        // at 2, matching the casts in the private constructor; this layout has no includes and no
        // id-only views, hence the null tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogCountrySelectorListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.dialogCountrySelectorListItemFlag.setTag(null);
        this.dialogCountrySelectorListItemName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.weldelix.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones field initializer with bit 0x4 alone. Both masks in
                // executeBindings (0x5 and 0x4) contain that bit, so a full pass follows; with no
                // country set yet, the flag loader and the name text receive null.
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
        // Ids 9 and 6 select country and callback. Any other id returns false, so the caller
        // learns this layout has no such variable.
        if (9 == variableId) {
            setCountry((com.weldelix.expcore.model.unity.bootstrap.Country) variable);
        }
        else if (6 == variableId) {
            setCallback((com.weldelix.view.adapter.CountryListAdapter.ICountryListAdapterListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCountry(@Nullable com.weldelix.expcore.model.unity.bootstrap.Country Country) {
        this.mCountry = Country;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.weldelix.view.adapter.CountryListAdapter.ICountryListAdapterListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Neither mask in executeBindings includes 0x2, because the listener is read at click
            // time; a new callback schedules a pass but changes no view.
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
            // Copying and clearing under the lock means a setter running during the pass sets a
            // fresh bit and requests another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.weldelix.expcore.model.unity.bootstrap.Country country = mCountry;
        com.weldelix.view.adapter.CountryListAdapter.ICountryListAdapterListener callback = mCallback;
        // 0x5 is the country bit plus the full-refresh bit. After setCountry alone, dirtyFlags is
        // 0x1, so 0x1 & 0x5 updates the flag and the name, while 0x1 & 0x4 is zero and the click
        // listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {

            com.weldelix.expcore.extension.ViewBindingExtensionsKt.loadFlagImage(this.dialogCountrySelectorListItemFlag, country == null ? null : country.getShortCode());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogCountrySelectorListItemName, country == null ? null : country.getName());
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    /**
     * sourceId is not checked, since mCallback1 is the only listener. Both fields are read at
     * click time, so a reused row reports whichever country was bound last, and a null country is
     * passed on as is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // country
        com.weldelix.expcore.model.unity.bootstrap.Country country = mCountry;
        // callback
        com.weldelix.view.adapter.CountryListAdapter.ICountryListAdapterListener callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        // With no callback set, the click is dropped.
        if (callbackJavaLangObjectNull) {




            callback.onSelectCountry(country);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): country
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
}
