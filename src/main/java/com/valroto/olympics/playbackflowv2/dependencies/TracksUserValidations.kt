/*
 * Reports user-validation failures as live-event errors through NewRelicHelper and hands back the
 * matching error code. Each method sends one event with its fixed message and empty strings for
 * the other text fields, then returns the same code it sent, so callers can log and forward a code
 * in one call.
 */
package com.valroto.olympics.playbackflowv2.dependencies

import android.content.Context

import com.valroto.playerv2.Helpers.NewRelicHelper

class TracksUserValidations {

    /**
     * Message texts sent as the event description; one per method below.
     */
    val ANONYMOUS_USER = "Anonymous user tries to play back a content"
    val USER_WITHOUT_SUBSCRIPTION = "User with no associated subscription tries to play back a content"
    val USER_WITHOUT_ACCESS_CONTENT = "User without access to content (unbundled package)"
    val USER_WAITING_PURCHASE_VERIFICATION = "User waiting for purchase verification - streaming user"

    fun anonymousUser(context: Context): NewRelicHelper.CodeErrorNewRelic {
        NewRelicHelper.sendErrorLiveEvent("", NewRelicHelper.CodeErrorNewRelic.anonymous_user, ANONYMOUS_USER, "", "", context)
        return NewRelicHelper.CodeErrorNewRelic.anonymous_user
    }

    fun userWithoutSubscription(context: Context): NewRelicHelper.CodeErrorNewRelic {
        NewRelicHelper.sendErrorLiveEvent("", NewRelicHelper.CodeErrorNewRelic.user_without_subscription, USER_WITHOUT_SUBSCRIPTION, "", "", context)
        return NewRelicHelper.CodeErrorNewRelic.user_without_subscription
    }

    fun userWithoutAccessContent(context: Context): NewRelicHelper.CodeErrorNewRelic {
        NewRelicHelper.sendErrorLiveEvent("", NewRelicHelper.CodeErrorNewRelic.user_without_access_content, USER_WITHOUT_ACCESS_CONTENT, "", "", context)
        return NewRelicHelper.CodeErrorNewRelic.user_without_access_content
    }

    /**
     * Unlike the other three, this returns the code's value string instead of the enum constant.
     */
    fun userWaitingPurchaseVerification(context: Context): String {
        NewRelicHelper.sendErrorLiveEvent("", NewRelicHelper.CodeErrorNewRelic.user_waiting_purchase_verification, USER_WAITING_PURCHASE_VERIFICATION, "", "", context)
        return NewRelicHelper.CodeErrorNewRelic.user_waiting_purchase_verification.value
    }
}
