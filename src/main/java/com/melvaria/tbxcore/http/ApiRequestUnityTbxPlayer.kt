/*
 * Wraps the Unity player and login endpoints in suspend calls that return a NetworkResponse
 * instead of throwing. Most methods take the same path: read the JWT and base URL from
 * TbxNetParams, return an error response early if either is null or blank, get a Retrofit client
 * from ApiConfig with that URL, token and a timeout class, create the TbxPlayer or Login
 * interface, and run the request through ApiCall.safeApiResult on the dispatcher. The three
 * concurrence methods share this path through concurrenceCall. The two HBO methods skip the token
 * checks and use an external client instead. No state is kept between calls.
 */
package com.melvaria.tbxcore.http

import com.melvaria.tbxcore.http.ApiConfig.TimeoutType
import com.melvaria.tbxcore.http.enpoints.unity.Login
import com.melvaria.tbxcore.http.enpoints.unity.TbxPlayer
import com.melvaria.tbxcore.model.HboParamsResponse
import com.melvaria.tbxcore.model.TbxNetParams
import com.melvaria.tbxcore.model.content.Content
import com.melvaria.tbxcore.model.contenturl.ContentUrl
import com.melvaria.tbxcore.model.unity.api.UnityConcurrenceRequest
import com.melvaria.tbxcore.model.unity.api.UnityConcurrenceResponse
import com.melvaria.tbxcore.model.unity.api.UnityEventsRequest
import com.melvaria.tbxcore.model.unity.api.UnityEventsResponse
import com.melvaria.tbxcore.model.unity.api.UnityGetBroadcastsResponse
import com.melvaria.tbxcore.model.unity.api.UnityGetPlayerWebApiDataRequest
import com.melvaria.tbxcore.model.unity.api.UnityStatusResponse
import com.melvaria.tbxcore.model.unity.player.UnityGetEntitlementsRequest

/**
 * As a singleton object it holds no per-request fields, so each call builds its client only from
 * the arguments it is given.
 */
object ApiRequestUnityTbxPlayer : ApiRequestBase() {

    /**
     * Fetches the playable URL for contentId with the long timeout. The entitlement request is
     * turned into query parameters by getQueryMap, so its fields are sent in the URL rather than
     * as an object body.
     */
    suspend fun getContentUrl(
                              netParams: TbxNetParams,
                              contentId: String,
                              request: UnityGetEntitlementsRequest
    ): NetworkResponse<ContentUrl> {
        val token = netParams.jwt
        val url = netParams.baseUrl
        val timeoutType = TimeoutType.LONG_TIMEOUT

        // The token is checked first, so when both token and URL are blank the caller gets the
        // token error.
        if (token.isNullOrBlank()) {
            return NetworkResponse.createError(ApiError.createWithErrorCode("UNITY_NO_TOKEN"))
        }

        // A blank base URL returns the same UNITY_NO_TOKEN code as a blank token, so a caller
        // reading only the code cannot tell the two cases apart.
        if (url.isNullOrBlank()) {
            return NetworkResponse.createError(ApiError.createWithErrorCode("UNITY_NO_TOKEN"))
        }

        // The service is created from this retrofit instance, and the same instance is passed to
        // safeApiResult together with the dispatcher that runs the call.
        val retrofit = ApiConfig.getClient(baseUrl = url, accessToken = token, timeoutType = timeoutType)
        val tbxPlayer = retrofit.create(TbxPlayer::class.java)
        return ApiCall.safeApiResult(retrofit, dispatcher) {
            tbxPlayer.getContentUrl(contentId = contentId, options = request.getQueryMap())
        }
    }

    /**
     * Unlike the concurrence methods below, this can-play check uses the long timeout and calls
     * TbxPlayer.postCanPlay directly. profileId is taken from netParams and is not checked for
     * blank, unlike jwt and baseUrl.
     */
    suspend fun postCanPlay(
                            netParams: TbxNetParams,
                            contentId: String,
                            request: UnityConcurrenceRequest
    ): NetworkResponse<UnityConcurrenceResponse> {
        val token = netParams.jwt
        val url = netParams.baseUrl
        val timeoutType = TimeoutType.LONG_TIMEOUT

        if (token.isNullOrBlank()) {
            return NetworkResponse.createError(ApiError.createWithErrorCode("UNITY_NO_TOKEN"))
        }

        if (url.isNullOrBlank()) {
            return NetworkResponse.createError(ApiError.createWithErrorCode("UNITY_NO_TOKEN"))
        }

        val retrofit = ApiConfig.getClient(baseUrl = url, accessToken = token, timeoutType = timeoutType)
        val tbxPlayer = retrofit.create(TbxPlayer::class.java)
        return ApiCall.safeApiResult(retrofit, dispatcher) {
            tbxPlayer.postCanPlay(
                profileId = netParams.profileId,
                contentId = contentId,
                content = request
            )
        }
    }

    /**
     * Needs no token or TbxNetParams. The client comes from getExternalClient with a fixed base
     * URL, and the caller's full url is passed to the endpoint. It uses the unqualified
     * safeApiResult, which hands the lambda the client's Retrofit instance to create the service
     * from.
     */
    suspend fun getHboParams(url: String): NetworkResponse<HboParamsResponse> {
        val client = ApiConfig.getExternalClient(
            "https://placehold.com/", TimeoutType.LONG_TIMEOUT
        )
        return safeApiResult(client) { retrofit ->
            retrofit.create(TbxPlayer::class.java).getHboParams(url)
        }
    }

    /**
     * Follows the same path as getHboParams but uses getExternalXmlClient, and returns the
     * manifest as a raw String rather than a parsed model.
     */
    suspend fun getHboManifest(url: String): NetworkResponse<String> {
        val client = ApiConfig.getExternalXmlClient(
            "https://placehold.com/", TimeoutType.LONG_TIMEOUT
        )
        return safeApiResult(client) { retrofit ->
            retrofit.create(TbxPlayer::class.java).getHboManifest(url)
        }
    }

    /**
     * Shared path for the concurrence calls: it validates jwt and baseUrl, builds a short-timeout
     * client and runs the supplied lambda against the created TbxPlayer. The lambda receives only
     * the service, so each caller captures profileId, contentId and request from its own scope.
     */
    private suspend fun concurrenceCall(
        netParams: TbxNetParams,
        call: suspend (TbxPlayer) -> UnityConcurrenceResponse
    ): NetworkResponse<UnityConcurrenceResponse> {
        // This one setting gives can-play, now-playing and stop the same short timeout.
        val timeoutType = TimeoutType.SHORT_TIMEOUT
        val token       = netParams.jwt
        val url         = netParams.baseUrl

        if (token.isNullOrBlank()) {
            return NetworkResponse.createError(
                ApiError.createWithErrorCode("UNITY_NO_TOKEN")
            )
        }
        if (url.isNullOrBlank()) {
            return NetworkResponse.createError(
                ApiError.createWithErrorCode("UNITY_NO_TOKEN")
            )
        }

        val retrofit = ApiConfig.getClient(baseUrl = url, accessToken = token, timeoutType = timeoutType)
        val service  = retrofit.create(TbxPlayer::class.java)
        return ApiCall.safeApiResult(retrofit, dispatcher) { call(service) }
    }

    /**
     * The three wrappers differ only in which endpoint the lambda calls. Each passes profileId,
     * contentId and request positionally, so their order must match the TbxPlayer method
     * signatures.
     */
    suspend fun postConcurrenceCanPlay(
        netParams: TbxNetParams,
        contentId: String,
        request: UnityConcurrenceRequest
    ): NetworkResponse<UnityConcurrenceResponse> =
        concurrenceCall(netParams) { svc ->
            svc.postConcurrenceCanPlay(netParams.profileId, contentId, request)
        }

    suspend fun postConcurrenceNowPlaying(
        netParams: TbxNetParams,
        contentId: String,
        request: UnityConcurrenceRequest
    ): NetworkResponse<UnityConcurrenceResponse> =
        concurrenceCall(netParams) { svc ->
            svc.postConcurrenceNowPlaying(netParams.profileId, contentId, request)
        }

    suspend fun postConcurrenceStop(
        netParams: TbxNetParams,
        contentId: String,
        request: UnityConcurrenceRequest
    ): NetworkResponse<UnityConcurrenceResponse> =
        concurrenceCall(netParams) { svc ->
            svc.postConcurrenceStop(netParams.profileId, contentId, request)
        }

    /**
     * Only the request object is passed to the endpoint, with no profile or content id, and the
     * short timeout applies.
     */
    suspend fun postTrackingEvents(
        netParams: TbxNetParams,
        request: UnityEventsRequest
    ): NetworkResponse<UnityEventsResponse> {
        val token = netParams.jwt
        val url   = netParams.baseUrl
        val timeoutType = TimeoutType.SHORT_TIMEOUT

        if (token.isNullOrBlank()) {
            return NetworkResponse.createError(
                ApiError.createWithErrorCode("UNITY_NO_TOKEN")
            )
        }
        if (url.isNullOrBlank()) {
            return NetworkResponse.createError(
                ApiError.createWithErrorCode("UNITY_NO_TOKEN")
            )
        }

        val retrofit = ApiConfig.getClient(baseUrl = url, accessToken = token, timeoutType = timeoutType)
        val tbxPlayer = retrofit.create(TbxPlayer::class.java)
        return ApiCall.safeApiResult(retrofit, dispatcher) {
            tbxPlayer.postTrackingEvents(request)
        }
    }

    /**
     * Like getContentUrl, this sends the request as a query map from getQueryMap, but it uses the
     * short timeout.
     */
    suspend fun getPlayerWebApiBroadcastList(
        netParams: TbxNetParams,
        contentId: String,
        request: UnityGetPlayerWebApiDataRequest
        ): NetworkResponse<UnityGetBroadcastsResponse> {
        val token = netParams.jwt
        val url = netParams.baseUrl
        val timeoutType = TimeoutType.SHORT_TIMEOUT

        if (token.isNullOrBlank()) {
            return NetworkResponse.createError(ApiError.createWithErrorCode("UNITY_NO_TOKEN"))
        }

        if (url.isNullOrBlank()) {
            return NetworkResponse.createError(ApiError.createWithErrorCode("UNITY_NO_TOKEN"))
        }

        val retrofit = ApiConfig.getClient(baseUrl = url, accessToken = token, timeoutType = timeoutType)
        val tbxPlayer = retrofit.create(TbxPlayer::class.java)
        return ApiCall.safeApiResult(retrofit, dispatcher) {
            tbxPlayer.getPlayerWebApiBroadcastList(
                contentId = contentId,
                options = request.getQueryMap()
            )
        }
    }

    /**
     * This is the only method here that creates the Login interface instead of TbxPlayer. The
     * endpoint takes no arguments, so the caller's only input is the token and base URL given to
     * the client.
     */
    suspend fun getAuthStatus(netParams: TbxNetParams): NetworkResponse<UnityStatusResponse> {
        val token = netParams.jwt
        val url = netParams.baseUrl
        val timeoutType = TimeoutType.SHORT_TIMEOUT

        if (token.isNullOrBlank()) {
            return NetworkResponse.createError(ApiError.createWithErrorCode("UNITY_NO_TOKEN"))
        }

        if (url.isNullOrBlank()) {
            return NetworkResponse.createError(ApiError.createWithErrorCode("UNITY_NO_TOKEN"))
        }

        val retrofit = ApiConfig.getClient(baseUrl = url, accessToken = token, timeoutType = timeoutType)
        val loginUnity = retrofit.create(Login::class.java)
        return ApiCall.safeApiResult(retrofit, dispatcher) {
            loginUnity.getAuthStatus()
        }
    }

    /**
     * Returns the full Content for contentId with the short timeout. Its parameters come contentId
     * first and netParams second, the reverse of the other methods here, so named arguments guard
     * against swapping them.
     */
    @Deprecated("Is only called to get the images. We need to improve /url to avoid this callback")
    suspend fun getContentById(
        contentId: String,
        netParams: TbxNetParams
    ): NetworkResponse<Content> {
        val token = netParams.jwt
        val url = netParams.baseUrl
        val timeoutType = TimeoutType.SHORT_TIMEOUT

        if (token.isNullOrBlank()) {
            return NetworkResponse.createError(ApiError.createWithErrorCode("UNITY_NO_TOKEN"))
        }

        if (url.isNullOrBlank()) {
            return NetworkResponse.createError(ApiError.createWithErrorCode("UNITY_NO_TOKEN"))
        }

        val retrofit = ApiConfig.getClient(baseUrl = url, accessToken = token, timeoutType = timeoutType)
        val tbxPlayer = retrofit.create(TbxPlayer::class.java)
        return ApiCall.safeApiResult(retrofit, dispatcher) {
            tbxPlayer.getContentById(contentId = contentId)
        }
    }
}
