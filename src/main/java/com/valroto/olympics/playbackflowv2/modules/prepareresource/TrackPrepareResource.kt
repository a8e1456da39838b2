/*
 * Turns playback-preparation failures for a live Entry into error reports. Each public method
 * forwards the entry's id, channel and a failure-specific detail to a matching NewRelicHelper
 * sender, then returns the string value of the matching CodeErrorNewRelic constant so the caller
 * can carry that code onward. Most senders also attach a camera id and title. The two private
 * helpers fill those only when FeatureFlagMultiCam reports a selected camera for the entry. The
 * class holds no state, so its methods can be called in any order.
 */
package com.valroto.olympics.playbackflowv2.modules.prepareresource

import android.content.Context

import com.valroto.olympics.multicamera.FeatureFlagMultiCam
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.playerv2.Helpers.NewRelicHelper

class TrackPrepareResource {

    /**
     * The detail string is a fixed message ending in a space, followed by the entry's mediaUrl.
     * The smil_incomplete_parameters code is returned once the helper call returns.
     */
    fun sendSmilIncompleteParameters(entry: Entry, context: Context): String{
        NewRelicHelper.sendSmilIncompleteParemters(context, entry.id, entry.channel, "Without concurrency params and concurrency flag is active "+entry.mediaUrl, getCameraId(entry), getCameraTitle(entry))
        return NewRelicHelper.CodeErrorNewRelic.smil_incomplete_parameters.value
    }

    fun sendSmilEmptyParameters(entry: Entry, context: Context): String{
        NewRelicHelper.sendSmilEmptyParemters(context, entry.id, entry.channel, "SMIL with concurrency params and concurrency flag is active but some parameter is empty "+entry.mediaUrl, getCameraId(entry), getCameraTitle(entry))
        return NewRelicHelper.CodeErrorNewRelic.smil_empty_parameters.value
    }

    /**
     * error is passed through unchanged, while body is prefixed. For example, body "<x/>" is sent
     * as "Invalid format response | <x/>".
     */
    fun sendErrorHost(entry: Entry, error: String, body: String, context: Context): String {
        NewRelicHelper.sendErrorHostError(context, error, "Invalid format response | $body", entry.id, entry.channel, getCameraId(entry), getCameraTitle(entry))
        return NewRelicHelper.CodeErrorNewRelic.host_error.value
    }

    /**
     * Unlike the other senders, this one passes no camera id or title. Its detail embeds the
     * entry's mediaUrl after " - ".
     */
    fun sendErrorEmptyURLAkamai(entry: Entry, context: Context): String{
        NewRelicHelper.sendEmptyURLAkamai(context, entry.id, entry.channel, "Without media url in SMIL response - ${entry.mediaUrl}")
        return NewRelicHelper.CodeErrorNewRelic.empty_url_akamai.value
    }

    /**
     * The geolocation, entitlement and concurrence senders pass channel before id, the reverse of
     * the SMIL and host senders above. Each XML and JSON pair differs only in which helper and
     * which code it uses.
     */
    fun sendErrorGeolocationXML(entry: Entry, context: Context): String{
        NewRelicHelper.sendErrorPlatformGeolocationXML(context, entry.channel, entry.id, getCameraId(entry), getCameraTitle(entry))
        return NewRelicHelper.CodeErrorNewRelic.the_platform_geolocation_xml.value
    }

    fun sendErrorGeolocationJSON(entry: Entry, context: Context): String{
        NewRelicHelper.sendErrorPlatformGeolocationJSON(context, entry.channel, entry.id,getCameraId(entry), getCameraTitle(entry))
        return NewRelicHelper.CodeErrorNewRelic.the_platform_geolocation_json.value
    }

    fun sendErrorEntitlementValidationXML(entry: Entry, context: Context): String {
        NewRelicHelper.sendErrorPlatformEntitlementValidationXML(context, entry.channel, entry.id,getCameraId(entry),getCameraTitle(entry))
        return NewRelicHelper.CodeErrorNewRelic.the_platform_entitlement_validation_xml.value
    }

    fun sendErrorEntitlementValidationJSON(entry: Entry, context: Context): String {
        NewRelicHelper.sendErrorPlatformEntitlementValidationJSON(context, entry.channel, entry.id,getCameraId(entry),getCameraTitle(entry))
        return NewRelicHelper.CodeErrorNewRelic.the_platform_entitlement_validation_json.value
    }

    fun sendErrorConcurrenceXML(entry: Entry, context: Context): String {
        NewRelicHelper.sendErrorPlatformFakeConcurrenceXML(context, entry.channel, entry.id,getCameraId(entry),getCameraTitle(entry))
        return NewRelicHelper.CodeErrorNewRelic.the_platform_fake_concurrence.value
    }

    fun sendErrorConcurrenceJSON(entry: Entry, context: Context): String {
        NewRelicHelper.sendErrorPlatformFakeConcurrenceJSON(context, entry.channel, entry.id,getCameraId(entry),getCameraTitle(entry))
        return NewRelicHelper.CodeErrorNewRelic.the_platform_fake_concurrence_json.value
    }

    /**
     * exception is a caller-supplied description, forwarded as-is ahead of the camera fields.
     */
    fun sendErrorOtherXML(entry: Entry, exception: String, context: Context): String{
        NewRelicHelper.sendErrorPlatformOtherXML(context, entry.channel, entry.id, exception,getCameraId(entry),getCameraTitle(entry))
        return NewRelicHelper.CodeErrorNewRelic.the_platform_other_error_xml.value
    }

    fun sendErrorOtherJSON(entry: Entry, exception: String, context: Context): String{
        NewRelicHelper.sendErrorPlatformOtherJSON(context, entry.channel, entry.id, exception,getCameraId(entry),getCameraTitle(entry))
        return NewRelicHelper.CodeErrorNewRelic.the_platform_other_error_json.value
    }

    /**
     * Returns "" when no camera is selected for the entry, "N/A" when one is selected but its name
     * is empty, and the name otherwise. For example, a selected camera named "Cam 2" yields "Cam
     * 2".
     */
    private fun getCameraTitle(entry: Entry): String{
        var cameraTitle = ""
        if(FeatureFlagMultiCam.isCameraSelectedByItem(entry)){
            cameraTitle = if(entry.cameraSelected.name.isEmpty()) "N/A" else entry.cameraSelected.name
        }
        return cameraTitle
    }

    /**
     * Applies the same rule as getCameraTitle to the camera id, so for a given entry the two
     * fields are either both empty or both filled.
     */
    private fun getCameraId(entry: Entry): String{
        var cameraId = ""
        if(FeatureFlagMultiCam.isCameraSelectedByItem(entry)){
            cameraId = if(entry.cameraSelected.id.isEmpty()) "N/A" else entry.cameraSelected.id
        }
        return cameraId
    }
}
