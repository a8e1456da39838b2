package com.valroto.olympics.utils.playerstats;

import android.content.Context;

import com.valroto.olympics.adapters.recycler.holders.TeamStatHolder;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.teamstats.TeamStats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tools to handle PlayerStats
 */
@SuppressWarnings("unused")
public class PlayerStatsTools {

    /**
     * prepare all data for List of team stats
     *
     * @param context  from activity
     * @param teamStat List of team stats
     * @return MasterListItem with data for  the full list if group_player_stat
     */
    public static List<MasterListItem> prepareTeamStats(Context context, TeamStats teamStat) {
        ArrayList<MasterListItem> items_list = new ArrayList<>();
        prepareItemList(context, items_list, teamStat);
        return items_list;
    }


    /**
     * Prepare ALL item's with ordering for future show into adapter list
     *
     * @param context
     * @param items_list
     * @param team_stats details team_stats in item list
     */
    public static void prepareItemList(Context context, List<MasterListItem> items_list, TeamStats team_stats) {


        List<TeamStatHolder.TeamStatOrder> posible_elements = new ArrayList<TeamStatHolder.TeamStatOrder>();


        //------------------------------- start right areas organization stats -------------------------------------
        for (int pos = 0; pos < team_stats.getStats().size(); pos++) {



            // Labels are matched case-insensitively by lowering them before the lookup; stats with
            // no entry in the order table are dropped.
            TeamStatHolder.TeamStatOrder statOrder = Tools.getHashPlayerOrder().get(team_stats.getStats().get(pos).getStatsLabel().toLowerCase());

            if (statOrder != null) {
                // The looked-up order object is updated in place, so it carries the stat it was
                // last paired with.
                statOrder.setTeamStat(team_stats.getStats().get(pos));

                posible_elements.add(statOrder);

            }
        }

        // Sorting by the order table gives a fixed display sequence regardless of the order the
        // service returns stats in.
        Collections.sort(posible_elements, new TeamStatHolder.StatComparator());


        for (int pos = 0; pos < posible_elements.size(); pos++) {
            TeamStatHolder.TeamStatOrder statOrder  = posible_elements.get(pos);

            // The label is replaced by a localized name from the stat type, so the original label
            // text is lost after this call.
            statOrder.getTeamStat().setStatsLabel(Tools.getStringPlayerStat(context,statOrder.getTeamStat().getStatsType()));
            items_list.add(posible_elements.get(pos).getTeamStat());
        }
    }
}
