/*
 * Connects a team block's badge image and name label to a TeamHolder and releases them on unbind,
 * which can happen only once.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class ResultHolder$TeamHolder_ViewBinding implements Unbinder {
  private ResultHolder.TeamHolder target;

  @UiThread
  public ResultHolder$TeamHolder_ViewBinding(ResultHolder.TeamHolder target, View source) {
    this.target = target;

    // These are required lookups: unlike the information sections, a team block must contain both
    // views, and a missing or mistyped view throws with the quoted field name in the message.
    target.teamBadge = Utils.findRequiredViewAsType(source, R.id.teamBadge, "field 'teamBadge'", ImageView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field 'teamName'", SmartTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultHolder.TeamHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamBadge = null;
    target.teamName = null;
  }
}
