package com.valroto.olympics.EPG.utils

import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import kotlin.math.min

class ProgrammingEPG {
    companion object {
        /**
         * Dates on Entry are in seconds and are multiplied by 1000 to compare with the clock.
         * Entries whose end or start is already past rank as Long.MAX_VALUE, so they lose the min
         * unless every entry is past (then the min is an arbitrary entry). The result is in seconds,
         * or -1 when no start and no end is still ahead.
         */
        fun getClosestTime(entries: ArrayList<Entry>): Long {
            var timeUntilNextEnd: Long
            var selectionEvent =
                    entries.minBy {
                        timeUntilNextEnd = (it.endDate * 1000 - System.currentTimeMillis())
                        if (timeUntilNextEnd <= 0) timeUntilNextEnd = Long.MAX_VALUE
                        timeUntilNextEnd
                    }

            var timeUntilNextStart: Long
            val nextEvent =
                    entries.minBy {
                        timeUntilNextStart = (it.startDate * 1000 - System.currentTimeMillis())
                        if (timeUntilNextStart <= 0) timeUntilNextStart = Long.MAX_VALUE
                        timeUntilNextStart
                    }
            // The earliest of the next start and the next end is returned while a start is still
            // ahead; otherwise the next end alone is used.
            if (LiveEventHolder.currentState(nextEvent) == LiveEventHolder.States.NEXT) {
                return min(
                        nextEvent?.startDate ?: -1,
                        selectionEvent?.endDate ?: -1
                )
            } else if (LiveEventHolder.currentState(selectionEvent) != LiveEventHolder.States.END) {
                return selectionEvent?.endDate ?: -1
            }
            return -1
        }

        /**
         * Ended entries rank as 10000000000000 ms rather than Long.MAX_VALUE; the result is an end
         * date in seconds, or -1 for an empty list.
         */
        fun getClosesTimeLive(entriesLive: ArrayList<Entry>): Long {
            var timeUntilNext: Long
            var selectionEvent =
                    entriesLive.minBy {
                        timeUntilNext = (it.endDate * 1000 - System.currentTimeMillis())
                        if (timeUntilNext <= 0) timeUntilNext = 10000000000000
                        timeUntilNext
                    }
            return selectionEvent?.endDate ?: -1
        }

        /**
         * Keeps only entries whose state is not END, in their original order.
         */
        fun removeOldEntries(list: List<Entry>): List<Entry> {
            val newList: List<Entry> =
                    list.filterTo(ArrayList<Entry>()) {
                        LiveEventHolder.currentState(it) != LiveEventHolder.States.END
                    }
            return newList
        }
    }
}
