/*
 * Connects the date label of a result row's date section to its holder and later detaches it. The
 * constructor fills the field once, and unbind may run only once after that.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class ResultHolder$DateHolder_ViewBinding implements Unbinder {
  private ResultHolder.DateHolder target;

  @UiThread
  public ResultHolder$DateHolder_ViewBinding(ResultHolder.DateHolder target, View source) {
    this.target = target;

    // This is an optional lookup: if the layout has no such view, the field stays null, which is
    // why the holder checks it before use.
    target.match_date = Utils.findOptionalViewAsType(source, R.id.match_date, "field 'match_date'", SmartTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultHolder.DateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.match_date = null;
  }
}
