/*
 * Connects the annotated view fields of DTCFallbackActivity to views found under a root view, and
 * sends clicks on fallback_addfavs to acceptButtonClick. The constructor assigns every field, and
 * unbind reverses each assignment; unbind may run only once, because a second call throws.
 */
package com.valroto.olympics.utils.d2c.fallbackscreen;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity_ViewBinding;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class DTCFallbackActivity_ViewBinding extends MasterBaseActivity_ViewBinding {
  private DTCFallbackActivity target;

  private View view2131362292;

  @UiThread
  public DTCFallbackActivity_ViewBinding(DTCFallbackActivity target) {
    // With only the activity given, lookups start from the decor view of its window, which covers
    // the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DTCFallbackActivity_ViewBinding(final DTCFallbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type, so a layout mismatch fails here.
    target.fallback_image = Utils.findRequiredViewAsType(source, R.id.fallback_image, "field 'fallback_image'", ImageView.class);
    target.fallback_message = Utils.findRequiredViewAsType(source, R.id.fallback_message, "field 'fallback_message'", SmartTextView.class);
    target.fallback_message_subtitle = Utils.findRequiredViewAsType(source, R.id.fallback_message_subtitle, "field 'fallback_message_subtitle'", SmartTextView.class);
    view = Utils.findRequiredView(source, R.id.fallback_addfavs, "field 'fallback_addfavs' and method 'acceptButtonClick'");
    target.fallback_addfavs = Utils.castView(view, R.id.fallback_addfavs, "field 'fallback_addfavs'", AppCompatButton.class);
    // The button is kept in view2131362292 so that unbind can remove its listener.
    view2131362292 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one is handled, so a
    // double tap calls acceptButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.acceptButtonClick(p0);
      }
    });
    target.dtc_errortag_label = Utils.findRequiredViewAsType(source, R.id.dtc_errortag_label, "field 'dtc_errortag_label'", SmartTextView.class);
  }

  @Override
  public void unbind() {
    DTCFallbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call hits the check above.
    this.target = null;

    target.fallback_image = null;
    target.fallback_message = null;
    target.fallback_message_subtitle = null;
    target.fallback_addfavs = null;
    target.dtc_errortag_label = null;

    view2131362292.setOnClickListener(null);
    view2131362292 = null;

    // The parent binding is released last, after the fields and listener of this class.
    super.unbind();
  }
}
