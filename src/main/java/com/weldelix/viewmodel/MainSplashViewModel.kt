/*
 * Android view model for the main splash screen that checks whether a deep-linked content item can
 * be played before the player opens. probeDeepLinkToPlayerValue builds an entitlement request from
 * the deep link, turns it into player params through EntitlementHelper and has TbxPlayerLib
 * validate them. Each outcome is published on the base class's asyncProcessStatus, tagged with a
 * ProcessType ordinal. Some outcomes also set singleAction, showPackageUpgradeDialog or
 * showSubscriptionFlowForUrn for the UI to act on. retryAsyncProcess uses the same ordinal to send
 * a retry back into the probe, and logout and bootstrap handling are handed to ConfigActionHelper.
 */
package com.weldelix.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.melvaria.tbxcore.model.unity.player.UnityGetEntitlementsRequest
import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.melvaria.tbxplayer.model.TbxPlayerProviderError
import com.melvaria.tbxplayer.util.TbxPlayerLib
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.model.unity.bootstrap.Bootstrap
import com.weldelix.expcore.util.UrnUtils
import com.weldelix.expcore.viewmodel.MainSplashBaseViewModel
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData
import com.weldelix.helper.EntitlementHelper
import com.weldelix.managers.DeepLink
import com.weldelix.managers.DeepLinkManager
import com.weldelix.utils.ConfigActionHelper
import kotlinx.coroutines.launch

class MainSplashViewModel(app: Application) :
    MainSplashBaseViewModel(app) {

    /**
     * processId is read as a ProcessType ordinal, so an id outside the enum's range makes
     * values()[processId] throw instead of reaching the base class.
     */
    override fun retryAsyncProcess(processId: Int, data: ExpAsyncResultData?) {
        when (ProcessType.values()[processId]) {
            ProcessType.DEEP_LINK_CHECK_PLAYER -> {
                // A retry reruns the probe only when the result data carries the DeepLink itself;
                // with null data or any other extraData it does nothing. The failure branches
                // below store deepLink for this reason, while the success status stores the player
                // params instead.
                if (data?.extraData is DeepLink) {
                    probeDeepLinkToPlayerValue(data.extraData as DeepLink)
                }
            }

            else -> {
                // Every other process type keeps the retry behaviour inherited from
                // MainSplashBaseViewModel.
                super.retryAsyncProcess(processId, data)
            }
        }
    }

    override fun processLogout(context: Context) {
        ConfigActionHelper.logout(context)
    }

    /**
     * The bootstrap is processed with the application context, not with the context passed in by
     * the caller.
     */
    override fun processBootstrapResponse(bootstrap: Bootstrap, context: Context) {
        ConfigActionHelper.processBootstrapResponse(bootstrap, app.applicationContext)
    }

    /**
     * Runs asynchronously and returns nothing; the caller learns the result only through the
     * statuses it posts: loading first, then exactly one of success, failure, forbidden or
     * no-connection.
     */
    fun probeDeepLinkToPlayerValue(deepLink: DeepLink) {
        // Only the content id and the optional time window come from the deep link; network and
        // live stay null. For example, a link whose query holds starttime but no endtime yields a
        // request with that startTime and a null endTime, and a link with no query map yields
        // nulls for both.
        val req = UnityGetEntitlementsRequest(
            contentId = deepLink.id,
            network = null,
            startTime = deepLink.queryMap?.get("starttime"),
            endTime = deepLink.queryMap?.get("endtime"),
            live = null
        )
        // The work runs in viewModelScope, so it is cancelled with the view model, and loading is
        // posted before any player call so the UI can show progress first.
        viewModelScope.launch {
            asyncProcessStatus.value = AsyncProcessStatus.createLoading()
            // A null result from the helper falls through to the generic-failure branch at the
            // end. Otherwise validation reports through one of three callbacks. On success the
            // status carries the validated params as extraData, ready for opening the player.
            EntitlementHelper.createTbxPlayerParamsWithRequest(req)?.let { tbxParams ->
                TbxPlayerLib.validateTbxParamsBeforeCallPlayer(
                    tbxParams = tbxParams,
                    onSuccess = {
                        asyncProcessStatus.value = AsyncProcessStatus.createSuccess(
                            ExpAsyncResultData(
                                ProcessType.DEEP_LINK_CHECK_PLAYER.ordinal,
                                extraData = tbxParams
                            )
                        )
                    },
                    onError = { error ->
                        val errorResId = when (error) {
                            // This when is an expression with no else branch, so every
                            // TbxPlayerProviderError value needs a branch here and in the status
                            // mapping below; a new error value would not compile until both are
                            // extended.
                            TbxPlayerProviderError.DEVICE_CONCURRENCE_MAX_REACHED -> com.weldelix.R.string.general_error_device_concurrence_max_reached
                            TbxPlayerProviderError.CONTENT_ERROR, TbxPlayerProviderError.UNKNOWN -> com.weldelix.R.string.general_error_player_content_error
                            TbxPlayerProviderError.DEVICE_LOGOUT -> com.weldelix.R.string.general_error_device_logout
                            TbxPlayerProviderError.JWT_INVALID -> com.weldelix.R.string.general_error_jwt_invalid
                            TbxPlayerProviderError.JWT_EXPIRED -> com.weldelix.R.string.general_error_jwt_expired
                            // -1 stands for "no message", because the no-connection status below
                            // is built without a message id.
                            TbxPlayerProviderError.NO_CONNECTION -> -1
                            TbxPlayerProviderError.USER_NO_HAS_ACCESS_URN -> {
                                com.weldelix.R.string.general_error_player_urn_access
                            }

                            TbxPlayerProviderError.USER_GEO_BLOCK_CAN_NOT_PLAY -> com.weldelix.R.string.general_error_player_geo_blocking
                            TbxPlayerProviderError.FORBIDDEN_CONTENT -> com.weldelix.R.string.general_error_content_forbidden_logged_in
                        }
                        val processStatus = when (error) {
                            // Session problems give a forbidden status whose OK action logs the
                            // user out and asks for the login screen; the deep link is not
                            // consumed in this branch.
                            TbxPlayerProviderError.JWT_INVALID,
                            TbxPlayerProviderError.JWT_EXPIRED,
                            TbxPlayerProviderError.DEVICE_LOGOUT -> {
                                AsyncProcessStatus.createForbidden(
                                    errorResId,
                                    ExpAsyncResultData(
                                        ProcessType.DEEP_LINK_CHECK_PLAYER.ordinal,
                                        extraData = deepLink,
                                        onOkAction = {
                                            logoutUser()
                                            singleAction.value =
                                                SingleEventAction.SHOW_LOGIN_SCREEN
                                        }
                                    )
                                )
                            }

                            // Access denials are handled according to login state. For a logged-in
                            // user the deep link is consumed and the mapped message is shown. For
                            // a user who is not logged in, a forbidden status without a message id
                            // is posted, whose OK action asks for the login screen, and the deep
                            // link is not consumed.
                            TbxPlayerProviderError.USER_NO_HAS_ACCESS_URN, TbxPlayerProviderError.FORBIDDEN_CONTENT -> {
                                if (AuthManager.isLoggedIn()) {
                                    DeepLinkManager.consumeCurrentUnprocessedDeepLink // Consume deeplink
                                    AsyncProcessStatus.createForbidden(
                                        errorResId,
                                        ExpAsyncResultData(
                                            ProcessType.DEEP_LINK_CHECK_PLAYER.ordinal,
                                            extraData = deepLink
                                        )
                                    )
                                } else {
                                    // USER NOT LOGGED IN: show the sign in screen
                                    AsyncProcessStatus.createForbidden(
                                        ExpAsyncResultData(
                                            ProcessType.DEEP_LINK_CHECK_PLAYER.ordinal,
                                            extraData = deepLink,
                                            onOkAction = {
                                                singleAction.value =
                                                    SingleEventAction.SHOW_LOGIN_SCREEN
                                            }
                                        )
                                    )
                                }
                            }

                            // Content, unknown and geo-blocking errors are plain failures: the
                            // deep link is consumed and the mapped message is shown, with deepLink
                            // kept in the data so a retry can run the probe again.
                            TbxPlayerProviderError.CONTENT_ERROR,
                            TbxPlayerProviderError.UNKNOWN,
                            TbxPlayerProviderError.USER_GEO_BLOCK_CAN_NOT_PLAY -> {
                                DeepLinkManager.consumeCurrentUnprocessedDeepLink // Consume deeplink
                                AsyncProcessStatus.createFailure(
                                    errorResId,
                                    ExpAsyncResultData(
                                        ProcessType.DEEP_LINK_CHECK_PLAYER.ordinal,
                                        extraData = deepLink
                                    )
                                )
                            }

                            // Reaching the device concurrency limit is handled like the content
                            // errors above: the deep link is consumed and a failure with its own
                            // message is posted.
                            TbxPlayerProviderError.DEVICE_CONCURRENCE_MAX_REACHED -> {
                                DeepLinkManager.consumeCurrentUnprocessedDeepLink // Consume deeplink
                                AsyncProcessStatus.createFailure(
                                    errorResId,
                                    ExpAsyncResultData(
                                        ProcessType.DEEP_LINK_CHECK_PLAYER.ordinal,
                                        extraData = deepLink
                                    )
                                )
                            }

                            // The only status marked retryable: it keeps deepLink for
                            // retryAsyncProcess, and consuming the deep link is left to the OK
                            // action, so a retry made before that still finds it pending.
                            TbxPlayerProviderError.NO_CONNECTION -> {
                                AsyncProcessStatus.createNoConnection(
                                    ExpAsyncResultData(
                                        ProcessType.DEEP_LINK_CHECK_PLAYER.ordinal,
                                        canRetry = true,
                                        extraData = deepLink,
                                        onOkAction = {
                                            DeepLinkManager.consumeCurrentUnprocessedDeepLink
                                        }
                                    )
                                )
                            }
                        }
                        asyncProcessStatus.value = processStatus
                    },
                    onUrnError = { urn ->
                        DeepLinkManager.consumeCurrentUnprocessedDeepLink // Consume deeplink
                        // Check urn for a package upgrade
                        val processStatus =
                            UrnUtils.getPackageUpgrade(urn)?.let { packageUpgradeCode ->
                                showPackageUpgradeDialog.value = packageUpgradeCode
                                // Report only asset cannot be played
                                AsyncProcessStatus.createFailure(
                                    ExpAsyncResultData(
                                        ProcessType.DEEP_LINK_CHECK_PLAYER.ordinal,
                                        null
                                    )
                                )
                            } ?: run {
                                // Reached only when the URN maps to no package-upgrade code, since
                                // a code found first opens the upgrade dialog and reports a bare
                                // failure. Subscription URNs instead emit the URN to start the
                                // subscription flow, tagged with
                                // GET_ENTITLEMENT_SUBSCRIPTION_URN_ERROR rather than the deep-link
                                // process type.
                                if (UrnUtils.isSubscriptionUrn(urn)) {
                                    showSubscriptionFlowForUrn.value = urn
                                    AsyncProcessStatus.createFailure(
                                        ExpAsyncResultData(
                                            ProcessType.GET_ENTITLEMENT_SUBSCRIPTION_URN_ERROR.ordinal,
                                            null
                                        )
                                    )
                                } else {
                                    // Fallback for any other URN: a generic error that still
                                    // carries deepLink, so the retry path stays open even though
                                    // the deep link was consumed at the top of this callback.
                                    AsyncProcessStatus.createFailure(
                                        message = com.weldelix.R.string.ERROR_GENERIC,
                                        data = ExpAsyncResultData(
                                            ProcessType.DEEP_LINK_CHECK_PLAYER.ordinal,
                                            extraData = deepLink
                                        )
                                    )
                                }
                            }
                        asyncProcessStatus.value = processStatus
                    },
                )
            } ?: run {
                // Could not build TbxPlayerParams
                asyncProcessStatus.value = AsyncProcessStatus.createFailure(
                    com.weldelix.R.string.ERROR_GENERIC,
                    ExpAsyncResultData(
                        processId = ProcessType.DEEP_LINK_CHECK_PLAYER.ordinal,
                        extraData = deepLink
                    )
                )
            }
        }
    }
}
