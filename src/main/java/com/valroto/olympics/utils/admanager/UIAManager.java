/*
 * Builds ad-unit paths and analytics event text, and sends event hits to a Google Analytics
 * Tracker. A caller picks a Section whose text may hold placeholders such as {section}, {league},
 * {match} or {equipo}. The public getInterstitial, getInterstitialTeam, getBanner and getRoll
 * methods fill {section} through replaceSection. They then hand the text to a private builder,
 * which substitutes it, the site id, the app name and an ad type into a shared
 * "/{siteid}/{appname}{section}/{ad-type}" template and returns the result through cleanpath.
 * getRoll also reads the static camera entries of PlayerActivity and ExoPlayerTV at call time, so
 * its result depends on those fields when it runs. Events holds category, action and label
 * templates that the replaceSportTitle family and replaceMinutes fill, and the two sendEvent
 * overloads turn an action and label into one Tracker event hit.
 */
package com.valroto.olympics.utils.admanager;

import android.content.Context;

import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.multicamera.FeatureFlagMultiCam;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.playerv2.PlayerActivity;
import com.valroto.tv.playerv2.ExoPlayerTV;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.LinkedHashMap;
import java.util.Map;

public class UIAManager {

    private static final String TAG = UIAManager.class.getSimpleName();

    /**
     * App name that all four private builders place into the path, after passing it through
     * Tools.changeSpace.
     */
    public static final String appname = "foxsports-app";
    public static final String appname10Foot = "foxsports-10ft";
    public static final String appnameStage = "foxsports-dev-app";
    public static final String appname10FootDev = "foxsports-dev-10ft";
    /**
     * First segment of every ad path, substituted for {siteid}.
     */
    private static final String siteid = "62955556";

    /**
     * Final {ad-type} segment of interstitial paths; ad_type_banner and ad_type_roll play the same
     * role for banner and roll paths.
     */
    private static final String ad_type_intestital = "interstitial";
    private static final String ad_type_banner = "banner";
    private static final String ad_type_roll = "live";


    /**
     * Suffix that getRoll appends when a camera other than index 0 is selected; its {cameraId} is
     * filled with that camera's id before cleanpath runs.
     */
    private static final String multicamera_field = "/multicamera/{cameraId}";


    /**
     * All three templates are the same text, so only the ad type substituted for {ad-type} tells
     * the paths apart. {section} follows {appname} with no separator, so section text must bring
     * its own leading slash.
     */
    private enum Schemas {
        INTERSTITIAL("/{siteid}/{appname}{section}/{ad-type}"),
        BANNER("/{siteid}/{appname}{section}/{ad-type}"),
        ROLL("/{siteid}/{appname}{section}/{ad-type}");


        private String schema;

        Schemas(String schema) {
            this.schema = schema;
        }

        public String getSchema() {
            return schema;
        }
    }


    /**
     * Entries placed straight into a schema start with "/", while bare entries such as TAB_RESULTS
     * or PRE are pieces joined into other entries with an explicit "/". Placeholders in braces
     * stay literal until a caller or replaceSection fills them.
     */
    public enum Section {
        SPLASH("/splash"),
        SPLASHTV("/splash-tv"),
        LOGIN("/login"),
        PROFILE("/profile"),
        USER_PROFILE("/user-profile"),
        PROFILEWELCOME("/profile/welcome"),


        HELP_CENTER("/help"),
        WHATS_NEW("/whatsnew"),
        PRIVACY("/privacy"),
        TERMS("/terms"),
        DEBUG("/debug"),
        HOME_ONBOARDING("/onboarding"),
        HOME_NEWS("/news"),
        HOME_RESULTS("/results"),
        HOME_LIVE("/live"),
        HOME_COMPETITION("/competition"),
        HOME_FAVS("/favorites"),
        HOME_TEAM("/team"),
        HOME_PLAYER("/player"),
        HOME_FAVS_ADD("/add-favorites"),
        /**
         * {category-content} is not filled by any helper in this class, so the caller must replace
         * it first or it reaches the path as literal text.
         */
        HOME_CATEGORY_CONTENT("/{category-content}"),
        HOME_NEWS_DETAIL("/news/detail"),
        HOME_ALERTS("/alerts"),
        HOME_LIVE_EVENT("/live-events"),
        HOME_EPG("/epg"),
        /**
         * Built from HOME_EPG's value, giving "/epg/{section}". A constant can only reuse
         * constants declared above it, because a forward reference to an enum constant in these
         * arguments does not compile, so keep this order when moving entries.
         */
        EPG_DETAIL(HOME_EPG.getNomenclature() + "/{section}"),
        HOME_RADIO("/radio"),
        RADIO_DETAIL(HOME_RADIO.getNomenclature() + "/{section}"),
        ACCOUNT("/account"),

        //Pantalla de inicio
        INICIO("pantalla de inicio"),

        //Team
        TEAM("team"),
        TAB_TEAMS("teams"),
        TAB_RESULTS("results"),
        TAB_NEWS("news"),
        TAB_POSITIONS("positions"),
        TAB_STATISTICS("statistics"),
        TAB_SCORERS("scorers"),
        TAB_CALENDAR("calendar"),
        TAB_DRIVERS("pilots"),
        TAB_PLAYERS("players"),
        TAB_INJURIES("injuries"),
        TAB_RANKING("ranking"),
        TAB_TRANSFERS("transfers"),
        TAB_RESUME("resumen"),
        TAB_LINEUP("line-up"),
        TAB_PLAY_TO_PLAY("time-line"),
        TAB_HISTORIAL("historic"),
        TAB_CLASIFICATION("classification"),

        //Estado de los partidos
        PRE("pre"),
        LIVE("cur"),
        FINAL("pos"),

        //Onboarding
        ONBOARDING_INVITE(HOME_ONBOARDING.getNomenclature() + "/invite"),
        ONBOARDING_COMPETITION_SELECT(HOME_ONBOARDING.getNomenclature() + "/competition-selection"),
        ONBOARDING_TEAM_SELECT(HOME_ONBOARDING.getNomenclature() + "/teams-selection"),

        /**
         * Expands to "/competition/{league}/{match}/pre/{section}". replaceSectionCompetitions
         * fills all three placeholders, while replaceSection alone would leave {league} and
         * {match} in place.
         */
        RESULTS_PRE(HOME_COMPETITION.getNomenclature() + "/{league}/{match}/" + PRE.getNomenclature() + "/{section}"),
        RESULTS_LIVE(HOME_COMPETITION.getNomenclature() + "/{league}/{match}/" + LIVE.getNomenclature() + "/{section}"),
        RESULTS_FINAL(HOME_COMPETITION.getNomenclature() + "/{league}/{match}/" + FINAL.getNomenclature() + "/{section}"),


        //Competitions
        COMPETITION_RESULTS_BANNER(HOME_COMPETITION.getNomenclature() + "/" + TAB_RESULTS.getNomenclature()),
        /**
         * Expands to "/competition/{section}/results"; COMPETITION_RESULTS_BANNER above has no
         * {section} and gives "/competition/results".
         */
        COMPETITION_RESULTS(HOME_COMPETITION.getNomenclature() + "/{section}/" + TAB_RESULTS.getNomenclature()),
        COMPETITION_NEWS(HOME_COMPETITION.getNomenclature() + "/{section}/" + TAB_NEWS.getNomenclature()),
        COMPETITION_TEAMS(HOME_COMPETITION.getNomenclature() + "/{section}/" + TAB_TEAMS.getNomenclature()),
        COMPETITION_POSITIONS(HOME_COMPETITION.getNomenclature() + "/{section}/" + TAB_POSITIONS.getNomenclature()),
        COMPETITION_STATICTICS(HOME_COMPETITION.getNomenclature() + "/{section}/" + TAB_STATISTICS.getNomenclature()),
        COMPETITION_SCORERS(HOME_COMPETITION.getNomenclature() + "/{section}/" + TAB_SCORERS.getNomenclature()),
        COMPETITION_CALENDAR_MOTOR(HOME_COMPETITION.getNomenclature() + "/{section}/" + TAB_CALENDAR.getNomenclature()),
        COMPETITION_DRIVERS_MOTOR(HOME_COMPETITION.getNomenclature() + "/{section}/" + TAB_DRIVERS.getNomenclature()),
        COMPETITION_POSITIONS_MOTOR(HOME_COMPETITION.getNomenclature() + "/{section}/" + TAB_POSITIONS.getNomenclature()),
        COMPETITION_LIVE_EVENT(HOME_COMPETITION.getNomenclature() + "/{section}/" + HOME_LIVE.getNomenclature()),
        COMPETITION_INJURIES(HOME_COMPETITION.getNomenclature() + "/{section}/" + TAB_INJURIES.getNomenclature()),
        COMPETITION_RANKING(HOME_COMPETITION.getNomenclature() + "/{section}/" + TAB_RANKING.getNomenclature()),
        COMPETITION_TRANSFERS(HOME_COMPETITION.getNomenclature() + "/{section}/" + TAB_TRANSFERS.getNomenclature()),
        COMPETITION_PLAYERS(HOME_COMPETITION.getNomenclature() + "/{section}/" + TAB_PLAYERS.getNomenclature()),
        COMPETITION_TEAM(HOME_COMPETITION.getNomenclature() + "/{section}/" + TAB_TEAMS.getNomenclature()),

        //Teams
        TEAM_PLAYERS(HOME_TEAM.getNomenclature() + "/{section}/" + TAB_PLAYERS.getNomenclature()),
        TEAM_STATISTICS(HOME_TEAM.getNomenclature() + "/{section}/" + TAB_STATISTICS.getNomenclature()),
        TEAM_NEWS(HOME_TEAM.getNomenclature() + "/{section}/" + TAB_NEWS.getNomenclature()),

        //Players
        PLAYERS_PLAYER(HOME_PLAYER.getNomenclature() + "/{section}/" + TAB_STATISTICS.getNomenclature()),

        //Teams detail from competitions
        COMPETITION_TEAM_DETAIL(HOME_COMPETITION.getNomenclature() + "/{section}/" + TEAM.getNomenclature() + "/{equipo}/" + TEAM.getNomenclature()),


        //New content list page
        COMPETITION("competitions"),
        PROXIMOS_EVENTOS("proximos-eventos"),
        EQUIPOS("team"),

        CANALES("canales"),
        FAVORITOS("favorites"),
        /**
         * Expands to "competitions/{section}/proximos-eventos", with no leading slash, unlike the
         * entries built on HOME_COMPETITION.
         */
        COMPETITION_PROXIMOS_EVENTOS(COMPETITION.getNomenclature() + "/{section}/" +PROXIMOS_EVENTOS.getNomenclature()),
        HOME_CHANNELS_SINGLE(CANALES.getNomenclature() + "/{section}"),

        //TV
        PRE_GAME("pre-game"),
        LIVE_GAME("live-game"),
        POST_GAME("post-game"),
        /**
         * Expands to "/results/pre-game/{section}"; the next two entries differ only in the
         * game-state segment.
         */
        RESULTS_PRE_GAME(HOME_RESULTS.getNomenclature() + "/" + PRE_GAME.getNomenclature() + "/{section}"),
        RESULTS_LIVE_GAME(HOME_RESULTS.getNomenclature() + "/" + LIVE_GAME.getNomenclature() + "/{section}"),
        RESULTS_POST_GAME(HOME_RESULTS.getNomenclature() + "/" + POST_GAME.getNomenclature() + "/{section}"),

        //ROLL
        ROLL_LIVE_EVENT("live-events"),
        ROLL_COMPETITION_LIVE_EVENT("{section}" + HOME_LIVE.getNomenclature()),

        ;



        String nomenclature;

        Section(String nomenclature) {
            this.nomenclature = nomenclature;
        }

        public String getNomenclature() {
            return nomenclature;
        }
    }

    /**
     * Events for the purpose of analytics
     */
    public enum Events {

        /**
         * Values mix plain names with templates. Placeholders in braces are filled by callers, and
         * only {sport-event-title}, {competition-name}, {orientation}, {bitrate}, {bit-rate} and
         * {minutes} have replace helpers in this class.
         */
        ADD_FAVORITE("add_favorite"),
        LABEL_ADD_FAVORITE_ONBOARDING_TEAM("FoxSports | Onboarding | Team | {name}"),
        LABEL_ADD_FAVORITE_ONBOARDING_COMPETITION("FoxSports | Onboarding | Competition | {name}"),
        LABEL_ADD_FAVORITE_COMPETITION("FoxSports | Competition | {name}"),
        LABEL_ADD_FAVORITE_TEAM("FoxSports | Team | {name}"),
        LABEL_ADD_FAVORITE_FAVORITES_TEAM("FoxSports | Favorites | Team | {name}"),
        LABEL_ADD_FAVORITE_FAVORITES_COMPETITION("FoxSports | Favorites | Competition | {name}"),



        MAIN_CATEGORY("fox-sports"),
        MAIN_PLAYER_CATEGORY("Foxsports | {Sistema operativo} | {dispositivo} | {categoria}"),
        CATEGORY_MAIN_MENU("main-menu"),
        CATEGORY_MAIN_ELEMENTS("main-elements"),
        CATEGORY_ONBOARDING("onboarding"),
        CATEGORY_AUTHENTICATION("authentication"),

        CATEGORY_SCHEDULE_CONTENT("schedule-content"),
        CATEGORY_OF_CONTENT("{content}"),
        CATEGORY_LIVE("live"),
        CATEGORY_COMPETITIONS("competitions"),
        CATEGORY_FAVORITES("favories"),
        CATEGORY_VIDEO("video"),
        ACTION_LOGIN_SUCCESS("login-success"),
        ACTION_SCHEDULE_CONTENT("{schedule-content}"),

        ACTION_IMPRESSION("impression"),
        ACTION_OPEN_NEW("open-new"),
        ACTION_PLAYER_INTERACTION("player-interaction"),
        ACTION_VIDEO_START("live video_start"),
        ACTION_VIDEO_PAUSE("live video_pause"),
        ACTION_VIDEO_LOAD("live player_load"),
        ACTION_VIDEO_LIVE("live video_live"),
        ACTION_VIDEO_RESUME("live video_resume"),
        ACTION_VIDEO_BITRATE("live rendition"),
        ACTION_VIDEO_BITRATE_SELECTED("live bitrate_selected"),
        ACTION_VIDEO_MINIPLAYER("live start_miniplayer"),
        ACTION_VIDEO_STARTRADIO("live start_radio"),
        ACTION_VIDEO_STARTVIDEO("live start_video"),
        ACTION_VIDEO_STAR_OVER("live start_over"),


        LABEL_START("start"),
        LABEL_SKIP("skip"),
        LABEL_SEE_ALL_COMPETITIONS("see-all-competitions"),
        LABEL_SEE_ALL_TEAMS("see-all-teams"),
        LABEL_USER_ID("{user-id}"),
        LABEL_LOGIN("login"),
        LABEL_LOGOUT("logout"),
        LABEL_SCHEDULE_CONTENT("{schedule-content}"),
        LABEL_LOGIN_REQUIRED("login-required"),
        LABEL_COUNTDOWN("countdown"),
        LABEL_PREMIUM_REQUIRED("premium-required"),
        LABEL_VIDEO_LOOK_BACK("lookback"),
        LABEL_VIDEO_SCRUBBING("scrubbing"),
        LABEL_VIDEO_LIVE("live"),
        LABEL_VIDEO_GO_FULL_SCREEN("go-full-screen"),
        LABEL_VIDEO_STOP_FULL_SCREEN("stop-full-screen"),

        /**
         * Shape used by replaceSportTitle. With sport null, that helper removes "|
         * {competition-name} " so "live | Foxsports | Final" remains with no doubled separator.
         */
        LABEL_VIDEO("live | Foxsports | {competition-name} | {sport-event-title}"),
        LABEL_VIDEO_RESUME("live | Foxsports | {competition-name} | {sport-event-title} | Time Streaming {minutes} minutes"),
        /**
         * Uses {bit-rate} with a hyphen, filled by replaceSportTitleAndBitRate.
         * LABEL_VIDEO_BITRATE_SELECTED uses {bitrate} and needs
         * replaceSportTitleOrientationAndBitrate instead.
         */
        LABEL_VIDEO_BITRATE("live | Foxsports | {competition-name} | {sport-event-title} | {bit-rate}"),
        LABEL_VIDEO_BITRATE_SELECTED("live | Foxsports | {orientation} | {bitrate} | {competition-name} | {sport-event-title}"),
        LABEL_VIDEO_ORIENTATION("live | Foxsports | {orientation} | {competition-name} | {sport-event-title}"),


        /**
         * Category that the three-argument sendEvent always sets.
         */
        MASTER_CATEGORY("fox-sports-olimpiadas"),
        MASTER_PLAYER_CATEGORY("Foxsports | {Sistema operativo} | {dispositivo}"),
        ACTION_SHOW_MORE("desplegar"),
        LABEL_SHOW_MORE("mas opciones"),

        ACTION_COMPETITIONS_FILTER("competitions_filter"),
        LABEL_COMPETITIONS_FILTER("competitions_filter"),
        ACTION_ADD_ALERT("agregar alerta"),
        ACTION_DELETE_ALERT("eliminar alerta"),

        LABEL_ADD_ALERT("{channel} | {sport-event-title}"),
        LABEL_DELETE_ALERT("{channel} | {sport-event-title}"),

        ACTION_INGRESAR("ingresar"),
        LABEL_INGRESAR("ingresar"),
        ACTION_INGRESAR_AHORA("ingresar ahora"),
        LABEL_INGRESAR_AHORA("ingresar ahora"),

        ACTION_SUCCESS("success"),
        ACTION_CLICK("click"),
        LABEL_FACEBOOK("facebook"),
        LABEL_EMAIL("mail"),
        LABEL_MSO("mso"),


        LABEL_WITH_FACEBOOK("login with facebook"),
        LABEL_WITH_EMAIL("login with mail"),
        LABEL_WITH_MSO("login with MSO"),
        LABEL_SELFCARE("selfcare"),

        LABEL_CLOSE("close"),
        ;

        String nomenclature;

        Events(String nomenclature) {
            this.nomenclature = nomenclature;
        }

        public String getNomenclature() {
            return nomenclature;
        }
    }


    /**
     * Build interstitial url SPLASH
     * @return interstitial url
     */
    private static String getInterstitialSplash(String section) {
        String fullUrl = "";
        // placeholders are replaced in insertion order
        Map<String, String> params = new LinkedHashMap<>();
        params.put("{siteid}", siteid);
        params.put("{appname}", Tools.changeSpace(appname, MasterBaseApplication.getContext()));
        params.put("{section}", section);
        params.put("{ad-type}", ad_type_intestital);

        // Example for Section.LOGIN: the template becomes "/62955556/" + app name +
        // "/login/interstitial". Placeholders left in the section text, such as {league}, pass
        // through unreplaced.
        String schema = Schemas.INTERSTITIAL.getSchema();
        for (String key : params.keySet()) {
            schema = schema.replace(key, params.get(key));
        }
        // cleanpath lowercases the path and turns spaces into hyphens, so a section filled with
        // "Liga Uno" reaches the path as "liga-uno".
        fullUrl = cleanpath(schema);
        FoxLogger.d(TAG, fullUrl);
        return fullUrl;
    }

    /**
     * Build interstitial url TEAM
     * @return interstitial url
     */
    private static String getInterstitialTeam(String section, String team) {
        String fullUrl = "";
        // {equipo} comes in with the section, so it must be replaced after it
        Map<String, String> params = new LinkedHashMap<>();
        params.put("{siteid}", siteid);
        params.put("{appname}", Tools.changeSpace(appname, MasterBaseApplication.getContext()));
        params.put("{section}", section);
        // team must not be null, because String.replace throws NullPointerException on a null
        // replacement.
        params.put("{equipo}", team);
        params.put("{ad-type}", ad_type_intestital);

        // Example: for section "/competition/liga/team/{equipo}/team" and team "River", {section}
        // is filled first, which brings {equipo} into the string. {equipo} then becomes "River",
        // and cleanpath gives ".../competition/liga/team/river/team/interstitial".
        String schema = Schemas.INTERSTITIAL.getSchema();
        for (String key : params.keySet()) {
            schema = schema.replace(key, params.get(key));
        }
        fullUrl = cleanpath(schema);
        FoxLogger.d(TAG, fullUrl);
        return fullUrl;
    }

    /**
     * Build banner url
     * @return banner url
     */
    private static String getBanner(String section) {
        String fullUrl = "";
        Map<String, String> params = new LinkedHashMap<>();
        params.put("{siteid}", siteid);
        params.put("{appname}", Tools.changeSpace(appname, MasterBaseApplication.getContext()));
        params.put("{section}", section);
        params.put("{ad-type}", ad_type_banner);

        // Same substitution as the interstitial builders, but the path ends in "/banner".
        String schema = Schemas.BANNER.getSchema();
        for (String key : params.keySet()) {
            schema = schema.replace(key, params.get(key));
        }

        fullUrl = cleanpath(schema);
        FoxLogger.d(TAG, fullUrl);
        return fullUrl;
    }

    /**
     * Build roll url
     * @return roll url
     */
    private static String getRoll(String section) {
        String fullUrl = "";
        Map<String, String> params = new LinkedHashMap<>();
        params.put("{siteid}", siteid);
        params.put("{appname}", Tools.changeSpace(appname, MasterBaseApplication.getContext()));
        params.put("{section}", section);
        params.put("{ad-type}", ad_type_roll);

        // The base substitution ends in "/live"; a camera segment may follow it.
        String schema = Schemas.ROLL.getSchema();
        for (String key : params.keySet()) {
            schema = schema.replace(key, params.get(key));
        }

        // append the selected camera, unless it is the first one
        if (FeatureFlagMultiCam.isMultiCameraItem())
        {
            String cameraId="";
            // camSelected is used as an index into getCameras(), so index 0 adds nothing and any
            // other index must lie within the list.
            if(PlayerActivity.entry != null && PlayerActivity.entry.getCamSelected() != 0){

                Map<String,String> params2 = new LinkedHashMap<>();
                // Example: camera id "Cam 2" gives "/multicamera/Cam 2", which cleanpath turns
                // into "/multicamera/cam-2".
                cameraId = PlayerActivity.entry.getCameras().get(PlayerActivity.entry.getCamSelected()).id;
                params2.put("{cameraId}",cameraId);

                // The suffix is appended after the base substitution, so {cameraId} is the only
                // placeholder params2 has to fill.
                schema +=multicamera_field;
                for (String key:params2.keySet()){
                    schema = schema.replace(key, params2.get(key));
                }

            }
            else{
                // Reached when the phone player entry is null or on camera 0. The TV entry is then
                // checked the same way, so a TV camera can be appended even while
                // PlayerActivity.entry exists.
                if(ExoPlayerTV.mEntry!=null && ExoPlayerTV.mEntry.getCamSelected() != 0)
                {   Map<String,String> params2 = new LinkedHashMap<>();
                    cameraId = ExoPlayerTV.mEntry.getCameras().get(ExoPlayerTV.mEntry.getCamSelected()).id;
                    params2.put("{cameraId}",cameraId);

                    schema +=multicamera_field;
                    for (String key:params2.keySet()){
                        schema = schema.replace(key, params2.get(key));
                    }
                }
            }

        }
        // Runs after the camera suffix is added, so the camera id is lowercased and hyphenated
        // too.
        fullUrl = cleanpath(schema);
        FoxLogger.d(TAG, fullUrl);
        return fullUrl;
    }

    /**
     * Change spaces by hyphen and change the text to lower case
     *
     * @param path path url
     * @return path url
     */
    private static String cleanpath(String path) {
        // Every private builder returns its path through here, so callers get no upper case or
        // spaces back. Example: "/Competition/Liga Uno" becomes "/competition/liga-uno".
        return path.replace(" ", "-").toLowerCase();
    }

    /**
     * Get interstitial url by passing section
     *
     * @param section section fo get interstitial url
     * @return interstitial url
     */
    public static String getInterstitial(Section section) {
        // Passes an empty nomenclature, which the two-argument form treats like null, so the
        // section text is used unchanged.
        return getInterstitial(section, "");
    }

    /**
     * Get interstitial url by passing section
     *
     * @param section      section from get interstitial url
     * @param nomenclature nomenclature where you want to change the section
     * @return interstitial url
     */
    public static String getInterstitial(Section section, String nomenclature) {
        // A null section gives an empty string instead of a path and builds nothing.
        if (section != null) {
            // null and "" both mean no substitution; any other text replaces every {section}.
            // Example: EPG_DETAIL with "espn" gives ".../epg/espn/interstitial".
            if (nomenclature != null && !nomenclature.equals("")) {
                return getInterstitialSplash(replaceSection(section.getNomenclature(), nomenclature));
            } else {
                return getInterstitialSplash(section.getNomenclature());
            }
        } else {
            return "";
        }
    }

    /**
     * Get team interstitial url by passing section
     *
     * @param section      section from get team interstitial url
     * @param nomenclature nomenclature where you want to change the section
     * @param equipo       team
     * @return interstitial url
     */
    public static String getInterstitialTeam(Section section, String nomenclature, String equipo) {
        if (section != null) {
            // equipo is used only on this branch. With a null or empty nomenclature the plain
            // interstitial builder runs, and any {section} or {equipo} stays in the path as
            // literal text.
            if (nomenclature != null && !nomenclature.equals("")) {
                return getInterstitialTeam(replaceSection(section.getNomenclature(), nomenclature), equipo);
            } else {
                return getInterstitialSplash(section.getNomenclature());
            }
        } else {
            return "";
        }
    }

    /**
     * Get banner url
     *
     * @param section Section from get the Banner URL
     * @return banner URL
     */
    public static String getBanner(Section section) {
        // Passes null, so the section text is used unchanged.
        return getBanner(section, null);
    }

    /**
     * Get banner url
     *
     * @param section      Section from get the Banner URL
     * @param nomenclature nomenclature instead of {section}
     * @return banner URL
     */
    public static String getBanner(Section section, String nomenclature) {
        if (section != null) {
            // Only null skips substitution here; unlike getInterstitial, an empty string is
            // substituted for {section} like any other text.
            if (nomenclature != null) {
                return getBanner(replaceSection(section.getNomenclature(), nomenclature));
            } else {
                return getBanner(section.getNomenclature());
            }
        } else {
            return "";
        }
    }

    /**
     * Get roll URL for playback
     *
     * @param section      Section from get the roll URL
     * @param nomenclature change section instead of {section}
     * @return Roll URL for playback
     */
    public static String getRoll(Section section, String nomenclature) {
        if (section != null) {
            // Uses the same null-only check as getBanner, and the result also depends on the
            // camera state that the private getRoll reads.
            if (nomenclature != null) {
                return getRoll(replaceSection(section.getNomenclature(), nomenclature));
            } else {
                return getRoll(section.getNomenclature());
            }
        } else {
            return "";
        }
    }


    /**
     * Fills every {section} in the template nomenclature with section, and a null section returns
     * the template unchanged. Example: "/epg/{section}" with "espn" gives "/epg/espn".
     */
    public static String replaceSection(String nomenclature, String section) {
        if (section == null) {
            return nomenclature;
        } else {
            return nomenclature.replace("{section}", section);
        }
    }

    /**
     * Only a null section short-circuits; otherwise league and match must be non-null, since
     * String.replace throws on a null replacement. Example: RESULTS_LIVE with "liga", "123" and
     * "lineup" gives "/competition/liga/123/cur/lineup".
     */
    public static String replaceSectionCompetitions(String nomenclature, String league, String match, String section) {
        if (section == null) {
            return nomenclature;
        } else {
            return nomenclature.replace("{section}", section).replace("{league}", league).replace("{match}", match);
        }
    }

    /**
     * A null title returns the template untouched, even when sport is given. Example with
     * LABEL_VIDEO and title "Final": with sport "Liga" the result is "live | Foxsports | Liga |
     * Final".
     */
    public static String replaceSportTitle(String nomenclature, String title, String sport) {
        if (title == null) {
            return nomenclature;
        } else {
            if (sport == null) {
                // The title is substituted first, and the removed text must match the template's
                // spacing exactly, or {competition-name} stays in the label.
                return nomenclature.replace("{sport-event-title}", title).replace("| {competition-name} ", "");
            } else {
                return nomenclature.replace("{sport-event-title}", title).replace("{competition-name}", sport);
            }

        }
    }

    /**
     * Same title and sport handling as replaceSportTitle, plus {orientation}, which must be
     * non-null once title is set. Example: LABEL_VIDEO_ORIENTATION with "Final", null sport and
     * "portrait" gives "live | Foxsports | portrait | Final".
     */
    public static String replaceSportTitleAndOrientation(String nomenclature, String title, String sport, String orientation) {
        if (title == null) {
            return nomenclature;
        } else {
            if (sport == null) {
                return nomenclature.replace("{sport-event-title}", title).replace("| {competition-name} ", "").replace("{orientation}", orientation);
            } else {
                return nomenclature.replace("{sport-event-title}", title).replace("{competition-name}", sport).replace("{orientation}", orientation);
            }
        }
    }

    /**
     * Fills {bitrate} without a hyphen, matching LABEL_VIDEO_BITRATE_SELECTED; bitrate and
     * orientation must be non-null once title is set. Example: "Final", "Liga", "portrait" and
     * "1200" give "live | Foxsports | portrait | 1200 | Liga | Final".
     */
    public static String replaceSportTitleOrientationAndBitrate(String nomenclature, String title, String sport, String orientation, String bitrate) {
        if (title == null) {
            return nomenclature;
        } else {
            if (sport == null) {
                return nomenclature.replace("{sport-event-title}", title).replace("| {competition-name} ", "").replace("{bitrate}", bitrate).replace("{orientation}", orientation);
            } else {
                return nomenclature.replace("{sport-event-title}", title).replace("{competition-name}", sport).replace("{bitrate}", bitrate).replace("{orientation}", orientation);
            }
        }
    }


    /**
     * Fills {bit-rate} with a hyphen, matching LABEL_VIDEO_BITRATE. Example: "Final", null sport
     * and "1200" give "live | Foxsports | Final | 1200", because the competition segment is
     * removed before the bit rate is filled.
     */
    public static String replaceSportTitleAndBitRate(String nomenclature, String title, String sport, String bitrate) {
        if (title == null) {
            return nomenclature;
        } else {
            if (sport == null) {
                return nomenclature.replace("{sport-event-title}", title).replace("| {competition-name} ", "").replace("{bit-rate}", bitrate);
            } else {
                return nomenclature.replace("{sport-event-title}", title).replace("{competition-name}", sport).replace("{bit-rate}", bitrate);
            }

        }
    }

    /**
     * Fills only {minutes}. The title and competition placeholders of LABEL_VIDEO_RESUME need
     * replaceSportTitle on the same string; the two touch different placeholders, so they can run
     * in either order.
     */
    public static String replaceMinutes(String nomenclature, String minutes) {
        if (minutes == null) {
            return nomenclature;
        } else {
            return nomenclature.replace("{minutes}", minutes);
        }
    }

    //Events

    /**
     * Send event from analytics
     */
    public static void sendEvent(Tracker traker, String action, String label) {
        // A null tracker sends nothing and logs nothing.
        if (traker != null) {
            try {
                HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                // The category is always MASTER_CATEGORY here, while the five-argument overload
                // takes it from the caller.
                eventBuilder.setCategory(UIAManager.Events.MASTER_CATEGORY.getNomenclature());

                // A null action or label is left unset on the hit and left out of the log line.
                if (action != null) {
                    eventBuilder.setAction(action);
                }
                if (label != null) {
                    eventBuilder.setLabel(label);
                }
                traker.send(eventBuilder.build());
                FoxLogger.d(TAG, "send_event " + "[category:" + UIAManager.Events.MASTER_CATEGORY.getNomenclature() + "]" + ((action != null) ? "[action:" + action + "]" : "") + ((label != null) ? "[label:" + label + "]" : ""));

            } catch (Exception o) {
                o.printStackTrace();
            }
        }
    }

    /**
     * Send event from analytics
     */
    public static void sendEvent(Context context, Tracker traker, String action, String label, String category) {
        // Same flow as the three-argument form, but the category comes from the caller.
        if (traker != null) {
            try {
                HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                // The caller's category is set as given, with no null check, unlike action and
                // label.
                eventBuilder.setCategory(category);

                if (action != null) {
                    eventBuilder.setAction(action);
                }
                if (label != null) {
                    eventBuilder.setLabel(label);
                }
                traker.send(eventBuilder.build());
                FoxLogger.d(TAG, "send_event " + "[category:" + category + "]" + ((action != null) ? "[action:" + action + "]" : "") + ((label != null) ? "[label:" + label + "]" : ""));

            } catch (Exception o) {
                o.printStackTrace();
            }
        }
    }
}
