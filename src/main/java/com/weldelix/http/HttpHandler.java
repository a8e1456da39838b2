/*
 * Builds REST requests against the configured API and hands them to a background connection whose
 * resulting Messages come back to the caller. Each public method puts together a URL from Config's
 * API base plus path and query pieces, and some also build a JSON body. It wraps the caller in an
 * Android Handler and passes an ObservableConexion to handleObserver. handleObserver runs the
 * connection on a new thread and switches to the main thread. There it forwards each emitted
 * Message to that Handler, which dispatches it to the caller's handleMessage. The Context-taking
 * methods cast the Context to Handler.Callback, so callers must implement that interface. They
 * must also call from a thread with a Looper, because the Handler is created without an explicit
 * one.
 */
package com.weldelix.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.weldelix.App;
import com.weldelix.R;
import com.weldelix.config.Config;
import com.weldelix.expcore.managers.AuthManager;
import com.weldelix.expcore.managers.PreferencesManager;
import com.weldelix.expcore.repository.UnityRepository;
import com.weldelix.util.JsonUtils;
import com.weldelix.util.Preferences;
import com.weldelix.utils.ExtensionsKt;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;
import org.joda.time.Seconds;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class holds no fields. Each call builds its own Handler and ObservableConexion, so separate
 * requests share nothing here apart from the Config, Preferences and manager singletons they read.
 */
public class HttpHandler {

    /**
     * GET to /user/ppv/{profileId}. The caller's data string is passed through as the last
     * argument, next to the PPV-specific error type.
     */
    public static void checkPPV(Context context, String statusToken, Integer requestCode, String profileId, String data) {
        Boolean isTablet = isTablet(context);
        // The cast throws ClassCastException if the Context is not a Handler.Callback. The
        // responses are delivered to that callback.
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl() + "/user/ppv/" + profileId;
        handleObserver(h, new ObservableConexion(isTablet, url, requestCode, "get", statusToken, new JSONObject(), Config.TYPE_CHECK_PPV_ERROR, data));
    }

    /**
     * POST to /auth/autologin/qr with the scanned string as the qrCode field of the JSON body.
     */
    public static void loginQR(final Context context, String statusToken, Integer requestCode, String data) {
        Boolean isTablet = isTablet(context);
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl() + "/auth/autologin/qr";
        JSONObject params = new JSONObject();

        try {
            params.put("qrCode", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        handleObserver(h, new ObservableConexion(isTablet, url, requestCode, "post", statusToken, params, Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * GET to /webapi/singlepage. The lookup is keyed by section id when data matches the backend
     * id format, otherwise by path.
     */
    public static void launchSection(Context context, String statusToken, Integer requestCode, String data) {
        Boolean isTablet = isTablet(context);
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        // A null or empty API base becomes "", so the request URL starts directly at
        // "/webapi/singlepage?" rather than at "null/webapi...".
        url = (TextUtils.isEmpty(url)) ? "" : url;
        url += "/webapi/singlepage?";

        // ExtensionsKt.isBackendIdFormat picks the query key. The value is appended as it is, with
        // no URL encoding, so a path with reserved characters goes into the query unchanged.
        if (ExtensionsKt.isBackendIdFormat(data)) {
            url += "sectionid=";
            url += data;
        } else {
            url += "path=";
            url += data;
        }

        // This path object is not the request body, which is an empty JSONObject. It goes in as
        // the trailing argument with the section error type.
        JSONObject params = new JSONObject();

        try {
            params.put("path", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        handleObserver(h, new ObservableConexion(isTablet, url, requestCode, "get", statusToken, new JSONObject(), Config.TYPE_ERROR_SECTION, params));
    }

    /**
     * GET to /webapi/contentdetails/{data}, with the id appended raw to the base URL.
     */
    public static void launchFicha(Context context, String statusToken, Integer requestCode, String data) {
        Boolean isTablet = isTablet(context);
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        url += "/webapi/contentdetails/" + data;
        handleObserver(h, new ObservableConexion(isTablet, url, requestCode, "get", statusToken, new JSONObject(), Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * GET to the related-contents list of one content, with a fixed first page of 40 items.
     */
    public static void launchContentRelated(Context context, String statusToken, Integer requestCode, String contentId) {
        Boolean isTablet = isTablet(context);
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        url += "/contents/" + contentId + "/related?pageSize=40&page=1";
        handleObserver(h, new ObservableConexion(isTablet, url, requestCode, "get", statusToken, new JSONObject(), Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * GET to a content's episodes. A non-null data string becomes the season filter. With null
     * data the URL has no query string, and both branches send the same empty body and default
     * error type.
     */
    public static void launchContentOfSeason(Context context, String statusToken, Integer requestCode, String idContent, String data) {
        Boolean isTablet = isTablet(context);
        Handler h = new Handler((Handler.Callback) context);
        JSONObject params = new JSONObject();
        String url = Config.getInstance().getApiUrl();
        if (data != null) {
            url += "/contents/" + idContent + "/episodes?season=" + data;
            handleObserver(h, new ObservableConexion(isTablet, url, requestCode, "get", statusToken, params, Config.TYPE_ERROR_DEFAULT));
        } else {
            url += "/contents/" + idContent + "/episodes";
            handleObserver(h, new ObservableConexion(isTablet, url, requestCode, "get", statusToken, params, Config.TYPE_ERROR_DEFAULT));
        }
    }

    /**
     * GET to /contents/{id}/url with apikey appended right after "?". The caller must therefore
     * supply a ready-made query string, such as key=value pairs already joined with "&".
     */
    public static void getEntitlements(Context context, String statusToken, int requestCode, int typeError, String idContent,
                                       String apikey, JSONObject data) {

        Handler h = new Handler((Handler.Callback) context);
        JSONObject params = new JSONObject();
        String url = Config.getInstance().getApiUrl() + "/contents/" + idContent + "/url?" + apikey;
        // Tablet detection reads the application context instead of the passed one. The passed
        // Context only supplies the Handler.Callback.
        handleObserver(h, new ObservableConexion(isTablet(App.Companion.getAppContext()), url, requestCode, "get", statusToken, params, typeError, data));
    }

    /**
     * GET to a full URL supplied by the caller, not built from Config. The caller also chooses the
     * error type.
     */
    public static void getManifestHBO(Context context, String url, String statusToken, int requestCode, int typeError) {
        Handler h = new Handler((Handler.Callback) context);
        JSONObject params = new JSONObject();
        handleObserver(h, new ObservableConexion(isTablet(App.Companion.getAppContext()), url, requestCode, "get", statusToken, params, typeError));
    }

    /**
     * Same request shape as getManifestHBO: a caller-supplied absolute URL, an empty body and a
     * caller-chosen error type.
     */
    public static void getParametersHBO(Context context, String url, String statusToken, int requestCode, int typeError) {
        Handler h = new Handler((Handler.Callback) context);
        JSONObject params = new JSONObject();
        handleObserver(h, new ObservableConexion(isTablet(App.Companion.getAppContext()), url, requestCode, "get", statusToken, params, typeError));
    }

    /**
     * GET to /contents/{id}/url with includeNextContent=true, reporting failures under the
     * caller's typeError.
     */
    public static void getNextContent(Context context, String statusToken, int requestCode, int typeError, String idContent) {
        Handler h = new Handler((Handler.Callback) context);
        JSONObject params = new JSONObject();
        String url = Config.getInstance().getApiUrl();
        url += "/contents/" + idContent + "/url?includeNextContent=true";

        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "get", statusToken, params, typeError));
    }

    /**
     * POST to /profiles/{profile}/contents/{content}/canplay with the player stream id in the
     * body. The data object is passed through as the trailing argument.
     */
    public static void canPlay(final Context context, String statusToken, Integer requestCode, String idContent, String idProfile, String streamId, JSONObject data) {
        Boolean isTablet = isTablet(context);
        final Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        JSONObject params = new JSONObject();

        try {
            params.put("player", streamId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        url += "/profiles/" + idProfile + "/contents/" + idContent + "/canplay";
        // requestCode fills both the request-code slot and the error-type slot, so a failure is
        // reported under the same code as the request.
        handleObserver(h, new ObservableConexion(isTablet, url, requestCode, "post", statusToken, params, requestCode, data));
    }

    /**
     * POST to /tracking/events/logout stamped with the current time.
     */
    public static void trackEventLogout(Context context, String statusToken, Integer requestCode) {
        Boolean isTablet = isTablet(context);
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();

        JSONObject params = new JSONObject();

        // ISODateTimeFormat.dateTime() prints full ISO-8601 with milliseconds and zone offset in
        // the default time zone, e.g. 2020-01-02T10:15:30.123+01:00. eventDate and sequenceNumber
        // both receive this same string.
        DateTimeFormatter fmt = ISODateTimeFormat.dateTime();
        DateTime now = new DateTime();
        try {
            params.put("eventDate", fmt.print(now));
            params.put("sequenceNumber", fmt.print(now));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        url += "/tracking/events/logout";
        handleObserver(h, new ObservableConexion(isTablet, url, requestCode, "post", statusToken, params, Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * POST to the profile/content nowplaying endpoint, reporting playback progress. The call does
     * nothing when idProfile is null. It is only sent when content is not free or a device id is
     * cached.
     */
    public static void nowPlay(Context context, String statusToken, Integer requestCode, String idContent, String idProfile, Long lastPosition, String streamId, String
            nowPlayType, DateTime oStartPlay, String status, String hboAuzToken, Integer numPlayer, String token) {

        if (idProfile == null) {
            return;
        }
        // A cached device id lets the report go out even when Preferences marks content as free.
        // The two conditions are OR'd on the next check.
        String uniqueDeviceID = PreferencesManager.INSTANCE.getCachedDevice();

        // isContentFree is compared as the string "false", so any other value, including "true",
        // depends on the cached device id.
        if (Preferences.isContentFree().equals("false") || uniqueDeviceID != null) {
            // Position is reported in whole seconds and is 0 for BROADCAST, SPORT or a null type.
            // For example, lastPosition 95500 ms becomes 95. lastPosition must be non-null for
            // every other type.
            Integer position = 0;
            if (nowPlayType != null && !nowPlayType.equals("BROADCAST") && !nowPlayType.equals("SPORT"))
                position = lastPosition.intValue() / 1000;

            Handler h = new Handler((Handler.Callback) context);
            String url = Config.getInstance().getApiUrl();
            DateTime now = new DateTime();
            // Elapsed seconds since playback started. A start 90 seconds ago yields timeSpent 90.
            Seconds timeSpent = Seconds.secondsBetween(oStartPlay, now);

            JSONObject params = new JSONObject();
            try {
                //Mete los parametros en el json
                params.put("player", streamId);

                // The event field appears only when a status is given. The extra status "playing"
                // is added only for a "Progress" status, in any letter case.
                if (status != null) {
                    params.put("event", status);
                    if (status.equalsIgnoreCase("Progress"))
                        params.put("status", "playing");
                }
                params.put("timeSpent", timeSpent.getSeconds());
                params.put("position", position);
                params.put("sequenceNumber", numPlayer);

                // token must be non-null here, since equalsIgnoreCase is called on it. An empty
                // token leaves the field out of the body.
                if (!token.equalsIgnoreCase("")) {
                    params.put("token", token);
                }

                // The HBO authorization token is added through JsonUtils only when present.
                if (hboAuzToken != null) {
                    JsonUtils.addToJson(params, "hboAuthzToken", hboAuzToken);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            url += "/profiles/" + idProfile + "/contents/" + idContent + "/nowplaying";
            handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "post", statusToken, params, Config.TYPE_ERROR_NOW_PLAY));

        }
    }

    /**
     * Convenience overload that passes netTime 0, which getEventJson treats as absent, so the
     * event has no netTime field.
     */
    public static void playerEvents(Context context, String statusToken, Integer requestCode, String idContent, String idProfile, Long lastPosition, String streamId,
                                    String nowPlayType, String hboToken, DateTime oStartPlay, String status) {
        playerEvents(context, statusToken, requestCode, idContent, idProfile, lastPosition, streamId, nowPlayType, hboToken, oStartPlay, status, 0);
    }

    /**
     * POST to /tracking/events with the nested event document from getEventJson. It is gated by
     * the same content-free or cached-device check as nowPlay.
     */
    public static void playerEvents(Context context, String statusToken, Integer requestCode, String idContent, String idProfile, Long lastPosition, String streamId,
                                    String nowPlayType, String hboToken, DateTime oStartPlay, String status, long netTime) {
        String uniqueDeviceID = PreferencesManager.INSTANCE.getCachedDevice();

        if (Preferences.isContentFree().equals("false") || uniqueDeviceID != null) {

            Handler h = new Handler((Handler.Callback) context);
            String url = Config.getInstance().getApiUrl();

            JSONObject params = getEventJson(idContent, idProfile, lastPosition, streamId, nowPlayType, hboToken, oStartPlay, status, netTime);

            url += "/tracking/events";
            handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "post", statusToken, params, Config.TYPE_ERROR_NOW_PLAY));
        }
    }

    /**
     * Builds the tracking event body: user.profileId, playback with position, timeSpent and
     * optional netTime, a one-element events array holding the lowercased status, content.id, an
     * optional hboAuthzToken, and playerID.
     */
    private static JSONObject getEventJson(String idContent, String idProfile, Long lastPosition, String streamId, String nowPlayType, String hboToken, DateTime
            oStartPlay, String status, long netTime) {
        // Same seconds rule as nowPlay. A 125000 ms position on a VOD type gives 125, and a live
        // BROADCAST or SPORT stream gives 0.
        Integer position = 0;
        if (nowPlayType != null && !nowPlayType.equals("BROADCAST") && !nowPlayType.equals("SPORT"))
            position = lastPosition.intValue() / 1000;

        Seconds timeSpent = Seconds.secondsBetween(oStartPlay, new DateTime());

        JSONObject paramsEvent = new JSONObject();
        JSONObject user = new JSONObject();
        JsonUtils.addToJson(user, "profileId", idProfile);
        JsonUtils.addToJson(paramsEvent, "user", user);

        JSONObject playbackInfo = new JSONObject();
        JsonUtils.addToJson(playbackInfo, "position", position);
        JsonUtils.addToJson(playbackInfo, "timeSpent", timeSpent.getSeconds());
        // netTime 0 means not supplied, so the key is left out rather than sent as 0.
        if (netTime != 0) {
            JsonUtils.addToJson(playbackInfo, "netTime", netTime);
        }
        JsonUtils.addToJson(paramsEvent, "playback", playbackInfo);

        JSONObject player = new JSONObject();
        // status must be non-null because toLowerCase is called on it. "Progress" becomes
        // "progress".
        JsonUtils.addToJson(player, "name", status.toLowerCase());
        JSONArray playerArray = new JSONArray();
        playerArray.put(player);
        JsonUtils.addToJson(paramsEvent, "events", playerArray);

        JSONObject content = new JSONObject();
        JsonUtils.addToJson(content, "id", idContent);
        JsonUtils.addToJson(paramsEvent, "content", content);

        if (hboToken != null) {
            JsonUtils.addToJson(paramsEvent, "hboAuthzToken", hboToken);
        }
        JsonUtils.addToJson(paramsEvent, "playerID", streamId);
        // The full event body is written to the logger at error level before it is returned.
        Logger.e(String.valueOf(paramsEvent));
        return paramsEvent;
    }


    /**
     * POST to the profile/content stop endpoint. It uses the same position-in-seconds and
     * elapsed-time rules as nowPlay, but it is not gated by the content-free or device check.
     */
    public static void stopPlay(Context context, String statusToken, Integer requestCode, String idContent, String idProfile, String streamId, Long lastPosition, String
            nowPlayType, DateTime oStartPlay, Integer numPlayer) {

        Integer position = 0;
        if (nowPlayType != null && !nowPlayType.equals("BROADCAST") && !nowPlayType.equals("SPORT"))
            position = lastPosition.intValue() / 1000;

        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();

        DateTime now = new DateTime();
        Seconds timeSpent = Seconds.secondsBetween(oStartPlay, now);

        JSONObject params = new JSONObject();
        try {
            //Mete los parametros en el json
            params.put("timeSpent", timeSpent.getSeconds());
            params.put("player", streamId);
            params.put("sequenceNumber", numPlayer);
            params.put("position", position);
            // The stop body always carries status "playing" and an empty token, whatever state the
            // player is in.
            params.put("status", "playing");
            params.put("token", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        url += "/profiles/" + idProfile + "/contents/" + idContent + "/stop";
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "post", statusToken, params, Config.TYPE_ERROR_DEFAULT));

    }

    /**
     * GET to a lazily loaded component's items within a section, reporting failures under the
     * lazyload error type. paramsJson is passed through as the trailing argument.
     */
    public static void loadItems(final Context context, String status, final Integer requestCode, String response, final String directionLazy, String eventResult, boolean
            lazyloadSwipeRefresh, JSONObject paramsJson) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        String limit = "";

        // On a normal load, eventResult is appended raw and followed by "&pageSize=50", so it must
        // already start the query string. For example, "?page=2" gives
        // "/items?page=2&pageSize=50". On a swipe refresh, nothing is appended.
        if (!lazyloadSwipeRefresh)
            limit = eventResult + "&pageSize=50";

        url += "/sections/" + response + "/components/" + directionLazy + "/items" + limit;
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "get", status, new JSONObject(), Config.TYPE_COMPONENT_LAZYLOAD_ERROR, paramsJson));
    }

    /**
     * GET to /contents followed by the caller's search string, which must carry its own "?" or
     * path segment.
     */
    public static void getContents(Context context, String status, Integer requestCode, String search) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        url += "/contents" + search;
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "get", status, new JSONObject(), Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * GET to /participants followed by the caller's raw search suffix.
     */
    public static void getParticipants(Context context, String status, Integer requestCode, String search) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        url += "/participants" + search;
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "get", status, new JSONObject(), Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * DELETE of a registered device by id, with description=android always in the query.
     */
    public static void deleteDevice(Context context, String status, Integer requestCode, String response) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        url += "/user/devices/" + response + "?description=android";
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "delete", status, new JSONObject(), Config.TYPE_ERROR_DEFAULT));
    }


    /**
     * PUT that marks a profile as current. If a messaging token is cached, it is also attached to
     * the URL and registered through UnityRepository for that profile.
     */
    public static void setCurrentProfile(Context context, String status, Integer requestCode, String response) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        JSONObject params = new JSONObject();
        String token = PreferencesManager.INSTANCE.getStringFromCache(PreferencesManager.CacheKey.FIREBASE_MESSAGING_TOKEN, null);
        // Only a null token drops the query. An empty token still yields "?token=" with no value,
        // while the isEmpty check below skips registering it.
        String urlToken = token == null ? "" : "?token=" + token;
        if (!TextUtils.isEmpty(token)) {
            UnityRepository.INSTANCE.putNotificationToken(token, response);
        }
        url += "/profiles/" + response + "/current" + urlToken;
        // Failures are reported under the device-login error type, not the default.
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "put", status, params, Config.TYPE_LOGIN_ERROR_DEVICE));
    }

    /**
     * PUT of the caller's JSON body to /profiles/{id}. As in setCurrentProfile, a non-empty cached
     * messaging token is registered for the profile first.
     */
    public static void updatetProfile(Context context, String status, Integer requestCode, String response, JSONObject params) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        String token = PreferencesManager.INSTANCE.getStringFromCache(PreferencesManager.CacheKey.FIREBASE_MESSAGING_TOKEN, null);
        if (!TextUtils.isEmpty(token)) {
            UnityRepository.INSTANCE.putNotificationToken(token, response);
        }
        url += "/profiles/" + response;
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "put", status, params, Config.TYPE_LOGIN_ERROR_DEVICE));
    }

    /**
     * POST of the caller's JSON body to /profiles to create a profile.
     */
    public static void createProfile(Context context, String status, Integer requestCode, JSONObject params) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        url += "/profiles";

        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "post", status, params, Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * DELETE of a profile. The options argument is sent as the request code.
     */
    public static void deleteProfile(Context context, String status, Integer options, String idProfile) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();

        url += "/profiles/" + idProfile;
        handleObserver(h, new ObservableConexion(isTablet(context), url, options, "delete", status, new JSONObject(), Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * PUT to a profile's pin endpoint. The new PIN, the target profile and, when given, the old
     * PIN all go in the query string, and params is sent as the body.
     */
    public static void updatePin(Context context, String status, Integer requestCode, String idProfile, JSONObject params, String newPin, String oldPin, String
            targetProfileID) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        // For example, newPin "1234", target "p2" and oldPin null give
        // "?newpin=1234&targetprofile=p2". With oldPin "0000", "&pin=0000" is added.
        String newPinQuery = "?newpin=" + newPin + "&targetprofile=" + targetProfileID;

        String oldPinQuery = "";
        if (oldPin != null)
            oldPinQuery = "&pin=" + oldPin;

        String query = newPinQuery + oldPinQuery;

        url += "/profiles/" + idProfile + "/pin" + query;
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "put", status, params, Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * POST to /profiles/{id}/mail/validate with an empty body.
     */
    public static void validEmail(Context context, String status, Integer requestCode, String idProfile) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        JSONObject params = new JSONObject();

        url += "/profiles/" + idProfile + "/mail/validate";
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "post", status, params, Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * GET to the profile pin endpoint with the entered PIN in the query.
     */
    public static void checkPin(Context context, String status, Integer requestCode, String idProfile, String pin) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        JSONObject params = new JSONObject();

        url += "/profiles/" + idProfile + "/pin?pin=" + pin;
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "get", status, params, Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * POST to /profiles/{id}/pin/recover with an empty body.
     */
    public static void recoverPin(Context context, String status, Integer requestCode, String idProfile) {
        Handler h = new Handler((Handler.Callback) context);
        JSONObject params = new JSONObject();
        String url = Config.getInstance().getApiUrl();

        url += "/profiles/" + idProfile + "/pin/recover";
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "post", status, params, Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * GET to the same mail/validate path with the received code as mailCode. The GET method and
     * the query set it apart from validEmail's POST.
     */
    public static void checkValidateCode(Context context, String status, Integer requestCode, String idProfile, String data) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        JSONObject params = new JSONObject();

        url += "/profiles/" + idProfile + "/mail/validate" + "?mailCode=" + data;
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "get", status, params, Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * POST to /profiles/{id}/mail/validate, the same request that validEmail sends.
     */
    public static void sendEmail(Context context, final String status, final Integer requestCode, String idProfile) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        JSONObject params = new JSONObject();

        url += "/profiles/" + idProfile + "/mail/validate";
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "post", status, params, Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * GET to /profiles. The secondTry value is sent as the request code, so the caller can tell a
     * retry apart in its handleMessage.
     */
    public static void getProfiles(final Context context, final String status, final Integer secondTry) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        url += "/profiles";

        handleObserver(h, new ObservableConexion(isTablet(context), url, secondTry, "get", status, new JSONObject(), Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * GET to /webapi/myContents/ with the search suffix. Here the body argument is null rather
     * than an empty JSONObject.
     */
    public static void getMyContents(Context context, String status, Integer requestCode, String search) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        url += "/webapi/myContents/" + search;
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "get", status, null, Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * GET to a profile's favorites list. Despite the parameter name, search is used as the profile
     * id in the path.
     */
    public static void getFavoriteIds(Context context, String status, Integer requestCode, String search) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        url += "/profiles/" + search + "/lists/favorites/contents";
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "get", status, new JSONObject(), Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * GET to /profiles/{search}/contents, with search again used as the profile id.
     */
    public static void getProfileContents(Context context, String status, Integer requestCode, String search) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        url += "/profiles/" + search + "/contents";
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "get", status, new JSONObject(), Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * PUT to the profile's favorites list adds one content. rmFavorite sends DELETE to the same
     * URL to remove it.
     */
    public static void addFavorite(Context context, String status, Integer requestCode, String idProfile, String idContent) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        url += "/profiles/" + idProfile + "/lists/favorites/contents/" + idContent;
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "put", status, new JSONObject(), Config.TYPE_ERROR_DEFAULT));
    }

    public static void rmFavorite(Context context, String status, Integer requestCode, String idProfile, String idContent) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        url += "/profiles/" + idProfile + "/lists/favorites/contents/" + idContent;
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "delete", status, new JSONObject(), Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * DELETE of one content from the profile's own contents list.
     */
    public static void rmProfileContent(Context context, String status, Integer requestCode, String idProfile, String idContent) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        url += "/profiles/" + idProfile + "/contents/" + idContent;
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "delete", status, new JSONObject(), Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * DELETE of the profile's PIN.
     */
    public static void rmProfilePin(Context context, String status, Integer requestCode, String idProfile) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        url += "/profiles/" + idProfile + "/pin";
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "delete", status, new JSONObject(), Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * GET to the sections shown in the menu only.
     */
    public static void getSections(Context context, String status, Integer requestCode) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        url += "/sections?inMenuOnly=true";
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "get", status, new JSONObject(), Config.TYPE_ERROR_DEFAULT));
    }

    /**
     * Reads the isTablet boolean resource, which the resource system resolves from its qualifiers
     * for the current configuration. This value becomes the first argument of every
     * ObservableConexion.
     */
    public static Boolean isTablet(Context context) {
        boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);

        return isTablet;
    }

    /**
     * GET to /webapi/epg with listado appended after "?" as a ready-made query. params is passed
     * through with the EPG-day error type.
     */
    public static void getEPGDay(Context context, String statusToken, Integer requestCode, String listado, JSONObject params) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        url += "/webapi/epg?" + listado;
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "get", statusToken, new JSONObject(), Config.TYPE_EPGDAY_CHANGE_STORE, params));
    }

    /**
     * GET to the player web API for one content, with allBroadcastContents requested as a field.
     */
    public static void getWebApiPlayer(Context context, String statusToken, String idContent, Integer requestCode) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        url += "/webapi/player/" + idContent + "?fields=allBroadcastContents";
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "get", statusToken, new JSONObject(), Config.TYPE_WEBAPI_PLAYER));
    }

    /**
     * GET to /profiles/avatars. idAvatar is wrapped as the "dialog" field and passed as the
     * trailing argument, not as the body.
     */
    public static void getAvatars(Context context, String status, Integer requestCode, String idAvatar) {
        Handler h = new Handler((Handler.Callback) context);
        String url = Config.getInstance().getApiUrl();
        JSONObject params = new JSONObject();

        try {
            params.put("dialog", idAvatar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url += "/profiles/avatars";
        handleObserver(h, new ObservableConexion(isTablet(context), url, requestCode, "get", status, new JSONObject(), Config.TYPE_STORE_AVATAR, params));
    }

    /**
     * GET to /auth/status. It takes a Handler.Callback directly, so no Context cast is needed, and
     * it passes null for the tablet flag.
     */
    public static void getWDTStatus(Handler.Callback c, String status, Integer requestCode) {
        String url = Config.getInstance().getApiUrl();
        url += "/auth/status";

        Handler h = new Handler(c);
        handleObserver(h, new ObservableConexion(null, url, requestCode, "get", status, new JSONObject(), Config.TYPE_WDT));
    }

    /**
     * GET to the MSO URL held by AuthManager, with an empty status token. Request code 0 is used
     * both as the request code and as the error type.
     */
    public static void getCDLogin(Context context, Handler.Callback c) {
        String url = AuthManager.INSTANCE.getMsoUrl();

        Handler h = new Handler(c);
        Integer requestCode = 0;
        handleObserver(h, new ObservableConexion(null, url, requestCode, "get", "", new JSONObject(), requestCode));
    }

    /**
     * Logs the connection, subscribes to its getInfo() stream on a fresh thread, and observes on
     * the Android main thread. Each emitted Message is then sent to h, which delivers it on the
     * Looper h was created with.
     */
    private static void handleObserver(Handler h, ObservableConexion conexion) {
        Logger.d(conexion.toString());
        Observer<Message> observable = new Observer<Message>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public final void onNext(Message message) {
                // sendMessage queues the Message on h's Looper. A Message object can only be
                // queued once, so each emission must be a distinct instance.
                h.sendMessage(message);
            }

            @Override
            public final void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        // The subscription is not stored or disposed here, so it runs until the stream ends, even
        // if the caller's screen has gone away.
        conexion.getInfo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable);
    }
}
