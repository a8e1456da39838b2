/*
 * Exposes the player entry's camera list as LiveData for the multicamera TV screen, or null when
 * the multicamera feature flag is off. The cameras getter creates the backing MutableLiveData
 * lazily, and initialConfiguration uses that field directly, so cameras must be read before reload
 * or the lateinit access throws.
 */
package com.valroto.tv.multicamara.adapters

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valroto.olympics.multicamera.CameraElement
import com.valroto.olympics.multicamera.FeatureFlagMultiCam
import com.valroto.tv.playerv2.ExoPlayerTV

class MulticamTVViewModel : ViewModel() {


    private lateinit var mutableCameras :MutableLiveData<List<CameraElement>>

    val cameras :LiveData<List<CameraElement>>
    get() {
           if(!::mutableCameras.isInitialized){
               mutableCameras = MutableLiveData()
           }
        return mutableCameras
    }

    private fun initialConfiguration(){
        if(FeatureFlagMultiCam.isMultiCameraItem()){
            // postValue delivers asynchronously on the main thread; if several posts happen before
            // delivery, observers get only the last one.
            mutableCameras.postValue(ExoPlayerTV.mEntry.cameras)
        }else{
            mutableCameras.postValue(null)
        }
    }

    fun reload(){
        initialConfiguration()
    }

}
