/*
 * Keeps the login layout's views in step with a LoginTveViewModel. Setting the model, or a change
 * in any of its five observed LiveData values, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the object lock, re-reads only the
 * LiveData whose bits are set and re-registers observers on them. It pushes the values into the
 * country selector, the two titles, the web view and the inner container. onFieldChange maps each
 * observer's local field id to its bit, so a single LiveData change refreshes only the views that
 * depend on it.
 */
package com.weldelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;

public class FragmentLoginTveBindingImpl extends FragmentLoginTveBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the views found by id into slots 6, 7 and 8 of the bindings array; slots 0 to 5
        // hold the views the layout tags for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragLoginTveTitle, 6);
        sViewsWithIds.put(R.id.countryBarrier, 7);
        sViewsWithIds.put(R.id.fragLoginTveGridIdp, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public FragmentLoginTveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the slot count for indexes 0 through 8, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLoginTveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five is the number of observed LiveData sources, matching local field ids 0 to 4 in
        // onFieldChange and updateLiveDataRegistration. The casts pick slots in the order barrier
        // 7, selector 4, country title 3, grid 8, grid title 5, title 6, web view 1.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (com.weldelix.view.ui.widget.TbxCountrySelector) bindings[4]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[5]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[6]
            , (android.webkit.WebView) bindings[1]
            );
        // Clears the binding tags on the tagged views now that they are held in fields.
        this.fragLoginTveCountrySelect.setTag(null);
        this.fragLoginTveCountryTitle.setTag(null);
        this.fragLoginTveGridTitle.setTag(null);
        this.fragLoginTveWebView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Links the root view back to this binding so a later lookup on that view can find it.
        setRootTag(root);
        // Starts with a full invalidation so the first executeBindings pass fills every view.
        invalidateAll();
    }

    /**
     * Replaces mDirtyFlags with bit 0x40 alone. Every mask tested in executeBindings contains
     * 0x40, so this re-reads all five LiveData values and updates every view. Dropping the finer
     * bits loses nothing because the full pass covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit is set, that is, between a change and the executeBindings pass
     * that clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 46 is the id this binding uses for its viewModel variable. Any other id changes nothing and
     * returns false, telling the caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (46 == variableId) {
            setViewModel((com.weldelix.viewmodel.LoginTveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model and sets bit 0x20, which every read section of executeBindings tests.
     * All five LiveData values are therefore fetched again from the new model, and the observers
     * move to them.
     */
    public void setViewModel(@Nullable com.weldelix.viewmodel.LoginTveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies property listeners of variable 46 before the rebind is requested.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData emits; localFieldId is the slot given to
     * updateLiveDataRegistration, from 0 for showWebView up to 4 for countryIdpList. An unknown
     * slot returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowWebView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedCountryIDP((androidx.lifecycle.MutableLiveData<com.weldelix.model.CountryIDP>) object, fieldId);
            case 2 :
                return onChangeViewModelCountryList((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.weldelix.expcore.model.unity.bootstrap.Country>>) object, fieldId);
            case 3 :
                return onChangeViewModelShowIdpControls((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCountryIdpList((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.weldelix.model.CountryIDP>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the value-change signal a LiveData observer reports, sets the bit; returning
     * true makes the base class schedule a rebind. Example: when showWebView emits, bit 0x1 is
     * set. Of the section masks, 0x61 and 0x7f contain 0x1, but 0x62, 0x64, 0x68 and 0x70 do not,
     * so only the web view is updated.
     */
    private boolean onChangeViewModelShowWebView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowWebView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for selectedCountryIDP with bit 0x2, which refreshes only the selected country.
     */
    private boolean onChangeViewModelSelectedCountryIDP(androidx.lifecycle.MutableLiveData<com.weldelix.model.CountryIDP> ViewModelSelectedCountryIDP, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for countryList with bit 0x4, which refreshes only the selector's list.
     */
    private boolean onChangeViewModelCountryList(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.weldelix.expcore.model.unity.bootstrap.Country>> ViewModelCountryList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for showIdpControls with bit 0x8, which toggles only the inner container.
     */
    private boolean onChangeViewModelShowIdpControls(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowIdpControls, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for countryIdpList with bit 0x10, which re-evaluates both titles.
     */
    private boolean onChangeViewModelCountryIdpList(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.weldelix.model.CountryIDP>> ViewModelCountryIdpList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one update pass. Every read is null-checked: a null model or empty LiveData gives null
     * lists and a null country, and safeUnbox turns a null Boolean into false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock. A change that arrives during the pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showWebViewAndroidxDatabindingViewDataBindingSafeUnboxViewModelShowWebViewViewModelGetValueInt0 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowWebView = null;
        java.util.ArrayList<com.weldelix.expcore.model.unity.bootstrap.Country> viewModelCountryListGetValue = null;
        com.weldelix.viewmodel.LoginTveViewModel viewModel = mViewModel;
        com.weldelix.expcore.model.unity.bootstrap.Country viewModelSelectedCountryIDPGetValueCountry = null;
        boolean showIdpControlsAndroidxDatabindingViewDataBindingSafeUnboxViewModelShowIdpControlsViewModelGetValueInt1 = false;
        java.util.ArrayList<com.weldelix.model.CountryIDP> viewModelCountryIdpListGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.weldelix.expcore.model.unity.bootstrap.Country>> viewModelCountryList = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowIdpControls = null;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.weldelix.model.CountryIDP>> viewModelCountryIdpList = null;
        com.weldelix.model.CountryIDP viewModelSelectedCountryIDPGetValue = null;
        androidx.lifecycle.MutableLiveData<com.weldelix.model.CountryIDP> viewModelSelectedCountryIDP1 = null;
        java.lang.Boolean viewModelShowWebViewViewModelGetValue = null;
        java.lang.Boolean viewModelShowIdpControlsViewModelGetValue = null;

        // 0x7f covers bits 0 to 6. When it is zero nothing is read, and since each write below
        // also needs one of these bits, nothing is written either.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is full invalidation 0x40 plus new model 0x20 plus showWebView 0x1. A new
            // LiveData instance can only appear with a new model or a full pass, but the value
            // must be re-read in all three cases.
            if ((dirtyFlags & 0x61L) != 0) {

                    // read viewModel != null ? viewModel.getShowWebView() : null
                    viewModelShowWebView = ((viewModel != null) ? viewModel.getShowWebView() : null);

                    // Moves the slot-0 observer to the current showWebView LiveData, or drops it
                    // when that is null. Later emissions then arrive in onFieldChange as local
                    // field 0.
                    updateLiveDataRegistration(0, viewModelShowWebView);


                    // read viewModel.getShowWebView().getValue()
                    viewModelShowWebViewViewModelGetValue = ((viewModelShowWebView != null) ? viewModelShowWebView.getValue() : null);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowWebView().getValue())
                    showWebViewAndroidxDatabindingViewDataBindingSafeUnboxViewModelShowWebViewViewModelGetValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowWebViewViewModelGetValue);
            }
            // 0x62 adds bit 0x2. The country comes from getCountry() on the selected CountryIDP
            // and stays null if the model, the LiveData or its value is null.
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel != null ? viewModel.getSelectedCountryIDP() : null
                    viewModelSelectedCountryIDP1 = ((viewModel != null) ? viewModel.getSelectedCountryIDP() : null);

                    updateLiveDataRegistration(1, viewModelSelectedCountryIDP1);


                    // read viewModel.getSelectedCountryIDP().getValue()
                    viewModelSelectedCountryIDPGetValue = ((viewModelSelectedCountryIDP1 != null) ? viewModelSelectedCountryIDP1.getValue() : null);


                    // read viewModel.getSelectedCountryIDP().getValue().getCountry()
                    viewModelSelectedCountryIDPGetValueCountry = ((viewModelSelectedCountryIDPGetValue != null) ? viewModelSelectedCountryIDPGetValue.getCountry() : null);
            }
            // 0x64 adds bit 0x4; the list may stay null and is passed on as is.
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewModel != null ? viewModel.getCountryList() : null
                    viewModelCountryList = ((viewModel != null) ? viewModel.getCountryList() : null);

                    updateLiveDataRegistration(2, viewModelCountryList);


                    // read viewModel.getCountryList().getValue()
                    viewModelCountryListGetValue = ((viewModelCountryList != null) ? viewModelCountryList.getValue() : null);
            }
            // 0x68 adds bit 0x8. A missing value unboxes to false.
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewModel != null ? viewModel.getShowIdpControls() : null
                    viewModelShowIdpControls = ((viewModel != null) ? viewModel.getShowIdpControls() : null);

                    updateLiveDataRegistration(3, viewModelShowIdpControls);


                    // read viewModel.getShowIdpControls().getValue()
                    viewModelShowIdpControlsViewModelGetValue = ((viewModelShowIdpControls != null) ? viewModelShowIdpControls.getValue() : null);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getShowIdpControls().getValue())
                    showIdpControlsAndroidxDatabindingViewDataBindingSafeUnboxViewModelShowIdpControlsViewModelGetValueInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowIdpControlsViewModelGetValue);
            }
            // 0x70 adds bit 0x10; both titles later read this one list.
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewModel != null ? viewModel.getCountryIdpList() : null
                    viewModelCountryIdpList = ((viewModel != null) ? viewModel.getCountryIdpList() : null);

                    updateLiveDataRegistration(4, viewModelCountryIdpList);


                    // read viewModel.getCountryIdpList().getValue()
                    viewModelCountryIdpListGetValue = ((viewModelCountryIdpList != null) ? viewModelCountryIdpList.getValue() : null);
            }
        }
        // Writes use the same masks as the reads, so a view is touched only when its source was
        // read in this pass.
        if ((dirtyFlags & 0x64L) != 0) {

            com.weldelix.view.ui.widget.TbxCountrySelectorKt.setCountryList(this.fragLoginTveCountrySelect, viewModelCountryListGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.weldelix.view.ui.widget.TbxCountrySelectorKt.selectCountry(this.fragLoginTveCountrySelect, viewModelSelectedCountryIDPGetValueCountry);
        }
        // Both titles receive the same countryIdpList value in the same step, so their visibility
        // is decided from one list.
        if ((dirtyFlags & 0x70L) != 0) {

            com.weldelix.view.bindings.ViewBindingsKt.goneIfSingleOrEmpty(this.fragLoginTveCountryTitle, viewModelCountryIdpListGetValue);
            com.weldelix.view.bindings.ViewBindingsKt.goneIfSingleOrEmpty(this.fragLoginTveGridTitle, viewModelCountryIdpListGetValue);
        }
        // A null model or null showWebView value reaches this call as false.
        if ((dirtyFlags & 0x61L) != 0) {

            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.fragLoginTveWebView, showWebViewAndroidxDatabindingViewDataBindingSafeUnboxViewModelShowWebViewViewModelGetValueInt0);
        }
        // mboundView2 is the inner ConstraintLayout from slot 2; its visibility follows
        // showIdpControls, with false when unset.
        if ((dirtyFlags & 0x68L) != 0) {

            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.mboundView2, showIdpControlsAndroidxDatabindingViewDataBindingSafeUnboxViewModelShowIdpControlsViewModelGetValueInt1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showWebView
        flag 1 (0x2L): viewModel.selectedCountryIDP
        flag 2 (0x4L): viewModel.countryList
        flag 3 (0x8L): viewModel.showIdpControls
        flag 4 (0x10L): viewModel.countryIdpList
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
