package com.valroto.olympics.utils.services;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.hasaccess.HasAccess;
import com.valroto.olympics.utils.services.mulesoft.api.location.Location;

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

    public interface ConfigService {
        @GET
        Observable<Configuration> run(@Url String url);
    }

    public interface LocationService {
        @GET
        Observable<Location> run(@Url String url);
    }

    /**
     * Services whose body the callers read whole from the interceptor (Void) or parse themselves.
     */
    public interface RawService {
        @GET
        Observable<Void> run(@Url String url);

        @GET
        Observable<ResponseBody> body(@Url String url);

        @GET
        Observable<JsonElement> json(@Url String url);

        @GET
        Observable<JsonElement> json(@Url String url, @Header("Authorization") String authorization);

        @GET
        Observable<JsonObject> jsonObject(@Url String url);

        @POST
        Observable<JsonObject> post(@Url String url, @Body Object body);
    }

    public interface HasAccessService {
        @GET
        Observable<HasAccess> run(@Url String url, @Header("Authorization") String authorization);
    }

    public interface ResultsService {
        /** the results before or after the match date */
        enum TYPE {PRE, POST}

        /** the page before (UP) or after (DOWN) the given one */
        enum WAYS {UP, DOWN}
    }

    public interface PlayToPlayService {
        /** the match before, during or after play */
        enum TYPE {PRE, LIVE, POST}
    }

    public interface NewsService {
        enum WAYS {UP, DOWN}
    }
}
