/*
 * Shows a text on a button and, when the button is clicked, hands that text to a callback.
 * Construction finds the root layout and the button, clears their binding tags, builds one click
 * listener with source id 1 and calls invalidateAll. That way the first executeBindings both sets
 * the text and attaches the listener. setText and setCallback store the value, set a dirty bit and
 * request a rebind. executeBindings reacts to the text and full-rebind bits, while the callback is
 * only read when a click arrives. All access to mDirtyFlags happens under synchronized(this).
 */
package com.weldelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldelix.event.ITagCallback;
import com.weldelix.expcore.view.ui.widget.TbxMaterialButton;
import com.weldelix.generated.callback.OnClickListener;

public class TagItemBindingImpl extends TagItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;

    /**
     * Bit 0x1 is callback, 0x2 text and 0x4 full rebind; -1L keeps hasPendingBindings true until
     * the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public TagItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root ConstraintLayout and slot 1 the button, both found through their
        // binding tags since there is no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TbxMaterialButton) bindings[1]
            );
        this.button.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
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
        // Id 6 routes to setCallback and id 43 to setText; any other id returns false.
        if (6 == variableId) {
            setCallback((ITagCallback) variable);
        }
        else if (43 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable ITagCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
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
        ITagCallback callback = mCallback;
        String text = mText;
        // Mask 0x6 covers the text and full-rebind bits: setText("a") leaves 0x2, and 0x2 & 0x6 is
        // 0x2, so the button text updates; setCallback alone leaves 0x1 and skips this.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.button, text);
        }
        // The listener only needs attaching on a full rebind because it reads the current callback
        // and text at click time; after setText, 0x2 & 0x4 is 0 and the listener is left as is.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(mCallback2);
        }
    }

    /**
     * Uses the fields as they are at click time, so the text passed on can differ from what the
     * button shows if setText ran and the rebind has not yet happened; with a null callback
     * nothing happens.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // callback
        ITagCallback callback = mCallback;
        // text
        String text = mText;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onClick(text);
        }
    }
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): text
        flag 2 (0x4L): null
    flag mapping end*/
}
