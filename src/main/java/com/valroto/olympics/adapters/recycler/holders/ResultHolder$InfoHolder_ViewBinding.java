/*
 * Connects the optional views of a match information section to an InfoHolder and detaches them
 * again. The same holder type serves the pre-match, live and final sections, and each of these
 * layouts carries a different subset of the views, so every lookup tolerates a missing view. The
 * constructor runs once per holder, and unbind clears every field and then refuses a second call.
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

public class ResultHolder$InfoHolder_ViewBinding implements Unbinder {
  private ResultHolder.InfoHolder target;

  @UiThread
  public ResultHolder$InfoHolder_ViewBinding(ResultHolder.InfoHolder target, View source) {
    this.target = target;

    // Each optional lookup returns null when the section lacks the view. The quoted field name
    // only appears in the error raised when a view exists but has a different type.
    target.match_schedule = Utils.findOptionalViewAsType(source, R.id.match_schedule, "field 'match_schedule'", ImageView.class);
    target.match_date = Utils.findOptionalViewAsType(source, R.id.match_date, "field 'match_date'", SmartTextView.class);
    target.match_status = Utils.findOptionalViewAsType(source, R.id.match_status, "field 'match_status'", SmartTextView.class);
    target.home_score_live = Utils.findOptionalViewAsType(source, R.id.home_score_live, "field 'home_score_live'", SmartTextView.class);
    target.home_score_post = Utils.findOptionalViewAsType(source, R.id.home_score_post, "field 'home_score_post'", SmartTextView.class);
    target.away_score_live = Utils.findOptionalViewAsType(source, R.id.away_score_live, "field 'away_score_live'", SmartTextView.class);
    target.away_score_post = Utils.findOptionalViewAsType(source, R.id.away_score_post, "field 'away_score_post'", SmartTextView.class);
    // Layout ids and field names differ here: the globalbox container goes into match_global, and
    // the ids ending in scores feed the singular score fields.
    target.match_global = Utils.findOptionalViewAsType(source, R.id.match_globalbox, "field 'match_global'", RelativeLayout.class);
    target.home_global_score = Utils.findOptionalViewAsType(source, R.id.home_global_scores, "field 'home_global_score'", SmartTextView.class);
    target.global_text = Utils.findOptionalViewAsType(source, R.id.global_text, "field 'global_text'", SmartTextView.class);
    target.away_global_score = Utils.findOptionalViewAsType(source, R.id.away_global_scores, "field 'away_global_score'", SmartTextView.class);
    target.match_penalties = Utils.findOptionalViewAsType(source, R.id.match_penaltiesbox, "field 'match_penalties'", RelativeLayout.class);
    target.home_penalties_score = Utils.findOptionalViewAsType(source, R.id.home_penalties_scores, "field 'home_penalties_score'", SmartTextView.class);
    target.away_penalties_score = Utils.findOptionalViewAsType(source, R.id.away_penalties_scores, "field 'away_penalties_score'", SmartTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultHolder.InfoHolder target = this.target;
    // The target is dropped before the fields are cleared, so a repeated unbind fails at this
    // check instead of nulling a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.match_schedule = null;
    target.match_date = null;
    target.match_status = null;
    target.home_score_live = null;
    target.home_score_post = null;
    target.away_score_live = null;
    target.away_score_post = null;
    target.match_global = null;
    target.home_global_score = null;
    target.global_text = null;
    target.away_global_score = null;
    target.match_penalties = null;
    target.home_penalties_score = null;
    target.away_penalties_score = null;
  }
}
