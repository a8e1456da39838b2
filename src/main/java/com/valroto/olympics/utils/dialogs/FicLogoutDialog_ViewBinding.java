/*
 * Attaches the logout dialog's three button handlers and removes them on unbind; this binding sets
 * no fields on the dialog. Each button is looked up by id in the source view and must exist. Each
 * gets a debouncing listener that forwards taps to the matching package-private method.
 */
package com.valroto.olympics.utils.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class FicLogoutDialog_ViewBinding implements Unbinder {
  private FicLogoutDialog target;

  /**
   * Each of these three fields holds one button so unbind can remove its listener.
   */
  private View view2131362940;

  private View view2131362183;

  private View view2131362062;

  @UiThread
  public FicLogoutDialog_ViewBinding(FicLogoutDialog target) {
    // Searches the dialog window's decor view for the button ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FicLogoutDialog_ViewBinding(final FicLogoutDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pc_unblock_btn, "method 'pc_unblock_btn_click'");
    view2131362940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pc_unblock_btn_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_forgotpin, "method 'dialog_forgotpin_click'");
    view2131362183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialog_forgotpin_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'close_btn_click'");
    view2131362062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_btn_click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing each listener drops the last reference from that button to the dialog.
    view2131362940.setOnClickListener(null);
    view2131362940 = null;
    view2131362183.setOnClickListener(null);
    view2131362183 = null;
    view2131362062.setOnClickListener(null);
    view2131362062 = null;
  }
}
