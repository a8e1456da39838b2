/*
 * Renders one match result row in a recycler list and routes taps and calendar actions from it.
 * ResultHolder.bind casts the list item to a Result and toggles the live button. It then hands the
 * same result to two TeamHolders for names and badges, to one of three InfoHolders chosen by match
 * status for scores and status text, and to a DateHolder for the date or live minute. The
 * three-argument bind must supply the activity first, because later steps read it for strings,
 * colors and activity-specific hiding. A denied calendar permission parks the pending event in the
 * pre-match InfoHolder until onPermissionResultOk replays it.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.MainActivity;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.SmartSnackBar;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.calendar.CalendarFoxSports;
import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.olympics.utils.segment.SegmentKeys;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.DefaultTeam;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.localizables.SmartTextView;
import com.valroto.playerv2.PlayerActivity;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

public class ResultHolder extends SmartRecycleHolders {

    /**
     * These are row-level layout views looked up by ButterKnife; the nested holders below use
     * several of them as their own root views.
     */
    @BindView(R.id.home_team_badge) RelativeLayout home_team_badge;
    @BindView(R.id.away_team_badge) RelativeLayout away_team_badge;
    @BindView(R.id.button2) AppCompatButton button2;
    @BindView(R.id.match_livebutton) RelativeLayout live_matchbutton;
    @BindView(R.id.match_datebox) LinearLayout match_datebox;
    @BindView(R.id.match_scorebox) LinearLayout match_scorebox;

    @BindView(R.id.match_box_container) RelativeLayout match_box_container;
    @BindView(R.id.prematch_data) LinearLayout prematch_data;

    @BindView(R.id.livematch_data) LinearLayout livematch_data;
    @BindView(R.id.postmatch_data) LinearLayout postmatch_data;
    @BindView(R.id.match_competitionbox) RelativeLayout match_competitionbox;
    @BindView(R.id.competition_name) SmartTextView competition_name;

    @BindView(R.id.match_date) SmartTextView matchbox_date;
    @BindView(R.id.match_globalbox) RelativeLayout match_globalbox;
    @BindView(R.id.row_01) RelativeLayout row_01;
    @BindView(R.id.row_02) RelativeLayout row_02;
    @BindView(R.id.row_03) RelativeLayout row_03;

    /**
     * Leg labels are matched case-insensitively against the result's match type. The aggregate
     * check also strips spaces first, so "First Leg" becomes "FirstLeg" and matches IDA there.
     */
    public static final String IDA = "firstLeg";
    public static final String VUELTA = "secondleg";

    /**
     * Set by the three-argument bind and read by every later step that needs strings, colors or an
     * activity type check.
     */
    public Activity activity;
    /**
     * The sub-holders are created by field initializers, which Java runs after the superclass
     * constructor returns, so each is built over whatever its layout field holds at that moment.
     * The three info holders share match_box_container as their binding root and differ only in
     * the section view that selects their branch of InfoHolder.bind.
     */
    TeamHolder home_team = new TeamHolder(home_team_badge);
    InfoHolder prematch = new InfoHolder(match_box_container, prematch_data);
    InfoHolder livematch = new InfoHolder(match_box_container, livematch_data);
    InfoHolder postmatch = new InfoHolder(match_box_container, postmatch_data);
    DateHolder dateHolder = new DateHolder(match_datebox);
    TeamHolder away_team = new TeamHolder(away_team_badge);

    public ResultHolder(View itemView) {
        super(itemView);
    }

    /**
     * Entry point for callers that have an activity. It stores the activity before delegating,
     * because the two-argument bind never sets it and would otherwise run with the activity left
     * by a previous bind, or with null.
     */
    public void bind(MasterListItem item, int positionPager, Activity activity) {
        this.activity = activity;
        this.bind(item, positionPager);
    }

    @Override
    public void bind(MasterListItem item, int positionPager) {
        // This is an unchecked cast: any list item other than a Result throws here.
        Result result = (Result) item;

        // The live button is shown for live matches. Inside it, the watch button appears only when
        // the match is also on a channel, with its caption fetched from the localized dictionary.
        if (result.isLive()) {

            live_matchbutton.setVisibility(View.VISIBLE);

            if (result.isOn_channel()) {

                button2.setVisibility(View.VISIBLE);
                button2.setText(DictionaryDB.getLocalizable(activity, R.string.livematch_cta));

            } else {

                button2.setVisibility(View.GONE);

            }

        } else {

            live_matchbutton.setVisibility(View.GONE);
        }

        // Fills the section that matches the status, plus the competition label; a null result is
        // ignored there.
        loadMatchInformation(result, this.activity);

        // Team badges use the light placeholder while the match is live.
        home_team.bind(result.getHomeTeam(), result.isLive());

        away_team.bind(result.getVisitingTeam(), result.isLive());

        // Negative pager positions skip listener setup, so a recycled row keeps any listener
        // attached by an earlier bind.
        if (positionPager >= 0) {

            openMatch(match_box_container, result);
            openMatch(button2, result);
        }

        dateHolder.bind(result, this.activity);

        // These overrides run last, so they win over the visibility set above. Inside
        // PlayerActivity the live button is always hidden, and on MainActivity the aggregate box
        // is hidden even if an InfoHolder just showed it.
        if (this.activity instanceof PlayerActivity) {

            live_matchbutton.setVisibility(View.GONE);
        }

        if (this.activity instanceof MainActivity) {

            match_globalbox.setVisibility(View.GONE);
        }
    }

    /**
     * A null view, such as an absent optional button, is skipped. Otherwise each tap opens the
     * match screen for the result captured at bind time, replacing any previous listener.
     */
    private void openMatch(View view, final Result result) {

        if (view == null) {

            return;
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ViewControler.goToMatch(view.getContext(), result);
            }
        });
    }

    /**
     * Exactly one of the three sections becomes visible. FINAL shows final scores, LIVE shows live
     * scores, and every other status falls to default and shows the schedule section. Only the
     * holder for the visible section is bound, so hidden sections keep older contents.
     */
    private void loadMatchInformation(Result result, Activity activity) {

        if( result == null ) {

            return;
        }

        switch (result.getRealStatus()) {

            case FINAL:

                prematch_data.setVisibility(View.GONE);
                livematch_data.setVisibility(View.GONE);
                postmatch_data.setVisibility(View.VISIBLE);

                postmatch.bind(result, activity);

                break;

            case LIVE:

                prematch_data.setVisibility(View.GONE);
                livematch_data.setVisibility(View.VISIBLE);
                postmatch_data.setVisibility(View.GONE);

                livematch.bind(result, activity);

                break;

            default:

                prematch_data.setVisibility(View.VISIBLE);
                livematch_data.setVisibility(View.GONE);
                postmatch_data.setVisibility(View.GONE);

                prematch.bind(result, activity);

                break;
        }

        // With a competition, the name is written and the label's visibility is set to GONE.
        // Without one, the text is cleared and the visibility is left as it was.
        if (competition_name != null) {

            if(result.getCompetition() != null){

                competition_name.setText(result.getCompetition().getCompetitionName());
                competition_name.setVisibility(View.GONE);

            } else {

                competition_name.setText("");
            }
        }
    }

    /**
     * Request code passed with the calendar permission request. For the pending event to be added,
     * the permission result for this code has to reach onPermissionResultOk.
     */
    public static final int CALENDAR_PERMISSION = 5001;

    /**
     * Only the pre-match holder can have a pending calendar event, because only that section wires
     * the schedule icon.
     */
    public void onPermissionResultOk(Activity activity) {

        if(prematch != null){

            prematch.onPermissionResultOk(activity);
        }
    }

    /**
     * Formats the row's date line. It shows the live minute for live matches, a day label or
     * finished text for final ones, and otherwise the day label plus the kick-off time.
     */
    static class DateHolder {

        protected View itemView;

        @Nullable @BindView(R.id.match_date) SmartTextView match_date;
        /**
         * These are static, so the parsed-date cache and both formatters are shared by every
         * DateHolder. A date string parsed once is reused for all later rows with the same key.
         */
        private static LinkedHashMap<String, Date> match_dates = new LinkedHashMap<>();
        private static java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyyMMdd HHmm");
        private static java.text.SimpleDateFormat new_formatter = new java.text.SimpleDateFormat("dd MMM HH:mm");
        protected static final String TAG = "ResultHolder$DateHolder";

        public DateHolder(View itemView) {

            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        public void bind(Result result, Activity activity) {
            // If anything in the try block fails, formattedDate stays empty and the helpers below
            // receive that empty string.
            String formattedDate = "";
            int additional_minutes = 0;
            int live_minutes = 0;

            try {
                // The time of day is zeroed before formatting, so the string always has the shape
                // yyyy-MM-dd 00:00 and only the calendar day reaches the helper.
                Date date = ContentTools.getRealDateMatch(result);
                date.setHours(0);
                date.setMinutes(0);
                date.setSeconds(0);

                Date copyDate = new Date(date.getTime());
                formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(copyDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(match_date != null) {

                // Each branch sets its own text color, because a recycled label may still carry
                // the color of another status.
                if (result.getRealStatus() == Result.Status.LIVE) {

                    try {
                        // A missing live-data object throws here and is caught, which leaves
                        // additional_minutes at 0.
                        additional_minutes = result.getLiveMatch().getAdditionalMinutes();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Additional minutes are optional, and a live result without live data shows
                    // minute 0. Example: minute 45 with 2 added
                    // shows "45+2'".
                    live_minutes = result.getLiveMatch() != null ? result.getLiveMatch().getLiveMinute() : 0;

                    String min = String.valueOf(live_minutes)
                            +(additional_minutes > 0 ?"+"+additional_minutes:"")
                            + "'";
                    match_date.setText(min);
                    match_date.setTextColor(activity.getResources().getColor(R.color.general_text_color));

                } else if (result.getRealStatus() == Result.Status.FINAL) {

                    // When the helper's day label equals the localized word for today, a match
                    // that finished today reads as the uppercased finished text. Any other day
                    // shows the helper's label.
                    String date = ContentTools.liveEventsStringTimeResults(formattedDate, activity);
                    if(date.equalsIgnoreCase(DictionaryDB.getLocalizable(activity, R.string.live_date_today)))
                        match_date.setText(DictionaryDB.getLocalizable(activity, R.string.postmatch_match_finished).toUpperCase());
                    else
                        match_date.setText(ContentTools.liveEventsStringTimeResults(formattedDate, activity));
                    match_date.setTextColor(activity.getResources().getColor(R.color.icons_basic_color));

                } else {

                    // getDate formats with the pattern dd MMM HH:mm, which splits on spaces into
                    // day, month and time. Index 2 is therefore the kick-off time, which is
                    // appended after the day label.
                    String[] smartdate = getDate(result).split(" ");

                    match_date.setText(ContentTools.liveEventsStringTimeResults(formattedDate, activity) +" "+ smartdate[2]);
                    match_date.setTextColor(activity.getResources().getColor(R.color.general_text_color));

                    if(match_date.getText().equals("")) {

                        match_date.setVisibility(View.GONE);

                    }else{

                        match_date.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        /**
         * Parses the result's date string in a time zone built from its UTC hour value and caches
         * the Date under that string. It then reformats the Date as dd MMM HH:mm. A parse failure
         * leaves no cache entry, and a formatting failure returns the exception message instead of
         * a date.
         */
        private String getDate(Result content){

            String return_date = "";

            if(match_dates == null) {

                match_dates = new LinkedHashMap<>();
            }

            String date_key = ContentTools.getStringDateMatch(content);

            if(match_dates.get(date_key) == null) {
                // The zone is set on the shared formatter just before parsing, because each result
                // may carry a different UTC hour value.
                formatter.setTimeZone(TimeZone.getTimeZone("GMT"+content.getUtcHour()));
                try {

                    match_dates.put(date_key, formatter.parse(date_key));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {

                return_date = new_formatter.format(match_dates.get(date_key));

            } catch (Exception e) {
                return_date = e.getMessage();
            }

            return return_date;
        }
    }

    /**
     * Fills one team block with its name and badge image.
     */
    static class TeamHolder {

        @BindView(R.id.teamName) SmartTextView teamName;
        @BindView(R.id.teamBadge) ImageView teamBadge;
        protected View itemView;

        public TeamHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        public void bind(DefaultTeam content, boolean isLive) {

            // With no team data the method returns early, and the block keeps whatever a previous
            // bind showed.
            if (content == null) {

                return;
            }

            String teamNameString;

            // A null or empty team name falls back to the localized undefined text.
            if (content.getTeamName() != null && !content.getTeamName().equalsIgnoreCase("")) {

                teamNameString = content.getTeamName();

            } else {

                teamNameString = DictionaryDB.getLocalizable(teamBadge.getContext(), R.string.date_undefined);
            }

            teamName.setText(teamNameString);

            try {

                // The same placeholder is used while loading and on error, in its light variant
                // during live matches. A failure while building the request is printed and leaves
                // the badge as it was.
                final Drawable placeholder = teamBadge.getContext().getResources().getDrawable(isLive ? R.drawable.vc_default_team_icon_light : R.drawable.vc_default_team_icon);

                Picasso
                        .get()
                        .load(ImageDownloader.fixUrlAR(content.getTeamLogoUrl()))
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(teamBadge);

            } catch (Exception error) {
                error.printStackTrace();
            }
        }
    }

    /**
     * Binds one match information section, where actualView, the section container, decides which
     * parts run. The pre-match section wires the calendar icon, and the final and live sections
     * fill their score pair. The aggregate, penalty and status parts run for any section whose
     * layout has those views. lastMatch and lastEvent hold a calendar request that is waiting for
     * permission.
     */
    public static class InfoHolder {

        protected View itemView;
        protected View actualView;
        private Result lastMatch;
        private String lastEvent;

        @Nullable @BindView(R.id.match_date) SmartTextView match_date;
        @Nullable @BindView(R.id.match_status) SmartTextView match_status;
        @Nullable @BindView(R.id.home_score_live) SmartTextView home_score_live;
        @Nullable @BindView(R.id.home_score_post) SmartTextView home_score_post;
        @Nullable @BindView(R.id.away_score_live) SmartTextView away_score_live;
        @Nullable @BindView(R.id.away_score_post) SmartTextView away_score_post;
        @Nullable @BindView(R.id.match_globalbox) RelativeLayout match_global;
        @Nullable @BindView(R.id.home_global_scores) SmartTextView home_global_score;
        @Nullable @BindView(R.id.global_text) SmartTextView global_text;
        @Nullable @BindView(R.id.away_global_scores) SmartTextView away_global_score;
        @Nullable @BindView(R.id.match_schedule) ImageView match_schedule;
        @Nullable @BindView(R.id.match_penaltiesbox) RelativeLayout match_penalties;
        @Nullable @BindView(R.id.home_penalties_scores) SmartTextView home_penalties_score;
        @Nullable @BindView(R.id.away_penalties_scores) SmartTextView away_penalties_score;

        /**
         * This static cache and formatter are shared by every InfoHolder and kept separate from
         * DateHolder's.
         */
        private static LinkedHashMap<String, Date> match_dates = new LinkedHashMap<>();
        private static java.text.SimpleDateFormat new_formatter = new java.text.SimpleDateFormat("dd MMM HH:mm");
        protected static final String TAG = "ResultHolder$InfoHolder";

        public InfoHolder(View itemView, View actualView) {

            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
            this.actualView = actualView;
        }

        public void bind(final Result content, final Activity activity) {

            FoxLogger.d(TAG, "bind match "+content);

            if (content == null) {

                return;
            }

            // Event label, for example "Team A vs Team B"; a missing team leaves its name
            // empty.
            final String id = (content.getHomeTeam() != null ? content.getHomeTeam().getTeamName() : "") + " vs " + (content.getVisitingTeam() != null ? content.getVisitingTeam().getTeamName() : "");

            // The calendar icon's selected state is refreshed on every bind from whether the event
            // already exists. A tap adds the event at once when read permission is granted;
            // otherwise it remembers this match and asks for both read and write calendar
            // permission.
            if (actualView.getId() == R.id.prematch_data) {

                match_schedule.setOnClickListener((v) -> {

                    if(ContextCompat.checkSelfPermission(v.getContext(), Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED){

                        addEventCalendar(activity, content, id);

                    }else{

                        lastEvent = id;
                        lastMatch = content;
                        requestPermissionCalendar(activity);
                    }
                });

                match_schedule.setSelected(CalendarFoxSports.existEvent(activity, content));
            }
            if (actualView.getId() == R.id.postmatch_data) {
                home_score_post.setText(String.valueOf(content.getHomeScore()));
                away_score_post.setText(String.valueOf(content.getVisitingScore()));
            }
            if (actualView.getId() == R.id.livematch_data) {
                home_score_live.setText(String.valueOf(content.getHomeScore()));
                away_score_live.setText(String.valueOf(content.getVisitingScore()));
            }

            if (match_global != null) {

                // The aggregate box appears only when both totals are present, both parse as
                // integers, at least one is above zero, and the leg is the second leg, or the
                // first leg once it is final. Example: totals 2 and 1 on a live second leg are
                // shown, while the same totals on a live first leg are hidden. Totals 0 and 0 are
                // always hidden, and non-numeric text is hidden.
                if(content.getAggregateHomeTeamGoals() == null || content.getAggregateVisitingTeamGoals() == null) {

                    match_global.setVisibility(View.GONE);

                } else {

                    try {
                        int hga = Integer.parseInt(content.getAggregateHomeTeamGoals());
                        int vga = Integer.parseInt(content.getAggregateVisitingTeamGoals());

                        if (hga > 0 || vga > 0) {

                            if (
                                    content.getTypeMatch().replace(" ", "").equalsIgnoreCase(VUELTA) ||
                                            (content.getTypeMatch().replace(" ", "").equalsIgnoreCase(IDA) && content.getRealStatus() == Result.Status.FINAL)
                                    ) {

                                match_global.setVisibility(View.VISIBLE);
                                home_global_score.setText(String.valueOf(hga));
                                away_global_score.setText(String.valueOf(vga));

                            } else {

                                match_global.setVisibility(View.GONE);
                            }

                        } else {

                            match_global.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        match_global.setVisibility(View.GONE);
                    }
                }
            }

            // MainActivity never shows the aggregate, whatever was decided above.
            if(activity instanceof MainActivity) {
                match_global.setVisibility(View.GONE);
            }

            if (match_penalties != null) {

                // The penalty box follows the same presence and parse rules and is shown when
                // either shoot-out total is above zero, for example 4 and 3. Totals 0 and 0, or a
                // parse failure, hide it.
                if(content.getHomeTeamShootoutGoals() == null || content.getVisitingTeamShootoutGoals() == null) {

                    match_penalties.setVisibility(View.GONE);

                } else {

                    try {
                        int hga = Integer.parseInt(content.getHomeTeamShootoutGoals());
                        int vga = Integer.parseInt(content.getVisitingTeamShootoutGoals());

                        if (hga > 0 || vga > 0) {

                            match_penalties.setVisibility(View.VISIBLE);
                            home_penalties_score.setText(String.valueOf(hga));
                            away_penalties_score.setText(String.valueOf(vga));

                        } else {

                            match_penalties.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        match_penalties.setVisibility(View.GONE);
                    }
                }
            }

            if (match_status != null) {

                // For the leg suffix, the match type is compared ignoring case but without
                // removing spaces, and NA carries 0, which adds no suffix. Example: a final
                // first-leg match reads as the finished text, a space, then the first-leg label.
                // Statuses other than FINAL and LIVE leave the status text untouched.
                TYPES type = TYPES.NA;

                if(content.getTypeMatch().equalsIgnoreCase(IDA)) {
                    type = TYPES.IDA;
                } else if(content.getTypeMatch().equalsIgnoreCase(VUELTA)) {
                    type = TYPES.VUELTA;
                }

                String resource = null;

                if(content.getRealStatus() == Result.Status.FINAL){

                    resource = DictionaryDB.getLocalizable(match_status.getContext(), R.string.postmatch_match_finished);

                } else if(content.getRealStatus() == Result.Status.LIVE){

                    resource = DictionaryDB.getLocalizable(match_status.getContext(), R.string.livematch_live_badge);
                }

                if( resource != null ) {

                    match_status.setText(resource + (type.getEnd() > 0 ? " " + DictionaryDB.getLocalizable(match_status.getContext(), type.getEnd()) : ""));
                }
            }
        }

        /**
         * Maps a leg to the string resource appended to the status text; 0 marks no suffix.
         */
        public enum TYPES {
            IDA(R.string.global_firstLeg),
            VUELTA(R.string.global_secondLeg),
            NA(0)
            ;

            int end;

            TYPES(int end){

                this.end = end;
            }

            public int getEnd() {
                return end;
            }
        }

        /**
         * The result arrives later in the activity under CALENDAR_PERMISSION, and nothing here
         * waits for it.
         */
        private void requestPermissionCalendar(Activity context) {

            String[] permissions = new String[]{
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR,
            };

            ActivityCompat.requestPermissions(context, permissions, CALENDAR_PERMISSION);
        }

        /**
         * Replays the remembered event if both parts were stored, then clears them so a later
         * grant cannot add it twice.
         */
        public void onPermissionResultOk(Activity activity) {
            if(lastMatch != null && lastEvent != null)
                addEventCalendar(activity, lastMatch, lastEvent);
            lastMatch = null;
            lastEvent = null;
        }

        /**
         * The calendar helper reports back through this listener, which keeps the icon's selected
         * state and the snackbar in step with the calendar. On add, analytics records "show" for a
         * result without an id and "match" otherwise. The Segment event also treats an empty id as
         * "show".
         */
        private void addEventCalendar(Activity activity, Result match, String id){

            CalendarFoxSports.addEvent(activity, match, new CalendarFoxSports.CalendarListener() {
                @Override
                public void AddComplete() {
                    match_schedule.setSelected(true);
                    UIAManager.sendEvent(match_schedule.getContext(),getTrackerAnalytics(),
                            UIAManager.Events.ACTION_SCHEDULE_CONTENT.getNomenclature().replace("{schedule-content}",match.getId() == null ? "show" : "match"),
                            UIAManager.Events.LABEL_SCHEDULE_CONTENT.getNomenclature().replace("{schedule-content}", id),
                            UIAManager.Events.CATEGORY_SCHEDULE_CONTENT.getNomenclature()
                    );

                    SegmentApi.getApi(match_schedule.getContext()).trackScreensEvents(id, match.getId() == null || match.getId().equals("") ? "show" : "match" , SegmentKeys.category_schedule_content);
                    SmartSnackBar.makeGreenAlert(match_schedule, DictionaryDB.getLocalizable(match_schedule.getContext(), R.string.tv_add_event_message));
                }

                @Override
                public void RemoveComplete() {
                    match_schedule.setSelected(false);
                    SmartSnackBar.makeBlueAlert(match_schedule, DictionaryDB.getLocalizable(match_schedule.getContext(), R.string.tv_remove_event_message));
                }
            });
        }

        /**
         * Builds a Date from the result's UTC hour value and caches it under the result's date
         * string. It then formats the Date as dd MMM HH:mm, and a formatting failure returns the
         * exception message.
         */
        private String getDate(Result content){

            String return_date = "";

            if(match_dates == null) {

                match_dates = new LinkedHashMap<>();
            }

            String date_key = ContentTools.getStringDateMatch(content);

            if(match_dates.get(date_key) == null) {

                try {

                    match_dates.put(date_key, new Date(content.getUtcHour()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {

                return_date = new_formatter.format(match_dates.get(date_key));

            } catch (Exception e) {
                return_date = e.getMessage();
            }

            return return_date;
        }

        /**
         * Returns the application's default analytics tracker, reached through the schedule icon's
         * context, so match_schedule must be bound.
         */
        public Tracker getTrackerAnalytics() {
            FoxLogger.i(TAG,"getTrackerAnalytics");
            return MasterBaseApplication.getDefaultTracker(match_schedule.getContext());
        }
    }
}
