/*
 * Reads the body of a SMIL request for one entry and reports the outcome through
 * ConcurrencyOperationsCallback. The body is first parsed as XML: a param named exception ends the
 * flow with a tracked error, otherwise the first media element's src becomes the playback URL,
 * with an optional time window appended, and the meta tags become ConcurrenceMetadata. If the body
 * is not XML it is read as JSON carrying an exception field, and any other body is tracked as a
 * host error. Every error path sends a tracker event through TrackPrepareResource, and that call's
 * return value becomes the error code.
 */
package com.valroto.olympics.playbackflowv2.modules.prepareresource

import android.content.Context

import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder
import com.valroto.olympics.playbackflowv2.PlaybackFlowUtils
import com.valroto.olympics.utils.services.Tools
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.io.IOException
import java.io.StringReader

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.NodeList
import org.xml.sax.InputSource
import org.xml.sax.SAXException

/**
 * The context and entry given here are used by every tracker call and by every channel or state
 * check below.
 */
class ConcurrencyOperations(private val context: Context, private val entry: Entry) {

    val trackers : TrackPrepareResource = TrackPrepareResource()

    /**
     * onSuccess receives the playback URL and metadata that may be null, and onError receives the
     * server's exception name, or an empty string, plus the tracker's error code.
     */
    interface ConcurrencyOperationsCallback {
        fun onSuccess(url: String, concurrency: ConcurrenceMetadata?)
        fun onError(keyThePlatform: String? = null, errorCode: String? = null)
    }

    /**
     * Matches the exception name without regard to case, and the xml flag picks the XML or JSON
     * variant of each tracker event. For example "geolocationblocked" found in SMIL goes to
     * sendErrorGeolocationXML, and an unknown name such as "Foo" goes to sendErrorOtherXML
     * together with that name.
     */
    private fun sendTrackException(exception: String, xml: Boolean) : String {
        if (xml) {
            return if (exception.equals("GeoLocationBlocked", true)) {
                trackers.sendErrorGeolocationXML(entry, context)
            } else if (exception.equals("EntitlementValidationError", true)) {
                trackers.sendErrorEntitlementValidationXML(entry, context)
            } else if (exception.equals("ConcurrencyLimitViolation", true)) {
                trackers.sendErrorConcurrenceXML(entry, context)
            } else {
                trackers.sendErrorOtherXML(entry, exception, context)
            }
        } else {
            return if (exception.equals("GeoLocationBlocked", true)) {
                trackers.sendErrorGeolocationJSON(entry, context)
            } else if (exception.equals("EntitlementValidationError", true)) {
                trackers.sendErrorEntitlementValidationJSON(entry, context)
            } else if (exception.equals("ConcurrencyLimitViolation", true)) {
                trackers.sendErrorConcurrenceJSON(entry, context)
            } else {
                trackers.sendErrorOtherJSON(entry, exception, context)
            }
        }
    }

    /**
     * Returns null on any parse failure, and the caller takes null to mean the body is not SMIL
     * and moves on to JSON; a body such as {"exception":"X"} ends up here as null.
     */
    private fun detectSMILFile(xml: String) : Document? {
        try {
            val dBF = DocumentBuilderFactory.newInstance()
            // keep external entities out of the parsed response where the parser allows it
            try {
                dBF.setFeature("http://xml.org/sax/features/external-general-entities", false)
                dBF.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            } catch (e: ParserConfigurationException) {
            }
            val dB = dBF.newDocumentBuilder()
            val inputSource = InputSource(StringReader(xml))
            val doc = dB.parse(inputSource)
            // Merges adjacent text nodes so the attribute and tag lookups below see a settled
            // tree.
            doc.documentElement.normalize()
            return doc
        } catch (e: SAXException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ParserConfigurationException) {
            e.printStackTrace()
        } catch (e : Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns null without any tracking when Tools.isChannelAFA and Tools.blockChannel are both
     * false, or when the entry's auth level counts as free, so those entries play with no
     * concurrency metadata.
     */
    private fun generateConcurrenceMetadata(metadata: NodeList?): ConcurrenceMetadata? {

        if (!Tools.isChannelAFA(entry) && !Tools.blockChannel(null, context)) return null
        if (PlaybackFlowUtils.isFreeEvent(entry.authLevel)) return null

        // A response with no meta tags at all is tracked as incomplete parameters.
        if (metadata == null || metadata.length == 0) {
            trackers.sendSmilIncompleteParameters(entry, context)
            return null
        }

        val concurrenceMetadata = ConcurrenceMetadata()
        for (i in 0 until metadata.length) {
            val element = metadata.item(i) as Element
            if (element.getAttribute("name").equals("updateLockInterval", true)) {
                // toInt throws on content that is not a number, and the exception leaves
                // generateConcurrencyMetadata uncaught, so handling it is up to the caller.
                concurrenceMetadata.interval = element.getAttribute("content").toInt()
            } else if (element.getAttribute("name").equals("lockSequenceToken", true)) {
                concurrenceMetadata.sequenceToken = element.getAttribute("content")
            } else if (element.getAttribute("name").equals("lockId", true)) {
                concurrenceMetadata.lockId = element.getAttribute("content")
            } else if (element.getAttribute("name").equals("lock", true)) {
                concurrenceMetadata.encryptedLock = element.getAttribute("content")
            } else if (element.getAttribute("name").equals("concurrencyServiceUrl", true)) {
                concurrenceMetadata.concurrencyServiceUrl = element.getAttribute("content")
            }
        }

        // All five values are required and the interval must be positive. For example, an interval
        // of 30 with no lockId is tracked as empty parameters and returns null, and onSuccess
        // still runs with null metadata.
        if (concurrenceMetadata.interval > 0 && !concurrenceMetadata.sequenceToken.isNullOrEmpty()
                && !concurrenceMetadata.lockId.isNullOrEmpty() && !concurrenceMetadata.encryptedLock.isNullOrEmpty()
                && !concurrenceMetadata.concurrencyServiceUrl.isNullOrEmpty()) {
            return concurrenceMetadata
        }
        trackers.sendSmilEmptyParameters(entry, context)
        return null
    }

    fun generateConcurrencyMetadata(smilData: String, responseCode: String, callback: ConcurrencyOperations.ConcurrencyOperationsCallback) {
        val doc = detectSMILFile(smilData)
        if (doc != null) {
            //is smil
            val param: NodeList = doc.getElementsByTagName("param")
            // Only a param named exception matters here, and the first one found stops the flow
            // before any URL is read.
            for (i in 0 until param.length) {

                val e = param.item(i) as Element
                val name = e.getAttribute("name")

                if (name.equals("exception", true)) {
                    val exception = e.getAttribute("value")
                    callback.onError(exception, sendTrackException(exception, true))
                    return
                }
            }

            // Only the first switch or seq is checked. Inside a switch the order is video, then
            // ref, then audio; inside a seq it is video, then audio; with neither, video is null.
            val video: Element?
            if (doc.getElementsByTagName("switch").item(0) != null) {
                val switchTag = doc.getElementsByTagName("switch").item(0) as Element
                if (switchTag.getElementsByTagName("video").item(0) != null) {
                    video = switchTag.getElementsByTagName("video").item(0) as Element
                } else if (switchTag.getElementsByTagName("ref").item(0) != null) {
                    video = switchTag.getElementsByTagName("ref").item(0) as Element
                } else {
                    video = switchTag.getElementsByTagName("audio").item(0) as Element?
                }
            } else {
                if (doc.getElementsByTagName("seq").item(0) != null) {
                    val seq = doc.getElementsByTagName("seq").item(0) as Element
                    if (seq.getElementsByTagName("video").item(0) != null) {
                        video = seq.getElementsByTagName("video").item(0) as Element
                    } else {
                        video = seq.getElementsByTagName("audio").item(0) as Element?
                    }
                } else {
                    video = null
                }
            }

            val src = video?.getAttribute("src")
            // A missing element or an empty src is tracked as an empty URL and reported with an
            // empty key.
            if (src == null || src.isEmpty()) {
                trackers.sendErrorEmptyURLAkamai(entry, context)
                callback.onError("", trackers.sendErrorEmptyURLAkamai(entry, context))
                return
            }
            var mUrl: String
            // These entries get no timestamps in the request, so the window is added to the URL
            // here instead. For a src s of an ended event with startDate 100 and endDate 200 the
            // result is "s&start=100&end=200"; for any other state only "&start=100" is added.
            if (!Tools.isChannelAFA(entry) && !ConfigurationDB.getConfig(context).sendTimestampsMPX) {
                if (LiveEventHolder.currentState(entry) == LiveEventHolder.States.END) {
                    mUrl = video?.getAttribute("src") + "&start=" + entry.startDate + "&end=" + entry.endDate
                } else {
                    mUrl = video?.getAttribute("src") + "&start=" + entry.startDate
                }
            } else {
                // For AFA channels, or when the request already carried timestamps, the src is
                // used as it is.
                mUrl = video?.getAttribute("src") ?: ""
            }

            callback.onSuccess(
                    mUrl,
                    generateConcurrenceMetadata(doc.getElementsByTagName("meta"))
            )
            return
        }
        //if will get here, IS NOT SMIL
        try {
            val jsonElement: JsonElement = JsonParser().parse(smilData)
            val jObject: JsonObject = jsonElement.getAsJsonObject()
            val element: JsonElement = jObject["exception"]
            val param: String = element.asString
            callback.onError(param, sendTrackException(param, false))
        } catch (e: Exception) {
            callback.onError("", trackers.sendErrorHost(entry, responseCode, smilData, context))
        }
    }

}
