/*
 * Binds the section navigation header: an image, a title and a list view. The four setters (image,
 * title, showImage, showTitle) each store a value, set one dirty bit and request a rebind.
 * executeBindings then turns the boxed show flags into VISIBLE or GONE, and applies the image,
 * text and visibility only for the bits that changed. The list view is located and exposed but not
 * filled by this binding.
 */
package com.weldelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldelix.R;

public class UcSectionNavHeaderBindingImpl extends UcSectionNavHeaderBinding  {

    /**
     * The list has an id but no binding tag, so sViewsWithIds maps R.id.rv_scsnh_list to slot 3
     * for mapBindings to find it by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_scsnh_list, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public UcSectionNavHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of length 4 covers slots 0 to 3: root, image, title and the id-mapped list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UcSectionNavHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[2]
            );
        this.ivScsnhImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvScsnhTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every tested mask (0x14, 0x11, 0x18, 0x12), so a full
                // invalidate refreshes visibility, image and title together.
                mDirtyFlags = 0x10L;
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
        // Unknown ids return false; each known id casts to its type, so a wrong type throws
        // ClassCastException, while null is accepted for all four.
        if (19 == variableId) {
            setImage((com.melvaria.tbxcore.model.Image) variable);
        }
        else if (44 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (36 == variableId) {
            setShowImage((java.lang.Boolean) variable);
        }
        else if (40 == variableId) {
            setShowTitle((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit map: 0x1 image, 0x2 title, 0x4 showImage, 0x8 showTitle.
     */
    public void setImage(@Nullable com.melvaria.tbxcore.model.Image Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setShowImage(@Nullable java.lang.Boolean ShowImage) {
        this.mShowImage = ShowImage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setShowTitle(@Nullable java.lang.Boolean ShowTitle) {
        this.mShowTitle = ShowTitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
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
        com.melvaria.tbxcore.model.Image image = mImage;
        java.lang.String title = mTitle;
        java.lang.Boolean showImage = mShowImage;
        java.lang.Boolean showTitle = mShowTitle;
        int showImageGoneIvScsnhImageInt8ViewVISIBLE = 0;
        int showTitleGoneTvScsnhTitleInt8ViewVISIBLE = 0;
        boolean showTitleBoolean = false;
        boolean showImageBoolean = false;

        // Example: setShowImage(null) sets 0x4; unboxing gives false, so the image visibility
        // becomes View.GONE, and since 0x11 is untouched the image is not reloaded.
        if ((dirtyFlags & 0x14L) != 0) {
                // read showImage, null counts as false
                showImageBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showImage);
                if(showImageBoolean) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            showImageGoneIvScsnhImageInt8ViewVISIBLE = showImageBoolean ? View.VISIBLE : View.GONE;
        }
        // Example: setShowTitle(TRUE) sets 0x8; 0x8 & 0x18 is nonzero, so the title becomes
        // VISIBLE, while 0x12 is zero and the text stays as it was.
        if ((dirtyFlags & 0x18L) != 0) {
                // read showTitle, null counts as false
                showTitleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(showTitle);
                if(showTitleBoolean) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            showTitleGoneTvScsnhTitleInt8ViewVISIBLE = showTitleBoolean ? View.VISIBLE : View.GONE;
        }
        // The plain visibility step runs before the image loader, so in a pass that hits both
        // masks, such as a full rebind, whatever the loader does to visibility has the last word.
        if ((dirtyFlags & 0x14L) != 0) {
            this.ivScsnhImage.setVisibility(showImageGoneIvScsnhImageInt8ViewVISIBLE);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Triggered by a new image (0x1) or a full rebind (0x10), and not by showImage alone.
            com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadImageGoneIfEmpty(this.ivScsnhImage, image);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.tvScsnhTitle.setVisibility(showTitleGoneTvScsnhTitleInt8ViewVISIBLE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The text is set first and goneIfNull runs after the showTitle visibility step, so
            // when both run in one pass its result on the title's visibility is final.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScsnhTitle, title);
            com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfNull(this.tvScsnhTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
