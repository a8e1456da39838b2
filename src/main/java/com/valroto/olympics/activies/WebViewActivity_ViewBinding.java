/*
 * Binds the clear_content container of WebViewActivity from the given root view and clears that
 * reference on unbind.
 */
package com.valroto.olympics.activies;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity_ViewBinding;

public class WebViewActivity_ViewBinding extends MasterBaseActivity_ViewBinding {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or is not a RelativeLayout, so the layout must provide a
    // RelativeLayout with id clear_content.
    target.clear_content = Utils.findRequiredViewAsType(source, R.id.clear_content, "field 'clear_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clear_content = null;

    super.unbind();
  }
}
