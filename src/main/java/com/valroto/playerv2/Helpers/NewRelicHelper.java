/*
 * Reports client-side failures and a few tracking signals to New Relic as custom events. Every
 * public method is static and follows the same path: it fills a new attribute map from its
 * arguments, adds the current user from UserData and the country from SmartCountryCode where a
 * Context is given, writes the attributes to android.util.Log, and passes the map to
 * NewRelic.recordCustomEvent. Each method then either returns that call's boolean or drops it.
 * Most narrowly named methods are one-line wrappers that pick a CodeErrorNewRelic constant and
 * delegate to sendErrorLiveEvent or sendErrorThePlatfrom, and both of those record under the
 * "ErrorLogs" event type. Two validators walk a live-event Entry or an EPG Channel and emit one
 * event per missing field. Nothing is kept between calls, so the methods can be called in any
 * order.
 */
package com.valroto.playerv2.Helpers;

import android.content.Context;
import android.util.Log;

import com.valroto.olympics.EPG.model.Channel;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.NewRelic;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields. Every method builds a fresh attribute map per call, so nothing from one report
 * carries over into the next.
 */
public class NewRelicHelper {

    /**
     * Send new relic custom event.
     * @param successPlaybackNewRelic Data of success playback new relic.
     * @param context Context
     */
    public static boolean saveSuccess(SuccessPlaybackNewRelic successPlaybackNewRelic, Context context){

        // A HashMap is used, so the key order in the logged JSON is not fixed. The same map is
        // handed to New Relic, so every key put here becomes an attribute of the "data" event.
        Map<String, Object> customEventAttributes = new HashMap<String, Object>();

        //imput params
        customEventAttributes.put("Type", successPlaybackNewRelic.getType());
        // UserData.getCurrentUserData is called once for the test and again to read the id. When
        // no user exists the literal "GUEST" is stored instead, so the UserId key is present on
        // every success event.
        if (UserData.getCurrentUserData(context).userExist())
            customEventAttributes.put("UserId", UserData.getCurrentUserData(context).getCurrentUser().getId());
        else
            customEventAttributes.put("UserId", "GUEST");
        // Each key string is the attribute name that New Relic records. Renaming one changes the
        // recorded attribute, not just the code. The mixed styles ("event_name" beside
        // "ContentId") are part of those names.
        customEventAttributes.put("event_name", successPlaybackNewRelic.getEvent_name());
        // ContentId and Status are copied from the getters unchanged, null included, since HashMap
        // accepts null values.
        customEventAttributes.put("ContentId", successPlaybackNewRelic.getContentId());
        customEventAttributes.put("Status", successPlaybackNewRelic.getStatus());

        // Create Gson instance
        Gson gson = new GsonBuilder().create();
        // Json
        String json = gson.toJson(customEventAttributes);

        // Log
        Log.d("NewRelicHelper", "SuccesData ->" + json);

        // Send new relic
        return NewRelic.recordCustomEvent("data", customEventAttributes);
    }

    /**
     * Send new relic custom event.
     * @param errorPlaybackNewRelic Data of error new relic.
     * @param context Context
     */
    public static boolean saveError(ErrorPlaybackNewRelic errorPlaybackNewRelic, Context context){

        // Input params
        Map<String, Object> customEventAttributes = new HashMap<String, Object>();
        // The first five attributes match saveSuccess key for key. The later puts add error
        // detail, country, status code, asset and multicam data.
        customEventAttributes.put("Type", errorPlaybackNewRelic.getType());
        // Same guest fallback as saveSuccess: a signed-out session records UserId "GUEST".
        // sendErrorLiveEvent and sendErrorThePlatfrom record an empty string in that case instead.
        if (UserData.getCurrentUserData(context).userExist())
            customEventAttributes.put("UserId", UserData.getCurrentUserData(context).getCurrentUser().getId());
        else
            customEventAttributes.put("UserId", "GUEST");
        // event_name, ContentId and Status keep the same key spelling as the success event, so a
        // query on these names matches both event types.
        customEventAttributes.put("event_name", errorPlaybackNewRelic.getEvent_name());
        customEventAttributes.put("ContentId", errorPlaybackNewRelic.getContentId());
        customEventAttributes.put("Status", errorPlaybackNewRelic.getStatus());
        // ErrorDescription, ErrorCode and InternalError are taken straight from the
        // ErrorPlaybackNewRelic getters with no checks. Whatever they return goes into the map
        // unchanged.
        customEventAttributes.put("ErrorDescription", errorPlaybackNewRelic.getErrorDescription());
        customEventAttributes.put("ErrorCode", errorPlaybackNewRelic.getErrorCode());
        // After InternalError the method adds Country from SmartCountryCode. It then reads
        // StatusCode and AkamaiURL directly as fields rather than through getters, and stores
        // AkamaiURL under the key "Asset".
        customEventAttributes.put("InternalError", errorPlaybackNewRelic.getInternalError());

        // Country
        customEventAttributes.put("Country", SmartCountryCode.getCountryCode(context));

        // StatusCode
        customEventAttributes.put("StatusCode", errorPlaybackNewRelic.StatusCode);

        // AkamaiURL
        customEventAttributes.put("Asset", errorPlaybackNewRelic.AkamaiURL);

        // Multicam
        customEventAttributes.put("Multicam", errorPlaybackNewRelic.getMulticam());
        // This event uses capitalised keys (Multicam, MulticamTitle), while sendErrorThePlatfrom
        // stores the same kind of data as multicam and multicamTitle. The map is logged with
        // toString rather than Gson and recorded under the "dataError" event type.
        customEventAttributes.put("MulticamTitle", errorPlaybackNewRelic.getMulticamTitle());

        // Log
        Log.d("NewRelicHelper", customEventAttributes.toString());

        // Send new relic
        return NewRelic.recordCustomEvent("dataError", customEventAttributes);
    }

    /**
     * Records an "ErrorLogs" event and is the target of most one-line wrappers below, so a change
     * here alters all of them. errorCode must not be null, because getValue() is called on it. The
     * stored errorCode is the enum's string, for example "5002" for config_error_parsing.
     * contentID, entitlementToken and urn are stored as given, and wrappers pass "" for values
     * they do not have.
     */
    public static boolean sendErrorLiveEvent(String contentID, CodeErrorNewRelic errorCode, String errorDescription, String entitlementToken, String urn, Context context) {

        // Input params
        Map<String, Object> customEventAttributes = new HashMap<String, Object>();

        // ContentID
        customEventAttributes.put("contentID", contentID);

        // CountryCode
        customEventAttributes.put("countryCode", SmartCountryCode.getCountryCode(context));

        // ErrorCode
        customEventAttributes.put("errorCode", errorCode.getValue());

        // ErrorDescription
        customEventAttributes.put("errorDescription", errorDescription);

        // User
        if (UserData.getCurrentUserData(context).userExist()) {

            // UserID
            customEventAttributes.put("userID", UserData.getCurrentUserData(context).getCurrentUser().getId());
            // UserToken
            customEventAttributes.put("userToken", "");

        } else {
            // A signed-out session stores an empty userID, not "GUEST" as saveSuccess and
            // saveError do. Queries over ErrorLogs therefore see "" for the guest case.
            customEventAttributes.put("userID", "");
            // userToken is set to "" in both branches, so this attribute is always present and
            // always empty in this event.
            customEventAttributes.put("userToken", "");
        }

        // EntitlementToken
        customEventAttributes.put("entitlementToken", entitlementToken);

        // Urn
        customEventAttributes.put("urn", urn);

        // Create Gson instance
        Gson gson = new GsonBuilder().create();
        // Json without tokens, so they never reach the log
        Map<String, Object> logAttributes = new HashMap<String, Object>(customEventAttributes);
        // The removal runs on the copy made just above. The map passed to recordCustomEvent still
        // holds entitlementToken and userToken; only the logged JSON loses them.
        logAttributes.remove("userToken");
        // These key strings must match the put calls exactly. If a token key were renamed in one
        // place only, it would no longer be stripped from the log.
        logAttributes.remove("entitlementToken");
        // Gson serialises the stripped copy. On a map of strings this yields a flat JSON object of
        // the remaining attributes.
        String json = gson.toJson(logAttributes);

        // Log
        Log.d("NewRelicHelper", json);

        // Send new relic
        return NewRelic.recordCustomEvent("ErrorLogs", customEventAttributes);
    }

    /**
     * Builds the same attributes as sendErrorLiveEvent, in the same order and with the same guest
     * and token handling, and adds multicam and multicamTitle. It records under the same
     * "ErrorLogs" event type, so events from both methods land together and differ only by the two
     * extra keys. The ThePlatform, concurrency, SMIL and host wrappers below call it.
     */
    public static boolean sendErrorThePlatfrom(String contentID, CodeErrorNewRelic errorCode, String errorDescription, String entitlementToken, String urn, String multicam, String multicamTitle, Context context) {

        // Input params
        Map<String, Object> customEventAttributes = new HashMap<String, Object>();

        // ContentID
        customEventAttributes.put("contentID", contentID);

        // CountryCode
        customEventAttributes.put("countryCode", SmartCountryCode.getCountryCode(context));

        // ErrorCode
        customEventAttributes.put("errorCode", errorCode.getValue());

        // ErrorDescription
        customEventAttributes.put("errorDescription", errorDescription);

        // User
        if (UserData.getCurrentUserData(context).userExist()) {

            // UserID
            customEventAttributes.put("userID", UserData.getCurrentUserData(context).getCurrentUser().getId());
            // UserToken
            customEventAttributes.put("userToken", "");

        } else {
            // Guest case: empty userID and userToken, matching the Context overload of
            // sendErrorLiveEvent.
            customEventAttributes.put("userID", "");
            customEventAttributes.put("userToken", "");
        }

        // EntitlementToken
        customEventAttributes.put("entitlementToken", entitlementToken);

        // Urn
        customEventAttributes.put("urn", urn);

        // Multicam
        customEventAttributes.put("multicam", multicam);
        // Both multicam values are stored exactly as passed. The wrappers forward them unchanged
        // from their own callers.
        customEventAttributes.put("multicamTitle", multicamTitle);

        // Create Gson instance
        Gson gson = new GsonBuilder().create();
        // Json without tokens, so they never reach the log
        Map<String, Object> logAttributes = new HashMap<String, Object>(customEventAttributes);
        // As in sendErrorLiveEvent, the tokens are stripped only from the copy used for logging;
        // the recorded event keeps them.
        logAttributes.remove("userToken");
        logAttributes.remove("entitlementToken");
        String json = gson.toJson(logAttributes);

        // Log
        Log.d("NewRelicHelper", json);

        // Send new relic
        return NewRelic.recordCustomEvent("ErrorLogs", customEventAttributes);
    }

    /**
     * The asset URL itself becomes the error description and the entitlement token is sent as "".
     * The call goes through the Context overload, so country and user are filled in. The boolean
     * result is dropped.
     */
    public static void sendEmptyURLAkamai(Context context, String parentId, String gHDM_URN, String assetURL) {
        // parentId is recorded as contentID and gHDM_URN as urn, with code "6008".
        NewRelicHelper.sendErrorLiveEvent(parentId, CodeErrorNewRelic.empty_url_akamai, assetURL, "", gHDM_URN, context);
    }

    /**
     * Records a tracking event under "Push_Notifications" with the six string arguments as
     * attributes; no user attributes are added. The partido argument is stored under the key
     * "source", and all values go in as given.
     */
    public static boolean sendTrackPushEvent(String eventType, String matchId, String offSet, String partido, String mainPlayer, String defensivePlayer, Context context) {

        // Input params
        Map<String, Object> customEventAttributes = new HashMap<String, Object>();

        // Event type
        customEventAttributes.put("event_type", eventType);

        // Match ID
        customEventAttributes.put("match_id", matchId);

        // OffSet
        customEventAttributes.put("offset", offSet);

        // Partido
        customEventAttributes.put("source", partido);

        // Main player
        customEventAttributes.put("main_player", mainPlayer);

        // Defensive player
        customEventAttributes.put("defensive_player", defensivePlayer);

        // Only the country lookup is guarded. If SmartCountryCode.getCountryCode throws, the
        // countryCode key is simply absent and the event is still recorded with the other six
        // attributes.
        try {

            // CountryCode
            customEventAttributes.put("countryCode", SmartCountryCode.getCountryCode(context));

        } catch (Exception e) {
            // The exception is printed and swallowed, so a country lookup failure never stops the
            // push event from being sent.
            e.printStackTrace();
        }

        // Create Gson instance
        Gson gson = new GsonBuilder().create();
        // Json
        String json = gson.toJson(customEventAttributes);

        // Log
        Log.d("atributes", json);

        // Send new relic
        return NewRelic.recordCustomEvent("Push_Notifications", customEventAttributes);
    }

    /**
     * Overload for callers without a Context. Neither UserData nor SmartCountryCode is consulted,
     * so countryCode is the fixed string "NA" and userID and userToken are always "". The event
     * type is still "ErrorLogs", so these events mix with the Context overload's.
     */
    public static boolean sendErrorLiveEvent(String contentID, CodeErrorNewRelic errorCode, String errorDescription, String entitlementToken, String urn) {

        // Input params
        Map<String, Object> customEventAttributes = new HashMap<String, Object>();

        // ContentID
        customEventAttributes.put("contentID", contentID);

        // CountryCode
        customEventAttributes.put("countryCode", "NA");

        // ErrorCode
        customEventAttributes.put("errorCode", errorCode.getValue());

        // ErrorDescription
        customEventAttributes.put("errorDescription", errorDescription);

        // userID
        customEventAttributes.put("userID", "");
        // UserToken
        customEventAttributes.put("userToken", "");

        // EntitlementToken
        customEventAttributes.put("entitlementToken", entitlementToken);

        // Urn
        customEventAttributes.put("urn", urn);

        // Create Gson instance
        Gson gson = new GsonBuilder().create();
        // Json
        String json = gson.toJson(customEventAttributes);

        // Log
        Log.d("NewRelicHelper", json);

        // Send new relic
        return NewRelic.recordCustomEvent("ErrorLogs", customEventAttributes);
    }

    /**
     * Each push personalization wrapper calls the Context overload of sendErrorLiveEvent with
     * empty contentID, entitlementToken and urn, and puts the caller's message in
     * errorDescription. Only the CodeErrorNewRelic constant differs between them, and the boolean
     * result is dropped.
     */
    public static void sendErrorNotificationPullApi(Context context, String message){
        // Records push_personalization_pull_api_validation, code "7003".
        sendErrorLiveEvent("", CodeErrorNewRelic.push_personalization_pull_api_validation, message, "","", context);
    }
    public static void sendErrorNotificationApi(Context context,String message ){
        // Records push_personalization_api_validation, code "7002".
        sendErrorLiveEvent("", CodeErrorNewRelic.push_personalization_api_validation, message, "","", context);
    }
    public static void sendErrorNotificationOther(Context context, String message){
        // Records push_personalitation, code "7004". It is declared first in its enum group even
        // though its code is the highest of the first four.
        sendErrorLiveEvent("", CodeErrorNewRelic.push_personalitation, message, "", "", context);
    }
    public static void sendErrorNotificationServer(Context context, String message){
        // Records push_personalization_server, code "7001".
        sendErrorLiveEvent("", CodeErrorNewRelic.push_personalization_server, message, "", "", context);
    }
    public static void sendErrorNotificationMigration(Context context, String message){
        // Records push_personalization_migration, code "7005".
        sendErrorLiveEvent("", CodeErrorNewRelic.push_personalization_migration, message, "", "", context);
    }

    public static void sendErrorPersonalizationNotFound (Context context, String message){
        // Records push_personalization_not_found, code "7006".
        sendErrorLiveEvent("", CodeErrorNewRelic.push_personalization_not_found, message, "", "", context);
    }
    public static void sendErrorPersonalizationNotToken (Context context, String message){
        // Records push_personalization_notToken, code "7007".
        sendErrorLiveEvent("", CodeErrorNewRelic.push_personalization_notToken, message, "", "", context);
    }

    /**
     * The d2c wrappers follow the same pattern, one constant each, with codes from "10001" upward.
     * This one records d2c_auth_fail, "10001", with message as the description.
     */
    public static void sendErrorD2CAuthFailed(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.d2c_auth_fail, message, "", "", context);
    }

    /**
     * Records d2c_empty_payment_method, "10002".
     */
    public static void sendErrorD2CEmptyPayment(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.d2c_empty_payment_method, message, "", "", context);
    }

    /**
     * Records d2c_invalid_amount, "10003".
     */
    public static void sendErrorD2CInvalidAmount(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.d2c_invalid_amount, message, "", "", context);
    }

    /**
     * Records d2c_invalid_label, "10004".
     */
    public static void sendErrorD2CInvalidLabel(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.d2c_invalid_label, message, "", "", context);
    }

    /**
     * Records d2c_id_required, "10005".
     */
    public static void sendErrorD2CIdRequired(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.d2c_id_required, message, "", "", context);
    }

    /**
     * Records d2c_service_type_should, "10006".
     */
    public static void sendErrorD2CServiceTypeShouldPackage(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.d2c_service_type_should, message, "", "", context);
    }

    /**
     * Records d2c_invalid_sessiontoken, "10007".
     */
    public static void sendErrorD2CInvalidSessionToken(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.d2c_invalid_sessiontoken, message, "", "", context);
    }

    /**
     * Records d2c_generic_failure, "10008".
     */
    public static void sendErrorD2CGenericFailure(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.d2c_generic_failure, message, "", "", context);
    }

    /**
     * Records d2c_receipt_expired, "10009".
     */
    public static void sendErrorD2CReceiptExpired(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.d2c_receipt_expired, message, "", "", context);
    }

    /**
     * Records d2c_receipt_validation_failed, "10010".
     */
    public static void sendErrorD2CReceiptValidationFailed(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.d2c_receipt_validation_failed, message, "", "", context);
    }

    /**
     * Records d2c_googlereceipt_already_used, "10011".
     */
    public static void sendErrorD2CGoogleReceiptAlreadyUsed(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.d2c_googlereceipt_already_used, message, "", "", context);
    }

    /**
     * Records d2c_keys_not_found, "10014".
     */
    public static void sendErrorD2CJsonMainKeysNotFound(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.d2c_keys_not_found, message, "", "", context);
    }

    /**
     * Records d2c_json_error_format, "10015".
     */
    public static void sendErrorD2CJsonErrorFormat(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.d2c_json_error_format, message, "", "", context);
    }

    /**
     * The wrappers from here through sendErrorItemNotOwned use the 11101–11108 codes, one constant
     * per method. This one records feature_not_supported, "11101".
     */
    public static void sendErrorFeatureNotSupported(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.feature_not_supported, message, "", "", context);
    }

    /**
     * Records user_canceled, "11102".
     */
    public static void sendErrorUserCanceled(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.user_canceled, message, "", "", context);
    }

    /**
     * Records service_unavailable, "11103".
     */
    public static void sendErrorServiceUnavailable(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.service_unavailable, message, "", "", context);
    }

    /**
     * Records billing_unavailable, "11104".
     */
    public static void sendErrorBillingUnavailable(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.billing_unavailable, message, "", "", context);
    }

    /**
     * Records item_unavailable, "11105".
     */
    public static void sendErrorItemUnavailable(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.item_unavailable, message, "", "", context);
    }

    /**
     * Records errorPurchase, "11106".
     */
    public static void sendErrorErrorPurchase(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.errorPurchase, message, "", "", context);
    }

    /**
     * Records item_already_owned, "11107".
     */
    public static void sendErrorItemAlreadyOwned(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.item_already_owned, message, "", "", context);
    }

    /**
     * Records item_not_owned, "11108".
     */
    public static void sendErrorItemNotOwned(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.item_not_owned, message, "", "", context);
    }

    /**
     * The wrappers from here through sendErrorPlaybackStated1 use codes 12001–12006. This one
     * records invalid_token, "12001".
     */
    public static void sendErrorInvalidToken(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.invalid_token, message, "", "", context);
    }

    /**
     * Records cpid_user_token, "12002".
     */
    public static void sendErrorCPIDUserTokenRequired(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.cpid_user_token, message, "", "", context);
    }

    /**
     * Records response_error, "12003".
     */
    public static void sendErrorResponseError(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.response_error, message, "", "", context);
    }

    /**
     * Records code_diff_200, "12004".
     */
    public static void sendErrorResponseDiff200(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.code_diff_200, message, "", "", context);
    }

    /**
     * Records not_linked, "12005".
     */
    public static void sendErrorNotLinked(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.not_linked, message, "", "", context);
    }

    /**
     * Records playback_stated_1, "12006".
     */
    public static void sendErrorPlaybackStated1(Context context, String message) {
        sendErrorLiveEvent("", CodeErrorNewRelic.playback_stated_1, message, "", "", context);
    }

    /**
     * Unlike the message wrappers, this one passes the caller's parentId and urn through. It fixes
     * the description to "empty response" and records has_access_response_empty, code "3002".
     */
    public static void sendHasAccessResponse(String parentId, Context context, String urn) {
        sendErrorLiveEvent(parentId, CodeErrorNewRelic.has_access_response_empty, "empty response", "", urn, context);
    }

    /**
     * Records a config parsing failure with the description "error parsing". It then returns the
     * code string "5002", the same value that was sent as errorCode.
     */
    public static String sendErrorConfig(Context context) {
        sendErrorLiveEvent("", CodeErrorNewRelic.config_error_parsing, "error parsing", "", "", context);
        return CodeErrorNewRelic.config_error_parsing.getValue();
    }

    /**
     * Same shape as sendErrorConfig for an empty config response: it records "5001" with the
     * description "empty response" and returns "5001".
     */
    public static String sendEmptyConfig(Context context) {
        sendErrorLiveEvent("", CodeErrorNewRelic.config_reponse_empty, "empty response", "", "", context);
        return CodeErrorNewRelic.config_reponse_empty.getValue();
    }

    /**
     * The ThePlatform wrappers pass parentId as contentID, a fixed English description naming the
     * restriction and its format, and an empty entitlement token to sendErrorThePlatfrom, along
     * with the caller's urn and multicam values. The XML and JSON variants differ in code and
     * description: here "6001", versus "6006" for the JSON one.
     */
    public static void sendErrorPlatformFakeConcurrenceXML(Context context, String urn, String parentId, String multicam, String multicamTitle) {
        sendErrorThePlatfrom(parentId, CodeErrorNewRelic.the_platform_fake_concurrence, "Concurrency restriction - ConcurrencyLimitViolation XML format", "", urn, multicam, multicamTitle, context);
    }

    /**
     * The argument order is context, urn, parentId, but sendErrorThePlatfrom takes parentId first,
     * so the two are swapped on the way through.
     */
    public static void sendErrorPlatformFakeConcurrenceJSON(Context context, String urn, String parentId, String multicam, String multicamTitle) {
        sendErrorThePlatfrom(parentId, CodeErrorNewRelic.the_platform_fake_concurrence_json,  "Concurrency restriction - ConcurrencyLimitViolation JSON format", "", urn, multicam, multicamTitle, context);
    }

    /**
     * A geolocation block records "6004" for the XML format; the JSON twin below records "6009".
     */
    public static void sendErrorPlatformGeolocationXML(Context context, String urn, String parentId, String multicam, String multicamTitle) {
        sendErrorThePlatfrom(parentId, CodeErrorNewRelic.the_platform_geolocation_xml, "Geographic restriction - GeoLocationBlocked XML format", "", urn, multicam, multicamTitle, context);
    }

    public static void sendErrorPlatformGeolocationJSON(Context context, String urn, String parentId, String multicam, String multicamTitle) {
        sendErrorThePlatfrom(parentId, CodeErrorNewRelic.the_platform_geolocation_json,  "Geographic restriction - GeoLocationBlocked JSON format", "", urn, multicam, multicamTitle, context);
    }

    /**
     * For the other-error variants the asset URL is appended to the description. For example,
     * urlAsset "x" gives "ThePlatform other XML error: x" with code "6012"; the JSON twin uses
     * "6013".
     */
    public static void sendErrorPlatformOtherXML(Context context, String urn, String parentId, String urlAsset, String multicam, String multicamTitle) {
        sendErrorThePlatfrom(parentId, CodeErrorNewRelic.the_platform_other_error_xml, "ThePlatform other XML error: " + urlAsset, "", urn, multicam, multicamTitle, context);
    }

    public static void sendErrorPlatformOtherJSON(Context context, String urn, String parentId, String urlAsset, String multicam, String multicamTitle) {
        sendErrorThePlatfrom(parentId, CodeErrorNewRelic.the_platform_other_error_json,  "ThePlatform other JSON error: " + urlAsset, "", urn, multicam, multicamTitle, context);
    }

    /**
     * Entitlement validation records "6005" for XML and "6010" for JSON.
     */
    public static void sendErrorPlatformEntitlementValidationXML(Context context, String urn, String parentId, String multicam, String multicamTitle) {
        sendErrorThePlatfrom(parentId, CodeErrorNewRelic.the_platform_entitlement_validation_xml, "Entitlement validation error - EntitlementValidationError XML format", "", urn, multicam, multicamTitle, context);
    }

    public static void sendErrorPlatformEntitlementValidationJSON(Context context, String urn, String parentId, String multicam, String multicamTitle) {
        sendErrorThePlatfrom(parentId, CodeErrorNewRelic.the_platform_entitlement_validation_json, "Entitlement validation error - EntitlementValidationError JSON format", "", urn, multicam, multicamTitle, context);
    }

    /**
     * Builds the description by appending an optional detail to a fixed prefix, then records
     * concurrency_fail_service_update, code "6002", through sendErrorThePlatfrom.
     */
    public static void sendErrorConcurrencyFailureUpdate(Context context, String parentId, String gHDMURN, String errorDetail, String multicam, String multicamTitle) {

        String description = "";
        if (errorDetail == null || errorDetail.isEmpty()) {

            description = errorDetail;

        } else {

            // A non-empty detail is joined with a " | " separator. For example, errorDetail
            // "timeout" gives "Concurrency service fail action - update | timeout". An empty
            // detail adds nothing, and the prefix is sent alone.
            description = " | " + errorDetail;

        }

        sendErrorThePlatfrom(parentId, CodeErrorNewRelic.concurrency_fail_service_update,  "Concurrency service fail action - update" + description, "", gHDMURN, multicam, multicamTitle, context);
    }

    /**
     * Mirror of sendErrorConcurrencyFailureUpdate with code "6014"
     * (concurrency_fail_service_block) and the prefix text ending in "- unlock".
     */
    public static void sendErrorConcurrencyFailureBlock(Context context, String parentId, String gHDMURN, String errorDetail, String multicam, String multicamTitle) {

        String description = "";
        if (errorDetail == null || errorDetail.isEmpty()) {

            description = errorDetail;

        } else {

            // Same separator rule: detail "409" yields "Concurrency service fail action - unlock |
            // 409".
            description = " | " + errorDetail;

        }

        sendErrorThePlatfrom(parentId, CodeErrorNewRelic.concurrency_fail_service_block, "Concurrency service fail action - unlock" + description, "", gHDMURN, multicam, multicamTitle, context);
    }

    /**
     * The SMIL wrappers send the asset URL itself as the description. Incomplete parameters record
     * "6007".
     */
    public static void sendSmilIncompleteParemters(Context context, String parentId, String gHDMURN, String urlAsset, String multicam, String multicamTitle) {
        sendErrorThePlatfrom(parentId, CodeErrorNewRelic.smil_incomplete_parameters, urlAsset, "", gHDMURN, multicam, multicamTitle, context);
    }

    /**
     * Empty parameters record "6011" with the same attribute layout.
     */
    public static void sendSmilEmptyParemters(Context context, String parentId, String gHDMURN, String urlAsset, String multicam, String multicamTitle) {
        sendErrorThePlatfrom(parentId, CodeErrorNewRelic.smil_empty_parameters, urlAsset, "", gHDMURN, multicam, multicamTitle, context);
    }

    /**
     * urlAsset comes before typeAsset in the arguments, but the description puts the type first.
     * For example, typeAsset "dash" and urlAsset "u" give "dash | u", recorded as "6003".
     */
    public static void sendErrorHostError(Context context, String urlAsset, String typeAsset, String parentId, String gHDMURN, String multicam, String multicamTitle) {
        sendErrorThePlatfrom(parentId, CodeErrorNewRelic.host_error, typeAsset + " | " + urlAsset, "", gHDMURN, multicam, multicamTitle, context);
    }

    //Errores MulesoftApi Live Events
    public static void newRelicReviewLiveEvent(Entry entry,String entitlementURL, Context mCtx) {
        // Checks one live-events Entry and emits a separate ErrorLogs event for every missing
        // field, so one entry can produce several events. The urn sent with each event is the
        // entry's channel, or "" when that is null.
        String ghdmUrn = "";
        if (entry.getChannel()==null){
            ghdmUrn = "";
        }else {
            ghdmUrn = entry.getChannel();
        }
        // A null label selects only this branch, so just the empty-label event ("1107") is sent
        // and no other field is checked.
        if(entry.getLabel() ==null){
            sendErrorLiveEvent(entry.getId(),CodeErrorNewRelic.liveEvents_empty_label ,"empty label",entitlementURL,ghdmUrn,mCtx);
        }else if (entry.getLabel().equals("Channel")){
            // In the Channel branch the id is normalised to "" for the contentID attribute. The
            // live-event branch below passes getId() through as is.
            String entryId = "";
            if (entry.getId() == null){
                entryId = "";
            }else {
                entryId = entry.getId();
            }
            // Each check below is independent. An entry missing several fields reports each one
            // with its own code in the 2101–2107 range.
            if (entry.getId() == null || entry.getId().isEmpty() ){
                sendErrorLiveEvent(entryId,CodeErrorNewRelic.channels_empty_ID ,"empty channel ID",entitlementURL,ghdmUrn,mCtx);
            }
            // A null or empty title records "2102".
            if (entry.getTitle() == null || entry.getTitle().isEmpty()){
                sendErrorLiveEvent(entryId,CodeErrorNewRelic.channels_empty_name ,"empty channel Name",entitlementURL,ghdmUrn,mCtx);
            }
            // A null or empty channel records "2103". ghdmUrn is then "", because it was taken
            // from the same getter.
            if(entry.getChannel() == null || entry.getChannel().isEmpty()){
                sendErrorLiveEvent(entryId,CodeErrorNewRelic.channels_empty_channel ,"empty channel atribute",entitlementURL,ghdmUrn,mCtx);
            }
            // A missing channelInfo is reported as an empty slug ("2104") with its own
            // description, and the slug and logo checks are then skipped.
            if (entry.getChannelInfo() != null){
                if(entry.getChannelInfo().getName() == null || entry.getChannelInfo().getName().isEmpty()){
                    sendErrorLiveEvent(entryId,CodeErrorNewRelic.channels_empty_slug ,"empty channel slug",entitlementURL,ghdmUrn,mCtx);
                }
                // Only an empty logo string reaches the inner event. A null logo takes the else
                // branch and reports "2106" with a different description.
                if (entry.getChannelInfo().getLogoPicture() != null ){
                    if (entry.getChannelInfo().getLogoPicture() == null || entry.getChannelInfo().getLogoPicture().isEmpty()) {
                        sendErrorLiveEvent(entryId, CodeErrorNewRelic.channels_empty_logo_picture, "empty channel Logo", entitlementURL, ghdmUrn, mCtx);
                    }
                }else {
                    sendErrorLiveEvent(entryId,CodeErrorNewRelic.channels_empty_logo_picture,"objeto LogoPictureVersion no encontrado",entitlementURL,ghdmUrn,mCtx);
                }
            }else {
                sendErrorLiveEvent(entryId,CodeErrorNewRelic.channels_empty_slug,"objeto channelInfo no encontrado", entitlementURL, ghdmUrn,mCtx);
            }
            // getMediaUrl() is called without a null test, so this check expects a non-null media
            // URL on every Channel entry. Only an empty string is reported, as "2105".
            if (entry.getMediaUrl().isEmpty()){
                sendErrorLiveEvent(entryId,CodeErrorNewRelic.channels_empty_media_url ,"empty channel mediaURL",entitlementURL,ghdmUrn,mCtx);
            }
            // A null or empty AuthLevel records "2107".
            if (entry.getAuthLevel() == null || entry.getAuthLevel().isEmpty()){
                sendErrorLiveEvent(entryId,CodeErrorNewRelic.channels_empty_authLevel ,"empty channel AuthLevel",entitlementURL,ghdmUrn,mCtx);
            }
        }else {
            // Any label other than "Channel" is treated as a live event and uses the 1100–1107
            // codes. As above, getMediaUrl() must be non-null, and only an empty value records
            // "1100".
            if(entry.getMediaUrl().isEmpty()){
                sendErrorLiveEvent(entry.getId(),CodeErrorNewRelic.liveEvents_empty_MediaUrl ,"empty MediaUrl",entitlementURL,ghdmUrn,mCtx);
            }
            // A null or empty AuthLevel records "1101".
            if(entry.getAuthLevel() == null || entry.getAuthLevel().isEmpty()){
                sendErrorLiveEvent(entry.getId(),CodeErrorNewRelic.liveEvents_empty_AuthLevel ,"empty AuthLevel",entitlementURL,ghdmUrn,mCtx);
            }
            // This tests the same getChannel() value that became ghdmUrn, so a reported empty URN
            // ("1102") always carries urn "".
            if (entry.getChannel() == null || entry.getChannel().isEmpty() ){
                sendErrorLiveEvent(entry.getId(),CodeErrorNewRelic.liveEvents_empty_URN ,"empty URN",entitlementURL,ghdmUrn,mCtx);
            }
            // A missing image object records "1103". A present image records it only when its URL
            // is the empty string, so an image whose URL is null sends nothing.
            if (entry.getImage() != null ){
                if (entry.getImage().getUrl() != null && entry.getImage().getUrl().isEmpty() ) {
                    sendErrorLiveEvent(entry.getId(), CodeErrorNewRelic.liveEvents_empty_image_url, "empty image url", entitlementURL, ghdmUrn, mCtx);
                }
            }else {
                sendErrorLiveEvent(entry.getId(),CodeErrorNewRelic.liveEvents_empty_image_url ,"objeto channelInfo no encontrado",entitlementURL,ghdmUrn,mCtx);
            }
            // A null or empty title records "1106".
            if (entry.getTitle() == null || entry.getTitle().isEmpty() ){
                sendErrorLiveEvent(entry.getId(),CodeErrorNewRelic.liveEvents_empty_title ,"empty title",entitlementURL,ghdmUrn,mCtx);
            }
            // A null label was already taken by the first branch, so only an empty label can
            // trigger this "1107" event.
            if (entry.getLabel() == null || entry.getLabel().isEmpty() ){
                sendErrorLiveEvent(entry.getId(),CodeErrorNewRelic.liveEvents_empty_label ,"empty label",entitlementURL,ghdmUrn,mCtx);
            }
        }
    }
    //Errores EPG
    public static void errorChannelEPG(Channel channel, Context mCtx){
        // Checks an EPG Channel the same way. contentID is channel.id as given, urn is channel.urn
        // or "" when that is null, the entitlement token is always "", and each failing check
        // sends its own 9001–9004 event.
        String urn ="";
        if (channel.urn == null){
            urn = "";
        }else {
            urn = channel.urn;
        }
        // A null or empty authLevel records "9001".
        if (channel.authLevel == null || channel.authLevel.isEmpty()){
            sendErrorLiveEvent(channel.id, CodeErrorNewRelic.epg_channel_empty_auth_level ,"empty auth level in channel","",urn,mCtx);
        }
        // When this fires, urn is "" because it was derived from the same field just above.
        if (channel.urn == null || channel.urn.isEmpty()){
             sendErrorLiveEvent(channel.id, CodeErrorNewRelic.epg_channel_empty_urn ,"empty urn channel","",urn,mCtx);
        }
        // A null or empty defaultImage records "9003".
        if (channel.defaultImage == null || channel.defaultImage.isEmpty()){
            sendErrorLiveEvent(channel.id, CodeErrorNewRelic.epg_channel_empty_default_image ,"empty default image channel","",urn,mCtx);
        }
        // programming is read without a null test, so it must be set. An empty list records
        // "9004".
        if (channel.programming.size() <= 0){
            sendErrorLiveEvent(channel.id, CodeErrorNewRelic.epg_channel_no_live_events ,"channel without events" ,"",urn,mCtx);
        }

    }


    /**
     * The enum Code error new relic.
     */
    public enum CodeErrorNewRelic {

        // Tags set: error playback
        //--------------------------------------------------------------------------

        /**
         * Tag error playback code error new relic.
         */
        error_playback("2000"),
        /**
         * Tag error playback 403.
         */
        error_playback_403("2001"),
        /**
         * Tag error playback 404.
         */
        error_playback_404("2002"),
        //--------------------------------------------------------------------------

        // Tags set: Channels
        //--------------------------------------------------------------------------

        /**
         * Channels_Empty_ID
         */
        channels_empty_ID("2101"),
        /**
         * Channels_Empty_Name
         */
        channels_empty_name("2102"),
        /**
         * Channels_Empty_Channel
         */
        channels_empty_channel("2103"),
        /**
         * Channels_Empty_Slug
         */
        channels_empty_slug("2104"),
        /**
         * Channels_Empty_MediaURL
         */
        channels_empty_media_url("2105"),
        /**
        * Channels_Empty_Logo_Picture
         */
        channels_empty_logo_picture("2106"),
        /**
         * Channels_empty_AuthLevel
         */
        channels_empty_authLevel("2107"),
        /**
         * Channels_empty_Enable
         */
        channels_empty_enable("2108"),
        //--------------------------------------------------------------------------
        // Tag set: Live Events
        //--------------------------------------------------------------------------

        /**
         * LiveEvents_empty_MediaURL
         */
        liveEvents_empty_MediaUrl("1100"),
        /**
         * LiveEventS_empty_AuthLevel
         */
        liveEvents_empty_AuthLevel("1101"),
        /**
         * LiveEvenst_empty_URN
         */
        liveEvents_empty_URN("1102"),
        /**
         * LiveEvents_empty_image_URL
         */
        liveEvents_empty_image_url("1103"),
        /**
         * LiveEvents_empty_title
         */
        liveEvents_empty_title("1106"),
        /**
        * LiveEvents_emty_label
         */
        liveEvents_empty_label("1107"),
        /**
         * call_live_events_is_null
         */
        callEvents_is_null("1108"),
        //--------------------------------------------------------------------------

        // Tags set: webEntitlement
        //--------------------------------------------------------------------------

        /**
         * WebEntitlemet_token_empty
         */
        webEntitlement_token_empty("4001"),
        /**
         * WebEntitlemet_response_empty
         */
        webEntitlement_response_empty("4002"),
        /**
         * WebEntitlemet_response_deny
         */
        webEntitlement_response_deny("4003"),
        //--------------------------------------------------------------------------

        // Tags set: has access
        //--------------------------------------------------------------------------

        /**
         * has_access_empty
         */
        has_access_empty("3001"),
        /**
         * has_access_response_empty
         */
        has_access_response_empty("3002"),
        /**
         * web_entitlement_empty_token_free
         */
        webEntitlement_empty_token_free("3003"),
        /**
         * empty_token_free
         */
        empty_token_free("3004"),
        /**
        * WebEntitlemet empty response token free
         */
        webEntitlement_empty_response_token_free("3005"),
        //--------------------------------------------------------------------------

        // Tabs get_token
        //--------------------------------------------------------------------------

        /**
         * get_token_empty_response_free
         */
        get_token_empty_response_free("3001"),
        /**
         * get_token_empty_response
         */
        get_token_empty_response("4001"),
        /**
         * get_token_diff200
         */
        get_token_diff200("4002"),
        /**
         * get_token_diff200_free
         */
        get_token_diff200_free("3002"),
        /**
        * get_token_timeout_free
         */
        get_token_timeout_free("3003"),
        /**
         * get_token_timeout
         */
        get_token_timeout("4003"),
        /**
         * get_token_free_temporal
         */
        get_token_free_temporal("3004"),
        /**
         * get_token_temporal
         */
        get_token_temporal("4004"),
        /**
        * get_token_temporal_invalid_free
         */
        get_token_temporal_invalid_free("3005"),
        /**
         * get_token_temporal_invalid
         */
        get_token_temporal_invalid("4005"),
        /**
        * get_token_invalid_free
         */
        get_token_invalid_free("3006"),
        /**
         * get_token_invalid
         */
        get_token_invalid("4006"),
        /**
         * deny_basic
         */
        deny_basic("4007"),
        /**
        * deny_Premium
         */
        deny_premium("4008"),
        //--------------------------------------------------------------------------

        // Tabs config
        //--------------------------------------------------------------------------

        /** The config reponse empty. */
        config_reponse_empty("5001"),
        /** The config error parsing. */
        config_error_parsing("5002"),
        //--------------------------------------------------------------------------

        // Errores The Platform - Concurrencia
        //----------------------------------------------------------------

        /**
         * Ya se ha alcanzado el número máximo de usuarios permitidos identificado por el PA: ```ConcurrencyLimitViolation (XML)```
         */
        the_platform_fake_concurrence("6001"),
        /**
         * El servicio de concurrencia no ha finalizado exitosamente alguna acción: ```update ```
         */
        concurrency_fail_service_update("6002"),
        /**
         * error de smil: ```"host_error" ```
         */
        host_error("6003"),
        /**
         * Restricción por geolocalización: ```"GeoLocationBlocked" (XML)```
         */
        the_platform_geolocation_xml("6004"),
        /**
         * Error de validación de privilegios de usuario: ```"EntitlementValidationError" (XML)```
         */
        the_platform_entitlement_validation_xml("6005"),
        /**
         * Ya se ha alcanzado el número máximo de usuarios permitidos identificado por el PA: ```ConcurrencyLimitViolation (JSON)```
         */
        the_platform_fake_concurrence_json("6006"),
        /**
         * Faltan parámetros en la url de smil: ```- Incomplete parameters```
         */
        smil_incomplete_parameters("6007"),
        /**
         * El mediaStream no trajo url de akamai: ```Empty url akamai```
         */
        empty_url_akamai("6008"),
        /**
         * Restricción por geolocalización: ```GeoLocationBlocked (JSON)```
         */
        the_platform_geolocation_json("6009"),
        /**
         * Error de validación de privilegios de usuario: ```EntitlementValidationError (JSON)```
         */
        the_platform_entitlement_validation_json("6010"),
        /**
         * Faltan parámetros en la url de smil: ```- parameters with value 'None'```
         */
        smil_empty_parameters("6011"),
        /**
         * Otros errores devueltos por el componente en XML
         */
        the_platform_other_error_xml("6012"),
        /**
         * Otros errores devueltos por el componente en JSON
         */
        the_platform_other_error_json("6013"),
        /**
         * El servicio de concurrencia no ha finalizado exitosamente alguna acción: ```Concurrency fail service - block  ```
         */
        concurrency_fail_service_block("6014"),
        //--------------------------------------------------------------------------

        // Tabs  personalizacion API Push Notifications
        //--------------------------------------------------------------------------

        /**
         * Error: ```push_personalitation```
         */
        push_personalitation("7004"),
        /**
         * Error en servidor: ```push_personalization_server```
         */
        push_personalization_server("7001"),
        /**
         * Error: ```push_personalization_api_validation```
         */
        push_personalization_api_validation("7002"),
        /**
         * Error: ```push_personalization_pull_api_validation```
         */
        push_personalization_pull_api_validation("7003"),
        /**
         * Error: ```push_personalization_migration```
         */
        push_personalization_migration("7005"),
        /**
         * Error: ```push_personalization_not_found```
         */
        push_personalization_not_found("7006"),
        /**
         * Error: ```push_personalization_notToken```
         */
        push_personalization_notToken("7007"),
        //--------------------------------------------------------------------------

        // Tabs  EPG Fox Player
        //--------------------------------------------------------------------------

        /* Nivel de canal*/
        /**
         * Canal sin AuthLevel
         */
        epg_channel_empty_auth_level("9001"),
        /**
         * Canal sin urn
         */
        epg_channel_empty_urn("9002"),
        /**
         * Canal sin imagen por defecto
         */
        epg_channel_empty_default_image("9003"),
        /**
         * Canal sin eventos en vivo
         */
        epg_channel_no_live_events("9004"),

        /*Nivel de evento*/
        /**
         * No hay nombre en evento para la región
         */
        epg_event_empty_name_by_region("9005"),
        /**
         * No hay imagenes en evento
         */
        epg_event_empty_images("9006"),
        /**
         * No hay imagen para ese country
         */
        epg_event_no_images_by_country("9007"),
        /**
         * No hay imagen de 16:9
         */
        epg_event_no_image_169("9008"),
        /**
         * Evento sin mediaUrl
         */
        epg_event_empty_media_url("9009"),
        /**
         * Evento sin urlAudio
         */
        epg_event_empty_audio_url("9010"),
        /**
         * Evento sin defaultImage
         */
        epg_event_empty_channel_default_image("9011"),
        /**
         * Evento sin urn
         */
        epg_event_empty_channel_urn("9012"),
        /**
         * Evento sin authLevel
         */
        epg_event_empty_auth_level("9013"),
        /**
         * No hay auth level para ese country
         */
        epg_event_empty_auht_level_by_region("9014"),
        /**
         * Error al redimencionar imagen
         */
        epg_resize_image("9015"),
        /**
         * Contenido vacio
         */
        epg_event_empty_content("9016"),
        /**
         * Tipo de contenido vacio
         */
        epg_event_empty_content_type("9017"),
        /**
         * Evento con live en false
         */
        epg_event_empty_live("9018"),
        /**
         * Evento sin canal epg
         */
        epg_event_empty_epg_channel("9019"),
        /**
         * Evento no disponible en la región actual
         */
        epg_event_unavalible_current_region("9020"),
        /**
         * Evento con isTemplate false y arreglo de content vacio
         */
        epg_event_multicamera_empty("9021"),

        //--------------------------------------------------------------------------

        //--------------------------------------------------------------------------
        //Errores relacionados a login
        /**
         * D2c Auth Fail
         */
        d2c_auth_fail("10001"),

        /**
         * D2c Payment method null o empty
         */
        d2c_empty_payment_method("10002"),

        /**
         * D2c invalid amount
         */
        d2c_invalid_amount("10003"),

        /**
         * D2c label.
         */
        d2c_invalid_label("10004"),

        /**
         * D2c id required
         */
        d2c_id_required("10005"),

        /**
         * D2c service type
         */
        d2c_service_type_should("10006"),

        /**
         * D2c invalid session token.
         */
        d2c_invalid_sessiontoken("10007"),

        /**
         * D2c generic failure
         */
        d2c_generic_failure("10008"),

        /**
         * D2c receipt expired
         */
        d2c_receipt_expired("10009"),

        /**
         * D2c receipt validation failure
         */
        d2c_receipt_validation_failed("10010"),

        /**
         * D2c google receipt already used.
         */
        d2c_googlereceipt_already_used("10011"),

        /**
         * D2c keys not found
         */
        d2c_keys_not_found("10014"),

        /**
         * D2c json error format
         */
        d2c_json_error_format("10015"),
        //--------------------------------------------------------------------------

        //--------------------------------------------------------------------------
        //Errores relacionados a carga de items
        /**
         * Feature not supported.
         */
        feature_not_supported("11101"),

        /**
         * User canceled.
         */
        user_canceled("11102"),

        /**
         * Service unavailable.
         */
        service_unavailable("11103"),

        /**
         * Billing unavailable.
         */
        billing_unavailable("11104"),

        /**
         * Item unavailable.
         */
        item_unavailable("11105"),

        /**
         * Error general by restore, purchase, payload etc.
         */
        errorPurchase("11106"),

        /**
         * Item is already purchase.
         */
        item_already_owned("11107"),

        /**
         * Request by item not owned.
         */
        item_not_owned("11108"),
        //--------------------------------------------------------------------------

        //--------------------------------------------------------------------------
        //Errores relacionados a la validacion de token de usuario
        /**
         * Invalid token
         */
        invalid_token("12001"),

        /**
         * CPIDUserTokenRequired
         */
        cpid_user_token("12002"),

        /**
         * response error.
         */
        response_error("12003"),

        /**
         * response code diff 200.
         */
        code_diff_200("12004"),

        /**
         * Not linked.
         */
        not_linked("12005"),

        /**
         * Evento no disponible para el usuario.
         */
        playback_stated_1("12006"),
        //--------------------------------------------------------------------------

        //--------------------------------------------------------------------------
        //Errores relacionados a la validacion de status de usuario
        /**
         * anonymous - user
         */
        anonymous_user("13001"),

        /**
         * user without - subscription
         */
        user_without_subscription("13002"),

        /**
         * user without - access - content
         */
        user_without_access_content("13003"),

        /**
         * user waiting purchase verification
         */
        user_waiting_purchase_verification("13004"),
        //--------------------------------------------------------------------------

        //--------------------------------------------------------------------------
        //Errores relacionados a Chromecast
        /**
         * Chromecast communication
         */
        chromecast_comunication("14001");
        //--------------------------------------------------------------------------

        /**
         * Value of enum.
         */
        private final String value;

        /**
         * Each constant stores its code string. The strings are not unique across groups: "3001"
         * belongs to both has_access_empty and get_token_empty_response_free, and "4001" to both
         * webEntitlement_token_empty and get_token_empty_response. The recorded errorCode alone
         * may therefore match more than one constant.
         */
        CodeErrorNewRelic(String value) {
            this.value = value;
        }

        /**
         * Get the value of code
         * @return value of enum.
         */
        public String getValue() {
            // Returns the code string that sendErrorLiveEvent and sendErrorThePlatfrom store as
            // errorCode, and that sendErrorConfig and sendEmptyConfig hand back to their callers.
            return value;
        }
    }
}
