/*
 * Combines calls to the Unity player HTTP API into playback-ready results: content entitlement,
 * the HBO manifest and login status. getEntitlementAndCanPlay requests the content URL, then may
 * run a concurrence check, fill in missing images and fetch a broadcast list. Each of its results
 * keeps the status of the content URL response. getHBOManifestInfo fetches HBO parameters and,
 * when authorized, the XML manifest, which fetchManifestHBO converts to JSON and parses with Gson.
 */
package com.melvaria.tbxcore.repository

import com.google.gson.Gson
import com.melvaria.tbxcore.http.ApiRequestUnityTbxPlayer
import com.melvaria.tbxcore.http.NetworkResponse
import com.melvaria.tbxcore.model.Broadcast
import com.melvaria.tbxcore.model.HboManifestResponse
import com.melvaria.tbxcore.model.HboResponse
import com.melvaria.tbxcore.model.TbxNetParams
import com.melvaria.tbxcore.model.contenturl.ContentUrl
import com.melvaria.tbxcore.model.unity.api.UnityConcurrenceRequest
import com.melvaria.tbxcore.model.unity.api.UnityConcurrenceResponse
import com.melvaria.tbxcore.model.unity.api.UnityGetPlayerWebApiDataRequest
import com.melvaria.tbxcore.model.unity.api.UnityStatusResponse
import com.melvaria.tbxcore.model.unity.player.UnityGetEntitlementsRequest
import fr.arnaudguyon.xmltojsonlib.XmlToJson

object UnityPlayerRepository {

    /**
     * canPlay is false whenever the content URL request fails. broadCastList is non-null only for
     * playable broadcast content requested without a start time.
     */
    data class GetEntitlementResponse(val contentUrl: ContentUrl?, val canPlay: Boolean, val broadCastList: List<Broadcast>?)

    suspend fun getEntitlementAndCanPlay(netParams: TbxNetParams, request: UnityGetEntitlementsRequest): NetworkResponse<GetEntitlementResponse> {
        val contentUrlNetworkResponse = ApiRequestUnityTbxPlayer.getContentUrl(netParams, request.contentId, request)
        if (!contentUrlNetworkResponse.isSuccess()) {
            // On failure the result carries whatever data the failed response held, with canPlay
            // false and no broadcast list.
            return  NetworkResponse.createFromNetworkResponse(contentUrlNetworkResponse) { GetEntitlementResponse(it, false, null) }
        }

        val contentUrlResponse = contentUrlNetworkResponse.responseData
        // canPlay (Concurrence)
        // If is free skip can Play Request
        val canPlay =
            if(contentUrlResponse?.content?.isFree == true)
                true
            else
                getCanPlay(netParams, request.contentId).isSuccess()

        if (contentUrlResponse != null) {
            val content = contentUrlResponse.content
            // Images are backfilled only when the content has none. If the content-by-id call
            // fails, images stay empty and playback info is still returned.
            if (content != null && content.images.isNullOrEmpty()) {
                val contentByIdResponse = ApiRequestUnityTbxPlayer.getContentById(content.id, netParams)
                if (contentByIdResponse.isSuccess()) {
                    content.images = contentByIdResponse.responseData?.images
                }
            }
        }

        val isBroadCast = contentUrlResponse?.content?.contentType?.isBroadcast() ?: false
        /**
         * The broadcast list is requested only for playable broadcast content with no start time.
         * If that request fails, the list is null and the status still follows the content URL
         * response.
         */
        if (canPlay && isBroadCast && request.startTime.isNullOrBlank()) {
            val broadcastListRequest = UnityGetPlayerWebApiDataRequest("allBroadcastContents")
            val broadCastListResponse = ApiRequestUnityTbxPlayer.getPlayerWebApiBroadcastList(netParams, request.contentId, broadcastListRequest)
            return  NetworkResponse.createFromNetworkResponse(contentUrlNetworkResponse) { GetEntitlementResponse(it, true, broadCastListResponse.responseData?.broadcastList) }
        }

        return NetworkResponse.createFromNetworkResponse(contentUrlNetworkResponse) { GetEntitlementResponse(it, canPlay, null) }
    }

    private suspend fun getCanPlay(netParams: TbxNetParams, contentId: String): NetworkResponse<UnityConcurrenceResponse> {
        // Only the player id and the zero are set. The remaining six fields are sent as null.
        val canPlayRequest = UnityConcurrenceRequest(netParams.playerId, 0, null, null, null, null, null, null)
        return ApiRequestUnityTbxPlayer.postCanPlay(netParams, contentId, canPlayRequest)
    }

    suspend fun getHBOManifestInfo(url: String): NetworkResponse<HboResponse> {
        val hboResponseNetworkResponse = ApiRequestUnityTbxPlayer.getHboParams(url)
        // A null status compares unequal to "ok", so missing authorization data takes the else
        // branch.
        if (hboResponseNetworkResponse.isSuccess() && hboResponseNetworkResponse.responseData?.authZResponse?.status.equals("ok", ignoreCase = true)) {
            val contentURL = hboResponseNetworkResponse.responseData?.playbackCtx?.contentURL

            return if (contentURL != null) {
                val hboManifestResponse = fetchManifestHBO(contentURL)
                // In both branches the result takes the manifest response's status, so a manifest
                // failure reports failure while still carrying the HBO parameters.
                if (hboManifestResponse.isSuccess()) {
                    NetworkResponse.createFromNetworkResponse(hboManifestResponse) { HboResponse(hboResponseNetworkResponse.responseData, it) }
                } else {
                    NetworkResponse.createFromNetworkResponse(hboManifestResponse) { HboResponse(hboResponseNetworkResponse.responseData, null) }
                }
            } else {
                // Authorized responses without a content URL keep the HBO parameters but have no
                // manifest.
                NetworkResponse.createFromNetworkResponse(hboResponseNetworkResponse) { HboResponse(hboResponseNetworkResponse.responseData, null) }
            }
        } else {
            return NetworkResponse.createFromNetworkResponse(hboResponseNetworkResponse) { HboResponse(hboResponseNetworkResponse.responseData, null) }
        }
    }

    private suspend fun fetchManifestHBO(url: String): NetworkResponse<HboManifestResponse?> {
        val manifestHBONetworkResponse = ApiRequestUnityTbxPlayer.getHboManifest(url)
        if(manifestHBONetworkResponse.isSuccess()) {
            return NetworkResponse.createFromNetworkResponse(manifestHBONetworkResponse) {
                manifestHBONetworkResponse.responseData?.let {
                    // The manifest arrives as XML text. It is turned into JSON so that Gson can
                    // map it onto HboManifestResponse, and a null body yields null.
                    val parser = XmlToJson.Builder(it).build()
                    val json = parser.toString()
                    val gson = Gson()
                    gson.fromJson(json, HboManifestResponse::class.java)
                }
            }
        } else {
            return NetworkResponse.createFromNetworkResponse(manifestHBONetworkResponse) {null}
        }
    }

    suspend fun isUserLogged(netParams: TbxNetParams): NetworkResponse<UnityStatusResponse>{
        val userStatusResponse = ApiRequestUnityTbxPlayer.getAuthStatus(netParams)
        // A forbidden status is reported as a not-logged-in UnityStatusResponse instead of passing
        // the forbidden data through. Every other response is returned unchanged.
        return if (userStatusResponse.isForbidden())
            NetworkResponse.createFromNetworkResponse(userStatusResponse) { UnityStatusResponse(false) }
        else
            userStatusResponse
    }
}
