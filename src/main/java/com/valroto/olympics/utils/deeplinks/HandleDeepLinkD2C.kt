/*
 * Routes an incoming deeplink to a screen. run first copies the link's content id and type into
 * the companion's shared contentId and contentType, then picks a private goTo method by action
 * name. Those methods read the two fields back, so run must set them before dispatching. Every
 * goTo method sends users with no stored user data to the profile login flow. Otherwise it builds
 * an intent for the login or main activity, tags it with a caller extra of "splashActivity", and
 * starts it.
 */
package com.valroto.olympics.utils.deeplinks

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat

import com.valroto.olympics.activies.MainActivity
import com.valroto.olympics.activies.profile.ProfileLoginActivity
import com.valroto.olympics.utils.ViewControler
import com.valroto.olympics.utils.services.foxplay.UserData

class HandleDeepLinkD2C {
    private val TAG = HandleDeepLinkD2C::class.java.simpleName

    /**
     * These fields are shared across all calls; run overwrites both on each call, so values from
     * one deeplink stay in place until the next one is handled.
     */
    companion object {
        var contentId = ""
        var contentType = ""

        fun run(context: Context, deeplink: Deeplink) {
            val actionName = deeplink.actionName

            // Campaign links carry their id in the campaign name and their type in the action name
            deeplink.campaignName?.let {
                // A blank campaign name collapses to an empty string, so the later != "" checks
                // treat it as absent; for example "  " gives "", while "x" stays "x".
                contentId = it.takeIf { it.isNullOrBlank() }?.let { "" } ?: deeplink.campaignName
                contentType = deeplink.actionName
            } ?: run {
                contentId = deeplink.contentId.takeIf { it.isNullOrBlank() }?.let { "" }
                    ?: deeplink.contentId
                contentType = deeplink.contentType
            }

            // Matches the action name against the enum constant names of Deeplink.PARAMETERS_KEYS.
            // Both campaign and campaignName lead to the winback flow, and any other value falls
            // back to the main screen.
            when (actionName) {
                Deeplink.PARAMETERS_KEYS.login_screen.name -> {
                    goToLogin(context)
                }
                Deeplink.PARAMETERS_KEYS.inapp_valueproposition_start.name -> {
                    goToPromotionalLanding(context)
                }
                Deeplink.PARAMETERS_KEYS.packages_screen.name -> {
                    goToPackageScreen(context)
                }
                Deeplink.PARAMETERS_KEYS.campaign.name -> {
                    goToWinback(context)
                }
                Deeplink.PARAMETERS_KEYS.campaignName.name -> {
                    goToWinback(context)
                }
                Deeplink.PARAMETERS_KEYS.verifysubscription.name -> {
                    goToVerifySubscription(context)
                }
                else -> {
                    goToMainActivity(context)
                }
            }

        }

        private fun goToLogin(context: Context) {

            // A device with no stored user skips all status checks and goes to the login screen;
            // no extras have been put on the throwaway intent, so no deeplink data is passed
            // along.
            if (!UserData.getCurrentUserData(context).userExist()) {
                ViewControler.goToProfileLoginActivity(
                    context,
                    Intent(context, ProfileLoginActivity::class.java).extras
                )
            } else {
                // A user whose status id is 1 is sent back to the login activity with open_verify
                // 1 to verify; any other status goes straight to the main activity.
                val intent = if (UserData.getCurrentUserData(context).userExist() && UserData.getCurrentUserData(
                        context
                    ).currentUser.userStatus.id == 1
                ) {
                    Intent(context, ProfileLoginActivity::class.java).apply {
                        putExtra("open_verify", 1)
                        putExtra("caller", "splashActivity")
                    }
                } else {
                    Intent(context, MainActivity::class.java).apply {
                        putExtra("caller", "splashActivity")
                    }
                }
                ContextCompat.startActivity(context, intent, intent.extras)
                intent.removeExtra("DEEPLINK")
            }
        }

        private fun goToPromotionalLanding(context: Context) {

            if (!UserData.getCurrentUserData(context).userExist()) {
                ViewControler.goToProfileLoginActivity(
                    context,
                    Intent(context, ProfileLoginActivity::class.java).extras
                )
            } else {
                // This is the same split as goToLogin with the condition written inverted: status
                // id 1 opens verification, and anything else opens the main activity.
                val intent = if (UserData.getCurrentUserData(context).userExist() && UserData.getCurrentUserData(
                        context
                    ).currentUser.userStatus.id != 1
                ) {
                    Intent(context, MainActivity::class.java).apply {
                        putExtra("caller", "splashActivity")
                    }
                } else {
                    Intent(context, ProfileLoginActivity::class.java).apply {
                        putExtra("open_verify", 1)
                        putExtra("caller", "splashActivity")
                    }
                }
                ContextCompat.startActivity(context, intent, intent.extras)
                intent.removeExtra("DEEPLINK")
            }
        }

        private fun goToPackageScreen(context: Context) {

            if (!UserData.getCurrentUserData(context).userExist()) {
                ViewControler.goToProfileLoginActivity(
                    context,
                    Intent(context, ProfileLoginActivity::class.java).extras
                )
            } else {
                val intent = if (UserData.getCurrentUserData(context).userExist() && UserData.getCurrentUserData(
                        context
                    ).currentUser.userStatus.id != 1
                ) {
                    Intent(context, MainActivity::class.java).apply {
                        putExtra("caller", "splashActivity")
                    }
                } else {
                    // The package flow uses open_verify 5 and forwards content only when both id
                    // and type are non-empty; for example, id "x" with an empty type forwards
                    // neither.
                    Intent(context, ProfileLoginActivity::class.java).apply {
                        putExtra("open_verify", 5)
                        putExtra("caller", "splashActivity")
                        if (contentId != "" && contentType != "") {
                            putExtra("contentId", contentId)
                            putExtra("contentType", contentType)
                        }
                    }
                }
                ContextCompat.startActivity(context, intent, intent.extras)
                intent.removeExtra("DEEPLINK")
            }
        }

        private fun goToVerifySubscription(context: Context) {

            if (!UserData.getCurrentUserData(context).userExist()) {
                ViewControler.goToProfileLoginActivity(
                    context,
                    Intent(context, ProfileLoginActivity::class.java).extras
                )
            } else {
                val intent = if (UserData.getCurrentUserData(context).userExist() && UserData.getCurrentUserData(
                        context
                    ).currentUser.userStatus.id != 1
                ) {
                    Intent(context, MainActivity::class.java).apply {
                        putExtra("caller", "splashActivity")
                    }
                } else {
                    Intent(context, ProfileLoginActivity::class.java).apply {
                        putExtra("open_verify", 1)
                        putExtra("caller", "splashActivity")
                        // Only the type is checked here, so an empty contentId can be forwarded
                        // alongside a non-empty type.
                        if (contentType != "") {
                            putExtra("contentId", contentId)
                            putExtra("contentType", contentType)
                        }
                    }
                }
                ContextCompat.startActivity(context, intent, intent.extras)
                intent.removeExtra("DEEPLINK")
            }
        }

        /**
         * This is the fallback for unrecognised actions: it does no status check, so a logged-in
         * user always lands on the main activity.
         */
        private fun goToMainActivity(context: Context) {

            if (!UserData.getCurrentUserData(context).userExist()) {
                ViewControler.goToProfileLoginActivity(
                    context,
                    Intent(context, ProfileLoginActivity::class.java).extras
                )
            } else {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("caller", "splashActivity")
                ContextCompat.startActivity(context, intent, intent.extras)
            }
        }

        private fun goToWinback(context: Context) {
            // One intent serves both branches; for a missing user nothing has been put on it yet,
            // so the login screen receives no deeplink extras.
            val intent = Intent(context, ProfileLoginActivity::class.java)

            if (!UserData.getCurrentUserData(context).userExist()) {
                ViewControler.goToProfileLoginActivity(
                    context,
                    intent.extras
                )
            } else {
                // Winback opens verification with open_verify 1 whatever the user's status, and
                // forwards content whenever a type is present.
                intent.putExtra("open_verify", 1)
                intent.putExtra("caller", "splashActivity")
                if (contentType != "") {
                    intent.putExtra("contentId", contentId)
                    intent.putExtra("contentType", contentType)
                }
                ContextCompat.startActivity(context, intent, intent.extras)
            }
            intent.removeExtra("DEEPLINK")
        }

    }
}
