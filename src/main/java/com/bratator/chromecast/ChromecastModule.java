/*
 * Bridges React Native JavaScript to a Cast session. Promise-based methods run on the UI queue
 * thread and reach the MediaRouter and SessionManager through the current MainActivity. They drive
 * playback through the RemoteMediaClient and send JSON commands over a custom message namespace.
 * Messages arriving on that namespace are parsed, matched to CastChannelEvent and emitted to
 * JavaScript as device events, as are session lifecycle changes. registerSessionManagerListener
 * must be called for any of this to start. The listener then attaches the message callback when a
 * session starts or resumes and detaches it when a session ends or fails to resume, and
 * removeAllListeners undoes both.
 */
package com.bratator.chromecast;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.Status;
import com.bratator.MainActivity;

import com.google.android.gms.cast.MediaMetadata;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import androidx.mediarouter.media.MediaRouter;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.react.module.annotations.ReactModule;

import util.JsonUtils;

import castmedia.CastSessionKeys;
import castmedia.PlaybackInfoKeys;
import castmedia.PlayerSettingsKeys;
import castmedia.MediaInfoKeys;
import castmedia.MetadataKeys;

@ReactModule(name = "ChromecastModule")
public class ChromecastModule extends ReactContextBaseJavaModule {
    private static final String TAG = "ChromecastModule";
    /**
     * In seconds: the timeout passed with the load result callback in castMedia, after which the
     * callback receives a non-success status.
     */
    private static final long START_CASTING_TIMEOUT = 30;
    /** Custom message channel */
    private static final String CAST_CHANNEL_NAMESPACE = "urn:x-cast:com.google.cast.bratator";
    /**
     * One listener per module instance, so the add in registerSessionManagerListener and the
     * remove in removeAllListeners refer to the same object.
     */
    private final SessionManagerListener<Session> sessionManagerListener = createSessionManagerListener();
    /**
     * One callback instance, attached to each new or resumed session by registerPlaybackListeners.
     */
    private final com.google.android.gms.cast.Cast.MessageReceivedCallback messageReceivedCallback = createCustomMessageReceivedCallback();
    /**
     * Converts the seconds passed to seek into the milliseconds the Cast position uses.
     */
    private static final int MS_IN_S = 1000;

    /**
     * Command names written into the "type" field of outgoing channel messages by
     * sendCastChannelMessage.
     */
    public static enum CastCommand {
        SET_AUDIO_TRACK("setAudioTrack"),
        SET_SUBTITLE_TRACK("setSubtitleTrack"),
        NOTIFY_CONNECTION_DETAILS("notifyConnectionDetails"),
        UNBLOCK_PC("unblockPC");

        private final String commandName;

        CastCommand(String commandName) {
            this.commandName = commandName;
        }

        public String getCommandName() {
            return commandName;
        }
    }

    /**
     * The "type" values accepted from the receiver on the custom namespace; onCastChannelEvent
     * maps each one to the JavaScript event name it emits.
     */
    public static enum CastChannelEvent {
        // Media player events
        PLAYER_LOAD_COMPLETE("PlayerLoadComplete"),
        MEDIA_PLAYBACK_PLAYING("MediaPlaybackPlaying"),
        MEDIA_PLAYBACK_PAUSED("MediaPlaybackPaused"),
        MEDIA_PLAYBACK_ENDED("MediaPlaybackEnded"),
        MEDIA_PLAYBACK_POSITION("MediaPlaybackPosition"),
        MEDIA_PLAYBACK_BLOCKED("MediaPlaybackBlocked"),
        /**
         * These reuse the outer class's String constants; as compile-time constants they are
         * inlined, so referring to constants declared further down works here.
         */
        VOLUME_CHANGED(ChromecastModule.VOLUME_CHANGED),
        AUDIO_LANGUAGES_CHANGED("AudioLanguagesChanged"),
        SUBTITLES_CHANGED("SubtitlesChanged"),
        CURRENT_MEDIA(ChromecastModule.CURRENT_MEDIA),

        PLAYBACK_LIMITATIONS_CHANGED(ChromecastModule.PLAYBACK_LIMITATIONS_CHANGED),
        ERROR(ChromecastModule.ERROR);

        private final String eventName;

        CastChannelEvent(String eventName) {
            this.eventName = eventName;
        }

        @Nullable
        public static CastChannelEvent findByEventName(String eventName) {
            for (CastChannelEvent eventType: values()) {
                if (eventType.getEventName().equalsIgnoreCase(eventName)) {
                    return eventType;
                }
            }
            Log.d(TAG, "CastChannelEvent: Unknown event: " + eventName);
            return null;
        }

        public String getEventName() {
            return eventName;
        }
    }

    /**
     * Values written into the "type" field of each track map: "cc" for caption tracks, "regular"
     * for everything else.
     */
    public enum TrackType {
        REGULAR("regular"),
        CC("cc");

        private final String typeValue;

        TrackType(String typeValue) {
            this.typeValue = typeValue;
        }

        public String getTypeValue() {
            return typeValue;
        }
    }

    /**
     * Shared by CastChannelEvent and onCastChannelEvent, so the incoming type and the emitted
     * JavaScript event name cannot drift apart for these four.
     */
    private static final String PLAYBACK_LIMITATIONS_CHANGED = "PlaybackLimitationsChanged";
    private static final String CURRENT_MEDIA = "CurrentMedia";
    private static final String VOLUME_CHANGED = "VolumeChanged";
    private static final String ERROR = "Error";

    public ChromecastModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // Returning TAG makes the name JavaScript uses match the @ReactModule annotation.
        return TAG;
    }

    @Nullable
    private SessionManager getSessionManager() {
        final Activity activity = getCurrentActivity();
        if (!(activity instanceof MainActivity)) {
            Log.e(TAG, "Not MainActivity");
            return null;
        }

        final SessionManager sessionManager = ((MainActivity) activity).getCastManager();
        if (sessionManager == null) {
            Log.e(TAG, "SessionManager is null");
        }

        return sessionManager;
    }

    @Nullable
    private MediaRouter getMediaRouter() {
        final Activity activity = getCurrentActivity();
        if (!(activity instanceof MainActivity)) {
            Log.e(TAG, "Not MainActivity");
            return null;
        }

        final MediaRouter mediaRouter = ((MainActivity) activity).getMediaRouter();
        if (mediaRouter == null) {
            Log.e(TAG, "MediaRouter is null");
        }

        return mediaRouter;
    }

    @Nullable
    private CastSession getCastSession() {
        final SessionManager sessionManager = getSessionManager();
        if (sessionManager == null) {
            return null;
        }

        final CastSession castSession = sessionManager.getCurrentCastSession();
        if (castSession == null) {
            Log.e(TAG, "CastSession is null");
            return null;
        }

        return castSession;
    }

    @Nullable
    private com.google.android.gms.cast.framework.media.RemoteMediaClient getRemoteMediaClient() {
        final CastSession castSession = this.getCastSession();
        if (castSession == null) {
            return null;
        }

        final com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            Log.e(TAG, "RemoteMediaClient is null");
            return null;
        }

        return remoteMediaClient;
    }

    @Nullable
    private MediaStatus getMediaStatus() {
        final com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient = this.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return null;
        }

        return remoteMediaClient.getMediaStatus();
    }

    /** Returns {@link ListIterator} over MediaInfo tracks or null */
    @Nullable
    private ListIterator<com.google.android.gms.cast.MediaTrack> getMediaTracks() {
        final MediaStatus mediaStatus = this.getMediaStatus();
        if (mediaStatus == null) {
            return null;
        }

        final com.google.android.gms.cast.MediaInfo mediaInfo = mediaStatus.getMediaInfo();
        if (mediaInfo == null) {
            return null;
        }

        final List<com.google.android.gms.cast.MediaTrack> mediaTrackList = mediaInfo.getMediaTracks();
        if (mediaTrackList == null) {
            return null;
        }

        return mediaTrackList.listIterator();
    }

    @Nullable
    private List<Long> getActiveTrackIds() {
        final MediaStatus mediaStatus = this.getMediaStatus();
        if (mediaStatus == null) {
            return null;
        }

        final long[] activeTrackIds = mediaStatus.getActiveTrackIds();
        if (activeTrackIds == null) {
            return null;
        }

        final List<Long> activeTrackIdList = new ArrayList<>();
        for (final long activeTrackId : activeTrackIds) {
            activeTrackIdList.add(activeTrackId);
        }
        return activeTrackIdList;
    }

    /** Returns map with the tracks of the given type and the id of the current one, or null */
    @Nullable
    private WritableMap getTrackOfType(int textTrackType) {
        // Active ids may be null; that only leaves "currentTrack" unset, whereas a null track list
        // makes the whole result null.
        final List<Long> activeTrackIds = this.getActiveTrackIds();
        final ListIterator<com.google.android.gms.cast.MediaTrack> mediaTracks = this.getMediaTracks();
        if (mediaTracks == null) {
            return null;
        }

        // I need map, because activeTrack is in map so I alter it on the way
        final WritableMap trackMap = Arguments.createMap();
        final WritableArray array = Arguments.createArray();

        // Off subtitle track
        if (textTrackType == com.google.android.gms.cast.MediaTrack.TYPE_TEXT) {
            // Text lists start with an id -1 entry whose language is "off", so a subtitles-off
            // choice always appears, even when no text track exists.
            array.pushMap(
                this.createTrackMap(-1, "off", TrackType.REGULAR.getTypeValue())
            );
        }

        while (mediaTracks.hasNext()) {
            final com.google.android.gms.cast.MediaTrack mediaTrack = mediaTracks.next();

            if (mediaTrack.getType() != textTrackType) {
                continue;
            }

            // Narrows the long id to int for the map; it is widened back to long so contains()
            // compares against the boxed Long ids.
            final int trackId = (int) mediaTrack.getId();
            // Only SUBTYPE_CAPTIONS becomes "cc"; subtitles, descriptions and unset subtypes all
            // become "regular".
            final TrackType trackType = (mediaTrack.getSubtype() == com.google.android.gms.cast.MediaTrack.SUBTYPE_CAPTIONS)
                    ? TrackType.CC
                    : TrackType.REGULAR;

            array.pushMap(this.createTrackMap(trackId, mediaTrack.getLanguage(), trackType.getTypeValue()));

            // Set map's active track
            if (activeTrackIds != null && activeTrackIds.contains((long) trackId)) {
                trackMap.putInt("currentTrack", trackId);
            }
        }

        trackMap.putArray("tracks", array);

        return trackMap;
    }

    /** Waits for message of the following format: {@literal{type:string, data:any}} */
    private com.google.android.gms.cast.Cast.MessageReceivedCallback createCustomMessageReceivedCallback() {
        // Expects a JSON string like {"type":"VolumeChanged","data":{...}}. A wrong namespace,
        // unparseable JSON, a missing "type" or an unknown type each end the callback with only a
        // log line, and nothing reaches JavaScript.
        return (castDevice, namespace, message) -> {
            // Verify that this namespace is supported
            if (!namespace.equals(CAST_CHANNEL_NAMESPACE)) {
                Log.w(TAG, "Not supported namespace: " + namespace);
                return;
            }

            final String type;
            final JSONObject json;

            // Verify that message has an valid format
            try {
                json = new JSONObject(message);
                // getString throws JSONException when "type" is missing, which routes into the
                // catch below.
                type = json.getString("type");
            } catch (JSONException exception) {
                Log.e(TAG, "Cannot parse message: " + exception);
                return;
            }

            final CastChannelEvent eventType = CastChannelEvent.findByEventName(type);
            if (eventType == null) {
                return;
            }

            onCastChannelEvent(eventType, json);
        };
    }

    /**
     * Turns a matched receiver message into a JavaScript device event whose payload is the
     * message's "data" object converted to a WritableMap, or null. Public, so it can also be
     * called directly with an already parsed message.
     */
    public void onCastChannelEvent(CastChannelEvent remoteEventType, JSONObject data) {
        Log.d(TAG, "onCastChannelEvent: " + remoteEventType.getEventName());
        WritableMap dataMap;
        // optJSONObject yields null when "data" is missing or is not an object (an array, number
        // or string), so such messages are emitted with null params.
        JSONObject dataObject = data.optJSONObject("data");

        if (dataObject != null) {
            try {
                dataMap = JsonUtils.convertJsonToMap(dataObject);
            } catch (JSONException exception) {
                Log.e(TAG, "Error while converting Json to Array: " + exception);
                dataMap = null;
            }
        } else {
            dataMap = null;
        }

        final String eventType;

        // Most cases re-emit under the same name the receiver sent; PLAYER_LOAD_COMPLETE is the
        // exception and becomes "MediaPlaybackStarted".
        switch (remoteEventType) {
            case ERROR:
                Log.d(TAG, "Error");
                // ERROR emits and returns directly instead of falling through to the shared
                // sendEvent below.
                sendEvent(ERROR, dataMap);
                return;
            case PLAYER_LOAD_COMPLETE:
                Log.d(TAG, "Player loaded");
                eventType = "MediaPlaybackStarted";
                break;
            case MEDIA_PLAYBACK_PLAYING:
                Log.d(TAG, "Playback playing");
                eventType = "MediaPlaybackPlaying";
                break;
            case MEDIA_PLAYBACK_PAUSED:
                Log.d(TAG, "Playback paused");
                eventType = "MediaPlaybackPaused";
                break;
            case MEDIA_PLAYBACK_ENDED:
                Log.d(TAG, "Playback ended");
                eventType = "MediaPlaybackEnded";
                break;
            case MEDIA_PLAYBACK_POSITION:
                Log.d(TAG, "Playback position");
                eventType = "MediaPlaybackPosition";
                break;
            case MEDIA_PLAYBACK_BLOCKED:
                Log.d(TAG, "PC blocked");
                eventType = "MediaPlaybackBlocked";
                break;
            case VOLUME_CHANGED:
                Log.d(TAG, "Volume changed");
                eventType = "VolumeChanged";
                break;
            case AUDIO_LANGUAGES_CHANGED:
                Log.d(TAG, "Audio languages changed");
                eventType = "AudioLanguagesChanged";
                break;
            case SUBTITLES_CHANGED:
                Log.d(TAG, "Subtitles changed");
                eventType = "SubtitlesChanged";
                break;
            case CURRENT_MEDIA:
                Log.d(TAG, "Current media");
                eventType = "CurrentMedia";
                break;
            case PLAYBACK_LIMITATIONS_CHANGED:
                Log.d(TAG, "Current playback limitations");
                eventType = "PlaybackLimitationsChanged";
                break;
            // Every current constant has a case above, so this branch is reached only by a
            // constant added to CastChannelEvent without a matching case here.
            default:
                Log.d(TAG, "Unsupported event type: " + remoteEventType);
                return;
        }

        sendEvent(eventType, dataMap);
    }

    /**
     * Emits through RCTDeviceEventEmitter, so JavaScript subscribers receive it by eventName;
     * params may be null.
     */
    private void sendEvent(String eventName, @Nullable ReadableMap params) {
        getReactApplicationContext()
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit(eventName, params);
    }

    /**
     * Builds the {"id", "language", "type"} entry used in the "tracks" array of getTrackOfType.
     */
    private WritableMap createTrackMap(int trackId, String language, String trackType) {
        final WritableMap trackMap = Arguments.createMap();
        trackMap.putInt("id", trackId);
        trackMap.putString("language", language);
        trackMap.putString("type", trackType);
        return trackMap;
    }

    /**
     * Forwards session lifecycle changes to JavaScript as "SessionStarting", "SessionStarted",
     * "SessionResuming", "SessionResumed", "SessionSuspended", "SessionEnded" and
     * "SessionStartFailed". onSessionEnding only logs, and a failed resume only detaches the
     * message callback and sends no event.
     */
    private SessionManagerListener<Session> createSessionManagerListener() {
        final ChromecastModule castModule = this;

        return new SessionManagerListener<Session>() {
            @Override
            public void onSessionResumeFailed(final Session session, final int statusCode) {
                Log.w(TAG, "onSessionResumeFailed: " + session  + "reason: " + statusCode);
                castModule.removePlaybackListeners();
            }

            @Override
            public void onSessionStarted(final Session session, final String sessionId) {
                Log.d(TAG, "onSessionStarted: " + session);
                // Reads the manager's current CastSession rather than casting the session
                // argument; the message callback is attached before JavaScript hears
                // "SessionStarted".
                castModule.registerPlaybackListeners(getCastSession());
                castModule.sendEvent("SessionStarted", null);
            }

            @Override
            public void onSessionEnded(final Session session, final int error) {
                Log.d(TAG, "onSessionEnded: " + session + ", reason: " + error);
                // Detaches the channel callback from whatever session is still current, then
                // reports the end code under "error".
                castModule.removePlaybackListeners();
                final WritableMap writableMap = Arguments.createMap();
                writableMap.putInt("error", error);
                castModule.sendEvent("SessionEnded", writableMap);
            }

            @Override
            public void onSessionResuming(Session session, String sessionId) {
                Log.d(TAG, "onSessionResuming: " + session + ", sessionId: " + sessionId);
                castModule.sendEvent("SessionResuming", null);
            }

            @Override
            public void onSessionEnding(final Session session) {
                Log.d(TAG, "onSessionEnding: " + session);
            }

            @Override
            public void onSessionStarting(final Session session) {
                Log.d(TAG, "onSessionStarting: " + session);
                castModule.sendEvent("SessionStarting", null);
            }

            @Override
            public void onSessionSuspended(final Session session, final int statusCode) {
                Log.d(TAG, "onSessionSuspended: " + session + "reason: " + statusCode);
                final WritableMap writableMap = Arguments.createMap();
                // Unlike the other session events, the suspension code goes under "reason".
                writableMap.putInt("reason", statusCode);
                castModule.sendEvent("SessionSuspended", writableMap);
            }

            @Override
            public void onSessionResumed(final Session session, final boolean wasSuspended) {
                Log.d(TAG, "onSessionResumed: " + session + ", wasSuspended: " + wasSuspended);
                final WritableMap writableMap = Arguments.createMap();
                writableMap.putBoolean("wasSuspended", wasSuspended);
                castModule.sendEvent("SessionResumed", writableMap);

                // The callback is attached per session object, so a resumed session gets it again.
                // Here JavaScript is notified first and the callback is attached afterwards.
                castModule.registerPlaybackListeners(getCastSession());
            }

            @Override
            public void onSessionStartFailed(Session session, int error) {
                Log.w(TAG, "onSessionStartFailed: " + session + ", reason: " + error);
                final WritableMap eventMap = Arguments.createMap();
                eventMap.putInt("error", error);
                castModule.sendEvent("SessionStartFailed", eventMap);
            }
        };
    }

    /**
     * Public, so callers outside the listener can attach the callback too. A null session is a
     * no-op, and an IOException from the Cast API is only logged, leaving that session without
     * incoming events.
     */
    public void registerPlaybackListeners(@Nullable final CastSession castSession) {
        try {
            if (castSession == null) {
                return;
            }

            castSession.setMessageReceivedCallbacks(CAST_CHANNEL_NAMESPACE, this.messageReceivedCallback);
        } catch (IOException e) {
            Log.e(TAG, "Cannot set cast channel message received callback");
        }
    }

    /**
     * Must run while a MainActivity is current; otherwise nothing is registered and the module
     * never learns of sessions or attaches the channel callback.
     */
    public void registerSessionManagerListener() {
        SessionManager sessionManager = getSessionManager();

        if (sessionManager != null) {
            sessionManager.addSessionManagerListener(sessionManagerListener);
        }
    }

    /**
     * Acts only on the session that is current when called. If the manager no longer reports one,
     * nothing is removed.
     */
    private void removePlaybackListeners() {
        final CastSession castSession = this.getCastSession();
        try {
            if (castSession == null) return;

            castSession.removeMessageReceivedCallbacks(CAST_CHANNEL_NAMESPACE);
        } catch (IOException e) {
            Log.e(TAG, "Cannot remove cast channel message received callback");
        }
    }

    /**
     * Counterpart of registerSessionManagerListener; it also detaches the channel callback from
     * the current session.
     */
    public void removeAllListeners() {
        final SessionManager sessionManager = getSessionManager();
        if (sessionManager != null) {
            sessionManager.removeSessionManagerListener(sessionManagerListener);
        }

        this.removePlaybackListeners();
    }

    /** Command must be one of {@link CastCommand} */
    private boolean sendCastChannelMessage(String command, ReadableMap data) {
        try {
            final CastSession castSession = getCastSession();
            if (castSession == null) {
                Log.e(TAG, "castSession is null");
                return false;
            }

            final WritableMap messageMap = Arguments.createMap();
            messageMap.putString("type", command);
            messageMap.putMap("data", data);

            final JSONObject messageCopy;
            try {
                messageCopy = JsonUtils.convertMapToJson(messageMap);
            } catch (Exception exception) {
                Log.e(TAG, "Invalid data passed");
                return false;
            }

            castSession.sendMessage(CAST_CHANNEL_NAMESPACE, messageCopy.toString());
        } catch (Exception exception) {
            Log.e(TAG, "Exception while sending message", exception);
            return false;
        }

        return true;
    }

    @ReactMethod
    public void connectDevice(String deviceId, Promise promise) {
        // Every bridge method hops to the UI queue thread, since MediaRouter and the Cast
        // framework objects expect to be used from the main thread. The id must be a route id as
        // returned by getDevices. The promise resolves once selectRoute is issued, not when a
        // session is up; progress arrives as the session events above.
        getReactApplicationContext().runOnUiQueueThread(() -> {
            final MediaRouter mediaRouter = getMediaRouter();
            if (mediaRouter == null) {
                promise.reject("", "connectDevice: MediaRouter is null");
                return;
            }

            for (MediaRouter.RouteInfo routeInfo : mediaRouter.getRoutes()) {
                if (!routeInfo.getId().equals(deviceId)){
                    continue;
                }

                mediaRouter.selectRoute(routeInfo);
                promise.resolve(null);
                return;
            }

            // Reached only when no route id equals deviceId.
            promise.reject("", "Didn't connect to device " + deviceId);
        });
    }

    @ReactMethod
    public void disconnectAllDevices(Promise promise) {
        getReactApplicationContext().runOnUiQueueThread(() -> {
            final SessionManager sessionManager = getSessionManager();
            if (sessionManager == null) {
                promise.reject("", "disconnectAllDevices: sessionManager is null");
                return;
            }

            // true asks the receiver to stop casting as well as ending the local session; the
            // promise resolves without waiting for "SessionEnded".
            sessionManager.endCurrentSession(true);
            promise.resolve(null);
        });
    }

    @ReactMethod
    public void getVolume(Promise promise) {
        getReactApplicationContext().runOnUiQueueThread(() -> {
            final CastSession castSession = getCastSession();
            if (castSession == null) {
                promise.reject("", "getVolume: CastSession is null");
                return;
            }

            // Resolves the session's device volume as a double, on the Cast scale of 0.0 to 1.0.
            promise.resolve(castSession.getVolume());
        });
    }

    @ReactMethod
    public void setVolume(double newVolume, Promise promise) {
        getReactApplicationContext().runOnUiQueueThread(() -> {
            final CastSession castSession = getCastSession();
            if (castSession == null) {
                promise.reject("", "setVolume: CastSession is null");
                return;
            }

            Log.d(TAG, "setVolume: volume: " + newVolume);

            try {
                // The new level goes straight to the session. Only an IOException from the call
                // rejects; JavaScript learns of the applied level through "VolumeChanged" events
                // from the receiver.
                castSession.setVolume(newVolume);
            } catch (final IOException exception) {
                promise.reject("", "setVolume: Error during changing volume");
                return;
            }

            promise.resolve(null);
        });
    }

    @ReactMethod
    public void getDevices(Promise promise) {
        getReactApplicationContext().runOnUiQueueThread(() -> {
            final MediaRouter mediaRouter = getMediaRouter();
            if (mediaRouter == null) {
                promise.reject("", "getDevices: MediaRouter is null");
                return;
            }

            // array of Bundles(map)
            final List devicesList = new ArrayList();
            // Only routes whose extras hold a CastDevice are listed, so non-Cast routes are
            // skipped. Each entry becomes {"id": route id, "name": friendly name}, and
            // Arguments.fromList turns the Bundles into JavaScript objects.
            for (MediaRouter.RouteInfo routeInfo : mediaRouter.getRoutes()) {
                final com.google.android.gms.cast.CastDevice castDevice = com.google.android.gms.cast.CastDevice.getFromBundle(routeInfo.getExtras());
                Log.d(TAG, "getDevices: " + castDevice);

                if (castDevice == null) {
                    continue;
                }

                final Bundle deviceBundle = new Bundle();
                deviceBundle.putString("id", routeInfo.getId());
                deviceBundle.putString("name", castDevice.getFriendlyName());
                devicesList.add(deviceBundle);
            }

            promise.resolve(Arguments.fromList(devicesList));
        });
    }

    @ReactMethod
    public void getConnectionDetails(Promise promise) {
        getReactApplicationContext().runOnUiQueueThread(() -> {
            // Asks the receiver for connection details first; the send result is ignored, so this
            // call also succeeds with no session.
            sendCastChannelMessage(CastCommand.NOTIFY_CONNECTION_DETAILS.getCommandName(), null);

            final MediaRouter mediaRouter = getMediaRouter();
            if (mediaRouter == null) {
                promise.reject("", "getConnectionDetails: MediaRouter is null");
                return;
            }

            final WritableMap connectionMap = Arguments.createMap();
            final MediaRouter.RouteInfo selectedRoute = mediaRouter.getSelectedRoute();
            // With no session the selected route is usually not a Cast route, and then name is set
            // to "".
            final com.google.android.gms.cast.CastDevice castDevice = com.google.android.gms.cast.CastDevice.getFromBundle(selectedRoute.getExtras());

            // The androidx MediaRouter connection state constant: 0 disconnected, 1 connecting, 2
            // connected.
            connectionMap.putInt("connectionState", selectedRoute.getConnectionState());
            connectionMap.putString("id", selectedRoute.getId());
            connectionMap.putString("name", castDevice != null ? castDevice.getFriendlyName() : "");

            promise.resolve(connectionMap);
        });
    }

    @ReactMethod
    public void play(Promise promise) {
        getReactApplicationContext().runOnUiQueueThread(() -> {
            final com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
            if (remoteMediaClient == null) {
                promise.reject("", "play: RemoteMediaClient is null");
                return;
            }

            // Issues the request and resolves at once; the actual state change is reported through
            // "MediaPlaybackPlaying".
            remoteMediaClient.play();
            promise.resolve(null);
        });
    }

    @ReactMethod
    public void pause(Promise promise) {
        getReactApplicationContext().runOnUiQueueThread(() -> {
            final com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
            if (remoteMediaClient == null) {
                promise.reject("", "pause: RemoteMediaClient is null");
                return;
            }

            remoteMediaClient.pause();
            promise.resolve(null);
        });
    }

    @ReactMethod
    public void seek(int skip, Promise promise) {
        getReactApplicationContext().runOnUiQueueThread(() -> {
            final com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
            if (remoteMediaClient == null) {
                promise.reject("", "seek: RemoteMediaClient is null");
                return;
            }

            // seek takes a relative offset in seconds, which may be negative. Example: position
            // 60000 ms and skip -10 give 60000 + (-10 × 1000) = 50000 ms.
            final long position = remoteMediaClient.getApproximateStreamPosition();

            remoteMediaClient.seek(
                new com.google.android.gms.cast.MediaSeekOptions.Builder().setPosition(position + skip * MS_IN_S).build()
            );

            promise.resolve(null);
        });
    }

    @ReactMethod
    public void stop(Promise promise) {
        getReactApplicationContext().runOnUiQueueThread(() -> {
            final com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
            if (remoteMediaClient == null) {
                promise.reject("", "stop: RemoteMediaClient is null");
                return;
            }

            // Resolves as soon as the stop request is issued, like play and pause.
            remoteMediaClient.stop();
            promise.resolve(null);
        });
    }

    @ReactMethod
    public void castMedia(ReadableMap media, Promise promise) {
        getReactApplicationContext().runOnUiQueueThread(() -> {
            // Validation runs before conversion, so a map missing required fields is rejected
            // without touching the session.
            if (!this.isCastMediaValid(media)) {
                promise.reject("", "castMedia: missing required data fields");
                return;
            }

            final JSONObject mediaCopy;

            // Custom data is passed to the Cast Framework as a JSONObject
            try {
                mediaCopy = JsonUtils.convertMapToJson(media);
            } catch (Exception exception) {
                promise.reject("", "castMedia: invalid data passed");
                return;
            }

            final com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
            if (remoteMediaClient == null) {
                promise.reject("", "castMedia: RemoteMediaClient is null");
                return;
            }

            final com.google.android.gms.cast.MediaInfo tempMediaInfo = new com.google.android.gms.cast.MediaInfo.Builder("")
                .setMetadata(new MediaMetadata())
                .build();

            remoteMediaClient.load(
                new com.google.android.gms.cast.MediaLoadRequestData.Builder()
                    .setCustomData(mediaCopy)
                    .setMediaInfo(tempMediaInfo)
                    .build()
            ).setResultCallback((remoteMediaResult) -> {
                // Also reached when the 30 second timeout elapses, since the callback then
                // receives a non-success status; in that case only a log line is written.
                if (!remoteMediaResult.getStatus().equals(Status.RESULT_SUCCESS)) {
                    Log.e(TAG, "Casting failed. Status: " + remoteMediaResult.getStatus());

                    final WritableMap errorParams = Arguments.createMap();
                    errorParams.putInt("error", remoteMediaResult.getStatus().getStatusCode());
                }
            }, START_CASTING_TIMEOUT, TimeUnit.SECONDS);

            // Resolves once the load is issued and does not wait for the result callback above.
            promise.resolve(null);
        });
    }

    @ReactMethod
    public void getSubtitleTracks(Promise promise) {
        getReactApplicationContext().runOnUiQueueThread(() -> {
            // Resolves null when the track list cannot be reached, otherwise the map built by
            // getTrackOfType including the -1 "off" entry.
            promise.resolve(this.getTrackOfType(com.google.android.gms.cast.MediaTrack.TYPE_TEXT));
        });
    }

    @ReactMethod
    public void getAudioTracks(Promise promise) {
        getReactApplicationContext().runOnUiQueueThread(() -> {
            // Audio lists have no "off" entry; only TYPE_AUDIO tracks are included.
            promise.resolve(this.getTrackOfType(com.google.android.gms.cast.MediaTrack.TYPE_AUDIO));
        });
    }

    @ReactMethod
    public void setAudioTrack(int trackId, Promise promise) {
        getReactApplicationContext().runOnUiQueueThread(() -> {
            final WritableMap data = Arguments.createMap();
            data.putInt("trackId", trackId);

            // Sends {"type":"setAudioTrack","data":{"trackId":n}}; the receiver applies it and
            // reports back through "AudioLanguagesChanged".
            if (!sendCastChannelMessage(CastCommand.SET_AUDIO_TRACK.getCommandName(), data)) {
                promise.reject("", "setAudioTrack: could not set audio track");
            }

            promise.resolve(null);
        });
    }

    @ReactMethod
    public void setSubtitleTrack(int trackId, Promise promise) {
        getReactApplicationContext().runOnUiQueueThread(() -> {
            final WritableMap data = Arguments.createMap();
            data.putInt("trackId", trackId);

            // Same message shape as setAudioTrack; -1 is the id of the "off" entry that
            // getSubtitleTracks lists.
            if (!sendCastChannelMessage(CastCommand.SET_SUBTITLE_TRACK.getCommandName(), data)) {
                promise.reject("", "setSubtitleTrack: could not set subtitle track");
            }

            promise.resolve(null);
        });
    }

    @ReactMethod
    public void unblockPC(Promise promise) {
        getReactApplicationContext().runOnUiQueueThread(() -> {
            // Sent with an empty data object rather than null.
            final WritableMap data = Arguments.createMap();

            if (!sendCastChannelMessage(CastCommand.UNBLOCK_PC.getCommandName(), data)) {
                promise.reject("", "unblockPC: could not unblock Parental Control");
            }

            promise.resolve(null);
        });
    }

    /**
     * Validates by reading: each of the five nested maps and the required string fields is read
     * and discarded, and any exception, including a NullPointerException from a missing nested
     * map, makes the result false. The two int fields are optional but must be ints when present.
     */
    private boolean isCastMediaValid(final ReadableMap media) {
        try {
            final ReadableMap mediaInfo = media.getMap(MediaInfoKeys.MAP_KEY);
            final ReadableMap castSession = media.getMap(CastSessionKeys.MAP_KEY);
            final ReadableMap metadata = media.getMap(MetadataKeys.MAP_KEY);
            final ReadableMap mediaPlaybackInfo = media.getMap(PlaybackInfoKeys.MAP_KEY);
            final ReadableMap playerSettings = media.getMap(PlayerSettingsKeys.MAP_KEY);

            mediaInfo.getString(MediaInfoKeys.FIRST_STRING_KEY);
            mediaInfo.getString(MediaInfoKeys.SECOND_STRING_KEY);
            castSession.getString(CastSessionKeys.FIRST_STRING_KEY);
            metadata.getString(MetadataKeys.FIRST_STRING_KEY);
            metadata.getString(MetadataKeys.SECOND_STRING_KEY);
            mediaPlaybackInfo.getString(PlaybackInfoKeys.FIRST_STRING_KEY);
            mediaPlaybackInfo.getString(PlaybackInfoKeys.SECOND_STRING_KEY);
            mediaPlaybackInfo.getString(PlaybackInfoKeys.THIRD_STRING_KEY);
            mediaPlaybackInfo.getString(PlaybackInfoKeys.FOURTH_STRING_KEY);
            mediaPlaybackInfo.getString(PlaybackInfoKeys.FIFTH_STRING_KEY);
            playerSettings.getString(PlayerSettingsKeys.FIRST_STRING_KEY);
            playerSettings.getString(PlayerSettingsKeys.SECOND_STRING_KEY);
            if (playerSettings.hasKey(PlayerSettingsKeys.FIRST_INT_KEY)) {
                playerSettings.getInt(PlayerSettingsKeys.FIRST_INT_KEY);
            }
            if (playerSettings.hasKey(PlayerSettingsKeys.SECOND_INT_KEY)) {
                playerSettings.getInt(PlayerSettingsKeys.SECOND_INT_KEY);
            }
        } catch (Exception exception) {
            Log.e(TAG, "isCastMediaValid: data has invalid type: " + exception);
            return false;
        }

        return true;
    }
}
