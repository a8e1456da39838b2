/*
 * Hands a live event over to a connected cast receiver instead of playing it on the device. init
 * first checks on the main thread whether the cast framework has a current session. If there is
 * none, or the event has not started yet, it calls onContinue so the caller plays the event
 * locally. Otherwise it builds a MediaInfo whose custom data carries user, event and configuration
 * fields, waits for the cast session to finish connecting if needed, and loads the media with
 * autoplay at carryTime. Communication failures are tracked and reported as the
 * CHROMECAST_COMMUNICATION fallback, and the receiver's first status update asks the caller to
 * open expanded controls.
 */
package com.valroto.olympics.playbackflowv2.modules.chromecast

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.valroto.olympics.R
import com.valroto.olympics.playbackflowv2.BasePlaybackResponse
import com.valroto.olympics.playbackflowv2.PlaybackFlowUtils
import com.valroto.olympics.playbackflowv2.dependencies.UserValidations
import com.valroto.olympics.utils.SmartCountryCode
import com.valroto.olympics.utils.fallbacks.dynamicFallback.FallbackCase
import com.valroto.olympics.utils.playservices.UtilPlayServices
import com.valroto.olympics.utils.services.Tools
import com.valroto.olympics.utils.services.foxplay.UserData
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB
import com.valroto.playerv2.Helpers.NewRelicHelper
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.images.WebImage

import java.util.Calendar

import org.json.JSONObject

class ChromecastManager {


    /**
     * generateMediaInfo replaces every occurrence of this path segment with imageResize in the
     * event image URL, so .../img/1920x1080/a.jpg becomes .../img/resized/640x360/a.jpg. URLs
     * without this segment pass through unchanged.
     */
    val imageSize = "/img/1920x1080/"
    val imageResize = "/img/resized/640x360/"

    /**
     * Custom-data keys read by the receiver's Valnora analytics.
     */
    val valnora_year = "year"
    val valnora_startDate = "startDate"
    val valnora_endDate = "endDate"
    val valnora_parental = "parental"
    val valnora_rating = "rating"
    val valnora_duration = "duration"
    val valnora_audioType = "audioType"
    val valnora_content_type = "content_type"
    val valnora_type = "type"


    /**
     * Records a cast error for the entry before each CHROMECAST_COMMUNICATION fallback that this
     * class sends.
     */
    val trackChromecast = TrackChromecast()


    /**
     * Picks one of three paths once the cast check resolves. Events before their start date
     * continue locally. Free events go straight to the receiver. All others first pass
     * UserValidations, and its fallback is forwarded without the error code. carryTime is passed
     * unchanged to the load as the start position.
     */
    fun init(entry: Entry, context: Context, carryTime: Long, response: ChromecastResponse) {

        isCasting(context, object : CallbackInit {
            override fun isCasting() {
                if (PlaybackFlowUtils.isPreEvent(entry.startDate)) {
                    response.onContinue()
                } else if (PlaybackFlowUtils.isFreeEvent(entry.authLevel)) {
                    val mediaInfo = generateMediaInfo(entry, context)
                    sendToChromecast(entry, mediaInfo, carryTime, context, response)
                } else
                //ENT
                    UserValidations.validation(context, object : BasePlaybackResponse {
                        override fun onFallback(fallbackCase: FallbackCase, codeError: NewRelicHelper.CodeErrorNewRelic?) {
                            response.onFallback(fallbackCase)
                        }

                        override fun onContinue() {
                            val mediaInfo = generateMediaInfo(entry, context)
                            sendToChromecast(entry, mediaInfo, carryTime, context, response)
                        }
                    })
            }

            override fun isNotCasting() {
                response.onContinue()
            }
        })
    }

    /**
     * Splits the cast check into two outcomes so init can branch without a return value, because
     * the check runs later on the main looper.
     */
    private interface CallbackInit {
        fun isCasting()
        fun isNotCasting()
    }

    /**
     * Runs on the main looper because the cast framework's shared context is used from the main
     * thread. Casting counts only when Play Services is available and the session manager has a
     * current session. Any exception, such as the cast framework failing to initialise, is treated
     * as not casting, so playback stays on the device.
     */
    private fun isCasting(context: Context, callback: CallbackInit) {
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                try {
                    val playServiceAvailable = UtilPlayServices.isAvailable(context)

                    val mCastContext: CastContext = CastContext.getSharedInstance(context)
                    val mSessionManager = mCastContext.sessionManager
                    val currentSession = mSessionManager.currentSession

                    if (playServiceAvailable && currentSession != null) {
                        callback.isCasting()
                    } else {
                        callback.isNotCasting()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.isNotCasting()
                }

            }
        })
    }

    /**
     * Builds the MediaInfo the receiver loads. The event title fills title, subtitle and series
     * title, with fixed season and episode number 1, and the custom data carries session
     * credentials, analytics and configuration values. Stream type is live when
     * PlaybackFlowUtils.isLive holds for the event dates and buffered otherwise.
     */
    fun generateMediaInfo(entry: Entry, context: Context): MediaInfo {
        //Media y Metadata
        val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, entry.title)
        mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, entry.title)
        mediaMetadata.putString(MediaMetadata.KEY_SERIES_TITLE, entry.title)

        mediaMetadata.putInt(MediaMetadata.KEY_SEASON_NUMBER, 1)
        mediaMetadata.putInt(MediaMetadata.KEY_EPISODE_NUMBER, 1)

        val uri = Uri.parse(entry.image?.url.toString().replace(imageSize, imageResize))

        if (uri != null)
            mediaMetadata.addImage(WebImage(uri))

        //Extras
        val jsonObjectExtras = JSONObject()

        // User fields are added only when a user exists; otherwise the receiver gets the event,
        // device and configuration fields alone.
        if (UserData.getCurrentUserData(context).userExist()) {
            val user = UserData.getCurrentUserData(context).currentUser
            jsonObjectExtras.put("token", user.authtoken)
            jsonObjectExtras.put("userName", user.subscriberID)
            jsonObjectExtras.put("VVPAisBlockNext", user.blockNextTracking)

            val profile = user.profile
            jsonObjectExtras.put("VPAAllowTracking", profile.allowTracking)
            jsonObjectExtras.put("profileID", profile.id)

            val userStatus = user.userStatus
            jsonObjectExtras.put("userStatus", userStatus.id)
            jsonObjectExtras.put("UserStatusDescription", UserData.equivalentUserStatus(userStatus.id))

            jsonObjectExtras.put("SPAccountExternalId", user.id)
            val identityProvider = user.identityProvider
            jsonObjectExtras.put("mso", identityProvider.description)
        }


        // Platform code and the Valnora type both depend on the isTablet resource: 8001 and
        // "Android Tablet" on tablets, 8000 and "Android Phone" otherwise.
        jsonObjectExtras.put("platformCode", if (context.resources.getBoolean(R.bool.isTablet)) "8001" else "8000")
        jsonObjectExtras.put("id", entry.id)
        jsonObjectExtras.put("section", entry.title)
        jsonObjectExtras.put("authLevelID", entry.authLevel)
        jsonObjectExtras.put("labelAnalitics", "live|FoxSports|" + entry.label + "|" + entry.title)
        jsonObjectExtras.put("ContentExternalIdSource", "Omnix-live-event")
        jsonObjectExtras.put("Application", "FOXSportsApp")
        jsonObjectExtras.put("Country", SmartCountryCode.getCountryCode(context))
        jsonObjectExtras.put("DeviceName", Build.DEVICE)
        jsonObjectExtras.put("DeviceManufacturer", Build.MANUFACTURER)
        // Records when the media info was built, not when the event takes place, formatted in UTC
        // by Tools.
        jsonObjectExtras.put("EventUTCDate", Tools.getSimpleDateFormatInUTC(System.currentTimeMillis()))

        jsonObjectExtras.put("appVersion", "8.5.1")
        jsonObjectExtras.put("signalId", entry.channelInfo.name)
        jsonObjectExtras.put("contentId", entry.id)
        jsonObjectExtras.put("debug", !"prod".equals("prod", ignoreCase = true))
        jsonObjectExtras.put("urn", entry.channel)
        jsonObjectExtras.put("statid", entry.statsid)
        jsonObjectExtras.put("competition", entry.label)

        // Configuration flags and the auth-token service URL are read from ConfigurationDB at
        // build time. Later configuration changes do not reach a receiver that is already loading
        // this media.
        jsonObjectExtras.put("concurrencyBasicChannels", ConfigurationDB.getConfig(context).isConcurrencyBasicChannel)
        jsonObjectExtras.put("sendTimestampsMpx", ConfigurationDB.getConfig(context).sendTimestampsMPX)
        jsonObjectExtras.put("get_auth_token", ConfigurationDB.getService(context,
                ConfigurationDB.Services.get_auth_token).url)
        jsonObjectExtras.put("language", DictionaryDB.getLang())

        //Valnora
        jsonObjectExtras.put(valnora_year, Calendar.getInstance().get(Calendar.YEAR).toString())
        jsonObjectExtras.put(valnora_startDate, entry.startDate)
        jsonObjectExtras.put(valnora_endDate, entry.endDate)
        jsonObjectExtras.put(valnora_content_type, if (PlaybackFlowUtils.isLive(entry.startDate, entry.endDate)) "live" else "vod")
        jsonObjectExtras.put(valnora_type, if (context.resources.getBoolean(R.bool.isTablet)) "Android Tablet" else "Android Phone")

        // The event's media URL is the content id the receiver loads. The content type is declared
        // as video/mp4 for both live and buffered streams.
        return MediaInfo.Builder(entry.mediaUrl)
                .setStreamType(if (PlaybackFlowUtils.isLive(entry.startDate, entry.endDate)) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("video/mp4")
                .setMetadata(mediaMetadata)
                .setCustomData(jsonObjectExtras)
                .build()
    }

    /**
     * Posts to the main looper again because CastContext and the session listeners are used there.
     * A missing session, or one that is neither connecting nor connected, is tracked as an error
     * and reported as the communication fallback.
     */
    fun sendToChromecast(entry: Entry, mediaInfo: MediaInfo, carryTime: Long, context: Context, response: ChromecastResponse) {
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {

            override fun run() {
                val mCastContext = CastContext.getSharedInstance(context)
                val mSessionManager = mCastContext.sessionManager
                val currentCastSession = mSessionManager.currentCastSession
                if (currentCastSession == null) { //Se desconecto o hubo error de comunicacion, enviar algun mensaje o error..
                    trackChromecast.sendErrorChromecast(entry, context)
                    response.onFallback(FallbackCase.CHROMECAST_COMMUNICATION)
                    return
                }
                // While the session is still connecting, a listener waits for it to start or
                // resume. The listener removes itself on either outcome, so later session events
                // cannot trigger a second load or fallback. The load then uses the
                // currentCastSession captured here, not the session passed to the listener.
                if (currentCastSession.isConnecting) {
                    val sessionListener = SessionManagerListenerImpl(object : ResponseStatusMedia {
                        override fun isConected(sessionlistener: SessionManagerListenerImpl) {
                            //Session started
                            mSessionManager.removeSessionManagerListener(sessionlistener)
                            prepareRemoteMedia(entry, mediaInfo, carryTime, currentCastSession, context, response)
                        }

                        override fun fail(sessionlistener: SessionManagerListenerImpl) {
                            trackChromecast.sendErrorChromecast(entry, context)
                            mSessionManager.removeSessionManagerListener(sessionlistener)
                            response.onFallback(FallbackCase.CHROMECAST_COMMUNICATION)
                        }
                    })

                    mSessionManager.addSessionManagerListener(sessionListener)
                } else if (currentCastSession.isConnected) {//Session already started
                    prepareRemoteMedia(entry, mediaInfo, carryTime, currentCastSession, context, response)
                } else {
                    trackChromecast.sendErrorChromecast(entry, context)
                    response.onFallback(FallbackCase.CHROMECAST_COMMUNICATION)
                }

            }
        })

    }

    /**
     * Loads the media with autoplay at carryTime milliseconds, so a carryTime of 90000 starts the
     * stream 90 seconds in. If the session has no remote media client, nothing is loaded and
     * response receives no call.
     */
    private fun prepareRemoteMedia(entry: Entry, mediaInfo: MediaInfo, carryTime: Long, castSession: CastSession, context: Context, response: ChromecastResponse) {
        //MediaOptions
        val mediaLoadOptions = MediaLoadOptions.Builder()
        mediaLoadOptions.setAutoplay(true)
        mediaLoadOptions.setPlayPosition(carryTime)
        //Media Client
        val remoteMediaClient = castSession.remoteMediaClient

        var pendingResult: PendingResult<RemoteMediaClient.MediaChannelResult>? = null
        if (remoteMediaClient != null) {
            // A one-shot callback: it unregisters itself on the first status update, so the
            // expanded controls open only once per load.
            val callback = object : RemoteMediaClient.Callback() {
                override fun onStatusUpdated() {
                    super.onStatusUpdated()
                    remoteMediaClient.unregisterCallback(this)
                    response.onOpenExpandedControl()
                }
            }
            remoteMediaClient.registerCallback(callback)

            pendingResult = remoteMediaClient.load(mediaInfo, mediaLoadOptions.build())
        }

        if (pendingResult == null) {
            return
        }

        // Only status code 2100 from the load result is handled here. Any other code, including
        // success, leaves the flow to the status callback above. The try keeps an exception thrown
        // by the tracker or the response inside this result callback.
        pendingResult.setResultCallback { mediaChannelResult ->
            val mediaStatus = mediaChannelResult.status
            //Start OnError
            if (mediaStatus.statusCode == 2100) {
                try {
                    trackChromecast.sendErrorChromecast(entry, context)
                    response.onFallback(FallbackCase.CHROMECAST_COMMUNICATION)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            //End OnError
        }
    }


    /**
     * Passes the listener itself back so the caller can unregister the exact instance it added.
     */
    interface ResponseStatusMedia {
        fun isConected(sessionlistener: SessionManagerListenerImpl)
        fun fail(sessionlistener: SessionManagerListenerImpl)
    }

    /**
     * Only start success, start failure, resume success and resume failure reach the response. The
     * other session events are only logged.
     */
    class SessionManagerListenerImpl(val response: ResponseStatusMedia) : SessionManagerListener<Session> {

        /**
         * Ending after the media has loaded only logs, so the response is not told that casting
         * stopped.
         */
        override fun onSessionEnded(session: Session, error: Int) {
            Log.e("chromecast", "ended")
        }

        override fun onSessionEnding(session: Session) {
            Log.e("chromecast", "ending")
        }

        override fun onSessionResumeFailed(session: Session, error: Int) {
            Log.e("chromecast", "resume")
            response.fail(this)
        }

        /**
         * A resumed session calls isConected, so a load waiting on a resume proceeds once the
         * session is back.
         */
        override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
            Log.e("chromecast", "resumed")
            response.isConected(this)

        }

        override fun onSessionResuming(session: Session, sessionId: String) {
            Log.e("chromecast", "resuming")
        }

        /**
         * A start failure calls fail, which in sendToChromecast records the error, removes the
         * listener and sends the communication fallback.
         */
        override fun onSessionStartFailed(session: Session, error: Int) {
            Log.e("chromecast", "failed")
            response.fail(this)
        }

        /**
         * A fresh start calls isConected, which unregisters the listener and loads the media on
         * the session captured before waiting.
         */
        override fun onSessionStarted(session: Session, sessionId: String) {
            Log.e("chromecast", "started")
            response.isConected(this)

        }

        override fun onSessionStarting(session: Session) {
            Log.e("chromecast", "starting")
        }

        override fun onSessionSuspended(session: Session, reason: Int) {
            Log.e("chromecast", "suspended")
        }
    }
}
