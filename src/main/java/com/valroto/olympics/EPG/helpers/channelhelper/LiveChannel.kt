/*
 * Groups one channel's programme entries with its name, an index and a day value.
 */
package com.valroto.olympics.EPG.helpers.channelhelper

import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry

data class LiveChannel(
        var list: List<Entry>,
        var channelName: String,
        var index: Int,
        var day: Int
)
