/*
 * Binds one header entry from three variables: item, callback and selected. Each setter sets one
 * dirty bit and requests a rebind. executeBindings shows the item title, mirrors selected onto the
 * title's selected state and the selection mark, and attaches the title's click listener on a full
 * rebind. A click forwards the current item to the current callback.
 */
package com.weldelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UcSectionNavHeaderItemBindingImpl extends UcSectionNavHeaderItemBinding implements com.weldelix.generated.callback.OnClickListener.Listener {

    /**
     * Both null because every bound view is found through its binding tag.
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
     * One listener with source id 1; being the only one, the click handler needs no switch on
     * sourceId.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallbackTitle;

    public UcSectionNavHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: container, title and selection mark.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UcSectionNavHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.tvScsnhiContent.setTag(null);
        this.tvScsnhiTitle.setTag(null);
        this.vScsnhiSelectedMark.setTag(null);
        setRootTag(root);
        // listeners
        mCallbackTitle = new com.weldelix.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and appears in every tested mask (0x9, 0xc, 0x8).
                mDirtyFlags = 0x8L;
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
        // Unknown ids return false; for id 33 the value must be a non-null Boolean, since unboxing
        // null throws NullPointerException.
        if (23 == variableId) {
            setItem((com.weldelix.model.Item) variable);
        }
        else if (6 == variableId) {
            setCallback((com.weldelix.view.adapter.IUcSectionNavAdapterCallback) variable);
        }
        else if (33 == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit map: 0x1 item, 0x2 callback, 0x4 selected; the callback bit drives no view because the
     * click handler reads mCallback at click time.
     */
    public void setItem(@Nullable com.weldelix.model.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.weldelix.view.adapter.IUcSectionNavAdapterCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a setter racing with this pass queues its bit for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldelix.model.Item item = mItem;
        boolean selected = mSelected;
        java.lang.String itemTitle = null;

        // A null item leaves itemTitle null, which clears the title text below.
        if ((dirtyFlags & 0x9L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // Example: setSelected(true) gives dirtyFlags 0x4; 0x4 & 0xc is nonzero, so the title is
        // marked selected and goneIfFalse is applied to the mark, while 0x9 is zero and the text
        // is not reset.
        if ((dirtyFlags & 0xcL) != 0) {
            this.tvScsnhiTitle.setSelected(selected);
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfFalse(this.vScsnhiSelectedMark, selected);
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // Attached only on full rebinds because the listener is final and never replaced.
                this.tvScsnhiTitle.setOnClickListener(mCallbackTitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScsnhiTitle, itemTitle);
        }
    }
    /**
     * sourceId is not checked since only the title listener exists; a null item is still forwarded
     * when a callback is set.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
