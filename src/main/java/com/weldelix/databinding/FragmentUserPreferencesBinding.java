/*
 * Typed view holder for the user preferences screen. inflate builds the layout and bind wraps a
 * view that is already inflated, both through the data-binding library's default component. Either
 * way, the header frame and the menu list are then reached through the two final fields instead of
 * findViewById. The Impl subclass does the actual lookup of the views.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.weldelix.R;

/**
 * Binding for the fragment_user_preferences layout with no variables: the profile header and the menu.
 */
public abstract class FragmentUserPreferencesBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout FragUserPrefHeader;

    @NonNull
    public final RecyclerView FragUserPrefMenu;



    /**
     * Subclasses pass in the views they found; the fields are final, so they are set once here and
     * cannot change afterwards.
     */
    protected FragmentUserPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout FragUserPrefHeader, RecyclerView FragUserPrefMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.FragUserPrefHeader = FragUserPrefHeader;
        this.FragUserPrefMenu = FragUserPrefMenu;
    }


    @NonNull
    public static FragmentUserPreferencesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentUserPreferencesBinding>inflateInternal(inflater, R.layout.fragment_user_preferences, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentUserPreferencesBinding bind(@NonNull View view) {
        return (FragmentUserPreferencesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_user_preferences);
    }
}
