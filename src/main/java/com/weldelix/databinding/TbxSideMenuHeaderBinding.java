/*
 * Declares typed view handles and two boolean properties for the side-menu header layout, and
 * leaves the setters to a subclass. Each getter returns the protected field that the subclass
 * setter writes, so a value reads as false until a setter has run. The static inflate and bind
 * helpers all resolve to the tbx_side_menu_header layout. The overloads without a component
 * argument fill in DataBindingUtil's default component.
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

public abstract class TbxSideMenuHeaderBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView TbxSideMenuHeaderConf;
    @NonNull
    public final com.weldelix.expcore.view.ui.widget.TbxMaterialButton TbxSideMenuHeaderLogin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView TbxSideMenuHeaderProfileImage;
    @NonNull
    public final com.weldelix.expcore.view.ui.widget.TbxTextView TbxSideMenuHeaderProfileName;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout TbxSideMenuHeaderProfileTextContainer;
    /**
     * Written by the subclass in setLogged before it flags the change; getLogged returns it as
     * stored.
     */
    @Bindable
    protected boolean mLogged;
    @Bindable
    protected boolean mModeMenu;

    protected TbxSideMenuHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView TbxSideMenuHeaderConf
        , com.weldelix.expcore.view.ui.widget.TbxMaterialButton TbxSideMenuHeaderLogin
        , androidx.appcompat.widget.AppCompatImageView TbxSideMenuHeaderProfileImage
        , com.weldelix.expcore.view.ui.widget.TbxTextView TbxSideMenuHeaderProfileName
        , androidx.constraintlayout.widget.ConstraintLayout TbxSideMenuHeaderProfileTextContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.TbxSideMenuHeaderConf = TbxSideMenuHeaderConf;
        this.TbxSideMenuHeaderLogin = TbxSideMenuHeaderLogin;
        this.TbxSideMenuHeaderProfileImage = TbxSideMenuHeaderProfileImage;
        this.TbxSideMenuHeaderProfileName = TbxSideMenuHeaderProfileName;
        this.TbxSideMenuHeaderProfileTextContainer = TbxSideMenuHeaderProfileTextContainer;
    }

    /**
     * An implementation stores the value, marks it dirty and requests a rebind, so views change on
     * the next binding pass rather than during this call.
     */
    public abstract void setLogged(boolean Logged);

    public boolean getLogged() {
        return mLogged;
    }


    public abstract void setModeMenu(boolean ModeMenu);

    public boolean getModeMenu() {
        return mModeMenu;
    }


    @NonNull
    public static TbxSideMenuHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When root is given, attachToRoot decides whether
        // the new tree is added to it or only takes its layout parameters from it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TbxSideMenuHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TbxSideMenuHeaderBinding>inflateInternal(inflater, R.layout.tbx_side_menu_header, root, attachToRoot, component);
    }

    @NonNull
    public static TbxSideMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TbxSideMenuHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root has no parent and the
        // caller must attach it.
        return ViewDataBinding.<TbxSideMenuHeaderBinding>inflateInternal(inflater, R.layout.tbx_side_menu_header, null, false, component);
    }

    public static TbxSideMenuHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TbxSideMenuHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by the tbx_side_menu_header layout id; the cast assumes the view
        // was inflated from that layout.
        return (TbxSideMenuHeaderBinding)bind(component, view, R.layout.tbx_side_menu_header);
    }
}
