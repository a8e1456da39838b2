/*
 * Wires a LogInDialog to its views. The constructor looks up the web view, progress container, web
 * view parent, toolbar and close button inside a source view, stores them in the dialog's fields,
 * gives the close button a click listener and reads a fallback string from resources. unbind
 * undoes this by clearing the view fields and the close button's listener, and it may run only
 * once per binding.
 */
package com.valroto.olympics.utils.dialogs;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class LogInDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LogInDialog target;

  /**
   * The close button is kept here so unbind can detach its listener after the dialog's own field
   * has been cleared.
   */
  private View view2131362063;

  @UiThread
  public LogInDialog_ViewBinding(LogInDialog target) {
    // Searches the whole view tree of the dialog's window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogInDialog_ViewBinding(final LogInDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source has no view with that id or the view has another type;
    // the quoted text names the field in that error.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.progressBar_container = Utils.findRequiredViewAsType(source, R.id.progressBar_container, "field 'progressBar_container'", RelativeLayout.class);
    target.webview_parent = Utils.findRequiredViewAsType(source, R.id.webview_parent, "field 'webview_parent'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.close_webview, "field 'close_webview' and method 'close_webview_click'");
    target.close_webview = Utils.castView(view, R.id.close_webview, "field 'close_webview'", ImageButton.class);
    view2131362063 = view;
    // ButterKnife's debouncing listener collapses clicks that arrive almost together, so one burst
    // of taps makes one close_webview_click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_webview_click();
      }
    });

    // The string is a resource value, not a view, so unbind leaves fallback_blockedApp set.
    Resources res = source.getContext().getResources();
    target.fallback_blockedApp = res.getString(R.string.fallback_blockedApp);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogInDialog target = this.target;
    // A second call throws, because target and the stored view were already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.progressBar_container = null;
    target.webview_parent = null;
    target.toolbar = null;
    target.close_webview = null;

    // Detaching the listener drops the view's hold on the anonymous listener, which in turn holds
    // the dialog.
    view2131362063.setOnClickListener(null);
    view2131362063 = null;
  }
}
