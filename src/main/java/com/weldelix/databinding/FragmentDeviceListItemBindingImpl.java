/*
 * Concrete device row binding. Each setter writes its field, sets its own dirty bit (0x1 for
 * isCurrentDevice, 0x2 for device) and requests a rebind, while invalidateAll sets 0x4 to force
 * every update. executeBindings takes and clears the flags under the lock, then updates only the
 * views whose inputs changed: the delete button's activated state from isCurrentDevice, and the
 * two labels from the device's description and its type's description.
 */
package com.weldelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt;
import com.weldelix.R;
import com.weldelix.expcore.model.unity.Device;

public class FragmentDeviceListItemBindingImpl extends FragmentDeviceListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the button container and the edit button are found by id. The labels and the delete
        // button at indexes 1 to 3 are found from their layout tags, and the root takes index 0,
        // giving six slots.
        sViewsWithIds.put(R.id.fragmentDeviceListItemButtons, 4);
        sViewsWithIds.put(R.id.fragmentDeviceListItemEditBtn, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDeviceListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[1]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[2]
            );
        // Tags on the three data-bound views are cleared once mapBindings has placed them.
        this.fragmentDeviceListItemDelBtn.setTag(null);
        this.fragmentDeviceListItemNameLabel.setTag(null);
        this.fragmentDeviceListItemType.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // 20 is routed to setIsCurrentDevice and 12 to setDevice. A value of the wrong type for
        // either id fails the cast with a ClassCastException.
        if (20 == variableId) {
            setIsCurrentDevice((Boolean) variable);
        }
        else if (12 == variableId) {
            setDevice((Device) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCurrentDevice(@Nullable Boolean IsCurrentDevice) {
        this.mIsCurrentDevice = IsCurrentDevice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setDevice(@Nullable Device Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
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
        java.lang.Boolean isCurrentDevice = mIsCurrentDevice;
        com.weldelix.expcore.model.unity.Device device = mDevice;
        java.lang.String deviceDescription = null;
        com.weldelix.expcore.model.unity.Device.Type deviceType = null;
        java.lang.String typeDescription = null;
        boolean isCurrentDeviceInvN1InVMDeviceN12 = false;

        // 0x5 is the isCurrentDevice bit plus the invalidate bit. For example, isCurrentDevice
        // null or false gives true here, so the delete button is activated; true gives false.
        if ((dirtyFlags & 0x5L) != 0) {
                // read isCurrentDevice.inv(), a null value counts as false
                isCurrentDeviceInvN1InVMDeviceN12 = !ViewDataBinding.safeUnbox(isCurrentDevice);
        }
        // 0x6 is the device bit plus the invalidate bit. After setDevice alone the flags are 0x2,
        // so 0x2 & 0x5 is zero and the delete button is skipped while the labels are rewritten.
        if ((dirtyFlags & 0x6L) != 0) {



                if (device != null) {
                    // read device.description
                    deviceDescription = device.getDescription();
                    // read device.type
                    deviceType = device.getType();
                }


                // The null checks at each step let a null device, or a device with a null type,
                // leave the texts null instead of throwing.
                if (deviceType != null) {
                    // read device.type.description
                    typeDescription = deviceType.getDescription();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Uses the negated value, so the button is activated only for rows that are not the
            // current device.
            ImageViewBindingExtensionsKt.setStateActivated(this.fragmentDeviceListItemDelBtn, isCurrentDeviceInvN1InVMDeviceN12);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentDeviceListItemNameLabel, deviceDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentDeviceListItemType, typeDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isCurrentDevice
        flag 1 (0x2L): device
        flag 2 (0x4L): null
    flag mapping end*/
}
