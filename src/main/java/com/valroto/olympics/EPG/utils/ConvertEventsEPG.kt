/*
 * Turns one EPG Event into an Entry, filling title, label, statistics id, media, audio, images,
 * channel, auth level and channel info. eventNewToEntry reads each field with fallbacks keyed by
 * the device's upper-cased country code and the app configuration. For each missing piece it calls
 * sendErrorNewRelic, which maps a message constant to an error code and reports it with the
 * event's schedule id. A missing piece does not stop the conversion; the Entry field is given a
 * fallback or left unset.
 */
package com.valroto.olympics.EPG.utils

import android.content.Context
import com.valroto.olympics.EPG.model.Event
import com.valroto.olympics.R
import com.valroto.olympics.masters.MasterBaseApplication
import com.valroto.olympics.multicamera.FeatureFlagMultiCam
import com.valroto.olympics.utils.SmartCountryCode
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.ChannelInfo
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Image
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB
import com.valroto.playerv2.Helpers.NewRelicHelper

class ConvertEventsEPG {

    companion object {

        /**
         * Each message is both the selector that sendErrorNewRelic compares against and the text
         * it sends, so changing a value changes both.
         */
        private var MEDIA_EMPTY = "empty media url"
        private var AUDIO_EMPTY = "empty audio url"
        private var NAME_BY_REGION = "empty name by region"
        private var CHANNEL_DEFAULT_IMAGE = "empty channel default image"
        private var CONTENT = "empty content"
        private var AUTH_LEVEL = "empty auth level"
        private var URN = "empty urn"
        private var IMAGES = "empty array images"
        private var MULTICAM_EMPTY = "Event multi-camera is enabled but without media url for cameras"


        /**
         * Builds a fresh Entry. The only change made to the event itself is renaming its first
         * media in the multi-camera case. The upper-cased country code keys the images and
         * authLevel maps and chooses the title language.
         */
        fun eventNewToEntry(event: Event,context : Context): Entry {
            val countryCode = SmartCountryCode.getCountryCode(context).uppercase()
            val configurationDB = ConfigurationDB.getConfig(context)
            // This may be null; lookups on it then yield a null default image.
            val channelsFallback = configurationDB.fallbackChannels
            val entry = Entry()
            entry.channelInfo = ChannelInfo()
            entry.image = Image()
            // The map starts empty so the aspect puts below have somewhere to go; it stays empty
            // when the event has no content.
            entry.image.aspects = HashMap()

            entry.id = event.scheduleId.toString()
            entry.endDate = event.finishTime
            entry.startDate = event.startTime

            // The title uses the content name in the language derived from the country code. A
            // missing or empty name falls back to the channel name and is reported. A name
            // containing a placeholder word also falls back but is not reported; for example,
            // "Null Hypothesis" yields the channel name.
            val name = event.content?.name?.get(UtilsEPG.getDeviceLanguage(countryCode))
            if (name != null) {
                if (name.isNotEmpty()) {
                    if (name.contains("Not Available") || name.contains("No Title") || name.contains("Null"))
                        entry.title = event.channel.name
                    else
                        entry.title = name
                } else {
                    entry.title = event.channel.name
                    sendErrorNewRelic(NAME_BY_REGION, event)
                }
            } else {
                entry.title = event.channel.name
                sendErrorNewRelic(NAME_BY_REGION, event)
            }

            // Only sports events that have content get a statistics id and a competition label. An
            // empty statistics list leaves statsid untouched, and a null first entry or id gives
            // "". A missing or empty competition name gives the label "Show".
            if (event.contentType == "sportsEvent" && event.content != null) {
                if (event.content.statistics != null && event.content.statistics.size > 0) {
                    val statistics = event.content.statistics[0]
                    val idStatistics = if (statistics != null) (if (statistics.id != null) statistics.id else "") else ""
                    entry.statsid = idStatistics
                }

                if (event.content.competition != null) {
                    val competitionName = event.content.competition.competitionName
                    if (!competitionName.isNullOrEmpty()) {
                        entry.label = event.content.competition.competitionName
                    } else {
                        entry.label = "Show"
                    }
                } else {
                    entry.label = "Show"
                }

            } else {
                entry.statsid = ""
                entry.label = "Show"
            }

            // Without content, only the CONTENT error is reported; overridden, repetition, media,
            // audio and images are all skipped.
            if (event.content != null) {
                entry.overridden = event.content.overridden
                entry.repetition = event.content.repetition

                if (event.content.medias != null && event.content.medias.size > 0) {
                    // Multi-camera needs both the content flag and FeatureFlagMultiCam's approval
                    // for this country. Otherwise only the first media is used, as a single stream
                    // whose URL must be non-empty. The multi-camera path does not check media
                    // URLs.
                    if (event.content.multiCamera && FeatureFlagMultiCam(ConfigurationDB.getConfig(context),SmartCountryCode.getCountryCode(context)).isMultiCamAvailable()){
                        entry.multicam = true
                        // This renames the first media object in place to the localized primary
                        // camera name before the list goes to setCameras. A list holding only that
                        // one media is reported as MULTICAM_EMPTY.
                        event.content.medias[0].name = DictionaryDB.getLocalizable(context,R.string.multicameras_primaryCamera_name)
                        entry.setCameras(event.content.medias)

                        // error it is not normal
                        if (event.content.medias.size  ==  1){ sendErrorNewRelic(MULTICAM_EMPTY,event)}

                    }else{
                        entry.multicam = false
                        val media = event.content.medias[0]
                        if (!(media?.url.isNullOrEmpty())) {
                            entry.setMediaUrl(event.content.medias[0])
                        } else {
                            sendErrorNewRelic(MEDIA_EMPTY, event)
                        }
                    }
                } else {
                    sendErrorNewRelic(MEDIA_EMPTY, event)
                }

                // Only the first audio track counts. An absent or empty audio list is not
                // reported, but an empty URL on the first track is.
                if (event.content.audios != null && event.content.audios.size > 0) {
                    val media = event.content.audios[0]
                    if (!(media?.url.isNullOrEmpty())) {
                        entry.setAudioUrl(event.content.audios[0]?.url)
                    } else {
                        sendErrorNewRelic(AUDIO_EMPTY, event)
                    }
                }

                // Elvis binds tighter than >, so a country with no image list yields -1 and falls
                // through to the else branch. When at least one image has type CMS_main, every
                // image for that country, not only the CMS_main ones, is passed to setUrl in
                // order.
                if (event.content.images?.get(countryCode)?.count { it.type != null && it.type == "CMS_main" } ?: -1 > 0) {
                    event.content.images?.get(countryCode)!!.forEach {
                        entry.image.setUrl(it.url)
                    }
                } else {
                    if ((event.content.images?.get(countryCode)?.size ?: -1) > 0) {
                        // Each 16:9 image is stored under its aspect; every other image goes
                        // under 1:1, so 1:1 holds the last such image.
                        event.content.images?.get(countryCode)!!.forEachIndexed { index, image ->
                            if (event.content.images?.get(countryCode)!!.get(index).aspect != null && event.content.images?.get(countryCode)!!.get(index).aspect == "16:9") {
                                entry.image.aspects.put(event.content.images?.get(countryCode)!!.get(index).aspect, event.content.images?.get(countryCode)!!.get(index).url)
                            } else {
                                entry.image.aspects.put("1:1", event.content.images?.get(countryCode)!!.get(index).url)
                            }
                        }
                    } else {
                        // When there are no images for the country, the channel's default image is
                        // stored under "default". If that is also missing, a value from the
                        // configured fallback map is stored instead, and only then is
                        // CHANNEL_DEFAULT_IMAGE reported.
                        sendErrorNewRelic(IMAGES, event)

                        if (!(event.channel.defaultImage.isNullOrEmpty())) {
                            entry.image.aspects.put("default",event.channel.defaultImage)
                        } else{
                            // Fallback for default logo channel name
                            if (event.channel.name == "FoxDigital" || event.channel.name == "Fox Sports Digital"){
                                // Both of these channel names share one fixed fallback key. Every
                                // other channel is looked up by what UtilsEPG.nameWithOutSpaces
                                // returns for its name, and a missing key puts null.
                                entry.image.aspects.put("default",channelsFallback?.get("foxsportsd"))
                            }else{
                                entry.image.aspects.put("default",channelsFallback?.get(UtilsEPG.nameWithOutSpaces(event.channel.name)))
                            }

                            sendErrorNewRelic(CHANNEL_DEFAULT_IMAGE, event)
                        }

                    }
                }

            } else { //error
                sendErrorNewRelic(CONTENT, event)
            }

            // Without a URN, entry.channel is left unset and the gap is reported.
            if (!(event.channel.urn.isNullOrEmpty())) {
                entry.channel = event.channel.urn
            } else {
                sendErrorNewRelic(URN, event)
            }

            // If any tier for the country has a tierName, the first tier's tierName is taken.
            // Otherwise the channel's auth level is used, and AUTH_LEVEL is reported only when
            // both are missing. A country absent from the map counts as -1 and goes to the channel
            // value.
            if (event.authLevel?.get(countryCode)?.count { !(it.tierName.isNullOrEmpty()) } ?: -1 > 0) {
                entry.authLevel = event.authLevel?.get(countryCode)?.get(0)?.tierName
            } else {
                if (!(event.channel.authLevel.isNullOrEmpty())) {
                    entry.authLevel = event.channel.authLevel
                } else {
                    sendErrorNewRelic(AUTH_LEVEL, event)
                }
            }

            // Channel info is filled from the channel on every path, using the channel name for
            // both name and display name.
            entry.channelInfo.code = event.channel.code
            entry.channelInfo.setName(event.channel.name)
            entry.channelInfo.setDisplayName(event.channel.name)
            entry.channelInfo.setLogoPicture(event.channel.logo)

            return entry

        }


        /**
         * Picks the error code that matches the message by string equality and sends it with the
         * schedule id, the message, two empty strings and the application context. A message
         * matching no constant sends nothing.
         */
        private fun sendErrorNewRelic(error: String, event: Event) {
            val context = MasterBaseApplication.getContext()
            if (error == AUDIO_EMPTY) NewRelicHelper.sendErrorLiveEvent(event.scheduleId.toString(), NewRelicHelper.CodeErrorNewRelic.epg_event_empty_audio_url, AUDIO_EMPTY, "", "", context) else if (error == MEDIA_EMPTY) NewRelicHelper.sendErrorLiveEvent(event.scheduleId.toString(), NewRelicHelper.CodeErrorNewRelic.epg_event_empty_media_url, MEDIA_EMPTY, "", "", context) else if (error == NAME_BY_REGION) NewRelicHelper.sendErrorLiveEvent(event.scheduleId.toString(), NewRelicHelper.CodeErrorNewRelic.epg_event_empty_name_by_region, NAME_BY_REGION, "", "", context) else if (error == CHANNEL_DEFAULT_IMAGE) NewRelicHelper.sendErrorLiveEvent(event.scheduleId.toString(), NewRelicHelper.CodeErrorNewRelic.epg_channel_empty_default_image, CHANNEL_DEFAULT_IMAGE, "", "", context) else if (error == CONTENT) NewRelicHelper.sendErrorLiveEvent(event.scheduleId.toString(), NewRelicHelper.CodeErrorNewRelic.epg_event_empty_content, CONTENT, "", "", context) else if (error == AUTH_LEVEL) NewRelicHelper.sendErrorLiveEvent(event.scheduleId.toString(), NewRelicHelper.CodeErrorNewRelic.epg_event_empty_auth_level, AUTH_LEVEL, "", "", context) else if (error == URN) NewRelicHelper.sendErrorLiveEvent(event.scheduleId.toString(), NewRelicHelper.CodeErrorNewRelic.epg_event_empty_channel_urn, URN, "", "", context) else if (error == IMAGES) NewRelicHelper.sendErrorLiveEvent(event.scheduleId.toString(), NewRelicHelper.CodeErrorNewRelic.epg_event_empty_images, IMAGES, "", "", context) else if (error == MULTICAM_EMPTY) NewRelicHelper.sendErrorLiveEvent(event.scheduleId.toString(), NewRelicHelper.CodeErrorNewRelic.epg_event_multicamera_empty, MULTICAM_EMPTY, "", "", context)
        }


    }
}
