/*
 * Renders every kind of header or divider row in the results, competition and stats lists from one
 * layout that holds many sections. bind casts the item to Header, hides all sections, then
 * switches on the header type to show one section, set its text from the title and, for a few
 * types, attach click handlers. Live headers pass taps to ResultsCardFragment with the header's
 * competition id. Bottom-expand rows call back into the header's own touch listener.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.fragments.ResultsCardFragment;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.parcelable.models.Header;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

public class HeaderDividerHolder extends SmartRecycleHolders {

    @BindView(R.id.header_competition)
    RelativeLayout header_competition;
    @BindView(R.id.subheader_competition)
    RelativeLayout subheader_competition;
    @BindView(R.id.header_result_date)
    RelativeLayout header_result_date;
    @BindView(R.id.header_live)
    RelativeLayout header_live;
    @BindView(R.id.header_clasification)
    RelativeLayout header_clasification;
    @BindView(R.id.header_nfl_teams_stats)
    RelativeLayout header_nfl_teams_stats;
    @BindView(R.id.header_nfl_rank)
    RelativeLayout header_nfl_rank;
    @BindView(R.id.header_mlb_rank)
    RelativeLayout header_mlb_rank;
    @BindView(R.id.header_comp_stat_title)
    SmartTextView header_comp_stat_title;
    @BindView(R.id.comp_header_title)
    TextView comp_header_title;
    @BindView(R.id.comp_subheader_title)
    TextView comp_subheader_title;
    @BindView(R.id.header_result_date_title)
    TextView header_result_date_title;
    @BindView(R.id.header_live_title)
    TextView header_live_title;
    @BindView(R.id.header_live_action)
    ImageButton header_live_action;
    @BindView(R.id.expande_bottom_image)
    ImageView expande_bottom_image;
    @BindView(R.id.bottom_title_expander)
    SmartTextView bottom_title_expander;
    @BindView(R.id.gray_space)
    View gray_space;
    @BindView(R.id.gray_space_clasification)
    View gray_space_clasification;
    @BindView(R.id.rank_team_name)
    SmartTextView rank_team_name;
    @BindView(R.id.header_team_players)
    RelativeLayout header_team_players;
    @BindView(R.id.header_player_category)
    SmartTextView header_player_category;
    @BindView(R.id.header_player_bottom_divider)
    View header_player_bottom_divider;
    @BindView(R.id.header_player_top_divider)
    View header_player_top_divider;
    @BindView(R.id.header_scorers)
    RelativeLayout header_scorers;
    @BindView(R.id.header_stats_header)
    RelativeLayout header_competition_stats;
    @BindView(R.id.header_bottom_loader)
    RelativeLayout header_bottom_loader;

    /**
     * Kept in its own field so bind can clear and set the row-level click listener; only
     * BOTTOM_EXPAND_ACTION installs one.
     */
    View itemView;

    public HeaderDividerHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    /**
     * Every section is hidden first, then only views of the current type are switched on, so a
     * recycled holder does not keep an earlier section shown.
     */
    @Override
    public void bind(MasterListItem item, int pos) {
        Header header = (Header) item;
        // Held in a final local so the live-header click listeners capture the id from this bind.
        final String competitionID = header.getCompetitionID();

        // Only these sections and the live title are reset; child views such as gray_space,
        // header_live_action and the dividers keep their last state unless the chosen case sets
        // them.
        header_competition.setVisibility(View.GONE);
        subheader_competition.setVisibility(View.GONE);
        header_result_date.setVisibility(View.GONE);
        header_live.setVisibility(View.GONE);
        header_clasification.setVisibility(View.GONE);
        header_nfl_teams_stats.setVisibility(View.GONE);
        header_nfl_rank.setVisibility(View.GONE);
        header_mlb_rank.setVisibility(View.GONE);
        header_team_players.setVisibility(View.GONE);
        header_scorers.setVisibility(View.GONE);
        header_competition_stats.setVisibility(View.GONE);
        header_bottom_loader.setVisibility(View.GONE);
        // The live title is made visible again because MATCHES_TABS_SEPARATOR hides it and a
        // recycled holder would keep that state.
        header_live_title.setVisibility(View.VISIBLE);
        // Clearing the row listener stops a recycled holder from still expanding an old header
        // after it is bound to a different type.
        itemView.setOnClickListener(null);

        // A type with no case below leaves every section hidden, giving an empty row.
        switch (header.get_type()) {
            case COMP_HEADER:
                header_competition.setVisibility(View.VISIBLE);
                subheader_competition.setVisibility(View.GONE);
                comp_header_title.setText(header.get_title());
                break;
            case COMP_SUBHEADER:
                subheader_competition.setVisibility(View.VISIBLE);
                header_competition.setVisibility(View.GONE);
                comp_subheader_title.setText(header.get_title());
                break;
            case LIVE_HEADER:
                header_live.setVisibility(View.VISIBLE);
                header_live_title.setText(header.get_title());
                header_live_action.setVisibility(View.VISIBLE);
                header_result_date.setVisibility(View.GONE);
                // A goneSpace of 1 hides the gray spacer under the live header; any other value
                // shows it.
                if (header.getGoneSpace() == 1) {
                    gray_space.setVisibility(View.GONE);
                } else {
                    gray_space.setVisibility(View.VISIBLE);
                }

                // Both the action button and the title start a search for this competition, using
                // the live section's context.
                header_live_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ResultsCardFragment.searchCompetition(header_live.getContext(), competitionID);
                    }
                });

                header_live_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ResultsCardFragment.searchCompetition(header_live.getContext(), competitionID);
                    }
                });
                break;
            case RESULTS_DATE_HEADER:
                header_result_date.setVisibility(View.VISIBLE);
                header_result_date_title.setText(header.get_title());
                break;
            case RESULTS_COMP_HEADER:
                // Same section as LIVE_HEADER with the action button shown, but only the title
                // text is set here and no click listeners are attached.
                header_live.setVisibility(View.VISIBLE);
                header_live_title.setText(header.get_title());
                header_live_action.setVisibility(View.VISIBLE);
                break;
            case TEAM_POSITIONS_HEADER:
                header_live.setVisibility(View.VISIBLE);
                header_live_title.setText(header.get_title());
                // Team positions use the live section as a plain title, with no action button and
                // no spacer.
                header_live_action.setVisibility(View.GONE);
                gray_space.setVisibility(View.GONE);
                break;
            case TEAM_PLAYERS_HEADER:
                header_team_players.setVisibility(View.VISIBLE);
                header_player_category.setText(header.get_title());
                header_player_bottom_divider.setVisibility(View.VISIBLE);
                if (header.get_title().equals(R.string.postmatch_lineup_soccerCoach)) {
                    header_player_top_divider.setVisibility(View.GONE);
                } else {
                    header_player_top_divider.setVisibility(View.VISIBLE);
                }
                break;
            case MATCHES_TABS_SEPARATOR:

                // A separator reuses the live section with its title and action hidden, leaving
                // only the gray spacer as a gap.
                header_live.setVisibility(View.VISIBLE);
                header_live_title.setVisibility(View.GONE);
                header_live_action.setVisibility(View.GONE);
                gray_space.setVisibility(View.VISIBLE);
                break;
            case CLASIFICATION_HEADER:
                header_clasification.setVisibility(View.VISIBLE);
                rank_team_name.setText(header.get_title());
                break;
            case CLASIFICATION_TEAM_STATS:
                header_clasification.setVisibility(View.VISIBLE);
                // Team stats share the classification section but hide its gray spacer.
                gray_space_clasification.setVisibility(View.GONE);
                rank_team_name.setText(header.get_title());
                break;
            case SCORERS_HEADER:
                // The scorers header, like the NFL and MLB headers further down, only shows a
                // section whose content comes from the layout itself; no text is set.
                header_scorers.setVisibility(View.VISIBLE);
                break;
            case COMP_STATS_HEADER:
                header_competition_stats.setVisibility(View.VISIBLE);
                header_bottom_loader.setVisibility(View.GONE);
                header_comp_stat_title.setText(header.get_title());
                break;
            case BOTTOM_EXPAND_ACTION:
                header_bottom_loader.setVisibility(View.VISIBLE);
                bottom_title_expander.setText(header.get_title());
                // The expand image is hidden, the label comes from the title, and the whole row
                // becomes tappable.
                expande_bottom_image.setVisibility(View.GONE);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap does nothing unless both a parent header and a touch listener are
                        // set; otherwise the listener expands the parent and receives the result
                        // of incrementTouch, which is called once for each tap that passes the
                        // check.
                        if (header.getParentHeader() != null && header.getTouchListener() != null)
                            header.getTouchListener().expand(header.getParentHeader(), header.incrementTouch());
                    }
                });
                break;
            case BOTTOM_LOAD_MORE:
                // Load-more shows the same bottom section as the expand action, with only its
                // label set and no row listener, since the reset above cleared it.
                header_bottom_loader.setVisibility(View.VISIBLE);
                bottom_title_expander.setText(header.get_title());
                break;

            case RADIO_DATE_HEADER:
                // Radio date headers show the live title without the action button.
                header_live.setVisibility(View.VISIBLE);
                header_live_title.setText(header.get_title());
                header_live_action.setVisibility(View.GONE);
                break;
            case NFL_RANK_HEADER:
                header_nfl_rank.setVisibility(View.VISIBLE);
                break;

            case NFL_TEAMSTATS_HEADER:
                header_nfl_teams_stats.setVisibility(View.VISIBLE);
                break;

            case MLB_RANK_HEADER:
                header_mlb_rank.setVisibility(View.VISIBLE);
                break;
        }
    }
}
