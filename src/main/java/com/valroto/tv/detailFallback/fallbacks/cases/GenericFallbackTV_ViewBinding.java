/*
 * ButterKnife binding for GenericFallbackTV: the constructor looks up the four views in the source
 * view and stores them in the target's public fields, and unbind clears them again.
 */
package com.valroto.tv.detailFallback.fallbacks.cases;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtarex.foxsports.R;
import com.valroto.olympics.utils.views.localizables.SmartButton;

public class GenericFallbackTV_ViewBinding implements Unbinder {
  private GenericFallbackTV target;

  @UiThread
  public GenericFallbackTV_ViewBinding(GenericFallbackTV target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type; the
    // quoted field name appears in that message.
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", SmartButton.class);
    target.lblTitle = Utils.findRequiredViewAsType(source, com.valroto.olympics.R.id.lblTitle, "field 'lblTitle'", TextView.class);
    target.lblSubTitle = Utils.findRequiredViewAsType(source, com.valroto.olympics.R.id.lblSubtitle, "field 'lblSubTitle'", TextView.class);
    target.lblErrorCode = Utils.findRequiredViewAsType(source, com.valroto.olympics.R.id.lblErrorCode, "field 'lblErrorCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenericFallbackTV target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAction = null;
    target.lblTitle = null;
    target.lblSubTitle = null;
    target.lblErrorCode = null;
  }
}
