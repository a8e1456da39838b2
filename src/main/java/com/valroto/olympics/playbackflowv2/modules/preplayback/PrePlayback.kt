/*
 * Decides which live Entry to play and whether a Result accompanies it before playback continues.
 * The work starts in the constructor. Given only a channel, it loads today's schedule for that
 * channel, stores it in ChannelManager and takes the closest show. Given an entry, it either
 * checks it directly or first refreshes ChannelManager's live channel for that entry's channel.
 * Each path ends in verifyResults, which calls PrePlaybackResponse.onContinue, or in onFallback
 * with the blocked-app message; since init starts this, callbacks can fire before the constructor
 * returns.
 */
package com.valroto.olympics.playbackflowv2.modules.preplayback

import android.content.Context

import com.valroto.olympics.EPG.EPGProgrammingRepository
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelManager
import com.valroto.olympics.EPG.helpers.channelhelper.ChannelNode
import com.valroto.olympics.EPG.utils.ConstantsEPG
import com.valroto.olympics.R
import com.valroto.olympics.masters.MasterBaseApplication
import com.valroto.olympics.playbackflowv2.dependencies.ResultForPlaybackObject
import com.valroto.olympics.utils.ContentTools
import com.valroto.olympics.utils.livedata.Status
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry

/**
 * Exactly one of mEntry and channel is non-null, which the two public constructors guarantee.
 * result is reused as-is when supplied; otherwise it is obtained through ResultForPlaybackObject.
 */
class PrePlayback private constructor(
    val mEntry: Entry?,
    val channel: ChannelNode?,
    val isNeedSaveChannel: Boolean,
    var result: Result?,
    var callback: PrePlaybackResponse
){

    /**
     * isNeedSaveChannel is stored but has no effect on this path, because init checks for the
     * missing entry first.
     */
    constructor(channel: ChannelNode,
                isNeedSaveChannel: Boolean,
                result: Result?,
                callback: PrePlaybackResponse): this(null, channel,
                                                    isNeedSaveChannel, result, callback)

    constructor(entry: Entry,
                isNeedSaveChannel: Boolean,
                result: Result?,
                callback: PrePlaybackResponse): this(entry, null,
                                                    isNeedSaveChannel, result, callback)

    /**
     * Branch order matters: an absent entry always selects the channel flow, and isNeedSaveChannel
     * is consulted only when an entry exists.
     */
    init{
        when{
            mEntry == null -> channelFLowValidations(channel)
            !isNeedSaveChannel -> verifyResults(mEntry)
            else -> saveChannelWithEntry()
        }
    }

    private fun channelFLowValidations(channelNode: ChannelNode?){
        channelNode?.let {
            getLiveEventsFromChannel(object: CallbackLiveEvents{
                override fun onList(entries: ArrayList<Entry>) {
                    ChannelManager.setLiveChannel(channelNode.name,
                        entries, channelNode.index, ConstantsEPG.DAYSPINNER)

                    // getClosestShow takes no arguments and reads ChannelManager, so it must
                    // follow setLiveChannel. A null closest show ends in the fallback.
                    val current = ChannelManager.getClosestShow()
                    current?.let {
                        verifyResults(it)
                    }?:callback.onFallback(R.string.fallback_blockedApp)
                }

                // In the channel flow a failed schedule load is final, unlike in
                // saveChannelWithEntry.
                override fun onError() {
                    callback.onFallback(R.string.fallback_blockedApp)
                }
            }, channelNode.name)
        }?:callback.onFallback(R.string.fallback_blockedApp)
    }

    // Reloads the live channel only when the entry belongs to a different channel than the current one
    private fun saveChannelWithEntry(){
        // Suppose the entry's channel is "B". If no live channel is set, or the live one is "A",
        // the schedule for "B" is reloaded. If the live channel is already "B", it goes straight
        // to verifyResults.
        if (ChannelManager.getLive() == null || ChannelManager.getLive()!!.channelName != mEntry!!.channelInfo.name)

        {
            // An unknown channel name or a failed schedule load still continues with the original
            // entry, so the entry flow never reaches onFallback.
            val channelNode: ChannelNode? = ChannelManager.getChannelByName(mEntry!!.channelInfo.name)
            if (channelNode != null) {
                getLiveEventsFromChannel(object : CallbackLiveEvents {
                    override fun onList(entries: ArrayList<Entry>) {
                        ChannelManager.setLiveChannel(
                            channelNode.name,
                            entries,
                            channelNode.index,
                            ConstantsEPG.DAYSPINNER
                        )
                        // Playback uses mEntry itself, not the closest show, even after the live
                        // channel changes.
                        verifyResults(mEntry
                        )
                    }

                    override fun onError() {
                        verifyResults(mEntry
                        )
                    }
                }, channelNode.name)
            } else {
                verifyResults(mEntry
                )
            }
        } else {
            verifyResults(mEntry
            )
        }
    }

    private fun getLiveEventsFromChannel(callbackLiveEvents: CallbackLiveEvents, channelName: String){
        val epgProgrammingRepository = EPGProgrammingRepository()
        // Only today's entries are requested, using the date string from
        // ContentTools.getTodayInFormat.
        val liveDay: String = ContentTools.getTodayInFormat()
        epgProgrammingRepository.getEntriesByDay(
            liveDay,
            channelName,
            object : EPGProgrammingRepository.EntriesByDayResponse {
                override fun onSuccess(entryArrayList: ArrayList<Entry>) {
                    callbackLiveEvents.onList(entryArrayList)
                }
                // The Status is discarded, so callers learn only that loading failed.
                override fun onError(status: Status) {
                    callbackLiveEvents.onError()
                }
            }
        )
    }

    private fun verifyResults(currentEntry: Entry){
        // A supplied result skips validation. The let block yields Unit, so run executes only when
        // result is null.
        result?.let {
            callback.onContinue(currentEntry, it)
        }?:run{
            val resultObject = ResultForPlaybackObject()
            // Validation runs with the application context. onPlayback continues with a null
            // Result and onResult with the produced one; the result field itself is not updated.
            val context: Context = MasterBaseApplication.getContext()
            resultObject.resultValidations(currentEntry, context, object : ResultForPlaybackObject.ResultResponse{
                override fun onPlayback() {
                    callback.onContinue(currentEntry, null)
                }

                override fun onResult(result: Result) {
                    callback.onContinue(currentEntry, result)
                }

            })
        }
    }

    /**
     * onFallback receives a string resource id. In this class it is always
     * R.string.fallback_blockedApp.
     */
    interface PrePlaybackResponse{
        fun onContinue(entry: Entry, result: Result?)
        fun onFallback(messageId: Int)
    }

    /**
     * A private adapter that lets both flows share getLiveEventsFromChannel without handling the
     * repository's Status.
     */
    private interface CallbackLiveEvents{
        fun onList(entries: ArrayList<Entry>)
        fun onError()
    }
}
