/*
 * Bridges JavaScript playback commands to a shared PlayerManager. Each ReactMethod checks or
 * converts its arguments, calls the manager, and settles the given promise: rejected with an empty
 * code and a message or map on bad input or failure, resolved otherwise. setParameters is the main
 * path: getPlaybackParameters turns the JavaScript map into a PlaybackParameters object, the
 * manager handles it and reports through a callback, and the outcome comes back as a streamId map.
 * Playback events return to JavaScript through the one PlaybackEventEmitter made in the
 * constructor.
 */
package com.bratator.react.video;

import android.util.Log;

import androidx.annotation.NonNull;

import app.player.StreamType;
import app.player.Thumbnail;
import app.player2.PlaybackCommandHandler;
import app.player2.PlayerManager;
import app.player2.ContentOptions;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import app.core.PlayerResult;
import util.ParamUtils;

import java.util.HashMap;
import java.util.Map;

public class NativePlayerModule extends ReactContextBaseJavaModule {

    private static final String TAG = NativePlayerModule.class.getSimpleName();
    /**
     * Created once per module and attached as eventSink to every PlaybackParameters, so all
     * players report through the same emitter.
     */
    private final PlaybackEventEmitter eventHandlerFactory;
    /**
     * Sent as streamId in each rejection from setParameters, in place of a real stream id.
     */
    private static final int INVALID_STREAM_ID = -1;

    /**
     * Keys of the JavaScript map read by getPlaybackParameters; an absent key leaves the matching
     * field at its default.
     */
    private static final String KEY_URL = "url";
    private static final String DRM_PROPERTIES = "drmProperties";
    private static final String DRM_HEADERS = "drmHeaders";
    private static final String DRM_PROXY_TYPE = "drmProxyType";
    private static final String REQUEST_HEADERS = "requestHeaders";
    private static final String DRM_CUSTOM_PARAMETERS = "drmCustomParameters";
    private static final String MUTE = "mute";
    private static final String DVB_MUTE = "dvbMute";
    private static final String HIDE_VIDEO = "hideVideo";
    private static final String PLAY_RATE = "playRate";
    private static final String SKIP = "skip";
    private static final String POSITION = "position";
    private static final String VALNORA = "valnora";
    private static final String CONTENT_TYPE = "contentType";
    private static final String PLAYER_TYPE = "playerType";
    private static final String ENABLE_DEBUG_VIEW = "enableDebugView";
    private static final String MAX_VIDEO_HEIGHT = "maxVideoHeight";

    private final PlayerManager playerController;

    public NativePlayerModule(ReactApplicationContext context, PlayerManager playerController) {
        super(context);
        this.playerController = playerController;
        this.eventHandlerFactory = new PlaybackEventEmitter(context);
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void setCurrentAudioTrack(String playerType, String trackId, String trackLanguage, String trackName, Promise promise) {
        Log.i(TAG, "setCurrentAudioTrack: (" + playerType + "," + trackId + "," + trackLanguage + "," + trackName + ")");
        // fromKey yields null for an unknown key, which is rejected before the manager is called.
        final PlayerManager.PlayerType type = PlayerManager.PlayerType.fromKey(playerType);
        if (type == null) {
            promise.reject("", "Invalid playerType: " + playerType);
            return;
        }
        try {
            // A false result and a PlayerNotFoundException are reported with different messages,
            // "Unable to change audio track" and "No stream".
            boolean selected = playerController.setCurrentAudioTrack(type, trackId, trackLanguage, trackName);
            Log.i(TAG, "setCurrentAudioTrack: ended");
            if (selected) {
                promise.resolve(null);
            } else {
                promise.reject("", "Unable to change audio track");
            }
        } catch (PlayerManager.PlayerNotFoundException e) {
            promise.reject("", "No stream");
        }
    }

    @ReactMethod
    public void setCurrentSubtitleTrack(String playerType, String trackId, String trackLanguage, Promise promise) {
        Log.i(TAG, "setCurrentSubtitleTrack: (" + playerType + "," + trackId + "," + trackLanguage + ")");
        final PlayerManager.PlayerType type = PlayerManager.PlayerType.fromKey(playerType);
        if (type == null) {
            promise.reject("", "Invalid playerType: " + playerType);
            return;
        }
        try {
            // Same flow as the audio track: false and a missing player reject with different
            // messages.
            boolean selected = playerController.setCurrentSubtitleTrack(type, trackId, trackLanguage);
            Log.i(TAG, "setCurrentSubtitleTrack: ended");
            if (selected) {
                promise.resolve(null);
            } else {
                promise.reject("", "Unable to change subtitle track");
            }
        } catch (PlayerManager.PlayerNotFoundException e) {
            promise.reject("", "No stream");
        }
    }

    @ReactMethod
    void setParameters(Integer viewId, ReadableMap data, Promise promise) {
        // Both arguments are objects, so a null from JavaScript reaches this check; either null
        // rejects with {streamId: -1} and nothing is started.
        if (viewId == null || data == null) {
            Log.e(TAG, ("Error invalid parameters"));
            promise.reject("", new StreamIdHolder(INVALID_STREAM_ID).toWritableMap());
            return;
        }
        // Parameters are not logged: they may carry DRM and request headers
        Log.d(TAG, "start: viewId: " + viewId);
        PlaybackCommandHandler.PlaybackParameters parameters = getPlaybackParameters(viewId, data);
        // The promise is settled inside the callback, so it stays pending until the manager calls
        // back.
        playerController.handlePlayback(parameters, result -> {
            if (result.hasError()) {
                Log.e(TAG, "Error setting parameters: " + result.error.getMessage());
                // A failure rejects with a map such as {streamId: -1, errorCode: 3}, plus extra
                // when the error has one; success resolves {streamId: n} with the manager's value.
                WritableMap params = new StreamIdHolder(INVALID_STREAM_ID).toWritableMap();
                params.putInt("errorCode", result.error.getErrorCode());
                if (result.error.getExtra() != null) params.putString("extra", result.error.getExtra());
                promise.reject("", params);
            } else {
                promise.resolve(new StreamIdHolder(result.value).toWritableMap());
            }
        });
    }

    @ReactMethod
    public void setPlaybackBoundaries(String playerId, Double start, Double stop, Promise promise) {
        Log.d(TAG, "setPlaybackBoundaries: " + start + "|" + stop + "|" + playerId);
        // The Double arguments are cut toward zero by longValue, e.g. 12.9 becomes 12 and -0.5
        // becomes 0.
        PlayerResult result = playerController.setPlaybackBoundaries(playerId, start.longValue(), stop.longValue());
        if (result.hasError()) {
            Log.e(TAG, "Error setPlaybackBoundaries: " + result.error.getMessage());
            // The rejection carries an empty code and message; the cause goes only to the log.
            promise.reject("", "");
            return;
        }
        promise.resolve(new StreamIdHolder(result.value).toWritableMap());
    }

    @ReactMethod
    void switchPlayerView(final Integer playerViewIdPlayer, final Integer viewId, final String playerType, Promise promise) {
        final PlayerManager.PlayerType type = PlayerManager.PlayerType.fromKey(playerType);
        if (type == null) {
            promise.reject("", "Invalid playerType!");
            return;
        }
        // The promise resolves as soon as swapPlayerViews returns; its result, if any, is not
        // read.
        playerController.swapPlayerViews(playerViewIdPlayer, viewId, type);
        promise.resolve(null);
    }

    @ReactMethod
    public void updateThumbnail(String thumbnailId, Double seconds, Promise promise) {
        Log.d(TAG, "updateThumbnail: " + thumbnailId + "|" + seconds);
        // seconds is truncated to whole seconds, e.g. 3.7 asks for the thumbnail at 3; a null
        // thumbnail rejects.
        Thumbnail thumbnail = playerController.getThumbnail(thumbnailId, seconds.longValue());
        if (thumbnail == null) {
            promise.reject("", "failed to get thumbnail");
            return;
        }

        promise.resolve(thumbnail.getMap());
    }

    private PlaybackCommandHandler.PlaybackParameters getPlaybackParameters(Integer viewId, ReadableMap data) {
        PlaybackCommandHandler.PlaybackParameters p = new PlaybackCommandHandler.PlaybackParameters();
        // viewId is always set; every other field keeps its default unless its key is present in
        // data.
        p.playerViewId = viewId;

        // url and playerType are copied whenever the key exists, while the scalar options below go
        // through ParamUtils.hasValue instead.
        if (data.hasKey(KEY_URL)) {
            p.url = data.getString(KEY_URL);
        }

        if (data.hasKey(PLAYER_TYPE)) {
            p.playerType = data.getString(PLAYER_TYPE);
        }

        if (ParamUtils.hasValue(data, CONTENT_TYPE)) {
            String contentTypeStr = data.getString(CONTENT_TYPE);
            try {
                // valueOf matches the enum constant name exactly, case included; an unknown name
                // is only logged and contentType stays unset.
                p.contentType = StreamType.valueOf(contentTypeStr);
            } catch (IllegalArgumentException e) {
                Log.d(TAG, "getPlaybackParameters: invalid contentType: " + contentTypeStr);
            }
        }

        if (ParamUtils.hasValue(data, PLAY_RATE)) {
            // JavaScript numbers arrive as double and are narrowed to float for the rate.
            p.rate = (float) data.getDouble(PLAY_RATE);
        }
        if (ParamUtils.hasValue(data, SKIP)) {
            p.skipMs = data.getInt(SKIP);
        }
        if (ParamUtils.hasValue(data, MUTE)) {
            p.mute = data.getBoolean(MUTE);
        }
        if (ParamUtils.hasValue(data, DVB_MUTE)) {
            p.dvbMute = data.getBoolean(DVB_MUTE);
        }
        if (ParamUtils.hasValue(data, HIDE_VIDEO)) {
            p.hideVideo = data.getBoolean(HIDE_VIDEO);
        }
        if (ParamUtils.hasValue(data, POSITION)) {
            p.startPosition = data.getInt(POSITION);
        }
        // Each nested map is flattened to a HashMap of strings by calling toString on every value,
        // so numbers and booleans arrive as text, e.g. true becomes "true".
        if (data.hasKey(DRM_PROPERTIES)) {
            ReadableMap properties = data.getMap(DRM_PROPERTIES);
            if (properties != null) {
                p.metadata = new HashMap<>();
                for (Map.Entry<String, Object> entry : properties.toHashMap().entrySet()) {
                    p.metadata.put(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        // Map keys land in fields of other names: drmCustomParameters fills requestHeaders,
        // drmHeaders fills resourceConfig, and requestHeaders fills drmHeaders; the manager reads
        // whatever is in each field.
        if (data.hasKey(DRM_CUSTOM_PARAMETERS)) {
            ReadableMap requestHeaders = data.getMap(DRM_CUSTOM_PARAMETERS);
            if (requestHeaders != null) {
                p.requestHeaders = new HashMap<>();
                for (Map.Entry<String, Object> entry : requestHeaders.toHashMap().entrySet()) {
                    p.requestHeaders.put(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        if (data.hasKey(DRM_HEADERS)) {
            ReadableMap requestParams = data.getMap(DRM_HEADERS);
            if (requestParams != null) {
                p.resourceConfig = new HashMap<>();
                for (Map.Entry<String, Object> entry : requestParams.toHashMap().entrySet()) {
                    p.resourceConfig.put(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        if (data.hasKey(DRM_PROXY_TYPE)) {
            p.drmProxyType = data.getString(DRM_PROXY_TYPE);
        }
        if (data.hasKey(REQUEST_HEADERS)) {
            ReadableMap keySystem = data.getMap(REQUEST_HEADERS);
            if (keySystem != null) {
                p.drmHeaders = new HashMap<>();
                for (Map.Entry<String, Object> entry : keySystem.toHashMap().entrySet()) {
                    p.drmHeaders.put(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        if (data.hasKey(VALNORA)) {
            ReadableMap map = data.getMap(VALNORA);
            if (map != null) {
                // The valnora map is parsed by ContentOptions.fromReadableMap; a null map leaves
                // valnoraOptions unset.
                p.valnoraOptions = ContentOptions.fromReadableMap(map);
            }
        }
        if (data.hasKey(ENABLE_DEBUG_VIEW)) {
            Boolean v = data.getBoolean(ENABLE_DEBUG_VIEW);
            if (v != null) {
                p.debugView = v;
            }
        }
        if (data.hasKey(MAX_VIDEO_HEIGHT)) {
            Integer v = data.getInt(MAX_VIDEO_HEIGHT);
            if (v != null) {
                p.maxVideoHeight = v;
            }
        }

        // Set last and on every call, whatever keys data holds.
        p.eventSink = this.eventHandlerFactory;

        return p;
    }

    /**
     * Builds the {streamId: n} map that setParameters and setPlaybackBoundaries send back; it
     * holds nothing beyond that number.
     */
    private class StreamIdHolder {
        public int streamId;

        StreamIdHolder(int streamId) {
            this.streamId = streamId;
        }

        public WritableMap toWritableMap() {
            WritableMap params = new WritableNativeMap();
            params.putInt("streamId", this.streamId);
            return params;
        }
    }
}
