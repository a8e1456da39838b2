/*
 * Binds PostMatchActivity's header view fields to views in a source tree and clears them again,
 * layered on the parent binding, which handles the inherited fields. The one-argument constructor
 * uses the window's decor view as the source. unbind may run only once; a second call throws.
 */
package com.valroto.olympics.activies;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterMatchActivity_ViewBinding;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class PostMatchActivity_ViewBinding extends MasterMatchActivity_ViewBinding {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private PostMatchActivity target;

  @UiThread
  public PostMatchActivity_ViewBinding(PostMatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostMatchActivity_ViewBinding(PostMatchActivity target, View source) {
    // The parent fields are bound before this class's own fields.
    super(target, source);

    this.target = target;

    // An optional lookup returns null when the id is absent, and the quoted field name labels the
    // error if the view has the wrong type.
    target.match_date = Utils.findOptionalViewAsType(source, R.id.match_date, "field 'match_date'", SmartTextView.class);
    target.match_penalties = Utils.findOptionalViewAsType(source, R.id.match_penaltiesbox, "field 'match_penalties'", RelativeLayout.class);
    // The field is a plain View, so no type check is needed.
    target.matchbox_header_space = source.findViewById(R.id.matchbox_header_space);
    target.home_penalties_score = Utils.findOptionalViewAsType(source, R.id.home_penalties_scores, "field 'home_penalties_score'", SmartTextView.class);
    target.away_penalties_score = Utils.findOptionalViewAsType(source, R.id.away_penalties_scores, "field 'away_penalties_score'", SmartTextView.class);
    target.match_global = Utils.findOptionalViewAsType(source, R.id.match_globalbox, "field 'match_global'", RelativeLayout.class);
    target.home_global_score = Utils.findOptionalViewAsType(source, R.id.home_global_scores, "field 'home_global_score'", SmartTextView.class);
    target.global_text = Utils.findOptionalViewAsType(source, R.id.global_text, "field 'global_text'", SmartTextView.class);
    target.away_global_score = Utils.findOptionalViewAsType(source, R.id.away_global_scores, "field 'away_global_score'", SmartTextView.class);
  }

  @Override
  public void unbind() {
    PostMatchActivity target = this.target;
    // Guards against a second unbind, since the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.match_date = null;
    target.match_penalties = null;
    target.matchbox_header_space = null;
    target.home_penalties_score = null;
    target.away_penalties_score = null;
    target.match_global = null;
    target.home_global_score = null;
    target.global_text = null;
    target.away_global_score = null;

    // The parent unbind runs last, after this class's fields are nulled, to release the inherited
    // fields.
    super.unbind();
  }
}
