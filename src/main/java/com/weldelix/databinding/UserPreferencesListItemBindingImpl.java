/*
 * Binds one preferences list row: a UserPreferencesListAdapter.UserPreferencesItemList item
 * supplies the title text and a highlight flag that picks one of two text colors. setItem and
 * invalidateAll set a bit in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits and, when bit 0x1 or 0x2 is set, pushes the
 * title and color into the TextView.
 */
package com.weldelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;

public class UserPreferencesListItemBindingImpl extends UserPreferencesListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserPreferencesListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks for 2 views under root: index 0 is the root ConstraintLayout and index
        // 1 is the title TextView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private UserPreferencesListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.UserPrefListItemTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag ties this binding to root so it can be looked up from the view later, and
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags instead of ORing them, and the 0x3 mask in
                // executeBindings treats bit 0x2 the same as an item change.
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
        // 23 is the only variable id this binding accepts. Any other id leaves the state untouched
        // and returns false.
        if (23 == variableId) {
            setItem((com.weldelix.view.adapter.UserPreferencesListAdapter.UserPreferencesItemList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.weldelix.view.adapter.UserPreferencesListAdapter.UserPreferencesItemList Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed, so with an invalidateAll still pending the flags
            // become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
            // The flags are copied and cleared under the lock, so a setItem that arrives while
            // views are being updated sets a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.weldelix.view.adapter.UserPreferencesListAdapter.UserPreferencesItemList item = mItem;
        boolean itemHighlight = false;
        int colorFromResourceId = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the title stays null and highlight stays false, so the text is
                // cleared and the normal color is used.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.highlight
                    itemHighlight = item.getHighlight();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // For example, highlight true resolves frg_user_pref_list_item_high against the
                // TextView's context, while false resolves frg_user_pref_list_item.
                if(itemHighlight) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read (item.highlight) ? @color/frg_user_pref_list_item_high : @color/frg_user_pref_list_item
                colorFromResourceId = ((itemHighlight) ? getColorFromResource(UserPrefListItemTitle, R.color.frg_user_pref_list_item_high) : getColorFromResource(UserPrefListItemTitle, R.color.frg_user_pref_list_item));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.UserPrefListItemTitle, itemTitle);
            this.UserPrefListItemTitle.setTextColor(colorFromResourceId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
