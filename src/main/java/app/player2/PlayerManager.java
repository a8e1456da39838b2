/*
 * Owns one slot per PlayerType, MAIN and AUDIO, each holding the live Player, its stream id, a
 * StartWaiter, a stop listener and, for MAIN only, two position notifiers. createPlayer fills a
 * slot from PlaybackParameters using a registered NativePlayerView, and destroyCurrentStream
 * empties it. A StopListener routes a player's onStop through TaskExecutor back to
 * destroyStreamById. Stream ids come from a counter that grows with each created stream, so an id
 * names one stream even after its slot is reused. Playback requests run through
 * PlaybackCommandHandler under this object's lock, and PositionNotifier threads call
 * notifyPosition to deliver positions.
 */
package app.player2;

import android.graphics.Rect;
import android.util.Log;

import app.player.DrmType;
import app.player.MediaSource;
import app.player.Player;
import app.player.PlayerFactory;
import app.player.PlayerListenerAdapter;
import app.player.PlaybackPosition;
import app.player.Subtitle;
import app.player.Thumbnail;
import app.player.Track;
import app.player2.PlaybackCommandHandler.PlaybackParameters;

import com.bratator.react.video.NativePlayerView;

import java.util.HashMap;
import java.util.Map;

import app.core.PlayerError;
import app.core.PlayerResult;
import app.core.TaskExecutor;

public class PlayerManager implements PlayerHost {

    private static final String TAG = PlayerManager.class.toString();
    /**
     * Filled in the constructor with exactly MAIN and AUDIO and never changed, so any other key,
     * including null, takes the unsupported path.
     */
    private final HashMap<PlayerType, PlayerSlot> slots = new HashMap<>();
    /**
     * Last stream id handed out. It is incremented before use, so ids start at 1 and a never-used
     * slot keeps id 0.
     */
    private int streamCount = 0;
    /**
     * Views registered by id; createPlayer and swapPlayerViews look them up, and a missing id
     * yields null.
     */
    private final HashMap<Integer, NativePlayerView> playerViews = new HashMap<>();

    public PlayerManager() {
        PlayerSlot mainSlot = new PlayerSlot();
        slots.put(PlayerType.MAIN, mainSlot);
        slots.put(PlayerType.AUDIO, new PlayerSlot());

        // Only MAIN gets notifiers, in an array sized by MAX (2) for SSE at index 0 and
        // MEDIA_SESSION at index 1. AUDIO keeps a null array, which subscribeNotifier and
        // unsubscribeNotifier skip.
        mainSlot.notifiers = new PositionNotifier[NotifierKind.MAX.getIndex()];
        for (int i = 0; i < NotifierKind.MAX.getIndex(); i++) {
            mainSlot.notifiers[i] = new PositionNotifier(PlayerType.MAIN, "PosNotif" + i, this);
        }
    }

    @Override
    public boolean isPlaying() {
        // True once any slot with a live player has a waiter that saw onSeekCompleted. The slot's
        // waiter is the one created in createPlayer and never calls awaitStart, so it stays
        // registered on the stream.
        for (PlayerSlot slot : slots.values()) {
            if (slot.player != null && slot.waiter != null && slot.waiter.isStopped()) return true;
        }
        return false;
    }

    @Override
    public Rect getDisplayRect() {
        // Uses the MAIN stream only and returns null when MAIN has no player.
        try {
            Player player = getPlayer(PlayerType.MAIN);
            return player.getVideoRect();
        } catch (PlayerNotFoundException e) {
            Log.e(TAG, "getDisplayRect stream not found");
            return null;
        }
    }

    public class PlayerNotFoundException extends Exception {}

    /**
     * Entry point for StopListener tasks; it runs on the TaskExecutor thread and takes the manager
     * lock in destroyStreamById.
     */
    static void onStreamStopped(PlayerManager manager, long streamId) {
        manager.destroyStreamById(streamId);
    }

    /**
     * Destroys a slot only if it still holds the stream with this id. For example, a late stop for
     * stream 3 after the slot moved on to stream 4 matches nothing, and stream 4 keeps running.
     */
    private synchronized void destroyStreamById(long streamId) {
        for (PlayerType type : slots.keySet()) {
            PlayerSlot slot = slots.get(type);
            if (slot.id == streamId) {
                if (slot.player != null) {
                    destroyCurrentStream(type);
                }
                break;
            }
        }
    }

    /**
     * Throws for an unknown type or an empty slot, so callers can map both to a not-found result.
     */
    private Player getPlayer(PlayerType type) throws PlayerNotFoundException {
        Player player;
        if (slots.containsKey(type)) {
            player = slots.get(type).player;
        } else {
            Log.e(TAG, "getPlayer: Unsupported player type: " + type);
            throw new PlayerNotFoundException();
        }
        if (player == null) {
            throw new PlayerNotFoundException();
        }
        return player;
    }

    public synchronized Player getPlayerOrNull(PlayerType type) {
        if (slots.containsKey(type)) {
            return slots.get(type).player;
        } else {
            Log.e(TAG, "create: Unsupported player type: " + type);
            return null;
        }
    }

    /**
     * Returns the slot's latest id even after destroyCurrentStream, since ids are not reset. type
     * must be MAIN or AUDIO.
     */
    public Integer getStreamId(PlayerType type) {
        final PlayerSlot slot = slots.get(type);
        return slot.id;
    }

    /**
     * Returns null for an unknown type, an occupied slot, or a missing player view. A view is
     * required unless the slot is AUDIO and PlayerFactory reports an MP3 source. The id counter
     * only advances after these checks, so a refused request consumes no id.
     */
    public synchronized Player createPlayer(
            PlayerType type,
            PlaybackParameters parameters
    ) {
        if (!slots.containsKey(type)) {
            Log.e(TAG, "create: Unsupported player type: " + type);
            return null;
        }
        PlayerSlot slot = slots.get(type);

        if (slot.player != null) {
            Log.e(TAG, "create: Stream already created for url: " + slot.player.getSourceUrl());
            return null;
        }
        NativePlayerView playerView = playerViews.get(parameters.playerViewId);

        boolean playerViewRequired = !(PlayerType.AUDIO.equals(type) && PlayerFactory.isMp3Source(parameters.url));
        if (playerViewRequired) {
            if (playerView != null) {
                Log.d(TAG, "create playerView: " + parameters.playerViewId);
            } else {
                Log.e(TAG, "create: Unsupported playerViewId: " + parameters.playerViewId);
                return null;
            }
        }

        streamCount += 1;
        Log.d(TAG, "create: stream id: " + streamCount + " url: " + parameters.url);
        MediaSource source = buildContent(parameters);
        // The factory builds the player from the MediaSource, the view (possibly null for MP3
        // audio) and the request.
        Player stream = PlayerFactory.getInstance().getPlayer(source, playerView, parameters);
        slot.id = streamCount;
        // The slot's waiter attaches before load, so seek completion is recorded from the start;
        // isPlaying and notifyPosition read it.
        slot.waiter = new StartWaiter(stream);
        stream.load(parameters.url, parameters.contentType);
        // eventSink must be non-null here; its listener is tagged with the new id, URL and slot
        // type.
        stream.addListener(parameters.eventSink.createListener(streamCount, parameters.url, type));

        // The player is published to the slot only after load and the event listener; the stop
        // listener is then bound to this id.
        slot.player = stream;

        slot.stopListener = new StopListener(this, streamCount);
        stream.addListener(slot.stopListener);

        return stream;
    }

    public MediaSource buildContent(PlaybackParameters parameters) {
        MediaSource source = new MediaSource(parameters.url, parameters.contentType);

        // The DRM type comes from metadata key managedBy, upper-cased and matched against DrmType
        // constant names, so abc is looked up as ABC. An unknown name is only logged and leaves
        // source.drm as constructed.
        String handlerName = parameters.metadata != null ? parameters.metadata.get("managedBy") : null;

        if (handlerName != null) {
            try {
                source.drm = DrmType.valueOf(handlerName.toUpperCase());
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "createContent: Unknown content manager: " + handlerName);
            }
        }
        // Request headers are copied as string entries; valnoraOptions is stored under key
        // valnora.
        if (parameters.requestHeaders != null) {
            for (Map.Entry<String, String> entry : parameters.requestHeaders.entrySet()) {
                source.putString(entry.getKey(), entry.getValue());
            }
        }
        if (parameters.valnoraOptions != null) {
            source.putObject("valnora", parameters.valnoraOptions);
        }
        return source;
    }

    /**
     * Stops the SSE notifier even when the slot is empty. The stop listener is detached before
     * release, so any onStop emitted while releasing no longer queues a destroy. Player and waiter
     * are cleared while the id stays in the slot.
     */
    synchronized void destroyCurrentStream(PlayerType type) {
        if (!slots.containsKey(type)) {
            Log.e(TAG, "create: Unsupported player type: " + type);
            return;
        }
        unsubscribeDefaultNotifier(type);

        PlayerSlot slot = slots.get(type);
        if (slot.player == null) {
            Log.e(TAG, "destroyCurrentStream: no current stream");
            return;
        }
        Player stream = slot.player;
        Log.d(TAG, "Destroying stream " + slot.id + " for url: " + slot.player.getSourceUrl());
        if (slot.stopListener != null) {
            stream.removeListener(slot.stopListener);
        }

        PlayerFactory.getInstance().releasePlayer(stream);
        slot.player = null;
        slot.waiter = null;
    }

    /**
     * An unknown key or an empty slot returns null.
     */
    public synchronized Thumbnail getThumbnail(String playerType, long position) {
        Log.d(TAG, "getThumbnail "+ playerType + " :" + position);
        PlayerType type = PlayerType.fromKey(playerType);
        try {
            Player player = getPlayer(type);
            return player.getThumbnail(position);

        } catch (PlayerNotFoundException e) {
            Log.e(TAG, "getThumbnail stream not found");
        }
        return null;
    }

    /**
     * Applies begin and end through setSegment. Answers with the stream id, or with
     * ERR_MAPPLAYER_PLAYER_NOT_FOUND for an unknown key or an empty slot.
     */
    public synchronized PlayerResult setPlaybackBoundaries(String playerType, long begin, long end) {
        Log.d(TAG, "setPlaybackBoundaries: " + begin + "|" + end);
        PlayerType type = PlayerType.fromKey(playerType);
        PlayerResult res;
        try {
            Player player = getPlayer(type);
            player.setSegment(begin, end);
            res = new PlayerResult(getStreamId(type));
        } catch (PlayerNotFoundException e) {
            res = new PlayerResult(PlayerError.ERR_MAPPLAYER_PLAYER_NOT_FOUND);
        }
        return res;
    }

    /**
     * A later registration with the same id replaces the earlier view in the map.
     */
    public void registerPlayerView(int playerViewId, NativePlayerView playerView) {
        Log.d(TAG, "register: player view id: " + playerViewId);
        playerViews.put(playerViewId, playerView);
    }

    public void unregisterPlayerView(int playerViewId) {
        Log.e(TAG, "unregister: player view id: " + playerViewId);
        playerViews.remove(playerViewId);
    }

    /**
     * The first track wins whose label equals label, whose getType equals lang and whose
     * getLanguage equals codec. Returns false when none matches, otherwise selectTrack's answer.
     * Throws PlayerNotFoundException for an unknown type or an empty slot.
     */
    public synchronized boolean setCurrentAudioTrack(PlayerType type, String label, String lang, String codec) throws PlayerNotFoundException {
        Log.d(TAG, "setCurrentAudioTrack: language: " + label + ", type: " + lang + ", codec: " + codec);
        Player player = getPlayer(type);

        Track track = null;
        for (Track t : player.getTracks()) {
            Log.d(TAG, "setCurrentAudioTrack: checking: " + t);
            if (t.getLabel().equals(label) && t.getType().equals(lang) && t.getLanguage().equals(codec)) {
                track = t;
                break;
            }
        }
        if (track == null) {
            Log.e(TAG, "setCurrentAudioTrack: no such track: language: " + label + ", type: " + lang + ", codec: " + codec);
            return false;
        }
        return player.selectTrack(track);
     }

    public synchronized boolean setCurrentSubtitleTrack(PlayerType playerType, String language, String type) throws PlayerNotFoundException {
        Log.d(TAG, "setCurrentSubtitleTrack: language: " + language + ", type: " + type);
        Player player = getPlayer(playerType);

        // The literal off disables subtitles by selecting null; any other language picks the first
        // subtitle whose label and type both match.
        if (language.equals("off")) {
            Log.d(TAG, "setCurrentSubtitleTrack: disabling subtitles");
            return player.selectSubtitle(null);
        }
        Subtitle subtitle = null;
        for (Subtitle sub : player.getSubtitles()) {
            Log.d(TAG, "setCurrentSubtitleTrack: checking: " + sub);
            if (sub.getLabel().equals(language) && sub.getType().equals(type)) {
                subtitle = sub;
                break;
            }
        }
        if (subtitle == null) {
            Log.e(TAG, "setCurrentSubtitleTrack: no such track: language: " + language + ", type: " + type);
            return false;
        }
        return player.selectSubtitle(subtitle);
    }

    /**
     * Holds the manager lock for the whole request, including the blocking start wait, so other
     * synchronized calls such as destroyStreamById wait until it returns. A fresh handler is used
     * per call and keeps no state between requests.
     */
    public synchronized void handlePlayback(PlaybackParameters parameters, PlaybackCommandHandler.ResultCallback callback) {
        new PlaybackCommandHandler().handleRequest(this, parameters, callback);
    }

    public void subscribePositionNotification(PlayerType playerType, int interval, PositionListener listener) {
        subscribeNotifier(playerType, interval, listener, false);
    }

    /**
     * Called after a seek completes. It re-applies each notifier's last interval and listener,
     * which also fires an immediate position, and notifiers that were never started stay idle.
     */
    public void restartNotifiers(PlayerType playerType) {
        for (PositionNotifier notifier: slots.get(playerType).notifiers) {
            notifier.restart();
        }
    }

    /**
     * interval is in seconds, since PositionNotifier multiplies it by 1000. notifMediaSession
     * selects index 1, otherwise index 0 (SSE). The listener replaces any earlier one in that
     * notifier.
     */
    public void subscribeNotifier(PlayerType playerType, int interval, PositionListener listener, boolean notifMediaSession) {
        if (!slots.containsKey(playerType)) {
            Log.e(TAG, "subscribeForPlayerPositionNotification: unsupported player type: " + playerType);
            return;
        }
        int index = (notifMediaSession ?
                PlayerManager.NotifierKind.MEDIA_SESSION :
                PlayerManager.NotifierKind.SSE).getIndex();
        PositionNotifier[] notifiers = slots.get(playerType).notifiers;
        if (notifiers != null && notifiers.length > index) {
            Log.d(TAG, "subscribeForPlayerPositionNotification: index: " + index + " interval: " + interval);
            slots.get(playerType).notifiers[index].startWith(interval, listener);
        }
    }

    public void unsubscribeDefaultNotifier(PlayerType playerType) {
        unsubscribeNotifier(playerType, false);
    }

    /**
     * Only stops the chosen notifier. Its last interval and listener are kept, so restartNotifiers
     * can start it again.
     */
    public void unsubscribeNotifier(PlayerType playerType, boolean considerSession) {
        if (!slots.containsKey(playerType)) {
            Log.e(TAG, "subscribeForPlayerPositionNotification: unsupported player type: " + playerType);
            return;
        }
        int index = (considerSession ?
                PlayerManager.NotifierKind.MEDIA_SESSION :
                PlayerManager.NotifierKind.SSE).getIndex();
        PositionNotifier[] notifiers = slots.get(playerType).notifiers;
        if (notifiers != null && notifiers.length > index) {
            Log.d(TAG, "unsubscribeFromPlayerPositionNotification: stopping notifier: " + index);
            notifiers[index].stop();
        }
    }

    /**
     * Runs on a notifier thread without the manager lock and reads the slot's volatile player and
     * its waiter once each.
     */
    void notifyPosition(PlayerType playerType, PositionListener listener) {
        if (!slots.containsKey(playerType)) {
            Log.e(TAG, "notifyPosition: unsupported player type: " + playerType);
            return;
        }
        PlayerSlot slot = slots.get(playerType);
        Player player = slot.player;
        StartWaiter waiter = slot.waiter;
        if (player == null || waiter == null) {
            return;
        }

        // do not send position notifications until playback is started
        if (!waiter.isStopped() && !player.isPlaying()) {
            Log.d(TAG, "notifyPosition: do not notify position before starting playback");
            return;
        }

        // The PlaybackPosition comes from getQuality, and the listener's duration argument is
        // filled from getDuration.
        PlaybackPosition position = player.getQuality();
        // marker value for an unset time
        if (position.position == -9223372036854775807L) {
            Log.v(TAG, "time unset: id: " + slot.id + ", do not notify position");
            return;
        }

        long bufferedPosition = player.getDuration();
        Log.v(TAG, "notifyPosition: id: " + slot.id + ", position: " + position.position + ", bufferedPosition: " + bufferedPosition);
        listener.onPosition(slot.id, position, bufferedPosition);
    }

    /**
     * Needs a live player and a registered new view; a missing old view is only logged and passed
     * on as null.
     */
    public void swapPlayerViews(Integer oldPlayerViewId, Integer newPlayerViewId, PlayerType playerType) {
        Log.d(TAG, "swapPlayerViews from " + oldPlayerViewId + " to " + newPlayerViewId);

        Player player = getPlayerOrNull(playerType);
        NativePlayerView oldPlayerView = playerViews.get(oldPlayerViewId);
        NativePlayerView newPlayerView = playerViews.get(newPlayerViewId);

        if(player == null) {
            Log.e(TAG, "swapPlayerViews: Failure swapping playerViews. Player with type " + playerType +" does not exist!");
            return;
        }else if(oldPlayerView == null) {
            Log.d(TAG, "swapPlayerViews: oldPlayerView with id " + oldPlayerViewId + " does not exist. Swapping to new playerView id " + newPlayerViewId);
        }
        if(newPlayerView == null) {
            Log.e(TAG, "swapPlayerViews: Failure swapping playerViews. newPlayerView with id " + newPlayerViewId + " does not exist!");
            return;
        }

        player.setVideoViews(oldPlayerView, newPlayerView);
    }

    public interface PositionListener {
        void onPosition(int streamId, PlaybackPosition position, long duration);
    }

    public enum PlayerType {
        MAIN("main"),
        AUDIO("audio");

        private final String key;

        PlayerType(String key) {
            this.key = key;
        }

        /**
         * Linear match on the key string; null or unknown keys give null, which callers treat as
         * unsupported.
         */
        static public PlayerType fromKey(String key) {
            for (PlayerType value : PlayerType.values()) {
                if (value.key.equals(key)) {
                    return value;
                }
            }
            return null;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Indexes into PlayerSlot.notifiers; MAX is the array length, not a notifier.
     */
    private enum NotifierKind {
        SSE(0),
        MEDIA_SESSION(1),
        MAX(2);

        private final int index;

        NotifierKind(int index) {
            this.index = index;
        }

        int getIndex() {
            return index;
        }
    }

    /**
     * Written only in the constructor and in synchronized methods. player is volatile because
     * notifier threads read it without the lock.
     */
    private class PlayerSlot {
        volatile Player player;
        int id;
        StopListener stopListener;
        StartWaiter waiter;
        PositionNotifier notifiers[];
    }

    /**
     * Bound to one stream id at creation. onStop hands the destroy to TaskExecutor, so it runs on
     * the executor instead of inside the player's callback.
     */
    private class StopListener extends PlayerListenerAdapter {
        private final int streamId;
        private final PlayerManager manager;

        StopListener(PlayerManager manager, int streamId) {
            super();
            this.manager = manager;
            this.streamId = streamId;
        }

        private void runStop() {
            onStreamStopped(manager, streamId);
        }

        @Override
        public void onStop() {
            TaskExecutor.getExecutor().execute(() -> StopListener.this.runStop());
        }
    }
}
