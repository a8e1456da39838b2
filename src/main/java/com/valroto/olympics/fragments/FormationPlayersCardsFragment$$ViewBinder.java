/*
 * Connects FormationPlayersCardsFragment to its inflated layout. bind looks up eight views by
 * resource id in source through the finder, casts each one to its field type and stores it on the
 * target. It then attaches a debounced click listener to the fallback_reload view that calls
 * target.reloadList. unbind clears the same eight fields, which is what lets the fragment's
 * network callback tell that its view is gone by checking a field for null.
 */
package com.valroto.olympics.fragments;

import android.view.View;

import com.valroto.olympics.base.viewbinder.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valroto.olympics.R;

public class FormationPlayersCardsFragment$$ViewBinder<T extends FormationPlayersCardsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the description string passed alongside each id names
    // the field or method being bound.
    View view;
    view = finder.findRequiredView(source, R.id.playerNestedScrollView, "field 'playerNestedScrollView'");
    target.playerNestedScrollView = finder.castView(view, R.id.playerNestedScrollView, "field 'playerNestedScrollView'");
    view = finder.findRequiredView(source, R.id.match_squad, "field 'match_squad'");
    target.match_squad = finder.castView(view, R.id.match_squad, "field 'match_squad'");
    view = finder.findRequiredView(source, R.id.formation_playersbox_home, "field 'formation_playersbox_home'");
    target.formation_playersbox_home = finder.castView(view, R.id.formation_playersbox_home, "field 'formation_playersbox_home'");
    view = finder.findRequiredView(source, R.id.formation_playersbox_away, "field 'formation_playersbox_away'");
    target.formation_playersbox_away = finder.castView(view, R.id.formation_playersbox_away, "field 'formation_playersbox_away'");
    view = finder.findRequiredView(source, R.id.formation_home_teamname, "field 'formation_home_teamname'");
    target.formation_home_teamname = finder.castView(view, R.id.formation_home_teamname, "field 'formation_home_teamname'");
    view = finder.findRequiredView(source, R.id.formation_home_team, "field 'formation_home_team'");
    target.formation_home_team = finder.castView(view, R.id.formation_home_team, "field 'formation_home_team'");
    view = finder.findRequiredView(source, R.id.formation_away_teamname, "field 'formation_away_teamname'");
    target.formation_away_teamname = finder.castView(view, R.id.formation_away_teamname, "field 'formation_away_teamname'");
    view = finder.findRequiredView(source, R.id.formation_away_team, "field 'formation_away_team'");
    target.formation_away_team = finder.castView(view, R.id.formation_away_team, "field 'formation_away_team'");
    view = finder.findRequiredView(source, R.id.fallback_reload, "method 'reloadList'");
    // Butter Knife's DebouncingOnClickListener ignores rapid repeated clicks, so a burst of taps
    // on the reload button starts one reload instead of several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.reloadList();
      }
    });
  }

  /**
   * Only the view references are dropped here; the reload click listener set in bind stays on its
   * view.
   */
  @Override
  public void unbind(T target) {
    target.playerNestedScrollView = null;
    target.match_squad = null;
    target.formation_playersbox_home = null;
    target.formation_playersbox_away = null;
    target.formation_home_teamname = null;
    target.formation_home_team = null;
    target.formation_away_teamname = null;
    target.formation_away_team = null;
  }
}
