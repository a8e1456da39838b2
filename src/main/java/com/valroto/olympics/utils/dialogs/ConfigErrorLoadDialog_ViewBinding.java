/*
 * Wires the error dialog's message, image and code views to its fields and the reload button to
 * its click handler, and undoes that wiring on unbind. Each view is looked up by id in the source
 * view and cast to the field's type. The views are required, so a missing or mistyped view makes
 * the lookup fail instead of leaving a null field.
 */
package com.valroto.olympics.utils.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class ConfigErrorLoadDialog_ViewBinding implements Unbinder {
  private ConfigErrorLoadDialog target;

  /**
   * Keeps the reload button so unbind can detach its listener.
   */
  private View view2131362296;

  @UiThread
  public ConfigErrorLoadDialog_ViewBinding(ConfigErrorLoadDialog target) {
    // Uses the dialog window's decor view as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigErrorLoadDialog_ViewBinding(final ConfigErrorLoadDialog target, View source) {
    this.target = target;

    View view;
    target.fallback_fullscreen_msg = Utils.findRequiredViewAsType(source, R.id.fallback_fullscreen_msg, "field 'fallback_fullscreen_msg'", TextView.class);
    target.backimage = Utils.findRequiredViewAsType(source, R.id.backimage, "field 'backimage'", ImageView.class);
    target.errorCode = Utils.findRequiredViewAsType(source, R.id.error_code, "field 'errorCode'", SmartTextView.class);
    view = Utils.findRequiredView(source, R.id.fallback_fullscreen_reloadbtn, "method 'fallback_fullscreen_reloadbtn_Click'");
    view2131362296 = view;
    // The debouncing listener drops rapid repeated taps before forwarding to the dialog's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fallback_fullscreen_reloadbtn_Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigErrorLoadDialog target = this.target;
    // A second unbind throws because target was already cleared. The local copy lets the fields be
    // nulled after the member is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fallback_fullscreen_msg = null;
    target.backimage = null;
    target.errorCode = null;

    view2131362296.setOnClickListener(null);
    view2131362296 = null;
  }
}
