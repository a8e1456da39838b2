/*
 * Shows one team statistic row, with label, value and icon, and carries the helpers used to order
 * such rows. KeyTeamStat maps enum constants to hyphenated stat keys. TeamStatOrder pairs a sort
 * position and an icon with a TeamStat and copies the icon onto it. StatComparator sorts
 * TeamStatOrder objects by ascending position, and bind reads the label, value and icon back from
 * the TeamStat.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.Clasification.TeamStat;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

import java.util.Comparator;

public class TeamStatHolder extends SmartRecycleHolders {
    @BindView(R.id.icon_right) ImageView imgIcon;
    @BindView(R.id.homeplayTitle) SmartTextView txtStatTitle;
    @BindView(R.id.homeplayMinute) SmartTextView txtStat;
    @BindView(R.id.player_stat_item) RelativeLayout player_stat_item;

    public TeamStatHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(final MasterListItem rowsModel, int position) {
        TeamStat teamStatItem = (TeamStat) rowsModel;
        txtStatTitle.setText(teamStatItem.getStatsLabel());
        txtStat.setText(String.valueOf(teamStatItem.getStatsValue()));
        // The icon resource is read from the TeamStat, where TeamStatOrder.setTeamStat can store
        // it.
        imgIcon.setImageResource(teamStatItem.getIcon());

        // position + 1 shifts the value handed to the colour helper by one, so this row's striping
        // is offset by one from holders that pass position unchanged.
        Tools.changeCellsColor(position + 1, player_stat_item);
    }

    /**
     * Each constant's key is the hyphenated form of its name, e.g. yellow_cards has the key
     * yellow-cards.
     */
    public enum KeyTeamStat {
        goals("goals"),
        yellow_cards("yellow-cards"),
        red_cards("red-cards"),
        assists("assists"),
        passes("passes"),
        shots("shots"),
        fouls("fouls"),
        corner_kicks("corner-kicks"),
        penalty_kick_attempts("penalty-kick-attempts"),
        penalty_kick_goals("penalty-kick-goals"),
        games("games"),
        fouls_suffered("fouls-suffered"),
        offsides("offsides"),
        corners("corners"),
        minutes("minutes"),
        shot_on_goal("shot-on-goal");

        private final String key;

        KeyTeamStat(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Sort position and icon resource for one stat row; the TeamStat is attached later through
     * setTeamStat and stays null until then.
     */
    public static class TeamStatOrder {
        private int icono;

        private int position;
        private TeamStat teamStat;

        public TeamStatOrder(int position, int icon){
            this.position = position;
            this.icono = icon;
        }

        public TeamStat getTeamStat() {
            return teamStat;
        }

        /**
         * Writes this order's icon into the given TeamStat before storing it, so the passed object
         * is modified; a null teamStat throws NullPointerException.
         */
        public void setTeamStat(TeamStat teamStat) {
            teamStat.setIcon(this.getIcono());
            this.teamStat = teamStat;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getIcono() {
            return icono;
        }

    }

    public static class StatComparator implements Comparator<TeamStatOrder> {
        @Override
        public int compare(TeamStatOrder playerStatLeft, TeamStatOrder playerStatRight) {
            // Orders by ascending position and returns 0 for ties, comparing rather than
            // subtracting, so int overflow cannot flip the sign.
            return (playerStatLeft.getPosition() < playerStatRight.getPosition() ? -1 : (playerStatLeft.getPosition() == playerStatRight.getPosition() ? 0 : 1));
        }
    }
}
