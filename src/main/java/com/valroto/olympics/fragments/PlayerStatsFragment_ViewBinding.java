/*
 * Binds the views of a PlayerStatsFragment layout onto the fragment's fields and wires its reload
 * button, then undoes both on unbind. The constructor looks each view up by id in the source view
 * and throws if a required view is absent or of the wrong type. unbind nulls the same fields and
 * detaches the click listener, so each binding can be cleared only once.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class PlayerStatsFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; once it is null the binding counts as cleared and a second unbind
   * throws.
   */
  private PlayerStatsFragment target;

  /**
   * The reload button, kept only so unbind can remove the listener set on it.
   */
  private View view2131362306;

  @UiThread
  public PlayerStatsFragment_ViewBinding(final PlayerStatsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerStatsPlay = Utils.findRequiredViewAsType(source, R.id.recycler_stats_play, "field 'recyclerStatsPlay'", RecyclerView.class);
    target.playerPositionTxt = Utils.findRequiredViewAsType(source, R.id.player_position_txt, "field 'playerPositionTxt'", SmartTextView.class);
    target.playerNationalityTxt = Utils.findRequiredViewAsType(source, R.id.player_nationality_txt, "field 'playerNationalityTxt'", SmartTextView.class);
    target.playerBirthTxt = Utils.findRequiredViewAsType(source, R.id.player_birth_txt, "field 'playerBirthTxt'", SmartTextView.class);
    target.playerWeightTxt = Utils.findRequiredViewAsType(source, R.id.player_weight_txt, "field 'playerWeightTxt'", SmartTextView.class);
    target.playerHeightTxt = Utils.findRequiredViewAsType(source, R.id.player_height_txt, "field 'playerHeightTxt'", SmartTextView.class);
    target.lyPlayerInfo = Utils.findRequiredViewAsType(source, R.id.inc_player_info, "field 'lyPlayerInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fallback_reload, "method 'reloader'");
    view2131362306 = view;
    // The debouncing listener ignores a click that comes right after one it has just handled, so a
    // double tap does not run reloader twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloader();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerStatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as unbound even if a later step fails.
    this.target = null;

    target.recyclerStatsPlay = null;
    target.playerPositionTxt = null;
    target.playerNationalityTxt = null;
    target.playerBirthTxt = null;
    target.playerWeightTxt = null;
    target.playerHeightTxt = null;
    target.lyPlayerInfo = null;

    // Removing the listener stops the button calling reloader on a fragment whose views are gone.
    view2131362306.setOnClickListener(null);
    view2131362306 = null;
  }
}
