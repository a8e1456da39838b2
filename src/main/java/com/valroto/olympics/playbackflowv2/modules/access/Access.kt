/*
 * Decides whether an entry may be played, gets a playback token for it, and hands that token to
 * PrepareResource to get the final URL. auth stores the context, entry and listener in lateinit
 * fields and rejects entries without a mediaUrl. Free events go to the country-based free token
 * service; other events go through UserValidations, a Cognito token and the secure token service.
 * Both paths end in parseSuccess or parserError. These read the status field, report through
 * tracksAccess and finish with onFallback or, via prepareResource, onContinue on the
 * AccessResponse. onDestroyThreads cancels work queued on the shared weakHandler.
 */
package com.valroto.olympics.playbackflowv2.modules.access

import android.content.Context

import com.ixtarex.core.request.RetrofitManager
import com.valroto.cognito.CognitoCallback
import com.valroto.cognito.CognitoHelper
import com.valroto.cores.request.WeakReferenceHandler
import com.valroto.olympics.playbackflowv2.BasePlaybackResponse
import com.valroto.olympics.playbackflowv2.PlaybackFlowUtils
import com.valroto.olympics.playbackflowv2.dependencies.UserValidations
import com.valroto.olympics.playbackflowv2.modules.prepareresource.PrepareResource
import com.valroto.olympics.playbackflowv2.modules.prepareresource.PrepareResourceResponse
import com.valroto.olympics.utils.SmartCountryCode
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase
import com.valroto.olympics.utils.services.RetrofitHelper
import com.valroto.olympics.utils.services.RetrofitSubscriber
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.olympics.utils.vr.JsonKeys
import com.valroto.playerv2.Helpers.NewRelicHelper
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import retrofit2.HttpException

/**
 * tracksAccess reports outcomes and supplies the AUTH_BASIC and AUTH_PREMIUM levels that
 * entry.authLevel is compared against.
 */
class Access(val tracksAccess: TracksAccess) {

    /**
     * Set by auth before any request. getToken's callbacks read these fields, so getToken may only
     * run after auth has assigned them.
     */
    private lateinit var mContext: Context
    private lateinit var mEntry: Entry
    private lateinit var mResponse: AccessResponse

    /**
     * Status values are matched ignoring case, so "ALLOW" or "Allow" take the same branch as
     * "allow".
     */
    private val STATUS_TEMPORAL = "temporal"
    private val STATUS_ALLOW = "allow"
    private val STATUS_DENY = "deny"
    private val STATUS_ERROR = "error"

    private val cognitoHelper = CognitoHelper()

    /**
     * Shared by the free-token subscriber and PrepareResource, so onDestroyThreads can drop their
     * pending work.
     */
    private val weakHandler = WeakReferenceHandler()


    /**
     * Entry point of the flow; the result arrives later on response, not as a return value. An
     * entry whose mediaUrl is null or empty ends at once with ENTRY_MALFORMED, and no request is
     * made.
     */
    fun auth(entry: Entry, context: Context, response: AccessResponse) {

        mContext = context
        mEntry = entry
        mResponse = response

        if (entry.mediaUrl == null || entry.mediaUrl.isEmpty()) {
            response.onFallback(FallbackCase.ENTRY_MALFORMED)
            return
        }

        if (PlaybackFlowUtils.isFreeEvent(entry.authLevel)) {
            getFreeToken(entry, context, response)
        } else {
            UserValidations.validation(context, object : BasePlaybackResponse {
                // The user check failed; its error code, if any, is passed on as codeError with no
                // keyThePlatform.
                override fun onFallback(fc: FallbackCase, codeError: NewRelicHelper.CodeErrorNewRelic?) {
                    response.onFallback(fc, null, codeError?.value)
                }

                // getToken takes no parameters and reads the mEntry, mContext and mResponse
                // assigned above.
                override fun onContinue() {
                    getToken()
                }
            })
        }
    }

    private fun getFreeToken(entry: Entry, context: Context, response: AccessResponse) {
        // The country code is upper-cased before it is sent, so "es" becomes "ES".
        val currentCountryCode = SmartCountryCode.getCountryCode(context).uppercase()
        RetrofitHelper.getTokenFreeService(context, currentCountryCode, object : RetrofitSubscriber<JsonElement>(weakHandler) {
            override fun onError(e: Throwable?) {
                super.onError(e)
                // isFree is true here so tracking can tell the free path apart. interceptor is the
                // subscriber's own, and parserError inspects the raw body it captured.
                parserError(entry, e, interceptor, true, context, response)
            }

            override fun onNext(jsonElement: JsonElement?) {
                super.onNext(jsonElement)
                parseSuccess(jsonElement, entry, true, context, response)
            }
        })
    }

    /**
     * Get Cognito Token and request the secure token with it
     */
    private fun getToken() {

        cognitoHelper.getTokenCognito(object : CognitoCallback.getAutorizationToken {
            override fun error(e: String?) {
                // A Cognito failure carries no exception or interceptor, so parserError takes its
                // empty-body branch and ends with GENERIC_AUTH.
                parserError(mEntry, null, null, false, mContext, mResponse)
            }

            override fun response(token: String) {
                // The Cognito token is sent as a bearer authorization value, so abc becomes
                // "Bearer abc".
                val finalToken = "Bearer $token"

                RetrofitHelper.getSecureToken(mContext, mEntry.channel, mEntry.authLevel, finalToken, object : RetrofitSubscriber<JsonElement>() {
                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        parserError(mEntry, e, interceptor, false, mContext, mResponse)
                    }

                    override fun onNext(jsonElement: JsonElement?) {
                        super.onNext(jsonElement)
                        parseSuccess(jsonElement, mEntry, false, mContext, mResponse)
                    }
                })
            }
        })
    }

    fun onDestroyThreads() {
        weakHandler.destroyPendingThreads()
    }

    /**
     * Handles a response the request layer delivered as a success; the outcome still depends on
     * the status field. A null body is tracked as empty and ends with GENERIC_AUTH.
     */
    internal fun parseSuccess(jsonResponse: JsonElement?, entry: Entry, isFree: Boolean, context: Context, response: AccessResponse) {

        if (jsonResponse == null) {
            tracksAccess.sendErrorEmpty(entry, isFree, context)
            response.onFallback(FallbackCase.GENERIC_AUTH)
            return
        }

        val json = jsonResponse.asJsonObject
        // Requires the body to be a JSON object with a string status field; otherwise this call
        // throws instead of falling back.
        val statusString = json.get(JsonKeys.STATUS.value).asString

        //region Status TEMPORAL
        if (statusString.equals(STATUS_TEMPORAL, true)) {
            // temporal and allow both continue to PrepareResource with the token. temporal also
            // records a temporal-token track after the preparation has started.
            val token = getTokenFromJson(json)
            if (token.isNotEmpty()) {
                prepareResource(context, entry, token, response)
                tracksAccess.sendTrackTokenTemporal(entry, isFree, context)
            } else {
                val keyThePlatForm = tracksAccess.sendErrorTokenTemporal(entry, isFree, context)
                response.onFallback(FallbackCase.GENERIC_AUTH, null, keyThePlatForm)
            }
        }
        //endregion
        //region Status ALLOW
        else if (statusString.equals(STATUS_ALLOW, true)) {
            val token = getTokenFromJson(json)
            if (token.isNotEmpty()) {
                prepareResource(context, entry, token, response)
            } else {
                val keyThePlatForm = tracksAccess.sendErrorToken(entry, isFree, context)
                response.onFallback(FallbackCase.GENERIC_AUTH, null, keyThePlatForm)
            }
        }
        //endregion
        //region Status DENY
        else if (statusString.equals(STATUS_DENY, true)) {
            // A deny is mapped to the BASIC or PREMIUM fallback according to the entry's auth
            // level.
            if (entry.authLevel.equals(tracksAccess.AUTH_BASIC, true)) {
                val keyThePlatForm = tracksAccess.sendErrorDeny(entry, context)
                response.onFallback(FallbackCase.BASIC, null, keyThePlatForm)
            } else if (entry.authLevel.equals(tracksAccess.AUTH_PREMIUM, true)) {
                val keyThePlatForm = tracksAccess.sendErrorDeny(entry, context)
                response.onFallback(FallbackCase.PREMIUM, null, keyThePlatForm)
            }
        }
        //endregion
    }

    private fun getTokenFromJson(json: JsonObject): String {
        // Reads the TOKEN string nested inside the TOKENRESPONSE object; if either key is missing,
        // this throws.
        return json.get(JsonKeys.TOKENRESPONSE.value).asJsonObject.get(JsonKeys.TOKEN.value).asString
    }

    /**
     * Handles failed requests and Cognito errors by inspecting the raw body captured by the
     * interceptor, not the exception. A deny status in that body still yields BASIC or PREMIUM.
     * Here any auth level other than basic maps to PREMIUM.
     */
    internal fun parserError(entry: Entry, e: Throwable?, interceptor: RetrofitManager.CustomInterceptor?, isFree: Boolean, context: Context, response: AccessResponse) {

        // Verify if it is a DENY
        val statusString = getStatusFromJson(interceptor?.fullBody)
        if (statusString.equals(STATUS_DENY, true)) {

            if (entry.authLevel.equals(tracksAccess.AUTH_BASIC, true)) {
                val keyThePlatForm = tracksAccess.sendErrorDeny(entry, context)
                response.onFallback(FallbackCase.BASIC, null, keyThePlatForm)
            } else {
                val keyThePlatForm = tracksAccess.sendErrorDeny(entry, context)
                response.onFallback(FallbackCase.PREMIUM, null, keyThePlatForm)
            }

        } else {

            var keyThePlatform: NewRelicHelper.CodeErrorNewRelic

            // A missing or blank body is tracked as empty even when the failure is an
            // HttpException; the HTTP code matters only when a body is present.
            if (interceptor?.fullBody == null || interceptor.fullBody.trim().isEmpty()) {
                keyThePlatform = tracksAccess.sendErrorEmpty(entry, isFree, context)
            } else {
                if (e is HttpException) {
                    // HTTP 408 is tracked as a timeout; any other HTTP code, for example 500, is
                    // tracked as a non-200 error.
                    if (e.code() != 408) {
                        keyThePlatform = tracksAccess.sendErrorDiff200(entry, isFree, context)
                    } else {
                        // Error Timeout
                        keyThePlatform = tracksAccess.sendErrorTimeOut(entry, isFree, context)
                    }
                } else {
                    // For a non-HTTP failure whose body has status error, the description
                    // extracted from that body is added to the tracking call.
                    if (statusString.equals(STATUS_ERROR, true)) {
                        val errorDescription = getErrorDescription(interceptor.fullBody)
                        keyThePlatform = tracksAccess.sendErrorDiff200(entry, isFree, context, errorDescription)
                    } else {
                        keyThePlatform = tracksAccess.sendErrorDiff200(entry, isFree, context)
                    }
                }
            }

            // Every non-deny failure ends with GENERIC_AUTH and the tracking code returned above.
            response.onFallback(FallbackCase.GENERIC_AUTH, null, keyThePlatform.value)
        }
    }

    /**
     * Returns an empty string when the body is null, is not a JSON object, or has no status field,
     * so such bodies match neither deny nor error.
     */
    private fun getStatusFromJson(strJson: String?): String {

        if (strJson == null) {
            return ""
        }

        try {
            val jsonObject = JsonParser().parse(strJson).asJsonObject
            if (jsonObject.has(JsonKeys.STATUS.value)) {
                return jsonObject.get(JsonKeys.STATUS.value).asString
            }
        } catch (e: Exception) {
            return ""
        }

        return ""
    }

    /**
     * Takes ERRORDESCRIPTION from the first element of ERRORS. If that array is absent or empty,
     * or the field is missing, it falls back to the top-level MESSAGE via getMessage. A parse
     * failure gives an empty string.
     */
    private fun getErrorDescription(strJson: String?): String {
        if (strJson == null) {
            return ""
        }

        try {
            val json = JsonParser().parse(strJson)
            val jsonObject = json.asJsonObject

            if (jsonObject.has(JsonKeys.ERRORS.value)) {
                val errorArray = jsonObject.get(JsonKeys.ERRORS.value).asJsonArray
                if (errorArray.size() > 0) {
                    val error = errorArray.get(0).asJsonObject

                    if (error.has(JsonKeys.ERRORDESCRIPTION.value)) {
                        return error.get(JsonKeys.ERRORDESCRIPTION.value).asString
                    } else {
                        return getMessage(strJson)
                    }
                } else {
                    return getMessage(strJson)
                }
            } else {
                return getMessage(strJson)
            }
        } catch (e: Exception) {
            return ""
        }
    }


    /**
     * Parses the body again and returns its top-level MESSAGE string, or an empty string when that
     * field is absent or the body cannot be parsed.
     */
    private fun getMessage(strJson: String?): String {
        if (strJson == null) {
            return ""
        }

        try {
            val jsonObject = JsonParser().parse(strJson).asJsonObject
            if (jsonObject.has(JsonKeys.MESSAGE.value)) {
                return jsonObject.get(JsonKeys.MESSAGE.value).asString
            }
        } catch (e: Exception) {
            return ""
        }

        return ""
    }


    /**
     * Passes PrepareResource's result unchanged to the caller's AccessResponse, so a successful
     * flow ends with onContinue carrying the resolved URL and any concurrency metadata.
     */
    private fun prepareResource(context: Context, entry: Entry, token: String, response: AccessResponse) {

        PrepareResource(token, entry, context, weakHandler, object : PrepareResourceResponse {
            override fun onFallback(fc: FallbackCase, keyThePlatForm: String?, errorCode: String?) {
                response.onFallback(fc, keyThePlatForm, errorCode)
            }

            override fun onContinue(url: String, concurrencyObject: ConcurrenceMetadata?) {
                response.onContinue(url, concurrencyObject)
            }
        })
    }

}
