/*
 * Keeps the selected channel's programme list and answers lookups on it, such as which entry airs
 * at a given time, which entry follows another, positions, and the entry the player holds. Until
 * setLiveChannel stores a non-null list, queries return null, 0, -1 or false.
 */
package com.valroto.olympics.EPG.helpers.channelhelper

import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.playerv2.PlayerActivity

class LiveLogic {

    private var liveChannel: LiveChannel? = null

    fun setLiveChannel(name: String, programmation: List<Entry>?, index: Int, day: Int) {
        // A null list is ignored, so any channel stored earlier stays active.
        if (programmation == null) return
        this.liveChannel = LiveChannel(programmation, name, index, day)
    }

    fun getEventFromActualChannelIfExist(relativeTime: Long, media: String?): Entry? {
        // Entry dates are multiplied by 1000 to match relativeTime's unit, and both bounds are
        // exclusive; if several entries cover the time, the media URL chooses one.
        this.liveChannel?.let { channel ->
            val eventInTime = channel.list.filter {
                (it.startDate * 1_000L) < relativeTime && (it.endDate * 1_000L) > relativeTime
            }
            return when {
                eventInTime.count() == 1 -> eventInTime[0]
                eventInTime.count() > 1 -> ChannelManager.selectEventByMediaURL(eventInTime, media)
                else -> null
            }
        }
        return null
    }

    val isFoxDigital: Boolean
        get() = this.liveChannel?.channelName.equals("FoxDigital", ignoreCase = true) || this.liveChannel?.channelName.equals("Fox Sports Digital", ignoreCase = true)

    fun nextLiveEntryByEntry(item: Entry): Entry? {
        // Starting at -2 means an unmatched entry becomes -1 after the increment and fails the
        // check below; if ids and start dates repeat, the last match wins.
        var liveIndex = -2
        this.liveChannel?.list?.let {
            for ((index, event) in it.withIndex()) {
                if (event.id.equals(item.id) && event.startDate == item.startDate)
                    liveIndex = index
            }
        }

        liveIndex++


        val channelSize = this.liveChannel?.list?.size ?: 0

        // A match on the last item, for example index 2 of 3, becomes 3 and returns null.
        if (channelSize > liveIndex && liveIndex > 0) {
            return this.liveChannel?.list?.get(liveIndex)
        }

        return null
    }

    fun size(): Int = this.liveChannel?.list?.size ?: 0

    fun getEntryByPosition(position: Int): Entry? = this.liveChannel?.list?.get(position)

    /**
     * A null entry gives -1, a missing channel gives 0, and an absent entry gives lastIndexOf's
     * -1.
     */
    fun getIndexOfLive(entry: Entry?): Int = if (entry != null) this.liveChannel?.list?.lastIndexOf(entry) ?: 0  else  -1

    val playbackEntry: Entry?
        get() {
            if (this.liveChannel == null)
                return null

            return this.liveChannel?.list?.firstOrNull { it.id.equals(PlayerActivity.entry?.id) }
        }

    fun findClosestShow(): Entry? =
            if (this.liveChannel == null) null
            else this.liveChannel!!.list.findLast {
                val state = LiveEventHolder.currentState(it)
                state == LiveEventHolder.States.LIVE || state == LiveEventHolder.States.END
            }



    fun getLives(): LiveChannel? = this.liveChannel

}
