package com.valroto.olympics.playbackflowv2.modules.chromecast

import com.valroto.olympics.playbackflowv2.BasePlaybackResponse

/**
 *  Chromecast listener
 */
interface ChromecastResponse : BasePlaybackResponse {
    /**
     * open expanded control
     */
    fun onOpenExpandedControl()
}
