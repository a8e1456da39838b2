/*
 * Shows one past match in a history list: both team names, both scores, and a line with the
 * competition name and the match date. bind() reads a Result and builds the date from its day,
 * month and year. It reformats that date through convertDate and colours each score badge by
 * comparing the two scores.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HistorialHolder extends SmartRecycleHolders {

    @BindView(R.id.history_match_home_team)  SmartTextView history_match_home_team;
    @BindView(R.id.history_match_home_score) SmartTextView history_match_home_score;
    @BindView(R.id.history_match_away_score) SmartTextView history_match_away_score;
    @BindView(R.id.history_match_away_team)  SmartTextView history_match_away_team;
    @BindView(R.id.history_match_date_item)  SmartTextView history_match_date_item;


    public HistorialHolder(View view) {
        super(view);
    }

    @Override
    public void bind(MasterListItem item, int position) {
        // Only Result items may reach this holder; anything else fails the cast.
        Result result = (Result) item;
        // The parts are joined without padding, so day 5 and month 3 give "5-3-" followed by the
        // year, which the "d-M-yyyy" pattern in convertDate accepts.
        String match_date = result.getDay()+"-"+result.getMonth()+"-"+result.getYear();
        history_match_home_team.setText(result.getHomeTeam().getTeamName());
        history_match_home_score.setText(String.valueOf(result.getHomeScore()));
        history_match_away_team.setText(result.getVisitingTeam().getTeamName());
        history_match_away_score.setText(String.valueOf(result.getVisitingScore()));
        history_match_date_item.setText(result.getCompetition().getCompetitionName()+" - "+convertDate(match_date));

        // A higher away score means an away win and a home loss, equal scores give both badges the
        // draw background, and otherwise the home side wins; a 2–1 home result lands in the last
        // branch.
        if(result.getVisitingScore() > result.getHomeScore()){
            history_match_away_score.setBackground(history_match_away_score.getContext().
                    getResources().getDrawable(R.drawable.prematch_history_win));
            history_match_home_score.setBackground(history_match_away_score.getContext().
                    getResources().getDrawable(R.drawable.prematch_history_lose));
        }else if(result.getHomeScore() == result.getVisitingScore()){
            history_match_away_score.setBackground(history_match_away_score.getContext().
                    getResources().getDrawable(R.drawable.prematch_history_draw));
            history_match_home_score.setBackground(history_match_away_score.getContext().
                    getResources().getDrawable(R.drawable.prematch_history_draw));
        }else{
            history_match_away_score.setBackground(history_match_away_score.getContext().
                    getResources().getDrawable(R.drawable.prematch_history_lose));
            history_match_home_score.setBackground(history_match_away_score.getContext().
                    getResources().getDrawable(R.drawable.prematch_history_win));
        }
    }

    /**
     * Reparses the "d-M-yyyy" string and returns it as "dd MMM yyyy", so "5-3-…" becomes "05 Mar
     * …", with the month name taken from the device's default locale. On any parse failure it logs
     * the error and returns "", leaving the date line ending in " - ".
     */
    private String convertDate(String date_match){
        try{
            Date date = new SimpleDateFormat("d-M-yyyy").parse(date_match);
            SimpleDateFormat formatDate = new SimpleDateFormat("dd MMM yyyy");
            date_match = formatDate.format(date);
            return date_match;
        }catch(Exception e){
            Log.e("Date","error"+e.toString());
        }
        return "";

    }
}
