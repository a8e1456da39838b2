/*
 * Binds ErrorView's five annotated fields to views in the inflated hierarchy and clears them on
 * unbind. The superclass first binds the cast button.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartButton;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class ErrorView_ViewBinding extends FallbackView_ViewBinding {
  private ErrorView target;

  @UiThread
  public ErrorView_ViewBinding(ErrorView target, View source) {
    super(target, source);

    this.target = target;

    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", SmartButton.class);
    target.btnHelp = Utils.findRequiredViewAsType(source, R.id.btnHelp, "field 'btnHelp'", AppCompatButton.class);
    target.errorCode = Utils.findRequiredViewAsType(source, R.id.error_code, "field 'errorCode'", SmartTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.livecamera_signal_fallback, "field 'title'", SmartTextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.livecamera, "field 'subTitle'", SmartTextView.class);
  }

  @Override
  public void unbind() {
    ErrorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReload = null;
    target.btnHelp = null;
    target.errorCode = null;
    target.title = null;
    target.subTitle = null;

    super.unbind();
  }
}
