/*
 * Binds and clears WaitView's countdown text, its three unit labels and its channel button on top
 * of the shared cast-button binding.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class WaitView_ViewBinding extends FallbackView_ViewBinding {
  private WaitView target;

  @UiThread
  public WaitView_ViewBinding(WaitView target, View source) {
    super(target, source);

    this.target = target;

    target.countdown_number = Utils.findRequiredViewAsType(source, R.id.counter_numbers, "field 'countdown_number'", TextView.class);
    target.days_label = Utils.findRequiredViewAsType(source, R.id.days_label, "field 'days_label'", TextView.class);
    target.hours_label = Utils.findRequiredViewAsType(source, R.id.hour_label, "field 'hours_label'", TextView.class);
    target.minutes_label = Utils.findRequiredViewAsType(source, R.id.minute_label, "field 'minutes_label'", TextView.class);
    target.inc_go_to_channel = Utils.findRequiredViewAsType(source, R.id.inc_go_to_channel, "field 'inc_go_to_channel'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    WaitView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countdown_number = null;
    target.days_label = null;
    target.hours_label = null;
    target.minutes_label = null;
    target.inc_go_to_channel = null;

    super.unbind();
  }
}
