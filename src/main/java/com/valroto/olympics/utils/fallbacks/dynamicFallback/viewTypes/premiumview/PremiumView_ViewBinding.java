/*
 * Binds PremiumView's six widget fields to views found by ID in the source view, after the
 * superclass binds the inherited fields, and clears all of them on unbind.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.premiumview;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.FallbackView_ViewBinding;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class PremiumView_ViewBinding extends FallbackView_ViewBinding {
  private PremiumView target;

  @UiThread
  public PremiumView_ViewBinding(PremiumView target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if an ID is missing
    // from the layout or its view has the wrong type.
    target.pidelo_aqui = Utils.findRequiredViewAsType(source, R.id.pidelo_aqui, "field 'pidelo_aqui'", Button.class);
    target.provider_data = Utils.findRequiredViewAsType(source, R.id.provider_data, "field 'provider_data'", SmartTextView.class);
    target.provider_phone = Utils.findRequiredViewAsType(source, R.id.provider_phone, "field 'provider_phone'", SmartTextView.class);
    target.text_premium = Utils.findRequiredViewAsType(source, R.id.inc_login_text_title, "field 'text_premium'", SmartTextView.class);
    target.code_error = Utils.findRequiredViewAsType(source, R.id.error_code, "field 'code_error'", SmartTextView.class);
    target.btnHelp = Utils.findRequiredViewAsType(source, R.id.btnHelp, "field 'btnHelp'", AppCompatButton.class);

  }

  @Override
  public void unbind() {
    PremiumView target = this.target;
    // A second unbind fails fast, because the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pidelo_aqui = null;
    target.provider_data = null;
    target.provider_phone = null;
    target.text_premium = null;
    target.code_error = null;

    target.btnHelp = null;

    // The subclass fields are cleared before the superclass releases its own bindings.
    super.unbind();
  }
}
