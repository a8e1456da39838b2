package com.valroto.olympics.utils.services;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonElement;
import com.ixtarex.core.request.RetrofitUrl;
import com.valroto.olympics.R;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.hasaccess.HasAccess;
import com.valroto.olympics.utils.services.mulesoft.api.location.Location;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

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

    @SuppressWarnings("unchecked")
    protected static void runService(Observable observable, RetrofitSubscriber subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /** The system property of that name when set, else the string resource. */
    static String setting(Context context, String name, int resId) {
        String value = System.getProperty(name);
        return value != null ? value : context.getString(resId);
    }

    private static String serviceUrl(Context context, ConfigurationDB.Services key) {
        String url = ConfigurationDB.getService(context, key).getUrl();
        return url != null ? url : "";
    }

    /** A valid URL, or null after reporting the error to the subscriber. */
    private static RetrofitUrl checkedUrl(String url, RetrofitSubscriber<?> subscriber, String name) {
        RetrofitUrl retrofitUrl = new RetrofitUrl(url);
        if (!retrofitUrl.isValidUrl()) {
            subscriber.onError(new Throwable("empty url - " + name));
            return null;
        }
        Log.d(TAG, name + " " + url);
        return retrofitUrl;
    }

    private static <S> S service(Class<S> serviceClass, RetrofitUrl url, RetrofitSubscriber<?> subscriber) {
        return RetrofitManager.createRetrofitService(serviceClass, url.getBaseHostURL(), url.getURI(), subscriber.getInterceptor());
    }

    private static String value(String value) {
        return value != null ? value : "";
    }

    /**
     * The remote configuration of the given platform ("android-phone"); the caller saves it.
     */
    public static void getConfig(Context context, String platform, RetrofitSubscriber<Configuration> subscriber) {
        String url = setting(context, SETTING_CONFIG_URL, R.string.config_url)
                .replace("[PLATFORM]", value(platform));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getConfig");
        if (urlWS == null) return;
        runService(service(RetrofitManager.ConfigService.class, urlWS, subscriber).run(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The country of the device's address, asked before the configuration is loaded.
     */
    public static void getLocation(Context context, RetrofitSubscriber<Location> subscriber) {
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
        String url = serviceUrl(context, key).replace("[LANG]", DictionaryDB.getLang());
        RetrofitUrl urlWS = checkedUrl(url, subscriber, name);
        if (urlWS == null) return;
        runService(service(RetrofitManager.RawService.class, urlWS, subscriber).run(urlWS.getURL().toString()), subscriber);
    }

    /**
     * Whether the token's user may watch the resource (channel urn) at the given auth level.
     */
    public static void hasAccess_v2(Context context, String resource, String token, String authLevel, String mediaId, RetrofitSubscriber<HasAccess> subscriber) {
        String url = serviceUrl(context, ConfigurationDB.Services.has_access_v2)
                .replace("[RESOURCE]", value(resource))
                .replace("[AUTH_LEVEL]", value(authLevel))
                .replace("[MEDIA_ID]", value(mediaId))
                .replace("[COUNTRY]", country(context));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "hasAccess_v2");
        if (urlWS == null) return;
        runService(service(RetrofitManager.HasAccessService.class, urlWS, subscriber).run(urlWS.getURL().toString(), bearer(token)), subscriber);
    }

    /**
     * The play token of a channel at an auth level; the answer says allow, temporal or deny.
     */
    public static void getWebEntitlement_v2(Context context, String channel, String authLevel, RetrofitSubscriber<JsonElement> subscriber) {
        String url = serviceUrl(context, ConfigurationDB.Services.web_entitlement_v2)
                .replace("[RESOURCE]", value(channel))
                .replace("[AUTH_LEVEL]", value(authLevel))
                .replace("[COUNTRY]", country(context));
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getWebEntitlement_v2");
        if (urlWS == null) return;
        runService(service(RetrofitManager.RawService.class, urlWS, subscriber).json(urlWS.getURL().toString()), subscriber);
    }

    /**
     * The token of free content for a country.
     */
    public static void getTokenFreeService(Context context, String countryCode, RetrofitSubscriber<JsonElement> subscriber) {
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
        runService(service(RetrofitManager.RawService.class, urlWS, subscriber).json(urlWS.getURL().toString(), authorization), subscriber);
    }

    /**
     * The SMIL of a media URL (already holding its token); the caller reads the raw body.
     */
    public static void getAkamaiSourceService(String url, RetrofitSubscriber<Void> subscriber) {
        RetrofitUrl urlWS = checkedUrl(url, subscriber, "getAkamaiSourceService");
        if (urlWS == null) return;
        runService(service(RetrofitManager.RawService.class, urlWS, subscriber).run(urlWS.getURL().toString()), subscriber);
    }

    private static String bearer(String token) {
        return "Bearer " + value(token);
    }

    private static String country(Context context) {
        try {
            return SmartCountryCode.getCountryCode(context);
        } catch (Exception e) {
            return "";
        }
    }
}
