/*
 * Binds DynamicWebview's four view fields and the fallback reload click by looking up required
 * views by id in the given root view, and undoes this in unbind. The constructor must run on an
 * inflated layout, and unbind can run only once.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class DynamicWebview_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private DynamicWebview target;

    /**
     * Keeps the reload button so that unbind can remove its listener.
     */
    private View view2131362306;

    @UiThread
    public DynamicWebview_ViewBinding(final DynamicWebview target, View source) {
        this.target = target;

        View view;
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.progressBar_container, "field 'loader'", RelativeLayout.class);
        target.webview_parent = Utils.findRequiredViewAsType(source, R.id.webview_parent, "field 'webview_parent'", RelativeLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.fallback_reload, "method 'fallback_fullscreen_reloadbtn_Click'");
        view2131362306 = view;
        // The debouncing listener ignores a repeated click that arrives before the earlier one has
        // been handled, so a double tap gives one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.fallback_fullscreen_reloadbtn_Click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicWebview target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment code running after unbind sees null views, which is why methods such as
        // showfallback check webview for null.
        target.webview = null;
        target.loader = null;
        target.webview_parent = null;
        target.scroll = null;

        view2131362306.setOnClickListener(null);
        view2131362306 = null;
    }
}
