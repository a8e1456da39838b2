/*
 * Connects a TeamStatHolder to its layout. The constructor finds four views by id and assigns them
 * to the holder fields. unbind nulls them and the holder reference, and it throws if it runs
 * twice.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class TeamStatHolder_ViewBinding implements Unbinder {
  private TeamStatHolder target;

  @UiThread
  public TeamStatHolder_ViewBinding(TeamStatHolder target, View source) {
    this.target = target;

    // Field and id names differ here: imgIcon comes from icon_right, txtStatTitle from
    // homeplayTitle and txtStat from homeplayMinute, so renaming an id in the layout means
    // changing it here too.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'imgIcon'", ImageView.class);
    target.txtStatTitle = Utils.findRequiredViewAsType(source, R.id.homeplayTitle, "field 'txtStatTitle'", SmartTextView.class);
    target.txtStat = Utils.findRequiredViewAsType(source, R.id.homeplayMinute, "field 'txtStat'", SmartTextView.class);
    target.player_stat_item = Utils.findRequiredViewAsType(source, R.id.player_stat_item, "field 'player_stat_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamStatHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.txtStatTitle = null;
    target.txtStat = null;
    target.player_stat_item = null;
  }
}
