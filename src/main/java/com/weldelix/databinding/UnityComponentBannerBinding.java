/*
 * Exposes the banner layout's container and carousel view as public fields, with no bindable
 * variables. The static inflate and bind overloads all resolve to the unity_component_banner
 * layout. Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.weldelix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class UnityComponentBannerBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Both views are filled once by the constructor and never reassigned; with no variables,
     * callers configure them directly.
     */
    @NonNull
    public final android.widget.LinearLayout bannerContainer;
    @NonNull
    public final com.synnapps.carouselview.CarouselView customCarouselView;

    /**
     * _localFieldCount is passed straight to the base class, which uses it to size
     * observable-field tracking.
     */
    protected UnityComponentBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout bannerContainer
        , com.synnapps.carouselview.CarouselView customCarouselView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContainer = bannerContainer;
        this.customCarouselView = customCarouselView;
    }
    @NonNull
    public static UnityComponentBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the banner is added to root or root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UnityComponentBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return ViewDataBinding.<UnityComponentBannerBinding>inflateInternal(inflater, com.weldelix.R.layout.unity_component_banner, root, attachToRoot, component);
    }
    @NonNull
    public static UnityComponentBannerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UnityComponentBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // With no parent, the banner root's layout parameters remain unresolved until the caller
        // adds it to a container.
        return ViewDataBinding.<UnityComponentBannerBinding>inflateInternal(inflater, com.weldelix.R.layout.unity_component_banner, null, false, component);
    }
    @NonNull
    public static UnityComponentBannerBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UnityComponentBannerBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The view must be the root of an unity_component_banner layout for this cast to succeed.
        return (UnityComponentBannerBinding)bind(component, view, com.weldelix.R.layout.unity_component_banner);
    }
}
