/*
 * Fills one row of a standings table from a Team: rank, name, logo and six stats taken by fixed
 * list index, then highlights the row and wires a click that opens the team's detail screen. The
 * competition and activity given to the constructor are kept for the click handler, and the root
 * view is kept to receive the click.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.Clasification.Team;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.views.localizables.SmartTextView;
import com.squareup.picasso.Picasso;

public class StandingsHolder extends SmartRecycleHolders {

    View view;
    @BindView(R.id.rank_team_order)
    SmartTextView rank_team_order;
    @BindView(R.id.rank_team_flag)
    ImageView rank_team_flag;
    @BindView(R.id.rank_team_name)
    SmartTextView rank_team_name;
    @BindView(R.id.rank_team_games)
    SmartTextView rank_team_games;
    @BindView(R.id.rank_team_wins)
    SmartTextView rank_team_wins;
    @BindView(R.id.rank_team_ties)
    SmartTextView rank_team_ties;
    @BindView(R.id.rank_team_losses)
    SmartTextView rank_team_losses;
    @BindView(R.id.rank_team_diff)
    SmartTextView rank_team_diff;
    @BindView(R.id.rank_team_points)
    SmartTextView rank_team_points;
    @BindView(R.id.header_clasification)
    RelativeLayout header_clasification;
    /**
     * Decides the rank numbering and is passed to the detail screen; when null, a click shows the
     * fallback toast.
     */
    Item competition;
    private Activity activity;

    public StandingsHolder(View view, Item competition, Activity activity) {
        super(view);
        this.view = view;
        this.competition = competition;
        this.activity = activity;
    }

    @Override
    public void bind(MasterListItem masterListItem, int position) {

        final Team player = (Team) masterListItem;
        // For this competition the list holds groups of five teams, so the order restarts per group
        if (competition != null && competition.getId() != null &&
                competition.getId().equalsIgnoreCase("3993c723f6d5281c20b10a6e")) {
            // Example: positions 1 to 5 show 1 to 5, 6 shows 1, 7 shows 2; position 0 gives 0,
            // because Java's remainder of -1 by 5 is -1.
            int positionInGroup = (position - 1) % 5 + 1;
            rank_team_order.setText(String.valueOf(positionInGroup));
        } else {
            rank_team_order.setText(String.valueOf(player.getTeamPosition()));
        }
        rank_team_name.setText(String.valueOf(player.getTeamInfo().getTeamName()));
        // Stats are read by fixed index: 0 points, 1 games, 2 wins, 3 losses, 4 ties, 7
        // difference, so each team needs at least eight entries or get throws
        // IndexOutOfBoundsException.
        rank_team_games.setText(String.valueOf("" + player.getTeamStats().get(1).getStatsValue()));
        rank_team_wins.setText(String.valueOf("" + player.getTeamStats().get(2).getStatsValue()));
        rank_team_ties.setText(String.valueOf("" + player.getTeamStats().get(4).getStatsValue()));
        rank_team_losses.setText(String.valueOf("" + player.getTeamStats().get(3).getStatsValue()));
        rank_team_diff.setText("" + player.getTeamStats().get(7).getStatsValue());
        rank_team_points.setText("" + player.getTeamStats().get(0).getStatsValue());

        // Unselected rows take the color Tools.changeCellsColor picks for this position; the
        // selected team gets a medium typeface and its own background color.
        if (!player.isSelected()) {
            Tools.changeCellsColor(position, header_clasification);
        } else {
            rank_team_name.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            header_clasification.setBackgroundColor(header_clasification.getContext().getResources().getColor(R.color.rank_team_selected));
        }

        try {
            // The default team icon serves as both placeholder and error image; an exception
            // before the load, such as missing team info, is only printed.
            Drawable placeholder = rank_team_flag.getContext().getResources().getDrawable(R.drawable.vc_default_team_icon);
            Picasso.get().load(ImageDownloader.fixUrlAR(player.getTeamInfo().getTeamLogoUrl()))
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(rank_team_flag);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each bind replaces the previous listener, so the click always refers to the team bound
        // last.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Navigation needs a competition, team info and a non-empty team id; the team is
                // converted to the type the detail screen takes and the screen is opened for a
                // result, otherwise a short toast shows the fallback text.
                if (competition != null && player.getTeamInfo() != null && !player.getTeamInfo().get_id().equals("")) {
                    ViewControler.goToTeamDetailsActivityForResult(activity, Tools.convertClasificationTeamToTeam(player), competition, true);
                } else {
                    Toast.makeText(view.getContext(), view.getResources().getString(R.string.fallback_blockedApp), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
