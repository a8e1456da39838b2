/*
 * Reports a broken communication between cast sender and receiver for a live-event entry through
 * NewRelicHelper, sending the entry id, channel and the CHROMECAST_COMUNICATION text, and returns
 * that same error code to the caller.
 */
package com.valroto.olympics.playbackflowv2.modules.chromecast

import android.content.Context

import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.playerv2.Helpers.NewRelicHelper

/**
 * Tracker events for Chromecast module
 */
class TrackChromecast {
    val CHROMECAST_COMUNICATION = "Occurs when the communication between chromecast sender and receiver is corrupted"


    fun sendErrorChromecast(entry: Entry, context: Context): NewRelicHelper.CodeErrorNewRelic {
        NewRelicHelper.sendErrorLiveEvent(entry.id,
                NewRelicHelper.CodeErrorNewRelic.chromecast_comunication,
                CHROMECAST_COMUNICATION, "", entry.channel, context)
        // Returns the code it just reported, so callers can pass it on without naming the enum
        // value again.
        return NewRelicHelper.CodeErrorNewRelic.chromecast_comunication
    }
}
