/*
 * Builds the one-line text for a timeline event and places it under the home or visit column.
 * setDetails overrides the PlayToPlayHolder version. It picks a localized template from
 * DictionaryDB for the event and puts player names into its %@ markers. It then uses isHomeTeam on
 * the event's team id to choose the column. Own goals are shown on the side opposite the event's
 * team.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.content.Context;
import android.view.View;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.intellicore.timeline.PlayToPlay;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

public class TopPlayToPlayHolder extends PlayToPlayHolder {

    private static final String TAG = TopPlayToPlayHolder.class.getSimpleName();

    public TopPlayToPlayHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void setDetails(Context context, PlayToPlay playToPlay, WsEvent event) {
        if (event == null) return;
        String cellString = null;
        String preCellString;
        boolean reverseSide = false;
        switch (event) {
            case YELLOW_CARD:
                // replace swaps every %@ in the template for the offensive player's name.
                cellString = DictionaryDB.getLocalizable(context, R.string.matchReport_yellow_card).replace("%@", playToPlay.getOffensivePlayer());
                break;
            case RED_CARD:
                cellString = DictionaryDB.getLocalizable(context, R.string.matchReport_red_card).replace("%@", playToPlay.getOffensivePlayer());
                break;
            case GOAL:
                cellString = DictionaryDB.getLocalizable(context, R.string.matchReport_goal).replace("%@", playToPlay.getOffensivePlayer());
                break;
            case INJURY:
                cellString = DictionaryDB.getLocalizable(context, R.string.matchReport_injury).replace("%@", playToPlay.getOffensivePlayer());
                break;
            case PENALTI_OK:
                cellString = DictionaryDB.getLocalizable(context, R.string.matchReport_penalti_ok).replace("%@", playToPlay.getOffensivePlayer());
                break;
            case PENALTI_NOT_OK:
                cellString = DictionaryDB.getLocalizable(context, R.string.matchReport_penalti_not_ok).replace("%@", playToPlay.getOffensivePlayer());
                break;
            case SUBSTITUTION:
                preCellString = DictionaryDB.getLocalizable(context, R.string.matchReport_substitution);
                // The template needs a second %@ or text after its first one, so that split gives
                // at least two pieces. "In %@, out %@" splits to "In " and ", out ", because split
                // drops the trailing empty piece. The line below then builds "In A, out B".
                String[] cellArray = preCellString.split("%@");
                cellString = cellArray[0] + playToPlay.getOffensivePlayer() + cellArray[1] + playToPlay.getReplacedPlayer();
                break;
            case OWN_GOAL:
                cellString = DictionaryDB.getLocalizable(context, R.string.matchReport_own_goal).replace("%@", playToPlay.getOffensivePlayer());
                // Marks the line for the column opposite the event's team.
                reverseSide = true;
                break;
            case SHOTOUT_GOAL:
                cellString = DictionaryDB.getLocalizable(context, R.string.matchReport_shootout_goal).replace("%@", playToPlay.getOffensivePlayer());
                break;
            case SHOTOUT_SAVE:
                cellString = DictionaryDB.getLocalizable(context, R.string.matchReport_shootout_save).replace("%@", playToPlay.getOffensivePlayer());
                break;
            case SHOTOUT_MISS:
                cellString = DictionaryDB.getLocalizable(context, R.string.matchReport_shootout_miss).replace("%@", playToPlay.getOffensivePlayer());
                break;
        }

        // goHome tells whether the event's team id, passed as a string, is the home team; gotHome
        // flips it for own goals, so an own goal by a home-team player is written to
        // visitplayTitle.
        boolean goHome = isHomeTeam(String.valueOf(playToPlay.getTeamId()));
        boolean gotHome = reverseSide ? !goHome : goHome;
        if (gotHome)
            homeplayTitle.setText(cellString);
        else
            visitplayTitle.setText(cellString);

    }
}
