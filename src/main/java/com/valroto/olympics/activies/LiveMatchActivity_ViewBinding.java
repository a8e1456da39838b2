/*
 * Connects LiveMatchActivity's view fields to views under a root view, after the parent binding
 * has done its own fields, and clears them all again on unbind.
 */
package com.valroto.olympics.activies;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterMatchActivity_ViewBinding;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class LiveMatchActivity_ViewBinding extends MasterMatchActivity_ViewBinding {
  private LiveMatchActivity target;

  @UiThread
  public LiveMatchActivity_ViewBinding(LiveMatchActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveMatchActivity_ViewBinding(LiveMatchActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups, matchbox and match_date, fail when the view is missing. Optional lookups
    // leave the field null, and matchbox_header_space uses a plain findViewById, which also gives
    // null when the view is absent.
    target.matchbox = Utils.findRequiredViewAsType(source, R.id.matchbox, "field 'matchbox'", RelativeLayout.class);
    target.match_penalties = Utils.findOptionalViewAsType(source, R.id.match_penaltiesbox, "field 'match_penalties'", RelativeLayout.class);
    target.matchbox_header_space = source.findViewById(R.id.matchbox_header_space);
    target.home_penalties_score = Utils.findOptionalViewAsType(source, R.id.home_penalties_scores, "field 'home_penalties_score'", SmartTextView.class);
    target.away_penalties_score = Utils.findOptionalViewAsType(source, R.id.away_penalties_scores, "field 'away_penalties_score'", SmartTextView.class);
    target.match_global = Utils.findOptionalViewAsType(source, R.id.match_globalbox, "field 'match_global'", RelativeLayout.class);
    target.home_global_score = Utils.findOptionalViewAsType(source, R.id.home_global_scores, "field 'home_global_score'", SmartTextView.class);
    target.global_text = Utils.findOptionalViewAsType(source, R.id.global_text, "field 'global_text'", SmartTextView.class);
    target.super_title = Utils.findOptionalViewAsType(source, R.id.super_title, "field 'super_title'", SmartTextView.class);
    target.away_global_score = Utils.findOptionalViewAsType(source, R.id.away_global_scores, "field 'away_global_score'", SmartTextView.class);
    target.match_date = Utils.findRequiredViewAsType(source, R.id.match_date, "field 'match_date'", SmartTextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw IllegalStateException. The fields are
    // nulled before the parent unbinds its own.
    LiveMatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchbox = null;
    target.match_penalties = null;
    target.matchbox_header_space = null;
    target.home_penalties_score = null;
    target.away_penalties_score = null;
    target.match_global = null;
    target.home_global_score = null;
    target.global_text = null;
    target.super_title = null;
    target.away_global_score = null;
    target.match_date = null;

    super.unbind();
  }
}
