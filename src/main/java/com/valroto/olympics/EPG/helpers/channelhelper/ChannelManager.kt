/*
 * Gives static access to one LiveLogic for live programming and one ChannelLogic for the channel
 * list, both created when the companion loads and shared by every caller. Most methods forward to
 * one of these two. The others work on their input alone: mergeDataset keeps events that start
 * within one EPG day from up to two lists, convertEventDatasetToEntryDataset maps events to
 * entries, and selectEventByMediaURL finds an entry by its media URL.
 */
package com.valroto.olympics.EPG.helpers.channelhelper

import android.content.Context

import com.valroto.olympics.EPG.model.Event
import com.valroto.olympics.EPG.utils.ConvertEventsEPG
import com.valroto.olympics.utils.ContentTools
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry

import org.apache.commons.collections4.ListUtils

class ChannelManager {
    companion object {
        private var liveLogic: LiveLogic
        var memoryCatch: HashMap<String, Boolean> = hashMapOf()
        private var channelLogic: ChannelLogic

        init {

            liveLogic =
                LiveLogic()
            channelLogic =
                ChannelLogic()
        }

        fun mergeDataset(
            dataset1: List<Event>?,
            dataset2: List<Event>?,
            date: String
        ): List<Event>? {
            // The window runs from the EPG first hour of the date's relative day to the first hour
            // of the next relative day, both in milliseconds.
            val filterFirstHourInMillis =
                ContentTools.getEPGFirstHourByDayInMillis(ContentTools.getRelativeNumberInBaseDate(date))
            val filterLastHourInMillis =
                ContentTools.getEPGFirstHourByDayInMillis(ContentTools.getRelativeNumberInBaseDate(date) + 1)
            // startTime is in seconds, hence *1000. The start bound is inclusive and the end bound
            // exclusive, so an event starting exactly at the next day's first hour is dropped.
            val filterStartTimeInRange = { item: Event ->
                (item.startTime * 1000) >= filterFirstHourInMillis && (item.startTime * 1000) < filterLastHourInMillis
            }

                if (dataset1 != null && dataset2 != null) {
                    // ListUtils.union appends the second filtered list to the first, so an event
                    // present in both appears twice.
                    return ListUtils.union(dataset1.filter (filterStartTimeInRange),
                        dataset2.filter (filterStartTimeInRange))
                }else if (dataset1 != null) {
                    return dataset1.filter (filterStartTimeInRange)
                }else if (dataset2 != null) {
                    return dataset2.filter (filterStartTimeInRange)
                }

            // Null only when both inputs are null; if no event falls in the window, the result is
            // an empty list, not null.
            return null
        }

        fun convertEventDatasetToEntryDataset(
            dataset: List<Event>,
            context: Context
        ): ArrayList<Entry> {
            val newArrayList = ArrayList<Entry>()
            for(item in dataset){
                // Keeps the input order, with one Entry for each Event.
                newArrayList.add(ConvertEventsEPG.eventNewToEntry(item,context))
            }

            return newArrayList
        }

        fun selectEventByMediaURL(list: List<Entry>, media: String?): Entry? {
            // A null media returns null without scanning; otherwise the first entry with an equal
            // mediaUrl is returned.
            if(media == null) return null
            for (item in list) {
                if (item.mediaUrl == media) {
                    return item
                }
            }

            return null
        }

        fun isFoxDigital(): Boolean {
            return liveLogic.isFoxDigital
        }

        public fun nextLiveEntryByEntry(item: Entry): Entry? {
            return liveLogic.nextLiveEntryByEntry(item)
        }

        public fun setLiveChannel(
            name: String,
            programmation: List<Entry>?,
            index: Int,
            day: Int
        ) {
            liveLogic.setLiveChannel(name, programmation, index, day)
        }

        public fun getEventFromActualChannelIfExist(
            relativeTime: Long,
            media: String?
        ): Entry? {
            return liveLogic.getEventFromActualChannelIfExist(relativeTime, media)
        }

        public fun liveSize(): Int {
            return liveLogic.size()
        }

        public fun getLiveByPosition(position: Int): Entry? {
            return liveLogic.getEntryByPosition(position)
        }

        public fun getIndexOfLive(entry: Entry?): Int {
            return liveLogic.getIndexOfLive(entry)
        }

        public fun getPlaybackEntry(): Entry? {
            return liveLogic.playbackEntry
        }

        public fun getClosestShow(): Entry? {
            return liveLogic.findClosestShow()
        }

        public fun getLive(): LiveChannel? {
            return liveLogic.getLives()
        }

        /*
        *
        * Channel Map Functions
        *
        * */

         public fun addChannel(
            id: String,
            name: String,
            urn: String,
            logo: String,
            defaultImage: String,
            logoTab: Int,
            index:Int
        ) {
            channelLogic.addChannel(id, name, urn, logo, defaultImage, logoTab,index)
        }

         public fun getChannelByIndex(index: Int): ChannelNode {
            return channelLogic.getChannelByIndex(index)
        }

         public fun getChannelByName(name: String): ChannelNode? {
            return channelLogic.getChannelByName(name)
        }

         public fun getChannels(): ArrayList<ChannelNode> {
            return channelLogic.getChannels()
        }

        fun clearChannels() {
            // Empties ChannelLogic's own list, because getChannels returns that list rather than a
            // copy.
            getChannels().clear()
        }


    }
}
