/*
 * Drives the pre-landing video views from the videoUrl variable. setVideoUrl stores the string,
 * sets bit 0x1 and requests a rebind. executeBindings then hands the current url to view helpers
 * for the VideoView and its overlay whenever that bit or the full-invalidate bit 0x2 is set. No
 * LiveData is observed.
 */
package com.weldelix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;

public class FragmentAuthPreLandingBindingImpl extends FragmentAuthPreLandingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expression take slots 3 to 7; slots 0 to 2 (root, video,
        // overlay) are the tagged views the url expressions target.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vv_fauthprelanding_content, 3);
        sViewsWithIds.put(R.id.iv_fauthprelanding_logo, 4);
        sViewsWithIds.put(R.id.bt_fauthprelanding_operator, 5);
        sViewsWithIds.put(R.id.bt_fauthprelanding_buy, 6);
        sViewsWithIds.put(R.id.bt_fauthprelanding_sign, 7);
    }

    public FragmentAuthPreLandingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAuthPreLandingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, 1 the VideoView and 2 the overlay; the buttons arrive out of slot
        // order (6, 5, 7) to match the parameter order.
        super(bindingComponent, root, 0
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[6]
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[5]
            , (com.weldelix.expcore.view.ui.widget.TbxMaterialButton) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.VideoView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.vvFauthprelandingMain.setTag(null);
        this.vvFauthprelandingVideo.setTag(null);
        this.vvFauthprelandingVideoOverlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x2, which the 0x3 mask in executeBindings covers, so a full invalidate re-applies
     * the url even if it never changed.
     */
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

    /**
     * Id 45 goes to setVideoUrl through an unchecked cast; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (45 == variableId) {
            setVideoUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written outside the lock and only the flag update is synchronized;
     * notifyPropertyChanged(45) reaches property listeners before the rebind is requested.
     */
    @Override
    public void setVideoUrl(@Nullable java.lang.String VideoUrl) {
        this.mVideoUrl = VideoUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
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
        java.lang.String videoUrl = mVideoUrl;

        // 0x3 = 0x1 (url set) | 0x2 (full invalidate). Both paths make the same three calls and
        // pass a null url through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.videoViewAutoPlayUrl(this.vvFauthprelandingVideo, videoUrl);
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfEmpty(this.vvFauthprelandingVideo, videoUrl);
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfEmpty(this.vvFauthprelandingVideoOverlay, videoUrl);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): videoUrl
        flag 1 (0x2L): null
    flag mapping end*/
}
