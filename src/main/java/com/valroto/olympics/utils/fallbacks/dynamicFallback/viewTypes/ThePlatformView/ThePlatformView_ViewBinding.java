/*
 * Connects ThePlatformView's widget fields to views inside a source hierarchy, and disconnects
 * them again. The parent binding runs first, then each field is looked up by id and cast to its
 * declared type. unbind clears these fields before delegating to the parent.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.FallbackView_ViewBinding;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class ThePlatformView_ViewBinding extends FallbackView_ViewBinding {
  private ThePlatformView target;

  @UiThread
  public ThePlatformView_ViewBinding(ThePlatformView target, View source) {
    super(target, source);

    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the field named in the
    // message.
    target.afa_primary_action = Utils.findRequiredViewAsType(source, R.id.afa_primary_action, "field 'afa_primary_action'", AppCompatButton.class);
    target.btnHelp = Utils.findRequiredViewAsType(source, R.id.btnHelp, "field 'btnHelp'", AppCompatButton.class);
    target.afa_title = Utils.findRequiredViewAsType(source, R.id.afa_title, "field 'afa_title'", SmartTextView.class);
    target.afa_subtitle = Utils.findRequiredViewAsType(source, R.id.afa_subtitle, "field 'afa_subtitle'", SmartTextView.class);
    target.code_error = Utils.findRequiredViewAsType(source, R.id.error_code, "field 'code_error'", SmartTextView.class);
  }

  @Override
  public void unbind() {
    ThePlatformView target = this.target;
    // A second unbind finds the target already cleared and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.afa_primary_action = null;
    target.btnHelp = null;
    target.afa_title = null;
    target.afa_subtitle = null;
    target.code_error = null;

    super.unbind();
  }
}
