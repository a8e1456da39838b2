/*
 * Binds a profile dialog layout to a DialogProfileViewModel. Five LiveData values of the view
 * model drive the email and pin fields, their titles and a rating spinner, and three inverse
 * listeners write user edits back into those LiveData. Setting the view model, or a change in any
 * observed LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears the bits, reads only the values those bits need, and updates only the affected views.
 * Pin length, the adult-fields flag and the email value together decide whether the email field
 * and its title are shown, so a change to any of the three re-evaluates that visibility.
 */
package com.weldelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;

public class DialogProfileCtaBindingImpl extends DialogProfileCtaBinding  {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the rating barrier is located by its id, at slot 7. The other seven views fill
        // slots 0 to 6 through the layout's mapping tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ratingBarrier, 7);
    }
    // listeners
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.getEmail()
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // viewModel
            com.weldelix.viewmodel.DialogProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getEmail()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
            // viewModel.getEmail() != null
            boolean viewModelEmailJavaLangObjectNull = false;



            // If the view model or its email LiveData is null, the edited text is dropped and the
            // field simply keeps what the user typed.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    // setValue notifies observers, including this binding's own observer in slot
                    // 1, so the edit comes back as dirty bit 0x2 and a later rebind.
                    // MutableLiveData.setValue must run on the main thread.
                    viewModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the email listener, for the new-pin field and the pin LiveData observed in
     * slot 4; an accepted edit returns as dirty bit 0x10.
     */
    private InverseBindingListener newPinandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.getPin()
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newPin);
            // localize variables for thread safety
            // viewModel
            com.weldelix.viewmodel.DialogProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPin()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPin = null;
            // viewModel.getPin() != null
            boolean viewModelPinJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPin = viewModel.getPin();

                viewModelPinJavaLangObjectNull = (viewModelPin) != (null);
                if (viewModelPinJavaLangObjectNull) {




                    viewModelPin.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Spinner counterpart: it pushes the current selection into the selected-rating LiveData, and
     * the change returns as dirty bit 0x8.
     */
    private InverseBindingListener ratingsselectedValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the selected spinner value back to viewModel.getSelectedRating()
            Object callbackArg_0 = com.weldelix.view.bindings.SpinnerBindingsKt.getSelectedValue(ratings);
            // localize variables for thread safety
            // viewModel
            com.weldelix.viewmodel.DialogProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSelectedRating()
            androidx.lifecycle.MutableLiveData<com.weldelix.expcore.model.ProfileRating> viewModelSelectedRating = null;
            // viewModel.getSelectedRating() != null
            boolean viewModelSelectedRatingJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSelectedRating = viewModel.getSelectedRating();

                viewModelSelectedRatingJavaLangObjectNull = (viewModelSelectedRating) != (null);
                if (viewModelSelectedRatingJavaLangObjectNull) {




                    // The spinner hands back an Object, which is cast to ProfileRating before it
                    // is stored.
                    viewModelSelectedRating.setValue(((com.weldelix.expcore.model.ProfileRating) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pending-work bits. 0x1 is the adult flag, 0x2 the email, 0x4 the rating list, 0x8 the
     * selected rating and 0x10 the pin, each set by a LiveData change; 0x20 is a new view model
     * and 0x40 a full invalidation. 0x80 to 0x400 are set only on the local copy inside
     * executeBindings, to pick ternary branches. Starting at -1 sets every bit, so the binding
     * reports pending work before its first pass.
     */
    private long mDirtyFlags = -1L;

    public DialogProfileCtaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 8 views, with the root layout at index 0;
        // the private constructor then casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogProfileCtaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData observation slots, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (com.weldelix.expcore.view.ui.widget.TbxEditText) bindings[6]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.weldelix.expcore.view.ui.widget.TbxEditText) bindings[4]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[1]
            , (android.widget.Spinner) bindings[2]
            );
        // The mapping tags are cleared once the views are found, and the root instead gets the
        // binding's own tag through setRootTag.
        this.email.setTag(null);
        this.emailTitle.setTag(null);
        this.linearLayout.setTag(null);
        this.newPin.setTag(null);
        this.pinTitle.setTag(null);
        this.ratingTitle.setTag(null);
        this.ratings.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. With a null view model every value reads as null or
        // false, so the pin, email and rating views are all hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough because it is part of every input mask tested in
                // executeBindings, so it forces every block to run and also attaches the text and
                // spinner listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Uses the same lock as the setters and observer callbacks that write mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 46 is the variable id of the view model; any other id returns false so the caller
            // knows it was not taken. A value of the wrong type fails the cast with
            // ClassCastException.
            if (46 == variableId) {
                setViewModel((com.weldelix.viewmodel.DialogProfileViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.weldelix.viewmodel.DialogProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 appears in every mask for view-model values, so all five LiveData are re-read
            // from the new view model and their observers moved to it.
            mDirtyFlags |= 0x20L;
        }
        // Tells property-change listeners on this binding about id 46, then requests the rebind.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 adult flag, 1 email, 2
        // rating list, 3 selected rating, 4 pin. Any other slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowAdultFields((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRatingList((androidx.lifecycle.MutableLiveData<java.util.List<com.weldelix.expcore.model.ProfileRating>>) object, fieldId);
            case 3 :
                return onChangeViewModelSelectedRating((androidx.lifecycle.MutableLiveData<com.weldelix.expcore.model.ProfileRating>) object, fieldId);
            case 4 :
                return onChangeViewModelPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowAdultFields(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowAdultFields, int fieldId) {
        // A LiveData change arrives as BR._all; any other field id is ignored and returns false,
        // so no rebind is requested. The four handlers below follow the same rule with their own
        // bits.
        if (fieldId == com.weldelix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == com.weldelix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRatingList(androidx.lifecycle.MutableLiveData<java.util.List<com.weldelix.expcore.model.ProfileRating>> ViewModelRatingList, int fieldId) {
        if (fieldId == com.weldelix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedRating(androidx.lifecycle.MutableLiveData<com.weldelix.expcore.model.ProfileRating> ViewModelSelectedRating, int fieldId) {
        if (fieldId == com.weldelix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPin(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPin, int fieldId) {
        if (fieldId == com.weldelix.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and zeroes them under the lock, so a change that arrives while views are
        // being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelShowAdultFieldsGetValue = null;
        boolean viewModelShowAdultFieldsGetValueSafeUnbox = false;
        java.lang.String viewModelEmailGetValue = null;
        java.lang.String viewModelPinGetValue = null;
        androidx.lifecycle.MutableLiveData<com.weldelix.expcore.model.ProfileRating> viewModelSelectedRating = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.weldelix.expcore.model.ProfileRating>> viewModelRatingList = null;
        // The view model is read once into a local, so a whole pass works with one instance.
        com.weldelix.viewmodel.DialogProfileViewModel viewModel = mViewModel;
        boolean viewModelPinGetValueGetLengthGreaterThan31 = false;
        java.util.List<com.weldelix.expcore.model.ProfileRating> viewModelRatingListGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowAdultFields = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPin = null;
        int viewModelPinGetValueGetLength = 0;
        com.weldelix.expcore.model.ProfileRating viewModelSelectedRatingGetValue = null;
        boolean viewModelPinLongAndShowAdultFields = false;
        boolean viewModelEmailGetValueNotNull = false;
        boolean emailFieldsVisible = false;

        // 0x7f covers every input bit; the branch bits 0x80 to 0x400 are set only further down.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 combines the adult flag, a new view model and full invalidation.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShowAdultFields()
                        viewModelShowAdultFields = viewModel.getShowAdultFields();
                    }
                    // Moves slot 0's observer to the current LiveData; with null (no view model)
                    // the slot is left unobserved.
                    updateLiveDataRegistration(0, viewModelShowAdultFields);


                    if (viewModelShowAdultFields != null) {
                        // read viewModel.getShowAdultFields().getValue()
                        viewModelShowAdultFieldsGetValue = viewModelShowAdultFields.getValue();
                    }
                    // safeUnbox turns a null Boolean into false, so an unset flag counts as off.
                    viewModelShowAdultFieldsGetValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelShowAdultFieldsGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEmail()
                        viewModelEmail = viewModel.getEmail();
                    }
                    updateLiveDataRegistration(1, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.getEmail().getValue()
                        viewModelEmailGetValue = viewModelEmail.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRatingList()
                        viewModelRatingList = viewModel.getRatingList();
                    }
                    updateLiveDataRegistration(2, viewModelRatingList);


                    if (viewModelRatingList != null) {
                        // read viewModel.getRatingList().getValue()
                        viewModelRatingListGetValue = viewModelRatingList.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSelectedRating()
                        viewModelSelectedRating = viewModel.getSelectedRating();
                    }
                    updateLiveDataRegistration(3, viewModelSelectedRating);


                    if (viewModelSelectedRating != null) {
                        // read viewModel.getSelectedRating().getValue()
                        viewModelSelectedRatingGetValue = viewModelSelectedRating.getValue();
                    }
            }
            // 0x73 adds the email bit 0x2 and the adult-flag bit 0x1 to the pin bits, because the
            // email visibility expression reads all three. A change to any of them therefore
            // re-reads the pin.
            if ((dirtyFlags & 0x73L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPin()
                        viewModelPin = viewModel.getPin();
                    }
                    updateLiveDataRegistration(4, viewModelPin);


                    if (viewModelPin != null) {
                        // read viewModel.getPin().getValue()
                        viewModelPinGetValue = viewModelPin.getValue();
                    }


                    // A null pin keeps length 0, which counts as not long.
                    if (viewModelPinGetValue != null) {
                        // read viewModel.getPin().getValue().length()
                        viewModelPinGetValueGetLength = viewModelPinGetValue.length();
                    }


                    // read viewModel.getPin().getValue().length() > 3
                    viewModelPinGetValueGetLengthGreaterThan31 = (viewModelPinGetValueGetLength) > (3);
            // Picks the ternary branch: a length over 3 sets 0x100 so the adult flag gets read,
            // otherwise 0x80 is set. Example: pin "12345" has length 5, giving 0x100; pin "123"
            // has length 3, giving 0x80.
            if((dirtyFlags & 0x73L) != 0) {
                if(viewModelPinGetValueGetLengthGreaterThan31) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            }
            // Reads the adult flag again for the true branch, because the 0x61 block is skipped
            // when only the pin or the email changed.
            if ((dirtyFlags & 0x100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShowAdultFields()
                        viewModelShowAdultFields = viewModel.getShowAdultFields();
                    }
                    updateLiveDataRegistration(0, viewModelShowAdultFields);


                    if (viewModelShowAdultFields != null) {
                        // read viewModel.getShowAdultFields().getValue()
                        viewModelShowAdultFieldsGetValue = viewModelShowAdultFields.getValue();
                    }
                    viewModelShowAdultFieldsGetValueSafeUnbox = ViewDataBinding.safeUnbox(viewModelShowAdultFieldsGetValue);
            }
        }
        // True only when the pin is longer than 3 characters and the adult flag is on. Example:
        // pin "1234" with the flag true gives true; the same pin with the flag null gives false.
        if ((dirtyFlags & 0x73L) != 0) {

                // read viewModel.getPin().getValue().length() > 3 ? viewModel.getShowAdultFields().getValue() : false
                viewModelPinLongAndShowAdultFields = viewModelPinGetValueGetLengthGreaterThan31 ? viewModelShowAdultFieldsGetValueSafeUnbox : false;
        // 0x400 marks a true result and 0x200 a false one; only the false case needs the email
        // value.
        if((dirtyFlags & 0x73L) != 0) {
            if(viewModelPinLongAndShowAdultFields) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        }
        // Reached when the first operand is false; reads the email and tests it for non-null.
        // Example: pin "12" gives 0x80, then false, then 0x200. Any non-null email then shows the
        // fields, even an empty string, while a null email hides them.
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getEmail()
                    viewModelEmail = viewModel.getEmail();
                }
                updateLiveDataRegistration(1, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.getEmail().getValue()
                    viewModelEmailGetValue = viewModelEmail.getValue();
                }


                // read viewModel.getEmail().getValue() != null
                viewModelEmailGetValueNotNull = viewModelEmailGetValue != null;
        }
        if ((dirtyFlags & 0x73L) != 0) {

                // email fields show when the adult pin is long enough or an email is already set
                emailFieldsVisible = viewModelPinLongAndShowAdultFields ? true : viewModelEmailGetValueNotNull;
        }
        // The email text is set only for an email change, a new view model or full invalidation,
        // not on pin or flag changes.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x73L) != 0) {

            // The field and its title receive the same value, so they are shown or hidden
            // together.
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.email, emailFieldsVisible);
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.emailTitle, emailFieldsVisible);
        }
        // 0x40 is set only by invalidateAll, so the listeners are attached at construction and on
        // full invalidation, not on each change. A new view model does not re-attach them; the
        // listeners read mViewModel at the moment they fire.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPin, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, newPinandroidTextAttrChanged);
            com.weldelix.view.bindings.SpinnerBindingsKt.setInverseBindingListener(this.ratings, ratingsselectedValueAttrChanged);
        }
        // 0x70 combines a pin change, a new view model and full invalidation; adult-flag or email
        // changes leave the pin text untouched.
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newPin, viewModelPinGetValue);
        }
        // The pin field and its title follow the unboxed adult flag, so a null flag hides both.
        if ((dirtyFlags & 0x61L) != 0) {

            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.newPin, viewModelShowAdultFieldsGetValueSafeUnbox);
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.pinTitle, viewModelShowAdultFieldsGetValueSafeUnbox);
        }
        // The rating list feeds the title, the spinner's entries and the spinner's visibility.
        // This block runs before the one below, so within a single pass the entries are set before
        // the selected value.
        if ((dirtyFlags & 0x64L) != 0) {

            com.weldelix.view.bindings.ViewBindingsKt.goneIfSingleOrEmpty(this.ratingTitle, viewModelRatingListGetValue);
            com.weldelix.view.bindings.SpinnerBindingsKt.setEntries(this.ratings, viewModelRatingListGetValue);
            com.weldelix.view.bindings.ViewBindingsKt.goneIfSingleOrEmpty(this.ratings, viewModelRatingListGetValue);
        }
        // 0x68 combines a selected-rating change, a new view model and full invalidation.
        if ((dirtyFlags & 0x68L) != 0) {

            com.weldelix.view.bindings.SpinnerBindingsKt.setSelectedValue(this.ratings, viewModelSelectedRatingGetValue);
        }
    }
}
