/*
 * Connects a StatisticsHolder to its row layout. The constructor finds the ten views by id in the
 * source view, checks each against the expected class and stores it in the matching holder field.
 * unbind reverses this by nulling every field and dropping the holder reference, after which a
 * call to bind would meet null views. A second unbind throws.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class StatisticsHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder, or null once unbind has run; later unbind calls test for that null.
   */
  private StatisticsHolder target;

  @UiThread
  public StatisticsHolder_ViewBinding(StatisticsHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws with the quoted
    // field name in its message, so the row layout must contain all ten ids.
    target.conten_list_data = Utils.findRequiredViewAsType(source, R.id.conten_list_data, "field 'conten_list_data'", RelativeLayout.class);
    target.statName = Utils.findRequiredViewAsType(source, R.id.statName, "field 'statName'", SmartTextView.class);
    target.stat_icon = Utils.findRequiredViewAsType(source, R.id.stat_icon, "field 'stat_icon'", RelativeLayout.class);
    target.statIcon = Utils.findRequiredViewAsType(source, R.id.statIcon, "field 'statIcon'", ImageView.class);
    target.home_data_stat = Utils.findRequiredViewAsType(source, R.id.home_data_stat, "field 'home_data_stat'", RelativeLayout.class);
    target.homeStat = Utils.findRequiredViewAsType(source, R.id.homeStat, "field 'homeStat'", SmartTextView.class);
    target.home_bar = Utils.findRequiredViewAsType(source, R.id.home_bar, "field 'home_bar'", ProgressBar.class);
    target.visit_data_stat = Utils.findRequiredViewAsType(source, R.id.visit_data_stat, "field 'visit_data_stat'", RelativeLayout.class);
    target.visitStat = Utils.findRequiredViewAsType(source, R.id.visitStat, "field 'visitStat'", SmartTextView.class);
    target.visit_bar = Utils.findRequiredViewAsType(source, R.id.visit_bar, "field 'visit_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before this.target is cleared, so the field nulling below still
    // reaches the holder.
    StatisticsHolder target = this.target;
    // A cleared binding cannot be unbound again; the second call fails instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conten_list_data = null;
    target.statName = null;
    target.stat_icon = null;
    target.statIcon = null;
    target.home_data_stat = null;
    target.homeStat = null;
    target.home_bar = null;
    target.visit_data_stat = null;
    target.visitStat = null;
    target.visit_bar = null;
  }
}
