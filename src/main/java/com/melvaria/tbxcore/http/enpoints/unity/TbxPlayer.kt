/*
 * Declares the Retrofit suspend calls used around playback: content details, the playable URL,
 * broadcast lists, HBO parameters and manifest, concurrence checks and tracking events. Each call
 * suspends until Retrofit returns the response body converted into the declared type. Relative
 * paths resolve against the Retrofit base URL, while the @Url calls take the full address from the
 * caller. Path segments are filled from the id arguments.
 */
package com.melvaria.tbxcore.http.enpoints.unity

import com.melvaria.tbxcore.model.HboParamsResponse
import com.melvaria.tbxcore.model.content.Content
import com.melvaria.tbxcore.model.contenturl.ContentUrl
import com.melvaria.tbxcore.model.unity.api.UnityConcurrenceRequest
import com.melvaria.tbxcore.model.unity.api.UnityConcurrenceResponse
import com.melvaria.tbxcore.model.unity.api.UnityEventsRequest
import com.melvaria.tbxcore.model.unity.api.UnityEventsResponse
import com.melvaria.tbxcore.model.unity.api.UnityGetBroadcastsResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface TbxPlayer {
    @GET("contents/{contentId}")
    @Deprecated("Is only called to get the images. We need to improve /url to avoid this callback")
    suspend fun getContentById(
        @Path("contentId") contentId: String,
    ): Content

    /**
     * Each entry of options is appended as a key=value query parameter, and an empty map adds no
     * query string.
     */
    @GET("contents/{contentId}/url")
    suspend fun getContentUrl(
        @Path("contentId") contentId: String,
        @QueryMap options: Map<String, String>
    ): ContentUrl

    @GET("webapi/player/{contentId}")
    suspend fun getPlayerWebApiBroadcastList(
        @Path("contentId") contentId: String,
        @QueryMap options: Map<String, String>
    ): UnityGetBroadcastsResponse

    @GET
    suspend fun getHboParams(@Url url: String): HboParamsResponse

    /**
     * The manifest body comes back as a raw String, which needs a converter able to produce String
     * bodies.
     */
    @GET
    suspend fun getHboManifest(@Url url: String): String

    /**
     * Retrofit rejects a null path value when it builds the request, so a null profileId fails
     * before anything is sent.
     */
    @POST("profiles/{profileId}/contents/{contentId}/nowplaying")
    suspend fun postConcurrenceNowPlaying(
        @Path("profileId") profileId: String?,
        @Path("contentId") contentId: String,
        @Body playRequest: UnityConcurrenceRequest
    ): UnityConcurrenceResponse

    @POST("tracking/events")
    suspend fun postTrackingEvents(
        @Body unityEventsRequest: UnityEventsRequest
    ): UnityEventsResponse

    /**
     * Sends the same request type as nowplaying and canplay, but to the stop path for this profile
     * and content.
     */
    @POST("profiles/{profileId}/contents/{contentId}/stop")
    suspend fun postConcurrenceStop(
        @Path("profileId") profileId: String?,
        @Path("contentId") contentId: String,
        @Body unityConcurrenceRequest: UnityConcurrenceRequest
    ): UnityConcurrenceResponse

    @POST("profiles/{profileId}/contents/{contentId}/canplay")
    suspend fun postCanPlay(
        @Path("profileId") profileId: String?,
        @Path("contentId") contentId: String,
        @Body content: UnityConcurrenceRequest
    ): UnityConcurrenceResponse

    @POST("profiles/{profileId}/contents/{contentId}/canplay")
    suspend fun postConcurrenceCanPlay(
        @Path("profileId") profileId: String?,
        @Path("contentId") contentId: String,
        @Body content: UnityConcurrenceRequest
    ): UnityConcurrenceResponse
}
