/*
 * Every request follows one pipeline. serviceUrl or place reads the template, and String.replace
 * fills its bracketed placeholders. checkedUrl rejects an invalid result, service builds a
 * Retrofit service for that host carrying the subscriber's own interceptor, and runService
 * subscribes it. getConfig and getLocation read their template through setting instead, and the
 * concurrency calls build theirs from the stream's metadata. Missing values pass through value and
 * become empty strings, so a placeholder disappears rather than reading "null". Tokens travel
 * either as a "Bearer" header built by bearer or, in a few calls, inside the URL.
 */
package com.valroto.olympics.utils.services;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtarex.core.request.RetrofitUrl;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.cores.billing.model.AddSubscription;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteSubscription;
import com.valroto.olympics.utils.favorites.db.sync.holder.SyncResponseSubscription;
import com.valroto.olympics.utils.notification.center.keys.models.BasePersonalization;
import com.valroto.olympics.utils.packagebiinfo.model.PackageBiInfo;
import com.valroto.olympics.utils.services.foxsportsla.ws.Clasification.Standings;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Competitions;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitionsteam.CompetitionsByTeam;
import com.valroto.olympics.utils.services.foxsportsla.ws.intellicoretabs.IntellicoreTab;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation.Formation;
import com.valroto.olympics.utils.services.foxsportsla.ws.stats.play2play.PlayToPlay;
import com.valroto.olympics.utils.services.foxsportsla.ws.stats.statistics.Statistics;
import com.valroto.olympics.utils.services.foxsportsla.ws.team.detail.TeamDetails;
import com.valroto.olympics.utils.services.foxsportsla.ws.teamstats.TeamStats;
import com.valroto.olympics.utils.services.intellicore.favoriteTeam.FavoriteTeam;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.hasaccess.HasAccess;
import com.valroto.olympics.utils.services.mulesoft.api.location.Location;
import com.valroto.olympics.utils.services.mulesoft.api.webentitlement.WebEntitlement;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.RadioPrograms;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.detail.ItemDetail;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.stream.Stream;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.token.Items;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.EPG.model.EPGByChannel;
import com.valroto.olympics.EPG.model.Event;
import com.valroto.olympics.EPG.model.EPG;
import com.valroto.olympics.utils.services.foxsportsla.ws.OrderTab;
import com.valroto.olympics.utils.services.foxsportsla.ws.StatisticCompetition.StatisticCompetition;
import com.valroto.olympics.utils.services.mulesoft.api.epgSports.Channels;
import com.valroto.olympics.utils.services.mulesoft.api.epgSports.Entries;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;
import com.valroto.olympics.activies.profile.devices.models.ActivateDevicesResponse;
import com.valroto.olympics.activies.profile.devices.models.ActiveDevicesResponse;
import com.valroto.olympics.activies.profile.devices.models.DeactivateDeviceResponse;
import com.valroto.olympics.activies.profile.devices.models.base.BaseModelDevices;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import okhttp3.ResponseBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's requests. Each takes its URL from the configuration's service list (ConfigurationDB),
 * puts the call's values in the URL's [PLACEHOLDERS], and delivers the parsed answer to the given
 * subscriber on the main thread. A service missing from the configuration is reported through
 * subscriber.onError and no request is made.
 */
public class RetrofitHelper {

    protected static final String TAG = RetrofitHelper.class.getSimpleName();

    /** The settings that say where the two services asked before the configuration exists live. */
    public static final String SETTING_CONFIG_URL = "olympics.config_url";
    public static final String SETTING_LOCATION_URL = "olympics.location_url";

    /**
     * The HTTP call and its parsing run on RxJava's I/O scheduler, and every callback returns to
     * the main thread, where views may be touched. The Observable is a raw type, so the answer
     * type and the subscriber's type are matched only at runtime. A mismatch would fail inside the
     * subscriber, not at compile time.
     */
    @SuppressWarnings("unchecked")
    protected static void runService(Observable observable, RetrofitSubscriber subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /** The system property of that name when set, else the string resource. */
    static String setting(Context context, String name, int resId) {
        // With the property olympics.config_url set, its value is used as the template. When it is
        // unset, System.getProperty returns null and the string resource applies, so a build or
        // test can redirect these two services without changing resources.
        String value = System.getProperty(name);
        return value != null ? value : context.getString(resId);
    }

    private static String serviceUrl(Context context, ConfigurationDB.Services key) {
        // A service without a URL gives an empty string. The replace chains that follow therefore
        // never meet null, and checkedUrl decides whether anything is sent.
        String url = ConfigurationDB.getService(context, key).getUrl();
        return url != null ? url : "";
    }

    /** A valid URL, or null after reporting the error to the subscriber. */
    private static RetrofitUrl checkedUrl(String url, RetrofitSubscriber<?> subscriber, String name) {
        RetrofitUrl retrofitUrl = new RetrofitUrl(url);
        // Every caller returns at once on null, so no Retrofit service is built and no request is
        // made for a bad URL.
        if (!retrofitUrl.isValidUrl()) {
            // The error goes through runService like a real network failure. It therefore reaches
            // onError on the main thread after this method has returned, never during the caller's
            // own code. Its message names the caller, e.g. "empty url - getStandings".
            runService(Observable.error(new Throwable("empty url - " + name)), subscriber);
            return null;
        }
        // Every accepted URL is logged under the caller's name just before the request is made.
        Log.d(TAG, name + " " + url);
        return retrofitUrl;
    }

    private static <S> S service(Class<S> serviceClass, RetrofitUrl url, RetrofitSubscriber<?> subscriber) {
        // A new service is built for every request from the URL's host and path, and it carries
        // the interceptor the subscriber supplies. That interceptor is how callers such as the
        // dictionary and error-article readers get the raw body.
        return RetrofitManager.createRetrofitService(serviceClass, url.getBaseHostURL(), url.getURI(), subscriber.getInterceptor());
    }

    private static String value(String value) {
        // Null becomes "", so a null id empties its placeholder. For example,
        // "…/teams/[COMPETITION_ID]" with a null id becomes "…/teams/" instead of "…/teams/null".
        return value != null ? value : "";
    }

    /**
     * The remote configuration of the given platform ("android-phone"); the caller saves it.
     */
    public static void getConfig(Context context, String platform, RetrofitSubscriber<Configuration> subscriber) {
        // The template comes from setting, not from ConfigurationDB, because no configuration
        // exists yet. Only [PLATFORM] is filled, e.g. with "android-phone", and a null platform
        // empties it.
        String url = setting(context, SETTING_CONFIG_URL, R.string.config_url)
                .replace("[PLATFORM]", value(platform));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getConfig");
        if (urlWS == null) return;
        // The full URL string goes to run, while service used the same URL's host and path to
        // build the service. Every method below repeats this split.
        runService(service(RetrofitManager.ConfigService.class, urlWS, subscriber).run(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The country of the device's address, asked before the configuration is loaded.
     */
    public static void getLocation(Context context, RetrofitSubscriber<Location> subscriber) {
        // The location template is used as it stands; no placeholder is filled, not even language
        // or country.
        RetrofitUrl urlWS = checkedUrl(setting(context, SETTING_LOCATION_URL, R.string.location_url), subscriber, "getLocation");
        if (urlWS == null) return;
        runService(service(RetrofitManager.LocationService.class, urlWS, subscriber).run(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The dictionary of both languages; the caller stores the raw body (getInterceptor().getFullBody()).
     */
    public static void getDictionary(Context context, RetrofitSubscriber<Void> subscriber) {
        getRaw(context, ConfigurationDB.Services.dictionary, subscriber, "getDictionary");
    }

    /**
     * The help articles of the error screens; the caller stores the raw body.
     */
    public static void getErrorArticles(Context context, RetrofitSubscriber<Void> subscriber) {
        getRaw(context, ConfigurationDB.Services.error_articles, subscriber, "getErrorArticles");
    }

    private static void getRaw(Context context, ConfigurationDB.Services key, RetrofitSubscriber<Void> subscriber, String name) {
        // Only [LANG] is filled, from DictionaryDB.getLang(). Unlike place, this does not put in
        // the device's country.
        String url = serviceUrl(context, key).replace("[LANG]", DictionaryDB.getLang());
        RetrofitUrl urlWS = checkedUrl(url, subscriber, name);
        if (urlWS == null) return;
        runService(service(RetrofitManager.RawService.class, urlWS, subscriber).run(urlWS.getURL().toString()), subscriber);
    }

    /**
     * Whether the token's user may watch the resource (channel urn) at the given auth level.
     */
    public static void hasAccess_v2(Context context, String resource, String token, String authLevel, String mediaId, RetrofitSubscriber<HasAccess> subscriber) {
        // Built with serviceUrl rather than place, so [LANG] is not filled. The country comes from
        // the device, while the resource, auth level and media id come from the caller, with nulls
        // emptied.
        String url = serviceUrl(context, ConfigurationDB.Services.has_access_v2)
                .replace("[RESOURCE]", value(resource))
                .replace("[AUTH_LEVEL]", value(authLevel))
                .replace("[MEDIA_ID]", value(mediaId))
                .replace("[COUNTRY]", country(context));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "hasAccess_v2");
        if (urlWS == null) return;
        // The caller's token is sent, prefixed by bearer. hasAccess sends the signed-in user's
        // token instead.
        runService(service(RetrofitManager.HasAccessService.class, urlWS, subscriber).run(urlWS.getURL().toString(), bearer(token)), subscriber);
    }

    /**
     * The play token of a channel at an auth level; the answer says allow, temporal or deny.
     */
    public static void getWebEntitlement_v2(Context context, String channel, String authLevel, RetrofitSubscriber<JsonElement> subscriber) {
        // Uses the same three placeholders as getSecureToken, but no authorization is passed, so
        // the URL is the whole request.
        String url = serviceUrl(context, ConfigurationDB.Services.web_entitlement_v2)
                .replace("[RESOURCE]", value(channel))
                .replace("[AUTH_LEVEL]", value(authLevel))
                .replace("[COUNTRY]", country(context));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getWebEntitlement_v2");
        if (urlWS == null) return;
        // json hands the answer back as an untyped JsonElement, which the caller reads itself.
        runService(service(RetrofitManager.RawService.class, urlWS, subscriber).json(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The token of free content for a country.
     */
    public static void getTokenFreeService(Context context, String countryCode, RetrofitSubscriber<JsonElement> subscriber) {
        // The country here is the argument, not the device's country from country(context), and
        // [LANG] is left unfilled.
        String url = serviceUrl(context, ConfigurationDB.Services.get_auth_free)
                .replace("[COUNTRY]", value(countryCode));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getTokenFreeService");
        if (urlWS == null) return;
        runService(service(RetrofitManager.RawService.class, urlWS, subscriber).json(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The secure play token of a channel at an auth level, for the given authorization ("Bearer ...").
     */
    public static void getSecureToken(Context context, String channel, String authLevel, String authorization, RetrofitSubscriber<JsonElement> subscriber) {
        String url = serviceUrl(context, ConfigurationDB.Services.get_secure_auth_token)
                .replace("[RESOURCE]", value(channel))
                .replace("[AUTH_LEVEL]", value(authLevel))
                .replace("[COUNTRY]", country(context));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getSecureToken");
        if (urlWS == null) return;
        // The authorization string is passed through unchanged, not wrapped by bearer, so the
        // caller supplies the whole header value.
        runService(service(RetrofitManager.RawService.class, urlWS, subscriber).json(urlWS.getURL().toString(), authorization), subscriber);
    }

    /**
     * The SMIL of a media URL (already holding its token); the caller reads the raw body.
     */
    public static void getAkamaiSourceService(String url, RetrofitSubscriber<Void> subscriber) {
        // The URL is used exactly as given, already carrying its token; only its validity is
        // checked.
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getAkamaiSourceService");
        if (urlWS == null) return;
        runService(service(RetrofitManager.RawService.class, urlWS, subscriber).run(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The competitions of every sport, by country and category, for the user's country and
     * language.
     */
    public static void getCompetitionsService(Context context, RetrofitSubscriber<List<Competitions>> subscriber) {
        // place fills [LANG] and [COUNTRY]; no other placeholder is filled for this call.
        RetrofitUrl urlWS = checkedUrl(place(context, ConfigurationDB.Services.get_competitions), subscriber, "getCompetitionsService");
        if (urlWS == null) return;
        runService(service(RetrofitManager.CompetitionsService.class, urlWS, subscriber).competitions(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The teams of a competition.
     */
    public static void getCompetitionTeamService(Context context, String competitionId, RetrofitSubscriber<List<Team>> subscriber) {
        // After place has filled language and country, the competition id goes into
        // [COMPETITION_ID]. For example, "…/[COMPETITION_ID]/teams" with "42" becomes
        // "…/42/teams".
        String url = place(context, ConfigurationDB.Services.get_teams).replace("[COMPETITION_ID]", value(competitionId));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getCompetitionTeamService");
        if (urlWS == null) return;
        runService(service(RetrofitManager.CompetitionsService.class, urlWS, subscriber).teams(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The competitions a team plays, as the raw body (the caller parses it).
     */
    public static void getCompetitionsByTeam(Context context, String teamId, RetrofitSubscriber<ResponseBody> subscriber) {
        String url = place(context, ConfigurationDB.Services.get_competitions_by_team).replace("[TEAM_ID]", value(teamId));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getCompetitionsByTeam");
        if (urlWS == null) return;
        // Uses the same template and placeholder as getCompetitionsTeam, but RawService.body hands
        // back the unparsed ResponseBody for the caller to parse.
        runService(service(RetrofitManager.RawService.class, urlWS, subscriber).body(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The competitions a team plays, parsed.
     */
    public static void getCompetitionsTeam(Context context, String teamId, RetrofitSubscriber<List<CompetitionsByTeam>> subscriber) {
        String url = place(context, ConfigurationDB.Services.get_competitions_by_team).replace("[TEAM_ID]", value(teamId));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getCompetitionsTeam");
        if (urlWS == null) return;
        // CompetitionsService parses the same answer into a list of CompetitionsByTeam.
        runService(service(RetrofitManager.CompetitionsService.class, urlWS, subscriber).competitionsByTeam(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The tabs a competition's screen shows, with their page URLs.
     */
    public static void getCompetitionTabsIntellicoreService(Context context, String competitionId, RetrofitSubscriber<List<IntellicoreTab>> subscriber) {
        String url = place(context, ConfigurationDB.Services.get_status_competition_tabs_intellicore).replace("[COMPETITION_ID]", value(competitionId));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getCompetitionTabsIntellicoreService");
        if (urlWS == null) return;
        runService(service(RetrofitManager.CompetitionsService.class, urlWS, subscriber).tabs(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The teams offered first to a new user.
     */
    public static void getTopTeamsService(Context context, RetrofitSubscriber<List<FavoriteTeam>> subscriber) {
        RetrofitUrl urlWS = checkedUrl(place(context, ConfigurationDB.Services.get_favorite_teams), subscriber, "getTopTeamsService");
        if (urlWS == null) return;
        runService(service(RetrofitManager.CompetitionsService.class, urlWS, subscriber).topTeams(urlWS.getURL().toString()), subscriber);
    }

    /**
     * A team's squad and coach in a competition.
     */
    public static void getTeamDetailsService(Context context, String competitionId, String teamId, RetrofitSubscriber<TeamDetails> subscriber) {
        String url = place(context, ConfigurationDB.Services.get_team_detail)
                .replace("[COMPETITION_ID]", value(competitionId)).replace("[TEAM_ID]", value(teamId));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getTeamDetailsService");
        if (urlWS == null) return;
        runService(service(RetrofitManager.CompetitionsService.class, urlWS, subscriber).teamDetails(urlWS.getURL().toString()), subscriber);
    }

    /**
     * A team's statistics in a competition.
     */
    public static void getTeamStat(Context context, String competitionId, String teamId, RetrofitSubscriber<TeamStats> subscriber) {
        String url = place(context, ConfigurationDB.Services.get_team_stats)
                .replace("[COMPETITION_ID]", value(competitionId)).replace("[TEAM_ID]", value(teamId));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getTeamStat");
        if (urlWS == null) return;
        runService(service(RetrofitManager.CompetitionsService.class, urlWS, subscriber).teamStats(urlWS.getURL().toString()), subscriber);
    }

    /**
     * A player's statistics in a competition.
     */
    public static void getPlayerStats(Context context, String competitionId, String playerId, RetrofitSubscriber<TeamStats> subscriber) {
        // The player id fills [PLAYER_ID], and the answer is read with the teamStats call into
        // TeamStats, the same call and type that getTeamStat uses.
        String url = place(context, ConfigurationDB.Services.get_player_stats)
                .replace("[COMPETITION_ID]", value(competitionId)).replace("[PLAYER_ID]", value(playerId));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getPlayerStats");
        if (urlWS == null) return;
        runService(service(RetrofitManager.CompetitionsService.class, urlWS, subscriber).teamStats(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The result of one match, by its stats id.
     */
    public static void getResultsByStatsIDService(Context context, String statsId, RetrofitSubscriber<Result> subscriber) {
        // Shares its template with the list form below. result parses a single Result.
        String url = place(context, ConfigurationDB.Services.get_results_by_match_code).replace("[STATS_ID]", value(statsId));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getResultsByStatsIDService");
        if (urlWS == null) return;
        runService(service(RetrofitManager.ResultsService.class, urlWS, subscriber).result(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The results of several matches, by their stats ids (sent comma-separated).
     */
    public static void getResultsByStatsIDService(Context context, List<String> statsIds, RetrofitSubscriber<List<Result>> subscriber) {
        // TextUtils.join turns ["11", "12"] into "11,12". A null list gives "", and so does an
        // empty one.
        String ids = statsIds != null ? TextUtils.join(",", statsIds) : "";
        String url = place(context, ConfigurationDB.Services.get_results_by_match_code).replace("[STATS_ID]", ids);
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getResultsByStatsIDService");
        if (urlWS == null) return;
        // results parses a list, so the same template serves one id or many.
        runService(service(RetrofitManager.ResultsService.class, urlWS, subscriber).results(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The first page of results of the given teams and competitions (comma-separated ids; null
     * for all).
     */
    public static void getResultsService(Context context, String teams, String competitions, RetrofitSubscriber<List<Result>> subscriber) {
        // Passes a null pagination id and a null way, which both become empty placeholders. teams
        // and competitions may also be null and are emptied the same way.
        getResultsService(context, null, null, teams, competitions, subscriber);
    }

    /**
     * The page of results before (UP) or after (DOWN) the one with the given pagination id.
     */
    public static void getResultsService(Context context, String paginationId, RetrofitManager.ResultsService.WAYS ways, String teams, String competitions, RetrofitSubscriber<List<Result>> subscriber) {
        String url = place(context, ConfigurationDB.Services.get_results)
                .replace("[PAGINATION_ID]", value(paginationId))
                .replace("[WAY]", ways != null ? ways.name().toLowerCase() : "")
                .replace("[TEAMS]", value(teams))
                .replace("[COMPETITIONS]", value(competitions));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getResultsService");
        if (urlWS == null) return;
        runService(service(RetrofitManager.ResultsService.class, urlWS, subscriber).results(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The play-by-play of a match; the live service while it is played, else the final one.
     */
    public static void getPlayToPlayService(Context context, String matchId, RetrofitManager.PlayToPlayService.TYPE type, RetrofitSubscriber<PlayToPlay> subscriber) {
        // Only LIVE selects the live entry; any other type, null included, selects the post-match
        // one. getFormationService and getStatisticsService follow the same rule.
        String url = place(context, type == RetrofitManager.PlayToPlayService.TYPE.LIVE
                ? ConfigurationDB.Services.get_play_to_play_live : ConfigurationDB.Services.get_play_to_play_post)
                .replace("[MATCH_ID]", value(matchId));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getPlayToPlayService");
        if (urlWS == null) return;
        runService(service(RetrofitManager.PlayToPlayService.class, urlWS, subscriber).playToPlay(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The line-ups of a match; the live service while it is played, else the final one.
     */
    public static void getFormationService(Context context, String matchId, RetrofitManager.PlayToPlayService.TYPE type, RetrofitSubscriber<Formation> subscriber) {
        String url = place(context, type == RetrofitManager.PlayToPlayService.TYPE.LIVE
                ? ConfigurationDB.Services.get_formation_live : ConfigurationDB.Services.get_formation_post)
                .replace("[MATCH_ID]", value(matchId));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getFormationService");
        if (urlWS == null) return;
        runService(service(RetrofitManager.PlayToPlayService.class, urlWS, subscriber).formation(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The statistics of a match; the live service while it is played, else the final one.
     */
    public static void getStatisticsService(Context context, String matchId, RetrofitManager.PlayToPlayService.TYPE type, RetrofitSubscriber<Statistics> subscriber) {
        String url = place(context, type == RetrofitManager.PlayToPlayService.TYPE.LIVE
                ? ConfigurationDB.Services.get_statistics_live : ConfigurationDB.Services.get_statistics_post)
                .replace("[MATCH_ID]", value(matchId));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getStatisticsService");
        if (urlWS == null) return;
        runService(service(RetrofitManager.PlayToPlayService.class, urlWS, subscriber).statistics(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The push subscription stored for a device.
     */
    public static void getSubscription(Context context, String uuid, RetrofitSubscriber<FavoriteSubscription> subscriber) {
        // The device's uuid fills [UUID] for the read.
        String url = place(context, ConfigurationDB.Services.notification_subscription).replace("[UUID]", value(uuid));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getSubscription");
        if (urlWS == null) return;
        runService(service(RetrofitManager.SubscriptionService.class, urlWS, subscriber).get(urlWS.getURL().toString()), subscriber);
    }

    /**
     * Stores a device's push subscription (token, favourites and their alert levels).
     */
    public static void setSubscription(Context context, FavoriteSubscription subscription, RetrofitSubscriber<SyncResponseSubscription> subscriber) {
        // [UUID] is emptied, so the request goes to the template without a device id, and the
        // subscription object is passed to set as the body.
        String url = place(context, ConfigurationDB.Services.notification_subscription).replace("[UUID]", "");
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "setSubscription");
        if (urlWS == null) return;
        runService(service(RetrofitManager.SubscriptionService.class, urlWS, subscriber).set(urlWS.getURL().toString(), subscription), subscriber);
    }

    /**
     * Sends the old competition ids of the favourites and gets the new ones.
     */
    public static void updateIdsCompetitions(Context context, List<String> ids, RetrofitSubscriber<JsonObject> subscriber) {
        postIds(context, ConfigurationDB.Services.update_ids_competitions, ids, subscriber, "updateIdsCompetitions");
    }

    /**
     * Sends the old team ids of the favourites and gets the new ones.
     */
    public static void updateIdsTeams(Context context, List<String> ids, RetrofitSubscriber<JsonObject> subscriber) {
        postIds(context, ConfigurationDB.Services.update_ids_teams, ids, subscriber, "updateIdsTeams");
    }

    /**
     * Shared by both update calls. The id list goes into a JSON body under "ids", e.g. ["5", "7"]
     * becomes {"ids":["5","7"]}, and the answer comes back as a JsonObject.
     */
    private static void postIds(Context context, ConfigurationDB.Services key, List<String> ids, RetrofitSubscriber<JsonObject> subscriber, String name) {
        RetrofitUrl urlWS = checkedUrl(place(context, key), subscriber, name);
        if (urlWS == null) return;
        JsonObject body = new JsonObject();
        // A new Gson converts the list into a JSON array tree, which is added to the body object.
        body.add("ids", new com.google.gson.Gson().toJsonTree(ids));
        runService(service(RetrofitManager.RawService.class, urlWS, subscriber).post(urlWS.getURL().toString(), body), subscriber);
    }

    /**
     * The alert profiles (light fan, fanatic) of each sport, for teams and competitions.
     */
    public static void getPersonalizationProfiles(RetrofitSubscriber<BasePersonalization> subscriber) {
        // There is no context parameter, so the application context from MasterBaseApplication
        // supplies the configuration entry, the language and the country.
        RetrofitUrl urlWS = checkedUrl(place(MasterBaseApplication.getContext(), ConfigurationDB.Services.personalization_profiles), subscriber, "getPersonalizationProfiles");
        if (urlWS == null) return;
        runService(service(RetrofitManager.PersonalizationService.class, urlWS, subscriber).run(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The packages (and their access) of the signed-in user.
     */
    public static void getPackagebiinfo(Context context, String authToken, RetrofitSubscriber<PackageBiInfo> subscriber) {
        RetrofitUrl urlWS = checkedUrl(place(context, ConfigurationDB.Services.get_packagebiinfo), subscriber, "getPackagebiinfo");
        if (urlWS == null) return;
        // The given auth token, not the stored user's, goes into the bearer header.
        runService(service(RetrofitManager.AccountService.class, urlWS, subscriber).packageBiInfo(urlWS.getURL().toString(), bearer(authToken)), subscriber);
    }

    /**
     * Sends the invoice of a store purchase to the subscriptions service; the caller decodes the
     * answer (ResponseAddSubscriptionDecode) and keeps the invoice for a retry when it fails.
     */
    public static void sendInvoice(Context context, AddSubscription invoice, RetrofitSubscriber<ResponseBody> subscriber) {
        RetrofitUrl urlWS = checkedUrl(place(context, ConfigurationDB.Services.evergent_add_subscription), subscriber, "sendInvoice");
        if (urlWS == null) return;
        // The purchase invoice object is passed as the request body, and the answer stays
        // unparsed.
        runService(service(RetrofitManager.AccountService.class, urlWS, subscriber).addSubscription(urlWS.getURL().toString(), invoice), subscriber);
    }

    /**
     * The standings (one table per group) of a competition.
     */
    public static void getStandings(Context context, String competitionId, RetrofitSubscriber<Standings> subscriber) {
        String url = place(context, ConfigurationDB.Services.get_competitions_positions).replace("[COMPETITION_ID]", value(competitionId));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getStandings");
        if (urlWS == null) return;
        runService(service(RetrofitManager.CompetitionsService.class, urlWS, subscriber).standings(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The live events (programming) of a match, by its match code.
     */
    public static void getLiveEventByMatchCode(Context context, String matchCode, RetrofitSubscriber<EPGByChannel> subscriber) {
        String url = place(context, ConfigurationDB.Services.get_live_event_by_match_code).replace("[MATCH_CODE]", value(matchCode));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getLiveEventByMatchCode");
        if (urlWS == null) return;
        runService(service(RetrofitManager.LiveEventsService.class, urlWS, subscriber).byMatchCode(urlWS.getURL().toString()), subscriber);
    }

    /**
     * A live event by the id the partners (web links) know it by.
     */
    public static void getLiveEventByPartnersID(Context context, String partnersId, RetrofitSubscriber<Event> subscriber) {
        String url = place(context, ConfigurationDB.Services.get_live_event_by_partners_id).replace("[PARTNERS_ID]", value(partnersId));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getLiveEventByPartnersID");
        if (urlWS == null) return;
        runService(service(RetrofitManager.LiveEventsService.class, urlWS, subscriber).byPartnersId(urlWS.getURL().toString()), subscriber);
    }

    /**
     * Exchanges the token a web link carries for the user's auth token; the answer (raw body) holds
     * "token", or "errorCode" when the token is refused.
     */
    public static void getRealToken(Context context, String token, RetrofitSubscriber<ResponseBody> subscriber) {
        // The token travels inside the URL through [TOKEN], not as a header.
        String url = place(context, ConfigurationDB.Services.get_auth_token).replace("[TOKEN]", value(token));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getRealToken");
        if (urlWS == null) return;
        runService(service(RetrofitManager.RawService.class, urlWS, subscriber).body(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The account (customer JSON) of the token's user; the caller stores it (UserData.updateLocalUserData).
     */
    public static void getEvergentProfile(Context context, String token, RetrofitSubscriber<ResponseBody> subscriber) {
        RetrofitUrl urlWS = checkedUrl(place(context, ConfigurationDB.Services.get_has_logged), subscriber, "getEvergentProfile");
        if (urlWS == null) return;
        // Here the given token is sent as a bearer header, and the URL carries only language and
        // country.
        runService(service(RetrofitManager.RawService.class, urlWS, subscriber).body(urlWS.getURL().toString(), bearer(token)), subscriber);
    }

    /**
     * A temporary token of a subscriber (of the given type and quantity, e.g. "CREDIT_BASED", "1")
     * for the partner's web; the answer (raw body) holds "token".
     */
    public static void generateTempToken(Context context, String subscriberId, String type, String quantity, RetrofitSubscriber<ResponseBody> subscriber) {
        // Three caller values fill the template. The header uses the signed-in user's token, so
        // the caller passes none.
        String url = place(context, ConfigurationDB.Services.api)
                .replace("[SUBSCRIBER_ID]", value(subscriberId))
                .replace("[TYPE]", value(type))
                .replace("[QUANTITY]", value(quantity));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "generateTempToken");
        if (urlWS == null) return;
        // With no user signed in, userToken gives "" and the header becomes "Bearer " with nothing
        // after it.
        runService(service(RetrofitManager.RawService.class, urlWS, subscriber).body(urlWS.getURL().toString(), bearer(userToken(context))), subscriber);
    }

    /**
     * Whether the signed-in user may watch the resource (channel urn).
     */
    public static void hasAccess(Context context, String resource, RetrofitSubscriber<HasAccess> subscriber) {
        // Unlike hasAccess_v2, this sends no auth level or media id, and the token is the
        // signed-in user's.
        String url = place(context, ConfigurationDB.Services.has_access).replace("[RESOURCE]", value(resource));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "hasAccess");
        if (urlWS == null) return;
        runService(service(RetrofitManager.HasAccessService.class, urlWS, subscriber).run(urlWS.getURL().toString(), bearer(userToken(context))), subscriber);
    }

    /**
     * The play token of the signed-in user.
     */
    public static void getWebEntitlement(Context context, RetrofitSubscriber<WebEntitlement> subscriber) {
        RetrofitUrl urlWS = checkedUrl(place(context, ConfigurationDB.Services.web_entitlement), subscriber, "getWebEntitlement");
        if (urlWS == null) return;
        // WebEntitlementService parses the answer as WebEntitlement, whereas getWebEntitlement_v2
        // returns raw JSON.
        runService(service(RetrofitManager.WebEntitlementService.class, urlWS, subscriber).run(urlWS.getURL().toString(), bearer(userToken(context))), subscriber);
    }

    /**
     * The radio shows of a country on a date.
     */
    public static void getRadioService(Context context, String countryCode, String date, RetrofitSubscriber<RadioPrograms> subscriber) {
        String url = place(context, ConfigurationDB.Services.foxsports_radio_show_list)
                .replace("[COUNTRY_CODE]", value(countryCode)).replace("[DATE]", value(date));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getRadioService");
        if (urlWS == null) return;
        runService(service(RetrofitManager.RadioService.class, urlWS, subscriber).programs(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The detail of a radio show of a country, by its code.
     */
    public static void getRadioDetailService(Context context, String countryCode, String code, RetrofitSubscriber<ItemDetail> subscriber) {
        String url = place(context, ConfigurationDB.Services.foxsports_radio_show_detail)
                .replace("[COUNTRY_CODE]", value(countryCode)).replace("[CODE]", value(code));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getRadioDetailService");
        if (urlWS == null) return;
        runService(service(RetrofitManager.RadioService.class, urlWS, subscriber).detail(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The audio stream of a radio feed of a country.
     */
    public static void getRadioStreamService(Context context, String countryCode, String feed, RetrofitSubscriber<Stream> subscriber) {
        String url = place(context, ConfigurationDB.Services.foxsports_radio_stream)
                .replace("[COUNTRY_CODE]", value(countryCode)).replace("[FEED]", value(feed));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getRadioStreamService");
        if (urlWS == null) return;
        runService(service(RetrofitManager.RadioService.class, urlWS, subscriber).stream(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The play token of free content (radio) of a country.
     */
    public static void getRadioTokenService(Context context, String countryCode, RetrofitSubscriber<Items> subscriber) {
        // Fills only the caller's country code, and no user token is sent.
        String url = place(context, ConfigurationDB.Services.get_token).replace("[COUNTRY_CODE]", value(countryCode));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getRadioTokenService");
        if (urlWS == null) return;
        runService(service(RetrofitManager.RadioService.class, urlWS, subscriber).token(urlWS.getURL().toString()), subscriber);
    }

    /**
     * Registers this device on the account with the activation code the body carries.
     */
    public static void activateDevice(Context context, BaseModelDevices body, RetrofitSubscriber<ActivateDevicesResponse> subscriber) {
        RetrofitUrl urlWS = checkedUrl(place(context, ConfigurationDB.Services.register_device), subscriber, "activateDevice");
        if (urlWS == null) return;
        // The three device calls share DevicesService, and each passes the given body object along
        // with its URL.
        runService(service(RetrofitManager.DevicesService.class, urlWS, subscriber).activate(urlWS.getURL().toString(), body), subscriber);
    }

    /**
     * The devices registered on the account.
     */
    public static void activeDevices(Context context, BaseModelDevices body, RetrofitSubscriber<ActiveDevicesResponse> subscriber) {
        RetrofitUrl urlWS = checkedUrl(place(context, ConfigurationDB.Services.get_active_devices), subscriber, "activeDevices");
        if (urlWS == null) return;
        runService(service(RetrofitManager.DevicesService.class, urlWS, subscriber).active(urlWS.getURL().toString(), body), subscriber);
    }

    /**
     * Removes the device (by the serial number the body carries) from the account.
     */
    public static void deActivateDevice(Context context, BaseModelDevices body, RetrofitSubscriber<DeactivateDeviceResponse> subscriber) {
        RetrofitUrl urlWS = checkedUrl(place(context, ConfigurationDB.Services.remove_device), subscriber, "deActivateDevice");
        if (urlWS == null) return;
        runService(service(RetrofitManager.DevicesService.class, urlWS, subscriber).deactivate(urlWS.getURL().toString(), body), subscriber);
    }

    /**
     * The events live now on every channel.
     */
    public static void getEPGLive(Context context, RetrofitSubscriber<EPG> subscriber) {
        RetrofitUrl urlWS = checkedUrl(place(context, ConfigurationDB.Services.epg_live_events), subscriber, "getEPGLive");
        if (urlWS == null) return;
        runService(service(RetrofitManager.EPGService.class, urlWS, subscriber).live(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The programming of a channel on a day (yyyyMMdd); the caller also reads the raw body.
     */
    public static void getEPGByChannelAndDate(Context context, String idChannel, String date, RetrofitSubscriber<EPGByChannel> subscriber) {
        String url = place(context, ConfigurationDB.Services.epg_by_channel)
                .replace("[CHANNEL_ID]", Uri.encode(value(idChannel))).replace("[DATE]", Uri.encode(value(date)));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getEPGByChannelAndDate");
        if (urlWS == null) return;
        runService(service(RetrofitManager.EPGService.class, urlWS, subscriber).byChannel(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The channels (tabs) of the sports EPG.
     */
    public static void getEPGListChannels(Context context, RetrofitSubscriber<List<Channels>> subscriber) {
        RetrofitUrl urlWS = checkedUrl(place(context, ConfigurationDB.Services.get_epg_channels), subscriber, "getEPGListChannels");
        if (urlWS == null) return;
        runService(service(RetrofitManager.EPGService.class, urlWS, subscriber).channels(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The programs of a channel (by its name) of the sports EPG on a day.
     */
    public static void getEPGListEvents(Context context, String date, String channelName, RetrofitSubscriber<Entries> subscriber) {
        String url = place(context, ConfigurationDB.Services.get_epg)
                .replace("[DATE]", Uri.encode(value(date))).replace("[CHANNEL]", Uri.encode(value(channelName)));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getEPGListEvents");
        if (urlWS == null) return;
        runService(service(RetrofitManager.EPGService.class, urlWS, subscriber).events(urlWS.getURL().toString()), subscriber);
    }

    /**
     * Releases the concurrency lock of the stream playing (the concurrency service of the
     * stream's metadata); the caller reads the raw body.
     */
    public static void unBlockSession(ConcurrenceMetadata concurrence, RetrofitSubscriber<ResponseBody> subscriber) {
        // The method name becomes the last path segment: "unlock" here and "update" in
        // updateBlockSession.
        concurrency(concurrence, "unlock", subscriber);
    }

    /**
     * Renews the concurrency lock of the stream playing; the answer (raw body) holds
     * updateResponse {id, encryptedLock, sequenceToken}, null when the lock is not renewed.
     */
    public static void updateBlockSession(ConcurrenceMetadata concurrence, RetrofitSubscriber<ResponseBody> subscriber) {
        concurrency(concurrence, "update", subscriber);
    }

    private static void concurrency(ConcurrenceMetadata concurrence, String method, RetrofitSubscriber<ResponseBody> subscriber) {
        // Without metadata there is no URL to build. The error goes straight to subscriber.onError
        // on the calling thread, not through runService, so it arrives synchronously, and off the
        // main thread when the caller is elsewhere.
        if (concurrence == null) {
            subscriber.onError(new Throwable("no concurrence - " + method));
            return;
        }
        // The URL comes from the stream's metadata, not from ConfigurationDB. With lock L, token S
        // and lock value E it reads base +
        // "/web/Concurrency/update?schema=1.0&form=JSON&_clientId=L&_id=L&_sequenceToken=S&_encryptedLock=E",
        // with the lock id filling both _clientId and _id. A null base leaves only the path, and
        // checkedUrl decides.
        String url = value(concurrence.getConcurrencyServiceUrl()) + "/web/Concurrency/" + method
                + "?schema=1.0&form=JSON"
                + "&_clientId=" + encode(concurrence.getLockId())
                + "&_id=" + encode(concurrence.getLockId())
                + "&_sequenceToken=" + encode(concurrence.getSequenceToken())
                + "&_encryptedLock=" + encode(concurrence.getEncryptedLock());
        // The name matches the public methods, e.g. "updateBlockSession", and appears in the log
        // and the error message.
        RetrofitUrl urlWS = checkedUrl(url, subscriber, method + "BlockSession");
        if (urlWS == null) return;
        runService(service(RetrofitManager.RawService.class, urlWS, subscriber).body(urlWS.getURL().toString()), subscriber);
    }

    private static String encode(String value) {
        try {
            // Form encoding keeps each value inside its query parameter: a space becomes "+", "="
            // becomes "%3D" and "&" becomes "%26". A null value is turned into "" first.
            return java.net.URLEncoder.encode(value(value), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // encode with a charset name declares the checked UnsupportedEncodingException; in
            // that case the value goes in unencoded.
            return value(value);
        }
    }

    /**
     * The signed-in user's access (subscriptions) as the account service reports it.
     */
    public static void getCheckAccess(Context context, RetrofitSubscriber<JsonObject> subscriber) {
        RetrofitUrl urlWS = checkedUrl(place(context, ConfigurationDB.Services.evergent_check_access), subscriber, "getCheckAccess");
        if (urlWS == null) return;
        // jsonObject parses the answer as a JsonObject, and the header carries the signed-in
        // user's token.
        runService(service(RetrofitManager.RawService.class, urlWS, subscriber).jsonObject(urlWS.getURL().toString(), bearer(userToken(context))), subscriber);
    }

    /**
     * The past matches between two teams.
     */
    public static void getHistorial(Context context, String homeTeamId, String visitingTeamId, RetrofitSubscriber<List<Result>> subscriber) {
        String url = place(context, ConfigurationDB.Services.get_matches_history)
                .replace("[HOME_TEAM_ID]", value(homeTeamId)).replace("[VISITING_TEAM_ID]", value(visitingTeamId));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getHistorial");
        if (urlWS == null) return;
        runService(service(RetrofitManager.ResultsService.class, urlWS, subscriber).results(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The leaders of a competition in each of the given statistics (comma-separated), by
     * statistic.
     */
    public static void getCompetitionStatistic(Context context, ArrayList<String> stats, String competitionId, RetrofitSubscriber<HashMap<String, List<StatisticCompetition>>> subscriber) {
        String url = place(context, ConfigurationDB.Services.get_competition_stats)
                .replace("[STATS]", stats != null ? TextUtils.join(",", stats) : "")
                .replace("[COMPETITION_ID]", value(competitionId));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getCompetitionStatistic");
        if (urlWS == null) return;
        runService(service(RetrofitManager.CompetitionsService.class, urlWS, subscriber).statistics(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The order of a competition screen's tabs, by competition type.
     */
    public static void getOrderTabs(Context context, RetrofitSubscriber<HashMap<String, List<OrderTab>>> subscriber) {
        RetrofitUrl urlWS = checkedUrl(place(context, ConfigurationDB.Services.get_tabs_order), subscriber, "getOrderTabs");
        if (urlWS == null) return;
        runService(service(RetrofitManager.CompetitionsService.class, urlWS, subscriber).orderTabs(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The list of live channels.
     */
    public static void getChannelsLive(Context context, RetrofitSubscriber<com.valroto.olympics.utils.services.mulesoft.api.channels.Channels> subscriber) {
        // The fully qualified Channels type keeps it apart from the imported sports-EPG Channels.
        RetrofitUrl urlWS = checkedUrl(place(context, ConfigurationDB.Services.get_channel_list), subscriber, "getChannelsLive");
        if (urlWS == null) return;
        runService(service(RetrofitManager.ChannelsService.class, urlWS, subscriber).run(urlWS.getURL().toString()), subscriber);
    }

    /**
     * A page of news, of a competition or a team when one is given, and of a category when one
     * is given ("" for all).
     */
    public static void getNews(Context context, com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item competition, Team team, String page, String category, RetrofitSubscriber<com.valroto.olympics.utils.services.mulesoft.api.news.News> subscriber) {
        // getId is called only on a non-null competition or team, so a missing one empties its
        // placeholder instead of throwing.
        String url = place(context, ConfigurationDB.Services.news_service)
                .replace("[COMPETITION_ID]", competition != null ? value(competition.getId()) : "")
                .replace("[TEAM_ID]", team != null ? value(team.getId()) : "")
                .replace("[PAGE]", value(page))
                .replace("[CATEGORY]", value(category));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getNews");
        if (urlWS == null) return;
        runService(service(RetrofitManager.NewsService.class, urlWS, subscriber).run(urlWS.getURL().toString()), subscriber);
    }

    /**
     * A page of live events (from the given offset), of a competition (middleware id) or a date
     * when one is given.
     */
    public static void getLiveEvents(Context context, int from, String id, RetrofitSubscriber<com.valroto.olympics.utils.services.mulesoft.api.liveEvents.LiveEvents> subscriber) {
        String url = place(context, ConfigurationDB.Services.get_live_events)
                .replace("[FROM]", String.valueOf(from)).replace("[ID]", value(id));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getLiveEvents");
        if (urlWS == null) return;
        runService(service(RetrofitManager.LiveEventsPageService.class, urlWS, subscriber).run(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The TV providers (cable operators) with their upgrade URLs and phones.
     */
    public static void getProviderData(Context context, RetrofitSubscriber<com.valroto.olympics.utils.services.foxplay.Provider.Provider> subscriber) {
        RetrofitUrl urlWS = checkedUrl(place(context, ConfigurationDB.Services.get_mso), subscriber, "getProviderData");
        if (urlWS == null) return;
        runService(service(RetrofitManager.ProviderService.class, urlWS, subscriber).run(urlWS.getURL().toString()), subscriber);
    }

    /**
     * Sends a tracking event (what the user plays) to the Fox API of the domain.
     */
    public static void postApiTrackingEvent(Context context, String authtoken, String domain, com.valroto.olympics.utils.services.foxplay.api.ApiTracking tracking, RetrofitSubscriber<ResponseBody> subscriber) {
        // Uses the same api entry as generateTempToken and fills only [DOMAIN]. The tracking
        // object is passed along with the bearer header.
        String url = place(context, ConfigurationDB.Services.api).replace("[DOMAIN]", value(domain));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "postApiTrackingEvent");
        if (urlWS == null) return;
        runService(service(RetrofitManager.ApiTrackingService.class, urlWS, subscriber).run(urlWS.getURL().toString(), bearer(authtoken), tracking), subscriber);
    }

    /**
     * Sends a login or logout event of the user, on the given device kind (ANTB/ANSP) and maker, to
     * the Fox API of the domain.
     */
    public static void postApiTrackingEventLoginLogout(Context context, String authtoken, String domain, String deviceCode, String manufacturer, String model, com.valroto.olympics.utils.services.foxplay.api.user.UserEventsApi event, RetrofitSubscriber<ResponseBody> subscriber) {
        // Four placeholders name the domain and the device; the event object is passed along with
        // the bearer header.
        String url = place(context, ConfigurationDB.Services.api_login)
                .replace("[DOMAIN]", value(domain))
                .replace("[DEVICE]", value(deviceCode))
                .replace("[MANUFACTURER]", value(manufacturer))
                .replace("[MODEL]", value(model));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "postApiTrackingEventLoginLogout");
        if (urlWS == null) return;
        runService(service(RetrofitManager.ApiTrackingService.class, urlWS, subscriber).run(urlWS.getURL().toString(), bearer(authtoken), event), subscriber);
    }

    /** The auth token of the signed-in user, "" when no user is signed in. */
    private static String userToken(Context context) {
        UserData userData = UserData.getCurrentUserData(context);
        // A missing UserData, or one without a user, gives "", which bearer turns into "Bearer ".
        return userData != null && userData.userExist() ? userData.getCurrentUser().getAuthtoken() : "";
    }

    /** The service's URL with the user's language and country put in. */
    private static String place(Context context, ConfigurationDB.Services key) {
        // [LANG] and [COUNTRY] are filled here, before each caller's own placeholders.
        return serviceUrl(context, key).replace("[LANG]", DictionaryDB.getLang()).replace("[COUNTRY]", country(context));
    }

    private static String bearer(String token) {
        // For example, "abc" gives "Bearer abc" and null gives "Bearer ".
        return "Bearer " + value(token);
    }

    private static String country(Context context) {
        try {
            // Any exception from the lookup yields "", so the request is still made with [COUNTRY]
            // emptied.
            return SmartCountryCode.getCountryCode(context);
        } catch (Exception e) {
            return "";
        }
    }
}
