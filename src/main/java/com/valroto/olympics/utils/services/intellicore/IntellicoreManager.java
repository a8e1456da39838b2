/*
 * Declares the Retrofit interfaces for the Intellicore endpoints, each returning an RxJava
 * Observable of the parsed response. Every method takes its full target as a @Url argument instead
 * of a fixed path, so callers such as IntellicoreHelper choose the endpoint at run time, and every
 * method sends the same two headers built from the constants below.
 */
package com.valroto.olympics.utils.services.intellicore;

import com.valroto.olympics.utils.notification.center.alertas.TeamsAlerts;
import com.valroto.olympics.utils.services.RetrofitManager;
import com.valroto.olympics.utils.services.intellicore.clasification.ClasificationTeam;
import com.valroto.olympics.utils.services.intellicore.events.Events;
import com.valroto.olympics.utils.services.intellicore.players.Player;
import com.valroto.olympics.utils.services.intellicore.results.Result;
import com.valroto.olympics.utils.services.intellicore.statistics.MirroredStats;
import com.valroto.olympics.utils.services.intellicore.teams.Team;
import com.valroto.olympics.utils.services.intellicore.timeline.PlayToPlay;
import com.valroto.olympics.utils.users.DeviceIDjson;
import com.valroto.olympics.utils.users.Users;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import rx.Observable;

public class IntellicoreManager extends RetrofitManager {

    final static String apiKey = "x-api-key:API_KEY_PLACEHOLDER";
    /**
     * Sent as the Accept-Encoding header on every call in this file.
     */
    final static String gzipHeader = "Accept-Encoding:application/gzip";

    public interface IntellicoreUsers {

        @Headers({apiKey, IntellicoreManager.gzipHeader})
        @POST
        Observable<Users> run(@Url String deviceID, @Body DeviceIDjson datadeviceID);
    }

    public interface IntellicoreProfileAlertsTeams {

        @Headers({apiKey, IntellicoreManager.gzipHeader})
        @PUT
        Observable<Void> run(@Url String deviceID, @Body TeamsAlerts teamsAlerts);
    }

    public interface IntellicoreResults {
        @Headers({apiKey, IntellicoreManager.gzipHeader})
        @GET
        Observable<List<Result>> internal (@Url String url);

        @Headers({apiKey, IntellicoreManager.gzipHeader})
        @GET
        Observable<List<com.valroto.olympics.utils.services.intellicore.results.Result>> home (@Url String url);

        @Headers({apiKey, IntellicoreManager.gzipHeader})
        @GET
        Observable<Result> detail (@Url String url);

    }

    public interface IntellicoreLineUps {
        @Headers({apiKey, IntellicoreManager.gzipHeader})
        @GET
        Observable<Events> lineup(@Url String url);
    }

    public interface IntellicoreActors {
        @Headers({apiKey, IntellicoreManager.gzipHeader})
        @GET
        Observable<List<Player>> actors(@Url String url);
    }

    public interface IntellicorePlayToPlay {

        @Headers({apiKey, IntellicoreManager.gzipHeader})
        @GET
        Observable<List<PlayToPlay>> team(@Url String url);
    }

    public interface IntellicorePlayers {

        @Headers({apiKey, IntellicoreManager.gzipHeader})
        @GET
        Observable<List<Player>> team(@Url String url);
    }

    public interface IntellicoreTeams {

        @Headers({apiKey, IntellicoreManager.gzipHeader})
        @GET
        Observable<List<Team>> run(@Url String url);
    }

    public interface IntellicoreClasification {

        @Headers({apiKey, IntellicoreManager.gzipHeader})
        @GET
        Observable<List<ClasificationTeam>> clasification(@Url String url);
    }

    public interface IntellicoreMirroredStats {
        @Headers({apiKey, IntellicoreManager.gzipHeader})
        @GET
        Observable<List<MirroredStats>> stats(@Url String url);
    }

}
