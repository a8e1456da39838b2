/*
 * Turns one playback request into actions on a PlayerManager and reports the outcome through a
 * ResultCallback. handleRequest resolves the slot from playerType. It then either tears the slot's
 * stream down, or creates and synchronously starts a new stream when the URL changes, and applies
 * the remaining fields to whatever stream is current. Starting blocks the calling thread on a
 * StartWaiter until the player reports start or error. Seeks answer asynchronously through
 * watchForTimeout, and a fresh start subscribes a once-per-second position notifier that emits
 * PositionChangedEvent maps to the request's event sink.
 */
package app.player2;

import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;

import app.event.PositionChangedEvent;
import app.player.MediaOptions;
import app.player.MediaSource;
import app.player.Player;
import app.player.PlayerListenerAdapter;
import app.player.PlaybackPosition;
import app.player.StreamType;
import app.player2.PlayerManager.PlayerType;

import com.bratator.react.video.PlaybackEventEmitter;

import java.util.Map;

import app.core.PlayerError;
import app.core.PlayerResult;

public class PlaybackCommandHandler {
    private static final String TAG = PlaybackCommandHandler.class.toString();
    /**
     * Milliseconds that watchForTimeout waits for onSeekCompleted before reporting ERR_TIMEOUT.
     */
    private final int timeoutMs = 2000;


    /**
     * Mutable request bag filled by the caller, where a null field generally means leave that
     * setting unchanged. url, contentType, requestHeaders, metadata and valnoraOptions also feed
     * PlayerManager.buildContent. eventSink must be set whenever a stream gets created or position
     * events get sent.
     */
    public static class PlaybackParameters {
        public PlaybackEventEmitter eventSink;

        public String playerType;
        public Rect windowRect;
        public Float rate;
        public Integer skipMs;
        public Boolean mute;
        public Boolean dvbMute;
        public Boolean hideVideo;
        public Boolean autoPlay;
        public String url;
        public Integer playerViewId;
        public StreamType contentType;
        public Map<String, String> requestHeaders;
        public Map<String, String> metadata;
        public Map<String, String> resourceConfig;
        public String sessionId;
        public Map<String, String> drmHeaders;
        public String drmProxyType;
        public ContentOptions valnoraOptions;
        public Integer maxVideoHeight;
        public Integer startPosition;
        public Boolean debugView;

        boolean hasUrl() {
            return url != null && !url.isEmpty();
        }

        /**
         * True when none of the listed fields is present. Fields outside the list, such as
         * contentType, maxVideoHeight, resourceConfig or requestHeaders, do not count, so a
         * request carrying only those is handled as a stop. An empty url counts as absent through
         * hasUrl.
         */
        boolean isStopRequest() {
            return !(
                    hasUrl() ||
                    windowRect != null ||
                    mute != null ||
                    hideVideo != null ||
                    rate != null ||
                    skipMs != null ||
                    metadata != null ||
                    startPosition != null ||
                    drmHeaders != null ||
                    valnoraOptions != null ||
                    debugView != null);
        }

        /**
         * Logged at the start of handleRequest; header, metadata and DRM maps are not included in
         * the text.
         */
        @Override
        public String toString() {
            return "url: " + url + "(" + contentType + ")" +
                    ", playerType: " + playerType  +
                    ", rect: " + windowRect +
                    ", rate: " + rate +
                    ", skip: " + skipMs +
                    ", mute: " + mute +
                    ", hideVideo: " + hideVideo +
                    ", playPosition: " + startPosition +
                    ", maxVideoHeight: " + maxVideoHeight;
        }
    }

    /**
     * Receives a PlayerResult carrying either a stream id or a PlayerError.
     */
    public interface ResultCallback {
        void onResult(PlayerResult result);
    }

    public PlaybackCommandHandler() {}

    /**
     * Reports a seek's result asynchronously: whichever comes first, the player's onSeekCompleted
     * or the 2000 ms timer, calls the callback, and both paths unregister the listener. The player
     * is looked up again from the manager, so it is the stream handleRequest just seeked.
     */
    private void watchForTimeout(
            PlayerManager manager,
            PlaybackParameters parameters,
            ResultCallback callback
    ) {
        PlayerType type = PlayerType.fromKey(parameters.playerType);
        Player player = manager.getPlayerOrNull(type);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, and the timer fires on that thread.
        Handler handler = new Handler();


        // On seek completion the manager's notifiers are restarted and the current stream id is
        // reported. The pending timeout is then cancelled by clearing every message on this
        // handler.
        PlayerListenerAdapter timeoutListener = new PlayerListenerAdapter() {
            @Override
            public void onSeekCompleted() {
                manager.restartNotifiers(type);
                callback.onResult(new PlayerResult(manager.getStreamId(type)));
                player.removeListener(this);
                handler.removeCallbacksAndMessages(null);
            }
        };

        // After 2000 ms onTimeout removes the listener and reports ERR_TIMEOUT, unless
        // onSeekCompleted has already cleared this handler.
        handler.postDelayed(
                () -> onTimeout(player, timeoutListener, callback),
                timeoutMs
        );
        player.addListener(timeoutListener);
    }

    /**
     * Asks the manager to create, load and register the stream for the slot, then applies default
     * MediaOptions. When the stream has a DRM handler, metadata becomes its properties and
     * resourceConfig its headers. Returns null when the manager refuses, for example because the
     * slot is occupied or the player view is not registered.
     */
    private Player createPlayer(
            PlayerManager manager,
            PlaybackParameters parameters,
            PlayerType type) {

        MediaOptions options = new MediaOptions();

        Player stream = manager.createPlayer(
                type,
                parameters
        );

        if (stream == null) {
            Log.e(TAG, "createPlayer: Failed to create a player");
            return null;
        }

        stream.setOptions(options);
        if (stream.getDrmHandler() != null) {
            if (parameters.metadata != null) {
                stream.getDrmHandler().setProperties(parameters.metadata);
            }
            if (parameters.resourceConfig != null) {
                stream.getDrmHandler().setHeaders(parameters.resourceConfig);
            }
        }
        return stream;
    }

    private static void onTimeout(Player stream, PlayerListenerAdapter listener, ResultCallback callback) {
        stream.removeListener(listener);
        callback.onResult(new PlayerResult(PlayerError.ERR_TIMEOUT));
    }

    /**
     * Position callback for the subscription made in handleRequest. It packs the slot key, stream
     * id, position and duration into a PositionChangedEvent and emits its writable map through the
     * request's eventSink.
     */
    private static void sendPosition(PlaybackParameters parameters, PlayerType type, int streamId, PlaybackPosition position, long duration) {
        parameters.eventSink.emitEvent(new PositionChangedEvent(type.getKey(), streamId, position, duration).toWritableMap());
    }

    // Starts the playback and blocks the calling thread until it has started or failed
    private PlayerError startPlayback(Player stream, PlaybackParameters parameters) {
        // The waiter registers itself on the stream in its constructor, before start is issued, so
        // an onStart or onError raised during start is not missed.
        StartWaiter waiter = new StartWaiter(stream);

        // Without rate or startPosition a plain start is issued. Otherwise fadeVolume receives
        // rate (default 1) and startPosition (default 0); for example, only startPosition 30000
        // gives fadeVolume(1, 30000).
        if (parameters.rate == null && parameters.startPosition == null) {
            stream.start();
        } else {
            stream.fadeVolume(
                    parameters.rate == null ? 1 : parameters.rate,
                    parameters.startPosition == null ? 0 : parameters.startPosition
            );
        }
        // Returns once onStart or onError has arrived; getResult gives ERR_OK when no error was
        // recorded.
        waiter.awaitStart();
        return waiter.getResult();
    }

    /**
     * Runs on the caller's thread and may block it in startPlayback. When reached through
     * PlayerManager.handlePlayback, the manager's lock is held throughout.
     */
    public void handleRequest(
            PlayerManager manager,
            PlaybackParameters parameters,
            ResultCallback callback
    ) {
        Log.d(TAG, "handle: PlaybackParameters: " + parameters);

        // Unknown or null keys map to null and end the request with ERR_NOT_SUPPORTED.
        PlayerType type = PlayerType.fromKey(parameters.playerType);
        if (type == null) {
            Log.e(TAG, "Unsupported window type: " + parameters.playerType);
            callback.onResult(new PlayerResult(PlayerError.ERR_NOT_SUPPORTED));
            return;
        }

        Player stream = manager.getPlayerOrNull(type);
        if (parameters.isStopRequest()) {
            Log.d(TAG, stream != null ? "handle: Stopping player for url: " + stream.getSourceUrl() :
                    "handle: There is no player, therefore no playback to stop.");
            // The id is read before destroying, and the slot keeps its last id afterwards.
            // destroyCurrentStream only logs when the slot is already empty, so a stop on an empty
            // slot still answers with the last id, or 0 if no stream was ever created.
            int id = manager.getStreamId(type);
            manager.destroyCurrentStream(type);
            callback.onResult(new PlayerResult(id));
            return;
        }

        // started is true only when this request created and started a new stream; it decides
        // below whether the settings block runs and whether position events are subscribed.
        // isPositionCallScheduled records that a seek will answer the callback asynchronously.
        boolean started = false;
        boolean isPositionCallScheduled = false;
        {
            if (parameters.hasUrl()) {
                String url = parameters.url;
                if (stream != null) {
                    String currentUrl = stream.getSourceUrl();
                    // A different URL replaces the stream. The same URL keeps the current stream
                    // and leaves started false, so only the settings below are applied.
                    if (!currentUrl.equals(url)) {
                        Log.d(TAG, "handle: Switch player from: " + currentUrl + " to: " + url);
                        manager.destroyCurrentStream(type);
                        stream = null;
                    }
                }
                if (stream == null) {
                    Log.d(TAG, "handle: Starting playback for url: " + url);
                    stream = createPlayer(
                            manager,
                            parameters,
                            type
                    );

                    if (stream == null) {
                        Log.e(TAG, "handle: Failed to create a player");
                        callback.onResult(new PlayerResult(PlayerError.ERR_MAPPLAYER_PLAYER_NOT_FOUND));
                        return;
                    }
                    // Blocks until the new stream reports start or error. An error is returned to
                    // the caller, and the stream stays in its slot.
                    PlayerError result = startPlayback(stream, parameters);
                    started = result == PlayerError.ERR_OK;

                    if (!started) {
                        Log.e(TAG, "handle: Failed to start playback");
                        callback.onResult(new PlayerResult(result));
                        return;
                    }
                }
            }

            // The settings below apply in this order to the new or existing stream. A request with
            // no url and no existing stream ends with ERR_BAD_PARAM.
            if (stream != null) {
                if(parameters.contentType != null) {
                    Log.d(TAG, "handle: Applying contentType: " + parameters.contentType);
                    // A contentType rebuilds the MediaSource from the whole request and sets it on
                    // the stream, for newly created streams as well.
                    MediaSource source = manager.buildContent(parameters);
                    stream.setSource(source);
                }
                if (parameters.windowRect != null) {
                    Log.d(TAG, "handle: Applying window rect: " + parameters.windowRect);
                    stream.setVideoRect(parameters.windowRect);
                }
                if (parameters.rate != null) {
                    Log.d(TAG, "handle: Applying rate: " + parameters.rate);
                    stream.setVolume(parameters.rate);
                }
                // skipMs is relative to the current position; for example, position 60000 with
                // skipMs -15000 seeks to 45000. The result is then delivered by watchForTimeout
                // instead of at the end.
                if (parameters.skipMs != null) {
                    long position = stream.getPosition();
                    position += parameters.skipMs;
                    Log.d(TAG, "handle: changing position from "
                            + (position - parameters.skipMs) + " to " + position
                            + " (" + parameters.skipMs + ")");
                    stream.setPosition(position);
                    isPositionCallScheduled = true;
                    watchForTimeout(manager, parameters, callback);
                }


                if (parameters.mute != null) {
                    Log.d(TAG, "handle: Applying mute: " + parameters.mute);
                    stream.setAudioMuted(parameters.mute);
                }

                if (parameters.maxVideoHeight != null) {
                    Log.d(TAG, "handle: Applying maxVideoHeight: " + parameters.maxVideoHeight);
                    stream.setMaxBitrate(parameters.maxVideoHeight);
                }

                // Only for an already existing stream, since a newly started one got startPosition
                // through fadeVolume and its DRM settings in createPlayer; debugView is applied
                // through setLooping.
                if (!started) {
                    if (parameters.startPosition != null) {
                        Log.d(TAG, "handle: Applying start position: " + parameters.startPosition);
                        stream.setPosition(parameters.startPosition);
                        isPositionCallScheduled = true;
                        watchForTimeout(manager, parameters, callback);
                    }
                    if (stream.getDrmHandler() != null) {
                        if (parameters.metadata != null) {
                            stream.getDrmHandler().setProperties(parameters.metadata);
                        }
                        if (parameters.resourceConfig != null) {
                            stream.getDrmHandler().setHeaders(parameters.resourceConfig);
                        }
                    }

                    if (parameters.debugView != null) {
                        Log.d(TAG, "handle: enableDebugView: " + parameters.debugView);
                        stream.setLooping(parameters.debugView);
                    }
                }
                // Only a fresh start subscribes the SSE notifier, at interval 1, which means a
                // position event every 1000 ms through sendPosition. destroyCurrentStream stops it
                // again.
                if (started) {
                    manager.subscribePositionNotification(
                            type,
                            1,
                            (streamId, position, duration) -> sendPosition(parameters, type, streamId, position, duration)
                    );
                }

            } else {
                Log.w(TAG, "handle: some parameters provided but we have no player");
                callback.onResult(new PlayerResult(PlayerError.ERR_BAD_PARAM));
                return;
            }
        }
        // Without a pending seek the result is the slot's current stream id; with one,
        // watchForTimeout answers instead.
        int res = manager.getStreamId(type);
        if (!isPositionCallScheduled) {
            callback.onResult(new PlayerResult(res));
        }
    }
}
