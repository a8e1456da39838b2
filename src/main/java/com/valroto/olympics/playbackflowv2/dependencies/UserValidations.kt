/*
 * Checks the current user before playback and answers a BasePlaybackResponse with either a
 * fallback or continue.
 */
package com.valroto.olympics.playbackflowv2.dependencies

import android.content.Context

import com.valroto.olympics.playbackflowv2.BasePlaybackResponse
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase
import com.valroto.olympics.utils.services.foxplay.UserData

class UserValidations {
    companion object {

        fun validation(context: Context, response: BasePlaybackResponse) {
            // Branches are tried in order, so currentUser is read only once the user is known to
            // exist; each fallback also sends its tracking event first.
            when {
                !UserData.getCurrentUserData(context).userExist() -> response.onFallback(FallbackCase.AUTH, TracksUserValidations().anonymousUser(context))
                // Status id 1 maps to FALLBACK_NO_LINK and 12 to FALLBACK_UNBUNDLED; any other id
                // continues.
                UserData.getCurrentUserData(context).currentUser.userStatus.id == 1 -> response.onFallback(FallbackCase.FALLBACK_NO_LINK, TracksUserValidations().userWithoutSubscription(context))
                UserData.getCurrentUserData(context).currentUser.userStatus.id == 12 -> response.onFallback(FallbackCase.FALLBACK_UNBUNDLED, TracksUserValidations().userWithoutAccessContent(context))
                else -> response.onContinue()
            }
        }
    }
}
