/*
 * Binds one ranking row of a competition statistic. The row's position number, player name and
 * stat value go into text views, and the team logo is loaded from a URL into the flag image. The
 * row background is chosen from the adapter position. The view fields are filled by the companion
 * binding class.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.StatisticCompetition.StatisticCompetition;
import com.valroto.olympics.utils.views.localizables.SmartTextView;
import com.squareup.picasso.Picasso;

public class StatisticCompetitionHolder extends SmartRecycleHolders {
    @BindView(R.id.rank_team_order) SmartTextView rank_team_order;
    @BindView(R.id.rank_team_flag) ImageView rank_team_flag;
    @BindView(R.id.rank_team_name) SmartTextView rank_team_name;
    @BindView(R.id.rank_team_points) SmartTextView rank_team_points;
    @BindView(R.id.header_clasification) RelativeLayout header_clasification;

    public StatisticCompetitionHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MasterListItem item, int position) {
        // The cast assumes the adapter only hands this holder StatisticCompetition items; any
        // other MasterListItem throws ClassCastException here.
        StatisticCompetition statisticCompetition = ((StatisticCompetition) item);
        // String.valueOf turns the numeric position into the text shown in the order column.
        rank_team_order.setText(String.valueOf(statisticCompetition.getRealPosition()));
        rank_team_name.setText(statisticCompetition.getPlayerName());
        rank_team_points.setText(statisticCompetition.getValue());
        Tools.changeCellsColor(position, header_clasification);
        // Picasso ties the request to the flag ImageView, so rebinding a recycled row replaces any
        // earlier load for that same view.
        Picasso.get().load(statisticCompetition.getTeamLogoUrl()).into(rank_team_flag);
    }

}
