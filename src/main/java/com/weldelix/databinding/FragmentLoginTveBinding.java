/*
 * Gives typed access to the views of the fragment_login_tve layout and to the LoginTveViewModel
 * that layout displays. A caller gets an instance from inflate, which inflates that layout, or
 * from bind, which wraps a view already inflated from it. Both paths go through ViewDataBinding
 * with a binding component, using DataBindingUtil's default one when none is passed. The seven
 * view references are fixed at construction. The model can be swapped through the abstract
 * setViewModel, which FragmentLoginTveBindingImpl implements to schedule a rebind.
 */
package com.weldelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldelix.R;
import com.weldelix.expcore.view.ui.widget.TbxTextView;
import com.weldelix.view.ui.widget.TbxCountrySelector;
import com.weldelix.viewmodel.LoginTveViewModel;

@SuppressWarnings("unchecked")
public abstract class FragmentLoginTveBinding extends ViewDataBinding {

    /**
     * Null until setViewModel runs in the subclass; getViewModel hands it back unchanged.
     */
    @Bindable
    protected LoginTveViewModel mViewModel;

    @NonNull
    public final Barrier countryBarrier;

    @NonNull
    public final TbxCountrySelector fragLoginTveCountrySelect;

    @NonNull
    public final TbxTextView fragLoginTveCountryTitle;

    @NonNull
    public final RecyclerView fragLoginTveGridIdp;

    @NonNull
    public final TbxTextView fragLoginTveGridTitle;

    @NonNull
    public final TbxTextView fragLoginTveTitle;

    @NonNull
    public final WebView fragLoginTveWebView;

    /**
     * Receives the views the subclass has already resolved from the inflated tree.
     * _localFieldCount tells ViewDataBinding how many observable sources to track, which is five
     * in FragmentLoginTveBindingImpl.
     */
    protected FragmentLoginTveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier countryBarrier, TbxCountrySelector fragLoginTveCountrySelect,
        TbxTextView fragLoginTveCountryTitle, RecyclerView fragLoginTveGridIdp,
        TbxTextView fragLoginTveGridTitle, TbxTextView fragLoginTveTitle,
        WebView fragLoginTveWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countryBarrier = countryBarrier;
        this.fragLoginTveCountrySelect = fragLoginTveCountrySelect;
        this.fragLoginTveCountryTitle = fragLoginTveCountryTitle;
        this.fragLoginTveGridIdp = fragLoginTveGridIdp;
        this.fragLoginTveGridTitle = fragLoginTveGridTitle;
        this.fragLoginTveTitle = fragLoginTveTitle;
        this.fragLoginTveWebView = fragLoginTveWebView;
    }

    /**
     * Implementations store the model, which may be null, and mark bindings dirty so the views
     * refresh on the next pass.
     */
    public abstract void setViewModel(@Nullable LoginTveViewModel viewModel);

    @Nullable
    public LoginTveViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates under root and attaches the result only when attachToRoot is true, using the
     * default binding component.
     */
    @NonNull
    public static FragmentLoginTveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form but with an explicit component, which may be null.
     */
    @NonNull
    @Deprecated
    public static FragmentLoginTveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginTveBinding>inflateInternal(inflater, R.layout.fragment_login_tve, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent view, so the returned root is not attached to anything.
     */
    @NonNull
    public static FragmentLoginTveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginTveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginTveBinding>inflateInternal(inflater, R.layout.fragment_login_tve, null, false, component);
    }

    /**
     * Expects a view that was inflated from fragment_login_tve; it delegates with the default
     * component.
     */
    public static FragmentLoginTveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts whatever ViewDataBinding.bind returns for this layout id to this binding type.
     */
    @Deprecated
    public static FragmentLoginTveBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLoginTveBinding)bind(component, view, R.layout.fragment_login_tve);
    }
}
