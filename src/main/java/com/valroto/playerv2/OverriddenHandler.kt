/*
 * Works synchronously and calls the callback exactly once on every path, so a caller can continue
 * from it whether or not a new event follows.
 */
package com.valroto.playerv2

import android.app.Activity

import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry

/**
 * Decides what follows when the content of an entry ends. On a live channel the stream goes on
 * with the event the channel airs now (the schedule overrides the ended entry): the callback gets
 * that event, taken from the current channel by the time and the stream's URL. Otherwise, or when
 * the channel airs nothing else now, it gets null.
 */
object OverriddenHandler {

    fun run(activity: Activity, entry: Entry, isLive: Boolean, callback: (Entry?) -> Unit) {
        // A finishing activity gets null, so nothing new starts on a closing screen.
        if (!isLive || activity.isFinishing) {
            callback(null)
            return
        }
        val now = ChannelManager.getEventFromActualChannelIfExist(System.currentTimeMillis(), entry.mediaUrl)
        // The same id as the ended entry gives null too, so the entry never follows itself.
        callback(if (now != null && now.id != entry.id) now else null)
    }
}
