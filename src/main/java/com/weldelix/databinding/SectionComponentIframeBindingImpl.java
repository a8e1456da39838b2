/*
 * Binds one nullable String to a WebView inside a ConstraintLayout, using the androidx data
 * binding dirty-flag scheme. The constructors locate the two views, clear their binding tags and
 * call invalidateAll, which marks everything dirty and schedules a rebind. setData stores the
 * string, sets its own flag and also schedules a rebind. executeBindings later takes a snapshot of
 * the flags and passes the current string to two extension helpers on the WebView. mDirtyFlags is
 * the shared state, and every method that touches it guards it with synchronized(this).
 */
package com.weldelix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvaria.tbxcore.extension.ViewBindingExtensionsKt;
import com.weldelix.expcore.extension.WebViewExtensionsKt;

public class SectionComponentIframeBindingImpl extends SectionComponentIframeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks data as changed and bit 0x2 forces a full rebind; starting at -1L keeps
     * hasPendingBindings true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    public SectionComponentIframeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root ConstraintLayout and index 1 the WebView; with no id
        // table, both are found through the tags the library puts on bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SectionComponentIframeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WebView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the tags that were only needed to locate these views.
        this.htmlWebView.setTag(null);
        this.lyHtml.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 10 is accepted; any other id returns false so the caller knows nothing
        // was set.
        if (10 == variableId) {
            setData((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable String Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
        String data = mData;
        // Mask 0x3 covers both the data flag and the full-rebind flag: after setData the snapshot
        // is 0x1, after invalidateAll it is 0x2, and either way both helpers run with the current
        // string, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingExtensionsKt.goneIfEmpty(this.htmlWebView, data);
            WebViewExtensionsKt.setUrlData(this.htmlWebView, data);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
