/*
 * Collects the Retrofit interfaces the app calls, nested inside a subclass of the core library's
 * RetrofitManager. The superclass is written with its full name because it shares this class's
 * simple name. Every method takes its whole address through @Url, which replaces the Retrofit
 * instance's base URL for that call, so no path or query is built here. A caller builds one
 * interface from a Retrofit instance, calls a method to get an Observable, and the request goes
 * out once that Observable is subscribed. @Header parameters set Authorization for that call only,
 * and bodies and replies pass through the converters the Retrofit instance was built with.
 */
package com.valroto.olympics.utils.services;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroto.cores.billing.model.AddSubscription;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteSubscription;
import com.valroto.olympics.utils.favorites.db.sync.holder.SyncResponseSubscription;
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
import com.valroto.olympics.utils.notification.center.keys.models.BasePersonalization;
import com.valroto.olympics.utils.packagebiinfo.model.PackageBiInfo;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.hasaccess.HasAccess;
import com.valroto.olympics.utils.services.mulesoft.api.location.Location;
import com.valroto.olympics.utils.services.mulesoft.api.webentitlement.WebEntitlement;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.RadioPrograms;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.detail.ItemDetail;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.stream.Stream;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.token.Items;
import com.valroto.olympics.EPG.model.EPGByChannel;
import com.valroto.olympics.EPG.model.Event;
import com.valroto.olympics.EPG.model.EPG;
import com.valroto.olympics.utils.services.foxsportsla.ws.OrderTab;
import com.valroto.olympics.utils.services.foxsportsla.ws.StatisticCompetition.StatisticCompetition;
import com.valroto.olympics.utils.services.mulesoft.api.epgSports.Channels;
import com.valroto.olympics.utils.services.mulesoft.api.epgSports.Entries;

import java.util.HashMap;
import com.valroto.olympics.activies.profile.devices.models.ActivateDevicesResponse;
import com.valroto.olympics.activies.profile.devices.models.ActiveDevicesResponse;
import com.valroto.olympics.activies.profile.devices.models.DeactivateDeviceResponse;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The Retrofit services of the app; each is called on the full URL that RetrofitHelper takes from
 * the configuration.
 */
public class RetrofitManager extends com.ixtarex.core.request.RetrofitManager {

    /**
     * The single-method services named run (this one, PersonalizationService, LocationService and
     * others) differ only in the model the reply is converted into; this one sends no
     * Authorization header.
     */
    public interface ConfigService {
        @GET
        Observable<Configuration> run(@Url String url);
    }

    public interface PersonalizationService {
        @GET
        Observable<BasePersonalization> run(@Url String url);
    }

    public interface LocationService {
        @GET
        Observable<Location> run(@Url String url);
    }

    /**
     * Services whose body the callers read whole from the interceptor (Void) or parse themselves.
     */
    public interface RawService {
        /**
         * With Void the reply is not turned into a model, so a subscriber learns only whether the
         * call finished or failed.
         */
        @GET
        Observable<Void> run(@Url String url);

        /**
         * ResponseBody hands the caller the unread body, which must be read or closed to release
         * the connection; this overload adds the Authorization header and the next one sends none.
         */
        @GET
        Observable<ResponseBody> body(@Url String url, @Header("Authorization") String authorization);

        @GET
        Observable<ResponseBody> body(@Url String url);

        /**
         * JsonElement accepts either an object or an array at the top of the body, and the caller
         * inspects which one it got.
         */
        @GET
        Observable<JsonElement> json(@Url String url);

        @GET
        Observable<JsonElement> json(@Url String url, @Header("Authorization") String authorization);

        /**
         * Unlike json, jsonObject needs a top-level object; a top-level array ends the Observable
         * with a conversion error.
         */
        @GET
        Observable<JsonObject> jsonObject(@Url String url);

        @GET
        Observable<JsonObject> jsonObject(@Url String url, @Header("Authorization") String authorization);

        /**
         * Any object can be the body and the converter serializes it; the reply must be a JSON
         * object.
         */
        @POST
        Observable<JsonObject> post(@Url String url, @Body Object body);
    }

    public interface HasAccessService {
        /**
         * Sends the given Authorization value with the request and converts the reply to
         * HasAccess.
         */
        @GET
        Observable<HasAccess> run(@Url String url, @Header("Authorization") String authorization);
    }

    public interface ResultsService {
        /** the results before or after the match date */
        enum TYPE {PRE, POST}

        /** the page before (UP) or after (DOWN) the given one */
        enum WAYS {UP, DOWN}

        /**
         * result expects one Result object in the reply; results below expects a top-level array
         * of them.
         */
        @GET
        Observable<Result> result(@Url String url);

        @GET
        Observable<List<Result>> results(@Url String url);
    }

    public interface PlayToPlayService {
        /** the match before, during or after play */
        enum TYPE {PRE, LIVE, POST}

        @GET
        Observable<PlayToPlay> playToPlay(@Url String url);

        @GET
        Observable<Formation> formation(@Url String url);

        @GET
        Observable<Statistics> statistics(@Url String url);
    }

    /**
     * Methods returning List expect a top-level JSON array. statistics and orderTabs expect a JSON
     * object whose values are arrays: the body {"a":[x],"b":[y,z]} gives a HashMap where key "a"
     * holds one element and key "b" holds two.
     */
    public interface CompetitionsService {
        @GET
        Observable<List<Competitions>> competitions(@Url String url);

        @GET
        Observable<List<Team>> teams(@Url String url);

        @GET
        Observable<List<CompetitionsByTeam>> competitionsByTeam(@Url String url);

        @GET
        Observable<List<IntellicoreTab>> tabs(@Url String url);

        @GET
        Observable<List<FavoriteTeam>> topTeams(@Url String url);

        @GET
        Observable<TeamDetails> teamDetails(@Url String url);

        @GET
        Observable<TeamStats> teamStats(@Url String url);

        @GET
        Observable<Standings> standings(@Url String url);

        @GET
        Observable<HashMap<String, List<StatisticCompetition>>> statistics(@Url String url);

        @GET
        Observable<HashMap<String, List<OrderTab>>> orderTabs(@Url String url);
    }

    /**
     * packageBiInfo sends an Authorization value. addSubscription sends none, posts the
     * AddSubscription model and returns the unread body for the caller to read or close.
     */
    public interface AccountService {
        @GET
        Observable<PackageBiInfo> packageBiInfo(@Url String url, @Header("Authorization") String authorization);

        @POST
        Observable<ResponseBody> addSubscription(@Url String url, @Body AddSubscription subscription);
    }

    /**
     * get and set share the FavoriteSubscription model, so a fetched value can be changed and
     * posted back; set's reply is read as SyncResponseSubscription.
     */
    public interface SubscriptionService {
        @GET
        Observable<FavoriteSubscription> get(@Url String url);

        @POST
        Observable<SyncResponseSubscription> set(@Url String url, @Body FavoriteSubscription subscription);
    }

    public interface LiveEventsService {
        /**
         * Converts the reply into the same EPGByChannel model as EPGService.byChannel;
         * byPartnersId reads a single Event.
         */
        @GET
        Observable<EPGByChannel> byMatchCode(@Url String url);

        @GET
        Observable<Event> byPartnersId(@Url String url);
    }

    public interface ChannelsService {
        /**
         * The full name is needed because Channels in this file already means the imported
         * epgSports model used by EPGService.channels.
         */
        @GET
        Observable<com.valroto.olympics.utils.services.mulesoft.api.channels.Channels> run(@Url String url);
    }

    public interface EPGService {
        @GET
        Observable<EPG> live(@Url String url);

        @GET
        Observable<EPGByChannel> byChannel(@Url String url);

        /**
         * Expects a top-level array of the epgSports Channels model, not the channels model that
         * ChannelsService returns.
         */
        @GET
        Observable<List<Channels>> channels(@Url String url);

        @GET
        Observable<Entries> events(@Url String url);
    }

    public interface WebEntitlementService {
        @GET
        Observable<WebEntitlement> run(@Url String url, @Header("Authorization") String authorization);
    }

    public interface RadioService {
        @GET
        Observable<RadioPrograms> programs(@Url String url);

        @GET
        Observable<ItemDetail> detail(@Url String url);

        @GET
        Observable<Stream> stream(@Url String url);

        @GET
        Observable<Items> token(@Url String url);
    }

    /** The account's devices; each body is sent as its own class (a BaseModelDevices). */
    public interface DevicesService {
        /**
         * All three are POSTs, listing active devices included, so every call needs a body; the
         * body is typed Object, so the compiler does not check which model is passed.
         */
        @POST
        Observable<ActivateDevicesResponse> activate(@Url String url, @Body Object body);

        @POST
        Observable<ActiveDevicesResponse> active(@Url String url, @Body Object body);

        @POST
        Observable<DeactivateDeviceResponse> deactivate(@Url String url, @Body Object body);
    }

    public interface LiveEventsPageService {
        @GET
        Observable<com.valroto.olympics.utils.services.mulesoft.api.liveEvents.LiveEvents> run(@Url String url);
    }

    public interface ProviderService {
        @GET
        Observable<com.valroto.olympics.utils.services.foxplay.Provider.Provider> run(@Url String url);
    }

    public interface ApiTrackingService {
        /**
         * Posts the body with the Authorization value and returns the unread reply, which the
         * subscriber must read or close.
         */
        @POST
        Observable<ResponseBody> run(@Url String url, @Header("Authorization") String authorization, @Body Object body);
    }

    public interface NewsService {
        /**
         * A separate enum from ResultsService.WAYS with the same two constants, so a value of one
         * can't be passed where the other is expected.
         */
        enum WAYS {UP, DOWN}

        @GET
        Observable<com.valroto.olympics.utils.services.mulesoft.api.news.News> run(@Url String url);
    }
}
