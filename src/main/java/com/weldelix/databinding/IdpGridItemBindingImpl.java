/*
 * Concrete binding for one Idp grid cell. It shows the Idp's logo and description, and passes taps
 * on the inner ConstraintLayout to the view model's loginWithIdp. Each setter ORs a bit into
 * mDirtyFlags (0x1 for idp, 0x2 for viewModel), notifies observers and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and updates only the views whose
 * inputs changed. The click listener is created once in the constructor and attached on the first
 * full pass, which is flagged by 0x4.
 */
package com.weldelix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldelix.expcore.view.ui.widget.TbxTextView;

public class IdpGridItemBindingImpl extends IdpGridItemBinding implements com.weldelix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public IdpGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, all found by tag because sViewsWithIds is null: the card root at 0, the
        // ConstraintLayout at 1, the logo at 2 and the name at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IdpGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TbxTextView) bindings[3]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvGridItemLogo.setTag(null);
        this.tvGridItemName.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick; this binding has only
        // one listener, so that method never checks it.
        mCallback10 = new com.weldelix.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It sets neither 0x1 nor 0x2, but executeBindings
                // tests idp with mask 0x5, so the first pass still loads the logo and the name.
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
        // 18 routes to setIdp and 46 to setViewModel; any other id is ignored and returns false.
        if (18 == variableId) {
            setIdp((com.weldelix.model.Idp) variable);
        }
        else if (46 == variableId) {
            setViewModel((com.weldelix.viewmodel.LoginTveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 so that the next pass refreshes both logo and name; the field is written before
     * the lock is taken, and the pass reads it only after clearing the flags.
     */
    public void setIdp(@Nullable com.weldelix.model.Idp Idp) {
        this.mIdp = Idp;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, but no view update in executeBindings tests that bit, because the view model
     * is read only when a click arrives; a rebind caused by this setter alone changes nothing on
     * screen.
     */
    public void setViewModel(@Nullable com.weldelix.viewmodel.LoginTveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Copying and then clearing under the lock means a setter that runs during this pass sets
        // bits in the cleared word and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldelix.model.Idp idp = mIdp;
        java.lang.String logo = null;
        com.weldelix.viewmodel.LoginTveViewModel viewModel = mViewModel;
        java.lang.String description = null;

        // 0x5 is the idp bit 0x1 plus the full-refresh bit 0x4. Example: after only setIdp the
        // flags are 0x1, and 0x1 & 0x5 = 0x1, so the logo and text update while the 0x4 listener
        // step is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null idp both locals stay null, so the image loader and setText below
                // both receive null.
                if (idp != null) {
                    // read idp.description
                    description = idp.getDescription();
                    // read idp.logo
                    logo = idp.getLogo();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full refresh, because the listener object never changes and reads
            // mIdp and mViewModel at tap time, not when it is attached.
            this.mboundView1.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Uses the locals read above, so the logo and name reflect the same idp snapshot taken
            // in this pass.
            com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadUrlImage(this.tvGridItemLogo, logo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGridItemName, description);
        }
    }
    /**
     * Reads both fields into locals once, so a concurrent setter cannot swap them between the null
     * check and the call. A tap with no view model does nothing, while a null idp is still passed
     * on.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // idp
        com.weldelix.model.Idp idp = mIdp;
        // viewModel
        com.weldelix.viewmodel.LoginTveViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.loginWithIdp(idp);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idp
  flag 1 (0x2L): viewModel
  flag 2 (0x4L): null
    flag mapping end*/
}
