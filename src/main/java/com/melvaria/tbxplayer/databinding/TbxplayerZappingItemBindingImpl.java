/*
 * Binds one zapping list item: a root frame, an image and a title are filled from a Broadcast, the
 * frame's selected state comes from a Boolean, and clicks on the frame are passed to a callback.
 * Each setter stores its value, sets its own dirty bit and requests a rebind. executeBindings
 * later reads and clears those bits under the instance lock and updates only the views whose
 * inputs changed. Clicks go through an OnClickListener that calls back into
 * _internalCallbackOnClick, which reads the current broadcast and callback at click time.
 */
package com.melvaria.tbxplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvaria.tbxplayer.BR;

public class TbxplayerZappingItemBindingImpl extends TbxplayerZappingItemBinding implements com.melvaria.tbxplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public TbxplayerZappingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of views taken from the layout: the root frame at index 0, the title
        // at 1 and the image at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TbxplayerZappingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.tbxPlayerZappingImage.setTag(null);
        this.tbxPlayerZappingTitle.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick, which ignores it because the frame
        // is the only click source.
        clickCallback = new com.melvaria.tbxplayer.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks a full rebind and replaces any other bits rather than adding to
                // them; executeBindings then runs every update group, including the one-time click
                // listener setup.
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

    /**
     * Returns false for a variable id this layout does not declare, so the caller knows the value
     * was not applied.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.broadcast == variableId) {
            setBroadcast((com.melvaria.tbxcore.model.Broadcast) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.melvaria.tbxplayer.view.adapter.TbxZappingBroadCastAdapter.TbxZappingBroadCastInterface) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBroadcast(@Nullable com.melvaria.tbxcore.model.Broadcast Broadcast) {
        this.mBroadcast = Broadcast;
        synchronized(this) {
            // 0x1 is the broadcast bit; the setters below use 0x2 for the callback and 0x4 for
            // selected.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.broadcast);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.melvaria.tbxplayer.view.adapter.TbxZappingBroadCastAdapter.TbxZappingBroadCastInterface Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.selected);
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
            // Flags are copied and cleared together under the lock, so a setter that runs during
            // the updates below marks itself dirty again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melvaria.tbxcore.model.Broadcast broadcast = mBroadcast;
        com.melvaria.tbxplayer.view.adapter.TbxZappingBroadCastAdapter.TbxZappingBroadCastInterface callback = mCallback;
        java.lang.Boolean selected = mSelected;
        java.lang.String broadcastNetworkName = null;
        com.melvaria.tbxcore.model.Image broadcastFirstImage = null;

        // Mask 0x9 means broadcast or full rebind; with a null broadcast both values stay null and
        // are pushed to the image and title as null.
        if ((dirtyFlags & 0x9L) != 0) {
                if (broadcast != null) {
                    // read broadcast.firstImage
                    broadcastFirstImage = broadcast.getFirstImage();
                    // read broadcast.networkName
                    broadcastNetworkName = broadcast.getNetworkName();
                }
        }
        // Mask 0xc means selected or full rebind; flags of 0x4 alone pass here but fail the 0x8
        // and 0x9 checks, so only the frame changes.
        if ((dirtyFlags & 0xcL) != 0) {
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.setSelected(this.frameLayout, selected);
        }
        // The listener is set only on a full rebind; the callback bit needs no view update because
        // the click handler reads mCallback when the click happens.
        if ((dirtyFlags & 0x8L) != 0) {
            this.frameLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadImage(this.tbxPlayerZappingImage, broadcastFirstImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tbxPlayerZappingTitle, broadcastNetworkName);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.melvaria.tbxcore.model.Broadcast broadcast = mBroadcast;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        com.melvaria.tbxplayer.view.adapter.TbxZappingBroadCastAdapter.TbxZappingBroadCastInterface callback = mCallback;

        // A click with no callback set does nothing; the broadcast is passed as it is and may be
        // null.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            callback.selectedBroadCast(broadcast);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
