/*
 * Fills one standings-table row from a ClasificationTeam: position, team name, games, wins, ties,
 * losses, goal difference and points as text, a background chosen by selection state, and a team
 * logo loaded with Picasso.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.intellicore.clasification.ClasificationTeam;
import com.valroto.olympics.utils.views.localizables.SmartTextView;
import com.squareup.picasso.Picasso;

public class ClasificationHolder extends SmartRecycleHolders {

    @BindView(R.id.rank_team_order) SmartTextView rank_team_order;
    @BindView(R.id.rank_team_flag) ImageView rank_team_flag;
    @BindView(R.id.rank_team_name) SmartTextView rank_team_name;
    @BindView(R.id.rank_team_games) SmartTextView rank_team_games;
    @BindView(R.id.rank_team_wins) SmartTextView rank_team_wins;
    @BindView(R.id.rank_team_ties) SmartTextView rank_team_ties;
    @BindView(R.id.rank_team_losses) SmartTextView rank_team_losses;
    @BindView(R.id.rank_team_diff) SmartTextView rank_team_diff;
    @BindView(R.id.rank_team_points) SmartTextView rank_team_points;
    @BindView(R.id.header_clasification) RelativeLayout header_clasification;

    public ClasificationHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MasterListItem item, int position) {

        // The item must be a ClasificationTeam; any other MasterListItem throws ClassCastException
        // here.
        ClasificationTeam clasificationTeam = (ClasificationTeam)item;

        // String.valueOf turns each value into text, so numbers show as digits and a null name
        // would show as the word null.
        rank_team_order.setText(String.valueOf(clasificationTeam.getPosition()));
        rank_team_name.setText(String.valueOf(clasificationTeam.getTeamName()));
        rank_team_games.setText(String.valueOf(clasificationTeam.getGp()));
        rank_team_wins.setText(String.valueOf(clasificationTeam.getW()));
        rank_team_ties.setText(String.valueOf(clasificationTeam.getD()));
        rank_team_losses.setText(String.valueOf(clasificationTeam.getL()));
        rank_team_diff.setText(String.valueOf(clasificationTeam.getGd()));
        rank_team_points.setText(String.valueOf(clasificationTeam.getPts()));

        // Selected teams get the fixed rank_team_selected colour; other rows leave the background
        // to Tools.changeCellsColor, which is given the row position.
        if(!clasificationTeam.isSelected()) {
            Tools.changeCellsColor(position,header_clasification);
        } else {
            header_clasification.setBackgroundColor(header_clasification.getContext().getResources()
                    .getColor(R.color.rank_team_selected));
        }

        // Any exception from building the vendor logo URL or starting the load is printed and
        // swallowed, so the text already set stays on screen.
        try {
            Resources res = rank_team_flag.getContext().getResources();
            Drawable empty = res.getDrawable(R.drawable.vc_default_team_icon);
            // The same default team icon serves as placeholder and error image, so a slow or
            // failed download still shows an icon.
            Picasso.get().load(ImageDownloader.fixUrlAR(Tools
                    .getVendorURLLogo(clasificationTeam.getOriginalID(),
                            clasificationTeam.getVendorID(), rank_team_flag.getContext())))
                    .placeholder(empty).error(empty).into(rank_team_flag);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
