/*
 * Reports live-event access and token failures to New Relic and returns the matching error code.
 * Each method picks a CodeErrorNewRelic variant from the entry's auth level or from an isFree
 * flag. It then sends a sendErrorLiveEvent with the entry's id and channel and a message built
 * from a prefix constant, usually followed by the media URL. Finally it returns that code, either
 * as its string value or as the enum constant itself. Every property is a read-only val, so the
 * methods share no changing state and can be called in any order.
 */
package com.valroto.olympics.playbackflowv2.modules.access

import android.content.Context
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.playerv2.Helpers.NewRelicHelper

class TracksAccess {

    /**
     * sendErrorDeny compares these ignoring case, so "Basic" or "PREMIUM" match as well.
     */
    val AUTH_FREE = "free"
    val AUTH_PREMIUM = "premium"
    val AUTH_BASIC = "basic"

    /**
     * Deny messages end in "URL:" and the callers append a space and the entry's media URL; both
     * strings are sent exactly as written.
     */
    val DENY_BASIC = "User with authLevel basic tries to access basic content| URL:"
    val DENY_PREMIUM = "User with authLevel basic tries to access premium content| URL:"

    /**
     * Each free and non-free pair here and below holds identical text; only the CodeErrorNewRelic
     * sent with it tells them apart in New Relic.
     */
    val TOKEN_FREE_INVALID = "Status allow without valid token | URL:"
    val TOKEN_INVALID = "Status allow without valid token | URL:"

    /**
     * The two temporal-with-token messages have no URL suffix, and sendTrackTokenTemporal sends
     * them unchanged.
     */
    val TOKEN_FREE_TEMPORAL = "Status temporal with valid token (circuit breaker enabled)"
    val TOKEN_TEMPORAL = "Status temporal with valid token (circuit breaker enabled)"

    val TOKEN_FREE_TEMPORAL_INVALID = "Status temporal without valid token (circuit breaker enabled) | URL:"
    val TOKEN_TEMPORAL_INVALID = "Status temporal without valid token (circuit breaker enabled) | URL:"

    // ------------- For Empty response -----------------
    val TOKEN_FREE_EMPTY = "Empty response | URL:"
    val TOKEN_EMPTY = "Empty response | URL:"

    // ------------- For Time Out -----------------
    val TOKEN_FREE_TIME_OUT = "Service time out | URL:"
    val TOKEN_TIME_OUT = "Service time out | URL:"

    // ------------- For Diff 200 -----------------
    val TOKEN_FREE_DIFF200 = "Invalid status code + http status code + | URL:"
    val TOKEN_DIFF200 = "Invalid status code + http status code + | URL:"

    /**
     * Maps authLevel to a deny code. Basic sends and returns deny_basic, and premium sends and
     * returns deny_premium. Any other level, free included, returns deny_basic's value without
     * sending an event.
     */
    fun sendErrorDeny(entry: Entry, context: Context): String {
        return if (entry.authLevel.equals(AUTH_BASIC, true)) {
            // The fourth argument is an empty string for every event sent from this class.
            NewRelicHelper.sendErrorLiveEvent(
                entry.id,
                NewRelicHelper.CodeErrorNewRelic.deny_basic,
                "$DENY_BASIC ${entry.mediaUrl}",
                "",
                entry.channel,
                context
            )
            NewRelicHelper.CodeErrorNewRelic.deny_basic.value
        } else if (entry.authLevel.equals(AUTH_PREMIUM, true)) {
            NewRelicHelper.sendErrorLiveEvent(
                entry.id,
                NewRelicHelper.CodeErrorNewRelic.deny_premium,
                "$DENY_PREMIUM ${entry.mediaUrl}",
                "",
                entry.channel,
                context
            )
            NewRelicHelper.CodeErrorNewRelic.deny_premium.value
        } else
            NewRelicHelper.CodeErrorNewRelic.deny_basic.value
    }

    /**
     * Reports an allow status that arrived without a valid token and returns the code's string
     * value. For example, isFree=false sends get_token_invalid with "Status allow without valid
     * token | URL: <mediaUrl>" and returns get_token_invalid.value.
     */
    fun sendErrorToken(entry: Entry, isFree: Boolean, context: Context): String {
        return if (isFree) {
            NewRelicHelper.sendErrorLiveEvent(
                entry.id,
                NewRelicHelper.CodeErrorNewRelic.get_token_invalid_free,
                "$TOKEN_FREE_INVALID ${entry.mediaUrl}",
                "",
                entry.channel,
                context
            )
            NewRelicHelper.CodeErrorNewRelic.get_token_invalid_free.value
        } else {
            NewRelicHelper.sendErrorLiveEvent(
                entry.id,
                NewRelicHelper.CodeErrorNewRelic.get_token_invalid,
                "$TOKEN_INVALID ${entry.mediaUrl}",
                "",
                entry.channel,
                context
            )
            NewRelicHelper.CodeErrorNewRelic.get_token_invalid.value
        }
    }

    /**
     * Covers the case where a valid token exists but the status is temporal. Unlike the error
     * senders, it omits the media URL from the message and returns the enum constant rather than
     * its string value.
     */
    fun sendTrackTokenTemporal(
        entry: Entry,
        isFree: Boolean,
        context: Context
    ): NewRelicHelper.CodeErrorNewRelic {
        return if (isFree) {
            NewRelicHelper.sendErrorLiveEvent(
                entry.id,
                NewRelicHelper.CodeErrorNewRelic.get_token_free_temporal,
                TOKEN_FREE_TEMPORAL,
                "",
                entry.channel,
                context
            )
            NewRelicHelper.CodeErrorNewRelic.get_token_free_temporal
        } else {
            NewRelicHelper.sendErrorLiveEvent(
                entry.id,
                NewRelicHelper.CodeErrorNewRelic.get_token_temporal,
                TOKEN_TEMPORAL,
                "",
                entry.channel,
                context
            )
            NewRelicHelper.CodeErrorNewRelic.get_token_temporal
        }
    }

    /**
     * The counterpart of sendTrackTokenTemporal for a temporal status without a valid token. It
     * appends the media URL and, like sendErrorToken, returns a String value instead of the enum.
     */
    fun sendErrorTokenTemporal(entry: Entry, isFree: Boolean, context: Context) : String {
        return if (isFree) {
            NewRelicHelper.sendErrorLiveEvent(
                entry.id,
                NewRelicHelper.CodeErrorNewRelic.get_token_temporal_invalid_free,
                "$TOKEN_FREE_TEMPORAL_INVALID ${entry.mediaUrl}",
                "",
                entry.channel,
                context
            )
            NewRelicHelper.CodeErrorNewRelic.get_token_temporal_invalid_free.value
        } else {
            NewRelicHelper.sendErrorLiveEvent(
                entry.id,
                NewRelicHelper.CodeErrorNewRelic.get_token_temporal_invalid,
                "$TOKEN_TEMPORAL_INVALID ${entry.mediaUrl}",
                "",
                entry.channel,
                context
            )
            NewRelicHelper.CodeErrorNewRelic.get_token_temporal_invalid.value
        }
    }


    /**
     * Reports an empty token response and returns the enum constant itself, the _free variant when
     * isFree is true.
     */
    fun sendErrorEmpty(entry: Entry, isFree: Boolean, context: Context): NewRelicHelper.CodeErrorNewRelic {
        return if (isFree) {
            NewRelicHelper.sendErrorLiveEvent(
                entry.id,
                NewRelicHelper.CodeErrorNewRelic.get_token_empty_response_free,
                "$TOKEN_FREE_EMPTY ${entry.mediaUrl}",
                "",
                entry.channel,
                context
            )
            NewRelicHelper.CodeErrorNewRelic.get_token_empty_response_free
        } else {
            NewRelicHelper.sendErrorLiveEvent(
                entry.id,
                NewRelicHelper.CodeErrorNewRelic.get_token_empty_response,
                "$TOKEN_EMPTY ${entry.mediaUrl}",
                "",
                entry.channel,
                context
            )
            NewRelicHelper.CodeErrorNewRelic.get_token_empty_response
        }
    }

    /**
     * Time-out messages carry one trailing space after the media URL, unlike the other URL
     * messages in this class.
     */
    fun sendErrorTimeOut(entry: Entry, isFree: Boolean, context: Context): NewRelicHelper.CodeErrorNewRelic {
        return if (isFree) {
            NewRelicHelper.sendErrorLiveEvent(
                entry.id,
                NewRelicHelper.CodeErrorNewRelic.get_token_timeout_free,
                "$TOKEN_FREE_TIME_OUT ${entry.mediaUrl} ",
                "",
                entry.channel,
                context
            )
            NewRelicHelper.CodeErrorNewRelic.get_token_timeout_free
        } else {
            NewRelicHelper.sendErrorLiveEvent(
                entry.id,
                NewRelicHelper.CodeErrorNewRelic.get_token_timeout,
                "$TOKEN_TIME_OUT ${entry.mediaUrl} ",
                "",
                entry.channel,
                context
            )
            NewRelicHelper.CodeErrorNewRelic.get_token_timeout
        }
    }

    /**
     * Reports a response whose status is not 200. The message is only the fixed prefix text plus
     * the media URL, whichever of the two codes is chosen.
     */
    fun sendErrorDiff200(
        entry: Entry,
        isFree: Boolean,
        context: Context
    ): NewRelicHelper.CodeErrorNewRelic {
        return if (isFree) {
            NewRelicHelper.sendErrorLiveEvent(
                entry.id,
                NewRelicHelper.CodeErrorNewRelic.get_token_diff200_free,
                "$TOKEN_FREE_DIFF200 ${entry.mediaUrl}",
                "",
                entry.channel,
                context
            )
            NewRelicHelper.CodeErrorNewRelic.get_token_diff200_free
        } else {
            NewRelicHelper.sendErrorLiveEvent(
                entry.id,
                NewRelicHelper.CodeErrorNewRelic.get_token_diff200,
                "$TOKEN_DIFF200 ${entry.mediaUrl}",
                "",
                entry.channel,
                context
            )
            NewRelicHelper.CodeErrorNewRelic.get_token_diff200
        }
    }

    /**
     * This overload lets the caller supply the message. An empty description falls back to
     * TOKEN_FREE_DIFF200 plus the URL even when isFree is false, and since that text equals
     * TOKEN_DIFF200, the same default is sent either way. For example, description "" gives
     * "Invalid status code + http status code + | URL: <mediaUrl>".
     */
    fun sendErrorDiff200(
        entry: Entry,
        isFree: Boolean,
        context: Context,
        description: String
    ): NewRelicHelper.CodeErrorNewRelic {
        val descriptionResult: String =
            if (description.isEmpty()) "$TOKEN_FREE_DIFF200 ${entry.mediaUrl}" else description

        // The message is settled above, so isFree only chooses which code is sent and returned.
        return if (isFree) {
            NewRelicHelper.sendErrorLiveEvent(
                entry.id,
                NewRelicHelper.CodeErrorNewRelic.get_token_diff200_free,
                descriptionResult,
                "",
                entry.channel,
                context
            )
            NewRelicHelper.CodeErrorNewRelic.get_token_diff200_free
        } else {
            NewRelicHelper.sendErrorLiveEvent(
                entry.id,
                NewRelicHelper.CodeErrorNewRelic.get_token_diff200,
                descriptionResult,
                "",
                entry.channel,
                context
            )
            NewRelicHelper.CodeErrorNewRelic.get_token_diff200
        }
    }

}
