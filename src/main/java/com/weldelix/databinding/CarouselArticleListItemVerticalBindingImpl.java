/*
 * Implements the article card binding by tracking changed inputs in a bit mask and updating only
 * the affected views on the next executeBindings pass. Each setter stores its value, sets its
 * dirty bit, notifies observers and requests a rebind. executeBindings then takes the mask and
 * zeroes it under the lock, and uses combinations of bits to decide which item fields to read and
 * which views to update. The card's click listener forwards to _internalCallbackOnClick, which
 * reads the callback and item current at click time, not those from the last bind.
 */
package com.weldelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;
import com.weldelix.generated.callback.OnClickListener;

public class CarouselArticleListItemVerticalBindingImpl extends CarouselArticleListItemVerticalBinding implements com.weldelix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Bit 0x1 marks the item, 0x2 the grid flag, 0x4 the callback and 0x8 a full refresh; bits
     * from 0x10 up are set only as scratch bits inside executeBindings. The all-ones start value
     * is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CarouselArticleListItemVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five views, at indices 0 to 4, from the root; there is no id table, so they are
        // found through the layout's binding tags rather than by R.id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CarouselArticleListItemVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[4]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[2]
            , (com.weldelix.expcore.view.ui.widget.TbxTextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate each view, now that the views are held
        // in fields.
        this.ivArticle.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvTag.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, and every update test in executeBindings
                // includes it, so the next pass rebinds all views and reattaches the click
                // listener.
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
        // Routes each numeric variable id to its setter and returns false for any other id, so a
        // caller can tell that the value was ignored.
        if (23 == variableId) {
            setItem((com.weldelix.model.Item) variable);
        }
        else if (21 == variableId) {
            // The value is unboxed, so passing null for id 21 throws NullPointerException.
            setIsGrid((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setCallback((com.weldelix.event.ICarouselArticleClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.weldelix.model.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read the title, flight, section name and image from
            // the item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setIsGrid(boolean IsGrid) {
        this.mIsGrid = IsGrid;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.weldelix.event.ICarouselArticleClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // No view update tests bit 0x4 alone; a new callback takes effect because the click
            // handler reads mCallback when the card is tapped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so only the three
        // setters and invalidateAll can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and zeroed under the lock, so a setter that runs during this pass
        // marks its bit for the following pass and the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldelix.model.Item item = mItem;
        boolean isGrid = mIsGrid;
        com.weldelix.expcore.model.Flight itemFlight = null;
        java.lang.String itemTitle = null;
        java.lang.String itemFirstSectionName = null;
        com.melvaria.tbxcore.model.Image itemFirstImage = null;
        float ivArticleHeight = 0f;
        float mboundView0Width = 0f;
        boolean itemFirstSectionNameIsEmpty = false;
        boolean tvTagGone = false;

        // Item fields are read only when the item changed or on a full refresh; a null item leaves
        // them all null, which blanks the texts and passes a null image.
        if ((dirtyFlags & 0x9L) != 0) {
                if (item != null) {
                    // read item.getFlight()
                    itemFlight = item.getFlight();
                    // read item.getTitle()
                    itemTitle = item.getTitle();
                    // read item.getFirstSectionName()
                    itemFirstSectionName = item.getFirstSectionName();
                    // read item.getFirstImage()
                    itemFirstImage = item.getFirstImage();
                }
        }
        // Example: setIsGrid(true) on its own leaves the mask at 0x2. The 0x9 blocks are skipped,
        // so text and image stay as they were, while both sizes become -1.0f and the tag is
        // hidden.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if (isGrid) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // Only list mode sets 0x100, which makes the section name be read below even when just
            // the grid flag changed.
            if ((dirtyFlags & 0xbL) != 0) {
                if (isGrid) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                // read isGrid ? -1.0f : ivArticle.getResources().getDimension(R.dimen.carousel_article_item_vertical_image_height)
                ivArticleHeight = (isGrid) ? (-1.0f) : (this.ivArticle.getResources().getDimension(R.dimen.carousel_article_item_vertical_image_height));
                // read isGrid ? -1.0f : mboundView0.getResources().getDimension(R.dimen.carousel_article_item_vertical_width)
                mboundView0Width = (isGrid) ? (-1.0f) : (this.mboundView0.getResources().getDimension(R.dimen.carousel_article_item_vertical_width));
            }
        }
        // the section name is only checked when not in grid mode
        if ((dirtyFlags & 0x100L) != 0) {
                if (item != null) {
                    // read item.getFirstSectionName()
                    itemFirstSectionName = item.getFirstSectionName();
                }
                // A null section name leaves the empty flag false, so in list mode the tag view
                // stays visible with no text.
                if (itemFirstSectionName != null) {
                    // read item.getFirstSectionName().isEmpty()
                    itemFirstSectionNameIsEmpty = itemFirstSectionName.isEmpty();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // read isGrid ? true : item.getFirstSectionName().isEmpty()
            tvTagGone = (isGrid) ? (true) : (itemFirstSectionNameIsEmpty);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            com.melvaria.tbxcore.extension.ImageViewBindingExtensionsKt.loadImageGoneIfEmpty(this.ivArticle, itemFirstImage);
            com.weldelix.util.BindingHelpers.setArticleDate(this.tvDate, itemFlight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag, itemFirstSectionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
        // Only a full refresh attaches the listener, because mCallback14 stays the same object for
        // the life of this binding.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.setLayoutHeight(this.ivArticle, ivArticleHeight);
                com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.setLayoutWidth(this.mboundView0, mboundView0Width);
                // The date is hidden in grid mode and shown in list mode.
                com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfTrue(this.tvDate, isGrid);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                com.melvaria.tbxcore.extension.ViewBindingExtensionsKt.goneIfTrue(this.tvTag, tvTagGone);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.weldelix.event.ICarouselArticleClickCallback callback = mCallback;
        // item
        com.weldelix.model.Item item = mItem;



        // A null callback makes the tap do nothing; a null item is passed to the callback as it
        // is.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {


            callback.onClick(item);
        }
    }

}
