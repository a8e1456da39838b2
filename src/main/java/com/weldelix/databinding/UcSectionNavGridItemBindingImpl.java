/*
 * Binds one grid entry of a section navigation list from four variables: showGroup, item, callback
 * and groupName. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes the bits and clears them under the object lock, then updates only
 * the views whose inputs changed. The image and the title each get a fixed click listener that
 * routes through _internalCallbackOnClick to whatever callback is current at click time.
 */
package com.weldelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UcSectionNavGridItemBindingImpl extends UcSectionNavGridItemBinding implements com.weldelix.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because this layout has no included layouts and no views located by id
     * alone, so mapBindings finds every bound view through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Built once in the constructor and final, so full rebinds always reattach the same listener
     * instance rather than creating new ones.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallbackImage;
    @Nullable
    private final android.view.View.OnClickListener mCallbackTitle;

    public UcSectionNavGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of length 4, one slot per tagged view; the
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UcSectionNavGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as local field count means no observable fields are watched, which is why
        // onFieldChange always returns false; slots 2, 0, 1 and 3 feed the image, root, content
        // and title parameters in that order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[1]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[3]
            );
        // Clearing the tags removes the binding markers left on the views by mapping, and
        // setRootTag then ties this binding to the root view.
        this.ivScsngiImage.setTag(null);
        this.tvScsngiContent.setTag(null);
        this.tvScsngiGroupTitle.setTag(null);
        this.tvScsngiTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackTitle = new com.weldelix.generated.callback.OnClickListener(this, 2);
        mCallbackImage = new com.weldelix.generated.callback.OnClickListener(this, 1);
        // Marking everything dirty here makes the first executeBindings attach the listeners and
        // fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit and it sits inside every mask executeBindings tests
                // (0x12, 0x10, 0x18, 0x11), so plain assignment is enough to force a complete
                // refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value, so this stays true from
            // construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not use, so callers can tell the variable was
        // ignored; a value of the wrong type throws ClassCastException at the cast.
        if (35 == variableId) {
            // setShowGroup takes a primitive, so a null Boolean for this id fails with
            // NullPointerException on unboxing.
            setShowGroup((java.lang.Boolean) variable);
        }
        else if (23 == variableId) {
            setItem((com.weldelix.model.Item) variable);
        }
        else if (6 == variableId) {
            setCallback((com.weldelix.view.adapter.IUcSectionNavAdapterCallback) variable);
        }
        else if (14 == variableId) {
            setGroupName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit map for the setters: 0x1 showGroup, 0x2 item, 0x4 callback, 0x8 groupName; the flag is
     * set under the lock before requestRebind so the scheduled pass sees it.
     */
    public void setShowGroup(boolean ShowGroup) {
        this.mShowGroup = ShowGroup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setItem(@Nullable com.weldelix.model.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.weldelix.view.adapter.IUcSectionNavAdapterCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x4 is in no mask that executeBindings tests, because the click handler reads
            // mCallback when the click happens; a new callback takes effect without touching any
            // view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setGroupName(@Nullable java.lang.String GroupName) {
        this.mGroupName = GroupName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter running during this pass
        // sets fresh bits for a later pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showGroup = mShowGroup;
        com.weldelix.model.Item item = mItem;
        java.lang.String groupName = mGroupName;
        java.util.ArrayList<com.melvaria.tbxcore.model.Image> itemImages = null;
        java.lang.String itemName = null;
        java.lang.String getFromListItemImages0Url = null;
        com.melvaria.tbxcore.model.Image getFromListItemImages0 = null;

        // Example: after only setItem, dirtyFlags is 0x2; 0x2 & 0x12 is nonzero, so the image and
        // title refresh, while 0x18 and 0x11 give zero and leave the group title alone.
        if ((dirtyFlags & 0x12L) != 0) {
                // A null item, a null image list or an empty list each leave the URL null, and
                // that null is still passed to the image loader below.
                if (item != null) {
                    // read item.images
                    itemImages = item.getImages();
                    // read item.name
                    itemName = item.getName();
                }
                if (itemImages != null) {
                    // read getFromList(itemImages, 0)
                    getFromListItemImages0 = getFromList(itemImages, 0);
                }
                if (getFromListItemImages0 != null) {
                    // read getFromList(itemImages, 0).url
                    getFromListItemImages0Url = getFromListItemImages0.getUrl();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // Only the full-rebind bit attaches listeners, since the listener objects are
                // final and never change after construction.
                this.ivScsngiImage.setOnClickListener(mCallbackImage);
                this.tvScsngiTitle.setOnClickListener(mCallbackTitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadImageUrlGoneIfEmpty(this.ivScsngiImage, getFromListItemImages0Url);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScsngiTitle, itemName);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScsngiGroupTitle, groupName);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // showGroup is a primitive that defaults to false, so the group title is handled as
            // hidden until setShowGroup(true) is called.
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.tvScsngiGroupTitle, showGroup);
        }
    }
    // both the image (1) and the title (2) forward the item to the callback
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The case values match the ids given to the listeners in the constructor; item and
        // callback are copied to locals so a concurrent setter cannot swap them between the null
        // check and the call, and a null item is still forwarded.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // item
                com.weldelix.model.Item item = mItem;
                // callback
                com.weldelix.view.adapter.IUcSectionNavAdapterCallback callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onClick(item);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // item
                com.weldelix.model.Item item = mItem;
                // callback
                com.weldelix.view.adapter.IUcSectionNavAdapterCallback callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onClick(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
