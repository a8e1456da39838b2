/*
 * Binds the fragment's layout views to its fields and routes clicks on the two team buttons to
 * flipSquadAway and flipSquadHome; unbind undoes all of it. The constructor runs on the UI thread
 * against the inflated view, and unbind may be called only once.
 */
package com.valroto.olympics.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartButton;

public class LineupFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which also marks the bindings as cleared.
   */
  private LineupFragment target;

  /**
   * Button views are kept so that unbind can remove their click listeners.
   */
  private View awaySquadBtnView;

  private View homeSquadBtnView;

  @UiThread
  public LineupFragment_ViewBinding(final LineupFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the given description if the id is missing or the view has the
    // wrong type.
    target.playerNestedScrollView = Utils.findRequiredViewAsType(source, R.id.playerNestedScrollView, "field 'playerNestedScrollView'", NestedScrollView.class);
    target.squad_away = Utils.findRequiredViewAsType(source, R.id.squad_formation_image_away, "field 'squad_away'", ImageView.class);
    target.squad_field = Utils.findRequiredViewAsType(source, R.id.inc_prematch_squad_field, "field 'squad_field'", RelativeLayout.class);
    target.squad_home = Utils.findRequiredViewAsType(source, R.id.squad_formation_image_home, "field 'squad_home'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.prematch_away_squad_btn, "field 'away_squad_btn' and method 'flipSquadAway'");
    target.away_squad_btn = Utils.castView(view, R.id.prematch_away_squad_btn, "field 'away_squad_btn'", SmartButton.class);
    awaySquadBtnView = view;
    // The debounced listener drops repeated clicks that arrive in quick succession before calling
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.flipSquadAway();
      }
    });
    view = Utils.findRequiredView(source, R.id.prematch_home_squad_btn, "field 'home_squad_btn' and method 'flipSquadHome'");
    target.home_squad_btn = Utils.castView(view, R.id.prematch_home_squad_btn, "field 'home_squad_btn'", SmartButton.class);
    homeSquadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.flipSquadHome();
      }
    });
    // Optional lookup matching the field's @Nullable: it leaves the field null instead of failing
    // when the id is absent.
    target.lineup_recycle_home = Utils.findOptionalViewAsType(source, R.id.lineup_recycle_home, "field 'lineup_recycle_home'", RecyclerView.class);
    target.lineup_recycle_away = Utils.findRequiredViewAsType(source, R.id.lineup_recycle_away, "field 'lineup_recycle_away'", RecyclerView.class);
    target.content_lineup = Utils.findRequiredViewAsType(source, R.id.content_lineup, "field 'content_lineup'", RelativeLayout.class);
    target.content_fallback = Utils.findRequiredViewAsType(source, R.id.content_fallback, "field 'content_fallback'", RelativeLayout.class);
    target.container_buttons = Utils.findRequiredViewAsType(source, R.id.container_buttons, "field 'container_buttons'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineupFragment target = this.target;
    // A second unbind throws, since target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerNestedScrollView = null;
    target.squad_away = null;
    target.squad_field = null;
    target.squad_home = null;
    target.away_squad_btn = null;
    target.home_squad_btn = null;
    target.lineup_recycle_home = null;
    target.lineup_recycle_away = null;
    target.content_lineup = null;
    target.content_fallback = null;
    target.container_buttons = null;

    // Removing the listeners stops the buttons from holding the fragment through the anonymous
    // listener classes.
    awaySquadBtnView.setOnClickListener(null);
    awaySquadBtnView = null;
    homeSquadBtnView.setOnClickListener(null);
    homeSquadBtnView = null;
  }
}
