/*
 * Wraps the Unity backend's HTTP endpoints, declared as interfaces such as AppsApi, IProfiles,
 * Login and Contents, behind one singleton object. Bootstrap is sent without a token. Every other
 * call first reads AuthManager.unityToken and builds a fresh authorized client from it. Suspend
 * functions return a NetworkResponse, and when no token is present they return an UNITY_NO_TOKEN
 * error instead of making a request. The callback-style functions enqueue a call wrapped in
 * ApiCallback and report through the given HttpCallback. The three private helpers share the same
 * token check, client creation and safeApiResult wrapping, and differ only in which endpoint
 * interface they hand to the caller's lambda.
 */
package com.weldelix.expcore.http

import com.google.gson.JsonObject
import com.melvaria.tbxcore.http.ApiCall
import com.melvaria.tbxcore.http.ApiError
import com.melvaria.tbxcore.http.NetworkResponse
import com.melvaria.tbxcore.model.content.Content
import com.melvaria.tbxcore.model.unity.api.UnityStatusResponse
import com.weldelix.expcore.http.enpoints.unity.AppsApi
import com.weldelix.expcore.http.enpoints.unity.Contents
import com.weldelix.expcore.http.enpoints.unity.IProfiles
import com.weldelix.expcore.http.enpoints.unity.Login
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.model.unity.api.BootstrapErrorResponse
import com.weldelix.expcore.model.unity.api.BootstrapRequest
import com.weldelix.expcore.model.unity.api.GetWebSocketResponse
import com.weldelix.expcore.model.unity.api.UnityAuthInfo
import com.weldelix.expcore.model.unity.api.UnityAuthProfileTokenInfo
import com.weldelix.expcore.model.unity.api.UnityGetDeviceListResponse
import com.weldelix.expcore.model.unity.api.UnityPutProfileRequest
import com.weldelix.expcore.model.unity.api.UnityRenewTokenRequest
import com.weldelix.expcore.model.unity.api.UpdateProfilePinRequest
import com.weldelix.expcore.model.unity.bootstrap.Bootstrap
import com.weldelix.expcore.model.unity.bootstrap.Profile

object ApiRequestUnity : ApiRequestBaseExp() {

  /**
   * Works before login because it never reads AuthManager.unityToken. It is the only call here
   * that uses simpleLongResponseClientUnity and passes an error-body type, BootstrapErrorResponse,
   * to ApiCall.safeApiResult.
   */
  suspend fun postBootstrap(request: BootstrapRequest): NetworkResponse<Bootstrap> {
    return ApiCall.safeApiResult<Bootstrap, BootstrapErrorResponse>(ApiConfigExp.simpleLongResponseClientUnity, dispatcher, BootstrapErrorResponse::class.java) {
      it.create(AppsApi::class.java).postBootstrap(request)
    }
  }

  // Runs the callback with an authorized profiles endpoint, or fails with UNITY_NO_TOKEN when not logged in
  private suspend fun <T> profileSafeApiResult(callback: suspend (IProfiles) -> T): NetworkResponse<T> {
    return AuthManager.unityToken?.let {
      // The token is read at call time and a new client is built for each request, so a token
      // stored in AuthManager applies from the next call onward.
      val clientWithAuthorizationUnity = ApiConfigExp.getClientWithAuthorizationUnity(
        it
      )
      val profiles = clientWithAuthorizationUnity.create(IProfiles::class.java)
      // The endpoint interface and the safeApiResult call share one client, and the lambda runs on
      // dispatcher.
      return ApiCall.safeApiResult(clientWithAuthorizationUnity, dispatcher) {
        callback(profiles)
      }
    } ?: NetworkResponse.createError(ApiError.createWithErrorCode("UNITY_NO_TOKEN"))
  }

  suspend fun putProfile(profileId: String, request: UnityPutProfileRequest): NetworkResponse<Profile> {
    return profileSafeApiResult { profiles ->
      profiles.updateProfile(profileId, request)
    }
  }

  suspend fun updateProfilePin(profileId: String, request: UpdateProfilePinRequest): NetworkResponse<Any> {
    return profileSafeApiResult { profiles ->
      profiles.updateProfilePin(profileId, request.getQueryMap())
    }
  }

  suspend fun removeProfilePin(profileId: String): NetworkResponse<Any> {
    return profileSafeApiResult { profiles ->
      profiles.removeProfilePin(profileId)
    }
  }

  /**
   * Issues exactly the same updateProfile call as putProfile; the two differ only in name.
   */
  suspend fun validEmail(profileId: String, request: UnityPutProfileRequest): NetworkResponse<Profile> {
    return profileSafeApiResult { profiles ->
      profiles.updateProfile(profileId, request)
    }
  }

  suspend fun setCurrentProfile(profileId: String): NetworkResponse<UnityAuthProfileTokenInfo> {
    return profileSafeApiResult { profiles ->
      profiles.putCurrentProfile(profileId)
    }
  }

  suspend fun getContentById(contentId: String): NetworkResponse<Content> {
    return AuthManager.unityToken?.let {
      val clientWithAuthorizationUnity = ApiConfigExp.getClientWithAuthorizationUnity(it)
      val contents = clientWithAuthorizationUnity.create(Contents::class.java)
      // Does not go through contentsSafeApiResult. It calls the unqualified safeApiResult without
      // a dispatcher, but keeps the same UNITY_NO_TOKEN fallback.
      return safeApiResult(clientWithAuthorizationUnity) {
        contents.getContentById(contentId)
      }
    } ?: NetworkResponse.createError(ApiError.createWithErrorCode("UNITY_NO_TOKEN"))
  }

  fun putNotificationToken(contentId: String, newToken: String, httpCallback: HttpCallback<String>) {
    // With no token the let block is skipped, nothing is enqueued and httpCallback is never
    // invoked, so the caller gets no result at all.
    AuthManager.unityToken?.let {
      val contents = ApiConfigExp.getClientWithAuthorizationUnity(it).create(Contents::class.java)
      val request = JsonObject()
      // The body is a JSON object with a single token field, for example {"token":"abc"} when
      // newToken is "abc".
      request.addProperty("token", newToken)
      contents.putNotificationToken(contentId, request).enqueue(ApiCallback(httpCallback))
    }
  }

  // Runs the callback with an authorized login endpoint, or fails with UNITY_NO_TOKEN when not logged in
  private suspend fun <T> loginSafeApiResult(callback: suspend (Login) -> T): NetworkResponse<T> {
    return AuthManager.unityToken?.let {
      val clientWithAuthorizationUnity = ApiConfigExp.getClientWithAuthorizationUnity(
        it
      )
      val login = clientWithAuthorizationUnity.create(Login::class.java)
      return ApiCall.safeApiResult(clientWithAuthorizationUnity, dispatcher) {
        callback(login)
      }
    } ?: NetworkResponse.createError(ApiError.createWithErrorCode("UNITY_NO_TOKEN"))
  }

  fun renewToken(request: UnityRenewTokenRequest, httpCallback: HttpCallback<UnityAuthInfo>) {
    // Renewal needs an existing token and goes through the Contents interface, not Login. Like
    // putNotificationToken, it silently does nothing when no token is present.
    AuthManager.unityToken?.let {
      val contents = ApiConfigExp.getClientWithAuthorizationUnity(it).create(Contents::class.java)
      contents.renewToken(request).enqueue(ApiCallback(httpCallback))
    }
  }

  suspend fun getAuthStatus(): NetworkResponse<UnityStatusResponse> {
    return loginSafeApiResult { login: Login ->
      login.getAuthStatus()
    }
  }

  /**
   * Both socket URL calls declare a nullable payload type, unlike getAuthStatus, so a successful
   * response may carry no GetWebSocketResponse.
   */
  suspend fun getQrSocketURL(): NetworkResponse<GetWebSocketResponse?> {
    return loginSafeApiResult { login: Login ->
      login.getQrSocketURL()
    }
  }

  suspend fun getActivationCodeSocketURL(): NetworkResponse<GetWebSocketResponse?> {
    return loginSafeApiResult { login: Login ->
      login.getActivationCodeSocketURL()
    }
  }

  // Runs the callback with an authorized contents endpoint, or fails with UNITY_NO_TOKEN when not logged in
  private suspend fun <T> contentsSafeApiResult(callback: suspend (Contents) -> T): NetworkResponse<T> {
    return AuthManager.unityToken?.let {
      val clientWithAuthorizationUnity = ApiConfigExp.getClientWithAuthorizationUnity(
        it
      )
      val contents = clientWithAuthorizationUnity.create(Contents::class.java)
      return ApiCall.safeApiResult(clientWithAuthorizationUnity, dispatcher) {
        callback(contents)
      }
    } ?: NetworkResponse.createError(ApiError.createWithErrorCode("UNITY_NO_TOKEN"))
  }

  suspend fun getDeviceList(): NetworkResponse<UnityGetDeviceListResponse?> {
    return contentsSafeApiResult { contents: Contents ->
      contents.getDeviceList()
    }
  }

  /**
   * Callback-based removal through Contents.deleteDevice. delDevice below is a separate suspend
   * call to Contents.delDevice, with the UNITY_NO_TOKEN error instead of silence.
   */
  fun deleteDevice(deviceId: String, httpCallback: HttpCallback<String>) {
    AuthManager.unityToken?.let {
      val contents = ApiConfigExp.getClientWithAuthorizationUnity(it).create(Contents::class.java)
      contents.deleteDevice(deviceId).enqueue(ApiCallback(httpCallback))
    }
  }

  /**
   * The query map is forwarded to the endpoint unchanged; an empty map still sends the request.
   */
  suspend fun putDevice(deviceId: String, query: Map<String, String>): NetworkResponse<Any> {
    return contentsSafeApiResult { contents: Contents ->
      contents.putDevice(deviceId, query)
    }
  }

  suspend fun delDevice(deviceId: String): NetworkResponse<Any> {
    return contentsSafeApiResult { contents: Contents ->
      contents.delDevice(deviceId)
    }
  }
}
