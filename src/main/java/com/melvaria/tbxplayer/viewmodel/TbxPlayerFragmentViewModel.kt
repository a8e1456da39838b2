/*
 * Holds the player params and a playback state for the player fragment. The state starts at
 * NEW_CONTENT when the params request autoplay and at NONE otherwise, and it moves to NEW_CONTENT
 * when the first-play loader button is clicked.
 */
package com.melvaria.tbxplayer.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.melvaria.tbxplayer.model.TbxPlayerParams

class TbxPlayerFragmentViewModel(application: Application, playerParams: TbxPlayerParams?) : TbxPlayerViewModelWithAsyncProcess(application) {

    var tbxPlayerParams: MutableLiveData<TbxPlayerParams> = MutableLiveData()
    val currentPlaybackState = MutableLiveData<PlaybackState>()

    init {
        tbxPlayerParams.value = playerParams
        // Null params count as no autoplay.
        currentPlaybackState.value = if (tbxPlayerParams.value?.autoPlay == true)
            PlaybackState.NEW_CONTENT else PlaybackState.NONE
    }

    fun onFirstPlayLoaderButtonClicked() {
        startPlayback()
    }

    private fun startPlayback() {
        currentPlaybackState.value = PlaybackState.NEW_CONTENT
    }

    enum class PlaybackState {
        NONE, NEW_CONTENT, READY
    }
}
