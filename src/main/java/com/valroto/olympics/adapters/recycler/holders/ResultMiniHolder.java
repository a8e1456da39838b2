/*
 * Fills a compact match-result row from a Result: both team logos through Picasso, team names and
 * scores, a localized status label, and either the live minute or a formatted date. bind loads the
 * logos, then the names, then calls loadMatchInformation, which touches only the views the layout
 * supplied, since most are optional. Dates are parsed once per match key and kept in a static
 * cache shared by every instance, alongside one static formatter.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.DefaultTeam;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.localizables.SmartTextView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

public class ResultMiniHolder extends SmartRecycleHolders {

    @Nullable
    @BindView(R.id.teamName_home)
    SmartTextView home_teamName;
    @Nullable
    @BindView(R.id.teamName_away)
    SmartTextView away_teamName;
    @BindView(R.id.teamBadge_home)
    ImageView teamBadge_home;
    @BindView(R.id.teamBadge_away)
    ImageView teamBadge_away;
    @BindView(R.id.resume_container)
    RelativeLayout resume_container;

    @Nullable
    @BindView(R.id.home_score)
    SmartTextView home_score;
    @Nullable
    @BindView(R.id.away_score)
    SmartTextView away_score;
    @Nullable
    @BindView(R.id.match_date)
    SmartTextView match_date;
    @Nullable
    @BindView(R.id.match_status)
    SmartTextView match_status;


    /**
     * Compared case-insensitively with the match type to choose a leg suffix, so "First Leg" also
     * matches.
     */
    public static final String IDA = "first leg";
    public static final String VUELTA = "second leg";

    public ResultMiniHolder(View view) {
        super(view);
    }

    @Override
    public void bind(MasterListItem masterListItem, int position) {
        // The item must be a Result; any other MasterListItem makes this cast throw
        // ClassCastException.
        Result result = (Result) (masterListItem);
        setLogoTeam(teamBadge_home, result.isLive(), result.getHomeTeam());
        setLogoTeam(teamBadge_away, result.isLive(), result.getVisitingTeam());

        // The team name views are optional in the binding, so they are only set when present.
        if (home_teamName != null)
            home_teamName.setText(result.getHomeTeam().getTeamName());
        if (away_teamName != null)
            away_teamName.setText(result.getVisitingTeam().getTeamName());

        loadMatchInformation(result);
    }

    /**
     * Uses one drawable as both placeholder and error image, the light variant for live matches
     * and the normal one otherwise. The URL goes through ImageDownloader.fixUrlAR first; any
     * exception, such as a null team, is only printed and the badge keeps what it showed.
     */
    private void setLogoTeam(ImageView teamBadge, boolean isLive, DefaultTeam team) {
        try {
            Drawable placeholder = teamBadge.getContext().getResources()
                    .getDrawable(isLive ? R.drawable.vc_default_team_icon_light : R.drawable.vc_default_team_icon);
            Picasso.get().load(ImageDownloader.fixUrlAR(team.getTeamLogoUrl()))
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(teamBadge);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMatchInformation(Result item) {

        if(item == null){
            return;
        }

        if (home_score != null) {
            home_score.setText(String.valueOf(item.getHomeScore()));
        }

        if (away_score != null) {
            away_score.setText(String.valueOf(item.getVisitingScore()));
        }

        // Status text is only set for finished or live matches; for other states the view is
        // cleared.
        if (match_status != null) {
            String statusI = "";
            // The leg stays NA unless the match type equals one of the two constants; only a
            // positive getEnd() is treated as a string resource to append.
            ResultHolder.InfoHolder.TYPES infoTypes = ResultHolder.InfoHolder.TYPES.NA;
            if (item.getTypeMatch().equalsIgnoreCase(IDA))
                infoTypes = ResultHolder.InfoHolder.TYPES.IDA;
            else if (item.getTypeMatch().equalsIgnoreCase(VUELTA))
                infoTypes = ResultHolder.InfoHolder.TYPES.VUELTA;

            String matchValue = null;
            if (item.getRealStatus() == Result.Status.FINAL) {
                matchValue = DictionaryDB.getLocalizable(match_status.getContext(), R.string.postmatch_match_finished);

            } else if (item.getRealStatus() == Result.Status.LIVE) {
                matchValue = DictionaryDB.getLocalizable(match_status.getContext(), R.string.livematch_live_badge);
            }

            if (matchValue != null) {
                if (infoTypes.getEnd() > 0) {
                    statusI = " " + DictionaryDB.getLocalizable(match_status.getContext(), infoTypes.getEnd());
                }

                // Example: a finished second-leg match shows the finished label, a space, then the
                // second-leg label.
                statusI = matchValue + statusI;
                match_status.setText(statusI);
            } else {
                match_status.setText("");
            }
        }

        if (match_date != null) {
            if(item.getRealStatus() == Result.Status.LIVE){
                int additionalMinutes = 0;
                try {
                    // A missing live-match object falls back to zero added minutes, and the
                    // minute text is left empty.
                    additionalMinutes = item.getLiveMatch().getAdditionalMinutes();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With live minute 67 and 3 added minutes this yields "67+3'"; with 0 added
                // minutes, "67'"; with no live-match object, an empty string.
                String additionalString = additionalMinutes > 0 ? "+" + additionalMinutes : "";
                String liveMinute = item.getLiveMatch() != null ? item.getLiveMatch().getLiveMinute() + additionalString + "'" : "";
                match_date.setText(liveMinute);
            }
            else {
                // Periods are stripped and the text upper-cased, so under a locale that
                // abbreviates a month as "ago." the date "05 ago. 14:30" becomes "05 AGO 14:30".
                String dateFormat = getDate(item).replace(".", "");
                match_date.setText(dateFormat.toUpperCase());
            }
        }
    }

    /**
     * Static, so cached dates outlive each holder and are shared by all rows; keys are the strings
     * from ContentTools.getStringDateMatch, and nothing in this class removes entries.
     */
    private static LinkedHashMap<String, Date> match_dates = new LinkedHashMap<>();
    /**
     * One formatter for all instances, using the default locale: day, abbreviated month, then
     * 24-hour time.
     */
    private static SimpleDateFormat new_formatter = new SimpleDateFormat("dd MMM HH:mm");

    /**
     * Looks the key up in the cache and parses only on a miss; a null stored under a key counts as
     * a miss, so parsing is tried again on the next bind.
     */
    private String getDate(Result item) {
        if (match_dates == null)
            match_dates = new LinkedHashMap<>();

        String dateFecha;
        String id = ContentTools.getStringDateMatch(item);

        if (match_dates.get(id) == null) {
            try {
                Date date = ContentTools.getRealDateMatch(item);
                match_dates.put(id, date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            dateFecha = new_formatter.format(match_dates.get(id));
        } catch (Exception e) {
            // If no date could be stored, an empty string is shown in place of the date.
            dateFecha = "";
        }

        return dateFecha;
    }
}
