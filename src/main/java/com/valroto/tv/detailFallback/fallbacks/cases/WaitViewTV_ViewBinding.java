/*
 * ButterKnife binding for WaitViewTV: the constructor finds the counter text and the three unit
 * labels in the source view and assigns them to the target's package-private fields, and unbind
 * clears them.
 */
package com.valroto.tv.detailFallback.fallbacks.cases;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;

public class WaitViewTV_ViewBinding implements Unbinder {
  private WaitViewTV target;

  @UiThread
  public WaitViewTV_ViewBinding(WaitViewTV target, View source) {
    this.target = target;

    target.counter_numbers = Utils.findRequiredViewAsType(source, R.id.counter_numbers, "field 'counter_numbers'", TextView.class);
    target.days_label = Utils.findRequiredViewAsType(source, R.id.days_label, "field 'days_label'", TextView.class);
    // Field names and ids differ here: hours_label maps to hour_label, and minutes_label below to
    // minute_label.
    target.hours_label = Utils.findRequiredViewAsType(source, R.id.hour_label, "field 'hours_label'", TextView.class);
    target.minutes_label = Utils.findRequiredViewAsType(source, R.id.minute_label, "field 'minutes_label'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitViewTV target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.counter_numbers = null;
    target.days_label = null;
    target.hours_label = null;
    target.minutes_label = null;
  }
}
