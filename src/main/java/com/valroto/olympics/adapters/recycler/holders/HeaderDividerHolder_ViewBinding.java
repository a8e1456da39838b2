/*
 * Connects a HeaderDividerHolder to the views of its inflated row and later disconnects it,
 * implementing ButterKnife's Unbinder. The constructor finds every header, title, divider and
 * spacer view by its resource id inside the given source view and stores it straight into the
 * holder's fields, so the holder's own code can use them as plain references. unbind() reverses
 * this by dropping the stored target and nulling the same fields, and it may run only once per
 * binding object. Both steps are meant for the UI thread, and each field assigned in the
 * constructor is cleared again in unbind().
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class HeaderDividerHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; kept only until unbind(), which sets it to null so a
   * second unbind can be detected.
   */
  private HeaderDividerHolder target;

  /**
   * Every lookup here is required: if an id is absent from source, or its view is not of the
   * requested class, ButterKnife's Utils throws, and the quoted "field '...'" text names the
   * failing field in that error. The row layout must therefore contain all of these ids at once,
   * including sections that a given row keeps hidden.
   */
  @UiThread
  public HeaderDividerHolder_ViewBinding(HeaderDividerHolder target, View source) {
    this.target = target;

    target.header_competition = Utils.findRequiredViewAsType(source, R.id.header_competition, "field 'header_competition'", RelativeLayout.class);
    target.comp_header_title = Utils.findRequiredViewAsType(source, R.id.comp_header_title, "field 'comp_header_title'", TextView.class);
    target.subheader_competition = Utils.findRequiredViewAsType(source, R.id.subheader_competition, "field 'subheader_competition'", RelativeLayout.class);
    target.comp_subheader_title = Utils.findRequiredViewAsType(source, R.id.comp_subheader_title, "field 'comp_subheader_title'", TextView.class);
    target.header_live = Utils.findRequiredViewAsType(source, R.id.header_live, "field 'header_live'", RelativeLayout.class);
    target.header_live_title = Utils.findRequiredViewAsType(source, R.id.header_live_title, "field 'header_live_title'", TextView.class);
    target.header_live_action = Utils.findRequiredViewAsType(source, R.id.header_live_action, "field 'header_live_action'", ImageButton.class);
    // gray_space and the other plain View fields use findRequiredView, which only checks that the
    // id exists, since any view fits the field type.
    target.gray_space = Utils.findRequiredView(source, R.id.gray_space, "field 'gray_space'");
    target.header_result_date = Utils.findRequiredViewAsType(source, R.id.header_result_date, "field 'header_result_date'", RelativeLayout.class);
    target.header_result_date_title = Utils.findRequiredViewAsType(source, R.id.header_result_date_title, "field 'header_result_date_title'", TextView.class);
    target.header_clasification = Utils.findRequiredViewAsType(source, R.id.header_clasification, "field 'header_clasification'", RelativeLayout.class);
    target.gray_space_clasification = Utils.findRequiredView(source, R.id.gray_space_clasification, "field 'gray_space_clasification'");
    target.rank_team_name = Utils.findRequiredViewAsType(source, R.id.rank_team_name, "field 'rank_team_name'", SmartTextView.class);
    target.header_scorers = Utils.findRequiredViewAsType(source, R.id.header_scorers, "field 'header_scorers'", RelativeLayout.class);
    // This field is filled from the header_stats_header id, so its name and its id differ; when
    // renaming either one, check the other.
    target.header_competition_stats = Utils.findRequiredViewAsType(source, R.id.header_stats_header, "field 'header_competition_stats'", RelativeLayout.class);
    target.header_comp_stat_title = Utils.findRequiredViewAsType(source, R.id.header_comp_stat_title, "field 'header_comp_stat_title'", SmartTextView.class);
    target.header_bottom_loader = Utils.findRequiredViewAsType(source, R.id.header_bottom_loader, "field 'header_bottom_loader'", RelativeLayout.class);
    target.bottom_title_expander = Utils.findRequiredViewAsType(source, R.id.bottom_title_expander, "field 'bottom_title_expander'", SmartTextView.class);
    target.expande_bottom_image = Utils.findRequiredViewAsType(source, R.id.expande_bottom_image, "field 'expande_bottom_image'", ImageView.class);
    target.header_team_players = Utils.findRequiredViewAsType(source, R.id.header_team_players, "field 'header_team_players'", RelativeLayout.class);
    target.header_player_category = Utils.findRequiredViewAsType(source, R.id.header_player_category, "field 'header_player_category'", SmartTextView.class);
    target.header_player_top_divider = Utils.findRequiredView(source, R.id.header_player_top_divider, "field 'header_player_top_divider'");
    target.header_player_bottom_divider = Utils.findRequiredView(source, R.id.header_player_bottom_divider, "field 'header_player_bottom_divider'");
      target.header_nfl_rank = Utils.findRequiredViewAsType(source, R.id.header_nfl_rank, "field 'header_nfl_rank'", RelativeLayout.class);
      target.header_nfl_teams_stats = Utils.findRequiredViewAsType(source, R.id.header_nfl_teams_stats, "field 'header_nfl_teams_stats'", RelativeLayout.class);
      target.header_mlb_rank = Utils.findRequiredViewAsType(source, R.id.header_mlb_rank, "field 'header_mlb_rank'", RelativeLayout.class);
  }

  /**
   * Releases the holder's view references, so the holder no longer keeps its row views reachable
   * through these fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    HeaderDividerHolder target = this.target;
    // A second call finds target already null and throws, so each binding object unbinds at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be nulled after the instance field has been cleared.
    this.target = null;

    target.header_competition = null;
    target.comp_header_title = null;
    target.subheader_competition = null;
    target.comp_subheader_title = null;
    target.header_live = null;
    target.header_live_title = null;
    target.header_live_action = null;
    target.gray_space = null;
    target.header_result_date = null;
    target.header_result_date_title = null;
    target.header_clasification = null;
    target.gray_space_clasification = null;
    target.rank_team_name = null;
    target.header_scorers = null;
    target.header_competition_stats = null;
    target.header_comp_stat_title = null;
    target.header_bottom_loader = null;
    target.bottom_title_expander = null;
    target.expande_bottom_image = null;
    target.header_team_players = null;
    target.header_player_category = null;
    target.header_player_top_divider = null;
      target.header_player_bottom_divider = null;
    target.header_nfl_rank = null;
    target.header_nfl_teams_stats = null;
    target.header_mlb_rank = null;
  }
}
