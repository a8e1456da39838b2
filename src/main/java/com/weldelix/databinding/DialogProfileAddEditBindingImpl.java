/*
 * Binds a profile add/edit dialog to a DialogProfileViewModel and a title string. It keeps the
 * views in step with the view model's LiveData fields and writes checkbox and edit-text changes
 * back into them. Setters and LiveData callbacks OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits under the lock, reads only the LiveData the set
 * bits name, re-registers each read LiveData as an observed slot, and pushes the values into
 * views. An included call-to-action binding is invalidated with this one, gets the same view model
 * and lifecycle owner, and is executed at the end of every pass.
 */
package com.weldelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvaria.tbxcore.extension.ViewBindingExtensionsKt;
import com.weldelix.R;

public class DialogProfileAddEditBindingImpl extends com.weldelix.databinding.DialogProfileAddEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots match the count passed to mapBindings. Slot 3, the LinearLayout, hosts
        // the dialog_profile_cta include, whose binding lands in slot 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(3, 
            new String[] {"dialog_profile_cta"},
            new int[] {11},
            new int[] {com.weldelix.R.layout.dialog_profile_cta});
        // These views have ids but no expressions. They map to slots 12 and 13, which the private
        // constructor passes to the superclass as the container and the admin label.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 12);
        sViewsWithIds.put(R.id.isAdminText, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.view.View mboundView9;
    /**
     * Bit map: 0x1 profileName, 0x2 isAdminVisible, 0x4 ctaContainer, 0x8 avatarId, 0x10
     * ratingList, 0x20 closeButtonVisibility, 0x40 isAdmin, 0x80 okButtonEnabled, 0x100 title,
     * 0x200 viewModel, 0x400 rebind everything. It starts at -1 (all bits set) and is read and
     * written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public DialogProfileAddEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 14-element array. Its indices are the
        // ones the private constructor casts, so the index tables in the static block must agree
        // with them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogProfileAddEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed local slots, matching localFieldId 0 through 7 in
        // onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (com.weldelix.databinding.DialogProfileCtaBinding) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.CheckBox) bindings[8]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[13]
            , (com.weldelix.view.ui.widget.TbxCircularProgressButton) bindings[10]
            , (com.weldelix.expcore.view.ui.widget.TbxEditText) bindings[5]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[1]
            );
        // Clears the tag that mapBindings used to find each bound view, so the views carry no
        // binding tags afterwards.
        this.adminContainer.setTag(null);
        this.closeDialog.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.ctaContainer);
        this.imageView.setTag(null);
        this.isAdmin.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.ok.setTag(null);
        this.profileName.setTag(null);
        this.tvDialogProfileTitle.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces the first pass to bind every view and attach the two inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every view-update mask in executeBindings contains
                // 0x400, so this single bit makes all branches run, including listener setup.
                mDirtyFlags = 0x400L;
        }
        // The include is executed from this binding's pass, so it must be marked fully dirty as
        // well.
        ctaContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding has any dirty bit or the include still has one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ctaContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 44 is the title and id 46 is the view model. Any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (44 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (46 == variableId) {
            setViewModel((com.weldelix.viewmodel.DialogProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // 0x100 falls only in the 0x500 mask, so a new title refreshes just the title text and
            // reads no LiveData.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.weldelix.viewmodel.DialogProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every view-model mask (0x6xx), so swapping the view model re-reads
            // and re-registers all its LiveData and passes it to the include.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include's LiveData observers follow the same lifecycle as this
        // binding's.
        ctaContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Each handler sets
        // its own bit only when fieldId is 0 and returns true to report that a bit was set. The
        // 0x4 bit from slot 2 appears in none of executeBindings' masks, so on its own it leads
        // only to a pass that runs the include.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProfileName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsAdminVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeCtaContainer((com.weldelix.databinding.DialogProfileCtaBinding) object, fieldId);
            case 3 :
                return onChangeViewModelAvatarId((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelRatingList((androidx.lifecycle.MutableLiveData<java.util.List<com.weldelix.expcore.model.ProfileRating>>) object, fieldId);
            case 5 :
                return onChangeViewModelCloseButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelIsAdmin((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelOkButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProfileName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProfileName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAdminVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAdminVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCtaContainer(com.weldelix.databinding.DialogProfileCtaBinding CtaContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarId(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAvatarId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRatingList(androidx.lifecycle.MutableLiveData<java.util.List<com.weldelix.expcore.model.ProfileRating>> ViewModelRatingList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCloseButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCloseButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAdmin(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAdmin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOkButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOkButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Take-and-clear under the lock: changes that arrive while views are being updated set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        com.weldelix.viewmodel.DialogProfileViewModel viewModel = mViewModel;
        // Alpha for the OK button: 1.0 when enabled, 0.5 otherwise.
        float ViewModeloDialogProfilestatusviewModelAdminCheckedEnabledFloatOneEnableCTAViewModeloDialogProfilestatusviewModelAdminCheckedEnabledFloatPointFive = 0f;
        java.lang.String viewModelProfileNameGet = null;
        java.lang.String viewModelAvatarIdGet = null;
        boolean viewModelIsAdminVisibleGet = false;
        boolean viewModelIsAdminGet = false;
        int viewModelCloseButtonVisibilityGet = 0;
        java.util.List<com.weldelix.expcore.model.ProfileRating> viewModelRatingListGet = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.weldelix.expcore.model.ProfileRating>> viewModelRatingList = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAvatarId = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsAdminVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCloseButtonVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsAdmin = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOkButtonEnabled = null;
        boolean viewModelOkButtonEnabledGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProfileName = null;

        // 0x6fb is the union of the seven LiveData bits plus 0x200 and 0x400. A title-only change
        // (0x100) skips every read here.
        if ((dirtyFlags & 0x6fbL) != 0) {


            // Example: a profileName change sets 0x1, and 0x601 & 0x1 is non-zero. Only this block
            // reads, while the other locals keep their defaults, and their view branches below
            // skip too.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profileName
                        viewModelProfileName = viewModel.getProfileName();
                    }
                    // If the view model is null or returns null, null is registered, so slot 0
                    // stops observing its previous LiveData.
                    updateLiveDataRegistration(0, viewModelProfileName);


                    if (viewModelProfileName != null) {
                        // read viewModel.profileName.getValue()
                        viewModelProfileNameGet = viewModelProfileName.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAdminVisible
                        viewModelIsAdminVisible = viewModel.isAdminVisible();
                    }
                    updateLiveDataRegistration(1, viewModelIsAdminVisible);


                    if (viewModelIsAdminVisible != null) {
                        // read viewModel.isAdminVisible.getValue()
                        viewModelIsAdminVisibleGet = ViewDataBinding.safeUnbox(viewModelIsAdminVisible.getValue());
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarId
                        viewModelAvatarId = viewModel.getAvatarId();
                    }
                    updateLiveDataRegistration(3, viewModelAvatarId);


                    if (viewModelAvatarId != null) {
                        // read viewModel.avatarId.getValue()
                        viewModelAvatarIdGet = viewModelAvatarId.getValue();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ratingList
                        viewModelRatingList = viewModel.getRatingList();
                    }
                    updateLiveDataRegistration(4, viewModelRatingList);


                    if (viewModelRatingList != null) {
                        // read viewModel.ratingList.getValue()
                        viewModelRatingListGet = viewModelRatingList.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.closeButtonVisibility
                        viewModelCloseButtonVisibility = viewModel.getCloseButtonVisibility();
                    }
                    updateLiveDataRegistration(5, viewModelCloseButtonVisibility);


                    if (viewModelCloseButtonVisibility != null) {
                        // read viewModel.closeButtonVisibility.getValue()
                        viewModelCloseButtonVisibilityGet = ViewDataBinding.safeUnbox(viewModelCloseButtonVisibility.getValue());
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAdmin
                        viewModelIsAdmin = viewModel.isAdmin();
                    }
                    updateLiveDataRegistration(6, viewModelIsAdmin);


                    if (viewModelIsAdmin != null) {
                        // read viewModel.isAdmin.getValue()
                        viewModelIsAdminGet = ViewDataBinding.safeUnbox(viewModelIsAdmin.getValue());
                    }
            }
            // Reads okButtonEnabled and derives both the enabled flag and the 1.0 or 0.5 alpha
            // from it.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.okButtonEnabled
                        viewModelOkButtonEnabled = viewModel.getOkButtonEnabled();
                    }
                    updateLiveDataRegistration(7, viewModelOkButtonEnabled);


                    if (viewModelOkButtonEnabled != null) {
                        // read viewModel.okButtonEnabled.getValue()
                        viewModelOkButtonEnabledGet = ViewDataBinding.safeUnbox(viewModelOkButtonEnabled.getValue());
                    }
                if((dirtyFlags & 0x680L) != 0) {
                    if(viewModelOkButtonEnabledGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.okButtonEnabled.getValue() ? 1.0f : 0.5f
                    ViewModeloDialogProfilestatusviewModelAdminCheckedEnabledFloatOneEnableCTAViewModeloDialogProfilestatusviewModelAdminCheckedEnabledFloatPointFive = ((viewModelOkButtonEnabledGet) ? (1.0f) : (0.5f));
            }
        }

        // Passes isAdminVisible, or false when the view model, the LiveData or its value is null.
        if ((dirtyFlags & 0x602L) != 0) {

            ViewBindingExtensionsKt.goneIfFalse(this.adminContainer, viewModelIsAdminVisibleGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.closeDialog.setVisibility(viewModelCloseButtonVisibilityGet);
        }
        // The include gets the view model only when it is replaced or everything is invalidated,
        // not on each LiveData change.
        if ((dirtyFlags & 0x600L) != 0) {

            this.ctaContainer.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // The avatar id may be null when the view model, the LiveData or its value is missing.
            com.weldelix.util.BindingHelpers.loadAvatarInto(this.imageView, viewModelAvatarIdGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.isAdmin, viewModelIsAdminGet);
        }
        // Listeners are attached only on full-invalidate passes: after construction and after any
        // later invalidateAll call.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.isAdmin, (android.widget.CompoundButton.OnCheckedChangeListener)null, isAdminandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.profileName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, profileNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // Both plain views react to the same rating list.
            com.weldelix.view.bindings.ViewBindingsKt.goneIfSingleOrEmpty(this.mboundView6, viewModelRatingListGet);
            com.weldelix.view.bindings.ViewBindingsKt.goneIfSingleOrEmpty(this.mboundView9, viewModelRatingListGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.ok.setEnabled(viewModelOkButtonEnabledGet);
            // setAlpha is only called on API 11 and above, where View.setAlpha exists.
            if(getBuildSdkInt() >= 11) {
            this.ok.setAlpha(ViewModeloDialogProfilestatusviewModelAdminCheckedEnabledFloatOneEnableCTAViewModeloDialogProfilestatusviewModelAdminCheckedEnabledFloatPointFive);
            }
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // TextViewBindingAdapter.setText skips unchanged text, so the echo from the text
            // watcher writing profileName back does not reset the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileName, viewModelProfileNameGet);
        }
        if ((dirtyFlags & 0x500L) != 0) {

            // Reached when the title changes (0x100) or on a full invalidate (0x400).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogProfileTitle, title);
        }
        // Runs the include's own pending bindings after this binding's views are updated.
        executeBindingsOn(ctaContainer);
    }
    // Listener Stub Implementations
    private androidx.databinding.InverseBindingListener isAdminandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when the checkbox is toggled and writes its state into viewModel.isAdmin. That
        // sets 0x40, and the next pass calls setChecked with the same value. Nothing happens if
        // the view model or its LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.isAdmin.getValue()
            //         is viewModel.isAdmin.setValue((boolean) callbackArg_0)
            boolean callbackArg_0 = isAdmin.isChecked();
            // viewModel
            com.weldelix.viewmodel.DialogProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isAdmin
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsAdmin = null;

            // mViewModel is copied to a local once, so a concurrent setViewModel cannot swap it
            // between the null check and the read.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.isAdmin
                viewModelIsAdmin = viewModel.isAdmin();
            if(viewModelIsAdmin != null) {
                // read viewModel.isAdmin.setValue((boolean) callbackArg_0)
                viewModelIsAdmin.setValue(callbackArg_0);
            }
            }
        }
    };
    private androidx.databinding.InverseBindingListener profileNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on edits to the profile name field and stores the current text string in
        // viewModel.profileName. It is skipped when the view model or the LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.profileName
            //         is viewModel.profileName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(profileName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.weldelix.viewmodel.DialogProfileViewModel viewModel = mViewModel;
            // viewModel.profileName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelProfileName = null;

            // read viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // read viewModel.profileName
                viewModelProfileName = viewModel.getProfileName();
            if(viewModelProfileName != null) {
                // read viewModel.profileName.setValue((java.lang.String) callbackArg_0)
                viewModelProfileName.setValue(callbackArg_0);
            }
            }
        }
    };
}
