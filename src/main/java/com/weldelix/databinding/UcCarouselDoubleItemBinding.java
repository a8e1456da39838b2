/*
 * Declares handles for a two-slot carousel item layout: a top and a bottom nested binding of the
 * inner item layout, plus a see-more text view. It also holds the doubleItem and showSeeMore
 * properties, which a subclass setter writes and these getters read back unchanged. The static
 * inflate and bind helpers all resolve to uc_carousel_double_item. The overloads without a
 * component supply DataBindingUtil's default one.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldelix.R;

public abstract class UcCarouselDoubleItemBinding extends ViewDataBinding {

    /**
     * A nested binding rather than a view, so its views are reached through its own fields or
     * getRoot().
     */
    @NonNull
    public final com.weldelix.databinding.UcCarouselItemInnerBinding UCCarouselDoubleItemBottom;
    @NonNull
    public final com.weldelix.expcore.view.ui.widget.TbxTextView UCCarouselDoubleItemSeeMore;
    @NonNull
    public final com.weldelix.databinding.UcCarouselItemInnerBinding UCCarouselDoubleItemTop;
    @Bindable
    protected com.weldelix.model.DoubleCarouselItem mDoubleItem;
    /**
     * A boxed Boolean that may be null; the subclass unboxes it with safeUnbox, which maps null to
     * false, before deciding visibility.
     */
    @Bindable
    protected Boolean mShowSeeMore;

    protected UcCarouselDoubleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.weldelix.databinding.UcCarouselItemInnerBinding UCCarouselDoubleItemBottom
        , com.weldelix.expcore.view.ui.widget.TbxTextView UCCarouselDoubleItemSeeMore
        , com.weldelix.databinding.UcCarouselItemInnerBinding UCCarouselDoubleItemTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.UCCarouselDoubleItemBottom = UCCarouselDoubleItemBottom;
        this.UCCarouselDoubleItemSeeMore = UCCarouselDoubleItemSeeMore;
        this.UCCarouselDoubleItemTop = UCCarouselDoubleItemTop;
    }

    /**
     * Accepts null; an implementation flags the change and requests a rebind rather than touching
     * views directly.
     */
    public abstract void setDoubleItem(@Nullable com.weldelix.model.DoubleCarouselItem DoubleItem);

    @Nullable
    public com.weldelix.model.DoubleCarouselItem getDoubleItem() {
        return mDoubleItem;
    }


    public abstract void setShowSeeMore(@Nullable Boolean ShowSeeMore);

    @Nullable
    public Boolean getShowSeeMore() {
        return mShowSeeMore;
    }


    @NonNull
    public static UcCarouselDoubleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root, when given, supplies layout parameters and,
        // if attachToRoot is true, becomes the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UcCarouselDoubleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UcCarouselDoubleItemBinding>inflateInternal(inflater, R.layout.uc_carousel_double_item, root, attachToRoot, component);
    }

    @NonNull
    public static UcCarouselDoubleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UcCarouselDoubleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, leaving the caller to attach the returned
        // root.
        return ViewDataBinding.<UcCarouselDoubleItemBinding>inflateInternal(inflater, R.layout.uc_carousel_double_item, null, false, component);
    }

    public static UcCarouselDoubleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UcCarouselDoubleItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by the uc_carousel_double_item layout id; the cast assumes the view
        // was inflated from that layout.
        return (UcCarouselDoubleItemBinding)bind(component, view, R.layout.uc_carousel_double_item);
    }
}
