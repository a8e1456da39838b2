/*
 * Renders one play-by-play match event as a list row and places it in the home or away half of
 * that row. Callers pass the match context through the seven-argument bind, which stores the home
 * team id, team names and score in fields and then runs the two-argument bind. That bind reads the
 * PlayToPlay item, picks the side, stripes the background, writes the minute, resolves the event
 * kind to a WsEvent for its icon and then calls setDetails. setDetails takes a localized template
 * from DictionaryDB, puts player or team names in place of its %@ placeholder and shows the result
 * as HTML. The match fields stay on the holder between binds, so calling the two-argument bind on
 * its own reuses the last values stored.
 */
package com.valroto.olympics.adapters.recycler.holders;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.services.intellicore.timeline.PlayToPlay;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

import java.util.ArrayList;
import java.util.List;

public class PlayToPlayHolder extends SmartRecycleHolders {

    protected static final String TAG = PlayToPlayHolder.class.getSimpleName();
    /**
     * Compared case-insensitively with each play's team id; it stays empty until the
     * seven-argument bind sets it.
     */
    protected String homeTeamID = "";
    protected String homeTeamName = "";
    protected String visitTeamName = "";
    /**
     * The home and visit scores are read only by the GAME_OVER text, to choose between the winner
     * and draw messages.
     */
    protected int homeScore = 0;
    protected int visitScore = 0;

    @Nullable
    @BindView(R.id.content_home)
    protected RelativeLayout content_home;
    @Nullable
    @BindView(R.id.content_away)
    protected RelativeLayout content_away;
    @Nullable
    @BindView(R.id.homeplayMinute)
    protected SmartTextView homeplayMinute;
    @Nullable
    @BindView(R.id.visitplayMinute)
    protected SmartTextView visitplayMinute;
    @Nullable
    @BindView(R.id.icon_right)
    protected ImageView icon_right;
    @Nullable
    @BindView(R.id.icon_left)
    protected ImageView icon_left;
    @Nullable
    @BindView(R.id.homeplayTitle)
    protected SmartTextView homeplayTitle;
    @Nullable
    @BindView(R.id.visitplayTitle)
    protected SmartTextView visitplayTitle;


    public PlayToPlayHolder(View itemView) {
        super(itemView);
    }

    /**
     * Stores the match context before delegating, because both the side decision and the GAME_OVER
     * text read these fields rather than the item.
     */
    public void bind(MasterListItem item, int position, String homeID, int homeScore, int visitScore, String homeTeamName, String visitTeamName) {
        this.homeTeamID = homeID;
        this.homeScore = homeScore;
        this.visitScore = visitScore;
        this.homeTeamName = homeTeamName;
        this.visitTeamName = visitTeamName;
        bind(item, position);
    }

    @Override
    public void bind(MasterListItem item, int position) {
        // The item must be a PlayToPlay; any other MasterListItem fails this cast.
        PlayToPlay play = (PlayToPlay) item;
        boolean isHome = isHomeTeam(String.valueOf(play.getTeamId()));
        //if is OwnGoal change local/visit.
        if (play.getKind().equals(WsEvent.OWN_GOAL.getWsEvent())) {
            // An own goal counts for the opposing team, so the row shows it on the side opposite
            // the scorer's team id.
            isHome = !isHome;
        }
        // Exactly one half is visible per row. Both visibilities are set every time because a
        // recycled holder may still show the other side from its previous item.
        if (isHome) {
            content_home.setVisibility(View.VISIBLE);
            content_away.setVisibility(View.GONE);
        } else {
            content_away.setVisibility(View.VISIBLE);
            content_home.setVisibility(View.GONE);
        }

        // Rows alternate by adapter position: even positions such as 0 and 4 get light gray and
        // odd ones get white, on both halves.
        if (position % 2 == 0) {
            content_home.setBackgroundColor(content_home.getContext().getResources().getColor(R.color.light_clean_gray));
            content_away.setBackgroundColor(content_away.getContext().getResources().getColor(R.color.light_clean_gray));
        } else {
            content_home.setBackgroundColor(content_home.getContext().getResources().getColor(R.color.white));
            content_away.setBackgroundColor(content_away.getContext().getResources().getColor(R.color.white));
        }

        if (isHome) {
            // Added time is appended only when it is nonzero: offset 45 with 2 additional minutes
            // shows 45'+2, and with 0 it shows 45'.
            String aditional = play.getAdditionalMinutes() == 0 ? "" : "+" + String.valueOf(play.getAdditionalMinutes());
            homeplayMinute.setText(play.getOffset() + "'" + aditional);
        } else {
            String aditional = play.getAdditionalMinutes() == 0 ? "" : "+" + String.valueOf(play.getAdditionalMinutes());
            visitplayMinute.setText(play.getOffset() + "'" + aditional);
        }

        // Yields null when the kind matches no WsEvent; the icon code below and setDetails both
        // handle that case.
        PlayToPlayHolder.WsEvent eventDate = PlayToPlayHolder.WsEvent.getWsEvent(play.getKind());
        FoxLogger.d(TAG, "search " + play.getKind() + " found " + eventDate);

        if (isHome) {
            // With a null eventDate, getIcon throws, and the catch hides the icon while keeping
            // its layout space (INVISIBLE rather than GONE).
            try {
                icon_right.setVisibility(View.VISIBLE);
                icon_right.setImageResource(eventDate.getIcon());
            } catch (Exception e) {
                icon_right.setVisibility(View.INVISIBLE);
                e.printStackTrace();
            }

        } else {
            try {
                icon_left.setVisibility(View.VISIBLE);
                icon_left.setImageResource(eventDate.getIcon());
            } catch (Exception e) {
                icon_left.setVisibility(View.INVISIBLE);
                e.printStackTrace();
            }

        }
        // Passes the possibly null eventDate; in that case setDetails returns without touching
        // either title.
        setDetails(content_home.getContext(), play, eventDate);
    }

    /**
     * Matches ignoring case; while homeTeamID is still empty, only an empty team id string counts
     * as home.
     */
    protected boolean isHomeTeam(String teamIDReceived) {
        return teamIDReceived.equalsIgnoreCase(homeTeamID);
    }

    /**
     * Maps each event kind string from the play-by-play feed to the drawable shown beside the
     * event. Several kinds share one icon; for example, CROSS and GOAL_KICK both use the pass
     * icon.
     */
    public enum WsEvent {
        YELLOW_CARD("yellow-card", R.drawable.vc_pbp_yellowcard),
        GOAL_KICK("goal-kick", R.drawable.vc_pbp_pass),
        CORNER_KICK("corner-kick", R.drawable.vc_pbp_cornerkick),
        CROSS("cross", R.drawable.vc_pbp_pass),
        RED_CARD("red-card", R.drawable.vc_pbp_redcard),
        FOUL("foul", R.drawable.vc_pbp_foul),
        FREE_KICK("free-kick", R.drawable.vc_pbp_foul),
        GAME_OVER("game-over", R.drawable.vc_pbp_endtime),
        GOAL("goal", R.drawable.vc_pbp_goal),
        HALF_OVER("half-over", R.drawable.vc_pbp_halftime),
        INJURY("injury", R.drawable.vc_pbp_injury),
        OFFSIDE("offside", R.drawable.vc_pbp_offside),
        PENALTI_OK("penalti-ok", R.drawable.vc_pbp_penalti_ok),
        PENALTI_NOT_OK("penalti-not-ok", R.drawable.vc_pbp_penalti_missed),
        SHOT_ON_GOAL("shot-on-goal", R.drawable.vc_pbp_shot_on_goal),
        SHOT("shot", R.drawable.vc_pbp_shot),
        START_HALF("start-half", R.drawable.vc_pbp_halftime),
        SUBSTITUTION("substitution", R.drawable.vc_pbp_sustitutions),
        OWN_GOAL("own-goal", R.drawable.vc_pbp_goal_missed),
        THROW_IN("throw-in", R.drawable.vc_pbp_offside),
        SHOTOUT_GOAL("shotout-goal", R.drawable.vc_pbp_penalti_ok),
        SHOTOUT_SAVE("shotout-save", R.drawable.vc_pbp_save),
        SHOTOUT_MISS("shotout-miss", R.drawable.vc_pbp_penalti_missed);


        protected String ws_event;
        protected int icon;
        /**
         * Cache of all kind strings, created lazily by getValidEventList and shared by every
         * caller.
         */
        protected static List<String> events;

        WsEvent(String wsevent, int icon) {
            this.ws_event = wsevent;
            this.icon = icon;
        }

        public String getWsEvent() {
            return ws_event;
        }

        public int getIcon() {
            return icon;
        }

        /**
         * Scans values() in order, comparing case-insensitively, so "GOAL" resolves to GOAL. It
         * returns null when nothing matches or when the argument is null, since
         * equalsIgnoreCase(null) is false.
         */
        public static WsEvent getWsEvent(String ws_event) {
            try {
                FoxLogger.d(TAG, "transform  " + ws_event);

                for (int i = 0; i < WsEvent.values().length; i++) {
                    if (WsEvent.values()[i].getWsEvent().equalsIgnoreCase(ws_event)) {
                        return WsEvent.values()[i];
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }

        public static List<String> getValidEventList() {

            // The list is filled only while it is empty, so after the first call it holds one
            // entry per constant in declaration order.
            if (events == null) {
                events = new ArrayList<>();
            }

            if (events.size() == 0) {

                for (int i = 0; i < WsEvent.values().length; i++) {
                    events.add(WsEvent.values()[i].getWsEvent());
                }

            }

            return events;

        }


        /**
         * Uses List.contains, which is case-sensitive, unlike getWsEvent: "GOAL" resolves through
         * getWsEvent but is not valid here.
         */
        public static boolean isValidWsEvent(String ws_event) {
            return PlayToPlayHolder.WsEvent.getValidEventList().contains(ws_event);
        }
    }

    /**
     * Builds the description for one play and writes it into the title on the side where the row
     * is shown.
     */
    protected void setDetails(Context context, PlayToPlay event, WsEvent type) {

        // Unknown kinds leave both titles with whatever text they already hold.
        if (type == null)
            return;

        String details = null;
        boolean isOwnGoal = false;
        // Recomputed from the raw team id without the own-goal swap; the final branch applies the
        // swap again through isOwnGoal.
        boolean isHome = isHomeTeam(String.valueOf(event.getTeamId()));
        // Only the corner-kick text uses the acting team's name.
        String currentTeam = isHome ? homeTeamName : visitTeamName;

        switch (type) {
            case YELLOW_CARD:
                details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_yellow_card))
                        .replace("%@", event.getOffensivePlayer());
                break;
            case CORNER_KICK:
                details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_corner_kick)).replace("%@", currentTeam);
                break;
            case CROSS:
                if (event.getDefensivePlayer() == null) {
                    details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_cross))
                            .replace("%@", event.getOffensivePlayer());
                } else {
                    // The template is split at %@ and rebuilt as piece 0, offensive player, piece
                    // 1, defensive player. It must split into at least two pieces, and split drops
                    // trailing empty strings: "A %@ to %@" yields two pieces, but "A %@" yields
                    // only one.
                    String[] crossText = DictionaryDB.getLocalizable(context, R.string.liveclip_desc_cross_to).split("%@");
                    details = crossText[0] + event.getOffensivePlayer() + crossText[1] + event.getDefensivePlayer();
                }
                break;
            case RED_CARD:
                details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_red_card)).
                        replace("%@", event.getOffensivePlayer());
                break;
            case FOUL:
                // A missing or empty defensive player falls back to the single-name template.
                if (event.getDefensivePlayer() == null || event.getDefensivePlayer().toString().equals("")) {
                    details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_foul))
                            .replace("%@", event.getOffensivePlayer());
                } else {
                    String[] foulText = DictionaryDB.getLocalizable(context, R.string.liveclip_desc_foul_to).split("%@");
                    details = foulText[0] + event.getOffensivePlayer() + foulText[1] + event.getDefensivePlayer();
                }
                break;
            case FREE_KICK:
                details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_free_kick))
                        .replace("%@", event.getOffensivePlayer());
                break;
            case GAME_OVER:

                if (event != null) {
                    // The choice comes from the stored score, not the event: 2-1 names the home
                    // team, 1-2 names the visitors, and any tie, including the default 0-0, uses
                    // the draw text.
                    if (homeScore > visitScore) {
                        details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_game_over_winner))
                                .replace("%@", homeTeamName);
                    } else if (homeScore < visitScore) {
                        details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_game_over_winner))
                                .replace("%@", visitTeamName);
                    } else {
                        details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_game_over_draw));
                    }
                }

                break;
            case GOAL:
                details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_goal))
                        .replace("%@", event.getOffensivePlayer());
                break;
            case HALF_OVER:
                // The offset at which a half ends picks the message: 90 selects half_over_2, 105
                // half_over_3, 120 half_over_4, and any other value, such as 45, half_over_1.
                int minute = event.getOffset();
                switch (minute) {
                    case 90:
                        details = DictionaryDB.getLocalizable(context, R.string.liveclip_desc_half_over_2);
                        break;
                    case 105:
                        details = DictionaryDB.getLocalizable(context, R.string.liveclip_desc_half_over_3);
                        break;
                    case 120:
                        details = DictionaryDB.getLocalizable(context, R.string.liveclip_desc_half_over_4);
                        break;
                    default:
                        details = DictionaryDB.getLocalizable(context, R.string.liveclip_desc_half_over_1);
                }
                break;
            case INJURY:
                details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_injury))
                        .replace("%@", event.getOffensivePlayer());
                break;
            case OFFSIDE:
                details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_offside))
                        .replace("%@", event.getOffensivePlayer());
                break;
            case PENALTI_OK:
                details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_penalti_ok))
                        .replace("%@", event.getOffensivePlayer());
                break;
            case PENALTI_NOT_OK:
                details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_penalti_not_ok))
                        .replace("%@", event.getOffensivePlayer());
                break;
            case SHOT:
                details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_shoot))
                        .replace("%@", event.getOffensivePlayer());
                break;
            case SHOT_ON_GOAL:
                details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_shoot_on_goal))
                        .replace("%@", event.getOffensivePlayer());
                break;
            case START_HALF:
                // Starting offsets map the same way: 46 to start_half_2, 91 to start_half_3, 106
                // to start_half_4, and anything else, such as 0, to start_half_1.
                int min = event.getOffset();

                switch (min) {
                    case 46:
                        details = DictionaryDB.getLocalizable(context, R.string.liveclip_desc_start_half_2);
                        break;
                    case 91:
                        details = DictionaryDB.getLocalizable(context, R.string.liveclip_desc_start_half_3);
                        break;
                    case 106:
                        details = DictionaryDB.getLocalizable(context, R.string.liveclip_desc_start_half_4);
                        break;
                    default:
                        details = DictionaryDB.getLocalizable(context, R.string.liveclip_desc_start_half_1);

                }
                break;
            case SUBSTITUTION:
                // Fills the substitution template with the offensive player first and the replaced
                // player second, under the same two-piece split rule as the cross and foul texts.
                String[] subsText = DictionaryDB.getLocalizable(context, R.string.matchReport_substitution).split("%@");
                details = subsText[0] + event.getOffensivePlayer() + subsText[1] + event.getReplacedPlayer();
                break;

            case OWN_GOAL:
                // Marks the own goal so that the title goes to the same side the row was placed
                // on.
                isOwnGoal = true;
                details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_own_goal))
                        .replace("%@", event.getOffensivePlayer());
                break;
            case GOAL_KICK:
                details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_goal_kick)).
                        replace("%@", event.getOffensivePlayer());
                break;
            case THROW_IN:
                details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_throw_in)).
                        replace("%@", event.getOffensivePlayer());
                break;

            case SHOTOUT_GOAL:
            case SHOTOUT_SAVE:
            case SHOTOUT_MISS:
                // The three shootout kinds share one case and pick their template by comparing
                // type.
                if (type.equals(WsEvent.SHOTOUT_GOAL))
                    details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_shootout_goal))
                            .replace("%@", event.getOffensivePlayer());
                else if (type.equals(WsEvent.SHOTOUT_SAVE))
                    details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_shootout_save))
                            .replace("%@", event.getOffensivePlayer());
                else
                    details = (DictionaryDB.getLocalizable(context, R.string.liveclip_desc_shootout_miss))
                            .replace("%@", event.getOffensivePlayer());
                break;
        }

        details.replace("%@", "");
        // an own goal is shown on the side of the team that benefits from it
        if (isHome == !isOwnGoal) {
            homeplayTitle.setText(Html.fromHtml(details));
        } else {
            visitplayTitle.setText(Html.fromHtml(details));
        }

    }
}
