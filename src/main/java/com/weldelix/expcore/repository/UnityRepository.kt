/*
 * Wraps the Unity API calls made through ApiRequestUnity in one singleton, using two styles:
 * callback methods that only log outcomes or pass them on to a caller, and suspend methods that
 * return NetworkResponse values. Token renewal builds its request from the held Unity auth info,
 * the cached device and the current profile id, then stores the returned auth info through
 * AuthManager before telling the caller. A successful deleteDevice clears the cached device. The
 * login check turns a forbidden reply into a logged-out status instead of an error.
 */
package com.weldelix.expcore.repository

import com.orhanobut.logger.Logger
import com.melvaria.tbxcore.http.ApiError
import com.melvaria.tbxcore.http.NetworkResponse
import com.melvaria.tbxcore.model.unity.api.UnityStatusResponse
import com.weldelix.expcore.http.ApiRequestUnity
import com.weldelix.expcore.http.HttpCallback
import com.weldelix.expcore.managers.AuthManager
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.model.unity.Device
import com.weldelix.expcore.model.unity.api.UnityAuthInfo
import com.weldelix.expcore.model.unity.api.UnityRenewTokenAuthRequest
import com.weldelix.expcore.model.unity.api.UnityRenewTokenRequest

object UnityRepository {

    /**
     * The parameters arrive as token then profileId but are passed to ApiRequestUnity in the
     * reverse order; every outcome is only logged, so the caller never learns whether the call
     * succeeded.
     */
    fun putNotificationToken(token: String, profileId: String ) {
        ApiRequestUnity.putNotificationToken(profileId, token,object : HttpCallback<String>() {
            override fun onSuccess(data: String) {
                Logger.i(data)
            }

            override fun onError(error: ApiError) {
                Logger.i(error.toString())
            }

            override fun onForbidden(error: ApiError) {
                Logger.i(error.toString())
            }

            override fun onConnectionFailure(data: String, connectionException: Boolean) {
                Logger.i(data)
            }
        })

    }

    /**
     * httpCallback may be null, and then renewal runs silently; if AuthManager holds no Unity auth
     * info, client, language and country are sent as null.
     */
    fun renewToken(httpCallback: HttpCallback<String>?) {
        val unityRenewTokenAuthRequest =  UnityRenewTokenAuthRequest(AuthManager.unityAuthInfo?.client
            ,PreferencesManager.cachedDevice
            ,AuthManager.unityAuthInfo?.language
            ,AuthManager.unityAuthInfo?.country
            ,ExpRuntimeDataManager.profilesVM.currentProfileId)

        ApiRequestUnity.renewToken(UnityRenewTokenRequest(unityRenewTokenAuthRequest),
            object : HttpCallback<UnityAuthInfo>() {

                override fun onSuccess(data: UnityAuthInfo) {
                    Logger.i(data.toString())
                    // The new auth info is stored before the caller's onSuccess runs, so code in
                    // that callback already sees the renewed values.
                    AuthManager.updateUnityAuthInfo(data,true)
                    httpCallback?.onSuccess()
                }

                override fun onError(error: ApiError) {
                    Logger.i(error.toString())
                    httpCallback?.onError(error)
                }

                override fun onForbidden(error: ApiError) {
                    Logger.i(error.toString())
                    httpCallback?.onForbidden(error)
                }

                override fun onConnectionFailure(data: String, connectionException: Boolean) {
                    Logger.i(data)
                    httpCallback?.onConnectionFailure(data,connectionException)
                }

            })
    }

    /**
     * On success the body's result list is taken, or null if the body is absent; on failure the
     * response is rewrapped with null data.
     */
    suspend fun getDeviceList(): NetworkResponse<ArrayList<Device>> {
        val response = ApiRequestUnity.getDeviceList()
        return  if( response.isSuccess()) {
            NetworkResponse.createFromNetworkResponse(response) {
                return@createFromNetworkResponse it?.result
            }
        } else {
            NetworkResponse.createFromNetworkResponse(response) {
                return@createFromNetworkResponse null
            }
        }
    }

    fun deleteDevice( deviceId:String ){
        ApiRequestUnity.deleteDevice(deviceId, object : HttpCallback<String>() {
            override fun onSuccess(data: String) {
                Logger.i(data)
                // With the cached device cleared, a later renewToken sends a null device in its
                // request.
                PreferencesManager.cachedDevice = null
            }

            override fun onError(error: ApiError) {
                Logger.i(error.toString())
            }

            override fun onForbidden(error: ApiError) {
                Logger.i(error.toString())
            }

            override fun onConnectionFailure(data: String, connectionException: Boolean) {
                Logger.i(data)
            }
        })
    }

    /**
     * The request body is a map with the single key description.
     */
    suspend fun changeDeviceName( deviceId:String, description:String ): NetworkResponse<Any> {
        return ApiRequestUnity.putDevice(deviceId, HashMap<String,String>().apply {
            put("description" , description  )
        })
    }

    /**
     * Unlike deleteDevice, this hands the response to the caller and leaves
     * PreferencesManager.cachedDevice untouched.
     */
    suspend fun delDevice( deviceId:String ): NetworkResponse<Any> {
        return ApiRequestUnity.delDevice( deviceId )
    }


    suspend fun isUserLogged(): NetworkResponse<UnityStatusResponse> {

        val userLogged = ApiRequestUnity.getAuthStatus()

        // A forbidden reply becomes UnityStatusResponse(false), so callers read it as logged out;
        // every other response, errors included, is returned unchanged.
        return if(userLogged.isForbidden())
            NetworkResponse.createFromNetworkResponse(userLogged) {
                return@createFromNetworkResponse UnityStatusResponse(false)
            }
        else {
            userLogged
        }

    }
}
