/*
 * Abstract typed binding for fragment_auth_pre_landing. It holds final references to three
 * buttons, a logo, two ConstraintLayouts, a VideoView and an overlay view, plus one bindable
 * String, mVideoUrl, whose setter is left to the subclass. The static inflate and bind overloads
 * mirror one another: each delegates to ViewDataBinding with this layout id and casts the result
 * to this type. The non-deprecated overloads fill in DataBindingUtil's default component.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.weldelix.R;

public abstract class FragmentAuthPreLandingBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.weldelix.expcore.view.ui.widget.TbxMaterialButton btFauthprelandingBuy;
    @NonNull
    public final com.weldelix.expcore.view.ui.widget.TbxMaterialButton btFauthprelandingOperator;
    @NonNull
    public final com.weldelix.expcore.view.ui.widget.TbxMaterialButton btFauthprelandingSign;
    @NonNull
    public final android.widget.ImageView ivFauthprelandingLogo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout vvFauthprelandingContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout vvFauthprelandingMain;
    @NonNull
    public final android.widget.VideoView vvFauthprelandingVideo;
    @NonNull
    public final android.view.View vvFauthprelandingVideoOverlay;
    /**
     * Written only by the subclass's setVideoUrl; the Bindable mark lets property-change listeners
     * observe it.
     */
    @Bindable
    protected java.lang.String mVideoUrl;
    /**
     * The views arrive already cast from the inflated tree; the subclass decides which slot feeds
     * which field.
     */
    protected FragmentAuthPreLandingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.weldelix.expcore.view.ui.widget.TbxMaterialButton btFauthprelandingBuy
        , com.weldelix.expcore.view.ui.widget.TbxMaterialButton btFauthprelandingOperator
        , com.weldelix.expcore.view.ui.widget.TbxMaterialButton btFauthprelandingSign
        , android.widget.ImageView ivFauthprelandingLogo
        , androidx.constraintlayout.widget.ConstraintLayout vvFauthprelandingContent
        , androidx.constraintlayout.widget.ConstraintLayout vvFauthprelandingMain
        , android.widget.VideoView vvFauthprelandingVideo
        , android.view.View vvFauthprelandingVideoOverlay
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btFauthprelandingBuy = btFauthprelandingBuy;
        this.btFauthprelandingOperator = btFauthprelandingOperator;
        this.btFauthprelandingSign = btFauthprelandingSign;
        this.ivFauthprelandingLogo = ivFauthprelandingLogo;
        this.vvFauthprelandingContent = vvFauthprelandingContent;
        this.vvFauthprelandingMain = vvFauthprelandingMain;
        this.vvFauthprelandingVideo = vvFauthprelandingVideo;
        this.vvFauthprelandingVideoOverlay = vvFauthprelandingVideoOverlay;
    }
    /**
     * Abstract so that the subclass can also set its dirty bit and request a rebind when the url
     * changes.
     */
    public abstract void setVideoUrl(@Nullable java.lang.String videoUrl);
    @Nullable
    public java.lang.String getVideoUrl() {
        return mVideoUrl;
    }
    /**
     * With a parent, root supplies the layout params and attachToRoot decides whether the inflated
     * view is added to it.
     */
    @NonNull
    public static FragmentAuthPreLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAuthPreLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentAuthPreLandingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth_pre_landing, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent and no attach; the caller places the root view.
     */
    @NonNull
    public static FragmentAuthPreLandingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAuthPreLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentAuthPreLandingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth_pre_landing, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    @NonNull
    public static FragmentAuthPreLandingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAuthPreLandingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentAuthPreLandingBinding)bind(bindingComponent, view, R.layout.fragment_auth_pre_landing);
    }
}
