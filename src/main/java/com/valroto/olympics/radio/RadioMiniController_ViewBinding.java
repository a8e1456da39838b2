/*
 * Binds RadioMiniController's views with ButterKnife. The constructor looks up each required view
 * in the source view, stores it in the controller's fields, and attaches debounced click listeners
 * that all call onViewClicked; unbind undoes this.
 */
package com.valroto.olympics.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class RadioMiniController_ViewBinding implements Unbinder {
  private RadioMiniController target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View view2131362489;

  private View view2131362490;

  private View view2131362107;

  @UiThread
  public RadioMiniController_ViewBinding(final RadioMiniController target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgRadioCerrar, "field 'imgRadioCerrar' and method 'onViewClicked'");
    target.imgRadioCerrar = Utils.castView(view, R.id.imgRadioCerrar, "field 'imgRadioCerrar'", ImageButton.class);
    view2131362489 = view;
    // The debouncing listener ignores further clicks until its pending reset runs on the main
    // thread, so rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgRadioEvent = Utils.findRequiredViewAsType(source, R.id.imgRadioEvent, "field 'imgRadioEvent'", ImageView.class);
    target.progressRadio = Utils.findRequiredViewAsType(source, R.id.progressRadio, "field 'progressRadio'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imgRadioControl, "field 'imgRadioControl' and method 'onViewClicked'");
    target.imgRadioControl = Utils.castView(view, R.id.imgRadioControl, "field 'imgRadioControl'", ImageButton.class);
    view2131362490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtRadioTitle = Utils.findRequiredViewAsType(source, R.id.txtRadioTitle, "field 'txtRadioTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.contentMini, "method 'onViewClicked'");
    view2131362107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioMiniController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRadioCerrar = null;
    target.imgRadioEvent = null;
    target.progressRadio = null;
    target.imgRadioControl = null;
    target.txtRadioTitle = null;

    view2131362489.setOnClickListener(null);
    view2131362489 = null;
    view2131362490.setOnClickListener(null);
    view2131362490 = null;
    view2131362107.setOnClickListener(null);
    view2131362107 = null;
  }
}
