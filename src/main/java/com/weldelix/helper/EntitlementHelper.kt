/*
 * Builds player launch parameters from either an entitlements request or a content item, and
 * starts the player screen for content items. Every entry point first reads the network parameters
 * from ExpRuntimeDataManager; when none are available, nothing is built or launched, and the
 * builder returns null. Request-based parameters take their flags from the optional CTAItem.
 * Content-based parameters work those flags out from the content's own fields. Each launch passes
 * the parameters to PlayerActivity and expects a result under Config.ACTIVITY_PLAYER_ID.
 */
package com.weldelix.helper

import android.content.Intent
import com.melvaria.tbxcore.model.content.Content
import com.melvaria.tbxcore.model.contenturl.Entitlement
import com.melvaria.tbxcore.model.unity.player.UnityGetEntitlementsRequest
import com.melvaria.tbxplayer.model.TbxPlayerParams
import com.weldelix.config.Config
import com.weldelix.expcore.extension.hasEntitlementWithType
import com.weldelix.expcore.managers.ConfigurationManager
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.view.ui.activity.TbxCoreExpActivity
import com.weldelix.model.CTAItem
import com.weldelix.view.ui.PlayerActivity

object EntitlementHelper {

    /**
     * Generates an overload without ctaItem for Java callers, so a request alone is enough.
     */
    @JvmOverloads
    fun createTbxPlayerParamsWithRequest(
        request: UnityGetEntitlementsRequest,
        ctaItem: CTAItem? = null
    ): TbxPlayerParams? {
        // Returns null instead of partial parameters when no network parameters exist yet.
        return ExpRuntimeDataManager.getNetParams()?.let { netParams ->
            TbxPlayerParams(netParams, request.contentId).apply {
                network = request.network
                contentId = request.contentId
                startTime = request.startTime
                endTime = request.endTime
                isLiveProgressBar = request.live
                // With no CTAItem, every CTA-derived flag falls back to false and the channel and
                // urn stay null.
                isReStartProgressBar = ctaItem?.isReStartProgressBar ?: false
                isEmbed = ctaItem?.isEmbed ?: false
                ctaChannel = ctaItem?.item?.channel
                hasCatchUp = ctaItem?.item?.hasCatchUp() ?: false
                isAudioOnly = ctaItem?.item?.audioOnly ?: false
                ctaUrn = ctaItem?.item?.urn

                // Playback always starts automatically, and radio mode follows the global
                // configuration at build time.
                autoPlay = true
                radioModeAvailable = ConfigurationManager.isRadioModeAvailable
            }
        }
    }

    /**
     * Builds the same fields as createTbxPlayerParamsWithRequest, but also marks the stream
     * castable and launches the player; does nothing if network parameters are missing.
     */
    fun openEntitlement(activity: TbxCoreExpActivity, request: UnityGetEntitlementsRequest, ctaItem: CTAItem?) {

        ExpRuntimeDataManager.getNetParams()?.let { netParams ->

            val params = TbxPlayerParams(
                netParams,
                request.contentId
            ).apply {
                network = request.network
                contentId = request.contentId
                startTime = request.startTime
                endTime = request.endTime
                isLiveProgressBar = request.live
                isReStartProgressBar = ctaItem?.isReStartProgressBar ?: false
                isEmbed = ctaItem?.isEmbed ?: false
                ctaChannel = ctaItem?.item?.channel
                // Set here but not in createTbxPlayerParamsWithRequest, where the constructor's
                // default applies.
                isCastable = true
                hasCatchUp = ctaItem?.item?.hasCatchUp() ?: false
                isAudioOnly = ctaItem?.item?.audioOnly ?: false
                ctaUrn = ctaItem?.item?.urn

                autoPlay = true
                radioModeAvailable = ConfigurationManager.isRadioModeAvailable
            }

            val intent = Intent(activity, PlayerActivity::class.java)
            intent.putExtra("params", params)
            // The result returns to the calling activity with this request code, so its result
            // handling must recognise the same constant.
            activity.startActivityForResult(intent, Config.ACTIVITY_PLAYER_ID)
        }
    }

    fun openContent(activity: TbxCoreExpActivity, content: Content) {

        ExpRuntimeDataManager.getNetParams()?.let { netParams ->

            val params = TbxPlayerParams(
                netParams,
                content.id
            ).apply {
                network = content.network
                contentId = content.id
                // Content launches carry no time window.
                startTime = null
                endTime = null
                isLiveProgressBar = content.isLive
                // Needs both flags to be exactly true, so null counts as false: isLive true with
                // hasCatchUp null gives no restart bar.
                isReStartProgressBar = content.isLive == true && content.hasCatchUp == true
                isEmbed = content.hasEntitlementWithType(Entitlement.Type.EMBEDDED)
                // Takes the first channel's name; this is null when channels is null or empty.
                ctaChannel = content.channels?.firstOrNull()?.name
                isCastable = true
                hasCatchUp = content.hasCatchUp ?: false
                isAudioOnly = content.audioOnly ?: false
                ctaUrn = content.urn

                autoPlay = true
                radioModeAvailable = ConfigurationManager.isRadioModeAvailable
            }

            val intent = Intent(activity, PlayerActivity::class.java)
            intent.putExtra("params", params)
            activity.startActivityForResult(intent, Config.ACTIVITY_PLAYER_ID)
        }
    }
}
