/*
 * Builds and starts the app's requests to the Intellicore service: device registration, team alert
 * preferences, lineups, players and result detail. Each method takes a URL from ConfigurationDB or
 * from a deeplink, fills in its placeholders, checks it with RetrofitUrl, creates the matching
 * IntellicoreManager interface against that URL's base host with the subscriber's interceptor, and
 * hands the call's Observable and the subscriber to runService. An invalid URL ends the method
 * early with subscriber.onError, so no service is created and runService is never reached.
 */
package com.valroto.olympics.utils.services.intellicore;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.ixtarex.core.request.RetrofitUrl;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.notification.center.alertas.TeamsAlerts;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.intellicore.events.Events;
import com.valroto.olympics.utils.services.intellicore.players.Player;
import com.valroto.olympics.utils.services.intellicore.results.Result;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.users.DeviceIDjson;
import com.valroto.olympics.utils.users.Users;

import java.util.List;
import java.util.Locale;

public class IntellicoreHelper extends RetrofitHelper {

    /**
     * Request para registrar el usuario del dispositivo
     */
    public static void postUsers(final Context context, final String deviceStatus, RetrofitSubscriber<Users> subscriber) {

        // postUsers uses the configured URL as it is; no placeholder is replaced.
        final RetrofitUrl[] url = {new RetrofitUrl(ConfigurationDB.getService(context, ConfigurationDB.Services.post_intellicore_user).getUrl())};

        if (!url[0].isValidUrl()) {
            subscriber.onError(new Throwable("empty url - postUsers"));
            return;
        }

        IntellicoreManager.IntellicoreUsers retrofitService = IntellicoreManager.createRetrofitService(IntellicoreManager.IntellicoreUsers.class,
                url[0].getBaseHostURL(), url[0].getURI(), subscriber.getInterceptor());

        // The same device ID, model and language code (for example "es") are logged and then sent
        // in the DeviceIDjson body, together with the given deviceStatus and the fixed platform
        // value "google".
        String id = ContentTools.getDeviceID(context);
        Log.i(TAG, "INTELLICORE " + deviceStatus + " UID: " + id + " Model: " + Build.MODEL + " Lang: " + Locale.getDefault().getLanguage());
        // The relative URI, not the full URL, is passed as @Url here, so Retrofit resolves it
        // against the base host given when the service was created.
        runService(retrofitService.run((url[0].getURI().toString()), new DeviceIDjson(id,deviceStatus, Build.MODEL, "google", Locale.getDefault().getLanguage())),subscriber);
    }

    /**
     * Request para establecer las preferencias de notificaciones (push) de los usuarios (equipos)
     */
    public static void putUsersTeamsNotifications(final Context context, final String deviceID, final TeamsAlerts teamAlerts,final RetrofitSubscriber<TeamsAlerts> subscriber) {

        String url = ConfigurationDB.getService(context, ConfigurationDB.Services.put_intellicore_alerts).getUrl();
        // String.replace swaps every "[USER_ID]" occurrence; a null deviceID makes replace throw
        // before the validity check runs.
        url = url.replace("[USER_ID]",deviceID);
        final RetrofitUrl urlWS = new RetrofitUrl(url);

        if (!urlWS.isValidUrl()) {
            subscriber.onError(new Throwable("empty url - putUsersTeamsNotifications"));
            return;
        }

        IntellicoreManager.IntellicoreProfileAlertsTeams retrofitService = IntellicoreManager.createRetrofitService(IntellicoreManager.IntellicoreProfileAlertsTeams.class,
                urlWS.getBaseHostURL(), urlWS.getURI(), subscriber.getInterceptor());

        // The interface declares Observable<Void>, so no response body is parsed for this PUT.
        runService(retrofitService.run((urlWS.getURL().toString()), teamAlerts), subscriber);
    }

    /**
     * GET LINEUP
     */
    public static void getIntellicoreEvents(final Context context, String eventID, final RetrofitSubscriber<Events> subscriber) {

        String url = ConfigurationDB.getService(context, ConfigurationDB.Services.get_lineup).getUrl();
        // An eventID of "123" puts 123 wherever "[EVENT_ID]" appears in the configured template.
        url = url.replace("[EVENT_ID]",eventID);

        RetrofitUrl urlWS = new RetrofitUrl(url);
        if (!urlWS.isValidUrl()) {
            subscriber.onError(new Throwable("empty url - getIntellicoreEvents"));
            return;
        }

        IntellicoreManager.IntellicoreLineUps retrofitService = IntellicoreManager.createRetrofitService(IntellicoreManager.IntellicoreLineUps.class,
                urlWS.getBaseHostURL(), urlWS.getURI(), subscriber.getInterceptor());

        runService(retrofitService.lineup(urlWS.getURL().toString()),subscriber);
    }

    /**
     * GET PLAYERS
     */
    public static void getIntellicoreActors(final Context context, String competition_id, String season, String team_id, final RetrofitSubscriber<List<Player>> subscriber) {

        String url = ConfigurationDB.getService(context, ConfigurationDB.Services.get_all_actors).getUrl();
        // The three placeholders are replaced one after another; if the template lacks one, that
        // replace leaves the URL unchanged and the value is not sent.
        url = url.replace("[COMPETITION_ID]",competition_id);
        url = url.replace("[SEASON]",season);
        url = url.replace("[TEAM_ID]",team_id);

        RetrofitUrl urlWS = new RetrofitUrl(url);
        if (!urlWS.isValidUrl()) {
            subscriber.onError(new Throwable("empty url - getIntellicoreActors"));
            return;
        }

        IntellicoreManager.IntellicoreActors retrofitService = IntellicoreManager.createRetrofitService(IntellicoreManager.IntellicoreActors.class,
                urlWS.getBaseHostURL(), urlWS.getURI(), subscriber.getInterceptor());

        runService(retrofitService.actors(urlWS.getURL().toString()),subscriber);
    }

    /**
     * GET RESULT DETAIL
     */
    public static void getIntellicoreResultDetailByDeeplink(final Context context, final String deeplinkURI, RetrofitSubscriber<Result> subscriber) {

        // The deeplink itself is the request URL, so nothing is read from ConfigurationDB and no
        // placeholder is substituted.
        RetrofitUrl urlWS = new RetrofitUrl(deeplinkURI);
        if (!urlWS.isValidUrl()) {
            subscriber.onError(new Throwable("empty url - getIntellicoreResultDetail"));
            return;
        }

        IntellicoreManager.IntellicoreResults retrofitService = IntellicoreManager.createRetrofitService(IntellicoreManager.IntellicoreResults.class,
                urlWS.getBaseHostURL(), urlWS.getURI(), subscriber.getInterceptor());

        // As in postUsers, only the URI part is passed, resolved against the deeplink's own base
        // host.
        runService(retrofitService.detail(urlWS.getURI().toString()),subscriber);
    }

}
